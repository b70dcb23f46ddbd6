/*
 * Dagger factory for UpdateCountryCodeCase: get() resolves a scheduler, user repository, shared
 * preferences and Gson from its providers and hands them, in that order, to UserModule's
 * provideUpdateCountryCodeCase through the static provide method, which rejects a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.google.gson.Gson;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.UpdateCountryCodeCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideUpdateCountryCodeCaseFactory implements Factory<UpdateCountryCodeCase> {
  private final UserModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  /**
   * Gson is resolved on each get() like the other dependencies; nothing is cached in this factory.
   */
  private final Provider<Gson> gsonProvider;

  public UserModule_ProvideUpdateCountryCodeCaseFactory(
      UserModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UpdateCountryCodeCase get() {
    // Each call re-queries all four providers, so a new use case is built every time unless the
    // module or the providers themselves reuse instances.
    return provideUpdateCountryCodeCase(module, schedulerProvider.get(), repositoryProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }

  public static UserModule_ProvideUpdateCountryCodeCaseFactory create(
      UserModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Only stores its arguments; no provider is called here.
    return new UserModule_ProvideUpdateCountryCodeCaseFactory(module, schedulerProvider, repositoryProvider, preferencesProvider, gsonProvider);
  }

  public static UpdateCountryCodeCase provideUpdateCountryCodeCase(
      UserModule instance,
      Scheduler scheduler,
      UserRepository repository,
      ISharedPreferences preferences,
      Gson gson) {
    // Throws NullPointerException if the module method returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateCountryCodeCase(scheduler, repository, preferences, gson));
  }
}
