/*
 * Article data for the use cases, each call returning an RxJava 1 Observable.
 * GetArticleListUseCase calls articles() for the first feed page and articlesFrom with the last
 * shown id for later pages, then maps each bean.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.ResponseBean;
import com.peldezo.domain.bean.ShopBean;

import java.util.List;

import rx.Observable;

public interface ArticleRepository {

    Observable<DataListBean<ArticleBean>> articles();

    Observable<DataListBean<ArticleBean>> articlesFrom(int startFrom);

    Observable<ArticleBean> article(int id, String tokens, String did);

    /**
     * The slug lookup; GetArticleUseCase sends its ui value here as shareType.
     */
    Observable<ArticleBean> article(String tokens, String did, String shareType);

    Observable<ResponseBean> view(int id);

    Observable<DataListBean<ArticleBean>> hotArticles();

    Observable<DataListBean<ArticleBean>> UploadPicture(List<String> fileList);

    Observable<ShopBean> shop(int id);
}
