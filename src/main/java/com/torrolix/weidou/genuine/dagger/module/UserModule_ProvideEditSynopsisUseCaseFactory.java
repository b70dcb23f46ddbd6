/*
 * Supplies EditSynopsisUseCase instances to Dagger by resolving a Scheduler, a UserRepository and
 * a SynopsisModelMapper and passing them to UserModule.provideEditSynopsisUseCase. The four
 * references are fixed at construction. Each get call fetches fresh values from the three
 * providers and goes through the static proxy, which throws if the module returns null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SynopsisModelMapper;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.EditSynopsisUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UserModule_ProvideEditSynopsisUseCaseFactory
    implements Factory<EditSynopsisUseCase> {
  private final UserModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<SynopsisModelMapper> mapperProvider;

  public UserModule_ProvideEditSynopsisUseCaseFactory(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SynopsisModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public EditSynopsisUseCase get() {
    // The three providers are queried in the order the module method takes its parameters; a
    // provider that throws stops the call before the module method runs.
    return provideEditSynopsisUseCase(
        module,
        postExecutionThreadProvider.get(),
        repositoryProvider.get(),
        mapperProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only wraps the arguments and does not call any
   * provider yet.
   */
  public static UserModule_ProvideEditSynopsisUseCaseFactory create(
      UserModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<SynopsisModelMapper> mapperProvider) {
    return new UserModule_ProvideEditSynopsisUseCaseFactory(
        module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
  }

  /** Proxies {@link UserModule#provideEditSynopsisUseCase}. */
  public static EditSynopsisUseCase provideEditSynopsisUseCase(
      UserModule instance,
      Scheduler postExecutionThread,
      UserRepository repository,
      SynopsisModelMapper mapper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEditSynopsisUseCase(postExecutionThread, repository, mapper));
  }
}
