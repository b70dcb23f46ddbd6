/*
 * Searches treasures by keyword through SearchRepository, one page per subscription. mFromId from
 * UseCase picks the first or a later page, and each page's data list is converted with mapList and
 * the injected mapper.
 */
package com.peldezo.domain.usecase.search;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the treasures found for the keyword after the id set with setFromId (the first
 * page while it is -1).
 */
public class SearchTreasureUseCase extends UseCase {

    private SearchRepository mRepository;
    private Mapper mMapper;
    private String mKeyword;

    public SearchTreasureUseCase(Scheduler scheduler, SearchRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    /**
     * Needs to be called before subscribing; the value is forwarded untrimmed to both repository
     * calls.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected Observable buildObservable() {
        // With mFromId -1 the first page is requested; otherwise it is the id to continue after,
        // e.g. 45 calls searchTreasureFrom(keyword, 45).
        Observable<DataListBean<TreasureBean>> page = mFromId == -1
                ? mRepository.searchTreasure(mKeyword)
                : mRepository.searchTreasureFrom(mKeyword, mFromId);
        // mapList sees just the page's data list; the rest of DataListBean is discarded.
        return page.map(dataList -> mapList(dataList.getData(), mMapper));
    }
}
