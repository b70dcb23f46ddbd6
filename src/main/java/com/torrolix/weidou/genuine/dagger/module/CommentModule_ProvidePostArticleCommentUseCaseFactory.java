/*
 * Produces PostArticleCommentUseCase objects for Dagger: get asks the Scheduler, CommentRepository
 * and CommentModelMapper providers for values and passes them to the static proxy, which calls
 * CommentModule's providePostArticleCommentUseCase on the stored module. The static proxy can also
 * be called directly with ready-made arguments, skipping the providers altogether.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.PostArticleCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvidePostArticleCommentUseCaseFactory implements Factory<PostArticleCommentUseCase> {
  private final CommentModule module;

  /**
   * Supplies the Scheduler that is passed to the module as its postExecutionThread argument.
   */
  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvidePostArticleCommentUseCaseFactory(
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
  public PostArticleCommentUseCase get() {
    // Arguments are fetched in the order scheduler, repository, mapper; an exception from an
    // earlier provider stops the later ones from being asked.
    return providePostArticleCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static CommentModule_ProvidePostArticleCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvidePostArticleCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link CommentModule#providePostArticleCommentUseCase(Scheduler, CommentRepository, CommentModelMapper)}. */
  public static PostArticleCommentUseCase providePostArticleCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    // A null result from the module method triggers a NullPointerException here rather than
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostArticleCommentUseCase(postExecutionThread, repository, mapper));
  }
}
