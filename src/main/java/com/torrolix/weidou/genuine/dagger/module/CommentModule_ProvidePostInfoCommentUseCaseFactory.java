/*
 * Turns a CommentModule and three providers into PostInfoCommentUseCase instances: get pulls a
 * Scheduler, a CommentRepository and a CommentModelMapper, then delegates to the static
 * providePostInfoCommentUseCase, which calls the module and rejects a null result. Construction
 * via create only stores references, so the providers are first queried on the first get.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.PostInfoCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvidePostInfoCommentUseCaseFactory implements Factory<PostInfoCommentUseCase> {
  /**
   * Shared by all get calls; the factory never swaps it.
   */
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvidePostInfoCommentUseCaseFactory(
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
  public PostInfoCommentUseCase get() {
    // Each call produces whatever the module method returns for freshly fetched dependencies; the
    // factory adds no caching of its own.
    return providePostInfoCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Equivalent to calling the public constructor with the same four arguments.
   */
  public static CommentModule_ProvidePostInfoCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvidePostInfoCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link CommentModule#providePostInfoCommentUseCase(Scheduler, CommentRepository, CommentModelMapper)}. */
  public static PostInfoCommentUseCase providePostInfoCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    // Throws a NullPointerException when providePostInfoCommentUseCase yields null.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostInfoCommentUseCase(postExecutionThread, repository, mapper));
  }
}
