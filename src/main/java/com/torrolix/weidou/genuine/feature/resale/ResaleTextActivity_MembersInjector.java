/*
 * Dagger MembersInjector for ResaleTextActivity that fills four fields from providers. The
 * navigator, event logger and preferences go through the BaseActivity injector's static setters,
 * and the PostSecondhandPresenter is set directly. create and the constructor take the providers
 * navigator first, which differs from the order in which the fields are declared.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResaleTextActivity_MembersInjector implements MembersInjector<ResaleTextActivity> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<PostSecondhandPresenter> mPresenterProvider;

  public ResaleTextActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<PostSecondhandPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResaleTextActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<PostSecondhandPresenter> mPresenterProvider) {
    return new ResaleTextActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ResaleTextActivity instance) {
    // Each provider's get() is called once per injection, so whether instances are shared across
    // activities depends on how each provider is scoped.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the presenter can be set on its own without building a full injector. It assigns the
   * field directly.
   */
  public static void injectMPresenter(ResaleTextActivity instance,
      PostSecondhandPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
