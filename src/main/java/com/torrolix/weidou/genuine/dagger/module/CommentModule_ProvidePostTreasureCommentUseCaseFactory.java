/*
 * Gives out PostTreasureCommentUseCase objects built by CommentModule's
 * providePostTreasureCommentUseCase. Each get fetches a Scheduler, a CommentRepository and a
 * CommentModelMapper from their providers in that order, passes them with the stored module to the
 * static proxy, and returns whatever the module built once it has passed a null check. The factory
 * holds only references and keeps no created objects.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.PostTreasureCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvidePostTreasureCommentUseCaseFactory implements Factory<PostTreasureCommentUseCase> {
  /**
   * Fixed at construction; every use case produced comes from this one module instance.
   */
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvidePostTreasureCommentUseCaseFactory(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PostTreasureCommentUseCase get() {
    // No memoization: calling get twice queries the providers twice and calls the module method
    // twice.
    return providePostTreasureCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Lets callers obtain a factory without naming the constructor; arguments are stored unchanged.
   */
  public static CommentModule_ProvidePostTreasureCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvidePostTreasureCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link CommentModule#providePostTreasureCommentUseCase(Scheduler, CommentRepository, CommentModelMapper)}. */
  public static PostTreasureCommentUseCase providePostTreasureCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    // A null result makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostTreasureCommentUseCase(postExecutionThread, repository, mapper));
  }
}
