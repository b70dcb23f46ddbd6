/*
 * Produces GetTopicUseCase instances on demand. get() collects a Scheduler, a TreasureRepository
 * and a TreasureModelMapper from their providers and hands them to the static helper. The helper
 * calls the module, which wraps the mapper in a TopicModelMapper before building the use case.
 * Callers that already hold the three values can use the helper directly, and any null it gets
 * back from the module is rejected.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.GetTopicUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideGetTopicUseCaseFactory
        implements Factory<GetTopicUseCase> {
    /**
     * Module that owns the topic provider method; its stored id plays no part in this use case.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Mapper source; the value it gives is wrapped by the module, not passed to the use case
     * directly.
     */
    private final Provider<TreasureModelMapper> mapperProvider;

    public TreasureModule_ProvideGetTopicUseCaseFactory(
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
     * New values are requested from all three providers each time; this class does not cache the
     * resulting use case.
     */
    @Override
    public GetTopicUseCase get() {
        return provideGetTopicUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Equivalent to calling the constructor, offered as a static factory method.
     */
    public static TreasureModule_ProvideGetTopicUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<TreasureModelMapper> mapperProvider) {

        return new TreasureModule_ProvideGetTopicUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static GetTopicUseCase provideGetTopicUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            TreasureModelMapper mapper) {

        // Guards the graph against a null from the module by throwing NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                instance.provideGetTopicUseCase(postExecutionThread, repository, mapper));
    }
}
