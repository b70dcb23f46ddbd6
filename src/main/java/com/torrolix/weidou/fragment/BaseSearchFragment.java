/*
 * Provides the shared list screen for one search category: it builds loading, empty and retry
 * overlays, requests keyword results page by page, and passes the gathered rows to subclass hooks.
 * A refresh or a new keyword resets the page index and the gathered SearchNewBean, while load-more
 * advances the index and reuses the stored keyword and category. getData picks the category's path
 * segment and JSON keys from searchType, sends the request and shows the loading overlay. The
 * inner Result callback parses the response, copies the server's page counters back into the
 * fields, appends the new rows and toggles the overlays. Subclasses implement init and the
 * success, empty and fail hooks to render what they receive.
 */
package com.torrolix.weidou.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchArticleBean;
import com.torrolix.weidou.bean.SearchInfoBean;
import com.torrolix.weidou.bean.SearchNewBean;
import com.torrolix.weidou.bean.SearchTreasureBean;
import com.torrolix.weidou.databinding.FragmentBaseSearchRecyclerviewBinding;
import com.torrolix.weidou.genuine.feature.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 一级搜索 RecyclerView 列表
 */
public abstract class BaseSearchFragment extends NetWorkLazyFragment<FragmentBaseSearchRecyclerviewBinding> {
    private static final String TAG = "BaseSearchFragment";
    public View vViewActionLayout;
    private SharedPreferences sps;
    /**
     * Zero-based page index used in the next request URL; a successful response overwrites it with
     * the server's currentPage, and a failed one steps it back by one.
     */
    private int mPageNum = 0;
    /**
     * Page count from the last successful response; 0 means no count has arrived yet, which
     * onLoadMore treats as unknown and keeps requesting.
     */
    private int totalPageNum = 0;
    public View mFooterLoadingView, mFooterRetryView;
    public View mLoadingView, mEmptyView, mRetryView;
    public SmartRefreshLayout mSwipeRefreshLayout;
    //网络请求参数
    private String Type;
    /**
     * JSON key of the category object in the response, with the next field holding the key of its
     * row array; getData and initSearchApi set both together with Type.
     */
    private String TypeGson;
    private String TypeListGson;
    private static final String TYPE_INFO = "info";
    private static final String TYPE_ARTICLE = "article";
    private static final String TYPE_TREASURE = "treasureV2";

    /**
     * Keyword of the current search; getData compares an incoming keyword to this value to decide
     * whether to start over, and refresh and load-more pass it back unchanged.
     */
    public String sText;
    /**
     * Category selector used by every switch here: 0 picks info, 1 article and 2 treasure.
     */
    private int searchType;
    /**
     * Rows gathered across pages for the current keyword; each success hook receives this whole
     * list, not only the latest page.
     */
    private SearchNewBean Data = new SearchNewBean();

    /**
     * Hands the generated binding class to NetWorkLazyFragment; the binding field used throughout
     * is of this type.
     */
    public BaseSearchFragment() {
        super(FragmentBaseSearchRecyclerviewBinding.class);
    }

    @Override
    protected void initView() {
        // The search host and the country header value are read from this store again on every
        // request.
        sps = requireActivity().getSharedPreferences("save", Activity.MODE_PRIVATE);
        binding.itemEmpty.errorText.setText("");
        Timber.tag(TAG).e("onCreateViewonCreateView");

        // The hosting activity must be a SearchActivity, since any other activity makes this cast
        // throw.
        SearchActivity activity = (SearchActivity) requireActivity();
        // Falls back to the activity's navigator when none was set on this fragment.
        if (mNavigator == null && activity != null) {
            Timber.tag(TAG).e("Inject  不成功");
            mNavigator = activity.mNavigator;
        }
        vViewActionLayout = findViewById(R.id.view_action_layout);
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        mLoadingView = getLoadingView(inflater);
        mEmptyView = getEmptyView(inflater);
        mRetryView = getRetryView(inflater);
        mFooterLoadingView = getFooterLoadingView(inflater);
        mFooterRetryView = getFooterRetryView(inflater);

        // The three overlays sit above the list inside the root layout, hidden until one of the
        // show methods is called.
        addViewToRoot(mLoadingView);
        addViewToRoot(mEmptyView);
        addViewToRoot(mRetryView);
        // Runs after the overlay views exist, so a subclass may call the show and hide methods
        // from init.
        init();

        binding.swipeContainer.setEnableAutoLoadMore(true);
        binding.swipeContainer.setEnableLoadMore(true);
        binding.swipeContainer.setEnableRefresh(true);
        binding.swipeContainer.setRefreshHeader(new ClassicsHeader(getContext()));
        // Pull-down refresh restarts from page 0; pull-up load-more fetches the next page with the
        // stored keyword and category.
        binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index is advanced before the request, and a successful response then
                // overwrites it with the server's currentPage. If a load-more request returns
                // nothing, the index stays advanced, and a failed request steps it back.
                mPageNum = mPageNum + 1;
                // Example: with totalPage 3 and currentPage 1, a pull makes the index 2 and a
                // request goes out; after currentPage 2 arrives the next pull makes it 3, which is
                // not below 3, so nothing is requested.
                if (totalPageNum == 0) {//总页数未知时也继续请求
                    getData(sText, searchType);
                } else if (mPageNum < totalPageNum) {
                    getData(sText, searchType);
                }
                // Ends the footer animation at once instead of waiting for the response, so it
                // also ends when no request was sent.
                binding.swipeContainer.finishLoadMore(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Dropping the gathered rows before the request makes the response replace the
                // list rather than extend it.
                Data = new SearchNewBean();
                mPageNum = 0;
                getData(sText, searchType);
                binding.swipeContainer.finishRefresh(true);
            }
        });

    }

    private View getEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_list_empty, binding.rootView, false);
    }

    /**
     * Sends the first search with the stored keyword and category; sText must already be non-null,
     * because getData calls equals on it.
     */
    @Override
    protected void initData() {
        super.initData();
        getData(sText, searchType);
    }

    /**
     * Called once from initView after the overlays are added; subclasses set up their own list
     * views here.
     */
    public abstract void init();

    public View getLoadingView(LayoutInflater inflater) {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_loading, binding.rootView, false);
    }

    public View getRetryView(LayoutInflater inflater) {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_error, binding.rootView, false);
    }

    public View getFooterLoadingView(LayoutInflater inflater) {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_loading_footer, binding.rootView, false);
    }

    public View getFooterRetryView(LayoutInflater inflater) {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_error_footer, binding.rootView, false);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Each show and hide pair only toggles the visibility of an overlay created in initView, so
     * none of them may run before initView.
     */
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void showRetry() {
        mRetryView.setVisibility(View.VISIBLE);
    }

    public void hideRetry() {
        mRetryView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Sizes the view to its content, centres it horizontally in the root RelativeLayout and starts
     * it hidden.
     */
    private void addViewToRoot(View view) {
        if (view != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            binding.rootView.addView(view, params);
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Builds and sends one page request for the keyword and category; Result handles the response
     * later, in appending mode 100.
     */
    public void getData(String sText, int searchType) {
        // Any value other than 0, 1 or 2 leaves Type and the two JSON keys as an earlier call set
        // them.
        switch (searchType) {
            case 2:
                Type = TYPE_TREASURE;
                TypeGson = "treasures";
                TypeListGson = "treasureDTOList";
                break;
            case 1:
                Type = TYPE_ARTICLE;
                TypeGson = "articles";
                TypeListGson = "articleDTOList";
                break;
            case 0:
                Type = TYPE_INFO;
                TypeGson = "infos";
                TypeListGson = "infoDTOList";
                break;
        }

        long nowTime = System.currentTimeMillis();
        Timber.tag(TAG).e("nowTime = %s", nowTime);
        // The host is joined directly to the path below, so the stored value must end with a
        // slash.
        String host = sps.getString("host", "");
        String countryCode = sps.getString("countryCode", "5");
        // A new keyword drops the gathered rows and restarts at page 0; the same keyword, as sent
        // by load-more, keeps both so the next page is appended.
        if (!sText.equals(this.sText)) {
            Data = new SearchNewBean();
            mPageNum = 0;
        }
        this.searchType = searchType;
        this.sText = sText;
        // Example: category 1 at page 2 requests host +
        // api/algolia/app/article/page/2?keyword=<encoded keyword>&version=1.1; the tag groups the
        // request so OkGo can cancel it by that tag.
        OkGo.<String>get(host + "api/algolia/app/" + Type + "/page/" + mPageNum + "?keyword=" + URLEncoder.encode(sText) + "&version=1.1")
                .tag("base_search_algolia_app_type_page_keyword_version")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .execute(new Result(100));
        // The loading overlay stays up until Result hides it on an error or on a parsed page.
        showLoading();
    }

    /**
     * Sets the category and its JSON keys without sending a request; a later getData call derives
     * the same fields again from its own argument.
     */
    public void initSearchApi(int searchType) {
        Timber.tag(TAG).e("initSearchApi");
        switch (searchType) {
            case 2:
                Type = TYPE_TREASURE;
                TypeGson = "treasures";
                TypeListGson = "treasureDTOList";
                break;
            case 1:
                Type = TYPE_ARTICLE;
                TypeGson = "articles";
                TypeListGson = "articleDTOList";
                break;
            case 0:
                Type = TYPE_INFO;
                TypeGson = "infos";
                TypeListGson = "infoDTOList";
                break;
        }
        this.searchType = searchType;
    }

    /**
     * Receives every info row gathered so far together with the keyword that produced them.
     */
    public abstract void onSuccessInfoSearch(List<SearchInfoBean> data, String s2);

    public abstract void onSuccessTreauseSearch(List<SearchTreasureBean> data);

    public abstract void onSuccessArticleSearch(List<SearchArticleBean> data);

    /**
     * Called when a response leaves the category's gathered list empty, or when parsing the
     * response throws.
     */
    public abstract void onEmpty();

    /**
     * Called from onError after the retry overlay is shown.
     */
    public abstract void onFail();

    /**
     * Parses one search response; where selects the handling mode, and getData always passes 100,
     * which appends the page to the gathered rows.
     */
    private class Result extends StringCallback {
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            // The response may arrive after the fragment is detached or its view is gone; this
            // check skips all parsing and view work in that case.
            if (isAdded() && binding != null) {
                Timber.tag(TAG).e("onSuccess:%s", response.body());
                Gson gson = new Gson();
                try {
                    switch (where) {
                        case 100:
                            if (Data == null) {
                                Data = new SearchNewBean();
                            }
                            // Expected shape: an object under TypeGson holding totalPage,
                            // currentPage and the row array under TypeListGson; a response without
                            // that key changes no state here.
                            JSONObject root = new JSONObject(response.body());
                            if (root.has(TypeGson)) {
                                JSONObject jsonObject = root.getJSONObject(TypeGson);
                                // optInt gives 0 for a missing field, so a response without
                                // totalPage turns the count back to unknown.
                                totalPageNum = jsonObject.optInt("totalPage");
                                mPageNum = jsonObject.optInt("currentPage");
                                // Picks the bean type that matches the category whose keys getData
                                // set for this request.
                                switch (searchType) {
                                    case 0:
                                        List<SearchInfoBean> infoDTOList = gson.fromJson(jsonObject.optString(TypeListGson), new TypeToken<List<SearchInfoBean>>() {
                                        }.getType());
                                        // A missing or null array parses to null; replacing it
                                        // with an empty list sends it down the empty-page branch.
                                        if (infoDTOList == null) {
                                            infoDTOList = new ArrayList<>();
                                        }
                                        if (infoDTOList.size() > 0) {
                                            hideLoading();
                                            hideEmpty();
                                            hideRetry();
                                            // New rows go after those of earlier pages, and the
                                            // hook then receives the combined list, so a subclass
                                            // can show it in full each time.
                                            Data.getInfoDTOList().addAll(infoDTOList);
                                            onSuccessInfoSearch(BaseSearchFragment.this.Data.getInfoDTOList(), sText);
                                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                                        } else {
                                            hideLoading();
                                            // An empty page shows the empty overlay only when no
                                            // earlier page produced rows, so an empty later page
                                            // leaves the shown list in place.
                                            if (BaseSearchFragment.this.Data.getInfoDTOList().size() == 0) {
                                                showEmpty();
                                                onEmpty();
                                                binding.itemEmpty.errorText.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                    case 1://文章
                                        // Same flow as the info branch, with article beans and a
                                        // hook that takes no keyword.
                                        List<SearchArticleBean> articleDTOList = gson.fromJson(jsonObject.optString(TypeListGson), new TypeToken<List<SearchArticleBean>>() {
                                        }.getType());
                                        if (articleDTOList == null) {
                                            articleDTOList = new ArrayList<>();
                                        }
                                        if (articleDTOList.size() > 0) {
                                            hideLoading();
                                            hideEmpty();
                                            hideRetry();
                                            Data.getArticleDTOList().addAll(articleDTOList);
                                            onSuccessArticleSearch(BaseSearchFragment.this.Data.getArticleDTOList());
                                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                                        } else {
                                            hideLoading();
                                            if (BaseSearchFragment.this.Data.getArticleDTOList().size() == 0) {
                                                showEmpty();
                                                onEmpty();
                                                binding.itemEmpty.errorText.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                    case 2://文物
                                        // Same flow again for treasure beans and their list in
                                        // SearchNewBean.
                                        List<SearchTreasureBean> treasureDTOList = gson.fromJson(jsonObject.optString(TypeListGson), new TypeToken<List<SearchTreasureBean>>() {
                                        }.getType());
                                        if (treasureDTOList == null) {
                                            treasureDTOList = new ArrayList<>();
                                        }
                                        if (treasureDTOList.size() > 0) {
                                            hideLoading();
                                            hideEmpty();
                                            hideRetry();
                                            Data.getTreasureDTOList().addAll(treasureDTOList);
                                            onSuccessTreauseSearch(BaseSearchFragment.this.Data.getTreasureDTOList());
                                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                                        } else {
                                            hideLoading();
                                            if (BaseSearchFragment.this.Data.getTreasureDTOList().size() == 0) {
                                                showEmpty();
                                                onEmpty();
                                                binding.itemEmpty.errorText.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                }
                            }
                            break;
                        case 101:
                            // Mode 101 starts from a fresh SearchNewBean, so the parsed page
                            // replaces the gathered rows instead of extending them.
                            Data = new SearchNewBean();
                            JSONObject root1 = new JSONObject(response.body());
                            if (root1.has(TypeGson)) {
                                JSONObject jsonObject = root1.getJSONObject(TypeGson);
                                totalPageNum = jsonObject.optInt("totalPage");
                                mPageNum = jsonObject.optInt("currentPage");
                                switch (searchType) {
                                    case 0:
                                        List<SearchInfoBean> infoDTOList = gson.fromJson(jsonObject.optString(TypeListGson), new TypeToken<List<SearchInfoBean>>() {
                                        }.getType());
                                        if (infoDTOList == null) {
                                            infoDTOList = new ArrayList<>();
                                        }
                                        if (infoDTOList.size() > 0) {
                                            Data.getInfoDTOList().addAll(infoDTOList);
                                            onSuccessInfoSearch(BaseSearchFragment.this.Data.getInfoDTOList(), sText);
                                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                                        } else {
                                            hideLoading();
                                            if (BaseSearchFragment.this.Data.getTreasureDTOList().size() == 0) {
                                                showEmpty();
                                                onEmpty();
                                                binding.itemEmpty.errorText.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                    case 1:
                                        List<SearchArticleBean> articleDTOList = gson.fromJson(jsonObject.optString(TypeListGson), new TypeToken<List<SearchArticleBean>>() {
                                        }.getType());
                                        if (articleDTOList == null) {
                                            articleDTOList = new ArrayList<>();
                                        }
                                        if (articleDTOList.size() > 0) {
                                            Data.getArticleDTOList().addAll(articleDTOList);
                                            onSuccessArticleSearch(BaseSearchFragment.this.Data.getArticleDTOList());
                                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                                        } else {
                                            hideLoading();
                                            if (BaseSearchFragment.this.Data.getTreasureDTOList().size() == 0) {
                                                showEmpty();
                                                onEmpty();
                                                binding.itemEmpty.errorText.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                    case 2:
                                        List<SearchTreasureBean> treasureDTOList = gson.fromJson(jsonObject.optString(TypeListGson), new TypeToken<List<SearchTreasureBean>>() {
                                        }.getType());
                                        if (treasureDTOList == null) {
                                            treasureDTOList = new ArrayList<>();
                                        }
                                        if (treasureDTOList.size() > 0) {
                                            Data.getTreasureDTOList().addAll(treasureDTOList);
                                            onSuccessTreauseSearch(BaseSearchFragment.this.Data.getTreasureDTOList());
                                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                                        } else {
                                            hideLoading();
                                            if (BaseSearchFragment.this.Data.getTreasureDTOList().size() == 0) {
                                                showEmpty();
                                                onEmpty();
                                                binding.itemEmpty.errorText.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                }
                            }

                            break;
                    }
                } catch (Exception e) {
                    // Parse failures from JSONObject or Gson end here; the empty overlay is posted
                    // to the UI thread, and the fragment state is checked again inside the task
                    // because it may change before the task runs.
                    Timber.tag(TAG).e("Exception:%s", e.toString());
                    FragmentActivity activity = getActivity();
                    if (activity != null && binding != null) {
                        activity.runOnUiThread(() -> {
                            if (isAdded() && binding != null) {
                                showEmpty();
                                onEmpty();
                                binding.itemEmpty.errorText.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Undoes the advance made by onLoadMore, so the next pull asks for the same page
            // again; for example, a failed request for page 3 puts the index back to 2. The guard
            // keeps a failed first page at 0.
            if (mPageNum > 0) {
                mPageNum = mPageNum - 1;
            }
            // Loading and empty overlays are hidden first so that the retry overlay is the only
            // one visible.
            if (isAdded() && binding != null) {
                hideLoading();
                hideEmpty();
                showRetry();
                onFail();

                binding.itemEmpty.errorText.setVisibility(View.GONE);
                Timber.tag(TAG).e("searchError:%s", response.message());
            }

        }
    }
}
