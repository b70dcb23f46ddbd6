/*
 * Dagger MembersInjector that fills the injected fields of ExchangeShopRulesActivity.
 * injectMembers first sets the three BaseActivity fields (navigator, event logger, preferences)
 * through BaseActivity_MembersInjector, then sets this subclass's own mNavigator. Two separate
 * Navigator providers are held, one for each field. Whether both fields get the same instance
 * depends on how those providers are scoped.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeShopRulesActivity_MembersInjector implements MembersInjector<ExchangeShopRulesActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Feeds the subclass's mNavigator field, which is separate from the Navigator field set on the
   * base class.
   */
  private final Provider<Navigator> mNavigatorProvider2;

  public ExchangeShopRulesActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mNavigatorProvider2 = mNavigatorProvider2;
  }

  public static MembersInjector<ExchangeShopRulesActivity> create(
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider2) {
    return new ExchangeShopRulesActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mNavigatorProvider2);
  }

  @Override
  public void injectMembers(ExchangeShopRulesActivity instance) {
    // Base class fields go first, then the subclass field. Each get() call happens at injection
    // time.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMNavigator(instance, mNavigatorProvider2.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the same package as the
   * activity.
   */
  public static void injectMNavigator(ExchangeShopRulesActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
