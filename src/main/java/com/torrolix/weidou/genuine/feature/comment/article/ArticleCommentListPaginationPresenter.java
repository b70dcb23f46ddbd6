/*
 * Manages the paged list of article comments, extending PaginationRecyclerViewPresenter and
 * loading pages through GetArticleCommentUseCase. Comments sit in one flat mDataSet, where a
 * top-level comment has parentId -1 and its replies follow it carrying its id as parentId.
 * addComment() and deleteComment() change mDataSet in place and then report the same index to the
 * adapter view, so list and adapter stay aligned. When a page load completes, the view's title
 * count is refreshed.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.comment.CommentContract;
import com.torrolix.weidou.genuine.feature.treasure.event.DeleteCommentRefreshEvent;
import com.torrolix.weidou.genuine.model.CommentModel;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.peldezo.domain.usecase.comment.GetArticleCommentUseCase;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class ArticleCommentListPaginationPresenter extends PaginationRecyclerViewPresenter {
    @Inject
    public ArticleCommentListPaginationPresenter(GetArticleCommentUseCase useCase) {
        super(useCase);
    }

    /**
     * With no reply target, the comment goes to the top. Example with [A(id 5, parent -1),
     * B(parent 5), C(parent 5), D(parent -1)]: a reply to A starts at index 1, switches the target
     * to B, and the loop stops at D, inserting at 3. A reply to D lands at 4, the end of the list.
     * If the target is not found, indexOf returns -1 and the search starts at 0.
     */
    public void addComment(CommentModel commentModel, CommentModel replyCommentModel) {
        if (replyCommentModel == null) {
            mDataSet.add(0, commentModel);
            mAdapterView.notifyAdapterViewItemInserted(0);
        } else {
            int commonFatherIndex = mDataSet.indexOf(replyCommentModel);
            int insertPositon = commonFatherIndex + 1;
            // Replying to a top-level comment that already has replies: continue after its reply group
            if (insertPositon < mDataSet.size()
                    && replyCommentModel.getParentId() == -1
                    && ((CommentModel) mDataSet.get(insertPositon)).getParentId() == replyCommentModel.getId()) {
                replyCommentModel = (CommentModel) mDataSet.get(insertPositon);
            }

            // Insert after the last reply sharing the same parent
            if (replyCommentModel.getParentId() != -1) {
                // The loop bound includes size so that reaching the end yields an append position.
                // The i >= size check runs first so that get() is never called out of range.
                for (int i = insertPositon; i <= mDataSet.size(); i++) {
                    if (i >= mDataSet.size() || ((CommentModel) mDataSet.get(i)).getParentId() != replyCommentModel.getParentId()) {
                        insertPositon = i;
                        break;
                    }
                }
            }
            mDataSet.add(insertPositon, commentModel);
            mAdapterView.notifyAdapterViewItemInserted(insertPositon);
        }
        // At least one item now exists, so the empty and retry placeholders are hidden.
        mView.hideEmpty();
        mView.hideRetry();
    }

    /**
     * Removes exactly one row, so position must be a valid index. The event is posted sticky,
     * which means subscribers that register later still receive it.
     */
    public void deleteComment(int position) {
        mDataSet.remove(position);
        mAdapterView.notifyAdapterViewItemRemoved(position);
        EventBus.getDefault().postSticky(new DeleteCommentRefreshEvent());
        ToastUtils.showShort(TorroLixApplication.getContext(), TorroLixApplication.getContext().getString(R.string.resale_comment_delete_tips));
    }

    /**
     * mView is cast here, so the attached view must implement CommentContract.View.
     */
    @Override
    public void onCompletedSubscription() {
        super.onCompletedSubscription();
        ((CommentContract.View) mView).updateTitleCount();
    }
}
