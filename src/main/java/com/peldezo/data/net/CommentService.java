/*
 * Declares the comment endpoints for articles, infos, secondhand items, shops and treasures as a
 * Retrofit interface returning RxJava Observables. Reads come in pairs: a plain form and a Login
 * form that adds an Authorization header, whose value is the argument named userId. Posts send
 * message, parentId and replyTo in the query string. Some have multipart variants that add one
 * photo part plus its height and width. Deletes return Observable<Void>, so a subscriber learns
 * only of completion or error.
 */
package com.peldezo.data.net;

import com.peldezo.domain.bean.CommentBean;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentService {
    /**
     * Plain read by article id; the Login variant below uses the same route under comment/login/
     * and adds Authorization.
     */
    @GET("api/v1/article/comment/{id}")
    Observable<ArrayList<CommentBean>> getArticleComments(@Header("Accept-Language") String language,
                                                          @Header("isHlj") String isHlj,
                                                          @Path("id") int articleId);

    @GET("api/v1/article/comment/login/{id}")
    Observable<ArrayList<CommentBean>> getArticleCommentsLogin(@Header("Accept-Language") String language,
                                                          @Header("isHlj") String isHlj,
                                                          @Path("id") int articleId,
                                                          @Header("Authorization") String userId);

    @GET("api/v1/info/comment/{id}")
    Observable<ArrayList<CommentBean>> getInfoComments(@Header("Accept-Language") String language,
                                                       @Header("isHlj") String isHlj,
                                                       @Path("id") int id);

    @GET("api/v1/info/comment/login/{id}")
    Observable<ArrayList<CommentBean>> getInfoCommentsLogin(@Header("Accept-Language") String language,
                                               @Header("isHlj") String isHlj,
                                               @Path("id") int id,
                                               @Header("Authorization") String userId);

    /**
     * Secondhand and treasure reads use routes ending in comment/img, and their Login forms put
     * login before img.
     */
    @GET("api/secondhand/{secondhandId}/comment/img")
    Observable<ArrayList<CommentBean>> getSecondhandComments(@Header("Accept-Language") String language,
                                                             @Header("isHlj") String isHlj,
                                                             @Path("secondhandId") int secondhandId);

    @GET("api/secondhand/{secondhandId}/comment/login/img")
    Observable<ArrayList<CommentBean>> getSecondhandCommentsLogin(@Header("Accept-Language") String language,
                                                    @Header("isHlj") String isHlj,
                                                    @Path("secondhandId") int secondhandId,
                                                    @Header("Authorization") String userId);

    /**
     * Shop comments sit under the discovery shop route rather than api/v1, and the Login form
     * appends /login.
     */
    @GET("api/discovery/shop/{id}/comment")
    Observable<ArrayList<CommentBean>> getShopComments(@Header("Accept-Language") String language,
                                                       @Header("isHlj") String isHlj,
                                                       @Path("id") int id);

    @GET("api/discovery/shop/{id}/comment/login")
    Observable<ArrayList<CommentBean>> getShopCommentsLogin(@Header("Accept-Language") String language,
                                               @Header("isHlj") String isHlj,
                                               @Path("id") int id, @Header("Authorization") String userId);

    @GET("api/treasure/{id}/comment/img")
    Observable<ArrayList<CommentBean>> getTreasureComments(@Header("Accept-Language") String language,
                                               @Header("isHlj") String isHlj,
                                               @Path("id") int id);

    @GET("api/treasure/{id}/comment/login/img")
    Observable<ArrayList<CommentBean>> getTreasureCommentsLogin(@Header("Accept-Language") String language,
                                               @Header("isHlj") String isHlj,
                                               @Path("id") int id,
                                               @Header("Authorization") String userId);


    /**
     * parentId is an Integer, so a caller can pass null, which Retrofit drops from the query
     * string; replyTo is filled from replyName.
     */
    @POST("api/v1/comment/secondhand/{secondhandId}")
    Observable<CommentBean> postSecondhandComment(@Header("Accept-Language") String language,
                                                  @Header("isHlj") String isHlj,
                                                  @Path("secondhandId") int secondhandId,
                                                  @Query("message") String message,
                                                  @Query("parentId") Integer parentId,
                                                  @Query("replyTo") String replyName);

    /**
     * Shares the route of postSecondhandComment but sends a multipart body holding the single
     * photo part. The text fields and the image's height and width stay in the query, and the int
     * sizes are always sent, even as 0.
     */
    @Multipart
    @POST("api/v1/comment/secondhand/{secondhandId}")
    Observable<CommentBean> postSecondhandCommentWithPhoto(@Header("Accept-Language") String language,
                                                           @Header("isHlj") String isHlj,
                                                           @Part MultipartBody.Part photo,
                                                           @Path("secondhandId") int secondhandId,
                                                           @Query("message") String message,
                                                           @Query("parentId") Integer parentId,
                                                           @Query("replyTo") String replyName,
                                                           @Query("height") int height,
                                                           @Query("width") int width);

    /**
     * Posts to the same route that getShopComments reads from, with the same query fields as the
     * other posts.
     */
    @POST("api/discovery/shop/{id}/comment")
    Observable<CommentBean> postShopComment(@Header("Accept-Language") String language,
                                            @Header("isHlj") String isHlj,
                                            @Path("id") int id,
                                            @Query("message") String message,
                                            @Query("parentId") Integer parentId,
                                            @Query("replyTo") String replyName);

    /**
     * The argument named secondhandId fills the {treasureId} slot, because Retrofit binds by the
     * annotation value and not by the Java name.
     */
    @POST("api/v1/comment/v2/treasure/{treasureId}")
    Observable<CommentBean> postTreasureComment(@Header("Accept-Language") String language,
                                                @Header("isHlj") String isHlj,
                                                @Path("treasureId") int secondhandId,
                                                @Query("message") String message,
                                                @Query("parentId") Integer parentId,
                                                @Query("replyTo") String replyName);

    /**
     * Multipart counterpart of postTreasureComment on the same v2 route, with the same
     * secondhandId-to-{treasureId} binding.
     */
    @Multipart
    @POST("api/v1/comment/v2/treasure/{treasureId}")
    Observable<CommentBean> postTreasureCommentWithPhoto(@Header("Accept-Language") String language,
                                                         @Header("isHlj") String isHlj,
                                                         @Part MultipartBody.Part photo,
                                                         @Path("treasureId") int secondhandId,
                                                         @Query("message") String message,
                                                         @Query("parentId") Integer parentId,
                                                         @Query("replyTo") String replyName,
                                                         @Query("height") int height,
                                                         @Query("width") int width);



    /**
     * Article and info posts use v2 routes under api/v1/comment.
     */
    @POST("api/v1/comment/v2/article/{articleId}")
    Observable<CommentBean> postArticleComment(@Header("Accept-Language") String language,
                                               @Header("isHlj") String isHlj,
                                               @Path("articleId") int articleId,
                                               @Query("message") String message,
                                               @Query("parentId") Integer parentId,
                                               @Query("replyTo") String replyName);

    @POST("api/v1/comment/v2/info/{infoId}")
    Observable<CommentBean> postInfoComment(@Header("Accept-Language") String language,
                                            @Header("isHlj") String isHlj,
                                            @Path("infoId") int id,
                                            @Query("message") String message,
                                            @Query("parentId") Integer parentId,
                                            @Query("replyTo") String replyName);

    /**
     * Deletes by comment id; the commentType header carries the caller's type string, which the
     * route itself does not contain.
     */
    @DELETE("api/v1/comment/{commentId}")
    Observable<Void> deleteComment(@Header("Accept-Language") String language,
                                   @Header("isHlj") String isHlj,
                                   @Path("commentId") int id,
                                   @Header("commentType") String type);

    /**
     * Differs from deleteComment only in its route, api/comment without v1.
     */
    @DELETE("api/comment/{commentId}")
    Observable<Void> deleteSecondhandComment(@Header("Accept-Language") String language,
                                             @Header("isHlj") String isHlj,
                                             @Path("commentId") int id,
                                             @Header("commentType") String type);

    /**
     * The only delete that sends no commentType header.
     */
    @DELETE("api/discovery/shop/comment/{commentId}")
    Observable<Void> deleteShopComment(@Header("Accept-Language") String language,
                                       @Header("isHlj") String isHlj,
                                       @Path("commentId") int id);

    @DELETE("api/treasure/comment/{commentId}")
    Observable<Void> deleteTreasureComment(@Header("Accept-Language") String language,
                                               @Header("isHlj") String isHlj,
                                               @Path("commentId") int id,
                                               @Header("commentType") String type);

}
