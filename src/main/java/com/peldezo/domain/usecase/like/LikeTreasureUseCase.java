package com.peldezo.domain.usecase.like;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Toggles the like of the treasure on the server, then flips it in the stored user: liked ids are
 * removed, others added. Emits the server's answer.
 */
public class LikeTreasureUseCase extends UseCase {

    private LikeRepository mRepository;
    private int mId;

    public LikeTreasureUseCase(Scheduler scheduler, LikeRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.likeTreasure(mId).flatMap(likeBean -> mRepository.containLikeTreasureLocal(mId)
                .flatMap(liked -> liked
                        ? mRepository.deleteLikeTreasureLocal(mId)
                        : mRepository.saveLikeTreasureLocal(mId))
                .map(ignored -> likeBean));
    }
}
