/*
 * Runs the combined keyword search through SearchRepository.search and passes its result to the
 * injected mapper. Unlike the per-kind search use cases, it has no paging and does not use
 * mFromId.
 */
package com.peldezo.domain.usecase.search;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Searches every kind of content for the keyword; the mapper gets the whole result.
 */
public class SearchUseCase extends UseCase {

    private SearchRepository mRepository;
    private InfoRepository mInfoRepository;
    private Mapper mMapper;
    private String mKeyword;

    public SearchUseCase(Scheduler scheduler, SearchRepository repository, InfoRepository infoRepository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mInfoRepository = infoRepository;
        mMapper = mapper;
    }

    /**
     * Set before subscribing; the keyword reaches the repository untrimmed.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected Observable buildObservable() {
        // The mapper receives the whole search response in one transform call, not just a data
        // list.
        return mRepository.search(mKeyword).map(searchBean -> mMapper.transform(searchBean));
    }
}
