/*
 * Builds LikeArticleUseCase for Dagger by drawing a Scheduler and a LikeRepository from their
 * providers and passing them to LikeModule's article provider method. That method adds the
 * module's id. The constructor and create only store references, and each get call fetches both
 * dependencies again and returns a new use case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.like.LikeArticleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class LikeModule_ProvideLikeArticleUseCaseFactory implements Factory<LikeArticleUseCase> {
  private final LikeModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<LikeRepository> repositoryProvider;

  public LikeModule_ProvideLikeArticleUseCaseFactory(
      LikeModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<LikeRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Reads the scheduler provider before the repository provider on every call.
   */
  @Override 
  public LikeArticleUseCase get() {    
    return provideLikeArticleUseCase(module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static LikeModule_ProvideLikeArticleUseCaseFactory create(
      LikeModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<LikeRepository> repositoryProvider) {
    return new LikeModule_ProvideLikeArticleUseCaseFactory(module, postExecutionThreadProvider, repositoryProvider);
  }

  /** Proxies {@link LikeModule#provideLikeArticleUseCase(Scheduler, LikeRepository)}. */
  public static LikeArticleUseCase provideLikeArticleUseCase(
      LikeModule instance, Scheduler postExecutionThread, LikeRepository writeRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeArticleUseCase(postExecutionThread, writeRepository));
  }
}
