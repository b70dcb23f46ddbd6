/*
 * Sets the preferences field on an InfoDetailNewPresenter that already exists. injectMembers does
 * this by reading the stored provider on each call, and the static injectMPreferences does it with
 * a value passed in; the presenter factory calls injectMPreferences right after construction.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoDetailNewPresenter_MembersInjector implements MembersInjector<InfoDetailNewPresenter> {
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public InfoDetailNewPresenter_MembersInjector(Provider<ISharedPreferences> mPreferencesProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<InfoDetailNewPresenter> create(Provider<ISharedPreferences> mPreferencesProvider) {
    return new InfoDetailNewPresenter_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(InfoDetailNewPresenter instance) {
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the presenter without
   * preferences.
   */
  public static void injectMPreferences(
      InfoDetailNewPresenter instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
