package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Marks the article as a favourite on the server, then in the stored user.
 */
public class SaveFavoArticleUseCase extends UseCase {

    private FavoRepository mRepository;
    private int mId;

    public SaveFavoArticleUseCase(Scheduler scheduler, FavoRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.saveArticle(mId).flatMap(ignored -> mRepository.saveArticleLocal(mId));
    }
}
