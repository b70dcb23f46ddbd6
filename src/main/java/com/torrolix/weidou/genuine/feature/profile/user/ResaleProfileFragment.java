/*
 * Lists one user's resale posts in a single vertical column on top of UserPostsProfileFragment,
 * which calls loadFirstPage on refresh and loadNextPage with the last post's id when the list
 * scrolls to its end. Both requests go through the shared MeNewNewPresenter. Its answer comes back
 * in onResale or onResaleFenye and is unwrapped to the secondhand list before the base class shows
 * it. Tapping a row opens ResaleDetailActivity for that post.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MeResaleAdapter;
import com.torrolix.weidou.bean.SecondhandListBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;

import java.util.List;

/**
 * A user's resale (second-hand) posts on their profile page
 * (GET api/user/{uuid}/secondhandNoType, paged from the last id); a tap opens the post.
 */
public class ResaleProfileFragment extends UserPostsProfileFragment<SecondhandListBean> {

    /**
     * The user id travels in the fragment arguments and is read back in onViewCreated, so it is
     * still there when the fragment is recreated.
     */
    public static ResaleProfileFragment newInstance(String userId) {
        return withUserId(new ResaleProfileFragment(), userId);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_resale_profile;
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(requireActivity());
    }

    @Override
    protected BaseQuickAdapter<SecondhandListBean, BaseViewHolder> createAdapter(List<SecondhandListBean> list) {
        return new MeResaleAdapter(R.layout.me_resale_tie_zi_item, list, requireActivity());
    }

    @Override
    protected void open(SecondhandListBean post) {
        Intent intent = ResaleDetailActivity.getCallingIntent(requireActivity(), post.getId(), "profile_resale_list", null);
        startActivity(intent);
    }

    @Override
    protected int idOf(SecondhandListBean post) {
        // The post id is also the paging cursor: the base class turns the last row's id into the
        // string passed to loadNextPage.
        return post.getId();
    }

    @Override
    protected void loadFirstPage() {
        mPresenter.getResale(mHost, mUserId, mToken);
    }

    @Override
    protected void loadNextPage(String lastId) {
        mPresenter.getResaleFenye(mHost, mUserId, mToken, lastId);
    }

    @Override
    public void onResale(MyHaoWuBean bean) {
        // A null answer becomes a null list, which showFirstPage treats as empty, so the empty
        // view is shown.
        showFirstPage(bean == null ? null : bean.getSecondhandList());
    }

    @Override
    public void onResaleFenye(MyHaoWuBean bean) {
        // A null answer becomes a null list, which makes showNextPage turn load-more off.
        showNextPage(bean == null ? null : bean.getSecondhandList());
    }
}
