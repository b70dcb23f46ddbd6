/*
 * Shows one supplier's goods, whose id and optional name arrive in the launching Intent, in a
 * two-column staggered grid with pull-to-refresh and load-more paging. Every fetch goes through
 * getHotList: request code 100 restarts at page 1, and 101 asks for the next page. The responses
 * come back in onSuccess or onFail under the same code. Code 100 replaces the list, toggles the
 * empty tip and may retitle the screen from the response name. Code 101 appends to the list. When
 * a request fails, completeLoading stops the matching indicator and rolls back the page counter.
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

public class MarkShopActivity extends BaseBarNetActivity implements XRecyclerView.LoadingListener {

    private XRecyclerView rv;
    private ShopListAdapter listAdapter;
    /**
     * True only while a pull-to-refresh is in flight, so refreshComplete is called for user
     * refreshes and not for the initial load, which also uses code 100.
     */
    private boolean hasRefresh;
    /**
     * Number of the page most recently requested; it starts at 1 for code 100 and goes up by one
     * for each load-more.
     */
    private int pageNum;
    private ProgressBar pb;
    private List<MarkBean> markList;
    private TextView tvTitle;
    private TextView tvTips;
    /**
     * Supplier id from the Intent, appended to the request path; the int parameter named id in the
     * callbacks is the request code, not this field.
     */
    private String id;
    private String name;

    @Override
    public void onSuccess(JSONObject json, int id) {
        pb.setVisibility(View.GONE);
        // A rejected response is handled like a network failure, so the spinner stops and a failed
        // load-more gives its page number back.
        if (ShopUtils.isFail(this,json)){
            completeLoading(id);
            return;
        }
        Gson gson = new Gson();
        // Code 100 is a first page, from the initial load or a refresh, so the existing list is
        // discarded rather than extended.
        if (id==100){

            if (hasRefresh) {
                hasRefresh = false;
                rv.refreshComplete();
            }
            markList = new ArrayList<>();
            if (json.has("data")){
                markList = gson.fromJson(json.optString("data"), new TypeToken<List<MarkBean>>() {
                }.getType());
                // Gson can return null, for example for a JSON null, so an empty list keeps later
                // addAll calls and the adapter from getting null.
                if (markList==null){
                    markList=new ArrayList<>();
                }
                if (markList.size()==0){
                    tvTips.setVisibility(View.VISIBLE);
                }else {
                    tvTips.setVisibility(View.GONE);
                }
                listAdapter.setData(markList);
            }
            // A name in the response overrides the title taken from the Intent, but an empty one
            // leaves the current title in place.
            if (json.has("name")){
                name=""+json.optString("name");
                if (!TextUtils.isEmpty(name))
                    tvTitle.setText(name);
            }

        }else if (id==101){
            // Code 101 appends the next page to markList, which code 100 must have created first;
            // the footer spinner is stopped before parsing.
            rv.loadMoreComplete();
            if (json.has("data")){
                List<MarkBean> s = gson.fromJson(json.optString("data"), new TypeToken<List<MarkBean>>() {
                }.getType());
                if (s==null){
                    s=new ArrayList<>();
                }
                // The adapter is handed the same growing list, so it redraws everything loaded so
                // far.
                markList.addAll(s);
                listAdapter.setData(markList);
            }
        }
    }

    @Override
    public void onFail(int id) {
        pb.setVisibility(View.GONE);
        completeLoading(id);
    }

    /**
     * Example: pages 1 and 2 are loaded (pageNum 2), load-more raises it to 3 and the request
     * fails; the decrement puts it back to 2, so the next attempt asks for page 3 again.
     */
    private void completeLoading(int id) {
        if (id==100) {
            if (hasRefresh) {
                hasRefresh = false;
                rv.refreshComplete();
            }
        } else if (id==101) {
            pageNum--;
            rv.loadMoreComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zq_mark);
        name=getIntent().getStringExtra("name");
        id=getIntent().getStringExtra("id");
        ButterKnife.bind(MarkShopActivity.this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        pb = (ProgressBar) findViewById(R.id.pb);
        tvTips = (TextView) findViewById(R.id.tvTips);
        if (!TextUtils.isEmpty(name))
        tvTitle.setText(name);
        setToolbarTitle("");
        rv = (XRecyclerView) findViewById(R.id.rv);

        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));

        rv.setLoadingListener(this);
        rv.setRefreshProgressStyle(22); // 头部刷新动效样式
        rv.setArrowImageView(R.drawable.iconfont_downgrey); // 下拉刷新图标
        rv.getDefaultRefreshHeaderView()
                .setRefreshTimeVisible(true); // 下拉刷新时间展示
        // Sets the header's measured height to 68dp in pixels for this device.
        rv.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(this, 68.0F);

        // 设置上拉加载更多
        rv.setLoadingMoreEnabled(true);
        rv.setLoadingMoreProgressStyle(7);
        rv.getDefaultFootView().setLoadingHint(getString(R.string.loading_tips));
        rv.getDefaultFootView().setNoMoreHint(getString(R.string.fragment_me_new_text_355));

        // The adapter must be attached before the first request, because onSuccess pushes data
        // into it.
        listAdapter=new ShopListAdapter(this,mPreferences);
        rv.setAdapter(listAdapter);
        // The first load uses code 100, so pageNum is set to 1 before the request.
        getHotList(100);
    }

    @Override
    public void onRefresh() {
        hasRefresh=true;
        getHotList(100);
    }

    @Override
    public void onLoadMore() {
        getHotList(101);
    }

    private void getHotList(int id) {
        if (id==100){
            // Refresh and first load both reset to page 1; any other code increments, for example
            // from 2 to 3 for a load-more.
            pageNum=1;
        }else {
            pageNum++;
        }
        // this.id is written out because the parameter id, the request code, hides the supplier-id
        // field.
        sendGet("api/dg/goods/supplier/"+this.id,
                new String[]{"pageNum"},
                new String[]{pageNum+""},id);
    }
}
