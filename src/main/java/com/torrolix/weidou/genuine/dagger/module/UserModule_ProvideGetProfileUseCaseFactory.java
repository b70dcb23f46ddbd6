/*
 * Supplies GetProfileUseCase instances to Dagger from a Scheduler, a UserRepository and a
 * UserModelMapper via UserModule.provideGetProfileUseCase. get resolves the three providers on
 * each call and routes them through the static proxy, whose null check turns a null module result
 * into a NullPointerException.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideGetProfileUseCaseFactory
    implements Factory<GetProfileUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<UserModelMapper> mapperProvider;

  public UserModule_ProvideGetProfileUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<UserModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProfileUseCase get() {
    // Each provider is queried once per call in parameter order; the module instance itself is
    // reused across calls.
    return provideGetProfileUseCase(
        module,
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        mapperProvider.get());
  }

  /**
   * Performs no provider lookups; it only wraps the four arguments in a new factory.
   */
  public static UserModule_ProvideGetProfileUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<UserModelMapper> mapperProvider) {
    return new UserModule_ProvideGetProfileUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link UserModule#provideGetProfileUseCase}. */
  public static GetProfileUseCase provideGetProfileUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository repository,
      UserModelMapper mapper) {
    // Only the returned use case is checked; null inputs from providers reach the module method
    // unchanged.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetProfileUseCase(postExecutionThread, repository, mapper));
  }
}
