/*
 * Fetches another user's profile by the id set beforehand and maps each result. Nothing is cached
 * or written to preferences.
 */
package com.peldezo.domain.usecase.user;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads another user's public profile. setId must come first.
 */
public class GetProfileUseCase extends UseCase {

    private UserRepository mRepository;
    private Mapper mMapper;
    private String mId;

    public GetProfileUseCase(Scheduler scheduler, UserRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        // mId is read when buildObservable runs, and a null id goes to the repository as it is.
        return mRepository.getProfile(mId).map(userBean -> mMapper.transform(userBean));
    }
}
