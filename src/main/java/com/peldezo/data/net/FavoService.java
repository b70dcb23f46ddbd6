/*
 * Declares the api/favo endpoints as a Retrofit interface. For articles, treasures, infos and
 * secondhand items, each offers a list, a list from a given id, a save by POST and a batch delete.
 * Batch deletes take the ids as one caller-built string that fills the path after ids=. The
 * secondhand methods send only the isHlj header, without Accept-Language, and the two treasure
 * lists add a version header.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.TreasureBean;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface FavoService {
    /**
     * The whole articleIds string is substituted as one path value, so the caller decides how the
     * ids are joined.
     */
    @DELETE("api/favo/article/batch/ids={articleIds}")
    Observable<Void> deleteArticles(@Header("Accept-Language") String language,
                                    @Header("isHlj") String isHlj,
                                    @Path("articleIds") String articleIds);

    /**
     * The paths differ in their trailing slash: the article and info lists end in /, the treasure
     * and secondhand lists do not, and Retrofit sends each path as written.
     */
    @GET("api/favo/article/")
    Observable<DataListBean<ArticleBean>> getArticles(@Header("Accept-Language") String language,
                                                      @Header("isHlj") String isHlj);


    @GET("api/favo/article/from/{id}")
    Observable<DataListBean<ArticleBean>> getArticlesFrom(@Header("Accept-Language") String language,
                                                          @Header("isHlj") String isHlj,
                                                          @Path("id") int articleId);

    @POST("api/favo/article/{articleId}")
    Observable<Void> saveArticle(@Header("Accept-Language") String language,
                                 @Header("isHlj") String isHlj,
                                 @Path("articleId") int articleId);

    @DELETE("api/favo/treasure/batch/ids={treasureIds}")
    Observable<Void> deleteTreasures(@Header("Accept-Language") String language,
                                     @Header("isHlj") String isHlj,
                                     @Path("treasureIds") String treasureIds);

    @GET("api/favo/treasure")
    Observable<DataListBean<TreasureBean>> getTreasures(@Header("Accept-Language") String language,
                                                        @Header("isHlj") String isHlj,
                                                        @Header("version") String version);

    @GET("api/favo/treasure/from/{id}")
    Observable<DataListBean<TreasureBean>> getTreasuresFrom(@Header("Accept-Language") String language,
                                                            @Header("isHlj") String isHlj,
                                                            @Header("version") String version,
                                                            @Path("id") int treasureId);

    /**
     * The path slot is named infoId but sits in the treasure route; the argument binds to it by
     * that name.
     */
    @POST("api/favo/treasure/{infoId}")
    Observable<Void> saveTreasure(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Path("infoId") int infoId);


    @DELETE("api/favo/info/batch/ids={infoIds}")
    Observable<Void> deleteInfos(@Header("Accept-Language") String language,
                                 @Header("isHlj") String isHlj,
                                 @Path("infoIds") String infoIds);

    @GET("api/favo/info/")
    Observable<DataListBean<InfoBean>> getInfos(@Header("Accept-Language") String language,
                                                @Header("isHlj") String isHlj);

    @GET("api/favo/info/from/{id}")
    Observable<DataListBean<InfoBean>> getInfosFrom(@Header("Accept-Language") String language,
                                                    @Header("isHlj") String isHlj,
                                                    @Path("id") int infoId);

    @POST("api/favo/info/{infoId}")
    Observable<Void> saveInfo(@Header("Accept-Language") String language,
                              @Header("isHlj") String isHlj,
                              @Path("infoId") int infoId);

    /**
     * The secondhand methods take no language argument, so these declarations set no
     * Accept-Language header.
     */
    @DELETE("api/favo/secondhand/batch/ids={secondhandIds}")
    Observable<Void> deleteSecondhands(@Header("isHlj") String isHlj,
                                       @Path("secondhandIds") String secondhandIds);

    /**
     * List elements are the nested SecondhandBean.SecondhandBeanBean type, not SecondhandBean
     * itself.
     */
    @GET("api/favo/secondhand")
    Observable<DataListBean<SecondhandBean.SecondhandBeanBean>> getSecondhands(@Header("isHlj") String isHlj);

    @GET("api/favo/secondhand/from/{secondhandId}")
    Observable<DataListBean<SecondhandBean.SecondhandBeanBean>> getSecondhandsFrom(@Header("isHlj") String isHlj,
                                                                                   @Path("secondhandId")int secondhandId);

    @POST("api/favo/secondhand/{secondhandId}")
    Observable<Void> saveSecondhand(@Header("isHlj") String isHlj,
                              @Path("secondhandId") int secondhandId);


}
