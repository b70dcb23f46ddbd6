/*
 * Declares the Retrofit endpoints behind search: hot keyword lists, broad searches against
 * /api/search and /api/v3/search, and narrower searches that fetch one content type and page
 * through it. Each call returns an RxJava Observable of the deserialized bean, and each takes the
 * language and isHlj headers; all but the treasure and secondhand searches also send countryCode.
 * The method without a from argument fetches the first page, and the matching From method fetches
 * later pages by adding a from query parameter to the same path. Every path starts with a slash,
 * so Retrofit resolves it from the host root and not under any path in the base URL.
 */
package com.peldezo.data.net;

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

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

/**
 * searchArticleWithHot and searchInfoWithHot hit the same GET path with the same headers and
 * keyword. They differ only in the bean the response is deserialized into, so the same JSON has to
 * fit both. Retrofit leaves a null String header out of the request, while the primitive
 * countryCode header is always sent as its decimal text. A null keyword drops the query parameter
 * instead of sending an empty one.
 */
public interface SearchService {

    /**
     * 精选搜索
     */
    @GET("/api/search")
    Observable<SearchArticleBean> searchArticleWithHot(@Header("Accept-Language") String language,
                                                       @Header("isHlj") String isHlj,
                                                       @Header("countryCode") int countryCode,
                                                       @Query("keyword") String key);

    /**
     * 精验搜索
     */
    @GET("/api/search")
    Observable<SearchInfoBean> searchInfoWithHot(@Header("Accept-Language") String language,
                                                     @Header("isHlj") String isHlj,
                                                     @Header("countryCode") int countryCode,
                                                     @Query("keyword") String key);

    /**
     * 热门搜索关键字
     */
    @GET("/api/keyword/")
    Observable<ArrayList<KeywordBean>> hotKeywords(@Header("Accept-Language") String language,
                                                   @Header("isHlj") String isHlj,
                                                   @Header("countryCode") int countryCode);

    /**
     * 文章热门搜索关键字
     */
    @GET("/api/keyword/article/")
    Observable<ArrayList<KeywordBean>> glhotKeywords(@Header("Accept-Language") String language,
                                                     @Header("isHlj") String isHlj,
                                                     @Header("countryCode") int countryCode);
    /**
     * 精验搜索   第二批次请求
     */
    @GET("/api/v3/search/info")
    Observable<DataListBean<InfoBean>> searchInfo(@Header("Accept-Language") String language,
                                        @Header("isHlj") String isHlj,
                                        @Header("countryCode") int countryCode,
                                        @Query("keyword") String key);

    /**
     * 精验搜索分页
     */
    @GET("/api/v3/search/info")
    Observable<DataListBean<InfoBean>> searchInfoFrom(@Header("Accept-Language") String language,
                                            @Header("isHlj") String isHlj,
                                            @Header("countryCode") int countryCode,
                                            @Query("from") int from,
                                            @Query("keyword") String key);


    /**
     * 精选搜索第二次请求
     */
    @GET("/api/search/article")
    Observable<DataListBean<ArticleBean>> searchArticle(@Header("Accept-Language") String language,
                                              @Header("isHlj") String isHlj,
                                              @Header("countryCode") int countryCode,
                                              @Query("keyword") String key);

    /**
     * 精选搜索 分页
     */
    @GET("/api/search/article")
    Observable<DataListBean<ArticleBean>> searchArticleFrom(@Header("Accept-Language") String language,
                                                  @Header("isHlj") String isHlj,
                                               @Header("countryCode") int countryCode,
                                               @Query("from") int from,
                                               @Query("keyword") String key);

    /**
     * The treasure and secondhand searches send no countryCode header, unlike the info and article
     * searches. searchTreasure fetches the first page, and searchTreasureFrom passes the offset as
     * a from query on the same path. Because from is a primitive int it is always sent, even when
     * it is 0.
     */
    @GET("/api/search/treasure")
    Observable<DataListBean<TreasureBean>> searchTreasure(@Header("Accept-Language") String language,
                                                          @Header("isHlj") String isHlj,
                                                          @Query("keyword") String key);
    /**
     * 宝贝搜索分页
     */
    @GET("/api/search/treasure")
    Observable<DataListBean<TreasureBean>> searchTreasureFrom(@Header("Accept-Language") String language,
                                            @Header("isHlj") String isHlj,
                                            @Query("from") int from,
                                            @Query("keyword") String key);

    /**
     * 二手搜索第二次请求
     */
    @GET("/api/search/secondhand")
    Observable<DataListBean<SecondhandBean>> searchSecondhand(@Header("Accept-Language") String language,
                                                @Header("isHlj") String isHlj, @Query("keyword") String key);
    /**
     * 二手搜索 分页
     */
    @GET("/api/search/secondhand")
    Observable<DataListBean<SecondhandBean>> searchSecondhandFrom(@Header("Accept-Language") String language,
                                                @Header("isHlj") String isHlj,
                                                @Query("from") int from, @Query("keyword") String key);


    /**
     * Calls the v3 combined search with the same four inputs as the /api/search methods and
     * returns one SearchBean. It is a separate endpoint from searchInfo, which targets
     * /api/v3/search/info.
     */
    @GET("/api/v3/search")
    Observable<SearchBean> search(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Header("countryCode") int countryCode,
                                  @Query("keyword") String key);

}
