/*
 * A Dagger members injector that holds one provider per injected field. injectMembers calls get on
 * each provider and assigns the result. It sets the BaseActivity fields first, through
 * BaseActivity_MembersInjector's static helpers, then sets the activity's own three fields
 * directly. Those three fields must therefore be non-private and visible from this package.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfilePresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 6 injected fields of CouponDetailActivity: the BaseActivity fields first, then the ones
 * CouponDetailActivity declares.
 */
public final class CouponDetailActivity_MembersInjector implements MembersInjector<CouponDetailActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * There are two ISharedPreferences providers: this one feeds BaseActivity's mPreferences, and
   * preferencesProvider feeds the activity's own field. Whether both yield the same object depends
   * on the binding's scope.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ApiEndpoint> apiEndpointProvider;

  private final Provider<MyProfilePresenter> presenterProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public CouponDetailActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> apiEndpointProvider,
      Provider<MyProfilePresenter> presenterProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.apiEndpointProvider = apiEndpointProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The arguments are passed to the constructor in the same order, so callers must follow the
   * order of the constructor parameters.
   */
  public static MembersInjector<CouponDetailActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> apiEndpointProvider,
      Provider<MyProfilePresenter> presenterProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new CouponDetailActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, apiEndpointProvider, presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CouponDetailActivity instance) {
    // Each provider's get is called once per injection, base-class fields before the subclass's.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectApiEndpoint(instance, apiEndpointProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * This helper is public and static, so one field can be set alone without an injector instance.
   */
  public static void injectApiEndpoint(CouponDetailActivity instance, ApiEndpoint apiEndpoint) {
    instance.apiEndpoint = apiEndpoint;
  }

  public static void injectPresenter(CouponDetailActivity instance, MyProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(CouponDetailActivity instance, ISharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
