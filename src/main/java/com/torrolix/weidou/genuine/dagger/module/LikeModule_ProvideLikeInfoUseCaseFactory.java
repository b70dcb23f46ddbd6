/*
 * Builds LikeInfoUseCase for Dagger. It fetches a Scheduler and a LikeRepository from their
 * providers and passes them to LikeModule's provider method, which appends the module's id. No
 * dependency is read until get runs, and this class keeps no built instance, so every call
 * produces a new use case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.like.LikeInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class LikeModule_ProvideLikeInfoUseCaseFactory implements Factory<LikeInfoUseCase> {
  private final LikeModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<LikeRepository> repositoryProvider;

  public LikeModule_ProvideLikeInfoUseCaseFactory(
      LikeModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<LikeRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Fetches both providers anew on each call, then delegates to the static proxy.
   */
  @Override 
  public LikeInfoUseCase get() {    
    return provideLikeInfoUseCase(module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static LikeModule_ProvideLikeInfoUseCaseFactory create(
      LikeModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<LikeRepository> repositoryProvider) {
    return new LikeModule_ProvideLikeInfoUseCaseFactory(module, postExecutionThreadProvider, repositoryProvider);
  }

  /** Proxies {@link LikeModule#provideLikeInfoUseCase(Scheduler, LikeRepository)}. */
  public static LikeInfoUseCase provideLikeInfoUseCase(
      LikeModule instance, Scheduler postExecutionThread, LikeRepository writeRepository) {
    // A null from the module method raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeInfoUseCase(postExecutionThread, writeRepository));
  }
}
