/*
 * Declares the Retrofit endpoints for secondhand listings: the latest and selected lists, one
 * listing's detail, the category list, and creating, editing, putting online, taking down and
 * deleting a listing, plus one user's items. Each list pages through a second method that appends
 * from/{id} to the same path, with id as the path segment. All paths are relative, so they resolve
 * under the base URL's path. Each method returns an RxJava Observable of the deserialized bean.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.PublicSecondhandBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.SecondhandGetTypeBean;
import com.peldezo.domain.bean.SecondhandRequest;
import com.peldezo.domain.bean.UserSecondhandRequest;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The plain selected methods and the selectedLogin methods are separate endpoints, and the caller
 * picks which pair to use. The detail call secondhand(id) sends no language or isHlj header, and
 * getTypes sends only isHlj.
 */
public interface SecondhandService {

    //最新用户发布的二手
    @GET("api/secondhand/v3/all")
    Observable<SecondhandRequest> secondhands(@Header("Accept-Language") String language,
                                              @Header("isHlj") String isHlj);

    //最新用户发布的二手分页
    @GET("api/secondhand/v3/all/from/{id}")
    Observable<SecondhandRequest> secondhandsFrom(@Header("Accept-Language") String language,
                                                  @Header("isHlj") String isHlj,
                                                  @Path("id") int id);

    //精选二手
    @GET("api/secondhand/v3/selected")
    Observable<SecondhandRequest> secondhandsSelected(@Header("Accept-Language") String language,
                                                      @Header("isHlj") String isHlj);


    //精选二手(登录)
    @GET("api/secondhand/v3/selectedLogin")
    Observable<SecondhandRequest> secondhandsSelectedLogin(@Header("Accept-Language") String language,
                                                           @Header("isHlj") String isHlj);

    //精选二手分页(登录)
    @GET("api/secondhand/v3/selectedLogin/from/{id}")
    Observable<SecondhandRequest> secondhandsSelectedFromLogin(@Header("Accept-Language") String language,
                                                               @Header("isHlj") String isHlj,
                                                               @Path("id") int id);
    //精选二手分页
    @GET("api/secondhand/v3/selected/from/{id}")
    Observable<SecondhandRequest> secondhandsSelectedFrom(@Header("Accept-Language") String language,
                                                          @Header("isHlj") String isHlj,
                                                          @Path("id") int id);

    //获取二手详情
    @GET("api/secondhand/detail/{id}")
    Observable<SecondhandBean> secondhand(@Path("id") int id);

    /**
     * 获取二手类别
     */
    @GET("api/secondhand/types")
    Observable<SecondhandGetTypeBean> getTypes(@Header("isHlj") String isHlj);

    /**
     * In this multipart create, the text fields from map travel as query parameters and only the
     * parts go in the body. Retrofit rejects a null map or a null key or value in it. A null or
     * empty partList leaves the multipart body with no parts, and OkHttp refuses to build such a
     * body.
     */
    @Multipart
    @POST("api/secondhand/create")
    Observable<PublicSecondhandBean> postSecondhand(@Header("Accept-Language") String language,
                                                    @Header("isHlj") String isHlj,
                                                    @QueryMap Map<String, String> map,
                                                    @Part List<MultipartBody.Part> partList);

    /**
     * Has the same request shape as postSecondhand, on the update path. With the Void type the
     * response body is not converted, so callers learn only success or failure.
     */
    @Multipart
    @POST("api/secondhand/update")
    Observable<Void> editSecondhand(@Header("Accept-Language") String language,
                                         @Header("isHlj") String isHlj,
                                         @QueryMap Map<String, String> map,
                                         @Part List<MultipartBody.Part> partList);

    /**
     * delete and down are both POSTs keyed by the listing id in the path, and both return
     * DeleteMsgBean.
     */
    @POST("api/secondhand/delete/{id}")
    Observable<DeleteMsgBean> delete(@Header("Accept-Language") String language,
                                           @Header("isHlj") String isHlj,
                                           @Path("id") int id);

    /**
     * down shares delete's form exactly and differs only in the path.
     */
    @POST("api/secondhand/down/{id}")
    Observable<DeleteMsgBean> down(@Header("Accept-Language") String language,
                                         @Header("isHlj") String isHlj,
                                         @Path("id") int id);

    /**
     * Uses the same query-map plus parts form as update, with the same limit that the part list
     * must not be empty.
     */
    @Multipart
    @POST("api/secondhand/online")
    Observable<Void> onlineSecondhand(@Header("Accept-Language") String language,
                                         @Header("isHlj") String isHlj,
                                         @QueryMap Map<String, String> map,
                                         @Part List<MultipartBody.Part> partList);


    /**
     * The uuid is a path segment, so Retrofit throws if it is null and URL-encodes it otherwise.
     * The paging variant appends from/{id} after it.
     */
    @GET("api/user/{uuid}/secondhandNoType")
    Observable<UserSecondhandRequest> userSecondhands(@Header("Accept-Language") String language,
                                         @Header("isHlj") String isHlj,
                                         @Path("uuid") String uuid);

    //用户的二手分页
    @GET("api/user/{uuid}/secondhandNoType/from/{id}")
    Observable<UserSecondhandRequest> userSecondhandsFrom(@Header("Accept-Language") String language,
                                              @Header("isHlj") String isHlj,
                                              @Path("uuid") String uuid,
                                              @Path("id") int id);
}
