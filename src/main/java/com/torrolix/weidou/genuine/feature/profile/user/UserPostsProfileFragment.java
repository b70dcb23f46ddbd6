/*
 * Shows one user's posts of a single kind as a pull-to-refresh list that pages from the id of the
 * last row shown. onViewCreated reads the user id, host and token, builds the presenter and the
 * list, then triggers the first refresh. Subclasses send the requests in loadFirstPage and
 * loadNextPage. The presenter calls back into the subclass's MeNewNewUi method, which passes the
 * unwrapped list to showFirstPage or showNextPage, and fail handles errors for both. mList is the
 * one list the adapter reads from and the one that click positions and the paging cursor are taken
 * from.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A user's posts of one kind on their profile page, paged from the last id; a tap opens the post.
 * Subclasses give the layout, the list's shape and adapter, the two requests and the post screen;
 * the presenter's answer for their kind is handed to showFirstPage / showNextPage.
 */
public abstract class UserPostsProfileFragment<T> extends Fragment implements MeNewNewUi, XRecyclerView.LoadingListener {

    private static final String ARG_USER_ID = "user_id";

    XRecyclerView rv;
    LinearLayout ll_resale_empty;
    TextView error_text;
    NestedScrollView mNestedScrollView;

    private Unbinder mUnbinder;
    protected MeNewNewPresenter mPresenter;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private final List<T> mList = new ArrayList<>();
    protected String mUserId;
    protected String mHost;
    protected String mToken;

    /**
     * Puts the user id in a new arguments bundle on the given fragment and returns that same
     * fragment, so each subclass's newInstance stays one line.
     */
    static <F extends UserPostsProfileFragment<?>> F withUserId(F fragment, String userId) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    protected abstract int layoutId();

    protected abstract RecyclerView.LayoutManager layoutManager();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(List<T> list);

    protected abstract void open(T post);

    protected abstract int idOf(T post);

    protected abstract void loadFirstPage();

    protected abstract void loadNextPage(String lastId);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the id is the empty string, so the requests still run, just with an
        // empty user id.
        mUserId = getArguments() == null ? "" : getArguments().getString(ARG_USER_ID, "");
        SharedPreferences sp = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mHost = sp.getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        // The presenter must exist before onRefresh below, because loadFirstPage calls straight
        // into it.
        mPresenter = new MeNewNewPresenter(this);

        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(layoutManager());
        // The adapter is given mList itself, so adding to or clearing mList and then notifying is
        // all that is needed to update the rows.
        mAdapter = createAdapter(mList);
        rv.setAdapter(mAdapter);
        rv.setLoadingListener(this);
        // The position indexes mList directly, the same list the adapter was built on.
        mAdapter.setOnItemClickListener((adapter, v, position) -> open(mList.get(position)));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // With no rows there is no last id to page from, so the load-more spinner is simply
        // stopped.
        if (mList.isEmpty()) {
            rv.loadMoreComplete();
            return;
        }
        // The cursor is the last row's id as a string; for rows with ids 42, 37 and 30 the next
        // request is sent with "30".
        loadNextPage(String.valueOf(idOf(mList.get(mList.size() - 1))));
    }

    protected void showFirstPage(List<T> page) {
        // An answer that arrives after the fragment has left its host, or while rv is null, is
        // dropped.
        if (!isAdded() || rv == null) return;
        rv.refreshComplete();
        // Load-more is switched back on here because showNextPage turns it off once a page comes
        // back empty.
        rv.setLoadingMoreEnabled(true);
        mList.clear();
        if (page != null) {
            mList.addAll(page);
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = mList.isEmpty();
        // The list and the empty view are swapped, so exactly one of the two is visible.
        rv.setVisibility(empty ? View.GONE : View.VISIBLE);
        ll_resale_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    protected void showNextPage(List<T> page) {
        if (!isAdded() || rv == null) return;
        rv.loadMoreComplete();
        // An empty or null page means there is nothing more to fetch, so load-more stays off until
        // the next refresh.
        if (page != null && !page.isEmpty()) {
            mList.addAll(page);
            mAdapter.notifyDataSetChanged();
        } else {
            rv.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void fail(String message) {
        if (!isAdded() || rv == null) return;
        // Both spinners are stopped because the error may belong to either the first-page request
        // or the next-page request.
        rv.refreshComplete();
        rv.loadMoreComplete();
        // A failed page leaves any rows already shown in place; the error text only replaces an
        // empty list.
        if (mList.isEmpty()) {
            rv.setVisibility(View.GONE);
            ll_resale_empty.setVisibility(View.VISIBLE);
            error_text.setText(message);
        }
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The MeNewNewUi callbacks default to doing nothing, so each subclass overrides only the pair
     * for its own kind of post.
     */
    @Override
    public void onResale(MyHaoWuBean bean) {
    }

    @Override
    public void onResaleFenye(MyHaoWuBean bean) {
    }

    @Override
    public void onHaowu(MyHaoWuBean bean) {
    }

    @Override
    public void onHaowuFenye(MyHaoWuBean bean) {
    }

    @Override
    public void onHaowen(MyHaoWuBean bean) {
    }

    @Override
    public void onHaowenFenye(MyHaoWuBean bean) {
    }

    @Override
    public void onDeleteFinished(String ids) {
    }

    @Override
    public void onWithdrawSuccess(int type, String msg, int from) {
    }

    @Override
    public void onHowuShoucang(MyHaowushoucangBean bean) {
    }

    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean bean) {
    }

    @Override
    public void onResaleShoucang(MyResaleshoucangBean bean) {
    }

    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean bean) {
    }

    @Override
    public void onZhekou(MyZhekouBean bean) {
    }

    @Override
    public void onZhekouFenye(MyZhekouBean bean) {
    }

    @Override
    public void onGongLue(MyGongLueBean bean) {
    }

    @Override
    public void onGongLueFanye(MyGongLueBean bean) {
    }

    @Override
    public void onBoliao(MeBaoliaoBean bean) {
    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean bean) {
    }
}
