package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the comments of the info item with the module's id, all on the first page.
 */
public class GetInfoCommentUseCase extends GetArticleCommentUseCase {

    public GetInfoCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler, repository, mapper, id);
    }

    @Override
    protected Observable<ArrayList<CommentBean>> comments(int id) {
        return getRepository().getInfoComments(id);
    }
}
