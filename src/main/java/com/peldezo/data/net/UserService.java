/*
 * Declares the Retrofit endpoints for accounts: WeChat and Facebook sign-in returning a TokenBean,
 * profile reads for the current user and for another user, and edits to avatar, nickname, city,
 * gender, birthday, description and country. It also covers registering and removing a getui id,
 * the last article id, the WeChat access-token exchange and account status. Each method returns an
 * RxJava Observable of the deserialized bean. Paths with a leading slash resolve from the host
 * root, and relative ones resolve under the base URL's path. All of them share the single base URL
 * of whichever Retrofit instance builds this interface.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.PushBean;
import com.peldezo.domain.bean.StatusBean;
import com.peldezo.domain.bean.SynopsisBean;
import com.peldezo.domain.bean.TokenBean;
import com.peldezo.domain.bean.UserBean;
import com.peldezo.domain.bean.WechatAccessTokenBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
 * The sign-in methods send each profile field as a query parameter, and Retrofit omits any that
 * are null. A Facebook login with no email or birthday, for example, simply leaves those
 * parameters out. wechatAccessToken passes appid, secret, code and grant_type the same way, as
 * queries on a relative path.
 */
public interface UserService {

    /**
     * 微信登录
     */
    @POST("api/auth/wechat")
    Observable<TokenBean> loginWechat(@Header("Accept-Language") String language,
                                      @Header("isHlj") String isHlj,
                                      @Header("countryCode") int countryCode,
                                      @Query("accessToken") String accessToken,
                                      @Query("getuiId") String getUiId,
                                      @Query("openId") String openId);

    /**
     * facebook登录
     */
    @POST("api/auth/v2/facebook")
    Observable<TokenBean> loginFacebook(@Header("Accept-Language") String language,
                                        @Header("isHlj") String isHlj,
                                        @Header("countryCode") int countryCode,
                                        @Query("fbId") String fbId,
                                        @Query("name") String name,
                                        @Query("gender") String gender,
                                        @Query("birthday") String birthday,
                                        @Query("hometown") String hometown,
                                        @Query("email") String email,
                                        @Query("img") String img,
                                        @Query("getuiId") String getUiId);

    /**
     * 获取最后一个文章ID
     */
    @GET("yfqinfo/last_article_id")
    Observable<NotifResponseBean> getLastArticleId(@Header("Accept-Language") String language, @Header("isHlj") String isHlj);

    /**
     * 获取当前用户详情
     */
    @GET("api/account/me")
    Observable<MeUserBean> getMeUser(@Header("Accept-Language") String language,
                                     @Header("isHlj") String isHlj);

    /**
     * 获取用户详情
     */
    @GET("api/user/{uuid}")
    Observable<UserBean> getProfile(@Header("Accept-Language") String language,
                                    @Header("isHlj") String isHlj,
                                    @Header("version") String version,
                                    @Path("uuid") String userId);

    /**
     * 更改个人信息 头像
     */
    @Multipart
    @POST("/api/account/me/avatar")
    Observable<UserBean> uploadProfilePicture(@Header("Accept-Language") String language,
                                              @Header("isHlj") String isHlj,
                                              @Part("description") RequestBody description,
                                              @Part MultipartBody.Part file);

    /**
     * Sends tag as a header and everything else as query entries from params. A null map, or a
     * null key or value in it, makes Retrofit throw before any request goes out.
     * deleteUserGetuiTag removes a registration by the getuiId and uuid queries.
     */
    @POST("/api/getui")
    Observable<PushBean> updateGetuiTag(@Header("Accept-Language") String language,
                                        @Header("isHlj") String isHlj,
                                        @Header("countryCode") int countryCode,
                                        @Header("tag") String tag,
                                        @QueryMap Map<String, String> params);

    /**
     * 删除getui
     */
    @DELETE("/api/getui/uuid")
    Observable<PushBean> deleteUserGetuiTag(@Header("Accept-Language") String language,
                                            @Header("isHlj") String isHlj,
                                            @Query("getuiId") String deviceToken,
                                            @Query("uuid") String uuid);

    /**
     * 编辑名字
     */
    @PUT("/api/account/me/nickname/{nickname}")
    Observable<UserBean> editName(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Path("nickname") String name);

    /**
     * City and tagDescription are query values, so any text is accepted and encoded. Nickname,
     * gender and birthday are path segments instead.
     */
    @PUT("/api/account/me/city")
    Observable<UserBean> editCity(@Header("Accept-Language") String language,
                                  @Header("isHlj") String isHlj,
                                  @Query("city") String city);

    /**
     * gender is an int path value, so it is always present and sent as its decimal text: 1 becomes
     * .../gender/1.
     */
    @PUT("/api/account/me/gender/{gender}")
    Observable<UserBean> editGender(@Header("Accept-Language") String language,
                                    @Header("isHlj") String isHlj,
                                    @Path("gender") int gender);

    /**
     * birthday is a String path segment. Retrofit throws if it is null and percent-encodes
     * characters such as a slash, so a date written with slashes arrives as one segment.
     */
    @PUT("/api/account/me/birthday/{birthday}")
    Observable<UserBean> editBirthday(@Header("Accept-Language") String language,
                                      @Header("isHlj") String isHlj,
                                      @Path("birthday") String birthday);

    /**
     * Returns a SynopsisBean, not the UserBean that the other profile edits return.
     */
    @PUT("/api/account/me/tagDescription")
    Observable<SynopsisBean> editSynopsis(@Header("Accept-Language") String language,
                                          @Header("isHlj") String isHlj,
                                          @Query("tagDescription") String synopsis);

    /**
     * 修改国家Code
     */
    @PUT("api/account/me/country/{countryCode}")
    Observable<UserBean> updateCountryCode(@Header("Accept-Language") String language,
                                           @Header("isHlj") String isHlj,
                                           @Path("countryCode") int countryCode);

    /**
     * 获取微信的accessToken
     */
    @GET("access_token")
    Observable<WechatAccessTokenBean> wechatAccessToken(@Header("Accept-Language") String language,
                                                        @Header("isHlj") String isHlj,
                                                        @Query("appid") String appid,
                                                        @Query("secret") String secret,
                                                        @Query("code") String code,
                                                        @Query("grant_type") String grantType);

    /**
     * Reads the v2 account status path and sends countryCode as a header, as the sign-in calls do.
     */
    @GET("api/account/status/v2")
    Observable<StatusBean> getAccountStatus(@Header("Accept-Language") String language,
                                            @Header("isHlj") String isHlj,
                                            @Header("countryCode") int countryCode);
}
