/*
 * Supplies a GetSecondhandCommentUseCase by passing the stored CommentModule and three provider
 * results, a Scheduler, a CommentRepository and a CommentModelMapper, to the static
 * provideGetSecondhandCommentUseCase. The constructor and create only keep references, and each
 * get() repeats the whole lookup and module call with nothing held over.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.GetSecondhandCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvideGetSecondhandCommentUseCaseFactory
    implements Factory<GetSecondhandCommentUseCase> {
  /**
   * Holds the CommentModule whose fixed id is passed into the use case by the module method.
   */
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvideGetSecondhandCommentUseCaseFactory(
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
  public GetSecondhandCommentUseCase get() {
    // All three providers are asked again on every call, matching the module method's scheduler,
    // repository, mapper order.
    return provideGetSecondhandCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Only builds the factory; providers are left untouched until get().
   */
  public static CommentModule_ProvideGetSecondhandCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvideGetSecondhandCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /**
   * Static route for callers that already hold the arguments; a null result from the module raises
   * a NullPointerException rather than being handed back.
   */
  public static GetSecondhandCommentUseCase provideGetSecondhandCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetSecondhandCommentUseCase(postExecutionThread, repository, mapper));
  }
}
