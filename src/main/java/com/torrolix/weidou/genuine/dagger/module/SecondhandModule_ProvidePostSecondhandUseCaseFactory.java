/*
 * Creates PostSecondhandUseCase instances. Each get call resolves a Scheduler, a
 * SecondhandRepository and a SecondhandModelMapper and hands all three, with the stored module, to
 * SecondhandModule.providePostSecondhandUseCase. The constructor and create only keep the
 * providers. The module's id is not part of this use case, so either module constructor gives the
 * same result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SecondhandModelMapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.PostSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvidePostSecondhandUseCaseFactory implements Factory<PostSecondhandUseCase> {
  /**
   * Module whose providePostSecondhandUseCase builds the result.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  /**
   * Resolves the same mapper type as the single-item get factory.
   */
  private final Provider<SecondhandModelMapper> mapperProvider;

  public SecondhandModule_ProvidePostSecondhandUseCaseFactory(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PostSecondhandUseCase get() {
    // All three providers are consulted on every call, in parameter order.
    return providePostSecondhandUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  public static SecondhandModule_ProvidePostSecondhandUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider,
      Provider<SecondhandModelMapper> mapperProvider) {
    // Wraps the arguments without calling any provider.
    return new SecondhandModule_ProvidePostSecondhandUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link SecondhandModule#providePostSecondhandUseCase(Scheduler, SecondhandRepository, SecondhandModelMapper)}. */
  public static PostSecondhandUseCase providePostSecondhandUseCase(
      SecondhandModule instance,
      Scheduler postExecutionThread,
      SecondhandRepository repository,
      SecondhandModelMapper mapper) {
    // A null use case from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostSecondhandUseCase(postExecutionThread, repository, mapper));
  }
}
