/*
 * Dagger factory that supplies a GetAccountMsgNotifUseCase: it holds the UserModule and four
 * providers, and each get() resolves a scheduler, user repository, system message repository and
 * shared preferences, then passes them to the module's provideSynchronizeWithAccountUseCase. The
 * static provide method does the actual module call and null check, so it can be used without a
 * factory instance.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetAccountMsgNotifUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideSynchronizeWithAccountUseCaseFactory implements Factory<GetAccountMsgNotifUseCase> {
  private final UserModule module;

  /**
   * Providers are stored unresolved; nothing is fetched until get(), so building the factory never
   * triggers their construction.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<SystemMessageRepository> systemMessageRepositoryProvider;

  private final Provider<ISharedPreferences> iSharedPreferencesProvider;

  public UserModule_ProvideSynchronizeWithAccountUseCaseFactory(
      UserModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SystemMessageRepository> systemMessageRepositoryProvider,
      Provider<ISharedPreferences> iSharedPreferencesProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.systemMessageRepositoryProvider = systemMessageRepositoryProvider;
    this.iSharedPreferencesProvider = iSharedPreferencesProvider;
  }

  @Override
  public GetAccountMsgNotifUseCase get() {
    // Each call asks every provider again, so whether the use case receives shared or fresh
    // dependencies depends on how those providers are scoped, and the module may return a new use
    // case each time.
    return provideSynchronizeWithAccountUseCase(module, schedulerProvider.get(), repositoryProvider.get(), systemMessageRepositoryProvider.get(), iSharedPreferencesProvider.get());
  }

  /**
   * Same as the constructor; it only captures its arguments.
   */
  public static UserModule_ProvideSynchronizeWithAccountUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SystemMessageRepository> systemMessageRepositoryProvider,
      Provider<ISharedPreferences> iSharedPreferencesProvider) {
    return new UserModule_ProvideSynchronizeWithAccountUseCaseFactory(module, schedulerProvider, repositoryProvider, systemMessageRepositoryProvider, iSharedPreferencesProvider);
  }

  public static GetAccountMsgNotifUseCase provideSynchronizeWithAccountUseCase(
      UserModule instance,
      Scheduler scheduler,
      UserRepository repository,
      SystemMessageRepository systemMessageRepository,
      ISharedPreferences iSharedPreferences) {
    // A null from the module method is turned into a NullPointerException here rather than handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSynchronizeWithAccountUseCase(scheduler, repository, systemMessageRepository, iSharedPreferences));
  }
}
