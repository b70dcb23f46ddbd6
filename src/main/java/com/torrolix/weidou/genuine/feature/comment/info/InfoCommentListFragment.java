/*
 * Adapts the article comment list to info items. It swaps in info-specific pagination and comment
 * presenters, tags the adapter with type "info", and changes the header click target, the corner
 * image and the analytics events. Arguments are bound in onCreate. Dagger injection then happens
 * in onActivityCreated before calling super, so both presenter fields are set before the inherited
 * setup runs.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListAdapter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class InfoCommentListFragment extends ArticleCommentListFragment {

    @Inject
    @SuppressWarnings("WeakerAccess")
    InfoCommentListPaginationPresenter mInfoCommentListPaginationPresenter;
    @Inject
    @SuppressWarnings("WeakerAccess")
    InfoCommentPresenter mInfoCommentPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FragmentArgs.inject copies title, showHeader and pictureUrl from the arguments into the
        // fields through InfoCommentListFragmentBuilder.injectArguments, and throws if no
        // arguments or no title are present.
        FragmentArgs.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((InfoCommentListActivity) requireActivity()).getComponent().inject(this);
        // Must follow the inject call above. The adapter is cast and tagged afterward, which
        // relies on the superclass having created mAdapter by this point.
        super.onActivityCreated(savedInstanceState);
        ((ArticleCommentListAdapter) mAdapter).setType("info");
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mInfoCommentListPaginationPresenter;
    }

    @Override
    public ArticleCommentPresenter getCommentPresenter() {
        return mInfoCommentPresenter;
    }

    @Override
    public void showHeader() {
        super.showHeader();
        // A header tap navigates to the info item, passing the presenter's id, a fixed menu label,
        // the info presenter's index and a null final argument.
        mHeader.setOnClickListener(view -> mNavigator.info(mActivity,
                getCommentPresenter().getId(),
                "Notification Menu",
                mInfoCommentPresenter.getIndex(), null));
        mCorner.setImageResource(R.drawable.corner_info);
    }

    @Override
    protected void logDisplayEvent() {
        Bundle bundle = new Bundle();
        // Joins id and title with a colon. For example, id 42 and title Hello log as "42:Hello",
        // and a null title logs as "42:null".
        bundle.putString("InfoId: InfoTitle",getCommentPresenter().getId()+":"+mTitle);
        // Records whether the screen was opened with the header shown ("Notification") or without
        // it ("Comment Button").
        bundle.putString("From", mShowHeader ? "Notification" : "Comment Button");
        mEventLogger.logFirebase("show_comment_view", bundle);
    }

    @Override
    public void logCommentEvent(boolean isReply) {
        Bundle bundle = new Bundle();
        // Content type is fixed to "info", and the comment type is chosen by isReply.
        bundle.putString("Content Type", "info");
        bundle.putString("Comment Type", isReply ? "Reply" : "Comment");
        mEventLogger.logFirebase("write_comment", bundle);
    }
}
