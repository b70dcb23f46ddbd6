/*
 * Declares the article and shop endpoints as a Retrofit interface. Each method's annotations give
 * the HTTP verb, a path relative to the Retrofit base URL, and the header, path and query values,
 * and each method returns an RxJava Observable of the parsed response. Every call sends the
 * caller's Accept-Language and isHlj values as headers.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.ResponseBean;
import com.peldezo.domain.bean.ShopBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleService {
    /**
     * Looks up an article by numeric id; m and ui go in the query string, and Retrofit leaves out
     * either one when it is passed as null.
     */
    @GET("api/discovery/articles/{id}")
    Observable<ArticleBean> getArticle(@Header("Accept-Language") String language,
                                       @Header("isHlj") String isHlj,
                                       @Path("id") int id,
                                       @Query("m") String m,
                                       @Query("ui") String ui);

    /**
     * Overload chosen when the key is a String: the same lookup by slug, on a separate route.
     */
    @GET("api/discovery/article/slug/{slug}")
    Observable<ArticleBean> getArticle(@Header("Accept-Language") String language,
                                       @Header("isHlj") String isHlj,
                                       @Path("slug") String slug,
                                       @Query("m") String m,
                                       @Query("ui") String ui);

    /**
     * countryCode travels as a header, so an int such as 33 is sent as the text 33.
     */
    @GET("api/discovery/v2/articles")
    Observable<DataListBean<ArticleBean>> getArticles(@Header("Accept-Language") String language,
                                                      @Header("isHlj") String isHlj,
                                                      @Header("countryCode") int countryCode);

    /**
     * Same response type as getArticles, with the given id placed in the path after from/.
     */
    @GET("api/discovery/v2/articles/from/{id}")
    Observable<DataListBean<ArticleBean>> getArticlesFrom(@Header("Accept-Language") String language,
                                                          @Header("isHlj") String isHlj,
                                                          @Path("id") int id,
                                                          @Header("countryCode") int countryCode);

    @GET("api/v1/article/hot")
    Observable<DataListBean<ArticleBean>> getHotArticles(@Header("Accept-Language") String language,
                                                         @Header("isHlj") String isHlj);

    @GET("api/discovery/shop/{id}")
    Observable<ShopBean> getShop(@Header("Accept-Language") String language,
                                 @Header("isHlj") String isHlj,
                                 @Path("id") int id);

    /**
     * A POST with no body; only the id in the path names the target.
     */
    @POST("api/discovery/shop/like/{id}")
    Observable<ResponseBean> likeShop(@Header("Accept-Language") String language,
                                      @Header("isHlj") String isHlj,
                                      @Path("id") int id);

    @POST("api/v1/article/view/{id}")
    Observable<ResponseBean> view(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Path("id") int id);

    /**
     * Multipart POST in which each element of files becomes one part of the body, in list order.
     */
    @Multipart
    @POST("api/treasure/uploadImg")
    Observable<DataListBean<ArticleBean>> UploadPicture(@Header("Accept-Language") String language,
                                                        @Header("isHlj") String isHlj,
                                                        @Part List<MultipartBody.Part> files);

}
