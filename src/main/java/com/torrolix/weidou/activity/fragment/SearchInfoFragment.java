/*
 * Shows keyword search results for info posts in a load-more list, with an empty state and a hot
 * list as fallback. The first page of results and the keyword arrive through the fragment
 * arguments, and initView shows them. Each scroll to the end calls request, which fetches the next
 * page by keyword; parsePostItems turns the JSON into the bodys field, and the adapter appends it.
 * An empty first page, a null body or a failed first fetch shows the empty panel and loads a hot
 * list from a separate endpoint. The page counter is static, so every instance of this fragment
 * shares it.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.activity.DiscountDetailNewActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.adapter.HomeHotListNewAdapter;
import com.torrolix.weidou.adapter.SearchInfoListAdapter;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.pojo.PostListNewBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchInfoFragment extends Fragment {
    private static final String TAG = "SearchPostFragment";
    /**
     * Current page number: initView sets it to 1, a load-more raises it and a failed load-more
     * lowers it again. Being static, it outlives any one fragment instance.
     */
    private static int page = 1;
    /**
     * Page length: a response with fewer posts than this marks the list as having no more pages.
     */
    private static int size = 10;
    private LinearLayout llChildView;
    private LinearLayout llNothing;
    private SearchInfoListAdapter mAdapter;
    private Context mContext;
    private HomeHotListNewAdapter mHomeListNewAdapter;
    private XRecyclerView rvDynamic;
    private NestedScrollView sv;
    private RecyclerView vHotRv;
    private TextView vHotTv;
    private FrameLayout vLoadingView;
    private View view;
    /**
     * Holds only the most recent page: parsePostItems replaces it with each fetched page, and the
     * adapter appends it to what is already shown.
     */
    private ArrayList<PostListNewBody> bodys = new ArrayList<>();
    /**
     * Hot-list items from getInfoHotListData, filled by Gson from the "infoList" array.
     */
    private List<InfoListBean> list = new ArrayList();
    private String searchString = "";

    /**
     * Puts the result list, as a Serializable, and the keyword under the "body" and "searchString"
     * keys, which onCreateView reads back.
     */
    public static SearchInfoFragment getInstance(ArrayList<PostListNewBody> body, String string) {
        SearchInfoFragment sf = new SearchInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("body", body);
        bundle.putString("searchString", string);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view when one exists, so initView runs only once per instance and the
        // list keeps its items. The view is first detached from its old parent, since Android
        // refuses to add a view that still has a parent.
        View view = this.view;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
            return this.view;
        }
        View inflate = inflater.inflate(R.layout.info_search_fragment, container, false);
        this.view = inflate;
        this.mContext = requireContext();
        this.searchString = getArguments().getString("searchString");
        // Requires the arguments to carry a "body" list, because initView calls isEmpty on it.
        this.bodys = (ArrayList) getArguments().getSerializable("body");
        initView();
        return this.view;
    }

    private void initView() {
        this.llNothing = (LinearLayout) this.view.findViewById(R.id.ll_nothing);
        this.llChildView = (LinearLayout) this.view.findViewById(R.id.ll_child_view);
        this.vHotTv = (TextView) this.view.findViewById(R.id.vHotTv);
        this.vHotRv = (RecyclerView) this.view.findViewById(R.id.vHotRv);
        this.rvDynamic = (XRecyclerView) this.view.findViewById(R.id.rv_dynamic);
        // Turns load-more on and pull-to-refresh off. The layout manager set a few lines below
        // replaces the one set there.
        initXrecycleView(requireContext(), true, false, this.rvDynamic);
        this.sv = (NestedScrollView) this.view.findViewById(R.id.scroll_brand_detail);
        this.vLoadingView = (FrameLayout) this.view.findViewById(R.id.vLoadingView);
        this.sv.setVisibility(View.VISIBLE);
        this.vLoadingView.setVisibility(View.GONE);
        // Hide the soft keyboard when the result list is touched
        this.rvDynamic.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
            // The listener returns false in both cases, so the touch is never consumed and the
            // list still scrolls.
            return false;
        });
        // onRefresh stays empty because pull-to-refresh is disabled; only reaching the end of the
        // list fetches data.
        this.rvDynamic.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                SearchInfoFragment.this.request(true);
            }
        });
        this.rvDynamic.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.vHotTv.setText(requireContext().getString(R.string.hot_discounts));
        this.vHotRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.mHomeListNewAdapter = new HomeHotListNewAdapter(this, requireContext(), null);
        this.vHotRv.setAdapter(this.mHomeListNewAdapter);
        // Routes a tap by item type. "deal" opens the discount detail with the isSearchInfo flag,
        // "topic" opens the topic detail, and any other type does nothing. Both pass the id as a
        // string, and a null type would fail on equals.
        this.mAdapter = new SearchInfoListAdapter(requireContext(), b -> {
                String str = b.type;
                if (!str.equals("deal")) {
                    if (str.equals("topic")) {
                        Intent intent2 = new Intent(SearchInfoFragment.this.mContext, TopicDetailActivity.class);
                        intent2.putExtra("id", String.valueOf(b.id));
                        SearchInfoFragment.this.mContext.startActivity(intent2);
                    }
                } else {
                    Intent intent = new Intent(SearchInfoFragment.this.mContext, DiscountDetailNewActivity.class);
                    intent.putExtra("id", String.valueOf(b.id));
                    intent.putExtra("isSearchInfo", true);
                    SearchInfoFragment.this.mContext.startActivity(intent);
                }
            });
        this.rvDynamic.setAdapter(this.mAdapter);
        // Page 1 is the page supplied in the arguments, so the first load-more asks for page 2.
        page = 1;
        // No supplied results: shows the empty panel and its child view, hides the list and
        // fetches the hot list instead.
        if (this.bodys.isEmpty()) {
            this.llNothing.setVisibility(View.VISIBLE);
            this.llChildView.setVisibility(View.VISIBLE);
            this.rvDynamic.setVisibility(View.GONE);
            getInfoHotListData("https://api.service.example/");
            return;
        }
        logEventTurnPage(String.valueOf(page), "searchpage_deal");
        // Both branches show the supplied page the same way; neither marks the list as finished,
        // so reaching the end still calls onLoadMore.
        if (this.bodys.size() < size) {
            this.llNothing.setVisibility(View.GONE);
            this.llChildView.setVisibility(View.GONE);
            this.rvDynamic.setVisibility(View.VISIBLE);
            this.mAdapter.addItems(this.bodys);
            return;
        }
        this.llNothing.setVisibility(View.GONE);
        this.llChildView.setVisibility(View.GONE);
        this.rvDynamic.setVisibility(View.VISIBLE);
        this.mAdapter.addItems(this.bodys);
    }

    /**
     * false starts again at page 1, true moves to the next page. For example, after initView a
     * load-more sets page to 2 and requests .../page/2?keyword=..., with the keyword escaped by
     * Uri.encode. With a null or empty keyword no request is sent, though page has already changed
     * and the event has been logged.
     */
    public void request(final boolean loadMore) {
        if (!loadMore) {
            page = 1;
        } else {
            page++;
        }
        logEventTurnPage(String.valueOf(page), "searchpage_deal");
        if (this.searchString != null && !this.searchString.isEmpty()) {
            ((GetRequest) OkGo.get("https://api.service.example/api/algolia/app/info/page/" + page + "?keyword=" + Uri.encode(this.searchString)).tag("deal_get_search_posts")).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A non-null body is parsed; if parsing fails the callback returns with the
                    // list as it was, because parsePostItems has already ended the loading footer.
                    if (response.body() != null) {
                        String json = response.body();
                        if (SearchInfoFragment.this.parsePostItems(json)) {
                            // A fresh search clears the old items before the new page is appended;
                            // a load-more keeps them.
                            if (!loadMore) {
                                SearchInfoFragment.this.mAdapter.clear();
                            }
                            SearchInfoFragment.this.llNothing.setVisibility(View.GONE);
                            SearchInfoFragment.this.llChildView.setVisibility(View.GONE);
                            SearchInfoFragment.this.rvDynamic.setVisibility(View.VISIBLE);
                            SearchInfoFragment.this.mAdapter.addItems(SearchInfoFragment.this.bodys);
                            return;
                        }
                        return;
                    }
                    // A null body is treated like an empty search: empty panel, hidden list and
                    // hot-list fetch.
                    SearchInfoFragment.this.llNothing.setVisibility(View.VISIBLE);
                    SearchInfoFragment.this.llChildView.setVisibility(View.VISIBLE);
                    SearchInfoFragment.this.rvDynamic.setVisibility(View.GONE);
                    SearchInfoFragment.this.getInfoHotListData("https://api.service.example/");
                    SearchInfoFragment.this.rvDynamic.loadMoreComplete();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (response != null) {
                        if (loadMore) {
                            // A failed load-more steps the counter back, so the next scroll asks
                            // for the same page again. For example, a failed request for page 3
                            // sets page to 2, and the retry asks for page 3.
                            page--;
                        } else {
                            SearchInfoFragment.this.llNothing.setVisibility(View.VISIBLE);
                            SearchInfoFragment.this.llChildView.setVisibility(View.VISIBLE);
                            SearchInfoFragment.this.rvDynamic.setVisibility(View.GONE);
                            SearchInfoFragment.this.getInfoHotListData("https://api.service.example/");
                        }
                        // The footer spinner is stopped for both kinds of failure before the error
                        // message is shown as a toast.
                        SearchInfoFragment.this.rvDynamic.loadMoreComplete();
                        ToastUtils.showShort(SearchInfoFragment.this.requireContext(), response.message());
                    }
                }
            });
        }
    }

    /**
     * Reads the "posts" array, builds one PostListNewBody per element, replaces bodys with that
     * new list and returns true. A missing key or bad JSON throws a JSONException, leaves bodys
     * untouched and returns false.
     */
    private boolean parsePostItems(String json) {
        try {
            ArrayList<PostListNewBody> bodys = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray articles = jsonObject.getJSONArray("posts");
            // For example, 7 posts is below 10 and sets no-more; 10 posts leaves load-more
            // enabled. An empty array also counts as the last page.
            if (jsonObject.getJSONArray("posts").length() < size || jsonObject.getJSONArray("posts").length() == 0) {
                this.rvDynamic.setNoMore(true);
            }
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                bodys.add(new PostListNewBody(article));
            }
            this.bodys = bodys;
            // Ends the loading footer whether or not posts arrived, so the next scroll can trigger
            // another load.
            this.rvDynamic.loadMoreComplete();
            return true;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            this.rvDynamic.loadMoreComplete();
            return false;
        }
    }

    /**
     * The url must end with a slash, because the hot-list path is appended directly. When the
     * response has no "infoList" key, the hot section keeps its current visibility.
     */
    public void getInfoHotListData(String url) {
        ((GetRequest) OkGo.get(url + "api/info/list/hotList").tag("search_hot_list")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Gson gson = new Gson();
                try {
                    JSONObject jsonObj = new JSONObject(body);
                    if (jsonObj.has("infoList")) {
                        String list_string = jsonObj.optString("infoList");
                        SearchInfoFragment.this.list = (List) gson.fromJson(list_string, new TypeToken<List<InfoListBean>>() {
                        }.getType());
                        Log.i(SearchInfoFragment.TAG, "onSuccess: ====" + SearchInfoFragment.this.list.toString());
                        // An empty list hides the hot title and list rather than showing a bare
                        // heading.
                        if (!SearchInfoFragment.this.list.isEmpty()) {
                            SearchInfoFragment.this.vHotTv.setVisibility(View.VISIBLE);
                            SearchInfoFragment.this.vHotRv.setVisibility(View.VISIBLE);
                            SearchInfoFragment.this.mHomeListNewAdapter.setData(SearchInfoFragment.this.list);
                        } else {
                            SearchInfoFragment.this.vHotTv.setVisibility(View.GONE);
                            SearchInfoFragment.this.vHotRv.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed hot-list body hides the hot section.
                    ExceptionUtil.printAndRecord(SearchInfoFragment.TAG, e);
                    SearchInfoFragment.this.vHotTv.setVisibility(View.GONE);
                    SearchInfoFragment.this.vHotRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response != null) {
                    // requireContext throws IllegalStateException once the fragment is detached.
                    // The catch logs that, so a late error callback does not crash the app.
                    try {
                        ToastUtils.showShort(SearchInfoFragment.this.requireContext(), response.message());
                    } catch (Exception e) {
                        Log.d(SearchInfoFragment.TAG, "onError: ======" + e.toString());
                    }
                }
            }
        });
    }

    /**
     * isNewRefresh sets up a styled pull header 68dp high and otherwise disables pulling.
     * isLoadMore enables the footer with loading and no-more hints and otherwise disables it. This
     * fragment calls it with load-more on and refresh off.
     */
    private void initXrecycleView(Context mContext, boolean isLoadMore, boolean isNewRefresh, XRecyclerView xRecyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        if (isNewRefresh) {
            xRecyclerView.setRefreshProgressStyle(22);
            xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
            xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            xRecyclerView.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(mContext, 68.0f);
        } else {
            xRecyclerView.setPullRefreshEnabled(false);
        }
        if (isLoadMore) {
            xRecyclerView.setLoadingMoreEnabled(true);
            xRecyclerView.setLoadingMoreProgressStyle(7);
            xRecyclerView.getDefaultFootView().setLoadingHint(mContext.getString(R.string.loading_tips));
            xRecyclerView.getDefaultFootView().setNoMoreHint(mContext.getString(R.string.fragment_me_new_text_355));
        } else {
            xRecyclerView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight requests by the same tags used when they were sent.
        OkGo.getInstance().cancelTag("deal_get_search_posts");
        OkGo.getInstance().cancelTag("search_hot_list");
    }

    /**
     * Logs a "turn_page" event with the page number as a string and the screen position name. It
     * runs when the first page is shown and on every request.
     */
    private void logEventTurnPage(String pageNum, String pageName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        bundle.putString("page", pageNum);
        bundle.putString("position", pageName);
        mFirebaseAnalytics.logEvent("turn_page", bundle);
    }
}
