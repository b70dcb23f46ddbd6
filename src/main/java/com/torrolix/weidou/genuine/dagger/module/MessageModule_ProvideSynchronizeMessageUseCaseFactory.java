/*
 * Produces SynchronizeMessageUseCase objects for Dagger via
 * MessageModule.provideSynchronizeMessageUseCase. An instance stores the module and providers for
 * the scheduler and SystemMessageRepository. get() pulls one value from each and calls the static
 * helper, which invokes the module and rejects null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.systemmessage.SynchronizeMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link SynchronizeMessageUseCase}
 * instances from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvideSynchronizeMessageUseCaseFactory
    implements Factory<SynchronizeMessageUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  /**
   * It supplies SystemMessageRepository, the only repository this use case receives.
   */
  private final Provider<SystemMessageRepository> repositoryProvider;

  public MessageModule_ProvideSynchronizeMessageUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is memoized here. Each call queries the scheduler provider and then the repository
   * provider, and the module's new gives a distinct object every time.
   */
  @Override
  public SynchronizeMessageUseCase get() {
    return provideSynchronizeMessageUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static MessageModule_ProvideSynchronizeMessageUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider) {
    return new MessageModule_ProvideSynchronizeMessageUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /**
   * This static helper works without a factory instance. checkNotNullFromProvides throws
   * NullPointerException should the module return null.
   */
  public static SynchronizeMessageUseCase provideSynchronizeMessageUseCase(
      MessageModule module, Scheduler postExecutionThread, SystemMessageRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSynchronizeMessageUseCase(postExecutionThread, repository));
  }
}
