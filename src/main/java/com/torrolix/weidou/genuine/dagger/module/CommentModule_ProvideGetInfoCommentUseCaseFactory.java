/*
 * Supplies a GetInfoCommentUseCase: each get() fetches a Scheduler, a CommentRepository and a
 * CommentModelMapper from its providers and forwards them with the stored CommentModule to the
 * static provideGetInfoCommentUseCase. Nothing is built or cached when the factory is created, so
 * every get() reaches the module again.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.GetInfoCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvideGetInfoCommentUseCaseFactory
    implements Factory<GetInfoCommentUseCase> {
  /**
   * The id the use case receives is the one this CommentModule was constructed with; the factory
   * adds none of its own.
   */
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvideGetInfoCommentUseCaseFactory(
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
  public GetInfoCommentUseCase get() {
    // Providers are read fresh each time, in the order the module method expects them.
    return provideGetInfoCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Thin wrapper over the constructor; no provider is consulted yet.
   */
  public static CommentModule_ProvideGetInfoCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvideGetInfoCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /**
   * Works without a factory instance; a null from the module ends in a NullPointerException.
   */
  public static GetInfoCommentUseCase provideGetInfoCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetInfoCommentUseCase(postExecutionThread, repository, mapper));
  }
}
