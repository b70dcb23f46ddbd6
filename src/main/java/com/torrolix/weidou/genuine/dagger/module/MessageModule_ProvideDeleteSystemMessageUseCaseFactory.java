/*
 * Creates DeleteSystemMessageUseCase objects by forwarding to
 * MessageModule.provideDeleteSystemMessageUseCase. The factory keeps the module and three
 * providers: scheduler, SystemMessageRepository and ISharedPreferences. Each get() resolves all
 * three and routes them through the static method, which null-checks what the module returns.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.systemmessage.DeleteSystemMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link DeleteSystemMessageUseCase}
 * instances from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvideDeleteSystemMessageUseCaseFactory
    implements Factory<DeleteSystemMessageUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SystemMessageRepository> repositoryProvider;

  /**
   * This is the extra dependency that separates delete from clear. It is passed to the module as
   * sp.
   */
  private final Provider<ISharedPreferences> spProvider;

  public MessageModule_ProvideDeleteSystemMessageUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider,
      Provider<ISharedPreferences> spProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.spProvider = spProvider;
  }

  /**
   * Providers are queried left to right (scheduler, repository, preferences) on every call.
   * Because the module uses new, two calls produce two separate use cases.
   */
  @Override
  public DeleteSystemMessageUseCase get() {
    return provideDeleteSystemMessageUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), spProvider.get());
  }

  public static MessageModule_ProvideDeleteSystemMessageUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider,
      Provider<ISharedPreferences> spProvider) {
    return new MessageModule_ProvideDeleteSystemMessageUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, spProvider);
  }

  /**
   * The argument order must match provideDeleteSystemMessageUseCase(postExecutionThread,
   * repository, sp). A null from the module makes checkNotNullFromProvides throw
   * NullPointerException.
   */
  public static DeleteSystemMessageUseCase provideDeleteSystemMessageUseCase(
      MessageModule module,
      Scheduler postExecutionThread,
      SystemMessageRepository repository,
      ISharedPreferences sp) {
    return Preconditions.checkNotNullFromProvides(
        module.provideDeleteSystemMessageUseCase(postExecutionThread, repository, sp));
  }
}
