/*
 * Builds DeleteFavoInfoAndArticleAndTreasureUseCase instances for Dagger: get takes a Scheduler
 * and a FavoRepository from the providers and forwards them with the stored FavoModule to the
 * static proxy, which calls the module's provider of the same name and rejects a null result. This
 * module method does not use the module's int field, so the result depends only on the two
 * provided values.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoAndArticleAndTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideDeleteFavoInfoAndArticleAndTreasureUseCaseFactory implements Factory<DeleteFavoInfoAndArticleAndTreasureUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  /**
   * Queried once per get, after the scheduler provider.
   */
  private final Provider<FavoRepository> favoRepositoryProvider;

  public FavoModule_ProvideDeleteFavoInfoAndArticleAndTreasureUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public DeleteFavoInfoAndArticleAndTreasureUseCase get() {
    // Each call goes back to the module, so no instance is reused by this factory.
    return provideDeleteFavoInfoAndArticleAndTreasureUseCase(
        module, postExecutionThreadProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideDeleteFavoInfoAndArticleAndTreasureUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideDeleteFavoInfoAndArticleAndTreasureUseCaseFactory(
        module, postExecutionThreadProvider, favoRepositoryProvider);
  }

  /** Proxies {@link FavoModule#provideDeleteFavoInfoAndArticleAndTreasureUseCase(Scheduler, FavoRepository)}. */
  public static DeleteFavoInfoAndArticleAndTreasureUseCase provideDeleteFavoInfoAndArticleAndTreasureUseCase(
      FavoModule instance,
      Scheduler postExecutionThread,
      FavoRepository favoRepository) {
    // A null from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDeleteFavoInfoAndArticleAndTreasureUseCase(postExecutionThread, favoRepository));
  }
}
