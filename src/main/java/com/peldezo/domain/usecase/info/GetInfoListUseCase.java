/*
 * Chooses the first or a later page by the inherited mFromId, then unwraps the page with getData()
 * and maps its items with the inherited mapList.
 */
package com.peldezo.domain.usecase.info;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the country's info feed after the id set with setFromId (the first
 * page while it is -1).
 */
public class GetInfoListUseCase extends UseCase {

    private InfoRepository mRepository;
    private Mapper mMapper;

    public GetInfoListUseCase(Scheduler scheduler, InfoRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        // -1 selects infos(); any other value is passed through as the starting id, e.g. 120 calls
        // infosFrom(120).
        Observable<DataListBean<InfoBean>> page = mFromId == -1
                ? mRepository.infos()
                : mRepository.infosFrom(mFromId);
        return page.map(dataList -> mapList(dataList.getData(), mMapper));
    }
}
