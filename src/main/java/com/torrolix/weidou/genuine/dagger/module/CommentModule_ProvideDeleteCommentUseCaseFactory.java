/*
 * Supplies a DeleteCommentUseCase: get() reads a Scheduler and a CommentRepository from the stored
 * providers and passes them to the module's provideDeleteCommentUseCase. Unlike the other comment
 * factories it holds no mapper provider, matching the module method's two parameters.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvideDeleteCommentUseCaseFactory
    implements Factory<DeleteCommentUseCase> {
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  public CommentModule_ProvideDeleteCommentUseCaseFactory(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteCommentUseCase get() {
    // Both providers are queried on every call, and nothing from an earlier call is reused.
    return provideDeleteCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  /**
   * Stores the providers; none is called until get().
   */
  public static CommentModule_ProvideDeleteCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider) {
    return new CommentModule_ProvideDeleteCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /**
   * Callable without a factory; a null from the module surfaces as a NullPointerException.
   */
  public static DeleteCommentUseCase provideDeleteCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideDeleteCommentUseCase(postExecutionThread, repository));
  }
}
