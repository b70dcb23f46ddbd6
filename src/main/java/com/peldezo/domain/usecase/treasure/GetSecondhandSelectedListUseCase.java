package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.bean.SecondhandRequest;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the selected secondhand listings after the id set with setFromId
 * (the first page while it is -1); the mapper gets each whole page.
 */
public class GetSecondhandSelectedListUseCase extends UseCase {

    private SecondhandRepository mRepository;
    private Mapper mMapper;

    public GetSecondhandSelectedListUseCase(Scheduler scheduler, SecondhandRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        Observable<SecondhandRequest> page = mFromId == -1
                ? mRepository.secondhandsSelected()
                : mRepository.secondhandsSelectedFrom(mFromId);
        return page.map(request -> mMapper.transform(request));
    }
}
