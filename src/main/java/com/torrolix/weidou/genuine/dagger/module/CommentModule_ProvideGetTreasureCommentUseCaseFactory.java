/*
 * Supplies GetTreasureCommentUseCase instances by combining a fixed CommentModule with three
 * providers, for a Scheduler, a CommentRepository and a CommentModelMapper. Callers make one
 * factory with create and call get whenever a use case is wanted; get fetches fresh values from
 * each provider and forwards them, with the module, to the static provideGetTreasureCommentUseCase
 * proxy.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.GetTreasureCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvideGetTreasureCommentUseCaseFactory implements Factory<GetTreasureCommentUseCase> {
  /**
   * Set once in the constructor; all use cases this factory returns are built by this one module
   * object.
   */
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvideGetTreasureCommentUseCaseFactory(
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
  public GetTreasureCommentUseCase get() {
    // No result is kept between calls: each get re-queries all three providers and invokes the
    // module method again.
    return provideGetTreasureCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Only stores the module and providers; no provider is queried until get runs.
   */
  public static CommentModule_ProvideGetTreasureCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvideGetTreasureCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link CommentModule#provideGetTreasureCommentUseCase(Scheduler, CommentRepository, CommentModelMapper)}. */
  public static GetTreasureCommentUseCase provideGetTreasureCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    // If the module's provide method returns null, checkNotNullFromProvides throws instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetTreasureCommentUseCase(postExecutionThread, repository, mapper));
  }
}
