/*
 * Shows comments for a secondhand listing by reusing the article comment list with resale
 * presenters, an adapter typed "secondhand" and resale analytics. Arguments are read through
 * FragmentArgs in onCreate. The activity's component fills the injected fields in
 * onActivityCreated before the base setup runs, and the overridden getters hand those fields to
 * the base class. The header opens the listing's detail page using the comment presenter's id.
 */
package com.torrolix.weidou.genuine.feature.comment.resale;

import android.os.Bundle;
import android.text.TextUtils;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListAdapter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class ResaleCommentListFragment extends ArticleCommentListFragment {

    @Inject
    ResaleCommentListPaginationPresenter mResaleCommentListPaginationPresenter;
    @Inject
    ResaleCommentPresenter mResaleCommentPresenter;
    @Inject
    ISharedPreferences mPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies "title", "pictureUrl" and "showHeader" from the arguments into mTitle,
        // mPictureUrl and mShowHeader through the builder's injectArguments, which throws if the
        // arguments or the title are missing.
        FragmentArgs.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((ResaleCommentListActivity) requireActivity()).getComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
        ((ArticleCommentListAdapter) mAdapter).setType("secondhand");
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mResaleCommentListPaginationPresenter;
    }

    @Override
    public ArticleCommentPresenter getCommentPresenter() {
        return mResaleCommentPresenter;
    }

    @Override
    public void showHeader() {
        super.showHeader();
        // every language setting opens the same secondhand detail and shows the same corner
        String languageModel = SpUtil.getInstance(mActivity).getString("ecentime_language");
        // The id is read from the comment presenter when the header is clicked, not when the
        // listener is set.
        mHeader.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(languageModel)){
                if(languageModel.equals("zh")){
                    mNavigator.secondhand(mActivity,getCommentPresenter().getId(),"Notification Menu",null);
                }else {
                    mNavigator.secondhand(mActivity,getCommentPresenter().getId(),"Notification Menu",null);
                }
            }else {
                mNavigator.secondhand(mActivity,getCommentPresenter().getId(),"Notification Menu",null);
            }
        });
        if(!TextUtils.isEmpty(languageModel)){
            if(languageModel.equals("zh")){
                mCorner.setImageResource(R.mipmap.corner_secondhand);
            }else {
                mCorner.setImageResource(R.mipmap.corner_secondhand);
            }
        }else {
            mCorner.setImageResource(R.mipmap.corner_secondhand);
        }
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        return new ArticleCommentListAdapter(mActivity,
                getPaginationRecyclerViewPresenter(),
                mNavigator,
                getCommentPresenter(),
                mPreferences.getString("user_id", ""),
                mEventLogger,
                "secondhand"
                );
    }

    @Override
    public void logCommentEvent(boolean isReply) {
        Bundle params = new Bundle();
        params.putString("Content Type", "resale");
        // For example, a reply logs "Comment Type" = "Reply" together with "Content Type" =
        // "resale".
        params.putString("Comment Type", isReply ? "Reply" : "Comment");
        mEventLogger.logFirebase("write_comment", params);
    }

    @Override
    protected void logDisplayEvent() {
        Bundle params = new Bundle();
        // For id 42 and title "Bike" this value is "42:Bike"; a null title gives "42:null".
        params.putString("InfoId: InfoTitle", getCommentPresenter().getId() + ":" + mTitle);
        // mShowHeader is true when the screen was opened with the header, which this event records
        // as coming from a notification.
        params.putString("From", mShowHeader ? "Notification" : "Comment Button");
        mEventLogger.logFirebase("show_comment_view", params);
    }
}
