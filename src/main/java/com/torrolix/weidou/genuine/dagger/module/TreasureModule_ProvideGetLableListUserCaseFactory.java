/*
 * Builds GetLableListUserCase values for injection. get() pulls a Scheduler, a TreasureRepository
 * and a TreasureModelMapper from their providers and passes them through the static helper to
 * TreasureModule, which wraps the mapper in a LableModelMapper. The helper can also be called
 * directly with ready-made values, and it refuses a null result from the module.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.GetLableListUserCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideGetLableListUserCaseFactory
        implements Factory<GetLableListUserCase> {
    /**
     * Module whose provider method does the construction; the label provider reads none of its
     * fields.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Source of the mapper that the module wraps before handing it to the use case.
     */
    private final Provider<TreasureModelMapper> mapperProvider;

    public TreasureModule_ProvideGetLableListUserCaseFactory(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureModelMapper> mapperProvider) {

        this.module = module;

        this.postExecutionThreadProvider = postExecutionThreadProvider;

        this.repositoryProvider = repositoryProvider;

        this.mapperProvider = mapperProvider;
    }

    /**
     * Each provider is asked, left to right, for a value on every call, and none of the results
     * are stored in this class.
     */
    @Override
    public GetLableListUserCase get() {
        return provideGetLableListUserCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Static construction route that yields the same factory as the public constructor.
     */
    public static TreasureModule_ProvideGetLableListUserCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureModelMapper> mapperProvider) {

        return new TreasureModule_ProvideGetLableListUserCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static GetLableListUserCase provideGetLableListUserCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            TreasureModelMapper mapper) {

        // A null from the module method raises NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(
                instance.provideGetLableListUserCase(postExecutionThread, repository, mapper));
    }
}
