/*
 * Runs a product search screen. On creation it loads saved search history from a private
 * preferences file and requests a hot-keyword list, and shows both as clickable chips in flow
 * layouts. Pressing the keyboard search action or tapping a chip saves the keyword in a
 * comma-joined history string and sends a paged search request. Responses come back through
 * onSuccess or onFail, keyed by request type 1 (hot keywords) or 100 (search). The refresh and
 * load-more callbacks share pn, hasRefresh, hasLoadMore and list with the response handler, which
 * replaces the list, appends a page or rolls back the page number depending on which flag is set.
 */
package com.torrolix.weidou.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchShopActivity extends BaseBarNetActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    @Override
    public void onSuccess(JSONObject object, int type) {
        // A failed response goes through onFail so the pending refresh or load-more spinner is
        // stopped and the page counter is rolled back.
        if (ShopUtils.isFail(this, object)) {
            onFail(type);
            return;
        }
        if (type == 1) {
            if (object.has("data")) {
                JSONArray dataArray = object.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    // The first hot entry is kept as hotKey, which getSearchData uses when the
                    // user submits an empty query.
                    hotKey = dataArray.optJSONObject(0).optString("name");
                    String language = SpUtil.getInstance(this).getString("ecentime_language");
                    // 选择的简体中文
                    if (!TextUtils.isEmpty(language)) {
                        if (language.equals("zh")) {
                            // Each language branch builds the hint from the same string resource
                            // followed by the first hot keyword in quotes.
                            etSearch.setHint(getString(R.string.fragment_me_new_text_29) + "“" + dataArray.optJSONObject(0).optString("name") + "”");
                        }
                        else {
                            etSearch.setHint(getString(R.string.fragment_me_new_text_29) + "“" + dataArray.optJSONObject(0).optString("name") + "”");

                        }
                    } else {
                        etSearch.setHint(getString(R.string.fragment_me_new_text_29) + "“" + dataArray.optJSONObject(0).optString("name") + "”");

                    }
                    // Every entry with a name becomes a chip, and clicking it runs search with
                    // that text.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.optJSONObject(i);
                        if (obj != null && obj.has("name")) {
                            String key = obj.optString("name");
                            TextView tv = createKeyword(key, R.drawable.bkg_hot_keyword);
                            flHot.addView(tv);
                        }
                    }
                }
            }
        } else if (type == 100) {
            // Clearing searching lets the next keyboard search action through, and hiding the tips
            // panel reveals the results grid.
            searching = false;
            llTips.setVisibility(View.GONE);
            if (hasRefresh) {
                hasRefresh = false;
                rv.refreshComplete();
                // A refresh starts from an empty list, so the page parsed below replaces the old
                // results instead of being appended.
                list = new ArrayList<>();
            }
            if (hasLoadMore) {
                hasLoadMore = false;
                rv.loadMoreComplete();
            }
            if (object.has("data")) {
                Gson gson = new Gson();
                // Gson yields null for missing or null data, so the null check below keeps addAll
                // from failing.
                List<MarkBean> list1 = gson.fromJson(object.optString("data"), new TypeToken<List<MarkBean>>() {
                }.getType());
                if (list1 == null) {
                    list1 = new ArrayList<>();
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.addAll(list1);
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            // The empty view depends on the whole accumulated list, not on the page just received,
            // so an empty later page keeps earlier results visible.
            if (list.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
            listAdapter.setData(list);
        }

    }

    @Override
    public void onFail(int type) {
        searching = false;
        if (type == 100 && hasRefresh) {
            hasRefresh = false;
            rv.refreshComplete();
        }
        if (type == 100 && hasLoadMore) {
            hasLoadMore = false;
            // onLoadMore increments pn before sending, so this undoes that step and the next
            // attempt asks for the same page; for example, a failed page 2 sets pn back to 1, and
            // the retry increments it to 2 again.
            pn--;
            rv.loadMoreComplete();
        }
    }

    private ScrollView llTips;
    private LinearLayout llhis;
    private XRecyclerView rv;
    private EditText etSearch;
    private TextView tvCancle;
    private SharedPreferences spHis;
    private FlowLayout flHis;
    private FlowLayout flHot;
    private TextView tvEmpty;

    /**
     * One-based page number sent as pageNum with every search request.
     */
    private int pn = 1;
    private String hotKey;
    /**
     * The last submitted query, reused by refresh and load-more; when it is empty, getSearchData
     * falls back to hotKey.
     */
    private String searchText;
    /**
     * Set while a search request is outstanding, so repeated keyboard search actions are ignored
     * until onSuccess or onFail clears it.
     */
    private boolean searching;
    private boolean hasRefresh;//是否刷新
    private boolean hasLoadMore;//加载更多

    private ShopListAdapter listAdapter;
    private List<MarkBean> list;//搜索商品的列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_shop);
        ButterKnife.bind(this);
        // History is stored in this file under the key "hisText" as one comma-separated string.
        spHis = getSharedPreferences("shop_his", MODE_PRIVATE);
        initView();
    }

    private void initView() {
        setToolbarTitle(""); // 空字符串 用于去除title
        etSearch = findViewById(R.id.etSearch);
        tvCancle = findViewById(R.id.tvCancle);
        llTips = findViewById(R.id.llTips);
        llhis = findViewById(R.id.ll_his);
        TextView tvDelete = findViewById(R.id.tvDelete);
        flHis = findViewById(R.id.fl_his);
        flHot = findViewById(R.id.fl_hot);
        tvEmpty = findViewById(R.id.error_text);

        rv = findViewById(R.id.rv);
        initRv();
        initHis();
        initEdit();
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDelete) {
            // Storing an empty string clears the history; the chips already added stay in flHis,
            // and only their container is hidden.
            spHis.edit().putString("hisText", "").apply();
            llhis.setVisibility(View.GONE);
        }
    }

    private void initRv() {
        // Two-column vertical staggered grid, with pull-to-refresh and load-more routed to this
        // activity's onRefresh and onLoadMore.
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

        listAdapter = new ShopListAdapter(this, mPreferences);
        rv.setAdapter(listAdapter);
        // The hot list is requested once, during setup, as request type 1.
        getHotList();//获取热搜列表
    }

    private void getHotList() {
        sendGet("api/dg/keyword/hot", new String[]{}, new String[]{}, 1);
    }

    /**
     * Saves a non-empty query to history unless it is already there, then fetches page results;
     * for example, history "a,b" with query "c" becomes "a,b,c", while query "b" leaves it
     * unchanged.
     */
    private void search(String s) {
        searchText = s;
        searching = true;
        if (s == null) {
            s = "";
        }
        if (!TextUtils.isEmpty(s)) {
            //关键词保存
            boolean notHas = true;
            String sss = spHis.getString("hisText", "");
            if (TextUtils.isEmpty(sss)) {
                spHis.edit().putString("hisText", s).apply();
            } else if (sss.contains(",")) {
                String[] x = sss.split(",");
                for (String hisT : x) {
                    if (!TextUtils.isEmpty(hisT)) {
                        if (s.equals(hisT)) {
                            notHas = false;
                            break;
                        }
                    }
                }
                if (notHas)
                    spHis.edit().putString("hisText", sss + "," + s).apply();
            } else if (!sss.equals(s)) {
                spHis.edit().putString("hisText", sss + "," + s).apply();
            }
        }
        getSearchData();
    }

    private void getSearchData() {
        // An empty query falls back to the first hot keyword; if none has loaded, a toast is shown
        // and searching is cleared so the user can try again.
        if (TextUtils.isEmpty(searchText)) {
            if (TextUtils.isEmpty(hotKey)) {
                searching = false;
                Utils.showToast(this, getString(R.string.fragment_me_new_text_368));
            } else {
                // A new search or a refresh resets the list and the page to 1, while load-more
                // keeps both so the next page is appended.
                if (!hasLoadMore) {
                    list = new ArrayList<>();
                    pn = 1;
                }
                // Putting the hot keyword into the field shows what was searched, but searchText
                // stays empty, so refresh and load-more keep using hotKey.
                etSearch.setText(hotKey);
                etSearch.setSelection(hotKey.length());
                sendGet("api/dg/goods/search", new String[]{"queryParam", "pageNum"}, new String[]{hotKey + "", pn + ""}, 100);
            }
        } else {
            if (!hasLoadMore) {
                list = new ArrayList<>();
                pn = 1;
            }
            sendGet("api/dg/goods/search", new String[]{"queryParam", "pageNum"}, new String[]{searchText + "", pn + ""}, 100);
        }


    }

    @Override
    public void onRefresh() {
        hasRefresh = true;
        pn = 1;
        getSearchData();
    }

    @Override
    public void onLoadMore() {
        hasLoadMore = true;
        pn++;
        getSearchData();
    }

    private void initEdit() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the action even when it is ignored, so the keyboard does
                // not run its default handling.
                if (searching) {
                    return true;
                }
                hideSoftInput(etSearch);
                // After the first search, the cancel button becomes visible, and clicking it
                // finishes the activity.
                tvCancle.setVisibility(View.VISIBLE);
                //search
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        tvCancle.setOnClickListener(v -> finish());
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void initHis() {
        String h = spHis.getString("hisText", "");
        if (TextUtils.isEmpty(h)) {
            llhis.setVisibility(View.GONE);
        } else {
            llhis.setVisibility(View.VISIBLE);
            if (h.contains(",")) {
                String[] x = h.split(",");
                // Looping from the end shows the newest history first, and empty segments left by
                // stray commas are skipped.
                for (int i = x.length - 1; i > -1; i--) {
                    if (!TextUtils.isEmpty(x[i])) {
                        TextView tv = createKeyword(x[i], R.drawable.bkg_his_keyword);
                        flHis.addView(tv);
                    }
                }
            } else {
                TextView tv = createKeyword(h, R.drawable.bkg_his_keyword);
                flHis.addView(tv);
            }
        }

    }


    /**
     * Builds a keyword chip with 18dp horizontal padding, 4dp top and 5dp bottom padding, and 8dp
     * margins, using the given background; tapping it puts the text into the search field and runs
     * search.
     */
    private TextView createKeyword(String item, int resId) {
        int height = UIUtils.convertDpToPx(this, 5);
        int sp = UIUtils.convertDpToPx(this, 4);
        int randomPadding = UIUtils.convertDpToPx(this, 6);
        int dm8 = UIUtils.convertDpToPx(this, 8);
        final TextView tv = new TextView(this);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setText(item);

        tv.setPadding(randomPadding * 3, sp, randomPadding * 3, height);
        tv.setBackgroundResource(resId);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        lp.setMargins(dm8, dm8, dm8, dm8);
        tv.setOnClickListener(v -> {//设置搜索的文字
            String s = tv.getText().toString().trim();
            if (s == null) {
                s = "";
            }
            etSearch.setText(s);
            search(s);
        });
        return tv;
    }
}
