/*
 * Creates PostTreasureUseCase values when requested. get() gathers a Scheduler, a
 * TreasureRepository and a TreasureModelMapper from their providers and passes them, with the
 * module, to the static helper. The helper calls the module's post provider and rejects a null
 * result. The helper can also be called on its own when the caller already holds these three
 * values.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.PostTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvidePostTreasureUseCaseFactory
        implements Factory<PostTreasureUseCase> {
    /**
     * Module whose post provider builds the use case; its stored id is not read on this path.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Provider of the TreasureModelMapper that is passed to the module's post provider.
     */
    private final Provider<TreasureModelMapper> mapperProvider;

    public TreasureModule_ProvidePostTreasureUseCaseFactory(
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
     * Each provider is consulted anew on every call, so this class keeps no use case between
     * calls.
     */
    @Override
    public PostTreasureUseCase get() {
        return providePostTreasureUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Static counterpart to the constructor, taking the module and the three providers.
     */
    public static TreasureModule_ProvidePostTreasureUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureModelMapper> mapperProvider) {

        return new TreasureModule_ProvidePostTreasureUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static PostTreasureUseCase providePostTreasureUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            TreasureModelMapper mapper) {

        // Throws NullPointerException if the module method returns null, instead of passing the
        // null on to the code being injected.
        return Preconditions.checkNotNullFromProvides(
                instance.providePostTreasureUseCase(postExecutionThread, repository, mapper));
    }
}
