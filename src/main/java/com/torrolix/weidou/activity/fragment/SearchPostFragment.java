/*
 * Shows posts that match a search query passed in at creation, ten per page, and falls back to a
 * hot-articles list when the search finds nothing or fails. onCreateView inflates the layout once
 * and keeps it, initView wires both lists and requests the first page, and each load-more scroll
 * calls request(true) for the next page. request passes the response body to parsePostItems, which
 * replaces bodys with the newly parsed page and turns load-more off on a short page. The success
 * callback then either adds bodys to the adapter or shows the empty state, which calls
 * getArticleHotListData to fill a second list from another endpoint. onDestroy cancels both kinds
 * of request by their tags.
 */
package com.torrolix.weidou.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.adapter.PostHotListAdapter;
import com.torrolix.weidou.adapter.PostListAdapter;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.HotArticleBean;
import com.torrolix.weidou.pojo.PostListBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPostFragment extends Fragment {
    private XRecyclerView rvDynamic;
    /**
     * Holds only the most recently parsed page, not the accumulated results; parsePostItems
     * replaces it on each successful parse, and the success callback adds it to the adapter.
     */
    private ArrayList<PostListBody> bodys = new ArrayList<>();
    private View view;
    /**
     * Static, so every instance of this fragment shares one page counter; request resets it to 1
     * for a fresh search and increments it for each load-more.
     */
    private static int page = 1;
    /**
     * Sent as the count parameter, and compared with the number of returned posts to decide
     * whether further pages can exist.
     */
    private static int size = 10;
    private Context context;
    private LinearLayout llNothing;
    private PostListAdapter mAdapter;
    /**
     * Read from the arguments bundle; when it is null or empty, request returns before any network
     * call, so the loading overlay that initView shows stays visible.
     */
    private String searchString = "";
    private static final String TAG = "SearchPostFragment";
    private LinearLayout llChildView;
    private NestedScrollView sv;
    private FrameLayout vLoadingView;
    /**
     * Replaced by the Gson-parsed articleList each time the hot-list request succeeds and the body
     * contains that key.
     */
    private List<HotArticleBean> list = new ArrayList<>();
    private PostHotListAdapter mPostHotListAdapter;
    private TextView vHotTv;
    private RecyclerView vHotRv;

    /**
     * Stores the query under the "searchString" key, which onCreateView reads back when it first
     * inflates the view.
     */
    public static SearchPostFragment getInstance(String search) {
        SearchPostFragment sf = new SearchPostFragment();
        Bundle args = new Bundle();
        args.putString("searchString", search);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView detaches it from its old
        // parent and returns it again instead of inflating; detaching is needed because a view
        // cannot have two parents. initView and the first request therefore run once per fragment
        // instance.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.info_search_fragment, container, false);
            this.context = requireContext();
            Bundle bundle = getArguments();
            searchString = bundle.getString("searchString");
            initView();
        }
        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        llNothing = view.findViewById(R.id.ll_nothing);
        llChildView = view.findViewById(R.id.ll_child_view);
        vHotTv = view.findViewById(R.id.vHotTv);
        vHotRv = view.findViewById(R.id.vHotRv);
        rvDynamic = view.findViewById(R.id.rv_dynamic);
        // Turns load-more on and pull-to-refresh off; the layout manager set inside is replaced by
        // the one set further down.
        initXrecycleView(requireContext(), true, false, rvDynamic);
        sv = view.findViewById(R.id.scroll_brand_detail);
        vLoadingView = view.findViewById(R.id.vLoadingView);
        // Results stay hidden behind the loading overlay until a callback from either endpoint
        // makes them visible.
        sv.setVisibility(View.GONE);
        vLoadingView.setVisibility(View.VISIBLE);
        // Hides the soft keyboard when the results list is touched; returning false leaves the
        // touch to the list, so scrolling still works.
        rvDynamic.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return false;
        });
        // The response arrives asynchronously, after initView has finished assigning mAdapter and
        // mPostHotListAdapter, which the callbacks use.
        request(false);
        rvDynamic.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                request(true);
            }
        });
        rvDynamic.setLayoutManager(new LinearLayoutManager(requireContext()));
        vHotTv.setText(requireContext().getString(R.string.popular_articles));
        vHotRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Both adapters open PostDetailActivity with the tapped item's id passed as a String extra
        // named "id".
        mAdapter = new PostListAdapter(requireContext(), callback -> {
            Intent intent = new Intent(requireContext(), PostDetailActivity.class);
            intent.putExtra("id", callback.id.toString());
            startActivity(intent);
        });
        mPostHotListAdapter = new PostHotListAdapter(requireContext(), callback -> {
            Intent intent = new Intent(requireContext(), PostDetailActivity.class);
            intent.putExtra("id", String.valueOf(callback.getId()));
            startActivity(intent);
        });
        rvDynamic.setAdapter(mAdapter);
        vHotRv.setAdapter(mPostHotListAdapter);
    }

    /**
     * A false isLoading starts over at page 1, and a true one asks for the next page. Example:
     * after the first page, a load-more sets page to 2; if that request fails, onError decrements
     * it back to 1, so the next scroll asks for page 2 again.
     */
    public void request(boolean isLoading) {
        if (searchString == null || searchString.isEmpty()) {
            return;
        }
        if (!isLoading) {
            page = 1;
        } else {
            page++;
        }
        GetRequest<String> request = OkGo.<String>get("https://www.news-portal.example/rs1/post/get_search_posts/?os=Android")
                .tag("post_get_search_posts")
                .params("search", searchString)
                .params("type", "1")
                .params("page", String.valueOf(page))
                .params("count", String.valueOf(size));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                sv.setVisibility(View.VISIBLE);
                vLoadingView.setVisibility(View.GONE);
                if (response.body() != null) {
                    String body = response.body();
                    if (parsePostItems(body)) {
                        // A first page with no posts shows the empty state and loads hot articles
                        // instead of the results list.
                        if (page == 1) {
                            if (bodys.isEmpty()) {
                                llNothing.setVisibility(View.VISIBLE);
                                llChildView.setVisibility(View.VISIBLE);
                                rvDynamic.setVisibility(View.GONE);
                                getArticleHotListData("https://api.news-portal.example/");
                            } else {
                                if (!isLoading) {
                                    mAdapter.clear();
                                }
                                llNothing.setVisibility(View.GONE);
                                llChildView.setVisibility(View.GONE);
                                rvDynamic.setVisibility(View.VISIBLE);
                                // Adds only the newly parsed page, and earlier pages stay in the
                                // adapter.
                                mAdapter.addItems(bodys);
                            }
                        } else {
                            // Each page after the first is logged as a turn_page analytics event
                            // with its page number.
                            logEventTurnPage(String.valueOf(page), "searchpage_article");
                            if (!isLoading) {
                                mAdapter.clear();
                            }
                            llNothing.setVisibility(View.GONE);
                            llChildView.setVisibility(View.GONE);
                            rvDynamic.setVisibility(View.VISIBLE);
                            mAdapter.addItems(bodys);
                        }
                    }
                } else {
                    // A null body is handled like an empty first page, with the empty state and
                    // the hot list shown.
                    llNothing.setVisibility(View.VISIBLE);
                    llChildView.setVisibility(View.VISIBLE);
                    rvDynamic.setVisibility(View.GONE);
                    getArticleHotListData("https://api.news-portal.example/");
                    rvDynamic.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sv.setVisibility(View.VISIBLE);
                vLoadingView.setVisibility(View.GONE);
                // A failed first load shows the empty state and the hot list; a failed load-more
                // rolls the page counter back and keeps the current results.
                if (response != null) {
                    if (!isLoading) {
                        llNothing.setVisibility(View.VISIBLE);
                        llChildView.setVisibility(View.VISIBLE);
                        rvDynamic.setVisibility(View.GONE);
                        getArticleHotListData("https://api.news-portal.example/");
                    } else {
                        page--;
                    }
                    rvDynamic.loadMoreComplete();
                    // Shows the response's message text as a short toast for both first-load and
                    // load-more failures.
                    ToastUtils.showShort(requireContext(), response.message());
                }
            }
        });
    }


    /**
     * Returns true and replaces bodys only when the body is a JSON object with a "posts" array.
     * Example with size 10: 7 posts turn load-more off because a short page ends the results,
     * while 10 posts leave it on. loadMoreComplete resets the footer in both cases.
     */
    private boolean parsePostItems(String body) {
        try {
            ArrayList<PostListBody> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(body);
            JSONArray posts = jsonObject.getJSONArray("posts");
            if (jsonObject.getJSONArray("posts").length() < size || jsonObject.getJSONArray("posts").length() == 0) {
                rvDynamic.setLoadingMoreEnabled(false);
            }
            for (int i = 0; i < posts.length(); i++) {
                JSONObject item = posts.getJSONObject(i);
                // Each array element is converted by PostListBody's JSONObject constructor, in
                // server order.
                PostListBody post = new PostListBody(item);
                list.add(post);
            }
            bodys = list;
            rvDynamic.loadMoreComplete();
            return true;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            llNothing.setVisibility(View.VISIBLE);
            llChildView.setVisibility(View.VISIBLE);
            rvDynamic.setVisibility(View.GONE);
            getArticleHotListData("https://api.news-portal.example/");
            rvDynamic.loadMoreComplete();
            return false;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void getArticleHotListData(String vUrl) {
        OkGo.<String>get(vUrl + "api/article/list/hotList").tag("search_article_hot_list")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Also reveals the results area here, since this request can be the last
                        // one to finish after a failed or empty search.
                        sv.setVisibility(View.VISIBLE);
                        vLoadingView.setVisibility(View.GONE);
                        String body = response.body();
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.has("articleList")) {
                                list = gson.fromJson(jsonObject.optString("articleList"), new TypeToken<List<HotArticleBean>>() {
                                }.getType());
                                Log.i(TAG, "onSuccess: ====" + list.toString());
                                if (!list.isEmpty()) {
                                    vHotTv.setVisibility(View.VISIBLE);
                                    vHotRv.setVisibility(View.VISIBLE);
                                    mPostHotListAdapter.clear();
                                    mPostHotListAdapter.addItems(list);
                                } else {
                                    vHotTv.setVisibility(View.GONE);
                                    vHotRv.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure here is logged and the hot list views are left
                            // as they are.
                            ExceptionUtil.printAndRecord(TAG, e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sv.setVisibility(View.VISIBLE);
                        vLoadingView.setVisibility(View.GONE);
                        if (response != null) {
                            try {
                                // requireContext throws IllegalStateException if the fragment is
                                // no longer attached when the error arrives, so that case is only
                                // logged.
                                ToastUtils.showShort(requireContext(), response.message());
                            } catch (Exception e) {
                                Log.d(TAG, "onError: ======" + e.toString());
                            }
                        }
                    }
                });
    }


    /**
     * Sets up the pull-to-refresh header and the load-more footer of the given list from the two
     * flags. This fragment passes true for load-more and false for pull-to-refresh, so only the
     * load-more setup and setPullRefreshEnabled(false) take effect.
     */
    private void initXrecycleView(Context context, boolean loadMoreEnabled, boolean pullRefreshEnabled, XRecyclerView rv_recommend) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recommend.setLayoutManager(layoutManager);
        //下拉刷新样式
        if (pullRefreshEnabled) {
            rv_recommend.setRefreshProgressStyle(22);
            rv_recommend.setArrowImageView(R.drawable.iconfont_downgrey);
            rv_recommend.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            rv_recommend.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(context, 68);
        } else {
            rv_recommend.setPullRefreshEnabled(false);
        }
        //加载更多样式
        if (loadMoreEnabled) {
            // The footer hints for loading and for having no more items are both taken from string
            // resources.
            rv_recommend.setLoadingMoreEnabled(true);
            rv_recommend.setLoadingMoreProgressStyle(7);
            rv_recommend.getDefaultFootView().setLoadingHint(context.getString(R.string.loading_tips));
            rv_recommend.getDefaultFootView().setNoMoreHint(context.getString(R.string.fragment_me_new_text_355));
        } else {
            rv_recommend.setLoadingMoreEnabled(false);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight hot-list or search request, matched by the tags set when each one
        // was issued.
        OkGo.getInstance().cancelTag("search_article_hot_list");
        OkGo.getInstance().cancelTag("post_get_search_posts");
    }

    /**
     * Logs a turn_page event whose bundle carries the page number as a string and the position
     * label.
     */
    private void logEventTurnPage(String page, String position) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        bundle.putString("position", position);
        mFirebaseAnalytics.logEvent("turn_page", bundle);
    }

    /**
     * Logs the current page number when visible is true and does nothing when it is false; because
     * page is static, the value is the last page requested by any instance.
     */
    public void onVisible(boolean visible) {
        if (visible) {
            logEventTurnPage(String.valueOf(page), "searchpage_article");
        }
    }
}
