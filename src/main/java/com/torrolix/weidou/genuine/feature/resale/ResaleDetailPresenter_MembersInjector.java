/*
 * Fills the presenter's injected mPreferences field. injectMembers takes the value from a stored
 * Provider, and the static injectMPreferences sets it directly, as the factory does.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResaleDetailPresenter_MembersInjector implements MembersInjector<ResaleDetailPresenter> {
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public ResaleDetailPresenter_MembersInjector(Provider<ISharedPreferences> mPreferencesProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<ResaleDetailPresenter> create(Provider<ISharedPreferences> mPreferencesProvider) {
      return new ResaleDetailPresenter_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(ResaleDetailPresenter instance) {
    // Writes the package-private field directly, which works because this class is in the same
    // package.
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static void injectMPreferences(ResaleDetailPresenter instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
