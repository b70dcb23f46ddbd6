/*
 * Creates DownSecondhandUseCase instances by resolving a Scheduler and a SecondhandRepository and
 * passing them to SecondhandModule.provideDownSecondhandUseCase. The module adds its stored id, so
 * every instance from one module targets the same id. The providers are stored when the factory is
 * built, and each get call resolves them again rather than reusing earlier results.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.DownSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvideDownSecondhandUseCaseFactory implements Factory<DownSecondhandUseCase> {
  /**
   * Holds the id used for the result. A module built without arguments makes that id 0.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  public SecondhandModule_ProvideDownSecondhandUseCaseFactory(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownSecondhandUseCase get() {
    // Each call produces a new use case from freshly resolved dependencies.
    return provideDownSecondhandUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static SecondhandModule_ProvideDownSecondhandUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider) {
    return new SecondhandModule_ProvideDownSecondhandUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /** Proxies {@link SecondhandModule#provideDownSecondhandUseCase(Scheduler, SecondhandRepository)}. */
  public static DownSecondhandUseCase provideDownSecondhandUseCase(
      SecondhandModule instance, Scheduler postExecutionThread, SecondhandRepository repository) {
    // The module method is package-private, which is why this static proxy lives in the same
    // package. A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDownSecondhandUseCase(postExecutionThread, repository));
  }
}
