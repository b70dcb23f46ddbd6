/*
 * Posts new comments and replies and deletes comments through two use cases, reporting results to
 * a CommentContract.View. startComment() records the reply target. postComment() reads it to
 * choose the parent id, and the result callbacks read it again to decorate the returned comment
 * before clearing it when the post completes. The position field is shared by startComment() and
 * deleteComment() and is read back through getIndex().
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.feature.comment.CommentContract;
import com.torrolix.weidou.genuine.model.CommentModel;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostArticleCommentUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

/**
 * Presenter that posts and deletes article comments.
 * <p>
 * subscribe() must be called before the other methods, since they use the view;
 * unsubscribe() releases the view and the use cases.
 */
public class ArticleCommentPresenter extends BasePresenter implements CommentContract.Presenter {
    private static final String TAG = "ArticleCommentPresenter";
    PostArticleCommentUseCase mUseCase;
    DeleteCommentUseCase mDeleteCommentUseCase;
    /**
     * Null means a top-level comment. Only a completed post clears it; on error it stays set, so
     * the next send keeps the same target.
     */
    CommentModel mReplyToCommentModel;
    protected CommentContract.View mView;
    /**
     * Holds the last position passed to startComment() or deleteComment().
     */
    int position;

    @Inject
    public ArticleCommentPresenter(PostArticleCommentUseCase useCase, DeleteCommentUseCase deleteCommentUseCase) {
        mUseCase = useCase;
        mDeleteCommentUseCase = deleteCommentUseCase;
    }

    @Override
    public void startComment(CommentModel replyToCommentModel, int position) {
        mReplyToCommentModel = replyToCommentModel;
        mView.startComment(replyToCommentModel, position);
        this.position = position;
    }

    @Override
    public void postComment(final String text, String picUrl, int imageWidth, int imageHeight) {
        // Nothing is sent when the text is empty and there is no picture. text must not be null,
        // or isEmpty() throws.
        if (text.isEmpty() && (picUrl == null || picUrl.equals("")))
            return;
        if (mReplyToCommentModel != null) {
            // Replies are kept to two levels. Replying to top-level comment 7 uses id 7, while
            // replying to a reply whose parent is 5 uses 5. The reply-to user is always the
            // target's author.
            int id = mReplyToCommentModel.getParentId() == -1 ? mReplyToCommentModel.getId() : mReplyToCommentModel.getParentId();
            mUseCase.setComment(text, id, mReplyToCommentModel.getUserBean().getId(), picUrl, imageWidth, imageHeight);
        } else {
            mUseCase.setComment(text, null, null, picUrl, imageWidth, imageHeight);
        }
        // The editor is cleared before the request, and onError puts the captured text back.
        mView.showSending();
        mView.clearCommentEditText();
        mUseCase.execute(new DefaultSubscriber<CommentModel>() {
            @Override
            public void onNext(CommentModel commentModel) {
                // The comment returned by the server gets the same parent id as the request, level
                // 1, and the reply-to user, so the list can place it under the right top-level
                // comment.
                if (mReplyToCommentModel != null) {
                    int parentId = mReplyToCommentModel.getParentId() == -1 ? mReplyToCommentModel.getId() : mReplyToCommentModel.getParentId();
                    commentModel.setParentId(parentId);
                    commentModel.setLevel(1);
                    commentModel.setReplyToUserBean(mReplyToCommentModel.getUserBean());
                }
                mView.addComment(commentModel, mReplyToCommentModel);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError();
                mView.setCommentEditText(text);
            }

            @Override
            public void onCompleted() {
                mView.logCommentEvent(mReplyToCommentModel != null);
                mReplyToCommentModel = null;
                mView.updateTitleCount();
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        mView = (CommentContract.View) view;
        mView.displayHeader();
    }

    @Override
    public void unsubscribe() {
        mView = null;
        mDeleteCommentUseCase.unsubscribe();
        mUseCase.unsubscribe();
    }

    @Override
    public void deleteComment(final CommentModel model, final int position, String type, final int count) {
        mDeleteCommentUseCase.setId(model.getId());
        mDeleteCommentUseCase.setType(type);
        // The view's deleteComment() is called count times at the same position. If each call
        // removes one row and later rows shift up, count 3 at position 3 removes what were rows 3,
        // 4 and 5.
        mDeleteCommentUseCase.execute(new DefaultSubscriber() {
            @Override
            public void onCompleted() {
                for (int i = 0; i < count; i++) {
                    mView.deleteComment(position);
                }
                mView.updateTitleCount();
            }
        });
        this.position = position;
    }

    /**
     * Delegates to the post use case's own getId().
     */
    public int getId() {
        return mUseCase.getId();
    }

    public int getIndex() {
        return position;
    }
}
