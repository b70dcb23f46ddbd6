/*
 * Declares like endpoints for treasures, shops, articles and infos as Retrofit POSTs with no body,
 * each returning an Observable of LikeBean.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.LikeBean;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface LikeService {
    /**
     * The leading slash makes Retrofit resolve these paths from the host root, dropping any path
     * segments of the base URL, unlike the relative paths in the other services.
     */
    @POST("/api/user/like/treasure/{treasureId}")
    Observable<LikeBean> likeTreasure(@Header("Accept-Language") String language,
                                      @Header("isHlj") String isHlj,
                                      @Path("treasureId") int treasureId);

    @POST("/api/user/like/shop/{shopId}")
    Observable<LikeBean> likeShop(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Path("shopId") int shopId);

    @POST("/api/user/like/article/{articleId}")
    Observable<LikeBean> likeArticle(@Header("Accept-Language") String language,
                                     @Header("isHlj") String isHlj,
                                     @Path("articleId") int articleId);

    @POST("/api/user/like/info/{infoId}")
    Observable<LikeBean> likeInfo(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Path("infoId") int infoId);
}
