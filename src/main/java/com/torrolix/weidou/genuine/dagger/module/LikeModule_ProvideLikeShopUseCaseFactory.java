/*
 * Builds LikeShopUseCase for Dagger from a Scheduler and a LikeRepository taken from their
 * providers, passed to LikeModule's shop provider method along with the module's id. The
 * constructor and create only record the module and providers. The providers are consulted on each
 * get call, which returns a new use case every time.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.like.LikeShopUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class LikeModule_ProvideLikeShopUseCaseFactory implements Factory<LikeShopUseCase> {
  private final LikeModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<LikeRepository> repositoryProvider;

  public LikeModule_ProvideLikeShopUseCaseFactory(
      LikeModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<LikeRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The scheduler provider runs first, then the repository provider; a failure in either skips the
   * module call.
   */
  @Override 
  public LikeShopUseCase get() {    
    return provideLikeShopUseCase(module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static LikeModule_ProvideLikeShopUseCaseFactory create(
      LikeModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<LikeRepository> repositoryProvider) {
    return new LikeModule_ProvideLikeShopUseCaseFactory(module, postExecutionThreadProvider, repositoryProvider);
  }

  /** Proxies {@link LikeModule#provideLikeShopUseCase(Scheduler, LikeRepository)}. */
  public static LikeShopUseCase provideLikeShopUseCase(
      LikeModule instance, Scheduler postExecutionThread, LikeRepository writeRepository) {
    // checkNotNullFromProvides makes a null return from the module throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeShopUseCase(postExecutionThread, writeRepository));
  }
}
