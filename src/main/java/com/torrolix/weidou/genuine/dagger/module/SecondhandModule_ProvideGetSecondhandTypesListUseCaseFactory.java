/*
 * Creates GetTypeSecondhandUseCase instances from a Scheduler, a SecondhandRepository and a
 * SecondhandTypesListMapper. The factory and the module method are named after a types list, while
 * the type produced is GetTypeSecondhandUseCase. Each get call resolves the three providers and
 * passes them, with the stored module, to SecondhandModule.provideGetSecondhandTypesListUseCase.
 * The module's id plays no part.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SecondhandTypesListMapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.GetTypeSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvideGetSecondhandTypesListUseCaseFactory implements Factory<GetTypeSecondhandUseCase> {
  /**
   * Module holding the provider method. Either of its constructors gives the same result here.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  /**
   * Mapper specific to the types use case, distinct from the request mappers the list factories
   * use.
   */
  private final Provider<SecondhandTypesListMapper> mapperProvider;

  public SecondhandModule_ProvideGetSecondhandTypesListUseCaseFactory(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandTypesListMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetTypeSecondhandUseCase get() {
    // Pulls the scheduler, repository and mapper in parameter order on every call.
    return provideGetSecondhandTypesListUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static SecondhandModule_ProvideGetSecondhandTypesListUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandTypesListMapper> mapperProvider) {
    // Stores the providers only. They are first consulted when get runs.
    return new SecondhandModule_ProvideGetSecondhandTypesListUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link SecondhandModule#provideGetSecondhandTypesListUseCase(Scheduler, SecondhandRepository, SecondhandTypesListMapper)}. */
  public static GetTypeSecondhandUseCase provideGetSecondhandTypesListUseCase(
      SecondhandModule instance,
      Scheduler postExecutionThread,
      SecondhandRepository repository,
      SecondhandTypesListMapper mapper) {
    // Guards against a null return from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetSecondhandTypesListUseCase(postExecutionThread, repository, mapper));
  }
}
