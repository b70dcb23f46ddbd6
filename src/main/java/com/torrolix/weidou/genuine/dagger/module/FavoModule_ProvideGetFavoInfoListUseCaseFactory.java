/*
 * Supplies GetFavoInfoListUseCase by resolving a scheduler, the favourite and info repositories
 * and a FavoModelMapper on each get, then passing them to FavoModule. It differs from the
 * article-list factory only in taking InfoRepository in place of ArticleRepository.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.favo.GetFavoInfoListUseCase;
import com.torrolix.weidou.genuine.model.FavoModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideGetFavoInfoListUseCaseFactory implements Factory<GetFavoInfoListUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * Info repository that is given to the use case alongside the favourite repository.
   */
  private final Provider<InfoRepository> infoRepositoryProvider;

  private final Provider<FavoModelMapper> mapperProvider;

  /**
   * Stores the five references as given, so a null provider only fails later, when get
   * dereferences it.
   */
  public FavoModule_ProvideGetFavoInfoListUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider,
      Provider<InfoRepository> infoRepositoryProvider,
      Provider<FavoModelMapper> mapperProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetFavoInfoListUseCase get() {
    // Providers are called left to right, so the mapper is resolved last.
    return provideGetFavoInfoListUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get(), infoRepositoryProvider.get(), mapperProvider.get());
  }

  public static FavoModule_ProvideGetFavoInfoListUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider,
      Provider<InfoRepository> infoRepositoryProvider,
      Provider<FavoModelMapper> mapperProvider) {
    return new FavoModule_ProvideGetFavoInfoListUseCaseFactory(module, schedulerProvider, favoRepositoryProvider, infoRepositoryProvider, mapperProvider);
  }

  public static GetFavoInfoListUseCase provideGetFavoInfoListUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository,
      InfoRepository infoRepository,
      FavoModelMapper mapper) {
    // NullPointerException is raised here if the module returns null, so injected fields never
    // hold a null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFavoInfoListUseCase(scheduler, favoRepository, infoRepository, mapper));
  }
}
