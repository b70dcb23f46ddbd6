/*
 * Builds GetTreasureSelectedListUseCase values on request. get() draws a Scheduler, a
 * TreasureRepository and a TreasureReqModelMapper from their providers and forwards them to the
 * static helper. The helper calls the module's selected-list provider, which passes all three
 * straight to the use case with no id. The helper may be used on its own with values already at
 * hand, and it converts a null result from the module into an exception.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureReqModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.GetTreasureSelectedListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideGetTreasureSelectedListUseCaseFactory
        implements Factory<GetTreasureSelectedListUseCase> {
    /**
     * Module supplying the selected-list provider method; its id is not read on this path.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Source of the same request mapper type that the plain list use case gets, handed to the use
     * case unwrapped.
     */
    private final Provider<TreasureReqModelMapper> mapperProvider;

    public TreasureModule_ProvideGetTreasureSelectedListUseCaseFactory(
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
     * Each provider is queried anew for every call, in the order the helper's parameters expect;
     * this class stores nothing between calls.
     */
    @Override
    public GetTreasureSelectedListUseCase get() {
        return provideGetTreasureSelectedListUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Static entry point equivalent to the public constructor.
     */
    public static TreasureModule_ProvideGetTreasureSelectedListUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureReqModelMapper> mapperProvider) {

        return new TreasureModule_ProvideGetTreasureSelectedListUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static GetTreasureSelectedListUseCase provideGetTreasureSelectedListUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            TreasureReqModelMapper mapper) {

        // NullPointerException is raised here if the module method yields null, so callers never
        // receive a null use case.
        return Preconditions.checkNotNullFromProvides(
                instance.provideGetTreasureSelectedListUseCase(postExecutionThread, repository, mapper));
    }
}
