/*
 * Builds SystemMessageListUseCase objects through MessageModule.provideSystemMessageListUseCase.
 * The factory keeps the module and four providers: scheduler, SystemMessageRepository,
 * ISharedPreferences and SystemMessageModelMapper. Each get() resolves them in that order and
 * passes them through the static method, which guards against a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SystemMessageModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.systemmessage.SystemMessageListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link SystemMessageListUseCase} instances
 * from a {@link MessageModule} instance.
 */
public final class MessageModule_ProvideSystemMessageListUseCaseFactory
    implements Factory<SystemMessageListUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SystemMessageRepository> repositoryProvider;

  /**
   * These preferences are passed to the module as sp, third after the scheduler and repository.
   */
  private final Provider<ISharedPreferences> spProvider;

  /**
   * It must yield SystemMessageModelMapper. This mapper type is what separates this binding from
   * the plain message list one.
   */
  private final Provider<SystemMessageModelMapper> mapperProvider;

  public MessageModule_ProvideSystemMessageListUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider,
      Provider<ISharedPreferences> spProvider,
      Provider<SystemMessageModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.spProvider = spProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * All four providers are asked again on every call, in the order written. Because the module
   * uses new, three calls yield three separate use cases.
   */
  @Override
  public SystemMessageListUseCase get() {
    return provideSystemMessageListUseCase(
        module,
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        spProvider.get(),
        mapperProvider.get());
  }

  /**
   * This is equivalent to the constructor. The four providers go in the same order: scheduler,
   * repository, preferences, mapper.
   */
  public static MessageModule_ProvideSystemMessageListUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> repositoryProvider,
      Provider<ISharedPreferences> spProvider,
      Provider<SystemMessageModelMapper> mapperProvider) {
    return new MessageModule_ProvideSystemMessageListUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, spProvider, mapperProvider);
  }

  /**
   * The values reach the module method exactly in this order. checkNotNullFromProvides throws
   * NullPointerException if the module ever returned null, so callers never see null.
   */
  public static SystemMessageListUseCase provideSystemMessageListUseCase(
      MessageModule module,
      Scheduler postExecutionThread,
      SystemMessageRepository repository,
      ISharedPreferences sp,
      SystemMessageModelMapper mapper) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSystemMessageListUseCase(postExecutionThread, repository, sp, mapper));
  }
}
