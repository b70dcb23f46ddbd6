/*
 * Searches deals for the typed text through a Retrofit call and shows the results in a
 * RecyclerView, adding the next page when the user scrolls near the end. Submitting from the
 * keyboard stores the trimmed text, hides the keyboard, logs a search event and requests page 1.
 * Scrolling requests the following page for the same text. The shared flags mIsLoading and
 * mIsLastPage stop overlapping or needless page loads. Any failure replaces the info area with an
 * error view, and tapping it restarts from page 1.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.DealListAdapter;
import com.torrolix.weidou.customwidget.ClearEditText;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Deal search of the legacy app: the typed words are searched among the deals page by page
 * ({@code deal/get_search_posts/}); a deal opens its detail, a topic its page or link. The
 * "tracker" extra names the screen the search came from, for the search events.
 */
public class SearchDetailActivity extends BaseActivity {

    private static final String TAG = SearchDetailActivity.class.getSimpleName();
    /**
     * Sent as the page size, and also used as the bar for the last page and for starting scroll
     * loads.
     */
    private static final int PAGE_SIZE = 10;
    private static final String NAME = "Search_Deal_List";

    /**
     * One-based page of the next or latest request; it is reset to 1 for a new search.
     */
    private int mCurrentPage = 1;
    /**
     * The last submitted query; while it is empty, request does nothing.
     */
    private String mSearchString = "";
    private String mScreenName;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private DealListAdapter mAdapter;
    private ClearEditText mSearchContent;
    private LinearLayout mLayoutInfo;
    /**
     * Holds only the most recently parsed page, not all results; the adapter holds the accumulated
     * list.
     */
    private ArrayList<GeneralListBody> mBodys = new ArrayList<>();
    /**
     * True from the start of a request until its callback, so the scroll listener starts at most
     * one load at a time.
     */
    private boolean mIsLoading;
    private boolean mIsLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a "tracker" value, events use this screen's own name.
        mScreenName = extras == null ? NAME : extras.getString("tracker", NAME);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreen(this, NAME);
    }

    @Override
    public void initView() {
        mSearchContent = findViewById(R.id.edit_search_detail);
        mLayoutInfo = findViewById(R.id.layout_search_detail_info);
        mSearchContent.setHint(getString(R.string.text_search_deal));
        mSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String text = mSearchContent.getText().toString().trim();
                // Blank input is ignored and the previous query is kept. Returning false leaves
                // the action to the default handling as well.
                if (!text.isEmpty()) {
                    mSearchString = text;
                    submitSearch();
                }
            }
            return false;
        });

        mRecyclerView = findViewById(R.id.list_posts);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setBackgroundResource(R.color.white);
        // Deals and topics open through openItem; the second listener does nothing.
        mAdapter = new DealListAdapter(this, this::openItem, (data, position) -> {
        }, FirebaseAnalytics.getInstance(this), ((GlobalApplication) getApplication()).getDefaultTracker());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visible = mLayoutManager.getChildCount();
                int total = mLayoutManager.getItemCount();
                int first = mLayoutManager.findFirstVisibleItemPosition();
                // Loads early, once twice the visible rows reach past the end: with 5 visible,
                // first 3 and 10 loaded, 5 * 2 + 3 = 13 >= 10, so page 2 is requested. The check
                // first >= 0 skips the -1 returned before any row is laid out. The check total >=
                // PAGE_SIZE keeps a short first result from paging.
                if (!mIsLoading && !mIsLastPage && visible * 2 + first >= total && first >= 0
                        && total >= PAGE_SIZE) {
                    // The page is raised before request reads it, and a failed load lowers it
                    // again.
                    mCurrentPage++;
                    request(false, true);
                }
            }
        });
    }

    /**
     * Only "deal" and "topic" items open anything; other types are ignored. A topic with a URL
     * opens that URL in a viewing app instead of the topic screen.
     */
    private void openItem(GeneralListBody item) {
        if ("deal".equals(item.type)) {
            logEvent(FirebaseAnalytics.Event.SELECT_ITEM, mScreenName, "deal_click", item.title);
            Intent intent = new Intent(this, DiscountDetailActivity.class);
            intent.putExtra("id", item.id.toString());
            startActivity(intent);
        } else if ("topic".equals(item.type)) {
            logEvent(FirebaseAnalytics.Event.SELECT_ITEM, mScreenName, "topic_click", item.title);
            if (item.url == null || item.url.isEmpty()) {
                Intent intent = new Intent(this, TopicDetailActivity.class);
                intent.putExtra("id", item.id.toString());
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            }
        }
    }

    private void submitSearch() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        logEvent("select_item", mScreenName, "search", mSearchString);
        request(true, false);
        // Jumps back to the top so the new first page is seen from its start.
        mLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    private void request(boolean showDialog, final boolean loadMore) {
        // Returns before mIsLoading is set, so an empty query leaves the loading state untouched.
        if (mSearchString.isEmpty()) return;
        mIsLoading = true;
        // A fresh search always starts at page 1, whatever page the scroll had reached.
        if (!loadMore) {
            mCurrentPage = 1;
        }
        WeidouAPI.GetSearchRequest_Interface request = new Retrofit.Builder()
                .baseUrl("https://api.deals.example/rs1/")
                .build().create(WeidouAPI.GetSearchRequest_Interface.class);
        Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "deal", mSearchString, "1",
                String.valueOf(mCurrentPage), PAGE_SIZE);
        if (showDialog) {
            showProgressDialogNoCancelable("", getString(R.string.loading));
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        // On a parse failure the list and mIsLastPage stay as they were, and only
                        // the dialog is hidden.
                        if (parseDealItems(response.body().string())) {
                            mLayoutInfo.removeAllViews();
                            mLayoutInfo.setVisibility(View.GONE);
                            if (!loadMore) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(mBodys, 0);
                            // A short page ends paging: 7 results mean no more loads, while
                            // exactly 10 lets one more page be requested.
                            mIsLastPage = mBodys.size() < PAGE_SIZE;
                        }
                    } catch (IOException e) {
                        ExceptionUtil.printAndRecord(TAG, e);
                    }
                    hideProgressDialog();
                } else {
                    // An empty body counts as a failure, and the page increase made for a
                    // load-more is undone.
                    if (loadMore) mCurrentPage--;
                    failureView();
                }
                mIsLoading = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (loadMore) mCurrentPage--;
                failureView();
                mIsLoading = false;
            }
        });
    }

    /**
     * Builds into a local list so that mBodys is replaced only when every entry of "posts" parsed.
     * Malformed text or a missing "posts" array returns false and leaves mBodys unchanged.
     */
    private boolean parseDealItems(String result) {
        try {
            ArrayList<GeneralListBody> deals = new ArrayList<>();
            JSONArray posts = new JSONObject(result).getJSONArray("posts");
            for (int i = 0; i < posts.length(); i++) {
                deals.add(new GeneralListBody(posts.getJSONObject(i)));
            }
            mBodys = deals;
            return true;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            return false;
        }
    }

    private void failureView() {
        mLayoutInfo.removeAllViews();
        mLayoutInfo.setVisibility(View.VISIBLE);
        // With attachToRoot set to true, inflate returns mLayoutInfo itself, so the lookup and the
        // click listener below cover the whole info area.
        View view404 = LayoutInflater.from(this).inflate(R.layout.view_404, mLayoutInfo, true);
        ((TextView) view404.findViewById(R.id.txt_404)).setText(getString(R.string.network_error_str));
        view404.setOnClickListener(v -> {
            mLayoutInfo.removeAllViews();
            mLayoutInfo.setVisibility(View.GONE);
            // Retrying always starts the search again from page 1 and shows the dialog.
            request(true, false);
        });
        hideProgressDialog();
    }
}
