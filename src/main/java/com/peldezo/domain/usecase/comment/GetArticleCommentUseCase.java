package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the comments of the article with the module's id. The server sends them all at once, so
 * the first page holds them all and a later page is empty. Subclasses load the comments of other
 * kinds of item through comments().
 */
public class GetArticleCommentUseCase extends UseCase {

    private CommentRepository mRepository;
    private Mapper mMapper;
    private int mId;

    public GetArticleCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
        mId = id;
    }

    protected CommentRepository getRepository() {
        return mRepository;
    }

    protected Observable<ArrayList<CommentBean>> comments(int id) {
        return mRepository.getArticleComments(id);
    }

    @Override
    protected Observable buildObservable() {
        if (mFromId != -1) {
            return Observable.just(new DataListBean<>(new ArrayList<>()));
        }
        return comments(mId).map(comments -> mapList(comments, mMapper));
    }
}
