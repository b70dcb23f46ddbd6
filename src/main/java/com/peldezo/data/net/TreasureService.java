/*
 * Declares the Retrofit endpoints for treasures and topics: labels, topic contents and the topic
 * list, latest and selected feeds with logged-in variants, detail, a user's history, and
 * publishing, editing and deleting. Feeds page by appending from/{id} to the same path, while
 * topicFrom puts both topicId and the paging id in the path. Detail passes countryCode as a path
 * segment, not a header, and sends powerLevel and uuid as the m and ui queries, which Retrofit
 * drops when null. Publishing sends params as queries with files as parts, and editing is a
 * multipart PUT with each field as its own query.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.JingYanInfoBean;
import com.peldezo.domain.bean.LableRequest;
import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.bean.TreasureRequest;
import com.peldezo.domain.bean.UserTreasureRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 宝贝服务接口
 */

public interface TreasureService {

    /**
     * 宝贝标签
     */
    @GET("api/treasure/labels")
    Observable<LableRequest> lables(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                    @Header("version") String version);

    /**
     * 话题的内容
     */
    @GET("api/topic/v4/{id}")
    Observable<TopicBean> topic(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                @Path("id") int id);

    /**
     * 话题的内容 分页
     */
    @GET("api/topic/v4/{topicId}/treasure/from/{id}")
    Observable<TopicBean> topicFrom(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                    @Path("topicId") int topicId,
                                    @Path("id") int id);

    /**
     * 话题列表
     */
    @GET("api/topic")
    Observable<ArrayList<TopicBean>> topics(@Header("Accept-Language") String language,
                                            @Header("isHlj") String isHlj);

    /**
     * 最新用户发布的宝贝
     */
    @GET("api/treasure/v3/all")
    Observable<TreasureRequest> treasures(@Header("Accept-Language") String language, @Header("isHlj") String isHlj);

    /**
     * 最新用户发布的宝贝 分页
     */
    @GET("api/treasure/v3/all/from/{id}")
    Observable<TreasureRequest> treasuresFrom(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                              @Path("id") int id);

    /**
     * 精选宝贝
     */
    @GET("api/treasure/v3/selected")
    Observable<TreasureRequest> treasuresSelected(@Header("Accept-Language") String language, @Header("isHlj") String isHlj);

    /**
     * 精选宝贝(登录)
     */
    @GET("api/treasure/v3/selectedLogin")
    Observable<TreasureRequest> treasuresSelectedLogin(@Header("Accept-Language") String language, @Header("isHlj") String isHlj);

    /**
     * 精选宝贝 分页(登录)
     */
    @GET("api/treasure/v3/selectedLogin/from/{id}")
    Observable<TreasureRequest> treasuresSelectedFromLogin(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                                           @Path("id") int id);
    /**
     * 精选宝贝 分页
     */
    @GET("api/treasure/v3/selected/from/{id}")
    Observable<TreasureRequest> treasuresSelectedFrom(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                                      @Path("id") int id);

    /**
     * 宝贝详情
     */
    @GET("api/treasure/explainDetailTopic/newImg/{id}/{countryCode}")
    Observable<TreasureBean> treasure(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                      @Path("id") int id,
                                      @Path("countryCode") int countryCode,
                                      @Query("m") String powerLevel,
                                      @Query("ui") String uuid);

    /**
     * 用户的历史宝贝数据
     */
    @GET("api/user/{uuid}/treasureNoType")
    Observable<UserTreasureRequest> userTreasures(@Header("Accept-Language") String language,
                                                  @Header("isHlj") String isHlj,
                                                  @Header("version") String version,
                                                  @Path("uuid") String uuid);

    /**
     * 用户的历史宝贝数据分页
     */
    @GET("api/user/{uuid}/treasureNoType/from/{id}")
    Observable<UserTreasureRequest> userTreasuresFrom(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                                      @Header("version") String version,
                                                      @Path("uuid") String uuid,
                                                      @Path("id") int id);


    /**
     * 发布宝贝
     */
    @Multipart
    @POST("/api/treasure/v3")
    Observable<JingYanInfoBean> postTreasure(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                    @QueryMap Map<String, String> params,
                                    @Part List<MultipartBody.Part> parts);

    /**
     * 宝贝编辑上传接口
     */
    @Multipart
    @PUT("/api/treasure/editTreasureV5/{id}")
    Observable<Void> editTreasure(@Header("Accept-Language") String language, @Header("isHlj") String isHlj,
                                             @Path("id") int id,
                                             @Query("title") String title,
                                             @Query("description") String description,
                                             @Query("labelId") long labelId,
                                             @Query("topicIds") String topicIds,
                                             @Query("brandIds") String brandIds,
                                             @Query("width") String width,
                                             @Query("height") String height,
                                             @Query("secondCountry") int secondCountry,
                                             @Query("city") String city,
                                             @Part List<MultipartBody.Part> parts);


    /**
     * Deletes with an HTTP DELETE on the treasure id, whereas secondhand deletion is a POST. The
     * id is a primitive path value, so it is always present. Publish and edit are the only paths
     * here with a leading slash, so they resolve from the host root. The rest, this one included,
     * resolve under the base URL's path.
     */
    @DELETE("api/treasure/{id}")
    Observable<DeleteMsgBean> delete(@Header("Accept-Language") String language, @Header("isHlj") String isHlj, @Path("id") int id);
}
