/*
 * Creates ReadSystemMessageUseCase objects by forwarding to
 * MessageModule.provideReadSystemMessageUseCase. The factory keeps the module and providers for
 * the scheduler, SystemMessageRepository and ISharedPreferences. get() resolves the three in that
 * order and passes them to the static helper, which turns a null result into an exception.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.systemmessage.ReadSystemMessageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link ReadSystemMessageUseCase} instances
 * from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvideReadSystemMessageUseCaseFactory
    implements Factory<ReadSystemMessageUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SystemMessageRepository> repositoryProvider;

  /**
   * It supplies the preferences the module passes to the use case as its third constructor
   * argument.
   */
  private final Provider<ISharedPreferences> preferencesProvider;

  public MessageModule_ProvideReadSystemMessageUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call resolves all three providers afresh. Since the module constructs with new, two calls
   * give two separate use cases backed by whatever each provider returned at that moment.
   */
  @Override
  public ReadSystemMessageUseCase get() {
    return provideReadSystemMessageUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  /**
   * This mirrors the constructor with parameters in identical order: scheduler, repository,
   * preferences.
   */
  public static MessageModule_ProvideReadSystemMessageUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new MessageModule_ProvideReadSystemMessageUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, preferencesProvider);
  }

  /**
   * The argument order matches provideReadSystemMessageUseCase exactly. A null from the module
   * makes checkNotNullFromProvides throw NullPointerException instead of returning it.
   */
  public static ReadSystemMessageUseCase provideReadSystemMessageUseCase(
      MessageModule module,
      Scheduler postExecutionThread,
      SystemMessageRepository repository,
      ISharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(
        module.provideReadSystemMessageUseCase(postExecutionThread, repository, preferences));
  }
}
