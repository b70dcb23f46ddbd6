/*
 * Produces LoginFacebookUseCase for Dagger by resolving a Scheduler, UserRepository,
 * ISharedPreferences and Gson and passing them to UserModule.provideLoginFacebookUseCase. The
 * module and four providers are stored once. Each get call looks up fresh values and runs them
 * through the static proxy, which throws rather than return null. Since the factory holds no
 * instance, each get invokes the module method again.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.google.gson.Gson;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.LoginFacebookUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideLoginFacebookUseCaseFactory
    implements Factory<LoginFacebookUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public UserModule_ProvideLoginFacebookUseCaseFactory(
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
  public LoginFacebookUseCase get() {
    // Arguments evaluate left to right, so the Gson provider is only asked once the scheduler,
    // repository and preferences providers have all returned.
    return provideLoginFacebookUseCase(
        module,
        postExecutionThreadProvider.get(),
        userRepositoryProvider.get(),
        preferencesProvider.get(),
        gsonProvider.get());
  }

  public static UserModule_ProvideLoginFacebookUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // Wraps the arguments without resolving any provider; the same module instance is shared by
    // every get on the result.
    return new UserModule_ProvideLoginFacebookUseCaseFactory(
        module,
        postExecutionThreadProvider,
        userRepositoryProvider,
        preferencesProvider,
        gsonProvider);
  }

  /** Proxies {@link UserModule#provideLoginFacebookUseCase}. */
  public static LoginFacebookUseCase provideLoginFacebookUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository userRepository,
      ISharedPreferences preferences,
      Gson gson) {
    // A null LoginFacebookUseCase from the module fails here with a NullPointerException instead
    // of being handed to a dependent.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLoginFacebookUseCase(postExecutionThread, userRepository, preferences, gson));
  }
}
