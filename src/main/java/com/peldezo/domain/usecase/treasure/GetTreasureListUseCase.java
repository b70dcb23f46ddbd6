package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.bean.TreasureRequest;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through all treasures after the id set with setFromId
 * (the first page while it is -1); the mapper gets each whole page.
 */
public class GetTreasureListUseCase extends UseCase {

    private TreasureRepository mRepository;
    private Mapper mMapper;

    public GetTreasureListUseCase(Scheduler scheduler, TreasureRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        Observable<TreasureRequest> page = mFromId == -1
                ? mRepository.treasures()
                : mRepository.treasuresFrom(mFromId);
        return page.map(request -> mMapper.transform(request));
    }
}
