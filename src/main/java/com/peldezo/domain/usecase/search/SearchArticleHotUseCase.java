/*
 * Fetches hot articles from ArticleRepository and turns each response into models with the
 * inherited mapList helper and the injected mapper. It needs no keyword or paging id.
 */
package com.peldezo.domain.usecase.search;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the hot articles shown when a search finds nothing.
 */
public class SearchArticleHotUseCase extends UseCase {

    private ArticleRepository mRepository;
    private Mapper mMapper;

    public SearchArticleHotUseCase(Scheduler scheduler, ArticleRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        // Only getData() of the response is handed to mapList; every other field of the list bean
        // is dropped here.
        return mRepository.hotArticles().map(dataList -> mapList(dataList.getData(), mMapper));
    }
}
