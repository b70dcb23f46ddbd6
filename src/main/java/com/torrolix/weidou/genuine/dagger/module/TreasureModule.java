/*
 * Declares how the treasure use cases are built for injection. Each provider method takes the
 * shared Scheduler and TreasureRepository, plus a mapper where one is needed, and returns a new
 * use case under the PerActivity scope. The id given to the constructor is stored once. It is then
 * handed only to the single-treasure fetch and delete use cases, so one module instance serves one
 * treasure id for the life of its component.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.LableModelMapper;
import com.torrolix.weidou.genuine.model.TopicModelMapper;
import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.torrolix.weidou.genuine.model.TreasureReqModelMapper;
import com.torrolix.weidou.genuine.model.UserTreasureReqModelMapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.DeleteTreasureUseCase;
import com.peldezo.domain.usecase.treasure.GetLableListUserCase;
import com.peldezo.domain.usecase.treasure.GetTopicUseCase;
import com.peldezo.domain.usecase.treasure.GetTopicsUseCase;
import com.peldezo.domain.usecase.treasure.GetTreasureListUseCase;
import com.peldezo.domain.usecase.treasure.GetTreasureSelectedListUseCase;
import com.peldezo.domain.usecase.treasure.GetTreasureUseCase;
import com.peldezo.domain.usecase.treasure.GetUserTreasureListUseCase;
import com.peldezo.domain.usecase.treasure.PostTreasureUseCase;

import dagger.Module;
import dagger.Provides;

import rx.Scheduler;

@Module
public class TreasureModule{
    /**
     * Id of the treasure that the fetch and delete use cases act on. It stays 0 when the
     * no-argument constructor is used, and nothing in this class changes it after construction.
     */
    private int mId;

    /**
     * Use this constructor when the component must build GetTreasureUseCase or
     * DeleteTreasureUseCase, since only those two read the id.
     */
    public TreasureModule(int id){
        this.mId = id;
    }

    /**
     * Leaves mId at 0, so any fetch or delete use case built from this module receives 0 as its
     * id.
     */
    public TreasureModule(){

    }

    /**
     * PerActivity scope means the component keeps the first instance it builds and reuses it for
     * later injections within that same component.
     */
    @PerActivity
    @Provides
    GetTreasureListUseCase provideGetTreasureListUseCase(
            Scheduler scheduler, TreasureRepository repository, TreasureReqModelMapper mapper){
        return new GetTreasureListUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    GetTreasureSelectedListUseCase provideGetTreasureSelectedListUseCase(
            Scheduler scheduler, TreasureRepository repository, TreasureReqModelMapper mapper){
        return new GetTreasureSelectedListUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    GetTreasureUseCase provideGetTreasureUseCase(
            Scheduler scheduler, TreasureRepository repository, TreasureModelMapper mapper){
        // Unlike the list providers, this one passes the stored mId, which ties the use case to
        // the id fixed when the module was created.
        return new GetTreasureUseCase(scheduler, repository, mapper, mId);
    }

    @PerActivity
    @Provides
    GetTopicUseCase provideGetTopicUseCase(
            Scheduler scheduler, TreasureRepository repository, TreasureModelMapper mapper){
        // The injected TreasureModelMapper is not handed over as is; it is wrapped in a new
        // TopicModelMapper first.
        return new GetTopicUseCase(scheduler, repository, new TopicModelMapper(mapper));
    }

    @PerActivity
    @Provides
    PostTreasureUseCase providePostTreasureUseCase(
            Scheduler scheduler, TreasureRepository repository, TreasureModelMapper mapper){
        return new PostTreasureUseCase(scheduler, repository);
    }

    @PerActivity
    @Provides
    GetUserTreasureListUseCase provideGetUserTreasureListUseCase(
            Scheduler scheduler, TreasureRepository repository, UserTreasureReqModelMapper mapper){
        return new GetUserTreasureListUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    DeleteTreasureUseCase provideDeleteTreasureUseCase(
            Scheduler scheduler, TreasureRepository repository){
        // No mapper is involved here. The stored mId is the only value, besides scheduler and
        // repository, that tells the use case which treasure it works on.
        return new DeleteTreasureUseCase(scheduler, repository, mId);
    }

    @PerActivity
    @Provides
    GetTopicsUseCase provideGetTopicsUseCase(
            Scheduler scheduler, TreasureRepository repository, TreasureModelMapper mapper){
        // Built the same way as the single-topic provider, with a fresh TopicModelMapper wrapped
        // around the injected mapper.
        return new GetTopicsUseCase(scheduler, repository, new TopicModelMapper(mapper));
    }

    @PerActivity
    @Provides
    GetLableListUserCase provideGetLableListUserCase(
            Scheduler scheduler, TreasureRepository repository, TreasureModelMapper mapper){
        // The label list use case receives a LableModelMapper built around the injected
        // TreasureModelMapper.
        return new GetLableListUserCase(scheduler, repository, new LableModelMapper(mapper));
    }



}
