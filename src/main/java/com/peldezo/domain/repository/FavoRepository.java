/*
 * Favorites for four kinds of item: articles, info items, treasures and secondhand listings. Each
 * kind has a first page, a From variant that takes a start value for the next page, a server save,
 * a local save and a local delete, and a bulk delete that takes ids as strings. Only articles and
 * info items have a contain check.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.TreasureBean;

import java.util.Set;

import rx.Observable;

public interface FavoRepository {

    Observable<DataListBean<ArticleBean>> articles();

    Observable<DataListBean<ArticleBean>> articlesFrom(int startFrom);

    Observable<Void> saveArticle(int articleId);

    Observable<Void> saveArticleLocal(int articleId);

    Observable<Boolean> containArticle(int articleId);

    Observable<Void> deleteArticleLocal(int articleId);

    /**
     * Takes a Set, so an id given twice is sent only once.
     */
    Observable<Void> deleteArticles(Set<String> articleIds);

    Observable<DataListBean<InfoBean>> infos();

    Observable<DataListBean<InfoBean>> infosFrom(int startFrom);

    Observable<Void> saveInfo(int infoId);

    Observable<Void> saveInfoLocal(int infoId);

    Observable<Boolean> containInfo(int infoId);

    Observable<Void> deleteInfoLocal(int infoId);

    Observable<Void> deleteInfos(Set<String> infoIds);

    Observable<DataListBean<TreasureBean>> treasures();

    Observable<DataListBean<TreasureBean>> treasuresFrom(int startFrom);

    Observable<Void> saveTreasureLocal(int treasureId);

    Observable<Void> deleteTreasureLocal(int treasureId);

    Observable<Void> saveTreasure(int treasureId);

    Observable<Void> deleteTreasures(Set<String> treasureIds);

    /**
     * Secondhand favorites use the nested SecondhandBeanBean type, while the search results in
     * SearchRepository use SecondhandBean.
     */
    Observable<DataListBean<SecondhandBean.SecondhandBeanBean>> secondhands();

    Observable<DataListBean<SecondhandBean.SecondhandBeanBean>> secondhandsFrom(int startFrom);

    Observable<Void> saveSecondhandLocal(int secondhandId);

    Observable<Void> deleteSecondhandLocal(int secondhandId);

    Observable<Void> saveSecondhand(int secondhandId);

    Observable<Void> deleteSecondhands(Set<String> secondhandIds);
}
