package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the labels a treasure can be filed under. The labels come as the server sends them; the
 * presenter turns them into models itself.
 */
public class GetLableListUserCase extends UseCase {

    private TreasureRepository mRepository;
    private Mapper mMapper;

    public GetLableListUserCase(Scheduler scheduler, TreasureRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.lables();
    }
}
