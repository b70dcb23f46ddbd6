/*
 * Dagger injector for SplashActivity that holds six providers and, on each injectMembers call,
 * takes one value from each and assigns it to the activity. Three values go through the base-class
 * injector's static setters (navigator, event logger, preferences), and three go straight to
 * SplashActivity's own fields. The constructor, create and the field-assignment order all follow
 * the same fixed argument order. The static inject methods set a single SplashActivity field
 * without using the providers.
 */
package com.torrolix.weidou.activity;

import com.torrolix.weidou.genuine.core.BaseActivitySignNew_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<Navigator> mNavigatorProvider2;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  public SplashActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
                                        Provider<EventLogger> mEventLoggerProvider,
                                        Provider<ISharedPreferences> mPreferencesProvider,
                                        Provider<ISharedPreferences> mSharedPreferencesProvider,
                                        Provider<Navigator> mNavigatorProvider2,
                                        Provider<ApiEndpoint> mApiEndpointProvider) {

    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mNavigatorProvider2 = mNavigatorProvider2;
    this.mApiEndpointProvider = mApiEndpointProvider;
  }

  /**
   * Two providers share the type ISharedPreferences and two share Navigator, so only argument
   * position tells them apart; swapping them compiles but fills the wrong fields.
   */
  public static MembersInjector<SplashActivity> create(Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mPreferencesProvider, Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<Navigator> mNavigatorProvider2, Provider<ApiEndpoint> mApiEndpointProvider) {
    return new SplashActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mSharedPreferencesProvider, mNavigatorProvider2, mApiEndpointProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Base-class fields are filled before the subclass fields. Each get() call asks the provider
    // anew, so whether two injections share an object depends on the provider's scope.
    BaseActivitySignNew_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivitySignNew_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivitySignNew_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    // SplashActivity keeps its own mNavigator, separate from the base class one set above, and the
    // second Navigator provider fills it.
    instance.mNavigator = mNavigatorProvider2.get();
    instance.mApiEndpoint = mApiEndpointProvider.get();
  }

  public static void injectMSharedPreferences(SplashActivity instance, ISharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMNavigator(SplashActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMApiEndpoint(SplashActivity instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }
}
