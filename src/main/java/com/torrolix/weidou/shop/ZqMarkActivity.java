/*
 * Shows a paged, two-column staggered list of MarkBean goods for the category id passed in the
 * intent. The first page loads on creation and again on pull-to-refresh, under task code 100;
 * scrolling to the end asks for the next page, under code 101. Responses are handled in onSuccess
 * and onFail by that code. markList collects the pages shown in ShopListAdapter, and pageNum
 * tracks the page last asked for and is stepped back when a next-page request fails. The title
 * comes from the intent and may be replaced by a name in the response.
 */
package com.torrolix.weidou.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.util.Utils;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZqMarkActivity extends BaseBarNetActivity implements XRecyclerView.LoadingListener {
    /**
     * Replaced on each first-page response and extended by each next-page response.
     */
    private List<MarkBean> markList;
    private ShopListAdapter listAdapter;
    /**
     * Incremented before each next-page request, so it always names the page last requested.
     */
    private int pageNum;
    private XRecyclerView rv;
    /**
     * True only between a user pull and its response, so refreshComplete is not called for the
     * initial load.
     */
    private boolean hasRefresh;
    private TextView tvTitle, tvTips;
    private String name;
    private ProgressBar pb;
    private String id;

    @Override
    public void onSuccess(JSONObject json, int taskcode) {
        pb.setVisibility(View.GONE);
        // A response that ShopUtils.isFail rejects goes through onFail, so the refresh or
        // load-more state is reset the same way as for a network failure.
        if (ShopUtils.isFail(this, json)) {
            onFail(taskcode);
            return;
        }
        Gson gson = new Gson();
        if (taskcode == 100) {
            if (hasRefresh) {
                hasRefresh = false;
                rv.refreshComplete();
            }
            // A fresh list drops the earlier pages, so a refresh starts over from page 1.
            markList = new ArrayList<>();
            if (json.has("data")) {
                markList = gson.fromJson(json.optString("data"), new TypeToken<List<MarkBean>>() {
                }.getType());
                // Gson returns null when the data field holds JSON null, so the list falls back to
                // empty.
                if (markList == null) {
                    markList = new ArrayList<>();
                }
                // The tips text shows only when the first page is empty.
                if (markList.size() == 0) {
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setVisibility(View.GONE);
                }
                listAdapter.setData(markList);
            }
            // A non-empty name from the response overrides the intent title, and a Firebase event
            // records it when a logger is present.
            if (json.has("name")) {
                name = "" + json.optString("name");
                if (!TextUtils.isEmpty(name)) {
                    tvTitle.setText(name);
                }

                Bundle bundle = new Bundle();
                bundle.putString("category_name", "" + name);
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_dg_mall_category", bundle);
                }
            }
        } else if (taskcode == 101) {
            rv.loadMoreComplete();
            if (json.has("data")) {
                List<MarkBean> list = gson.fromJson(json.optString("data"), new TypeToken<List<MarkBean>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Next pages are added to the existing list, and the whole list is passed back to
                // the adapter.
                markList.addAll(list);
                listAdapter.setData(markList);
            }

        }
    }

    @Override
    public void onFail(int taskcode) {
        pb.setVisibility(View.GONE);
        // A failed initial load, where hasRefresh is false, only hides the progress bar.
        if (taskcode == 100 && hasRefresh) {
            hasRefresh = false;
            rv.refreshComplete();
        } else if (taskcode == 101) {
            // Rolling back makes the next scroll retry the same page: if page 2 fails, pageNum
            // goes from 2 to 1 and the next load-more asks for page 2 again.
            pageNum--;
            rv.loadMoreComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zq_mark);
        name = getIntent().getStringExtra("name");
        // The id becomes part of the request path in getHotList, so the list loads for the
        // category passed by the caller.
        id = getIntent().getStringExtra("id");
        ButterKnife.bind(this);
        tvTitle = findViewById(R.id.tvTitle);
        pb = findViewById(R.id.pb);
        tvTips = findViewById(R.id.tvTips);
        if (!TextUtils.isEmpty(name)) {
            tvTitle.setText(name);
        }
        // The toolbar title is blank because tvTitle shows the name.
        setToolbarTitle("");
        rv = findViewById(R.id.rv);
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setLoadingListener(this);

        rv.setRefreshProgressStyle(22);
        rv.setArrowImageView(R.drawable.iconfont_downgrey);
        rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rv.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(this, 68);

        rv.setLoadingMoreEnabled(true);
        rv.setLoadingMoreProgressStyle(7);
        rv.getDefaultFootView().setLoadingHint(getString(R.string.loading_tips));
        rv.getDefaultFootView().setNoMoreHint(getString(R.string.fragment_me_new_text_355));

        // The adapter is attached before the first request so that onSuccess always has it to
        // fill.
        listAdapter = new ShopListAdapter(this, mPreferences);
        rv.setAdapter(listAdapter);
        getHotList(100);
    }


    @Override
    public void onRefresh() {
        hasRefresh = true;
        getHotList(100);
    }

    @Override
    public void onLoadMore() {
        getHotList(101);
    }

    // 100 loads the first page, 101 loads the next one
    private void getHotList(int taskcode) {
        // Any code other than 100 advances the page: after page 1, a 101 request asks for page 2.
        if (taskcode == 100) {
            pageNum = 1;
        } else {
            pageNum++;
        }

        // For id "12" and page 3 this requests api/dg/goods/type/12 with pageNum=3, and the result
        // is routed by the task code passed along.
        sendGet(
                "api/dg/goods/type/" + id,
                new String[]{"pageNum"},
                new String[]{pageNum + ""},
                taskcode);
    }
}
