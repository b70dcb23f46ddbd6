/*
 * Creates DeleteSecondhandUseCase instances by resolving a Scheduler and a SecondhandRepository
 * and passing them to SecondhandModule.provideDeleteSecondhandUseCase. The module adds its stored
 * id, so the item the use case acts on is fixed by how the module was constructed, not by this
 * factory. Construction only stores the providers, and every get call resolves both of them again.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.DeleteSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SecondhandModule_ProvideDeleteSecondhandUseCaseFactory implements Factory<DeleteSecondhandUseCase> {
  /**
   * Supplies the id as well as the building logic. A module made with the no-argument constructor
   * yields id 0.
   */
  private final SecondhandModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SecondhandRepository> repositoryProvider;

  public SecondhandModule_ProvideDeleteSecondhandUseCaseFactory(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteSecondhandUseCase get() {
    // The scheduler is resolved before the repository, matching the module method's parameter
    // order.
    return provideDeleteSecondhandUseCase(
        module, postExecutionThreadProvider.get(), repositoryProvider.get());
  }

  public static SecondhandModule_ProvideDeleteSecondhandUseCaseFactory create(
      SecondhandModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SecondhandRepository> repositoryProvider) {
    return new SecondhandModule_ProvideDeleteSecondhandUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider);
  }

  /** Proxies {@link SecondhandModule#provideDeleteSecondhandUseCase(Scheduler, SecondhandRepository)}. */
  public static DeleteSecondhandUseCase provideDeleteSecondhandUseCase(
      SecondhandModule instance, Scheduler postExecutionThread, SecondhandRepository repository) {
    // This class can call the package-private provider method because it sits in the same package.
    // A null result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDeleteSecondhandUseCase(postExecutionThread, repository));
  }
}
