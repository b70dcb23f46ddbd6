/*
 * Supplies a GetArticleCommentUseCase by drawing a Scheduler, a CommentRepository and a
 * CommentModelMapper from providers and handing them, with the CommentModule, to the static
 * provideGetArticleCommentUseCase. Construction only stores references; all the work happens
 * inside get(), again on every call.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.GetArticleCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvideGetArticleCommentUseCaseFactory
    implements Factory<GetArticleCommentUseCase> {
  /**
   * The module contributes the comment id, so the stored instance decides which id the use case
   * gets.
   */
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvideGetArticleCommentUseCaseFactory(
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
  public GetArticleCommentUseCase get() {
    // Arguments follow the module method's parameter order: scheduler, repository, mapper.
    return provideGetArticleCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Same as calling the constructor; the providers stay unread here.
   */
  public static CommentModule_ProvideGetArticleCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvideGetArticleCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /**
   * Lets callers skip the factory object; a null module result throws a NullPointerException
   * instead of being returned.
   */
  public static GetArticleCommentUseCase provideGetArticleCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetArticleCommentUseCase(postExecutionThread, repository, mapper));
  }
}
