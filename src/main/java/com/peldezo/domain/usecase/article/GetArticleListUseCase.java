/*
 * Builds one feed request per execute from the inherited mFromId and maps every article through
 * the injected Mapper into a DataListBean. Writing the two preference keys is a side effect of the
 * first page only.
 */
package com.peldezo.domain.usecase.article;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Pages through the article feed. The first page (fromId -1) also stores the newest article id as
 * the last one seen, so no new-article notice shows for it.
 */
public class GetArticleListUseCase extends UseCase {

    private ArticleRepository mRepository;
    private ISharedPreferences mPreferences;
    private Mapper mMapper;

    public GetArticleListUseCase(Scheduler scheduler, ArticleRepository repository, ISharedPreferences preferences, Mapper mapper) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        Observable<DataListBean<ArticleBean>> page = mFromId == -1
                ? mRepository.articles()
                : mRepository.articlesFrom(mFromId);
        // Read once at build time. The lambda runs later on the io thread, and this copy ties the
        // preference writes to the page actually requested, even if setFromId changes in the
        // meantime.
        boolean firstPage = mFromId == -1;
        return page.map(dataList -> {
            List<ArticleBean> articles = dataList.getData();
            // An empty or null first page writes nothing, so the stored last-seen id stays as it
            // was. Example: a first page whose top article has id 512 stores the string "512"
            // under EXTRA_LAST_ARTICLE_ID and sets the notice flag to false.
            if (firstPage && !isEmpty(articles)) {
                mPreferences.putString(ArticleBean.EXTRA_LAST_ARTICLE_ID, String.valueOf(articles.get(0).getId()));
                mPreferences.putBoolean(ArticleBean.EXTRA_SHOW_ARTICLE_NOTIF, false);
            }
            return mapList(articles, mMapper);
        });
    }
}
