/*
 * Builds GetMsgWithAccountUseCase for Dagger by combining a Scheduler, a SystemMessageRepository,
 * a UserRepository and ISharedPreferences and passing them to
 * UserModule.provideGetMsgWithAccountUseCase. The constructor fixes the module and four providers.
 * get resolves all four anew on each call and hands them to the static proxy, which refuses a null
 * result from the module. Nothing is cached, so every get call reaches the module method.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetMsgWithAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideGetMsgWithAccountUseCaseFactory
    implements Factory<GetMsgWithAccountUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  /**
   * Kept separate from userRepositoryProvider; the two repositories are distinct types, so the
   * module method receives each in its own parameter slot.
   */
  private final Provider<SystemMessageRepository> systemMessageRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public UserModule_ProvideGetMsgWithAccountUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> systemMessageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.systemMessageRepositoryProvider = systemMessageRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetMsgWithAccountUseCase get() {
    // Providers are resolved left to right: scheduler, system messages, user repository,
    // preferences. A failure in an early provider skips the later ones.
    return provideGetMsgWithAccountUseCase(
        module,
        postExecutionThreadProvider.get(),
        systemMessageRepositoryProvider.get(),
        userRepositoryProvider.get(),
        preferencesProvider.get());
  }

  public static UserModule_ProvideGetMsgWithAccountUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SystemMessageRepository> systemMessageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new UserModule_ProvideGetMsgWithAccountUseCaseFactory(
        module,
        postExecutionThreadProvider,
        systemMessageRepositoryProvider,
        userRepositoryProvider,
        preferencesProvider);
  }

  /** Proxies {@link UserModule#provideGetMsgWithAccountUseCase}. */
  public static GetMsgWithAccountUseCase provideGetMsgWithAccountUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      SystemMessageRepository systemMessageRepository,
      UserRepository userRepository,
      ISharedPreferences preferences) {
    // Argument order mirrors the module method exactly; the null check applies to the returned use
    // case, not to the inputs.
    return Preconditions.checkNotNullFromProvides(instance.provideGetMsgWithAccountUseCase(
        postExecutionThread, systemMessageRepository, userRepository, preferences));
  }
}
