/*
 * Delivers PostSecondhandCommentUseCase objects: the factory keeps a CommentModule plus providers
 * for a Scheduler, a CommentRepository and a CommentModelMapper, and on each get it resolves the
 * three providers and hands the results, with the module, to the static
 * providePostSecondhandCommentUseCase proxy. That proxy calls the module's method of the same name
 * and checks the result for null before returning it.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.PostSecondhandCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvidePostSecondhandCommentUseCaseFactory implements Factory<PostSecondhandCommentUseCase> {
  private final CommentModule module;

  /**
   * Queried once per get call; its value becomes the postExecutionThread argument.
   */
  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvidePostSecondhandCommentUseCaseFactory(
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
  public PostSecondhandCommentUseCase get() {
    // The module method runs again on every get, so repeated calls can yield distinct use case
    // objects unless the module itself returns a shared one.
    return providePostSecondhandCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static CommentModule_ProvidePostSecondhandCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    // create and the constructor do the same thing; neither touches the providers.
    return new CommentModule_ProvidePostSecondhandCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link CommentModule#providePostSecondhandCommentUseCase(Scheduler, CommentRepository, CommentModelMapper)}. */
  public static PostSecondhandCommentUseCase providePostSecondhandCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    // A null from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostSecondhandCommentUseCase(postExecutionThread, repository, mapper));
  }
}
