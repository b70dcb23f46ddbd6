/*
 * Produces GetArticleNotifUseCase for Dagger from a Scheduler, a UserRepository and
 * ISharedPreferences, delegating construction to UserModule.provideGetArticleNotifUseCase. Holding
 * providers rather than values lets each get call pick up whatever the providers hand out at that
 * moment. The static proxy then checks the module's result for null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.GetArticleNotifUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideGetArticleNotifUseCaseFactory
    implements Factory<GetArticleNotifUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  public UserModule_ProvideGetArticleNotifUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetArticleNotifUseCase get() {
    // Each call asks all three providers anew, so the module receives their current values on
    // every get.
    return provideGetArticleNotifUseCase(
        module,
        postExecutionThreadProvider.get(),
        userRepositoryProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Only stores its arguments; none of the providers is resolved until get is called on the
   * returned factory.
   */
  public static UserModule_ProvideGetArticleNotifUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ISharedPreferences> preferencesProvider) {
    return new UserModule_ProvideGetArticleNotifUseCaseFactory(
        module, postExecutionThreadProvider, userRepositoryProvider, preferencesProvider);
  }

  /** Proxies {@link UserModule#provideGetArticleNotifUseCase}. */
  public static GetArticleNotifUseCase provideGetArticleNotifUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository userRepository,
      ISharedPreferences preferences) {
    // The preferences argument is passed third, matching the module method's parameter order;
    // swapping it with the repository would not compile because the types differ.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetArticleNotifUseCase(postExecutionThread, userRepository, preferences));
  }
}
