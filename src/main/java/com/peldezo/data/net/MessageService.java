/*
 * Declares the api/notif/v2 endpoints as a Retrofit interface: fetch the message list, mark one
 * message read by id, or mark several read at once.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.MessageBean;
import com.peldezo.domain.bean.ResponseBean;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface MessageService {
    @GET("api/notif/v2")
    Observable<ArrayList<MessageBean>> getMessages(@Header("Accept-Language") String language,
                                                  @Header("isHlj") String isHlj);

    @POST("api/notif/v2/read/{notifId}")
    Observable<ResponseBean> readMessage(@Header("Accept-Language") String language,
                                         @Header("isHlj") String isHlj,
                                         @Path("notifId") int notifId);

    /**
     * All the ids travel in one path segment as a caller-built string, so the caller sets their
     * separator.
     */
    @POST("api/notif/v2/batchRead/{notifIds}")
    Observable<ResponseBean> batchReadMessage(@Header("Accept-Language") String language,
                                              @Header("isHlj") String isHlj,
                                              @Path("notifIds") String notifIds);
}
