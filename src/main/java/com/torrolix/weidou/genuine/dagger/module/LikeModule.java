/*
 * Supplies the like use cases to a Dagger graph. Each of the four provider methods pairs the
 * graph's Scheduler and LikeRepository with the id passed to the constructor. Every use case
 * receives that same id: a module built with id 5 yields article, info, shop and treasure use
 * cases all bound to 5. A different target therefore needs a new module.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.like.LikeArticleUseCase;
import com.peldezo.domain.usecase.like.LikeInfoUseCase;
import com.peldezo.domain.usecase.like.LikeShopUseCase;
import com.peldezo.domain.usecase.like.LikeTreasureUseCase;

import dagger.Provides;

import rx.Scheduler;

/**
 * Dagger module that provides like related use cases.
 */
@dagger.Module
public class LikeModule {
    /**
     * Written only by the constructor. Since Dagger cannot construct a module that takes an
     * argument, the component must be handed this instance.
     */
    private int mId;

    public LikeModule(int id){
        mId = id;
    }

    /**
     * The repository parameter is the graph's LikeRepository binding; mId is appended as the last
     * constructor argument.
     */
    @PerActivity
    @Provides
    LikeInfoUseCase provideLikeInfoUseCase(
            Scheduler postExecutionThread, LikeRepository writeRepository) {
        return new LikeInfoUseCase(postExecutionThread, writeRepository,mId);
    }

    @PerActivity
    @Provides
    LikeArticleUseCase provideLikeArticleUseCase(
            Scheduler postExecutionThread, LikeRepository writeRepository) {
        return new LikeArticleUseCase(postExecutionThread, writeRepository,mId);
    }

    @PerActivity
    @Provides
    LikeTreasureUseCase provideLikeTreasureUseCase(
            Scheduler postExecutionThread, LikeRepository writeRepository) {
        return new LikeTreasureUseCase(postExecutionThread, writeRepository,mId);
    }
    /**
     * Built exactly like the other three providers, differing only in the use case type.
     */
    @PerActivity
    @Provides
    LikeShopUseCase provideLikeShopUseCase(
            Scheduler postExecutionThread, LikeRepository writeRepository) {
        return new LikeShopUseCase(postExecutionThread, writeRepository,mId);
    }
}
