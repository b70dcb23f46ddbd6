/*
 * Supplies GetTreasureUseCase instances for injection. get() pulls a Scheduler, a
 * TreasureRepository and a TreasureModelMapper from their providers and passes them with the
 * module to the static helper. The module's provider then adds its stored id, so every use case
 * built through this factory carries the id that the module was constructed with. A null result
 * from the module is rejected in both the instance and the static path.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.GetTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideGetTreasureUseCaseFactory
        implements Factory<GetTreasureUseCase> {
    /**
     * Module whose stored id is passed into each use case; with the no-argument module constructor
     * that id is 0.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Provider of the mapper handed unchanged to the single-treasure use case.
     */
    private final Provider<TreasureModelMapper> mapperProvider;

    public TreasureModule_ProvideGetTreasureUseCaseFactory(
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
     * Dependencies are fetched from their providers each time, and this class does not hold the
     * use case it returns.
     */
    @Override
    public GetTreasureUseCase get() {
        return provideGetTreasureUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Static factory method producing the same object as the constructor.
     */
    public static TreasureModule_ProvideGetTreasureUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureModelMapper> mapperProvider) {

        return new TreasureModule_ProvideGetTreasureUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static GetTreasureUseCase provideGetTreasureUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            TreasureModelMapper mapper) {

        // Throws NullPointerException when the module method returns null.
        return Preconditions.checkNotNullFromProvides(
                instance.provideGetTreasureUseCase(postExecutionThread, repository, mapper));
    }
}
