/*
 * Builds LogoutUseCase for Dagger by resolving a Scheduler, UserRepository, ISharedPreferences, a
 * DatabaseHelper and an Android Context and passing all five to UserModule.provideLogoutUseCase.
 * The module and five providers are fixed at construction. Every get call resolves the providers
 * afresh, in parameter order, and routes them through the static proxy. The proxy's null check
 * means get either returns a use case or throws, and nothing is cached between calls.
 */
package com.torrolix.weidou.genuine.dagger.module;

import android.content.Context;

import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.LogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideLogoutUseCaseFactory
    implements Factory<LogoutUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Provider of an Android Context; this factory does not inspect which Context it returns and
   * only forwards it.
   */
  private final Provider<Context> contextProvider;

  public UserModule_ProvideLogoutUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Five lookups per call, left to right; the Context is fetched last, only after the database
    // helper provider has returned.
    return provideLogoutUseCase(
        module,
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        preferencesProvider.get(),
        databaseHelperProvider.get(),
        contextProvider.get());
  }

  public static UserModule_ProvideLogoutUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Context> contextProvider) {
    return new UserModule_ProvideLogoutUseCaseFactory(
        module,
        postExecutionThreadProvider,
        repositoryProvider,
        preferencesProvider,
        databaseHelperProvider,
        contextProvider);
  }

  /** Proxies {@link UserModule#provideLogoutUseCase}. */
  public static LogoutUseCase provideLogoutUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository repository,
      ISharedPreferences preferences,
      DatabaseHelper databaseHelper,
      Context context) {
    // Arguments go to the module method in the same order they were resolved; only the returned
    // LogoutUseCase is null-checked.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutUseCase(
        postExecutionThread, repository, preferences, databaseHelper, context));
  }
}
