/*
 * Builds a GetShopCommentUseCase on request by pulling a Scheduler, a CommentRepository and a
 * CommentModelMapper from their providers and handing them to CommentModule's
 * provideGetShopCommentUseCase through a static proxy. Dagger obtains the factory via create, then
 * calls get each time the use case is needed; nothing is cached here, so each call runs the module
 * method again.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.GetShopCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvideGetShopCommentUseCaseFactory implements Factory<GetShopCommentUseCase> {
  /**
   * Held for the factory's lifetime; every get call goes through this same module instance.
   */
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvideGetShopCommentUseCaseFactory(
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
  public GetShopCommentUseCase get() {
    // The three providers are resolved left to right before the module method runs, so if any of
    // them throws, the module method is never reached.
    return provideGetShopCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static CommentModule_ProvideGetShopCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvideGetShopCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link CommentModule#provideGetShopCommentUseCase(Scheduler, CommentRepository, CommentModelMapper)}. */
  public static GetShopCommentUseCase provideGetShopCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetShopCommentUseCase(postExecutionThread, repository, mapper));
  }
}
