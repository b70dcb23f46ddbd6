package com.torrolix.weidou.genuine.feature.profile.user;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MeResaleAdapter;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.bean.SecondhandListBean;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A user's resale (second-hand) posts on their profile page
 * (GET api/user/{uuid}/secondhandNoType, paged from the last id); a tap opens the post.
 */
public class ResaleProfileFragment extends Fragment implements MeNewNewUi, XRecyclerView.LoadingListener {

    private static final String ARG_USER_ID = "user_id";

    XRecyclerView rv;
    LinearLayout ll_resale_empty;
    TextView error_text;
    NestedScrollView mNestedScrollView;

    private Unbinder mUnbinder;
    private MeNewNewPresenter mPresenter;
    private MeResaleAdapter mAdapter;
    private final List<SecondhandListBean> mList = new ArrayList<>();
    private String mUserId;
    private String mHost;
    private String mToken;

    public static ResaleProfileFragment newInstance(String userId) {
        ResaleProfileFragment fragment = new ResaleProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resale_profile, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserId = getArguments() == null ? "" : getArguments().getString(ARG_USER_ID, "");
        SharedPreferences sp = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mHost = sp.getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        mPresenter = new MeNewNewPresenter(this);

        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mAdapter = new MeResaleAdapter(R.layout.me_resale_tie_zi_item, mList, requireActivity());
        rv.setAdapter(mAdapter);
        rv.setLoadingListener(this);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            Intent intent = ResaleDetailActivity.getCallingIntent(requireActivity(), mList.get(position).getId(), "profile_resale_list", null);
            startActivity(intent);
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.getResale(mHost, mUserId, mToken);
    }

    @Override
    public void onLoadMore() {
        if (mList.isEmpty()) {
            rv.loadMoreComplete();
            return;
        }
        mPresenter.getResaleFenye(mHost, mUserId, mToken, String.valueOf(mList.get(mList.size() - 1).getId()));
    }

    @Override
    public void onResale(MyHaoWuBean bean) {
        if (!isAdded() || rv == null) return;
        rv.refreshComplete();
        mList.clear();
        if (bean != null && bean.getSecondhandList() != null) {
            mList.addAll(bean.getSecondhandList());
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = mList.isEmpty();
        rv.setVisibility(empty ? View.GONE : View.VISIBLE);
        ll_resale_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResaleFenye(MyHaoWuBean bean) {
        if (!isAdded() || rv == null) return;
        rv.loadMoreComplete();
        if (bean != null && bean.getSecondhandList() != null && !bean.getSecondhandList().isEmpty()) {
            mList.addAll(bean.getSecondhandList());
            mAdapter.notifyDataSetChanged();
        } else {
            rv.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void fail(String message) {
        if (!isAdded() || rv == null) return;
        rv.refreshComplete();
        rv.loadMoreComplete();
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
