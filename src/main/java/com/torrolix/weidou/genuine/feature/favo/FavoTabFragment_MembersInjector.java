/*
 * Dependency injector for FavoTabFragment: it holds one provider per injected field and, on
 * injectMembers, asks each for a value and writes it into the fragment. The three base fields are
 * set through the base fragment's injector first, then this fragment's preferences and presenter
 * through the static helpers below, which assign the package-private fields directly.
 */
package com.torrolix.weidou.genuine.feature.favo;

import android.app.Activity;

import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoTabFragment_MembersInjector implements MembersInjector<FavoTabFragment> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<FavoTabPresenter> mPresenterProvider;

  public FavoTabFragment_MembersInjector(
      Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<FavoTabPresenter> mPresenterProvider) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FavoTabFragment> create(
      Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<FavoTabPresenter> mPresenterProvider) {
    return new FavoTabFragment_MembersInjector(
        mActivityProvider,
        mNavigatorProvider,
        mEventLoggerProvider,
        mPreferencesProvider,
        mPresenterProvider);
  }

  /**
   * Each call asks every provider again, so whether the fragment gets a shared or new instance
   * depends on how each provider is bound.
   */
  @Override
  public void injectMembers(FavoTabFragment instance) {
    BaseFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which needs mPreferences to stay non-private in FavoTabFragment.
   */
  public static void injectMPreferences(
      FavoTabFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMPresenter(
      FavoTabFragment instance, FavoTabPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
