package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.bean.UserTreasureRequest;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through one user's treasures after the id set with setFromId
 * (the first page while it is -1); the mapper gets each whole page. setUserId must come first.
 */
public class GetUserTreasureListUseCase extends UseCase {

    private TreasureRepository mRepository;
    private Mapper mMapper;
    private String mUserId;

    public GetUserTreasureListUseCase(Scheduler scheduler, TreasureRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    protected Observable buildObservable() {
        Observable<UserTreasureRequest> page = mFromId == -1
                ? mRepository.userTreasures(mUserId)
                : mRepository.userTreasuresFrom(mUserId, mFromId);
        return page.map(request -> mMapper.transform(request));
    }
}
