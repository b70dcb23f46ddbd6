/*
 * Member injector for the synopsis screen, with one provider per injected field. On injectMembers
 * it fills the three BaseActivity fields first and then the screen's own presenter. Each injection
 * asks every provider for a fresh value, so whether instances are shared depends on how the
 * providers passed in are scoped.
 */
package com.torrolix.weidou.genuine.feature.profile.me.synopsis;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSynopsisActivity_MembersInjector implements MembersInjector<EditSynopsisActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<EditSynopsisPresenter> mPresenterProvider;

  public EditSynopsisActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
                                              Provider<EventLogger> mEventLoggerProvider,
                                              Provider<ISharedPreferences> mPreferencesProvider,
                                              Provider<EditSynopsisPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same four providers in the same
   * order.
   */
  public static MembersInjector<EditSynopsisActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EditSynopsisPresenter> mPresenterProvider) {
    return new EditSynopsisActivity_MembersInjector(
        mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EditSynopsisActivity instance) {
    // Base-class fields are set first, following the superclass-first order of field injection.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditSynopsisActivity instance, EditSynopsisPresenter mPresenter) {
    // Writes the package-private field directly, which only works because this class is in the
    // same package as the activity.
    instance.mPresenter = mPresenter;
  }
}
