/*
 * Specialises the article comment list for treasure items. It swaps in treasure presenters, tags
 * the adapter with the type "treasure", changes the header's click target and corner icon, and
 * labels analytics events as treasure. Fields are filled in two stages. FragmentArgs.inject in
 * onCreate sets the title, picture URL and header flag from the arguments bundle. The activity
 * component then injects the presenters and preferences in onActivityCreated.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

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

public class TreasureCommentListFragment extends ArticleCommentListFragment {
    @Inject
    ISharedPreferences mPreferences;

    @Inject
    TreasureCommentListPaginationPresenter mTreasureCommentListPaginationPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection runs before the parent's setup, so the overridden getters return the injected
        // treasure presenters if that setup calls them. The cast requires the host to be a
        // TreasureCommentListActivity; any other host throws ClassCastException.
        TreasureCommentListActivity activity = (TreasureCommentListActivity) requireActivity();
        activity.getComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
        ((ArticleCommentListAdapter) mAdapter).setType("treasure");
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        // The parent's pagination presenter field is bypassed here in favour of the
        // treasure-specific one.
        return mTreasureCommentListPaginationPresenter;
    }

    @Inject
    TreasureCommentPresenter mTreasureCommentPresenter;

    @Override
    public ArticleCommentPresenter getCommentPresenter() {
        return mTreasureCommentPresenter;
    }

    @Override
    public void showHeader() {
        super.showHeader();
        // Tapping the header opens the treasure item whose id the comment presenter holds, with
        // "Notification Menu" as the source label.
        mHeader.setOnClickListener(v->{
            mNavigator.treasure(mActivity, getCommentPresenter().getId(),"Notification Menu",null);
        });
        mCorner.setImageResource(R.drawable.corner_treasure);
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        // If no user_id preference is stored, the adapter receives an empty string as the current
        // user id.
        return new ArticleCommentListAdapter(mActivity,getPaginationRecyclerViewPresenter(),mNavigator,getCommentPresenter(), mPreferences.getString("user_id",""), mEventLogger,"treasure");
    }

    @Override
    public void logCommentEvent(boolean isSubComment) {
        Bundle params = new Bundle();
        params.putString("Content Type", "Treasure");
        // isSubComment picks the label: true logs "Reply", false logs "Comment".
        params.putString("Comment Type", isSubComment ? "Reply" : "Comment");

        mEventLogger.logFirebase("write_comment", params);
    }

    @Override
    protected void logDisplayEvent() {
        Bundle bundle = new Bundle();
        // Example: id 42 with title "Gold" gives "42:Gold". The From value is "Notification" when
        // the header is shown and "Comment Button" otherwise.
        bundle.putString("InfoId: InfoTitle",getCommentPresenter().getId()+":"+mTitle);
        bundle.putString("From",mShowHeader ? "Notification" : "Comment Button");
        mEventLogger.logFirebase("show_comment_view", bundle);
    }
}
