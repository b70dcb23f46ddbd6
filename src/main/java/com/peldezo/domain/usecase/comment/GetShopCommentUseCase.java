package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the comments of one shop. The server sends them all at once, so the first page holds
 * them all and a later page is empty.
 */
public class GetShopCommentUseCase extends UseCase {

    private CommentRepository mRepository;
    private Mapper mMapper;
    private int mId;

    public GetShopCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        if (mFromId != -1) {
            return Observable.just(new DataListBean<>(new ArrayList<>()));
        }
        return mRepository.getShopComments(mId).map(comments -> {
            if (!isEmpty(comments)) {
                mFromId = last(comments).getId();
            }
            return mapList(comments, mMapper);
        });
    }
}
