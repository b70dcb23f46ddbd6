package com.peldezo.domain.usecase.like;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Toggles the like of the article on the server, then flips it in the stored user: liked ids are
 * removed, others added. Emits the server's answer.
 */
public class LikeArticleUseCase extends UseCase {

    private LikeRepository mRepository;
    private int mId;

    public LikeArticleUseCase(Scheduler scheduler, LikeRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.likeArticle(mId).flatMap(likeBean -> mRepository.containLikeArticleLocal(mId)
                .flatMap(liked -> liked
                        ? mRepository.deleteLikeArticleLocal(mId)
                        : mRepository.saveLikeArticleLocal(mId))
                .map(ignored -> likeBean));
    }
}
