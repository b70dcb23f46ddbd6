package com.peldezo.domain.usecase.like;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Toggles the like of the info on the server, then flips it in the stored user: liked ids are
 * removed, others added. Emits the server's answer.
 */
public class LikeInfoUseCase extends UseCase {

    private LikeRepository mRepository;
    private int mId;

    public LikeInfoUseCase(Scheduler scheduler, LikeRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.likeInfo(mId).flatMap(likeBean -> mRepository.containLikeInfoLocal(mId)
                .flatMap(liked -> liked
                        ? mRepository.deleteLikeInfoLocal(mId)
                        : mRepository.saveLikeInfoLocal(mId))
                .map(ignored -> likeBean));
    }
}
