/*
 * Produces GetSystemMessageUseCase objects for Dagger via
 * MessageModule.provideGetSystemMessageUseCase. The stored module and its three providers
 * (scheduler, SystemMessageRepository, ISharedPreferences) are fixed at construction. Each get()
 * pulls fresh values and passes them through the static helper, which throws rather than return
 * null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.systemmessage.GetSystemMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link GetSystemMessageUseCase} instances
 * from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvideGetSystemMessageUseCaseFactory
    implements Factory<GetSystemMessageUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SystemMessageRepository> repositoryProvider;

  /**
   * The preferences are passed to the module as sp, third after the scheduler and repository.
   */
  private final Provider<ISharedPreferences> spProvider;

  public MessageModule_ProvideGetSystemMessageUseCaseFactory(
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
   * No result is stored. Each call re-resolves the three providers in order and gets a new use
   * case, since the module method calls new every time.
   */
  @Override
  public GetSystemMessageUseCase get() {
    return provideGetSystemMessageUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), spProvider.get());
  }

  public static MessageModule_ProvideGetSystemMessageUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider,
      Provider<ISharedPreferences> spProvider) {
    return new MessageModule_ProvideGetSystemMessageUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, spProvider);
  }

  /**
   * This static helper lets callers build the use case from values already in hand.
   * checkNotNullFromProvides turns a null module result into NullPointerException.
   */
  public static GetSystemMessageUseCase provideGetSystemMessageUseCase(
      MessageModule module,
      Scheduler postExecutionThread,
      SystemMessageRepository repository,
      ISharedPreferences sp) {
    return Preconditions.checkNotNullFromProvides(
        module.provideGetSystemMessageUseCase(postExecutionThread, repository, sp));
  }
}
