/*
 * Creates GetSecondhandUseCase instances from a Scheduler, a SecondhandRepository and a
 * SecondhandModelMapper. The module also passes in its stored id, so the item fetched is set when
 * the module is constructed. For example, a module built with 42 yields use cases for id 42, and
 * one built without arguments yields id 0. Each get call resolves all three providers again.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SecondhandModelMapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.GetSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvideGetSecondhandUseCaseFactory implements Factory<GetSecondhandUseCase> {
  /**
   * Module supplying both the building logic and the id.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  /**
   * Mapper for a single item's model, the same type the post factory resolves.
   */
  private final Provider<SecondhandModelMapper> mapperProvider;

  public SecondhandModule_ProvideGetSecondhandUseCaseFactory(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetSecondhandUseCase get() {
    // New dependencies and a new use case on every call. Any reuse depends on the bindings and
    // scope behind the providers.
    return provideGetSecondhandUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static SecondhandModule_ProvideGetSecondhandUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandModelMapper> mapperProvider) {
    return new SecondhandModule_ProvideGetSecondhandUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link SecondhandModule#provideGetSecondhandUseCase(Scheduler, SecondhandRepository, SecondhandModelMapper)}. */
  public static GetSecondhandUseCase provideGetSecondhandUseCase(
      SecondhandModule instance,
      Scheduler postExecutionThread,
      SecondhandRepository repository,
      SecondhandModelMapper mapper) {
    // A null return from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetSecondhandUseCase(postExecutionThread, repository, mapper));
  }
}
