/*
 * Declares how the favorites use cases are built for dependency injection: each provides method
 * receives a Scheduler and a FavoRepository, plus an ArticleRepository or InfoRepository and a
 * FavoModelMapper for the article and info list readers, and constructs one use case. The save and
 * delete providers, except the combined delete, also pass the int given to the module's
 * constructor, so one module instance fixes that value for every such use case it produces.
 * Factory classes in the same package call these package-private methods to obtain the instances.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.FavoModelMapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoArticleUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoAndArticleAndTreasureUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoSecondhandUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoTreasureUseCase;
import com.peldezo.domain.usecase.favo.GetFavoArticleListUseCase;
import com.peldezo.domain.usecase.favo.GetFavoInfoListUseCase;
import com.peldezo.domain.usecase.favo.GetFavoSecondhandListUseCase;
import com.peldezo.domain.usecase.favo.GetFavoTreasureListUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoArticleUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoSecondhandUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoTreasureUseCase;

import dagger.Provides;

import rx.Scheduler;

/**
 * Needs an int at construction, so it cannot be created without arguments.
 */
@dagger.Module
public class FavoModule {

   /**
    * Set only by the constructor and never changed; read by the single-item save and delete
    * providers.
    */
   private int mId;

    /**
     * Whatever value is passed here, including zero or a negative number, is handed on unchecked.
     */
    public FavoModule(int mId) {
        this.mId = mId;
    }


   @PerActivity
   @Provides
   GetFavoArticleListUseCase provideGetFavoArticleListUseCase(Scheduler scheduler,FavoRepository favoRepository,
                                                              ArticleRepository articleRepository, FavoModelMapper mapper) {
       return new GetFavoArticleListUseCase(scheduler,favoRepository,articleRepository,mapper);
   }

   /**
    * Same shape as the article list provider, with InfoRepository in place of ArticleRepository.
    */
   @PerActivity
   @Provides
   GetFavoInfoListUseCase provideGetFavoInfoListUseCase(Scheduler scheduler,FavoRepository favoRepository,
                                                        InfoRepository infoRepository, FavoModelMapper mapper) {
       return new GetFavoInfoListUseCase(scheduler,favoRepository,infoRepository,mapper);
   }

   /**
    * Treasure and secondhand list readers need only FavoRepository and the mapper, no item
    * repository.
    */
   @PerActivity
   @Provides
   GetFavoTreasureListUseCase provideGetFavoTreasureListUseCase(Scheduler scheduler,FavoRepository favoRepository,
                                                                FavoModelMapper mapper) {
       return new GetFavoTreasureListUseCase(scheduler,favoRepository,mapper);
   }

   @PerActivity
   @Provides
   GetFavoSecondhandListUseCase provideGetFavoSecondhandListUseCase(Scheduler scheduler,FavoRepository favoRepository,
                                                                    FavoModelMapper mapper) {
       return new GetFavoSecondhandListUseCase(scheduler,favoRepository,mapper);
   }


   /**
    * mId is read when this runs, so the use case gets the value the module was constructed with.
    */
   @PerActivity
   @Provides
   SaveFavoInfoUseCase provideSaveFavoInfoUseCase(Scheduler scheduler, FavoRepository favoRepository) {
       return new SaveFavoInfoUseCase(scheduler,favoRepository,mId);
   }

    @PerActivity
    @Provides
    DeleteFavoInfoUseCase provideDeleteFavoInfoUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new DeleteFavoInfoUseCase(scheduler,favoRepository,mId);
    }

    @PerActivity
    @Provides
    SaveFavoArticleUseCase provideSaveFavoArticleUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new SaveFavoArticleUseCase(scheduler,favoRepository,mId);
    }

    @PerActivity
    @Provides
    DeleteFavoArticleUseCase provideDeleteFavoArticleUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new DeleteFavoArticleUseCase(scheduler,favoRepository,mId);
    }

    @PerActivity
    @Provides
    SaveFavoTreasureUseCase provideSaveFavoTreasureUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new SaveFavoTreasureUseCase(scheduler,favoRepository,mId);
    }

    @PerActivity
    @Provides
    SaveFavoSecondhandUseCase provideSaveFavoSecondhandUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new SaveFavoSecondhandUseCase(scheduler,favoRepository,mId);
    }

    @PerActivity
    @Provides
    DeleteFavoTreasureUseCase provideDeleteFavoTreasureUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new DeleteFavoTreasureUseCase(scheduler,favoRepository,mId);
    }

    @PerActivity
    @Provides
    DeleteFavoSecondhandUseCase provideDeleteFavoSecondhandUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new DeleteFavoSecondhandUseCase(scheduler,favoRepository,mId);
    }

    /**
     * The only save or delete provider that does not receive mId.
     */
    @PerActivity
    @Provides
    DeleteFavoInfoAndArticleAndTreasureUseCase provideDeleteFavoInfoAndArticleAndTreasureUseCase(Scheduler scheduler, FavoRepository favoRepository) {
        return new DeleteFavoInfoAndArticleAndTreasureUseCase(scheduler,favoRepository);
    }
}
