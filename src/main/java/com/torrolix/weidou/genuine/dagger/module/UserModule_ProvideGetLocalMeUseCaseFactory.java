/*
 * Creates GetLocalMeUseCase for Dagger by gathering a Scheduler, UserRepository,
 * ISharedPreferences and Gson and calling UserModule.provideGetLocalMeUseCase with them. create
 * and the constructor just keep the module and four providers. get resolves the providers each
 * time and routes them through the static proxy. The proxy turns a null result from the module
 * into a NullPointerException, so callers of get never receive null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.google.gson.Gson;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideGetLocalMeUseCaseFactory
    implements Factory<GetLocalMeUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public UserModule_ProvideGetLocalMeUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GetLocalMeUseCase get() {
    // Four provider lookups happen per call, left to right; because nothing is stored, two get
    // calls mean two separate module invocations.
    return provideGetLocalMeUseCase(
        module,
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        preferencesProvider.get(),
        gsonProvider.get());
  }

  public static UserModule_ProvideGetLocalMeUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new UserModule_ProvideGetLocalMeUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, preferencesProvider, gsonProvider);
  }

  /** Proxies {@link UserModule#provideGetLocalMeUseCase}. */
  public static GetLocalMeUseCase provideGetLocalMeUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository repository,
      ISharedPreferences preferences,
      Gson gson) {
    // Being static, this can be called with already-resolved values and no factory instance, and
    // it still applies the null check to the result.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetLocalMeUseCase(postExecutionThread, repository, preferences, gson));
  }
}
