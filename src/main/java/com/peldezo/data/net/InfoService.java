/*
 * Declares the info list, detail, carousel and view endpoints as a Retrofit interface returning
 * RxJava Observables, and every call sends the Accept-Language and isHlj headers. Lists come as a
 * first call plus a from/{id} form. Detail calls come as overloads keyed by an int id or a String
 * slug. Some calls add a countryCode header.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.bean.ResponseBean;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface InfoService {
    /**
     * The optimize lists, the hot list and the carousel carry countryCode; the normal lists below
     * do not.
     */
    @GET("api/v3/info/optimize/v7")
    Observable<DataListBean<InfoBean>> getInfos(@Header("Accept-Language") String language,
                                                @Header("isHlj") String isHlj,
                                                @Header("countryCode") int countryCode);

    @GET("api/v3/info/optimize/v7/from/{id}")
    Observable<DataListBean<InfoBean>> getInfosFrom(@Header("Accept-Language") String language,
                                                    @Header("isHlj") String isHlj,
                                                    @Header("countryCode") int countryCode,
                                                    @Path("id") int id);

    @GET("api/v1/info/hot")
    Observable<DataListBean<InfoBean>> getHotInfos(@Header("Accept-Language") String language,
                                                   @Header("isHlj") String isHlj,
                                                   @Header("countryCode") int countryCode);
    /**
     * The trailing slash is kept as written, so this path differs from api/v2/info/normal without
     * it.
     */
    @GET("api/v2/info/normal/")
    Observable<DataListBean<InfoBean>> getAllInfos(@Header("Accept-Language") String language,
                                                   @Header("isHlj") String isHlj);

    @GET("api/v2/info/normal/from/{id}")
    Observable<DataListBean<InfoBean>> getAllInfosFrom(@Header("Accept-Language") String language,
                                                       @Header("isHlj") String isHlj,
                                                       @Path("id") int id);
    /**
     * The argument cryptUt is sent as the ui query parameter, and Retrofit leaves out m or ui when
     * it is passed as null.
     */
    @GET("api/v2/info/v6/{id}")
    Observable<InfoBean> getInfo(@Header("Accept-Language") String language,
                                 @Header("isHlj") String isHlj,
                                 @Path("id") int id,
                                 @Query("m") String m,
                                 @Query("ui") String cryptUt);

    /**
     * Overload chosen by a String key: the same query fields, on the slug route.
     */
    @GET("api/v2/info/v6/slug/{slug}")
    Observable<InfoBean> getInfo(@Header("Accept-Language") String language,
                                 @Header("isHlj") String isHlj,
                                 @Path("slug") String slug,
                                 @Query("m") String m,
                                 @Query("ui") String cryptUt);

    /**
     * Returns a bare ArrayList rather than the DataListBean wrapper that the lists above use.
     */
    @GET("api/v2/info/carousel")
    Observable<ArrayList<InfoCarouselBean>> getInfoCarousel(@Header("Accept-Language") String language,
                                                            @Header("isHlj") String isHlj,
                                                            @Header("countryCode")int countryCode);

    /**
     * Product detail pair on the Amz route, keyed by id or by slug, with the same m and ui query
     * fields as getInfo.
     */
    @GET("api/v2/info/Amz/{id}")
    Observable<InfoBean> getInfoProduct(@Header("Accept-Language") String language,
                                        @Header("isHlj") String isHlj,
                                        @Path("id") int id,
                                        @Query("m") String m,
                                        @Query("ui") String cryptUt);

    @GET("api/v2/info/Amz/slug/{slug}")
    Observable<InfoBean> getInfoProduct(@Header("Accept-Language") String language,
                                        @Header("isHlj") String isHlj,
                                        @Path("slug") String slug,
                                        @Query("m") String m,
                                        @Query("ui") String cryptUt);

    /**
     * Fetches a single item by id with no m or ui query parameters.
     */
    @GET("api/v3/info/single/{id}")
    Observable<InfoBean> getInfoNews(@Header("Accept-Language")String language,
                                     @Header("isHlj")String isHlj,
                                     @Path("id") int id);

    @POST("api/v1/info/view/{id}")
    Observable<ResponseBean> view(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Path("id") int id);

}
