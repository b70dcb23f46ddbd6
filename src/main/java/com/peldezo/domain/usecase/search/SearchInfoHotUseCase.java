/*
 * Fetches hot infos from InfoRepository and converts the data list of each response into models
 * with the inherited mapList and the injected mapper. No keyword or paging state is used.
 */
package com.peldezo.domain.usecase.search;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the hot infos shown when a search finds nothing.
 */
public class SearchInfoHotUseCase extends UseCase {

    private InfoRepository mRepository;
    private Mapper mMapper;

    public SearchInfoHotUseCase(Scheduler scheduler, InfoRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        // Only getData() is mapped; every other field of the response is discarded.
        return mRepository.hotInfos().map(dataList -> mapList(dataList.getData(), mMapper));
    }
}
