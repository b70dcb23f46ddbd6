/*
 * Creates GetUserSecondhandListUseCase instances from a Scheduler, a SecondhandRepository and a
 * UserSecondhandReqModelMapper. The providers are stored at construction. Each get call resolves
 * all three and passes them, with the module, to
 * SecondhandModule.provideGetUserSecondhandListUseCase. The module's id is not passed on, so the
 * result is the same whichever module constructor was used.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.UserSecondhandReqModelMapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.GetUserSecondhandListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvideGetUserSecondhandListUseCaseFactory implements Factory<GetUserSecondhandListUseCase> {
  /**
   * Module whose provider method builds the user list use case.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  /**
   * Yields the user request mapper, a different type from the general list factories'
   * SecondhandReqModelMapper.
   */
  private final Provider<UserSecondhandReqModelMapper> mapperProvider;

  public SecondhandModule_ProvideGetUserSecondhandListUseCaseFactory(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<UserSecondhandReqModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetUserSecondhandListUseCase get() {
    // Resolves scheduler, repository and mapper in that order each time it is called.
    return provideGetUserSecondhandListUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static SecondhandModule_ProvideGetUserSecondhandListUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<UserSecondhandReqModelMapper> mapperProvider) {
    // Only constructs the factory. No dependency is resolved yet.
    return new SecondhandModule_ProvideGetUserSecondhandListUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link SecondhandModule#provideGetUserSecondhandListUseCase(Scheduler, SecondhandRepository, UserSecondhandReqModelMapper)}. */
  public static GetUserSecondhandListUseCase provideGetUserSecondhandListUseCase(
      SecondhandModule instance,
      Scheduler postExecutionThread,
      SecondhandRepository repository,
      UserSecondhandReqModelMapper mapper) {
    // Throws NullPointerException if the module method returns null, so get's result is always
    // non-null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetUserSecondhandListUseCase(postExecutionThread, repository, mapper));
  }
}
