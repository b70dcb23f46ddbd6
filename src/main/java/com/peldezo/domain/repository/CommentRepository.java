/*
 * Loads, posts and deletes comments for five kinds of item: article, info, treasure, secondhand
 * and shop. Each get call returns the item's whole comment list at once, and
 * GetArticleCommentUseCase puts that list on its first page. Each post takes a nullable parentId,
 * which is null for a top-level comment.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface CommentRepository {

    Observable<ArrayList<CommentBean>> getArticleComments(int id);

    Observable<ArrayList<CommentBean>> getInfoComments(int id);

    /**
     * PostArticleCommentUseCase passes the id of the user replied to in the token argument.
     */
    Observable<CommentBean> postArticleComment(int articleId, String content, Integer parentId, String token);

    Observable<CommentBean> postInfoComment(int articleId, String content, Integer parentId, String token);

    Observable<Void> deleteComment(int commentId, String category);

    Observable<ArrayList<CommentBean>> getTreasureComments(int id);

    Observable<ArrayList<CommentBean>> getSecondhandComments(int id);

    Observable<ArrayList<CommentBean>> getShopComments(int id);

    /**
     * Treasure and secondhand posts also carry a picture url with its width and height; the other
     * kinds take none.
     */
    Observable<CommentBean> postTreasureComment(int articleId, String content, Integer parentId, String token, String url, int width, int heiht);

    Observable<CommentBean> postSecondhandComment(int articleId, String content, Integer parentId, String token, String url, int width, int heiht);

    Observable<CommentBean> postShopComment(int articleId, String content, Integer parentId, String token);
}
