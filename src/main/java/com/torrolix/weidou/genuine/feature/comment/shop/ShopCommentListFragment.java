/*
 * Shop variant of the article comment list: it swaps in shop presenters, tags the adapter and
 * analytics events with "shop", and changes the header corner image. Arguments are bound in
 * onCreate and dependencies are injected in onActivityCreated before the base class runs. The
 * overridden getters then hand the injected shop presenters to the inherited list logic.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListAdapter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class ShopCommentListFragment extends ArticleCommentListFragment {
    @Inject ShopCommentListPaginationPresenter mShopCommentListPaginationPresenter;
    @Inject ShopCommentPresenter mShopCommentPresenter;
    @Inject ISharedPreferences mPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies title, picture URL and header flag from the arguments into fields through the
        // builder's injectArguments, which throws if no title was set.
        FragmentArgs.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((ShopCommentListActivity) requireActivity()).getComponent().inject(this);
        // Injection just above must come first so the presenters and preferences returned here are
        // set before the base class can use them; the host must be a ShopCommentListActivity or
        // the cast fails.
        super.onActivityCreated(savedInstanceState);
        ((ArticleCommentListAdapter) mAdapter).setType("shop");
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mShopCommentListPaginationPresenter;
    }

    @Override
    protected ArticleCommentPresenter getCommentPresenter() {
        return mShopCommentPresenter;
    }

    @Override
    public void showHeader() {
        super.showHeader();
        mCorner.setImageResource(R.drawable.corner_article);
    }

    @Override
    public void logCommentEvent(boolean isReply) {
        Bundle bundle = new Bundle();
        bundle.putString("Content Type", "shop");
        bundle.putString("Comment Type", isReply ? "Reply" : "Comment");
        mEventLogger.logFirebase("write_comment", bundle);
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        // The current user id comes from preferences and falls back to an empty string when none
        // is stored.
        return new ArticleCommentListAdapter(mActivity,
                getPaginationRecyclerViewPresenter(),
                mNavigator,
                getCommentPresenter(),
                mPreferences.getString("user_id", ""),
                mEventLogger,
                "shop");
    }

    @Override
    protected void logDisplayEvent() {
        Bundle bundle = new Bundle();
        // For example, presenter id 12 and title "Tea House" give "12:Tea House"; a shown header
        // is logged as coming from a notification.
        bundle.putString("ShopId: ShopTitle", getCommentPresenter().getId() + ":" + mTitle);
        bundle.putString("From", mShowHeader ? "Notification" : "Comment Button");
        mEventLogger.logFirebase("show_comment_view", bundle);
    }
}
