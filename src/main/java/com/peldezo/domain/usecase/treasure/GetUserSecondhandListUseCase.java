package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.bean.UserSecondhandRequest;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through one user's secondhand listings after the id set with setFromId
 * (the first page while it is -1); the mapper gets each whole page. setUserId must come first.
 */
public class GetUserSecondhandListUseCase extends UseCase {

    private SecondhandRepository mRepository;
    private Mapper mMapper;
    private String mUserId;

    public GetUserSecondhandListUseCase(Scheduler scheduler, SecondhandRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    protected Observable buildObservable() {
        Observable<UserSecondhandRequest> page = mFromId == -1
                ? mRepository.userSecondhands(mUserId)
                : mRepository.userSecondhandsFrom(mUserId, mFromId);
        return page.map(request -> mMapper.transform(request));
    }
}
