/*
 * Produces GetUserTreasureListUseCase values on demand. get() takes a Scheduler, a
 * TreasureRepository and a UserTreasureReqModelMapper from their providers and sends them through
 * the static helper to the module. The mapper type differs from the other list factories. The
 * module passes all three directly to the use case without reading its stored id. The helper also
 * accepts ready-made values, and a null result from the module ends in an exception.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.UserTreasureReqModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.GetUserTreasureListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideGetUserTreasureListUseCaseFactory
        implements Factory<GetUserTreasureListUseCase> {
    /**
     * Module whose user-list provider is called; its id field is not used here.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    /**
     * Supplies the user-specific request mapper, the only binding of this type among these
     * factories.
     */
    private final Provider<UserTreasureReqModelMapper> mapperProvider;

    public TreasureModule_ProvideGetUserTreasureListUseCaseFactory(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<UserTreasureReqModelMapper> mapperProvider) {

        this.module = module;

        this.postExecutionThreadProvider = postExecutionThreadProvider;

        this.repositoryProvider = repositoryProvider;

        this.mapperProvider = mapperProvider;
    }

    /**
     * Every call asks all three providers for values and builds the use case through the module;
     * no earlier result is reused by this class.
     */
    @Override
    public GetUserTreasureListUseCase get() {
        return provideGetUserTreasureListUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Static creation route that takes the same arguments as the constructor.
     */
    public static TreasureModule_ProvideGetUserTreasureListUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider,
            Provider<UserTreasureReqModelMapper> mapperProvider) {

        return new TreasureModule_ProvideGetUserTreasureListUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, mapperProvider);
    }

    public static GetUserTreasureListUseCase provideGetUserTreasureListUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository,
            UserTreasureReqModelMapper mapper) {

        // A null from the module is reported as NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(
                instance.provideGetUserTreasureListUseCase(postExecutionThread, repository, mapper));
    }
}
