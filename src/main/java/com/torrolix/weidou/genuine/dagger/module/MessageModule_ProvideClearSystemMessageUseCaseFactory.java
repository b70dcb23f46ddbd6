/*
 * Builds ClearSystemMessageUseCase objects for Dagger through
 * MessageModule.provideClearSystemMessageUseCase. The constructor, or create, stores the module
 * along with providers for the scheduler and SystemMessageRepository. get() draws one value from
 * each provider and hands them to the static method, which calls the module and turns a null
 * result into an exception.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.systemmessage.ClearSystemMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link ClearSystemMessageUseCase} instances
 * from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvideClearSystemMessageUseCaseFactory
    implements Factory<ClearSystemMessageUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SystemMessageRepository> repositoryProvider;

  public MessageModule_ProvideClearSystemMessageUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The module method constructs with new, so every call yields a distinct use case. For example,
   * three calls give three objects and three requests to each provider.
   */
  @Override
  public ClearSystemMessageUseCase get() {
    return provideClearSystemMessageUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static MessageModule_ProvideClearSystemMessageUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider) {
    return new MessageModule_ProvideClearSystemMessageUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /**
   * This static path needs no factory instance. If the module returned null,
   * checkNotNullFromProvides would throw NullPointerException instead of passing null on.
   */
  public static ClearSystemMessageUseCase provideClearSystemMessageUseCase(
      MessageModule module, Scheduler postExecutionThread, SystemMessageRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.provideClearSystemMessageUseCase(postExecutionThread, repository));
  }
}
