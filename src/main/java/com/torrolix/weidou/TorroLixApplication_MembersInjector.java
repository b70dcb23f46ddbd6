/*
 * Injects the two @Inject fields of TorroLixApplication, holding one provider for each.
 * injectMembers takes one value from each provider and assigns it straight to the package-visible
 * field, preferences first and the share manager second. The static inject methods set one field
 * from a value the caller supplies. create is a factory that does the same as the constructor.
 */
package com.torrolix.weidou;

import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TorroLixApplication_MembersInjector
    implements MembersInjector<TorroLixApplication> {
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<WeiXinShareManager> mWeiXinShareManagerProvider;

  public TorroLixApplication_MembersInjector(
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.mWeiXinShareManagerProvider = mWeiXinShareManagerProvider;
  }

  public static MembersInjector<TorroLixApplication> create(
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider) {
    return new TorroLixApplication_MembersInjector(
        mPreferencesProvider, mWeiXinShareManagerProvider);
  }

  @Override
  public void injectMembers(TorroLixApplication instance) {
    // Both providers are asked again on every injectMembers call, so whether the same instance
    // comes back is up to each provider.
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMWeiXinShareManager(instance, mWeiXinShareManagerProvider.get());
  }

  public static void injectMPreferences(
      TorroLixApplication instance, ISharedPreferences mPreferences) {
    // A direct field write, so the field stays null until this runs.
    instance.mPreferences = mPreferences;
  }

  public static void injectMWeiXinShareManager(
      TorroLixApplication instance, WeiXinShareManager mWeiXinShareManager) {
    instance.mWeiXinShareManager = mWeiXinShareManager;
  }
}
