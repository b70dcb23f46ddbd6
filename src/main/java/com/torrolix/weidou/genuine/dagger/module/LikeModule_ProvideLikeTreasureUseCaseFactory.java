/*
 * Supplies LikeTreasureUseCase objects to Dagger by delegating to
 * LikeModule.provideLikeTreasureUseCase. An instance holds the module and providers for a
 * Scheduler and a LikeRepository. Each get() takes one value from each provider and passes them,
 * with the module, to the static method, which rejects a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.like.LikeTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link LikeTreasureUseCase} instances
 * from a {@link LikeModule} instance.
 */
public final class LikeModule_ProvideLikeTreasureUseCaseFactory
    implements Factory<LikeTreasureUseCase> {
  private final LikeModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<LikeRepository> repositoryProvider;

  public LikeModule_ProvideLikeTreasureUseCaseFactory(
      LikeModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<LikeRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached in this class. Every call asks both providers again, scheduler before
   * repository, and returns whatever the module method yields for that pair.
   */
  @Override
  public LikeTreasureUseCase get() {
    return provideLikeTreasureUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static LikeModule_ProvideLikeTreasureUseCaseFactory create(
      LikeModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<LikeRepository> repositoryProvider) {
    return new LikeModule_ProvideLikeTreasureUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /**
   * Works without a factory instance. checkNotNullFromProvides throws NullPointerException if the
   * module method returns null, so a caller never receives null.
   */
  public static LikeTreasureUseCase provideLikeTreasureUseCase(
      LikeModule module, Scheduler postExecutionThread, LikeRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.provideLikeTreasureUseCase(postExecutionThread, repository));
  }
}
