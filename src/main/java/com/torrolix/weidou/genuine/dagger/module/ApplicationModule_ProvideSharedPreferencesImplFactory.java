package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.data.content.SharedPreferencesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharedPreferencesImplFactory implements Factory<SharedPreferencesImpl> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferencesImplFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesImpl get() {
    return provideSharedPreferencesImpl(module);
  }

  public static ApplicationModule_ProvideSharedPreferencesImplFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPreferencesImplFactory(module);
  }

  public static SharedPreferencesImpl provideSharedPreferencesImpl(
      ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesImpl());
  }
}
