/*
 * Creates GetSecondhandListUseCase instances from a Scheduler, a SecondhandRepository and a
 * SecondhandReqModelMapper, all taken from providers. Nothing is resolved when the factory is
 * created. Each get call pulls all three dependencies and passes them, with the stored module, to
 * SecondhandModule.provideGetSecondhandListUseCase. The module's id is not involved, so the result
 * does not depend on which SecondhandModule constructor was used.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SecondhandReqModelMapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.GetSecondhandListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvideGetSecondhandListUseCaseFactory implements Factory<GetSecondhandListUseCase> {
  /**
   * Target of the delegation. Only its provider method matters here, not its stored id.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  /**
   * Yields the request mapper, the same type the selected-list factory uses.
   */
  private final Provider<SecondhandReqModelMapper> mapperProvider;

  public SecondhandModule_ProvideGetSecondhandListUseCaseFactory(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandReqModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetSecondhandListUseCase get() {
    // Dependencies are fetched in the order scheduler, repository, mapper, and all three are
    // fetched on every call.
    return provideGetSecondhandListUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static SecondhandModule_ProvideGetSecondhandListUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandReqModelMapper> mapperProvider) {
    // Only wraps the arguments. No provider is called until get runs.
    return new SecondhandModule_ProvideGetSecondhandListUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link SecondhandModule#provideGetSecondhandListUseCase(Scheduler, SecondhandRepository, SecondhandReqModelMapper)}. */
  public static GetSecondhandListUseCase provideGetSecondhandListUseCase(
      SecondhandModule instance,
      Scheduler postExecutionThread,
      SecondhandRepository repository,
      SecondhandReqModelMapper mapper) {
    // Rejects a null use case with NullPointerException, so callers of get can rely on a non-null
    // value.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetSecondhandListUseCase(postExecutionThread, repository, mapper));
  }
}
