/*
 * Lists one user's hauls in a two-column grid on top of UserPostsProfileFragment, which calls
 * loadFirstPage on refresh and loadNextPage with the last post's id when the list reaches its end.
 * The requests go through the shared MeNewNewPresenter. The answers arrive in onHaowu and
 * onHaowuFenye, are unwrapped to the treasure list and are handed back to the base class to show.
 * Tapping a cell opens TreasureDetailActivity for that post.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.content.Intent;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MeHaoWuAdapter;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;

import java.util.List;

/**
 * A user's hauls (treasures) on their profile page, in two columns
 * (GET api/user/{uuid}/treasureNoType, paged from the last id); a tap opens the post.
 */
public class TreasureProfileFragment extends UserPostsProfileFragment<MyHaoWuBean.TreasureListBean> {

    public static TreasureProfileFragment newInstance(String userId) {
        return withUserId(new TreasureProfileFragment(), userId);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_treasure_profile;
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        // A staggered grid lets cells of different heights pack into the two columns without
        // leaving gaps between rows.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected BaseQuickAdapter<MyHaoWuBean.TreasureListBean, BaseViewHolder> createAdapter(List<MyHaoWuBean.TreasureListBean> list) {
        return new MeHaoWuAdapter(R.layout.me_hao_wu_item, list, requireActivity());
    }

    @Override
    protected void open(MyHaoWuBean.TreasureListBean post) {
        // The fixed string is passed as the third argument, with null as the last.
        Intent intent = TreasureDetailActivity.getCallingIntent(requireActivity(), post.getId(), "好物详情", null);
        startActivity(intent);
    }

    @Override
    protected int idOf(MyHaoWuBean.TreasureListBean post) {
        // This id is the paging cursor: the last row's id is sent as the string for the next page.
        return post.getId();
    }

    @Override
    protected void loadFirstPage() {
        mPresenter.getHaowu(mHost, mUserId, mToken);
    }

    @Override
    protected void loadNextPage(String lastId) {
        mPresenter.getHaowuFenye(mHost, mUserId, mToken, lastId);
    }

    @Override
    public void onHaowu(MyHaoWuBean bean) {
        // A null answer gives a null list, and showFirstPage shows the empty view for it.
        showFirstPage(bean == null ? null : bean.getTreasureList());
    }

    @Override
    public void onHaowuFenye(MyHaoWuBean bean) {
        // A null answer gives a null list, which makes showNextPage stop further load-more.
        showNextPage(bean == null ? null : bean.getTreasureList());
    }
}
