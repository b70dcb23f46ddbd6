/*
 * Builds GetAccountStatusUseCase from the module, using a scheduler, a user repository and
 * preferences that are each pulled from their provider when get runs. The constructor and create
 * only store the module and the providers. The static provide method can also be called directly
 * with objects that are already built.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetAccountStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class ApplicationModule_ProvideGetAccountStatusUseCaseFactory implements Factory<GetAccountStatusUseCase> {
  private final ApplicationModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  /**
   * Providers are stored unresolved, so none of the dependencies is created until get is called,
   * and the graph can be wired before any of them exist.
   */
  public ApplicationModule_ProvideGetAccountStatusUseCaseFactory(
      ApplicationModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetAccountStatusUseCase get() {
    // Providers are resolved in argument order, first the scheduler, then the repository, then the
    // preferences; a failure in any one of them stops the use case from being built.
    return provideGetAccountStatusUseCase(module, schedulerProvider.get(), userRepositoryProvider.get(), preferencesProvider.get());
  }

  public static ApplicationModule_ProvideGetAccountStatusUseCaseFactory create(
      ApplicationModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new ApplicationModule_ProvideGetAccountStatusUseCaseFactory(module, schedulerProvider, userRepositoryProvider, preferencesProvider);
  }

  public static GetAccountStatusUseCase provideGetAccountStatusUseCase(
      ApplicationModule instance,
      Scheduler scheduler,
      UserRepository userRepository,
      ISharedPreferences preferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAccountStatusUseCase(scheduler, userRepository, preferences));
  }
}
