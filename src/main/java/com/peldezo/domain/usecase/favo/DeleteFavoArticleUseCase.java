/*
 * Chains a server delete of one article id with its local removal from the stored user, which runs
 * only after the server step.
 */
package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.Collections;

import rx.Observable;
import rx.Scheduler;

/**
 * Removes the article from the favourites on the server, then from the stored user.
 */
public class DeleteFavoArticleUseCase extends UseCase {

    private FavoRepository mRepository;
    private int mId;

    public DeleteFavoArticleUseCase(Scheduler scheduler, FavoRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        // defaultIfEmpty(null) makes an empty server completion emit one null, so flatMap still
        // runs the local delete; a server error skips it.
        return mRepository.deleteArticles(Collections.singleton(String.valueOf(mId)))
                .defaultIfEmpty(null)
                .flatMap(ignored -> mRepository.deleteArticleLocal(mId));
    }
}
