/*
 * Fills the injectable fields of an InfoDetailNewActivity for Dagger. injectMembers first sets the
 * navigator, event logger and preferences fields through BaseActivity_MembersInjector, then this
 * activity's own endpoint, presenter and preferences fields. Each value comes from its own
 * provider at injection time. Two ISharedPreferences providers are kept, one for each preferences
 * field. Whether the base-class field and the activity's field end up holding the same instance
 * depends on how those providers are scoped.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoDetailNewActivity_MembersInjector implements MembersInjector<InfoDetailNewActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  private final Provider<InfoDetailNewPresenter> mPresenterProvider;

  /**
   * Supplies the activity's own mPreferences field. mPreferencesProvider supplies the base-class
   * field instead.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public InfoDetailNewActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<InfoDetailNewPresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {  
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<InfoDetailNewActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<InfoDetailNewPresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
      return new InfoDetailNewActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mApiEndpointProvider, mPresenterProvider, mPreferencesProvider2);
  }

  @Override
  public void injectMembers(InfoDetailNewActivity instance) {  
    // The base-class fields are set before the subclass fields, and every get() resolves its value
    // at this moment.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    // Writes the activity-level mPreferences. The base-class preferences field was already
    // assigned through BaseActivity_MembersInjector.
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  /**
   * The static injectors can set a single field without running the full injectMembers sequence.
   */
  public static void injectMApiEndpoint(InfoDetailNewActivity instance,
      ApiEndpoint mApiEndpoint) {  
    instance.mApiEndpoint = mApiEndpoint;
  }

  public static void injectMPresenter(InfoDetailNewActivity instance,
      InfoDetailNewPresenter mPresenter) {  
    instance.mPresenter = mPresenter;
  }

  public static void injectMPreferences(InfoDetailNewActivity instance,
      ISharedPreferences mPreferences) {  
    instance.mPreferences = mPreferences;
  }
}
