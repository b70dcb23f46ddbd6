/*
 * Supplies MessageListUseCase objects by calling MessageModule.provideMessageListUseCase. An
 * instance holds the module and four providers: scheduler, MessageRepository, ISharedPreferences
 * and MessageModelMapper. Each get() resolves them in that order and passes them through the
 * static method, which guards against a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.MessageModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.usecase.message.MessageListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link dagger.internal.Factory factory} for creating {@link MessageListUseCase} instances from
 * a {@link MessageModule} instance.
 */
public final class MessageModule_ProvideMessageListUseCaseFactory
    implements Factory<MessageListUseCase> {
  private final MessageModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<MessageRepository> repositoryProvider;

  /**
   * The field is named preferences, while the module parameter is sp. Only its position as third
   * argument links the two.
   */
  private final Provider<ISharedPreferences> preferencesProvider;

  /**
   * It must supply MessageModelMapper, not SystemMessageModelMapper, because the module method's
   * parameter is typed that way.
   */
  private final Provider<MessageModelMapper> mapperProvider;

  public MessageModule_ProvideMessageListUseCaseFactory(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<MessageModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * All four providers are asked again on every call, in the order written. With the module
   * constructing via new, five calls yield five distinct use cases.
   */
  @Override
  public MessageListUseCase get() {
    return provideMessageListUseCase(
        module,
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        preferencesProvider.get(),
        mapperProvider.get());
  }

  /**
   * This does the same as the constructor. The four providers must be given in the same order:
   * scheduler, repository, preferences, mapper.
   */
  public static MessageModule_ProvideMessageListUseCaseFactory create(
      MessageModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<MessageModelMapper> mapperProvider) {
    return new MessageModule_ProvideMessageListUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, preferencesProvider, mapperProvider);
  }

  /**
   * The module method receives the values exactly in this order. checkNotNullFromProvides throws
   * NullPointerException if it ever returned null.
   */
  public static MessageListUseCase provideMessageListUseCase(
      MessageModule module,
      Scheduler postExecutionThread,
      MessageRepository repository,
      ISharedPreferences preferences,
      MessageModelMapper mapper) {
    return Preconditions.checkNotNullFromProvides(
        module.provideMessageListUseCase(postExecutionThread, repository, preferences, mapper));
  }
}
