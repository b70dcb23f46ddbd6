/*
 * Holds the lookup state that callers set (id, type, slug and ui) and reads it only when execute
 * builds the request, so a setter takes effect on the next execute.
 */
package com.peldezo.domain.usecase.article;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads one article: type 0 by id, any other type by slug. The ui value is sent as the share
 * type.
 */
public class GetArticleUseCase extends UseCase {

    private ArticleRepository mRepository;
    private Mapper mMapper;
    private int mId;
    private int mType;
    private String mSlug;
    private String mUi;

    public GetArticleUseCase(Scheduler scheduler, ArticleRepository repository, Mapper mapper, int id) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
        mId = id;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setUi(String ui) {
        mUi = ui;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    @Override
    protected Observable buildObservable() {
        // mType starts at 0, so without setType the article is looked up by id. For type 0 the ui
        // value fills the repository's did parameter, and on the slug path it fills shareType.
        // Both paths send the fixed string "AND" as tokens.
        if (mType == 0) {
            return mRepository.article(mId, "AND", mUi).map(articleBean -> mMapper.transform(articleBean));
        } else {
            return mRepository.article(mSlug, "AND", mUi).map(articleBean -> mMapper.transform(articleBean));
        }
    }
}
