/*
 * Keyword search over articles, info items, treasures and secondhand listings. search returns one
 * combined SearchBean, and the WithHot calls return an article or info result in their own bean
 * types. Each per-kind search has a From variant that takes a start value for the next page. The
 * two keyword calls take no argument and return lists of KeywordBean.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.KeywordBean;
import com.peldezo.domain.bean.SearchArticleBean;
import com.peldezo.domain.bean.SearchBean;
import com.peldezo.domain.bean.SearchInfoBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.TreasureBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface SearchRepository {

    Observable<SearchBean> search(String keyword);

    Observable<SearchArticleBean> searchArticleWithHot(String keyword);

    Observable<SearchInfoBean> searchInfoWithHot(String keyword);

    Observable<DataListBean<InfoBean>> searchInfo(String keyword);

    Observable<DataListBean<InfoBean>> searchInfoFrom(String keyword, int start);

    Observable<DataListBean<ArticleBean>> searchArticle(String keyword);

    Observable<DataListBean<ArticleBean>> searchArticleFrom(String keyword, int start);

    Observable<DataListBean<TreasureBean>> searchTreasure(String keyword);

    Observable<DataListBean<TreasureBean>> searchTreasureFrom(String keyword, int start);

    /**
     * Results here are SecondhandBean, not the nested SecondhandBeanBean that FavoRepository uses.
     */
    Observable<DataListBean<SecondhandBean>> searchSecondhand(String keyword);

    Observable<DataListBean<SecondhandBean>> searchSecondhandFrom(String keyword, int start);

    Observable<ArrayList<KeywordBean>> hotKeywords();

    Observable<ArrayList<KeywordBean>> glhotKeywords();
}
