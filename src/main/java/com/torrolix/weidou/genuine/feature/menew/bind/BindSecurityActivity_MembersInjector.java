/*
 * Fills the injected fields of a BindSecurityActivity from four providers, which it holds from
 * construction, whether built directly or through the static create factory. Each call of
 * injectMembers draws one value from each provider. It hands the three shared values to
 * BaseActivity_MembersInjector's static setters, then sets the presenter through its own static
 * setter, which other code can also call directly.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 4 injected fields of BindSecurityActivity: the BaseActivity fields first, then the ones
 * BindSecurityActivity declares.
 */
public final class BindSecurityActivity_MembersInjector implements MembersInjector<BindSecurityActivity> {
  /**
   * One provider per injected field; none of them is read until injectMembers runs.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<BindSecurityPresenter> mPresenterProvider;

  public BindSecurityActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<BindSecurityPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindSecurityActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<BindSecurityPresenter> mPresenterProvider) {
    return new BindSecurityActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BindSecurityActivity instance) {
    // get() is called afresh on each injection, so whether two activities share a Navigator,
    // logger or preferences object depends on how these providers are scoped, not on this class.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay visible to this class in the same package.
   */
  public static void injectMPresenter(BindSecurityActivity instance, BindSecurityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
