/*
 * Supplies PostReadMessageUseCase objects through MessageModule.providePostReadMessageUseCase. The
 * module and providers for the scheduler and MessageRepository are fixed at construction. Each
 * get() resolves the providers and delegates to the static method, which null-checks the module's
 * result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.usecase.message.PostReadMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link PostReadMessageUseCase} instances
 * from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvidePostReadMessageUseCaseFactory
    implements Factory<PostReadMessageUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<MessageRepository> repositoryProvider;

  public MessageModule_ProvidePostReadMessageUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both providers are consulted again on every call, scheduler first. Because the module builds
   * with new, results are never shared between calls.
   */
  @Override
  public PostReadMessageUseCase get() {
    return providePostReadMessageUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static MessageModule_ProvidePostReadMessageUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    return new MessageModule_ProvidePostReadMessageUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /**
   * Callers that already hold a scheduler and repository can use this directly.
   * checkNotNullFromProvides throws NullPointerException on a null module result.
   */
  public static PostReadMessageUseCase providePostReadMessageUseCase(
      MessageModule module, Scheduler postExecutionThread, MessageRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.providePostReadMessageUseCase(postExecutionThread, repository));
  }
}
