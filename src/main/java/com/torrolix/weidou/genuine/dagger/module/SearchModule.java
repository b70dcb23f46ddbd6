/*
 * Supplies Dagger with the search screen's use cases, each built by a provides method from a
 * Scheduler plus either a repository and a model mapper or the ISharedPreferences store. Every
 * method carries the PerActivity scope, so a component with that scope reuses one instance of each
 * use case instead of building a new object for every injection. The keyword, info, article,
 * treasure and secondhand lookups take data from repositories and convert it with a mapper. The
 * three history use cases only read or write preferences. The factory classes in this package call
 * these methods when a use case is requested.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.torrolix.weidou.genuine.model.SearchModelMapper;
import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.AddHistoryUseCase;
import com.peldezo.domain.usecase.search.GetHistoryUseCase;
import com.peldezo.domain.usecase.search.RemoveHistoryUseCase;
import com.peldezo.domain.usecase.search.SearchArticleHotUseCase;
import com.peldezo.domain.usecase.search.SearchArticleUseCase;
import com.peldezo.domain.usecase.search.SearchInfoHotUseCase;
import com.peldezo.domain.usecase.search.SearchInfoUseCase;
import com.peldezo.domain.usecase.search.SearchSecondhandUseCase;
import com.peldezo.domain.usecase.search.SearchTreasureUseCase;
import com.peldezo.domain.usecase.search.SearchUseCase;

import dagger.Module;
import dagger.Provides;

import rx.Scheduler;

@Module
public class SearchModule {

    /**
     * PerActivity ties each result to the scoped component, so a second injection within that
     * scope receives the same SearchUseCase rather than a new one.
     */
    @PerActivity
    @Provides
    SearchUseCase provideSearchUseCase(Scheduler scheduler,
                                       SearchRepository repository,
                                       InfoRepository infoRepository,
                                       SearchModelMapper mapper) {
        // This is the only use case here that needs two repositories: SearchRepository for the
        // query and InfoRepository alongside it, both mapped through SearchModelMapper.
        return new SearchUseCase(scheduler, repository, infoRepository, mapper);
    }

    @PerActivity
    @Provides
    SearchInfoHotUseCase provideSearchInfoHotUsecase(Scheduler scheduler,
                                                     InfoRepository repository,
                                                     InfoModelMapper mapper) {
        // The hot-info lookup reads from InfoRepository rather than SearchRepository, so it
        // depends on the info data source and not on the search one.
        return new SearchInfoHotUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    SearchArticleHotUseCase provideSearchArticleHotUsecase(Scheduler scheduler,
                                                           ArticleRepository repository,
                                                           ArticleModelMapper mapper) {
        // The hot-article lookup likewise uses ArticleRepository instead of SearchRepository and
        // converts results with ArticleModelMapper.
        return new SearchArticleHotUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    SearchInfoUseCase provideSearchInfoUseCase(Scheduler scheduler,
                                               SearchRepository repository,
                                               InfoModelMapper mapper) {
        // Info and article searches share SearchRepository but take different mappers, so each
        // returns its own model type.
        return new SearchInfoUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    SearchArticleUseCase provideSearchArticleUseCase(Scheduler scheduler,
                                                     SearchRepository repository,
                                                     ArticleModelMapper mapper) {
        return new SearchArticleUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    SearchTreasureUseCase provideSearchTreasureUseCase(Scheduler scheduler,
                                                       SearchRepository repository,
                                                       TreasureModelMapper mapper) {
        // Treasure and secondhand searches both take TreasureModelMapper, so a change to that
        // mapper affects both result lists.
        return new SearchTreasureUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    SearchSecondhandUseCase provideSearchSecondhandUseCase(Scheduler scheduler,
                                                           SearchRepository repository,
                                                           TreasureModelMapper mapper) {
        // Built from the same three kinds of dependency as the treasure search; only the use case
        // class differs.
        return new SearchSecondhandUseCase(scheduler, repository, mapper);
    }

    @PerActivity
    @Provides
    GetHistoryUseCase provideGetHistoryUseCase(Scheduler scheduler,
                                               ISharedPreferences preferences) {
        // The history use cases take no repository or mapper; their state lives entirely in
        // ISharedPreferences.
        return new GetHistoryUseCase(scheduler, preferences);
    }

    @PerActivity
    @Provides
    AddHistoryUseCase provideAddHistoryUseCase(Scheduler scheduler,
                                               ISharedPreferences preferences) {
        // Shares the preferences binding with the read and remove use cases, so an entry written
        // here is what GetHistoryUseCase reads back.
        return new AddHistoryUseCase(scheduler, preferences);
    }

    @PerActivity
    @Provides
    RemoveHistoryUseCase provideRemoveHistoryUseCase(Scheduler scheduler,
                                                     ISharedPreferences preferences) {
        // Takes the same scheduler and preferences as the other two history use cases, which keeps
        // removal working on the same stored history.
        return new RemoveHistoryUseCase(scheduler, preferences);
    }
}
