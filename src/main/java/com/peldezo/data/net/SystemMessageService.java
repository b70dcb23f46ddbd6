/*
 * Declares the Retrofit endpoints that list, mark read and delete system notifications.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.SystemMessageBean;

import java.util.ArrayList;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The read and delete calls put notifIds into the path as one string, which Retrofit URL-encodes.
 * Delete places it after ids= inside a path segment of a DELETE request. Only getMessages sends
 * countryCode.
 */
public interface SystemMessageService {

    /**
     * 获取系统通知列表
     */
    @GET("api/system-notif")
    Observable<ArrayList<SystemMessageBean>> getMessages(@Header("Accept-Language") String language, @Header("isHlj") String isHlj, @Header("countryCode") int countryCode);

    /**
     * 读取系统通知
     */
    @GET("api/system-notif/read/{notifIds}")
    Observable<NotifResponseBean> readMessageRemote(@Header("Accept-Language") String language, @Header("isHlj") String isHlj, @Path("notifIds") String notifIds);

    /**
     * 删除系统通知
     */
    @DELETE("api/system-notif/batch/ids={notifIds}")
    Observable<NotifResponseBean> deleteMessageRemote(@Header("Accept-Language") String language, @Header("isHlj") String isHlj, @Path("notifIds") String notifIds);

}
