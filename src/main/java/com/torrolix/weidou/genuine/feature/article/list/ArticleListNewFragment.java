/*
 * Shows a paged, pull-to-refresh list of articles fetched over HTTP. The list sits under a header
 * with a search entry and a horizontal strip of category labels. createView builds the list and
 * starts two requests: one for hot keywords and one for the first page through getData(0), which
 * also builds or refreshes the label strip. Later pages come from getData(lastId). Responses go to
 * the inner Result callback, whose code 100 or 101 decides whether the shared list field is
 * replaced or appended to before it is handed to the adapter. The host, country code and
 * search-hint text come from the "save" preferences and from earlier replies, so the hint depends
 * on whether the keyword reply arrives before or after addHeader builds the header.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.bean.HomeHeadBean;
import com.torrolix.weidou.bean.HotBean;
import com.torrolix.weidou.fragment.NetWorkFragment;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.CacheUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Treasure List Page.
 *
 */
public class ArticleListNewFragment extends NetWorkFragment implements XRecyclerView.LoadingListener {

    /**
     * Filled by the host activity's treasure component in onActivityCreated; the label strip's
     * click handler skips logging when it is null.
     */
    @Inject
    EventLogger mEventLogger;

    @Inject
    ISharedPreferences mPreferences;

    @Inject
    Navigator mNavigator;

    /**
     * Counts load-more replies that held at least one article and is sent as the page number in
     * the page event; a refresh does not reset it.
     */
    private int mPage = 0;

    private ArticleListNewAdapter adapter;
    private XRecyclerView rv;
    private TextView tvText;
    /**
     * Id of the last article received. onLoadMore passes it to getData, so any nonzero value
     * selects the "from" endpoint; while it is still 0, load-more takes the first-page branch and
     * replaces the list.
     */
    private int lastId;
    private SharedPreferences sps;
    private RecyclerView rv_lable;
    private GlBannerAdapter glAdapter;
    private HomeActivity homeActivity;
    /**
     * The list the adapter shows: a first-page reply replaces this reference, and a load-more
     * reply appends to it.
     */
    private List<ArticleBean> list = new ArrayList<>();
    /**
     * First hot keyword from getHotKey, empty until that request succeeds; addHeader reads it when
     * it builds the search hint.
     */
    private String hotkey = "";
    private String countryCode;
    /**
     * Null until addHeader inflates the header, which is why the keyword callbacks check it before
     * writing the hint.
     */
    private TextView fake_search_view;
    /**
     * Set only by onRefresh, so a first-page reply ends the pull-to-refresh animation only for a
     * user refresh; the initial load leaves it false.
     */
    private boolean hasRefresh;
    /**
     * Becomes false once addHeader has run. It decides between addHeader and RefreshHeader, so a
     * later getData(0) calls RefreshHeader even if the first page failed.
     */
    private boolean firstLoad = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a HomeActivity. Its component fills the injected fields before the base
        // class's onActivityCreated runs.
        final HomeActivity hostActivity = (HomeActivity) requireActivity();
        hostActivity.getTreasureComponent().inject(this);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_article_list_new, null);

        // Balanced by the unregister call in onDestroy.
        BusProvider.register(this);

        // The "save" preferences hold the host and country code that every request builder in this
        // class reads.
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        tvText = view.findViewById(R.id.error_text);

        // All three branches set the same placeholder text, so the language setting does not
        // change what is shown here.
        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                tvText.setText("载入中…");
            } else {
                tvText.setText("载入中…");
            }
        } else {
            tvText.setText("载入中…");
        }
        rv = view.findViewById(R.id.rv);
        // With no off-screen view cache, rows scrolled out and back in are bound again by the
        // adapter.
        rv.setItemViewCacheSize(0);
        // 参数：1.显示上下刷新效果 2.显示数据总条数
        Constants.initXrecycleView(requireActivity(), true, true, rv);
        // 设置Adapter
        adapter = new ArticleListNewAdapter((AppCompatActivity) requireActivity(), mNavigator, UIUtils.getScreenWidth(requireActivity()), getAnalyticsContext(), mEventLogger);
        rv.setAdapter(adapter);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_8);
        rv.addItemDecoration(new GridSpacingItemDecoration(spacing));
        // Pull-down and scroll-to-end events arrive at this fragment's onRefresh and onLoadMore.
        rv.setLoadingListener(this);

        ((HomeActivity) requireActivity()).changeShow(true);
        // canScrollVertically(-1) is false only at the top, so changeShow gets true exactly when
        // the list is scrolled fully up, the same state set just above.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((HomeActivity) requireActivity()).changeShow(!rv.canScrollVertically(-1));
            }
        });
        // The replies may arrive in either order. addHeader, reached through getData(0), uses
        // whatever hotkey holds at that moment, and the keyword callback rewrites the hint once
        // the header exists.
        getHotKey();
        getData(0);
        return view;
    }

    @Override
    public void onRefresh() {
        // The flag makes the first-page callback call refreshComplete; the reload also refreshes
        // the label strip through getData(0).
        hasRefresh = true;
        getData(0);
    }

    @Override
    public void onLoadMore() {
        Timber.tag("loadmore").e("onLoadMore");
        getData(lastId);
    }

    /**
     * An id of 0 means the first page: the header is built or refreshed, then the article list is
     * requested. Any other id asks for the articles after that id. For example, if the last
     * article shown has id 57, the URL ends in articles/from/57 and Result handles the reply with
     * code 101.
     */
    private void getData(int id) {
        // Both values are read again on every call, so a change in the "save" preferences applies
        // from the next load.
        String baseUrl = sps.getString("host", "");
        countryCode = sps.getString("countryCode", "5");

        if (id == 0) {

            if (firstLoad) {
                addHeader();
                firstLoad = false;
            } else {
                RefreshHeader();
            }
            String url2 = baseUrl + "api/discovery/v2/articles";
            // Code 100 tells Result to replace the list.
            Result typeResult2 = new Result(100);
            OkGo.<String>get(url2)
                    .tag("discovery_v2_articles")
                    .headers("countryCode", countryCode)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("isHlj", "1")
                    .execute(typeResult2);

        } else {
            String url2 = baseUrl + "api/discovery/v2/articles/from/" + id;
            // Code 101 tells Result to append to the list.
            Result typeResult2 = new Result(101);
            OkGo.<String>get(url2)
                    .tag("discovery_v2_articles_from_lastId")
                    .headers("countryCode", countryCode)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("isHlj", "1")
                    .execute(typeResult2);

        }
    }

    /**
     * Returns an empty string when no token is stored in the default preferences.
     */
    public String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("token", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    /**
     * Passed to the article adapter as its analytics label; subclasses may override it.
     */
    protected String getAnalyticsContext() {
        return "精选好物列表";
    }

    /**
     * Parses article replies. A where value of 100 replaces the list and 101 appends to it;
     * onSuccess ignores any other value.
     */
    private class Result extends StringCallback {

        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String json = response.body();
            Timber.tag("hdimg").e("onSuccess:%s", json);
            Gson gson = new Gson();
            try {
                if (this.where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        rv.refreshComplete();
                    }
                    // A parse failure here jumps to the catch below, which for code 100 shows the
                    // general error text.
                    JSONObject jsonObject = new JSONObject(json);
                    // Without an "articleList" key, the current list is kept and still pushed to
                    // the adapter.
                    if (jsonObject.has("articleList")) {
                        list.clear();
                        // The field now points to the list Gson returns (or a new empty list when
                        // none is given), and the adapter receives that list below.
                        list = gson.fromJson(jsonObject.optString("articleList"), new TypeToken<List<ArticleBean>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // lastId is taken from the last element so that load-more continues after
                        // it; for example, ids 12, 9, 5 give lastId 5.
                        if (!list.isEmpty()) {
                            Timber.tag("myInfo").e("list.size() = %s", list.size());
                            tvText.setVisibility(View.GONE);
                            tvText.setText(requireContext().getString(R.string.fragment_me_new_text_296));

                            lastId = list.get(list.size() - 1).getId();
                        } else {
                            // An empty first page shows the text view instead of hiding it.
                            tvText.setVisibility(View.VISIBLE);
                            tvText.setText(requireContext().getString(R.string.fragment_me_new_text_296));
                        }
                    }
                    adapter.setData(list);
                } else if (this.where == 101) {
                    // The load-more spinner is stopped before parsing, so it also ends when
                    // parsing fails.
                    rv.loadMoreComplete();

                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("articleList")) {
                        List<ArticleBean> moreList = gson.fromJson(jsonObject.optString("articleList"), new TypeToken<List<ArticleBean>>() {
                        }.getType());
                        if (moreList == null) {
                            moreList = new ArrayList<>();
                        }
                        // Only a non-empty page counts as a page and moves lastId. After an empty
                        // page lastId stays the same, so the next load-more asks for the same
                        // position.
                        if (moreList.size() > 0) {
                            mPage++;
                            // The host activity is looked up once and kept for later page events.
                            if (homeActivity == null) {
                                homeActivity = (HomeActivity) requireActivity();
                            }
                            Bundle firebaseBundle = new Bundle();
                            firebaseBundle.putInt("page", mPage);
                            homeActivity.mEventLogger.logFirebase("ll_page_selected", firebaseBundle);

                            tvText.setVisibility(View.GONE);
                            tvText.setText(requireContext().getString(R.string.fragment_me_new_text_296));

                            lastId = moreList.get(moreList.size() - 1).getId();
                        }
                        list.addAll(moreList);
                    }
                    adapter.setData(list);
                }

            } catch (Exception e) {
                // Only first-page failures show an error. A load-more failure shows nothing,
                // because its spinner was already stopped at the start of that branch.
                if (this.where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        rv.refreshComplete();
                    }
                    requireActivity().runOnUiThread(() -> {
                        tvText.setVisibility(View.VISIBLE);
                        tvText.setText(requireContext().getString(R.string.error_general));
                    });
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (response == null) {
                Timber.tag("treasureList").e("onError:%s", response.message());
            } else {
                Timber.tag("treasureList").e("onError:" + response.message() + "response=" + response.code());
            }
            // A failed first page ends any user refresh and shows the general error text; a failed
            // load-more only stops its spinner.
            if (this.where == 100) {
                if (hasRefresh) {
                    hasRefresh = false;
                    rv.refreshComplete();
                }
                tvText.setVisibility(View.VISIBLE);
                tvText.setText(requireContext().getString(R.string.error_general));
            }
            if (this.where == 101) {
                rv.loadMoreComplete();
            }

        }
    }

    /**
     * Called once, from the first getData(0). It inflates the header, wires the search entry,
     * attaches the header to the list and then requests the label strip. The strip's adapter is
     * created only here, so RefreshHeader can later update the strip only if this request returned
     * items.
     */
    public void addHeader() {
        View header = getLayoutInflater().inflate(R.layout.item_article_top_lable, rv, false);

        // 搜索攻略
        LinearLayout vZkSearchLayout = header.findViewById(R.id.vZkSearchLayout);
        fake_search_view = header.findViewById(R.id.fake_search_view);
        String ecentime_language = SpUtil.getInstance(requireContext()).getString("ecentime_language");
        // When a hot keyword is known, the hint is the fragment_me_new_text_29 string followed by
        // the quoted keyword; otherwise it is a fixed text. The language check does not change the
        // result in either case.
        if (!hotkey.equals("")) {
            if (!TextUtils.isEmpty(ecentime_language)) {
                if (ecentime_language.equals("zh")) {
                    fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + hotkey + "”");
                } else {
                    fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + hotkey + "”");
                }
            } else {
                fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + hotkey + "”");
            }
        } else {
            if (!TextUtils.isEmpty(ecentime_language)) {
                if (ecentime_language.equals("zh")) {
                    fake_search_view.setText("搜索攻略");
                } else {
                    fake_search_view.setText("搜索攻略");
                }
            } else {
                fake_search_view.setText("搜索攻略");
            }
        }

        // A tap logs an event when a logger is present, then opens search with the article nav
        // title.
        vZkSearchLayout.setOnClickListener(v -> {
            if (mEventLogger != null) {
                mEventLogger.logFirebase("ll_article_main_search_click",null);
            }
            //点击 精选好物
            mNavigator.search(requireActivity(),getString(R.string.nav_title_article));
        });

        // Kept in a field because both this method's and RefreshHeader's callbacks fill or hide
        // it.
        rv_lable = header.findViewById(R.id.gl_lable_banner);

        // The header is attached before the label request, so it shows even if that request fails.
        rv.addHeaderView(header);

        // These locals shadow the fields of the same names and are read from the same "save"
        // preferences.
        SharedPreferences sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        String baseUrl = sps.getString("host", "");
        String countryCode = sps.getString("countryCode", "5");

        String url = baseUrl + "api/quick/list";

        final GetRequest<String> tag = OkGo.<String>get(url)
                .tag("quick_list")

                .headers("countryCode", countryCode)
                .headers("isHlj", "1");

        // RefreshHeader sends the same query parameters.
        tag.params("v", "label_article");
        tag.params("devType", "1");
        tag.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    if (!TextUtils.isEmpty(body)) {
                        // The body is parsed as a bare JSON array of labels.
                        List<HomeHeadBean> items = new Gson().fromJson(body, new TypeToken<List<HomeHeadBean>>() {
                        }.getType());

                        if (items != null && items.size() > 0) {
                            glAdapter = new GlBannerAdapter(R.layout.item_gl_banner, items);
                            LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
                            manager.setOrientation(RecyclerView.HORIZONTAL);
                            rv_lable.setLayoutManager(manager);
                            rv_lable.setAdapter(glAdapter);
                        } else {
                            rv_lable.setVisibility(View.GONE);
                        }
                        adapter.setHaveHeader(true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the label strip again on later first-page loads. If items arrive and addHeader had
     * built the strip adapter, they replace its data. If no adapter exists, the strip is hidden
     * and the list adapter is told there is no header. A null or empty reply changes nothing.
     */
    public void RefreshHeader() {
        SharedPreferences sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        String baseUrl = sps.getString("host", "");
        String countryCode = sps.getString("countryCode", "5");

        String url = baseUrl + "api/quick/list";

        final GetRequest<String> tag = OkGo.<String>get(url)
                .tag("quick_list")

                .headers("countryCode", countryCode)
                .headers("isHlj", "1");

        tag.params("v", "label_article");
        tag.params("devType", "1");
        tag.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    List<HomeHeadBean> items = new Gson().fromJson(body, new TypeToken<List<HomeHeadBean>>() {
                    }.getType());

                    if (items != null && items.size() > 0) {
                        if (glAdapter != null) {
                            glAdapter.setData(items);
                            adapter.setHaveHeader(true);
                        } else {
                            rv_lable.setVisibility(View.GONE);
                            adapter.setHaveHeader(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter for the horizontal label strip. Each item shows an icon and a name, and tapping the
     * icon opens the category list for that item.
     */
    public class GlBannerAdapter extends BaseQuickAdapter<HomeHeadBean, BaseViewHolder> {

        public GlBannerAdapter(int layoutResId, @Nullable List<HomeHeadBean> data) {
            super(layoutResId, data);

        }

        //刷新数据的方法
        public void setData(List<HomeHeadBean> list) {
            this.mData.clear();
            // After this assignment the adapter holds the caller's list object itself, so later
            // changes to that list show up in the strip.
            this.mData = list;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeHeadBean item) {
            SimpleDraweeView imageView = helper.getView(R.id.iv_image);
            FrescoUtils.loadImageFromUrl(imageView, item.iconNew);

            helper.setText(R.id.tv_lable, item.name);

            // Logs the title, id and, when present, the description, then starts the category list
            // with the title and cateId extras.
            imageView.setOnClickListener(v -> {
                Bundle firebaseBundle = new Bundle();
                firebaseBundle.putString("title", item.name);
                firebaseBundle.putString("cateId", item.id);
                if (item.description != null) {
                    firebaseBundle.putString("description", item.description);
                }
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("ll_article_classify_main_click", firebaseBundle);
                }

                Intent intent = new Intent(requireActivity(), ArticleClassifyListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.name);
                bundle.putString("cateId", item.id);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
    }

    // 热词搜索
    private void getHotKey() {

        // On success, the first keyword becomes the search hint and the reply body is cached. On
        // error, a cached list is read instead and applied the same way.
        String baseUrl = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        countryCode = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("countryCode", "5");

        String url = baseUrl + "api/keyword/article";

        OkGo.<String>get(url)
                .tag("keyword_article")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            if (!TextUtils.isEmpty(body)) {
                                List<HotBean> items = new Gson().fromJson(body, new TypeToken<List<HotBean>>() {
                                }.getType());

                                // Only a non-empty list changes the hint, and only its first entry
                                // is used; for example, a reply with two keywords puts just the
                                // first into hotkey.
                                if (items != null && items.size() > 0) {

                                    // 存储缓存
                                    try {
                                        // The cache write has its own try, so a cache failure does
                                        // not stop the hint from being updated.
                                        CacheUtils.saveCache(requireActivity(), "/api/keyword/article/", body);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The header may not exist yet. hotkey is still stored below
                                    // so that addHeader can use it later.
                                    if (fake_search_view != null) {


                                        String ecentime_language = SpUtil.getInstance(requireContext()).getString("ecentime_language");
                                        if (!TextUtils.isEmpty(ecentime_language)) {
                                            if (ecentime_language.equals("zh")) {
                                                fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + items.get(0).name + "”");
                                            } else {
                                                fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + items.get(0).name + "”");
                                            }
                                        } else {
                                            fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + items.get(0).name + "”");
                                        }

                                    }

                                    hotkey = items.get(0).name;
                                } else {
                                    // An empty keyword list switches the hint to the
                                    // fragment_me_new_text_343 string.
                                    fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_343));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        try {
                            // Falls back to cached text and parses it with the same rules as a
                            // live reply.
                            String cacheResult = CacheUtils.readCache(requireActivity(), "/api/keyword/");

                            if (!TextUtils.isEmpty(cacheResult)) {
                                List<HotBean> items = new Gson().fromJson(cacheResult, new TypeToken<List<HotBean>>() {
                                }.getType());

                                if (items != null && items.size() > 0) {

                                    if (fake_search_view != null) {


                                        String ecentime_language = SpUtil.getInstance(requireContext()).getString("ecentime_language");
                                        if (!TextUtils.isEmpty(ecentime_language)) {
                                            if (ecentime_language.equals("zh")) {
                                                fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + items.get(0).name + "”");
                                            } else {
                                                fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + items.get(0).name + "”");
                                            }
                                        } else {
                                            fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_29) + "“" + items.get(0).name + "”");
                                        }

                                    }

                                    hotkey = items.get(0).name;
                                } else {
                                    fake_search_view.setText(requireContext().getString(R.string.fragment_me_new_text_343));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
