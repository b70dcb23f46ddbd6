/*
 * Creates PostShopCommentUseCase instances by forwarding a stored CommentModule and the current
 * values of three providers, for a Scheduler, a CommentRepository and a CommentModelMapper, to the
 * module's providePostShopCommentUseCase. The instance get method and the static proxy split the
 * work: get resolves dependencies, and the proxy calls the module and enforces a non-null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.CommentModelMapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.comment.PostShopCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class CommentModule_ProvidePostShopCommentUseCaseFactory implements Factory<PostShopCommentUseCase> {
  private final CommentModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<CommentRepository> repositoryProvider;

  /**
   * Supplies the CommentModelMapper; it is the last provider resolved in get.
   */
  private final Provider<CommentModelMapper> mapperProvider;

  public CommentModule_ProvidePostShopCommentUseCaseFactory(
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
  public PostShopCommentUseCase get() {
    // If a provider throws, the exception propagates out of get and the module method is not
    // called.
    return providePostShopCommentUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static CommentModule_ProvidePostShopCommentUseCaseFactory create(
      CommentModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<CommentRepository> repositoryProvider,
      Provider<CommentModelMapper> mapperProvider) {
    return new CommentModule_ProvidePostShopCommentUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link CommentModule#providePostShopCommentUseCase(Scheduler, CommentRepository, CommentModelMapper)}. */
  public static PostShopCommentUseCase providePostShopCommentUseCase(
      CommentModule instance,
      Scheduler postExecutionThread,
      CommentRepository repository,
      CommentModelMapper mapper) {
    // checkNotNullFromProvides throws rather than returning null when the module method gives
    // null.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostShopCommentUseCase(postExecutionThread, repository, mapper));
  }
}
