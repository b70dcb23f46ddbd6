/*
 * Supplies DeleteFavoArticleUseCase instances by resolving a Scheduler and a FavoRepository from
 * their providers and passing them, together with the stored FavoModule, to the module's
 * provideDeleteFavoArticleUseCase through a static proxy. The int held by that module reaches the
 * use case through the module method, not through this factory.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoArticleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideDeleteFavoArticleUseCaseFactory implements Factory<DeleteFavoArticleUseCase> {
  private final FavoModule module;

  /**
   * Its value becomes the scheduler argument of the module method.
   */
  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  public FavoModule_ProvideDeleteFavoArticleUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public DeleteFavoArticleUseCase get() {
    // Both providers are queried on every call, scheduler first; nothing is cached here.
    return provideDeleteFavoArticleUseCase(
        module, postExecutionThreadProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideDeleteFavoArticleUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideDeleteFavoArticleUseCaseFactory(
        module, postExecutionThreadProvider, favoRepositoryProvider);
  }

  /** Proxies {@link FavoModule#provideDeleteFavoArticleUseCase(Scheduler, FavoRepository)}. */
  public static DeleteFavoArticleUseCase provideDeleteFavoArticleUseCase(
      FavoModule instance,
      Scheduler postExecutionThread,
      FavoRepository favoRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDeleteFavoArticleUseCase(postExecutionThread, favoRepository));
  }
}
