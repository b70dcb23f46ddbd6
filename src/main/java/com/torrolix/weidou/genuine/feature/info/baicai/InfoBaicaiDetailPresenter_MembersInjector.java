/*
 * Assigns the mPreferences field of an already constructed InfoBaicaiDetailPresenter for Dagger.
 * injectMembers takes one value from the stored provider per call and passes it to the static
 * injectMPreferences, which the factory also calls directly right after construction.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoBaicaiDetailPresenter_MembersInjector implements MembersInjector<InfoBaicaiDetailPresenter> {
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public InfoBaicaiDetailPresenter_MembersInjector(Provider<ISharedPreferences> mPreferencesProvider) {  
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<InfoBaicaiDetailPresenter> create(Provider<ISharedPreferences> mPreferencesProvider) {
      return new InfoBaicaiDetailPresenter_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(InfoBaicaiDetailPresenter instance) {  
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * A plain field write. Calling it again replaces the earlier value.
   */
  public static void injectMPreferences(InfoBaicaiDetailPresenter instance, ISharedPreferences mPreferences) {  
    instance.mPreferences = mPreferences;
  }
}
