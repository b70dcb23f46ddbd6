package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the comments of the secondhand listing with the module's id, all on the first page.
 */
public class GetSecondhandCommentUseCase extends GetArticleCommentUseCase {

    public GetSecondhandCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler, repository, mapper, id);
    }

    @Override
    protected Observable<ArrayList<CommentBean>> comments(int id) {
        return getRepository().getSecondhandComments(id);
    }
}
