/*
 * Fetches the secondhand type list from SecondhandRepository and hands it to the injected mapper.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the choices a secondhand post offers; the mapper gets them all.
 */
public class GetTypeSecondhandUseCase extends UseCase {

    private SecondhandRepository mRepository;
    private Mapper mMapper;

    public GetTypeSecondhandUseCase(Scheduler scheduler, SecondhandRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        // The mapper gets the whole list in a single transform call, not one call per type.
        return mRepository.getTypeList().map(types -> mMapper.transform(types));
    }
}
