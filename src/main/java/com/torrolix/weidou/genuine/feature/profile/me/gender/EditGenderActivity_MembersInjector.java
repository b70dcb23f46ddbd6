/*
 * Fills the injected fields of an EditGenderActivity from four providers. The component hands its
 * providers to create, and injectMembers later pulls one instance from each provider. The three
 * base-activity fields are written through BaseActivity_MembersInjector and the presenter field is
 * written directly. Every injection calls get again, so whether screens share objects depends on
 * how each provider is scoped.
 */
package com.torrolix.weidou.genuine.feature.profile.me.gender;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditGenderActivity_MembersInjector
    implements MembersInjector<EditGenderActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<EditGenderPresenter> mPresenterProvider;

  public EditGenderActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EditGenderPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditGenderActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EditGenderPresenter> mPresenterProvider) {
    return new EditGenderActivity_MembersInjector(
        mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EditGenderActivity instance) {
    // Base-class fields are filled before the subclass's own presenter field, and each value comes
    // from a fresh get call.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      EditGenderActivity instance, EditGenderPresenter mPresenter) {
    // The field is assigned directly from this same package, so the activity's mPresenter field
    // must not be made private.
    instance.mPresenter = mPresenter;
  }
}
