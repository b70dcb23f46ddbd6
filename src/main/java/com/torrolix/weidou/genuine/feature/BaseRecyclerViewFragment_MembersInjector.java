/*
 * Dagger members injector for BaseRecyclerViewFragment. injectMembers takes one value from each of
 * the two providers and passes it to the matching static setter, which writes the fragment's
 * protected field. The static setters can also be called on their own with a ready value.
 */
package com.torrolix.weidou.genuine.feature;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecyclerViewFragment_MembersInjector implements MembersInjector<BaseRecyclerViewFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  public BaseRecyclerViewFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<BaseRecyclerViewFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    return new BaseRecyclerViewFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider);}

  @Override
  public void injectMembers(BaseRecyclerViewFragment instance) {
    // Each provider is asked at injection time, so the provider's binding decides whether the
    // fragment gets a shared instance or a new one.
    injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMEventLogger(BaseRecyclerViewFragment instance,
      EventLogger mEventLogger) {
    // Assigns the protected field directly, which only compiles because this class is in the same
    // package as the fragment.
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMSharedPreferences(BaseRecyclerViewFragment instance,
      ISharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
