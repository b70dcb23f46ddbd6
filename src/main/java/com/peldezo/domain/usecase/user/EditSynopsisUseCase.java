/*
 * Sends the new description to the repository and passes each emitted answer through the mapper.
 * Unlike the other profile edits here, it writes nothing to preferences, so the stored user keeps
 * its old description.
 */
package com.peldezo.domain.usecase.user;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Changes the user's short description; the mapper gets the server's answer.
 */
public class EditSynopsisUseCase extends UseCase {

    private UserRepository mRepository;
    private Mapper mMapper;
    private String mSynopsis;

    public EditSynopsisUseCase(Scheduler scheduler, UserRepository repository, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
    }

    public void setSynopsis(String synopsis) {
        mSynopsis = synopsis;
    }

    @Override
    protected Observable buildObservable() {
        // setSynopsis must come first. A null value is handed to the repository as it is.
        return mRepository.editSynopsis(mSynopsis).map(synopsisBean -> mMapper.transform(synopsisBean));
    }
}
