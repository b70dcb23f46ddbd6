/*
 * Splits the comment screen into a presenter that takes requests to post, delete or start a reply,
 * and a view that applies their results. The view adds or removes rows, sets or clears the edit
 * box, shows the header, updates the count, shows sending or error states and logs the outcome.
 */
package com.torrolix.weidou.genuine.feature.comment;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.CommentModel;

public interface CommentContract {
    interface Presenter extends BaseContract.Presenter {
        /**
         * position and replyCommentId let the view place a new comment or reply in the list.
         */
        void postComment(String content, String id, int position, int replyCommentId);
        void deleteComment(final CommentModel target, final int position, String articleId, int JumpFrom);
        void startComment(CommentModel model, int position);
    }

    interface View extends BaseContract.View {
        void addComment(final CommentModel comment, final CommentModel reply);
        void deleteComment(int position);
        void setCommentEditText(String content);
        void showHeader();
        void displayHeader();
        void clearCommentEditText();
        void updateTitleCount();
        void showError();
        void showSending();
        void logCommentEvent(boolean succeed);
        void startComment(CommentModel model, int position);

    }
}
