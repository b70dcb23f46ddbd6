/*
 * Builds an EditPictureUseCase for Dagger by pulling a Scheduler, UserRepository,
 * ISharedPreferences, Gson and UserModelMapper from their providers and handing them to
 * UserModule.provideEditPictureUseCase. The constructor or create stores the module and five
 * providers. Each get call resolves every provider, in parameter order, and passes the values
 * through the static proxy, which rejects a null result. Nothing is cached here, so each get call
 * runs the module method again.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.google.gson.Gson;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.EditPictureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideEditPictureUseCaseFactory
    implements Factory<EditPictureUseCase> {
  /**
   * Module whose provideEditPictureUseCase does the actual construction; it must be non-null
   * because the proxy calls it directly.
   */
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserModelMapper> mapperProvider;

  public UserModule_ProvideEditPictureUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public EditPictureUseCase get() {
    // Arguments are evaluated left to right, so if the repository provider throws, the
    // preferences, Gson and mapper providers are never asked.
    return provideEditPictureUseCase(
        module,
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        preferencesProvider.get(),
        gsonProvider.get(),
        mapperProvider.get());
  }

  public static UserModule_ProvideEditPictureUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserModelMapper> mapperProvider) {
    return new UserModule_ProvideEditPictureUseCaseFactory(
        module,
        postExecutionThreadProvider,
        repositoryProvider,
        preferencesProvider,
        gsonProvider,
        mapperProvider);
  }

  /** Proxies {@link UserModule#provideEditPictureUseCase}. */
  public static EditPictureUseCase provideEditPictureUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository repository,
      ISharedPreferences preferences,
      Gson gson,
      UserModelMapper mapper) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // object graph.
    return Preconditions.checkNotNullFromProvides(instance.provideEditPictureUseCase(
        postExecutionThread, repository, preferences, gson, mapper));
  }
}
