/*
 * Supplies GetLocalMeUseInfoCase to Dagger from just a Scheduler and a UserRepository, delegating
 * to UserModule.provideGetLocalMeUseInfoCase. get fetches both values from their providers on
 * every call and passes them through the static proxy, which throws if the module returns null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideGetLocalMeUseInfoCaseFactory
    implements Factory<GetLocalMeUseInfoCase> {
  /**
   * Must be non-null; it is the receiver of the module call every time get runs.
   */
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  public UserModule_ProvideGetLocalMeUseInfoCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLocalMeUseInfoCase get() {
    // The Scheduler provider is asked before the repository provider, matching the module method's
    // parameter order.
    return provideGetLocalMeUseInfoCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  /**
   * Returns a new factory each time; no provider is touched until get.
   */
  public static UserModule_ProvideGetLocalMeUseInfoCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    return new UserModule_ProvideGetLocalMeUseInfoCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /** Proxies {@link UserModule#provideGetLocalMeUseInfoCase}. */
  public static GetLocalMeUseInfoCase provideGetLocalMeUseInfoCase(
      UserModule instance, Scheduler postExecutionThread, UserRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetLocalMeUseInfoCase(postExecutionThread, repository));
  }
}
