/*
 * Creates LoginWechatUseCase for Dagger from a Scheduler, a UserRepository, ISharedPreferences and
 * Gson, with UserModule.provideLoginWechatUseCase doing the construction. The factory holds only
 * the module and four providers. get resolves the providers on every call, in parameter order,
 * then calls the static proxy. The proxy rejects a null return, so get either yields a use case or
 * throws.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.google.gson.Gson;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.LoginWechatUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideLoginWechatUseCaseFactory
    implements Factory<LoginWechatUseCase> {
  /**
   * Must be non-null; it is passed to the proxy as the receiver of provideLoginWechatUseCase each
   * time get runs.
   */
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public UserModule_ProvideLoginWechatUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoginWechatUseCase get() {
    // Resolves four providers per call; if any throws, the module method is not reached and no use
    // case is built.
    return provideLoginWechatUseCase(
        module,
        postExecutionThreadProvider.get(),
        userRepositoryProvider.get(),
        preferencesProvider.get(),
        gsonProvider.get());
  }

  public static UserModule_ProvideLoginWechatUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new UserModule_ProvideLoginWechatUseCaseFactory(
        module,
        postExecutionThreadProvider,
        userRepositoryProvider,
        preferencesProvider,
        gsonProvider);
  }

  /** Proxies {@link UserModule#provideLoginWechatUseCase}. */
  public static LoginWechatUseCase provideLoginWechatUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository userRepository,
      ISharedPreferences preferences,
      Gson gson) {
    // The parameter list matches the module method one to one, so the proxy adds nothing beyond
    // the null check on the result.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLoginWechatUseCase(postExecutionThread, userRepository, preferences, gson));
  }
}
