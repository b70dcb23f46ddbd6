/*
 * Supplies GetTreasureListUseCase instances when asked. get() gathers a Scheduler, a
 * TreasureRepository and a TreasureReqModelMapper from their providers and hands them to the
 * static helper, which delegates to the module's list provider. On this path the mapper reaches
 * the use case unchanged, and no id is involved. Code holding the values can call the helper
 * directly, and a null returned by the module is turned into an exception instead of a result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureReqModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.GetTreasureListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideGetTreasureListUseCaseFactory
        implements Factory<GetTreasureListUseCase> {
    /**
     * Module whose list provider is invoked; the list path never reads its id field.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Provider of the request mapper, which is passed straight through to the use case.
     */
    private final Provider<TreasureReqModelMapper> mapperProvider;

    public TreasureModule_ProvideGetTreasureListUseCaseFactory(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureReqModelMapper> mapperProvider) {

        this.module = module;

        this.postExecutionThreadProvider = postExecutionThreadProvider;

        this.repositoryProvider = repositoryProvider;

        this.mapperProvider = mapperProvider;
    }

    /**
     * All three providers are asked for a value on every call, so this class keeps no use case
     * between calls.
     */
    @Override
    public GetTreasureListUseCase get() {
        return provideGetTreasureListUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Static way to obtain the factory, matching the public constructor argument for argument.
     */
    public static TreasureModule_ProvideGetTreasureListUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureReqModelMapper> mapperProvider) {

        return new TreasureModule_ProvideGetTreasureListUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static GetTreasureListUseCase provideGetTreasureListUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            TreasureReqModelMapper mapper) {

        // If the module returns null, NullPointerException is thrown at this point rather than
        // later at the injection site.
        return Preconditions.checkNotNullFromProvides(
                instance.provideGetTreasureListUseCase(postExecutionThread, repository, mapper));
    }
}
