/*
 * Shows a brand directory: an alphabetical brand list with a letter sidebar, a horizontal row of
 * top brands, and a search box that filters the alphabetical list. onCreate wires the views
 * through initView and setCurrentContentView, then request(true) fetches brands grouped by letter.
 * When parseStoreItems succeeds, the activity loads the top brands with getBrandListData, refills
 * the section adapter and hands its sections to the sidebar. The search, delete and cancel
 * handlers and the focus listener switch between the search layout and the normal layout. Tapping
 * a brand in either list goes through itemClick to open the detail screen, and both requests share
 * one OkGo tag that onDestroy cancels.
 */
package com.torrolix.weidou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.adapter.BrandSearchListAdapter;
import com.torrolix.weidou.adapter.BrandsListAdapter;
import com.torrolix.weidou.adapter.StoreTitleListAdapter;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.BrandsListBean;
import com.torrolix.weidou.pojo.StoreTitleBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.HorizontalSpaceItemDecoration;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandListActivity extends BaseActivity implements EasyRecyclerViewSidebar.OnTouchSectionListener, TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Log tag, also passed to ExceptionUtil when JSON parsing fails.
     */
    private final String TAG = "BrandListActivity";

    /**
     * Sent as the analytics screen name and used as the event category in itemClick.
     */
    private String screen_name = "Brand_List";
    /**
     * Assigned in onCreate only when the privacy flag is accepted; onResume always reassigns it
     * but sends a hit only when the flag is accepted.
     */
    private Tracker mTracker;
    private View view_404;
    /**
     * Replaced wholesale by the Gson result each time getBrandListData succeeds with a "brands"
     * key.
     */
    private List<BrandsListBean> mBrandsLists = new ArrayList<>();
    private BrandsListAdapter mBrandsListAdapter;


    /**
     * Alphabetical section adapter; its sections feed the sidebar, and getPositionForSection maps
     * sidebar indexes to row positions.
     */
    private StoreTitleListAdapter mAdapter;
    private BrandSearchListAdapter mBrandSearchListAdapter;

    private RecyclerView.LayoutManager mBrandLayoutManager;
    private ImageButton mBackButton;

    private Toolbar mToolbar;
    private RecyclerView vBrandsSearchView;
    private RelativeLayout vBrandsSearchLayout;
    /**
     * Letter order used by parseStoreItems; set in setCurrentContentView, which initView runs
     * before onCreate calls request.
     */
    private char[] list_store_section;
    /**
     * Every parsed brand in section order; the section adapter is refilled from it, the search
     * adapter receives it at construction, and searchBrands scans it.
     */
    private ArrayList<StoreTitleBody> list_store_title = new ArrayList();
    private ArrayList<String> list_brand_title = new ArrayList();
    private LinearLayout layout_info, ll_nothing;
    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise spacing
     * would stack on every reload.
     */
    private HorizontalSpaceItemDecoration itemDecoration;
    private TextView vTitleToolbar;
    private TextView tvCancel;
    private ImageView btnDelete;
    private EditText etSearch;
    private RecyclerView imageSectionRv;
    private EasyRecyclerViewSidebar imageSidebar;
    private TextView imageFloatingTv;
    private EasyFloatingImageView imageFloatingIv;
    private RelativeLayout vBrandsShowLayout;
    private LinearLayout vSectionViewLl;
    private RecyclerView mBrandsListRecycleView;
    private RelativeLayout mAprLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);

        // Obtain the shared Tracker instance.
        GlobalApplication application = (GlobalApplication) getApplication();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The title is shown by the separate toolbar_title TextView, so the default action bar
        // title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Must run before the adapter setup below, because imageSectionRv is looked up inside
        // initView.
        initView();
        mAdapter = new StoreTitleListAdapter(this, new StoreTitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StoreTitleBody bean) {
                itemClick(bean.id.toString(), bean.title);
            }
        });
        imageSectionRv.setAdapter(mAdapter);
        // Passing true shows a non-cancelable progress dialog until the response arrives.
        request(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "Setting screen name: " + screen_name);
        mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        setScreen(this, screen_name);
        // Applies the stored language if there is one; otherwise the context falls back to the
        // zh/CN locale.
        String language = SpUtil.getInstance(this).getString("red_scarf_language");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(this, language);
        } else {
            GlobalApplication.updateBaseContextLocale(this, "zh", "CN");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
        // Both request() and getBrandListData use this tag, so either call that is still pending
        // is cancelled.
        OkGo.getInstance().cancelTag("brand_list_get_top_brands");
    }

    @Override
    public void initView() {

        vBrandsSearchLayout = findViewById(R.id.vBrandsSearchLayout);
        vBrandsSearchView = findViewById(R.id.sl_brands_search_view);
        ll_nothing = findViewById(R.id.ll_nothing);

        vTitleToolbar = (TextView) findViewById(R.id.toolbar_title);
        vTitleToolbar.setText(getString(R.string.brand_title_list));
        tvCancel = findViewById(R.id.tvCancel);
        vBrandsShowLayout = findViewById(R.id.vBrandsShowLayout);
        etSearch = findViewById(R.id.et_search);
        etSearch.setHint(getString(R.string.search_brands));
        btnDelete = findViewById(R.id.delete_button);
        mAprLl = findViewById(R.id.apr);
        // Stays hidden until the first response parses successfully in request.
        mAprLl.setVisibility(View.GONE);
        vSectionViewLl = findViewById(R.id.vSectionViewLl);
        mBrandsListRecycleView = findViewById(R.id.sl_brands_view);
        imageSectionRv = findViewById(R.id.section_rv);
        imageSectionRv.setNestedScrollingEnabled(false);
        imageSidebar = findViewById(R.id.section_sidebar);
        imageFloatingTv = findViewById(R.id.section_floating_tv);
        imageFloatingIv = findViewById(R.id.section_floating_iv);
        layout_info = findViewById(R.id.layout_error_info);
        mBackButton = findViewById(R.id.actionbar_back);
        vBrandsSearchView.setLayoutManager(new LinearLayoutManager(this));

        // The search adapter starts with list_store_title; searchBrands later passes it filtered
        // subsets through filterList.
        mBrandSearchListAdapter = new BrandSearchListAdapter(list_store_title, bean -> itemClick(bean.id.toString(), bean.title));
        vBrandsSearchView.setAdapter(mBrandSearchListAdapter);
        // Relies on imageSidebar and mBackButton having been found above.
        setCurrentContentView();

        etSearch.addTextChangedListener(this);
        etSearch.setOnFocusChangeListener(this);
        btnDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void setCurrentContentView() {
        // "#" followed by A–Z sets both which keys of "posts" are read and the order they are
        // appended in; keys outside this set are ignored.
        list_store_section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();    //根据字符串中的顺序进行排序
        RelativeLayout imageSectionRl = (RelativeLayout) findViewById(R.id.section_floating_rl);
        if (imageSectionRv != null) {
            mBrandLayoutManager = new LinearLayoutManager(this);
            imageSectionRv.setLayoutManager(mBrandLayoutManager);
            imageSectionRv.setHasFixedSize(true);
        }
        // The sidebar shows this floating view while the user touches a letter.
        imageSidebar.setFloatView(imageSectionRl);
        imageSidebar.setOnTouchSectionListener(this);

        mBackButton.setOnClickListener(new onBackClick());
    }

    /**
     * Case-insensitive substring match over every title; for example, the query "al" matches both
     * "Alpha" and "Salsa".
     */
    private void searchBrands(String searchWords) {
        String checkWords = searchWords.toLowerCase();
        List<StoreTitleBody> mList = new ArrayList<>();
        String rawString;
        for (StoreTitleBody body : list_store_title) {
            rawString = body.title.toLowerCase();

            if (rawString.contains(checkWords)) {
                mList.add(body);
            }
        }
        mBrandSearchListAdapter.filterList(mList);
        // The empty-result view appears only for a non-empty query with no matches;
        // afterTextChanged itself calls this only with non-empty text.
        if (!checkWords.isEmpty() && mList.isEmpty()) {
            ll_nothing.setVisibility(View.VISIBLE);
        } else {
            ll_nothing.setVisibility(View.GONE);
        }
    }

    //item的点击监听
    private void itemClick(String id, String shopName) {
        // Records a select_item analytics event carrying the brand name.
        logEvent("select_item", screen_name, "brand_click", shopName);

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", shopName);
        // The same type label is passed to BrandsListAdapter for the top-brand row.
        bundle.putString("type", "全部品牌");

        Intent toNewActivity = new Intent(BrandListActivity.this, BrandDetailNewActivity.class);
        toNewActivity.putExtras(bundle);
        startActivity(toNewActivity);

    }


    /**
     * Reads the "posts" object and builds one StoreTitleBody per array element, tagged with its
     * letter. For example, {"posts":{"B":[x,y],"#":[z]}} appends z first, then x and y. Returns
     * false on any JSONException, but entries added before the exception stay in the lists.
     */
    private boolean parseStoreItems(String getString) {
        try {
            JSONObject jsonObject = new JSONObject(getString).getJSONObject("posts");
            StoreTitleBody tmpBody;
            for (char c : list_store_section) {
                JSONArray jsonArray;
                String str = Character.toString(c);

                if (jsonObject.has(str)) {
                    jsonArray = jsonObject.getJSONArray(str);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject values = jsonArray.getJSONObject(i);
                        tmpBody = new StoreTitleBody(values, str);
                        list_store_title.add(tmpBody);
                        list_brand_title.add(tmpBody.title);

                    }
                }
            }

        } catch (JSONException exception) {
            ExceptionUtil.printAndRecord(TAG, exception);
            return false;
        }
        return true;
    }

    @Override
    public void onTouchImageSection(int position, EasyImageSection image) {

        // Image sections are only logged; no scrolling happens for them.
        Log.d(TAG, "onTouchImageSection: " + position);
    }

    @Override
    public void onTouchLetterSection(int position, EasySection letterSection) {
        // Letter touches use the text bubble and hide the image bubble.
        imageFloatingTv.setVisibility(View.VISIBLE);
        imageFloatingIv.setVisibility(View.INVISIBLE);
        imageFloatingTv.setText(letterSection.letter);

        // Converts the sidebar's section index into an adapter row and scrolls that row to the
        // top.
        scrollToPosition(mAdapter.getPositionForSection(position));


    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text is lowercased and trimmed, so whitespace-only input is handled as empty.
        String res = editable.toString().toLowerCase().trim();
        if (!res.isEmpty()) {
            btnDelete.setVisibility(View.VISIBLE);
            vBrandsSearchLayout.setVisibility(View.VISIBLE);
            vBrandsSearchView.setVisibility(View.VISIBLE);
            searchBrands(res);
        } else {
            btnDelete.setVisibility(View.GONE);
            // With empty text, search mode stays open but both the results and the empty-result
            // view are hidden.
            vBrandsSearchLayout.setVisibility(View.VISIBLE);
            vBrandsSearchView.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.GONE);
        }
    }

    private class onBackClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Delete clears the text but stays in search mode. Cancel also hides the keyboard, drops
        // focus and restores the normal brand layout.
        switch (v.getId()) {
            case R.id.delete_button:
                // setText("") fires afterTextChanged with empty text before the explicit
                // visibility changes below.
                etSearch.setText("");
                vBrandsSearchLayout.setVisibility(View.VISIBLE);
                vBrandsSearchView.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCancel:
                etSearch.setText("");
                closeEt();
                // onFocusChange ignores focus loss, so the visibility set after this call is what
                // remains on screen.
                etSearch.clearFocus();
                vBrandsSearchLayout.setVisibility(View.GONE);
                vBrandsSearchView.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.GONE);
                vBrandsShowLayout.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled: the normal layout is hidden, and the results list is
        // shown only if the field already holds text.
        if (hasFocus) {
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                vBrandsSearchLayout.setVisibility(View.VISIBLE);
                vBrandsSearchView.setVisibility(View.GONE);
                vBrandsShowLayout.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                vBrandsSearchLayout.setVisibility(View.VISIBLE);
                vBrandsSearchView.setVisibility(View.VISIBLE);
                vBrandsShowLayout.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            }

        }

    }

    private void scrollToPosition(int position) {
        Log.d(TAG, "scrollToPosition: " + position);
        ((LinearLayoutManager) imageSectionRv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * Fetches the letter-grouped brand list with id 0; isLoad controls whether the progress dialog
     * is shown.
     */
    public void request(boolean isLoad) {
        if (isLoad) {
            showProgressDialogNoCancelable("", getResources().getString(R.string.loading));
        }

        OkGo.<String>get("https://www.shop-api.example/rs1/brand/get_posts/?os=Android")
                .tag("brand_list_get_top_brands")
                .params("id", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body goes to failureView, which also hides the progress dialog.
                        if (response.body() != null) {
                            String getString = response.body();
                            // Only after a successful parse are the top brands requested, the
                            // section adapter cleared and refilled, and the sidebar given the new
                            // sections before scrolling to section 0.
                            if (parseStoreItems(getString)) {
                                mAprLl.setVisibility(View.VISIBLE);
                                getBrandListData();
                                mAdapter.clear();
                                mAdapter.addAll(list_store_title);
                                imageSidebar.setSections(mAdapter.getSections());
                                scrollToPosition(mAdapter.getPositionForSection(0));
                            }
                            // Hidden whether or not parsing succeeded, so a parse failure leaves
                            // the lists unchanged and shows no error view.
                            hideProgressDialog();
                        } else {
                            failureView();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the retry view and a toast with the response message
                        // are shown; any exception while doing so is only logged.
                        if (response != null) {
                            try {
                                failureView();
                                ToastUtils.showShort(BrandListActivity.this, response.message());
                            } catch (Exception e) {
                                Log.d(TAG, "onError: ======" + e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * Inflates the 404 view into layout_info with attach set to true. The retry click removes all
     * of layout_info's children before requesting again.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info, true);
        TextView mRetry = view_404.findViewById(R.id.txt_404);
        mRetry.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_info.removeAllViews();
                // Retry reloads the top brands and the full list, again with the progress dialog.
                getBrandListData();
                request(true);
                layout_info.setVisibility(View.GONE);
            }
        });
        hideProgressDialog();
    }

    /**
     * Posts the stored user id. If the response has "brands", it parses them with Gson and
     * rebuilds the horizontal list with a new adapter, layout manager and decoration. A response
     * without that key leaves the current row as is.
     */
    public void getBrandListData() {

        OkGo.<String>post("https://www.shop-api.example/rs1/brand/get_top_brands/?os=Android")
                .tag("brand_list_get_top_brands")
                .params("user_id", String.valueOf(MyPreferences.getAppPerenceAttribute("userid")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String getString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(getString);
                            if (jsonObject.has("brands")) {
                                mBrandsLists.clear();
                                Gson gson = new Gson();
                                mBrandsLists = gson.fromJson(jsonObject.optString("brands"), new TypeToken<List<BrandsListBean>>() {
                                }.getType());
                                // Removing the previous decoration first keeps repeated loads from
                                // adding extra spacing.
                                if (itemDecoration != null) {
                                    mBrandsListRecycleView.removeItemDecoration(itemDecoration);
                                }
                                mBrandsListAdapter = new BrandsListAdapter(R.layout.item_brands_list_child, mBrandsLists, BrandListActivity.this, "全部品牌");
                                LinearLayoutManager layoutManager = new LinearLayoutManager(BrandListActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                itemDecoration = new HorizontalSpaceItemDecoration(BrandListActivity.this, 12, 16, 16);
                                mBrandsListRecycleView.addItemDecoration(itemDecoration);
                                mBrandsListRecycleView.setLayoutManager(layoutManager);
                                mBrandsListRecycleView.setAdapter(mBrandsListAdapter);
                            }
                        } catch (JSONException e) {
                            ExceptionUtil.printAndRecord(TAG, e);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response != null) {
                            try {
                                // Top-brand errors only show a toast; unlike request, no retry
                                // view is shown.
                                ToastUtils.showShort(BrandListActivity.this, response.message());
                            } catch (Exception e) {
                                Log.d(TAG, "onError: ======" + e);
                            }
                        }
                    }
                });
    }

    /**
     * Hides the soft keyboard using the search field's window token.
     */
    private void closeEt() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }
}
