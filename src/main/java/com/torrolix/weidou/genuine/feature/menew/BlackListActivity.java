/*
 * Shows the signed-in user's blocked users and keeps the screen in step with BlackListPresent's
 * callbacks. onCreate reads host and token, builds the presenter, gives it and mList to the
 * adapter, and then requests the list. onBlackList replaces mList wholesale and onRemoved drops
 * one row by uuid; both end in showEmpty() to swap between the list and the empty text. Requests
 * still tagged as running are cancelled in onDestroy.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.search.BlackListAdapter;
import com.torrolix.weidou.entity.res.BlackList;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the signed-in user blocked (from Settings). A row's button unblocks that user after a
 * confirmation; the row then leaves the list, and an empty list shows the empty text.
 */
public class BlackListActivity extends BaseActivity implements BlackListUi {

    private BlackListPresent mPresent;
    private BlackListAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is only changed in place, and every change is
     * followed by a notify call on the adapter.
     */
    private final List<BlackList> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TextView mEmptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyTv = findViewById(R.id.tv_empty);
        // host comes from the "save" preference file while token comes from mPreferences; both are
        // also handed to the adapter.
        String host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        String token = mPreferences.getString("token", "");
        mPresent = new BlackListPresent(this);
        mAdapter = new BlackListAdapter(this, R.layout.item_black_list, mPresent, mList, host, token);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Requested only after the adapter is attached, so onBlackList always has an adapter to
        // notify.
        mPresent.getBlackList(host, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle("黑名单");
    }

    @Override
    public void onBlackList(List<BlackList> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    @Override
    public void onRemoved(String uuid) {
        // Only the first row with a matching uuid is removed, and notifyItemRemoved gets that
        // row's position. If no row matches, nothing changes, but the empty check still runs.
        for (int i = 0; i < mList.size(); i++) {
            if (uuid.equals(mList.get(i).getUuid())) {
                mList.remove(i);
                mAdapter.notifyItemRemoved(i);
                break;
            }
        }
        showEmpty();
    }

    private void showEmpty() {
        mEmptyTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fail(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresent.cancelTag();
    }
}
