/*
 * Runs the app's home feed screen: a pull-to-refresh list of info items with articles mixed in,
 * under a header holding a top-brands strip and an image carousel. A refresh first fetches an
 * article page, and only after that response does it fetch the matching info page; load-more
 * follows the same two steps using the last ids seen. Every network reply comes back through one
 * callback class whose integer code picks the parsing branch. Parsed lists are kept in fields that
 * later requests, the merge step and the search screen all read. EventBus events from elsewhere
 * trigger a refresh.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.activity.BasicViewActivity;
import com.torrolix.weidou.activity.BrandListActivity;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.DiscountDetailNewActivity;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.activity.SearchPostNewActivity;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.adapter.BrandsListAdapter;
import com.torrolix.weidou.adapter.HomeListNewAdapter;
import com.torrolix.weidou.adapter.ImageBannerNewAdapter;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.ArticleListBean;
import com.torrolix.weidou.entity.BannerListBean;
import com.torrolix.weidou.entity.BrandsListBean;
import com.torrolix.weidou.entity.ClassListBean;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.event.LanguageSwitchEvent;
import com.torrolix.weidou.event.RefreshGouWuListEvent;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.HotSearchesBody;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.HorizontalSpaceItemDecoration;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.xrecyclerview.XRecyclerView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Keeps its inflated root view across view re-creation, so the feed, header and cached lists
 * survive being detached and attached again.
 */
public class HomeFragment extends BaseFragment {

    private BannerViewPager mBannerView;
    private RecyclerView mBrandsListRecycleView;
    private RecyclerView mLoadingRecyclerView;
    private HomeListNewAdapter mHomeListNewAdapter;
    private HorizontalSpaceItemDecoration itemDecoration;
    private final String TAG = "HomeFragment";
    private LinearLayout layout_info;
    private TextView vHotText;
    private String mPosition;

    //获取上拉加载更多 list的 最后一页的id
    private int lastId;
    /**
     * Error panel inflated into layout_info by failureView; a tap on it clears the panel and
     * starts a new refresh.
     */
    private View view_404;

    /**
     * Screen name sent to Firebase and written to the log on refresh; the Google Analytics tracker
     * uses a different literal.
     */
    private String screen_name = "Index_List";

    private Tracker mTracker;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Replaced, not refilled, by each top-brands reply, so a new BrandsListAdapter is built around
     * the new list each time.
     */
    private List<BrandsListBean> mBrandsLists = new ArrayList<>();
    private BrandsListAdapter mBrandsListAdapter;
    private RelativeLayout vAllBrandsViewRl;
    private LinearLayout vAllBrandsView;
    /**
     * Category list from the cateList reply; mergeList attaches it to every inserted article, and
     * the search-bar click passes it to the search screen.
     */
    private List<ClassListBean> mCateInfoLists = new ArrayList<>();

    /**
     * Rows currently shown in the feed: info items with article rows mixed in. A refresh replaces
     * it, and load-more appends to it.
     */
    private List<InfoListBean> list = new ArrayList<>();
    /**
     * Queue of articles waiting to be placed. mergeList removes from its front, and articles it
     * does not use stay here for the next page.
     */
    private List<ArticleListBean> articleListBeans = new ArrayList<>();
    /**
     * Last parsed carousel reply. mergeList attaches it to each inserted article, and the banner
     * click handler reads its top list by position.
     */
    private BannerListBean listBean;
    private LinearLayout layout_search;
    /**
     * Page counter sent only in the turn_page analytics event. It is reset to 1 by a refresh and
     * increased by each load-more.
     */
    private int mPage = 1;
    /**
     * Holds only the one-time "language" flag read in the feed scroll listener.
     */
    private SharedPreferences mSharedPreferences;
    private XRecyclerView mXRecyclerView;
    /**
     * Hot-search entries handed to the search screen. They start empty and are swapped for a new
     * list when requestHotSearches answers.
     */
    private ArrayList<HotSearchesBody> bodys = new ArrayList<>();
    /**
     * Turns true only when a first article page arrives non-empty. Until then the feed scroll
     * listener does nothing, including touching the brand strip.
     */
    private boolean loadfinish = false;
    private int lastArticleId;

    /**
     * Horizontal offset of the brand strip at the previous scroll callback. The onScrolled
     * listener compares against it to tell rightward movement.
     */
    private int lastScrollX = 0;

    /**
     * Returns the saved root if there is one, detaching it first because a view can have only one
     * parent. Only the first call inflates the layout and runs initView, so the list setup and the
     * first refresh happen once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            initView();
        }
        return rootView;
    }

    /**
     * Registers for EventBus here, guarded against a second registration; onDestroy unregisters.
     * Screen-view hits go to both analytics services only when the stored accept_privacy flag is
     * true.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTracker = ((GlobalApplication) getActivity().getApplication()).getDefaultTracker();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        // The language flag the feed scroll listener checks lives in this private preferences
        // file.
        mSharedPreferences = requireContext().getSharedPreferences("languageUseSwitch", Context.MODE_PRIVATE);

        Log.i(TAG, "Setting screen name: " + "AHome_List");
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName("AHome_List");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), screen_name, null);
        }
    }

    //获取首页文章/其他内容文章列表
    @Override
    public void initView() {
        // Wires the search bar, sets up the feed with both pull-to-refresh and load-more, and adds
        // the brand and carousel header. It ends by calling refresh(), which runs onRefresh below
        // and starts the first round of requests.
        layout_search = rootView.findViewById(R.id.layout_search);
        layout_search.setOnClickListener(new OnListHeadClick());
        vHotText = rootView.findViewById(R.id.vHotText);
        vHotText.setText(getString(R.string.search_all));
        mXRecyclerView = rootView.findViewById(R.id.list_home);
        mLoadingRecyclerView = rootView.findViewById(R.id.loading_recycler_view);
        initXrecycleView(requireContext(), true, true, mXRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        mLoadingRecyclerView.setLayoutManager(linearLayoutManager);
        // Fills the placeholder list with eleven integers handed to LoadingListAdapter. The view
        // is hidden a few lines below and again after every reply.
        mLoadingRecyclerView.setAdapter(new LoadingListAdapter().setLoadingList(new ArrayList<Integer>() {{
            add(14);
            add(3);
            add(13);
            add(13);
            add(13);
            add(13);
            add(13);
            add(3);
            add(4);
            add(3);
            add(4);
        }}));
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loadfinish) {
                    int[] local = new int[2];
                    // Reads the brand strip's on-screen position. If its top is at y 200 px or
                    // higher, changeRefresh gets true; at y 350 it gets false.
                    mBrandsListRecycleView.getLocationOnScreen(local);
                    ((BasicViewActivity) requireActivity()).changeRefresh(!(local[1] > 200));
                    // The "language" flag makes this run once per install of the preference. The
                    // switch event is posted only for saved modes "2" and "3"; the default "1", or
                    // the true/false flag the application itself stores there, posts nothing.
                    if (!mSharedPreferences.getBoolean("language", false)) {
                        mSharedPreferences.edit().putBoolean("language", true).apply();
                        Object zhMode = requireActivity().getSharedPreferences("isZhMode", Context.MODE_PRIVATE).getAll().get("isZh");
                        if ("2".equals(zhMode)) {
                            EventBus.getDefault().post(new LanguageSwitchEvent("2"));
                        } else if ("3".equals(zhMode)) {
                            EventBus.getDefault().post(new LanguageSwitchEvent("3"));
                        }
                    }
                }
            }
        });
        // The adapter receives the fragment itself and the analytics instance, along with a
        // context.
        mHomeListNewAdapter = new HomeListNewAdapter(this, requireContext(), mFirebaseAnalytics);
        mXRecyclerView.setAdapter(mHomeListNewAdapter);
        mLoadingRecyclerView.setVisibility(View.GONE);
        // Hot searches are requested once per view set-up, not on every refresh.
        requestHotSearches();
        // The header is inflated with no parent and added to the feed as a header view. From here
        // on, the brand strip and carousel are found through these references rather than through
        // rootView.
        View headView = getLayoutInflater().inflate(R.layout.home_list_head_view, null);
        vAllBrandsViewRl = headView.findViewById(R.id.all_brands_rl);
        vAllBrandsView = headView.findViewById(R.id.vAllBrandsView);
        mBrandsListRecycleView = headView.findViewById(R.id.sl_brands_view);
        mBannerView = headView.findViewById(R.id.banner_view);
        mXRecyclerView.addHeaderView(headView);
        // Opens the full brand list with an empty extras bundle, after logging the click.
        vAllBrandsView.setOnClickListener((v -> {
            logEventAllBrands(requireContext());
            Intent intent = new Intent(getActivity(), BrandListActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
        }));
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "refreshItems: onRefresh");
                mLoadingRecyclerView.setVisibility(View.GONE);
                // An article page is requested with id 0 and not the info list: the info list is
                // fetched only when the article reply (code 104) arrives, so the articles are
                // already queued when the merge runs.
                getArticleList("https://api.shop-app.example/", 0);
                getClassBanner("https://api.shop-app.example/");
                // Stores the current time as whole seconds since the epoch in string form; getData
                // later sends this value as the date of the post-count request.
                String dealRefreshTimeSeconds = Long.toString(DateUtil.dateToTimestamp(DateUtil.getCurTime(), "yyyy-MM-dd HH:mm:ss") / 1000);
                MyPreferences.setAppPerenceAttribute("deal_refresh_time", dealRefreshTimeSeconds);
            }

            @Override
            public void onLoadMore() {
                // Load-more also goes articles first, continuing from the last article id. The 105
                // reply then asks for info items after lastId.
                getArticleList("https://api.shop-app.example/", lastArticleId);
            }
        });
        // Runs the onRefresh listener above, which starts the first data load.
        mXRecyclerView.refresh();
        layout_info = rootView.findViewById(R.id.layout_home_info);


    }

    /**
     * Sends up to three independent requests for the header: top brands (code 102) with the stored
     * user id, the carousel (code 103), and the category list (code 106). Their replies can come
     * back in any order.
     */
    private void getClassBanner(String url) {
        String user_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        GetRequest<String> mInfo_brand_list = OkGo.<String>get("https://www.deals-site.example/rs1/brand/get_top_brands/?os=Android")
                .tag("info_brand_list")
                .params("user_id", user_id);
        mInfo_brand_list.execute(new Result(102));
        // The carousel is fetched only for Chinese. A saved "zh" preference counts, or, when no
        // preference is saved, a device locale of exactly "zh-CN". Any other case hides the banner
        // and leaves listBean as it was.
        String red_scarf_language = SpUtil.getInstance(requireContext()).getString("red_scarf_language");
        if (!TextUtils.isEmpty(red_scarf_language)) {
            if (red_scarf_language.equals("zh")) {
                GetRequest<String> listRequest = OkGo.<String>get(url + "api/info/carousel/list")
                        .tag("info_carousel_list");
                listRequest.execute(new Result(103));
            } else {
                mBannerView.setVisibility(View.GONE);
            }
        } else {
            if (LanguageUtil.getLocaleInfo(requireContext()).equals("zh-CN")) {
                GetRequest<String> listRequest = OkGo.<String>get(url + "api/info/carousel/list")
                        .tag("info_carousel_list");
                listRequest.execute(new Result(103));
            } else {
                mBannerView.setVisibility(View.GONE);
            }
        }
        GetRequest<String> info_cate_list = OkGo.<String>get(url + "api/info/cateList")
                .tag("info_cate_list");
        info_cate_list.execute(new Result(106));

    }

    /**
     * Builds a new list holding each info item in order, with one article row added after every
     * fifth item while articles remain. For example, 12 items and 3 queued articles give 14 rows,
     * with articles after items 5 and 10. The third article stays in the queue because the
     * articles are removed from the list passed in.
     */
    public List<InfoListBean> mergeList(List<InfoListBean> listBeans, List<ArticleListBean> articleListBeans, BannerListBean listBean) {
        List<InfoListBean> infoListBeans = new ArrayList<>();
        // 每5条信息后插入一篇文章
        for (int i = 1; i <= listBeans.size(); i++) {
            infoListBeans.add(listBeans.get(i - 1));
            if (i % 5 == 0 && !articleListBeans.isEmpty()) {
                ArticleListBean articleListBean = articleListBeans.remove(0);
                // Each inserted article carries the current carousel data and category list.
                // Either may still be empty if its reply has not arrived.
                articleListBean.setListBeans(listBean);
                articleListBean.setClassBeans(mCateInfoLists);
                InfoListBean goodListBean = new InfoListBean();
                goodListBean.setArticleListBean(articleListBean);
                infoListBeans.add(goodListBean);
            }
        }
        return infoListBeans;
    }


    /**
     * An id of 0 asks for the first article page (code 104). Any other id asks for the page after
     * that article id (code 105). Both replies go on to call getData.
     */
    private void getArticleList(String url, int id) {
        if (id == 0) {
            GetRequest<String> listRequest = OkGo.<String>get(url + "api/article/list")
                    .tag("info_article_list");
            listRequest.execute(new Result(104));
        } else {
            GetRequest<String> listRequest = OkGo.<String>get(url + "api/article/list/from/" + id)
                    .tag("info_article_list_page");
            listRequest.execute(new Result(105));

        }
    }

    /**
     * An id of 0 means a refresh: it resets the page counter, asks for the new-post count when a
     * refresh time is stored, and requests the first info page (code 100). Any other id requests
     * the info page after that id (code 101) and increases the page counter.
     */
    private void getData(String url, int id) {
        Result result;
        //下拉刷新
        if (id == 0) {
            mPage = 1;
            String time = MyPreferences.getAppPerenceAttribute("deal_refresh_time");
            Log.i(TAG, "Back on " + screen_name + " " + time);
            // An empty stored time skips the count request, so the first-page request still goes
            // out.
            if (!time.isEmpty()) {
                result = new Result(99);
                GetRequest<String> infoListUpdateCountRequest = OkGo.<String>get("https://www.deals-site.example/rs1/deal/get_posts_count/?os=Android")
                        .tag("info_list_update_count")
                        .params("date", time);
                infoListUpdateCountRequest.execute(result);
            }
            result = new Result(100);
            GetRequest<String> listRequest = OkGo.<String>get(url + "api/info/list")
                    .tag("info_list");
            listRequest.execute(result);
        } else {//上拉加载更多
            mPage++;
            result = new Result(101);
            GetRequest<String> listRequest = OkGo.<String>get(url + "api/info/list/from/" + id)
                    .tag("info_list_page");
            listRequest.execute(result);
        }
    }

    /**
     * Inflates the network-error panel into layout_info and attaches it there. The panel's click
     * listener removes it and refreshes the feed. The progress dialog is hidden and the
     * pull-to-refresh header is closed.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        view_404 = LayoutInflater.from(getActivity()).inflate(R.layout.view_404, layout_info, true);
        TextView textView = view_404.findViewById(R.id.txt_404);
        textView.setText(requireActivity().getString(R.string.network_error_str));
        view_404.setOnClickListener(v -> {
            layout_info.removeAllViews();
            mLoadingRecyclerView.setVisibility(View.GONE);
            mXRecyclerView.refresh();
            layout_info.setVisibility(View.GONE);
        });
        hideProgressDialog();
        mXRecyclerView.refreshComplete();
    }


    /**
     * One callback type serves every OkGo request here; the code given at construction picks which
     * branch parses the reply and which views are reset on error.
     */
    private class Result extends StringCallback {

        /**
         * Codes: 99 new-post count, 100 first info page, 101 next info page, 102 top brands, 103
         * carousel, 104 first article page, 105 next article page, 106 categories.
         */
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        /**
         * Any exception thrown while parsing or using the reply falls to the catch block below,
         * which runs the same per-code cleanup as onError but without a toast.
         */
        @Override
        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
            String response1 = response.body();
            Log.i(TAG, "onSuccess: =====" + response1);
            Gson gson = new Gson();
            try {
                if (where == 99) {
                    JSONObject jsonObject = new JSONObject(response1);
                    if (jsonObject.has("count")) {
                        // The count text is parsed as an Integer. A non-zero count is shown near
                        // the top of the screen through show().
                        int count = gson.fromJson(jsonObject.optString("count"), Integer.class);
                        if (count != 0) {
                            show(String.format(requireActivity().getString(R.string.fragment_me_new_text_357), count));
                        }
                    }
                } else if (where == 100) {
                    JSONObject jsonObject = new JSONObject(response1);
                    // The refresh header is closed before parsing, so it closes even when the
                    // reply has no infoList.
                    mXRecyclerView.refreshComplete();
                    if (jsonObject.has("infoList")) {
                        list = gson.fromJson(jsonObject.optString("infoList"), new TypeToken<List<InfoListBean>>() {
                        }.getType());
                        //拿到最后一页数据的id
                        lastId = list.get(list.size() - 1).getId();
                        // The queue read here is the one filled by the 104 reply, which is what
                        // started this request.
                        list = mergeList(list, articleListBeans, listBean);
                        Log.i(TAG, "onSuccess: ====" + list.toString());
                        mHomeListNewAdapter.setData(list);
                        logEventTurnPage(String.valueOf(mPage), "homepage", requireContext());
                    }
                } else if (where == 101) {
                    JSONObject jsonObject = new JSONObject(response1);
                    mXRecyclerView.loadMoreComplete();
                    if (jsonObject.has("infoList")) {
                        List<InfoListBean> list = gson.fromJson(jsonObject.optString("infoList"), new TypeToken<List<InfoListBean>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        lastId = list.get(list.size() - 1).getId();
                        // The merged page is appended to the shown list, and the adapter then
                        // receives that whole list again.
                        HomeFragment.this.list.addAll(mergeList(list, articleListBeans, listBean));
                        mHomeListNewAdapter.setData(HomeFragment.this.list);
                        logEventTurnPage(String.valueOf(mPage), "homepage", requireContext());
                    }
                } else if (where == 102) {
                    JSONObject jsonObject = new JSONObject(response1);
                    if (jsonObject.has("brands")) {
                        // The old list is cleared before the field is given the newly parsed list.
                        if (!mBrandsLists.isEmpty()) {
                            mBrandsLists.clear();
                        }
                        mBrandsLists = new Gson().fromJson(jsonObject.optString("brands"), new TypeToken<List<BrandsListBean>>() {
                        }.getType());
                        if (!mBrandsLists.isEmpty()) {
                            vAllBrandsViewRl.setVisibility(View.VISIBLE);
                            mBrandsListAdapter = new BrandsListAdapter(R.layout.home_item_brands_list_child, mBrandsLists, requireContext(), "主页");
                            // The previous spacing decoration is removed before a new one is
                            // added, so repeated refreshes don't stack gaps between brand items.
                            if (itemDecoration != null) {
                                mBrandsListRecycleView.removeItemDecoration(itemDecoration);
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
                            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                            itemDecoration = new HorizontalSpaceItemDecoration(requireContext(), 12, 16, 16);
                            mBrandsListRecycleView.addItemDecoration(itemDecoration);
                            mBrandsListRecycleView.setLayoutManager(linearLayoutManager);
                            mBrandsListRecycleView.setAdapter(mBrandsListAdapter);

                            // This listener is registered on every brands reply that has brands.
                            // Each registered listener logs on its own and updates the shared
                            // lastScrollX.
                            mBrandsListRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                                        // When the strip stops, a "middle" event is logged if the
                                        // last visible index is 9 or more and not 19. For example,
                                        // index 12 logs; index 19 does not.
                                        if (lastVisibleItemPosition >= 9 && lastVisibleItemPosition != 19) {
                                            mPosition = "middle";
                                            logEventSliding(mPosition, requireContext());
                                        }
                                    }
                                }

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    int currentScrollX = recyclerView.computeHorizontalScrollOffset();
                                    if (currentScrollX > lastScrollX) {
                                        // 用户向右滑动
                                        if (!recyclerView.canScrollHorizontally(1) && linearLayoutManager.findLastVisibleItemPosition() == mBrandsListAdapter.getItemCount() - 1) {
                                            // 到达RecyclerView右侧的底部
                                            mPosition = "bottom";
                                            logEventSliding(mPosition, requireContext());
                                        }
                                    }

                                    // 更新上一次滚动的X轴位移值
                                    lastScrollX = currentScrollX;
                                }
                            });

                        } else {
                            vAllBrandsViewRl.setVisibility(View.GONE);
                        }
                    }
                } else if (where == 103) {
                    listBean = new BannerListBean();
                    // The whole reply body is parsed as a BannerListBean and replaces listBean.
                    // The banner is configured and filled only when its top list is non-empty.
                    listBean = gson.fromJson(response1, BannerListBean.class);
                    if (listBean.getTopList().size() > 0) {
                        mBannerView.setVisibility(View.VISIBLE);
                        ImageBannerNewAdapter imageBannerNewAdapter = new ImageBannerNewAdapter();
                        mBannerView.setLifecycleRegistry(getLifecycle())
                                .setAdapter(imageBannerNewAdapter)
                                .setCanLoop(true)
                                .setAutoPlay(true)
                                .setRoundCorner(getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                .setIndicatorStyle(4)
                                .setIndicatorSliderGap(BannerUtils.dp2px(8))
                                .setIndicatorSlideMode(4)
                                .setIndicatorSliderRadius(
                                        getResources().getDimensionPixelOffset(R.dimen.dp_4),
                                        getResources().getDimensionPixelOffset(R.dimen.dp_8)
                                )
                                .setIndicatorGravity(4)
                                .setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                .setIndicatorMargin(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_8), getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                .setInterval(5000)
                                .setIndicatorSliderColor(getResources().getColor(R.color.color_80000000), getResources().getColor(R.color.color_D9402E)).create();
                        mBannerView.refreshData(listBean.getTopList());
                        // Links on either deals host are matched by their type query value: 1 to 4
                        // open a detail screen with the hljItemId, and anything else goes to the
                        // browser. For types 1 to 4, result keeps whether the id is "0", so a
                        // missing or "0" id both opens the screen and opens the browser.
                        mBannerView.setOnPageClickListener((v, position) -> {
                            boolean result;
                            BannerListBean.ListBean data = listBean.getTopList().get(position);
                            if (data.getLink().contains("www.deals-site.example") || data.getLink().contains("www.deals-site-mirror.example")) {
                                Intent intent;
                                String hljItemId = extractParamValue(data.getLink(), "hljItemId");
                                String type = extractParamValue(data.getLink(), "type");
                                hljItemId = hljItemId == null ? "0" : hljItemId;
                                result = hljItemId.equals("0");
                                if (type != null) {
                                    switch (type) {
                                        case "1":
                                            // The logged position is one-based: position + 1 + ""
                                            // adds the numbers first, so a tap on page 0 logs "1".
                                            logEventClickBanner("top", hljItemId, "1", position + 1 + "", requireContext());
                                            intent = new Intent(requireContext(), DiscountDetailNewActivity.class);
                                            intent.putExtra("id", hljItemId);
                                            startActivity(intent);
                                            break;
                                        case "2":
                                            logEventClickBanner("top", hljItemId, "2", position + 1 + "", requireContext());
                                            intent = new Intent(requireContext(), DiscountDetailActivity.class);
                                            intent.putExtra("id", hljItemId);
                                            startActivity(intent);
                                            break;
                                        case "3":
                                            logEventClickBanner("top", hljItemId, "3", position + 1 + "",requireContext());
                                            intent = new Intent(requireContext(), TopicDetailActivity.class);
                                            intent.putExtra("id", hljItemId);
                                            startActivity(intent);
                                            break;
                                        case "4":
                                            logEventClickBanner("top", hljItemId, "4", position + 1 + "",requireContext());
                                            intent = new Intent(requireContext(), PostDetailActivity.class);
                                            intent.putExtra("id", hljItemId);
                                            startActivity(intent);
                                            break;
                                        default:
                                            result = true;
                                            break;
                                    }
                                } else {
                                    result = true;
                                }
                            } else {
                                result = true;
                            }
                            if (result) {
                                logEventClickBanner("top", data.getLink(), "link", position + 1 + "", requireContext());
                                jumpUriToBrowser(requireContext(), data.getLink());
                            }
                        });
                    } else {
                        mBannerView.setVisibility(View.GONE);
                    }
                } else if (where == 104) {
                    JSONObject jsonObject = new JSONObject(response1);
                    if (jsonObject.has("articleList")) {
                        // The queue is cleared and then replaced by the parsed list. Only a
                        // non-empty page moves lastArticleId and sets loadfinish, but both paths
                        // go on to the first info page.
                        articleListBeans.clear();
                        articleListBeans = gson.fromJson(jsonObject.optString("articleList"), new TypeToken<List<ArticleListBean>>() {
                        }.getType());
                        if (!articleListBeans.isEmpty()) {
                            lastArticleId = articleListBeans.get(articleListBeans.size() - 1).getId();
                            getData("https://api.shop-app.example/", 0);
                            loadfinish = true;
                        } else {
                            getData("https://api.shop-app.example/", 0);
                        }
                    }
                } else if (where == 105) {
                    JSONObject jsonObject = new JSONObject(response1);
                    if (jsonObject.has("articleList")) {
                        List<ArticleListBean> list = gson.fromJson(jsonObject.optString("articleList"), new TypeToken<List<ArticleListBean>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (!list.isEmpty()) {
                            lastArticleId = list.get(list.size() - 1).getId();
                            // New articles are added after any still queued from earlier pages, so
                            // mergeList uses the older ones first.
                            HomeFragment.this.articleListBeans.addAll(list);
                            getData("https://api.shop-app.example/", lastId);
                        } else {
                            getData("https://api.shop-app.example/", lastId);
                        }
                    }
                } else if (where == 106) {
                    mCateInfoLists.clear();
                    // The whole reply body is parsed as a JSON array of categories, unlike the
                    // other replies, which wrap their lists in an object.
                    mCateInfoLists = new Gson().fromJson(response1, new TypeToken<List<ClassListBean>>() {
                    }.getType());
                }
                // Runs after every branch that finishes without throwing, so the placeholder list
                // hides whichever reply arrives first.
                mLoadingRecyclerView.setVisibility(View.GONE);
            } catch (Exception e) {
                // Clean-up by code: a failed first page shows the error panel; a failed count does
                // nothing; a failed next page closes the load-more footer; any other code hides
                // the banner.
                if (where == 100) {
                    mXRecyclerView.refreshComplete();

                    failureView();
                    mLoadingRecyclerView.setVisibility(View.GONE);
                } else if (where == 99) {

                } else if (where == 101) {
                    mXRecyclerView.loadMoreComplete();
                } else {
                    mLoadingRecyclerView.setVisibility(View.GONE);
                    mBannerView.setVisibility(View.GONE);
                }

                Log.d(TAG, "onError: ======" + e);
            }
        }

        /**
         * Runs the same per-code clean-up as a parse failure, then toasts the response message.
         * The inner catch repeats the clean-up without the toast if that fails.
         */
        @Override
        public void onError(com.lzy.okgo.model.Response<String> response) {
            super.onError(response);
            if (response != null) {
                try {
                    if (where == 100) {
                        mXRecyclerView.refreshComplete();

                        failureView();
                        mLoadingRecyclerView.setVisibility(View.GONE);
                    } else if (where == 99) {

                    } else if (where == 101) {
                        mXRecyclerView.loadMoreComplete();
                    } else {
                        mLoadingRecyclerView.setVisibility(View.GONE);
                        mBannerView.setVisibility(View.GONE);
                    }
                    ToastUtils.showShort(requireContext(), response.message());
                    Log.d(TAG, "onError: ======" + response.message());
                } catch (Exception e) {
                    if (where == 100) {
                        mXRecyclerView.refreshComplete();

                        failureView();
                        mLoadingRecyclerView.setVisibility(View.GONE);
                    } else if (where == 99) {

                    } else if (where == 101) {
                        mXRecyclerView.loadMoreComplete();
                    } else {
                        mLoadingRecyclerView.setVisibility(View.GONE);
                        mBannerView.setVisibility(View.GONE);
                    }
                    Log.d(TAG, "onError: ======" + e);
                }
            }
        }


    }

    public static void jumpUriToBrowser(Context mContext, String uri) {
        if (uri.startsWith("www.")) {
            uri = "http://" + uri;
        }
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.url_error));
            return;
        }
        Intent intent = new Intent();
        // Starts a generic VIEW intent with the parsed URI and lets the system choose the handler.
        intent.setAction("android.intent.action.VIEW");
        Uri uri2 = Uri.parse(uri);
        intent.setData(uri2);
        mContext.startActivity(intent);
    }


    /**
     * The search bar sends the category list and hot-search list that are current at click time.
     * Either may still be empty if its request has not answered.
     */
    private class OnListHeadClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(requireContext(), SearchPostNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("classList", (Serializable) mCateInfoLists);
            bundle.putSerializable("hotSearchesBodyList", bodys);
            intent.putExtras(bundle);
            startActivity(intent);


        }

    }

    /**
     * Sets a vertical layout and switches pull-to-refresh and load-more on or off. With pull on,
     * the default header shows its refresh time and gets a fixed height of 68 dp in pixels. With
     * load-more on, the footer gets its loading and no-more texts.
     */
    public static void initXrecycleView(Context context, boolean isLoadMore, boolean isPull, XRecyclerView xRecyclerView) {
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(listLayoutManager);
        if (isPull) {
            xRecyclerView.setRefreshProgressStyle(22);
            xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
            xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            xRecyclerView.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(context, 68);
        } else {
            xRecyclerView.setPullRefreshEnabled(false);
        }
        if (isLoadMore) {
            xRecyclerView.setLoadingMoreEnabled(true);
            xRecyclerView.setLoadingMoreProgressStyle(7);
            xRecyclerView.getDefaultFootView().setLoadingHint(context.getString(R.string.loading_tips));
            xRecyclerView.getDefaultFootView().setNoMoreHint(context.getString(R.string.fragment_me_new_text_355));
        } else {
            xRecyclerView.setLoadingMoreEnabled(false);
        }
    }

    /**
     * Finds the first "name=value" pair that follows "?" or "&" and returns the text up to the
     * next "&". For a link ending in "?type=2&hljItemId=55", asking for "type" gives "2". It
     * returns null when the name is absent and an empty string for "type=". The name is put into
     * the pattern as it stands.
     */
    private static String extractParamValue(String url, String paramName) {
        // 定义匹配参数的正则表达式模式

        String patternString = "(?:\\?|&)" + paramName + "=([^&]*)";

        // 编译正则表达式模式
        Pattern pattern = Pattern.compile(patternString);

        // 创建匹配器对象
        Matcher matcher = pattern.matcher(url);

        // 尝试匹配参数
        if (matcher.find()) {
            // 获取参数值
            return matcher.group(1);
        }

        return null; // 参数不存在或无法匹配，则返回null
    }

    public void requestHotSearches() {
        // No converter is added, so the call returns a raw ResponseBody, which is read as text and
        // parsed with org.json.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.deals-site.example/rs1/")
                .build();
        WeidouAPI.SearchPostRequest_Interface retrofitLv = retrofit.create(WeidouAPI.SearchPostRequest_Interface.class);
        String language = LanguageUtil.getLanguageType();
        Call<ResponseBody> call;

        // Asks for hot searches in the current language type, with a fixed second argument of "1".
        call = retrofitLv.getHotSearches(language, "1");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String results = response.body().string();
                        ArrayList<HotSearchesBody> body = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(results);
                        JSONArray jsonArray = jsonObject.getJSONArray("posts");
                        // Builds each entry from its JSON object in the "posts" array. bodys is
                        // swapped only after the whole array has parsed, so a parse failure leaves
                        // the previous list in place.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HotSearchesBody hotSearchesBody = new HotSearchesBody(object);
                            body.add(hotSearchesBody);
                        }

                        bodys = body;
                    } catch (JSONException | IOException e) {
                        ExceptionUtil.printAndRecord(TAG, e);
                    }
                } else {
                    // A missing body or a failed call resets the list to empty, so the search
                    // screen always gets a list.
                    bodys = new ArrayList<>();
                    Log.e(TAG, "onResponse: " + response.toString());

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                bodys = new ArrayList<>();
                Log.e(TAG, "onFailure: " + t.toString());
            }
        });
    }


    /**
     * Delivered on the main thread. It scrolls the feed to the top and starts a full refresh,
     * which runs the same request chain as a pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGouWuListEvent(RefreshGouWuListEvent event) {
        if (event != null) {
            mXRecyclerView.scrollToPosition(0);
            mXRecyclerView.refresh();
        }
    }

    /**
     * Unregisters in the callback that pairs with the registration in onCreate, so events keep
     * arriving while the view is detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //页面布局顶部显示toast
    public void show(String msg) {
        // Places the toast a quarter of the display height below the top edge: on a display 2000
        // px high it appears 500 px down.
        int y = requireActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, y / 4);
        toast.show();
    }

    /**
     * Logs sliding_brands with the position text given by the brand-strip listener, "middle" or
     * "bottom".
     */
    private void logEventSliding(String position, Context context) {

        Bundle params = new Bundle();

        params.putString("position", position);

        FirebaseAnalytics.getInstance(context).logEvent("sliding_brands", params);

    }

    /**
     * Logs click_all_brands_button with no parameters.
     */
    private void logEventAllBrands(Context context) {

        Bundle params = new Bundle();

        FirebaseAnalytics.getInstance(context).logEvent("click_all_brands_button", params);

    }

    /**
     * Logs turn_page with the page counter as text and a position label. Both info-page branches
     * pass "homepage" as the label.
     */
    private void logEventTurnPage(String page, String position, Context context) {

        Bundle params = new Bundle();

        params.putString("page", page);

        params.putString("position", position);

        FirebaseAnalytics.getInstance(context).logEvent("turn_page", params);

    }


    /**
     * Logs click_banner with the module, destination, type and one-based position. The banner
     * handler passes "top" as the module, and either an item id with a type from "1" to "4" or the
     * full link with type "link".
     */
    private void logEventClickBanner(String module, String destination, String type, String position, Context context) {

        Bundle params = new Bundle();

        params.putString("module", module);

        params.putString("destination", destination);

        params.putString("type", type);

        params.putString("position", position);

        FirebaseAnalytics.getInstance(context).logEvent("click_banner", params);

    }

}
