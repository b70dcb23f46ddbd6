/*
 * Declares the Retrofit service interfaces for the app's HTTP endpoints, with one nested interface
 * per feature area such as home feed, ads, deals, post details, search, favorites, user accounts
 * and sharing. Each method only describes a request, and Retrofit resolves every relative path
 * against its base URL when it builds an implementation from the interface. All methods return
 * Call<ResponseBody>, so the body comes back unparsed and the caller must execute or enqueue the
 * call and decode the JSON itself. Nearly every request carries an Accept-Language header and a
 * fixed os=Android query parameter, and annotated arguments supply the variable values.
 */
package com.torrolix.weidou.network;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Serves only as a container for the nested interfaces and has no fields or methods of its own.
 */
public class WeidouAPI {

    /* Begin of Retrofit Interfaces*/

    public interface GetNonce_Interface {
        @GET("?json=get_nonce&os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Query("controller") String controller, @Query("method")String method);
    }

    /**
     * getCall and getAuthorCall target the same get_index endpoint with v=2, and the author
     * variant differs only by adding an author_id query parameter.
     */
    public interface GetHomeRequest_Interface {
        @GET("get_index?v=2&os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Query("page") String page);

        @GET("get_index?v=2&os=Android")
        Call<ResponseBody> getAuthorCall(@Header("Accept-Language")String language, @Query("author_id") String author_id, @Query("page") String page);

        /**
         * The only query value is the fixed os=Android, so this request varies by the
         * Accept-Language header alone.
         */
        @GET("post/get_minimum_version?os=Android")
        Call<ResponseBody> getVersionCall(@Header("Accept-Language")String language);
    }

    /**
     * getCall and getAuthorCall share the ads/get_posts endpoint, the second narrowing it with
     * author_id, while setClickCall sends a single ad id to ads/set_click.
     */
    public interface GetAdsRequest_Interface {
        @GET("ads/get_posts?v=1&os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language);

        @GET("ads/get_posts?v=1&os=Android")
        Call<ResponseBody> getAuthorCall(@Header("Accept-Language")String language, @Query("author_id") String author_id);

        @GET("ads/set_click?os=Android")
        Call<ResponseBody> setClickCall(@Header("Accept-Language")String language, @Query("id") String id);
    }

    /**
     * Takes no query arguments, so the language header is the only part of the request that
     * varies.
     */
    public interface GetHotRequest_Interface {
        @GET("deal/get_hot_posts/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language);
    }

    public interface GetBrandListRequest_Interface {
        @GET("brand/get_posts/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Query("id") String id);
    }

    /**
     * In getCall and getTopicCall the id_type argument is sent under the query key author_id, not
     * id_type, and both ask for 12 items per page through the fixed count.
     */
    public interface GetDealListRequest_Interface {
        @GET("deal/get_posts/?count=12&v=4.1&os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Query("id") String id, @Query("author_id") String id_type, @Query("page") String page);

        @GET("topic/get_posts/?count=12&v=4.1&os=Android")
        Call<ResponseBody> getTopicCall(@Header("Accept-Language")String language, @Query("id") String id, @Query("author_id") String id_type, @Query("page") String page);

        @GET("brand/get_posts_ini/?os=Android")
        Call<ResponseBody> getPostIni(@Header("Accept-Language")String language, @Query("id") String id);

        /**
         * A POST with no body, where type and method fill the two path segments: type "deal" with
         * method "get_posts" gives deal/get_posts/?count=10&os=Android plus cookie and page. Path
         * values are URL-encoded, so a slash inside either is escaped rather than adding a
         * segment.
         */
        @POST("{type}/{method}/?count=10&os=Android")
        Call<ResponseBody> getPosts(@Header("Accept-Language")String language, @Path("type") String type, @Path("method") String method, @Query("cookie") String cookie, @Query("page") String page);
    }

    /**
     * Has the same shape as the deal list getCall but asks post/get_posts for 10 items per page,
     * again sending id_type as author_id.
     */
    public interface GetPostListRequest_Interface {
        @GET("post/get_posts/?count=10&os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Query("id") String id, @Query("author_id") String id_type, @Query("page") String page);
    }

    /**
     * Every method here targets {type}/get_post/, with type as the first path segment, and the
     * methods differ only in the query parameters they add.
     */
    public interface GetDetailRequest_Interface {
        @GET("{type}/get_post/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Path("type") String type, @Query("id") String id, @Query("v") String v);

        /**
         * count is a boxed Integer, so a null count is dropped from the URL, while the int page
         * and count in detailPostWithPage and getCallWithPage are always sent.
         */
        @GET("{type}/get_post/?os=Android")
        Call<ResponseBody> detailTopicPost(@Header("Accept-Language")String language, @Path("type") String type, @Query("id") String id, @Query("page") String page, @Query("count") Integer count, @Query("v") String v);

        /**
         * The two detailPost overloads differ only by the trailing slug argument, and Java picks
         * between them by argument count.
         */
        @GET("{type}/get_post/?os=Android")
        Call<ResponseBody> detailPost(@Header("Accept-Language")String language, @Path("type") String type, @Query("id") String id, @Query("user_id") String user_id, @Query("v") String v, @Query("slug") String slug);

        @GET("{type}/get_post/?os=Android")
        Call<ResponseBody> detailPost(@Header("Accept-Language")String language, @Path("type") String type, @Query("id") String id, @Query("user_id") String user_id, @Query("v") String v);

        @GET("{type}/get_post/?os=Android")
        Call<ResponseBody> detailPostWithPage(@Header("Accept-Language")String language, @Path("type") String type, @Query("id") String id, @Query("user_id") String user_id, @Query("v") String v, @Query("slug") String slug, @Query("page") int page, @Query("count") int count);

        @GET("{type}/get_post/?os=Android")
        Call<ResponseBody> getCallWithPage(@Header("Accept-Language")String language, @Path("type") String type, @Query("id") String id, @Query("slug") String slug, @Query("v") String v, @Query("page") int page, @Query("count") int count);

    }

    /**
     * types fills the path segment while type is a separate query parameter, so the two are set
     * independently, and a null count is omitted.
     */
    public interface GetSearchRequest_Interface {
        @GET("{types}/get_search_posts/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Path("types") String types, @Query("search") String search, @Query("type") String type, @Query("page") String page, @Query("count") Integer count);
    }

    /**
     * The only request in this class without an Accept-Language header. count=-1 is fixed in the
     * path, so author_id and type are the only variable parameters.
     */
    public interface GetMyFavoriteRequest_Interface {
        @GET("?json=get_type_favorites&count=-1&os=Android")
        Call<ResponseBody> getCall(@Query("author_id") String author_id, @Query("type") String type);
    }

    public interface GetFavoriteRequest_Interface {
        @FormUrlEncoded
        @POST("{types}/mark_favorite/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Path("types") String types, @Field("object_id") String object_id, @Field("user_id") String user_id);
    }

    public interface GetUnFavoriteRequest_Interface {
        @FormUrlEncoded
        @POST("{types}/unmark_favorite/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Path("types") String types, @Field("object_id") String object_id, @Field("user_id") String user_id);
    }

    public interface GetPrivacy_Interface {
        @GET("page/get_page/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Query("id") String id);
    }

    public interface GetUserRequest_Interface {
        @Multipart
        @POST("user/upload_avatar/?os=Android")
        Call<ResponseBody> postImage(@Header("Accept-Language")String language, @Part MultipartBody.Part file, @Query("cookie") String cookie, @Query("file") String filename);
    }

    /**
     * Both calls are POSTs with no body, so every argument travels in the query string.
     */
    public interface PostUserLogin_Interface {
        @POST("user/generate_auth_cookie/?os=Android")
        Call<ResponseBody> postDetail(@Header("Accept-Language")String language, @Query("username") String username, @Query("password") String password);

        @POST("user/delete_user/?os=Android")
        Call<ResponseBody> postDeleteUser(@Header("Accept-Language")String language, @Query("cookie") String cookie);
    }

    /**
     * Every registration field, nonce included, goes into the query string of a POST with no body.
     */
    public interface PostUserRegister_Interface {
        @POST("user/register/?os=Android")
        Call<ResponseBody> postDetail(@Header("Accept-Language")String language, @Query("username") String username, @Query("email") String email, @Query("display_name") String display_name, @Query("nickname") String nickname, @Query("user_pass") String user_pass, @Query("notify") String notify, @Query("nonce") String nonce);
    }

    /**
     * The three login methods post the same profile fields to the same endpoint and differ only in
     * which query key, wechat, weibo or google, receives their first String argument.
     */
    public interface PostThirdPartyLogin_Interface {
        @POST("user/three_party_login/?os=Android")
        Call<ResponseBody> wechatLogin(@Header("Accept-Language")String language,  @Query("wechat") String wechat,@Query("username") String username, @Query("email") String email, @Query("display_name") String display_name, @Query("nickname") String nickname, @Query("gender") String gender, @Query("location") String location, @Query("notify") String notify);

        @POST("user/three_party_login/?os=Android")
        Call<ResponseBody> weiboLogin(@Header("Accept-Language")String language,  @Query("weibo") String weibo,@Query("username") String username, @Query("email") String email, @Query("display_name") String display_name, @Query("nickname") String nickname, @Query("gender") String gender, @Query("location") String location, @Query("notify") String notify);

        @POST("user/three_party_login/?os=Android")
        Call<ResponseBody> googleLogin(@Header("Accept-Language")String language,  @Query("google") String google,@Query("username") String username, @Query("email") String email, @Query("display_name") String display_name, @Query("nickname") String nickname, @Query("gender") String gender, @Query("location") String location, @Query("notify") String notify);
    }

    /**
     * postMeta writes one key and value pair per call through meta_key and meta_value, while
     * postXProfilePhone targets a separate endpoint with only the phone value.
     */
    public interface PostUserMeta_Interface {
        @POST("user/update_user_meta/?os=Android")
        Call<ResponseBody> postMeta(@Header("Accept-Language")String language, @Query("cookie") String cookie, @Query("meta_key") String meta_key, @Query("meta_value") String meta_value);

        @POST("user/xprofile_update/?os=Android")
        Call<ResponseBody> postXProfilePhone(@Header("Accept-Language")String language, @Query("cookie") String cookie, @Query("phone") String phone);
    }

    /**
     * nonce and email are sent as form fields in the POST body.
     */
    public interface PostUserSubscribe_Interface {
        @FormUrlEncoded
        @POST("user/subscribe_mailchimp/?os=Android")
        Call<ResponseBody> subscribeUser(@Header("Accept-Language")String language, @Field("nonce") String nonce, @Field("email") String email);
    }

    /**
     * object_id is a boxed Integer and is omitted when null, while share_type is a primitive int
     * and is always sent.
     */
    public interface PostShare_Interface {
        @FormUrlEncoded
        @POST("{types}/share/?os=Android")
        Call<ResponseBody> sharePost(@Header("Accept-Language")String language, @Path("types") String types, @Field("object_id") Integer object_id, @Field("user_id") String user_id, @Field("share_type") int share_type);
    }

    /**
     * types selects the path segment, and date is the only query argument.
     */
    public interface GetPostCount_Interface {
        @GET("{types}/get_posts_count/?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language, @Path("types") String types, @Query("date") String date);
    }

    /**
     * Performs an OAuth 2.0 authorization-code exchange, with grant_type fixed in the path and
     * appid, secret and code supplied per call.
     */
    public interface GetWxToken_Interface {
        @GET("oauth2/access_token?grant_type=authorization_code&os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language,@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code);
    }

    /**
     * Fetches user information using the access_token and openid query values.
     */
    public interface GetWxUser_Interface {
        @GET("userinfo?os=Android")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language,  @Query("access_token") String access_token, @Query("openid") String openid);
    }

    /**
     * The only path in this class without os=Android, and the request carries just the
     * access_token and uid query values.
     */
    public interface WeiBo_Interface {
        @GET("users/show.json")
        Call<ResponseBody> getCall(@Header("Accept-Language")String language,  @Query("access_token") String access_token, @Query("uid") String uid);
    }

    /**
     * count=10 is fixed, so the request varies only by language and type.
     */
    public interface SearchPostRequest_Interface {
        @GET("post/get_hot_searches/?count=10&os=Android")
        Call<ResponseBody> getHotSearches(@Header("Accept-Language")String language, @Query("type") String type);
    }

    /* End of Retrofit Interfaces*/




}
