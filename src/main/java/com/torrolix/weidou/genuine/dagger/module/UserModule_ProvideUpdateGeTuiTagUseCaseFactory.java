/*
 * Dagger factory for UpdateGeTuiTagUseCase that needs only a scheduler and a user repository:
 * get() resolves both from their providers and passes them to UserModule's
 * provideUpdateGeTuiTagUseCase via the static provide method, which throws on a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.UpdateGeTuiTagUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideUpdateGeTuiTagUseCaseFactory implements Factory<UpdateGeTuiTagUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserModule_ProvideUpdateGeTuiTagUseCaseFactory(
      UserModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateGeTuiTagUseCase get() {
    // Providers are queried on every call; no instance is cached by this factory.
    return provideUpdateGeTuiTagUseCase(module, schedulerProvider.get(), userRepositoryProvider.get());
  }

  public static UserModule_ProvideUpdateGeTuiTagUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Only captures its arguments.
    return new UserModule_ProvideUpdateGeTuiTagUseCaseFactory(module, schedulerProvider, userRepositoryProvider);
  }

  public static UpdateGeTuiTagUseCase provideUpdateGeTuiTagUseCase(
      UserModule instance,
      Scheduler scheduler,
      UserRepository userRepository) {
    // Dagger's precondition throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateGeTuiTagUseCase(scheduler, userRepository));
  }
}
