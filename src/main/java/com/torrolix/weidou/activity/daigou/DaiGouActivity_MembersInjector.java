/*
 * Dagger members injector for DaiGouActivity. It holds four providers, and injectMembers takes a
 * value from each and assigns it to the activity. The first three go through
 * BaseActivity_MembersInjector into base-class fields, and the last goes through
 * injectMPreferences into the activity's own mPreferences. create is a static factory that wraps
 * the constructor.
 */
package com.torrolix.weidou.activity.daigou;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaiGouActivity_MembersInjector implements MembersInjector<DaiGouActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Two providers of the same type: this one fills the BaseActivity field, and
   * mPreferencesProvider2 fills the DaiGouActivity field of the same name.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public DaiGouActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<DaiGouActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    return new DaiGouActivity_MembersInjector(
        mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPreferencesProvider2);
  }

  /**
   * Every call asks each provider for a value, so whether instances are shared depends on the
   * providers' bindings.
   */
  @Override
  public void injectMembers(DaiGouActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  /**
   * Writes the field directly, which needs DaiGouActivity.mPreferences to be non-private.
   */
  public static void injectMPreferences(
      DaiGouActivity instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
