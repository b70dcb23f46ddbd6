package com.peldezo.domain.usecase.like;

import com.peldezo.domain.repository.LikeRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Toggles the like of the shop on the server, then flips it in the stored user: liked ids are
 * removed, others added. Emits the server's answer.
 */
public class LikeShopUseCase extends UseCase {

    private LikeRepository mRepository;
    private int mId;

    public LikeShopUseCase(Scheduler scheduler, LikeRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.likeShop(mId).flatMap(likeBean -> mRepository.containLikeShopLocal(mId)
                .flatMap(liked -> liked
                        ? mRepository.deleteLikeShopLocal(mId)
                        : mRepository.saveLikeShopLocal(mId))
                .map(ignored -> likeBean));
    }
}
