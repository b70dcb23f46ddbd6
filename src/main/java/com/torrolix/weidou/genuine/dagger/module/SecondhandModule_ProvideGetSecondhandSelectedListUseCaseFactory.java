/*
 * Creates GetSecondhandSelectedListUseCase instances from a Scheduler, a SecondhandRepository and
 * a SecondhandReqModelMapper. The wiring matches the plain list factory; only the module method
 * called differs. The constructor and create merely store the module and providers. Each get call
 * resolves all three providers and hands them to
 * SecondhandModule.provideGetSecondhandSelectedListUseCase, whose result must be non-null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SecondhandReqModelMapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.GetSecondhandSelectedListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvideGetSecondhandSelectedListUseCaseFactory implements Factory<GetSecondhandSelectedListUseCase> {
  /**
   * Module whose provideGetSecondhandSelectedListUseCase builds the result. Its id is not passed
   * to this use case.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  /**
   * Same mapper type as the plain list factory's, so both use cases receive whatever that binding
   * provides.
   */
  private final Provider<SecondhandReqModelMapper> mapperProvider;

  public SecondhandModule_ProvideGetSecondhandSelectedListUseCaseFactory(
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
  public GetSecondhandSelectedListUseCase get() {
    // Resolves scheduler, repository and mapper afresh on each call before delegating.
    return provideGetSecondhandSelectedListUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static SecondhandModule_ProvideGetSecondhandSelectedListUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandReqModelMapper> mapperProvider) {
    // Construction is cheap and side-effect free. Resolution waits for get.
    return new SecondhandModule_ProvideGetSecondhandSelectedListUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link SecondhandModule#provideGetSecondhandSelectedListUseCase(Scheduler, SecondhandRepository, SecondhandReqModelMapper)}. */
  public static GetSecondhandSelectedListUseCase provideGetSecondhandSelectedListUseCase(
      SecondhandModule instance,
      Scheduler postExecutionThread,
      SecondhandRepository repository,
      SecondhandReqModelMapper mapper) {
    // Converts a null return from the module into a NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetSecondhandSelectedListUseCase(postExecutionThread, repository, mapper));
  }
}
