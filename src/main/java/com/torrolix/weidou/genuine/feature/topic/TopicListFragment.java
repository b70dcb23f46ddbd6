/*
 * Shows one topic: a header with its cover, title, description and counts above a two-column
 * staggered grid of its items, loaded page by page through the injected pagination presenter. The
 * host activity's component fills the injected fields, the id argument is handed to the presenter,
 * and the presenter calls back into updateTopicHeader once a load completes. The grid does not
 * scroll on its own, so the outer NestedScrollView's listener asks for the next page when the
 * bottom is reached. The join button opens a bottom popup whose choices lead to the drafts screen
 * or to posting screens.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureListAdapter;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import javax.inject.Inject;

public class TopicListFragment extends BaseRecyclerViewFragment implements TopicMainContract.View {

    @Inject
    ISharedPreferences mPreferences;

    @Inject
    Navigator mNavigator;

    /**
     * Topic id taken from the "id" fragment argument that TopicListFragmentBuilder stores; it is 0
     * until the arguments are injected.
     */
    int mId;

    /**
     * Header views, all bound in onCreateView; updateTopicHeader hides or shows mHeaderView as a
     * whole.
     */
    View mHeaderView;
    SimpleDraweeView mPicture;
    TextView mTitle;
    TextView mDescription;
    TextView mViewCount;
    TextView mTreasureCount;
    NestedScrollView mNestedScrollView;
    @Inject
    TopicListPaginationPresenter mTopicListPaginationPresenter;
    View mJoinButton;

    @Override
    public int getLayout() {
        return R.layout.fragment_topic_main;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injected before super, which takes the pagination presenter and starts the first load.
        ((TopicMainActivity) requireActivity()).getTreasureComponent().inject(this);
        // This must run before that first load, because the presenter reads the id (the "id"
        // argument) when it builds each request.
        FragmentArgs.inject(this);
        mTopicListPaginationPresenter.setId(mId);
        super.onActivityCreated(savedInstanceState);
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_s);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing));
        // The RecyclerView lays out inside the NestedScrollView and does not scroll by itself, so
        // the scroll listener below triggers paging instead.
        mRecyclerView.setNestedScrollingEnabled(false);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // getChildAt returns null for an out-of-range index, so an empty scroll view skips the
            // check. Example: content 2000 px tall in an 800 px view gives a threshold of 1200;
            // scrolling down to scrollY 1200 or more calls onLastItem, while scrolling up never
            // does.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                        && scrollY > oldScrollY) {
                    onLastItem();
                }
            }
        });
        mJoinButton.setOnClickListener(v -> {
            join();
        });
        refresh();
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        refresh();
    }

    @Override
    public void updateTopicHeader(TopicModel model) {
        // Any of these cases hides the whole header: no model, a null or empty cover URL or
        // description, or a cover URL ending in "null", such as "img/null".
        if (model == null || model.getCoverImageUrl() == null || model.getDesc() == null) {
            mHeaderView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(model.getCoverImageUrl()) || TextUtils.isEmpty(model.getDesc())) {
            mHeaderView.setVisibility(View.GONE);
        } else if (model.getCoverImageUrl().endsWith("null")) {
            mHeaderView.setVisibility(View.GONE);
        } else {
            // Counts go through formatted string resources, and the title gets a "#" prefix in
            // both the header and the toolbar, so "cats" shows as "#cats".
            mHeaderView.setVisibility(View.VISIBLE);
            FrescoUtils.loadImageFromUrl(mPicture, model.getCoverImageUrl());
            mViewCount.setText(getString(R.string.topic_view_count, model.getItemsViewCount()));
            mTreasureCount.setText(getString(R.string.topic_treasure_count, model.getItemsCount()));
            mTitle.setText("#" + model.getTitle());
            mDescription.setText(model.getDesc());
            ((BaseActivity) mActivity).setToolbarTitle("#" + model.getTitle());
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns filled vertically; the gap between items comes from the decoration added in
        // onActivityCreated.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        return new TreasureListAdapter(mActivity,
                mTopicListPaginationPresenter, mNavigator, "话题详情");
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter(int layout) {
        return null;
    }

    @Override
    public View getEmptyView(LayoutInflater inflater) {
        // The root view only supplies layout params here; attachToRoot is false, so the caller
        // decides where the view goes.
        return inflater.inflate(R.layout.item_empty, mRootView, false);
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mTopicListPaginationPresenter;
    }

    @Override
    public void join() {
        showPhotoSelectorPopwindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onActivityCreated, which relies on mNestedScrollView and mJoinButton being
        // found here.
        View view = inflater.inflate(R.layout.fragment_topic_main, container, false);
        mHeaderView = view.findViewById(R.id.header);
        mPicture = view.findViewById(R.id.picture);
        mTitle = view.findViewById(R.id.title);
        mDescription = view.findViewById(R.id.description);
        mViewCount = view.findViewById(R.id.likeCount);
        mTreasureCount = view.findViewById(R.id.treasureCount);
        mNestedScrollView = view.findViewById(R.id.nested_scrollview);
        mJoinButton = view.findViewById(R.id.join);
        return view;
    }

    public void showPhotoSelectorPopwindow() {
        mNavigator = new Navigator();
        // A full-width sheet of choices, shown at the bottom of the window that holds the join
        // button.
        View pop = LayoutInflater.from(requireActivity()).inflate(R.layout.photo_pop, null);
        PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(1f);
        // With a background drawable, focus and outside touch all set, a tap outside the popup or
        // the back key closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mJoinButton,
                Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        pop.findViewById(R.id.tv_caogaoxiang).setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), DraftsActivity.class));
            popupWindow.dismiss();
        });
        pop.findViewById(R.id.ll_baoliao).setOnClickListener(v -> {
            mNavigator.baoliao(requireActivity());
            popupWindow.dismiss();
        });
        pop.findViewById(R.id.ll_haowen).setOnClickListener(v -> {
            // Both posting choices pass the presenter's current topic model, which stays null
            // until a first page has arrived.
            mNavigator.posthaowen(requireActivity(), mTopicListPaginationPresenter.mTopicModel);
            popupWindow.dismiss();
        });
        pop.findViewById(R.id.ll_haowu).setOnClickListener(v -> {
            mNavigator.postTreasure(requireActivity(), mTopicListPaginationPresenter.mTopicModel);
            popupWindow.dismiss();
        });
        // These two views only close the popup.
        pop.findViewById(R.id.vView).setOnClickListener(v -> popupWindow.dismiss());
        pop.findViewById(R.id.tv_clear).setOnClickListener(v -> popupWindow.dismiss());
    }

    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window; a value of 1f leaves it fully opaque.
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        requireActivity().getWindow().setAttributes(lp);
    }
}
