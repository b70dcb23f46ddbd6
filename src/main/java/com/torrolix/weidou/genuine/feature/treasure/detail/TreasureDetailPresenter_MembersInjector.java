/*
 * Sets the preferences field on an existing TreasureDetailPresenter from a provider, either
 * through injectMembers or through the static injectMPreferences that the presenter factory also
 * calls. It assigns the field directly, which compiles because the field is package-private and
 * this class shares its package.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureDetailPresenter_MembersInjector implements MembersInjector<TreasureDetailPresenter> {
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public TreasureDetailPresenter_MembersInjector(
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<TreasureDetailPresenter> create(
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new TreasureDetailPresenter_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(TreasureDetailPresenter instance) {
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  public static void injectMPreferences(TreasureDetailPresenter instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
