/*
 * Injects VueWebViewActivity's fields from Dagger providers. injectMembers first fills the three
 * fields declared for BaseActivity through BaseActivity_MembersInjector, then sets the activity's
 * own presenter field. Each injection asks every provider for a value again, so whether instances
 * are shared depends on how those providers are scoped. create is a static wrapper around the
 * constructor that takes the same four providers in the same order.
 */
package com.torrolix.weidou.genuine.feature.webview;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VueWebViewActivity_MembersInjector
    implements MembersInjector<VueWebViewActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<MeNewPresenter> mMeNewPresenterProvider;

  public VueWebViewActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mMeNewPresenterProvider = mMeNewPresenterProvider;
  }

  public static MembersInjector<VueWebViewActivity> create(
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider) {
    return new VueWebViewActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mMeNewPresenterProvider);
  }

  @Override
  public void injectMembers(VueWebViewActivity instance) {
    // Base-class fields are set before the subclass field, in the order the providers were passed
    // in.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMMeNewPresenter(instance, mMeNewPresenterProvider.get());
  }

  public static void injectMMeNewPresenter(VueWebViewActivity instance,
      MeNewPresenter mMeNewPresenter) {
    // Assigns the field directly, which works because mMeNewPresenter is package-private and this
    // class sits in the same package.
    instance.mMeNewPresenter = mMeNewPresenter;
  }
}
