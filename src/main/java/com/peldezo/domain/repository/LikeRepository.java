/*
 * Likes for four kinds of item: info, article, treasure and shop. Each kind has a like call that
 * emits a LikeBean, plus three Local calls (save, delete and contain) keyed by the item id.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.LikeBean;
import com.peldezo.domain.bean.MeUserBean;

import rx.Observable;

public interface LikeRepository {

    Observable<LikeBean> likeInfo(int infoId);

    Observable<LikeBean> likeArticle(int articleId);

    Observable<LikeBean> likeTreasure(int treasureId);

    Observable<LikeBean> likeShop(int shopId);

    Observable<Void> saveLikeInfoLocal(int id);

    Observable<Void> saveLikeArticleLocal(int id);

    Observable<Void> saveLikeTreasureLocal(int id);

    Observable<Void> saveLikeShopLocal(int id);

    Observable<Void> deleteLikeInfoLocal(int id);

    Observable<Void> deleteLikeArticleLocal(int id);

    Observable<Void> deleteLikeTreasureLocal(int id);

    Observable<Void> deleteLikeShopLocal(int id);

    Observable<Boolean> containLikeInfoLocal(int id);

    Observable<Boolean> containLikeArticleLocal(int id);

    Observable<Boolean> containLikeTreasureLocal(int id);

    Observable<Boolean> containLikeShopLocal(int id);
}
