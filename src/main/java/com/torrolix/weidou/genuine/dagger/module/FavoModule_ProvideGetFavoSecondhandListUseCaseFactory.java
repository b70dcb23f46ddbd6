/*
 * Builds GetFavoSecondhandListUseCase through FavoModule from a scheduler, the favourite
 * repository and a FavoModelMapper, all read from providers at get time. Unlike the info and
 * article list factories, no second repository is involved.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.GetFavoSecondhandListUseCase;
import com.torrolix.weidou.genuine.model.FavoModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideGetFavoSecondhandListUseCaseFactory implements Factory<GetFavoSecondhandListUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * Mapper passed to the module after the repository.
   */
  private final Provider<FavoModelMapper> mapperProvider;

  /**
   * Nothing is resolved at construction, so a provider that cannot build its object only fails
   * once get is called.
   */
  public FavoModule_ProvideGetFavoSecondhandListUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider,
      Provider<FavoModelMapper> mapperProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetFavoSecondhandListUseCase get() {
    // Builds a new use case on each call, because no instance is held in this class.
    return provideGetFavoSecondhandListUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get(), mapperProvider.get());
  }

  public static FavoModule_ProvideGetFavoSecondhandListUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider,
      Provider<FavoModelMapper> mapperProvider) {
    return new FavoModule_ProvideGetFavoSecondhandListUseCaseFactory(module, schedulerProvider, favoRepositoryProvider, mapperProvider);
  }

  public static GetFavoSecondhandListUseCase provideGetFavoSecondhandListUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository,
      FavoModelMapper mapper) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFavoSecondhandListUseCase(scheduler, favoRepository, mapper));
  }
}
