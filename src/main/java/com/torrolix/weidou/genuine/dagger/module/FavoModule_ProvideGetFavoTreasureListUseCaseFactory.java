/*
 * Supplies GetFavoTreasureListUseCase: get resolves the scheduler, the favourite repository and a
 * FavoModelMapper and hands them to FavoModule, whose result is null-checked before it is
 * returned.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.GetFavoTreasureListUseCase;
import com.torrolix.weidou.genuine.model.FavoModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideGetFavoTreasureListUseCaseFactory implements Factory<GetFavoTreasureListUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  private final Provider<FavoModelMapper> mapperProvider;

  /**
   * Only the providers are kept, so the scoping of the repository and the mapper stays with
   * whoever created those providers.
   */
  public FavoModule_ProvideGetFavoTreasureListUseCaseFactory(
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
  public GetFavoTreasureListUseCase get() {
    // The three providers are read in parameter order each time, and an exception in one of them
    // skips the rest and the module call.
    return provideGetFavoTreasureListUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Same as calling the constructor; it adds no checks.
   */
  public static FavoModule_ProvideGetFavoTreasureListUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider,
      Provider<FavoModelMapper> mapperProvider) {
    return new FavoModule_ProvideGetFavoTreasureListUseCaseFactory(module, schedulerProvider, favoRepositoryProvider, mapperProvider);
  }

  public static GetFavoTreasureListUseCase provideGetFavoTreasureListUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository,
      FavoModelMapper mapper) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFavoTreasureListUseCase(scheduler, favoRepository, mapper));
  }
}
