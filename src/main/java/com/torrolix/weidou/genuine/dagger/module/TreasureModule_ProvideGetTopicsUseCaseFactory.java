/*
 * Creates GetTopicsUseCase values for injection. A Scheduler, a TreasureRepository and a
 * TreasureModelMapper are drawn from their providers in get() and forwarded to the static helper.
 * The helper asks TreasureModule to build the use case around a new TopicModelMapper that wraps
 * the mapper. The helper also works on its own with values the caller already has, and it never
 * lets a null result through.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.GetTopicsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideGetTopicsUseCaseFactory
        implements Factory<GetTopicsUseCase> {
    /**
     * Module used only for its topics provider method; the stored id is not read on this path.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Supplies the mapper that the module places inside a TopicModelMapper.
     */
    private final Provider<TreasureModelMapper> mapperProvider;

    public TreasureModule_ProvideGetTopicsUseCaseFactory(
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
     * The providers are queried in argument order on each invocation, and nothing from the
     * previous call is reused here.
     */
    @Override
    public GetTopicsUseCase get() {
        return provideGetTopicsUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Static alternative to the constructor that takes the same four arguments.
     */
    public static TreasureModule_ProvideGetTopicsUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureModelMapper> mapperProvider) {

        return new TreasureModule_ProvideGetTopicsUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static GetTopicsUseCase provideGetTopicsUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            TreasureModelMapper mapper) {

        // Throws NullPointerException when the module method hands back null.
        return Preconditions.checkNotNullFromProvides(
                instance.provideGetTopicsUseCase(postExecutionThread, repository, mapper));
    }
}
