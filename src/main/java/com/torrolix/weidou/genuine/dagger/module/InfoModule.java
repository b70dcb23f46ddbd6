/*
 * Supplies the info use cases to a Dagger graph. Each provider method takes the graph's shared
 * Scheduler and InfoRepository, adds a mapper where the use case needs one, and builds a new use
 * case. The id passed to the constructor is the module's only state, and only the view and
 * single-item use cases receive it. Because the constructor needs that id, Dagger cannot create
 * this module itself, so the component has to be given an instance before it can build these
 * bindings.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.InfoCarouselModelMapper;
import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.torrolix.weidou.genuine.model.InfoRequestModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.GetInfoAllListUseCase;
import com.peldezo.domain.usecase.info.GetInfoCarouselUseCase;
import com.peldezo.domain.usecase.info.GetInfoListUseCase;
import com.peldezo.domain.usecase.info.GetInfoRequestUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseCase;
import com.peldezo.domain.usecase.info.GetInfoUseNewsCase;
import com.peldezo.domain.usecase.info.ViewInfoUseCase;

import dagger.Provides;

import rx.Scheduler;

/**
 * Dagger module that provides info related use cases.
 */
@dagger.Module
public class InfoModule {
    /**
     * Set only in the constructor and read by two providers. Every ViewInfoUseCase and
     * GetInfoUseCase from one module instance is bound to the same id, so a different id needs a
     * new module.
     */
    private int mId;

    public InfoModule(int id){
        this.mId = id;
    }

    @PerActivity
    @Provides
    GetInfoListUseCase provideInfoUseCase(
            Scheduler postExecutionThread, InfoRepository infoRepository,InfoModelMapper infoModelMapper) {
        return new GetInfoListUseCase(postExecutionThread, infoRepository,infoModelMapper);
    }

    /**
     * Takes no mapper; its only input beyond the shared pair is mId. Modules built with ids 3 and
     * 7 yield view use cases bound to 3 and 7.
     */
    @PerActivity
    @Provides
    ViewInfoUseCase provideViewInfoUseCase(
            Scheduler postExecutionThread, InfoRepository infoRepository) {
        return new ViewInfoUseCase(postExecutionThread, infoRepository,mId);
    }

    /**
     * Passes mId after the mapper, the only provider here that needs both a mapper and the id.
     */
    @PerActivity
    @Provides
    GetInfoUseCase provideGetInfoUseCase(
            Scheduler postExecutionThread, InfoRepository infoRepository,InfoModelMapper infoModelMapper) {
        return new GetInfoUseCase(postExecutionThread, infoRepository,infoModelMapper,mId);
    }

    @PerActivity
    @Provides
    GetInfoUseNewsCase provideGetInfoUseNewsCase(
            Scheduler postExecutionThread, InfoRepository infoRepository,InfoModelMapper infoModelMapper) {
        return new GetInfoUseNewsCase(postExecutionThread, infoRepository,infoModelMapper);
    }

    @PerActivity
    @Provides
    GetInfoAllListUseCase provideInfoAllUseCase(
            Scheduler postExecutionThread, InfoRepository infoRepository,InfoModelMapper infoModelMapper) {
        return new GetInfoAllListUseCase(postExecutionThread, infoRepository,infoModelMapper);
    }

    /**
     * The only binding in this module that needs InfoCarouselModelMapper, so the graph must bind
     * that mapper as well as InfoModelMapper.
     */
    @PerActivity
    @Provides
    GetInfoCarouselUseCase provideInfoCarouselUseCase(
            Scheduler postExecutionThread, InfoRepository infoRepository,InfoCarouselModelMapper infoCarouselModelMapper) {
        return new GetInfoCarouselUseCase(postExecutionThread, infoRepository,infoCarouselModelMapper);
    }

    /**
     * Needs InfoRequestModelMapper, another mapper type the graph must bind for this module to be
     * usable.
     */
    @PerActivity
    @Provides
    GetInfoRequestUseCase provideGetInfoRequestUseCase(
            Scheduler postExecutionThread, InfoRepository infoRepository,InfoRequestModelMapper infoRequestModelMapper) {
        return new GetInfoRequestUseCase(postExecutionThread, infoRepository,infoRequestModelMapper);
    }
}
