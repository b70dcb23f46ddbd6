/*
 * Makes PostBatchReadMessageUseCase objects for Dagger through
 * MessageModule.providePostBatchReadMessageUseCase. The factory stores the module and providers
 * for the scheduler and MessageRepository. get() resolves both and calls the static helper, which
 * invokes the module and refuses a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.usecase.message.PostBatchReadMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link PostBatchReadMessageUseCase}
 * instances from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvidePostBatchReadMessageUseCaseFactory
    implements Factory<PostBatchReadMessageUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  /**
   * It supplies MessageRepository, the same repository type the single-read factory uses.
   */
  private final Provider<MessageRepository> repositoryProvider;

  public MessageModule_ProvidePostBatchReadMessageUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call fetches the scheduler and then the repository, and returns a new use case, since the
   * module method uses new.
   */
  @Override
  public PostBatchReadMessageUseCase get() {
    return providePostBatchReadMessageUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static MessageModule_ProvidePostBatchReadMessageUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    return new MessageModule_ProvidePostBatchReadMessageUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /**
   * This static helper needs no factory object. A null from the module is turned into
   * NullPointerException by checkNotNullFromProvides.
   */
  public static PostBatchReadMessageUseCase providePostBatchReadMessageUseCase(
      MessageModule module, Scheduler postExecutionThread, MessageRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.providePostBatchReadMessageUseCase(postExecutionThread, repository));
  }
}
