/*
 * Shows a paged two-column grid of deal and topic posts for a chosen category. On the first page
 * of the default category it also shows a topic banner header. A side drawer picks the category,
 * and a floating button announces posts that are newer than the last refresh. initView wires the
 * refresh layout, drawer, grid and click handlers, then calls request, which fetches one page over
 * Retrofit, hands the JSON to parseDealItems and merges the parsed posts into the adapter. The
 * static category_id and CURRENT_PAGE fields are the state every path reads: drawer taps, route
 * events and the update button set them and call request, while load-more only raises the page.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.torrolix.weidou.activity.BrandListActivity;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.activity.SearchDetailActivity;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.adapter.DealListNewAdapter;
import com.torrolix.weidou.adapter.ImageBannerOldAdapter;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.customwidget.CategoryPrimaryDrawerItem;
import com.torrolix.weidou.customwidget.RSImageHeader;
import com.torrolix.weidou.customwidget.baseadapter.BaseSimpleAdapter;
import com.torrolix.weidou.customwidget.baseadapter.i.OnItemClickListener;
import com.torrolix.weidou.event.DiscountRouteEvent;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.pojo.GridBody;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.footer.BallPulseFooter;
import com.torrolix.weidou.smartrefreshlayout.header.ClassicsHeader;
import com.torrolix.weidou.smartrefreshlayout.listener.OnLoadMoreListener;
import com.torrolix.weidou.smartrefreshlayout.listener.OnRefreshListener;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DataUtil;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.RecyclerViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
 * Views are built in onCreateView through initView, so every handler that touches mRefreshLayout,
 * mAdapter, mLayoutManager or categoryDrawer assumes onCreateView has already run; onCreate only
 * sets up the event bus and analytics.
 */
public class DiscountFragment extends BaseFragment {
    private final String TAG =  "DiscountFragment";
    private static final int PROFILE_SETTING = 1;
    private final int MSG_INDEX = 1;
    private static final int PAGE_SIZE = 8;
    /**
     * Static, so the selected category is shared by every instance of this fragment in the process
     * and outlives a recreated view. 0 takes the path with the banner and first_page_count, 1
     * switches request to the topic call, and any other value is passed to the server as it is.
     */
    private static Integer category_id = 0;
    /**
     * Static page number sent with each request. A fresh load sets it to 1 (or 0 when the update
     * button asks for it), load-more raises it by one, and a successful fresh load puts it back to
     * 1 so the next load-more asks for page 2.
     */
    private static Integer CURRENT_PAGE = 1;
    /**
     * first_page_count holds how many posts the first page of category 0 returned and is zeroed
     * whenever another category is requested.
     */
    private int position = -1, first_page_count =0;
    /**
     * isLoading is set by request and cleared only after a response with a body, so load-more is
     * ignored while a call is in flight; isLastPage turns true when a page comes back with fewer
     * than PAGE_SIZE posts.
     */
    private boolean isLoading=false,isBrandIni = false, isLastPage = false;
    /**
     * Static action bar title, replaced by the drawer entry name or the route event title whenever
     * the category changes.
     */
    private static String title = "购物";
    private static String screen_name = "Discount_List";
    private ImageButton mCategoryselector;
    private ImageButton mBrandSelector;
    private LinearLayout layout_info, layout_search;
    private View view_404;

    private HashMap<String, ArrayList<String>> map_brands;
    /**
     * Posts from the most recently parsed page; parseDealItems replaces the whole list each time,
     * so it never accumulates across pages.
     */
    private List<GeneralListBody> bodys;
    private List<GridBody> datas;
    /**
     * mClBanner and mBannerView are swapped for fresh instances by createHeaderBannerView each
     * time the first page rebuilds the banner, so they point at the newest header.
     */
    private View mClBanner;
    private Banner mBannerView;
    private RecyclerView mRecyclerView,mLoadingRecyclerView;
    private RefreshLayout mRefreshLayout;
    private DealListNewAdapter mAdapter;
    private ArrayList<Integer> records = new ArrayList<>();
    /**
     * Initial backing list handed to the adapter; a successful fresh load clears it before new
     * posts are added.
     */
    private List<GeneralListBody> mAdapterData = new ArrayList<>();
    /**
     * Topics from the first page of category 0, fed to the banner adapter; cleared when topics
     * come back empty or another category loads.
     */
    private List<GeneralListBody> mBannerDataList = new ArrayList<>();
    private List<String> mImageDataset = new ArrayList<>();
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String response;
    private ArrayList<DiscountListBody> today_deals;
    private ArrayList<GeneralListBody> today_topics, hot_deals;
    /**
     * Kept from onCreateView so initView can restore the drawer's state through withSavedInstance.
     */
    private Bundle mySavedInstanceState;
    private Drawer categoryDrawer = null;
    private ExtendedFloatingActionButton mUpdateButton;
    private LinearLayoutManager mLayoutManager;

    /**
     * Inflates the layout into rootView and builds everything in initView, so by the time this
     * returns the first page request is already queued.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle mySavedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_deal_new, container, false);
        this.mySavedInstanceState = mySavedInstanceState;

        initView();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // saveInstanceState writes the drawer's selection into outState and returns the bundle
        // that is then passed to super; it needs categoryDrawer, which exists only after initView
        // has run.
        super.onSaveInstanceState(categoryDrawer.saveInstanceState(outState));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered check keeps a second onCreate from registering the same subscriber
        // twice, which the event bus rejects with an exception; onDestroy undoes the registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Obtain the shared Tracker instance.
        mTracker = ((GlobalApplication) getActivity().getApplication()).getDefaultTracker();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the banner's auto scroll whenever the fragment becomes visible; onStop pauses
        // it.
        if(mBannerView != null){
            mBannerView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"Setting screen name: " + screen_name);

        // Screen views reach both analytics services only once the accept_privacy preference is
        // true; the Google Analytics name gets an extra prefix, the Firebase one does not.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
            mTracker.setScreenName("A"+screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            mFirebaseAnalytics.setCurrentScreen(getActivity(), screen_name, null);
        }

        // deal_refresh_time is written by request on each fresh load, in whole seconds; an empty
        // value means no fresh load has been recorded yet, so no update count is asked for.
        final String refresh_time = MyPreferences.getAppPerenceAttribute("deal_refresh_time");
        Log.i(TAG,"Back on " + screen_name + " " + refresh_time);
        if(!refresh_time.isEmpty()){
            request_count(refresh_time);
        }
        if(mBannerView != null){
            mBannerView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mBannerView != null){
            mBannerView.stop();
        }
    }

    /**
     * Builds the screen in a fixed order: refresh layout, selectors, placeholder list, banner
     * header, grid and adapter, first request, drawer, update button and back-to-top button.
     */
    @Override
    public void initView() {
        //Deal List标题
        setActionBarLayout(getResources().getString(R.string.deal_title_list), ActionBarType.DEALLIST);

        String drag_down = MyPreferences.getAppPerenceAttribute("deal_drag_down_banner");

        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // An empty deal_drag_down_banner preference keeps the classic pull header; any stored
        // value switches to the image header.
        if (drag_down.isEmpty()) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        } else {
            mRefreshLayout.setRefreshHeader(new RSImageHeader(getContext()));
        }
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(requireContext()));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull to refresh reloads page 1 of the current category and jumps the grid back to the
        // top.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                request(true, false,false);
                //刷新位置
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // These guards keep a second page call from starting while one is running, and
                // stop paging after a short page. The page is raised before request, which keeps
                // it because LoadMore is true; e.g. after page 1 this asks for page 2.
                if(!isLoading&&!isLastPage){
                    CURRENT_PAGE++;
                    request(false, true,false);
                }
            }
        });

        mCategoryselector = (ImageButton) rootView.findViewById(R.id.actionbar_category_selector);
        mCategoryselector.setOnClickListener(new OnSelectDiscountCategaryClick());

        mBrandSelector = (ImageButton) rootView.findViewById(R.id.actionbar_brand_selector);
        mBrandSelector.setOnClickListener(new OnBrandClick());

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list_posts);

        // Placeholder list shown while a request with show_progress runs and hidden in every
        // response and failure branch; the integers go straight to LoadingListAdapter.
        mLoadingRecyclerView = rootView.findViewById(R.id.loading_recycler_view);
        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadingRecyclerView.setAdapter((new LoadingListAdapter()).setLoadingList(new ArrayList<Integer>(){
            {
                add(9);
                add(10);
                add(7);
                add(3);
                add(8);
            }
        }));

        // Creates the banner header early so mBannerView is set for onStart and onResume; it is
        // attached to the adapter only once topics arrive.
        createHeaderBannerView();

        // Two columns; mLayoutManager is also what the refresh, drawer and route handlers use to
        // jump back to the top.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(RecyclerViewUtil.INSTANCE.buildGridItemDecoration(requireActivity(),12));
        mRecyclerView.setBackgroundResource(R.color.white);

        mAdapter = new DealListNewAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseSimpleAdapter<?, ?> adapter, @NonNull View view, int position) {
                GeneralListBody item = (GeneralListBody) adapter.getItem(position);
                Log.e(TAG, "onItemClick:"+item.type );

                // Routes by item.type: a deal opens the detail screen with its id as a string, a
                // topic with an empty url opens the topic screen, and a topic with a url opens
                // that url through ACTION_VIEW. Any other type does nothing.
                if(item.type.equals("deal")){
                    //GA
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("A" + screen_name)
                            .setAction("DiscountClick")
                            .setLabel(item.title)
                            .build());
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, screen_name,"deal_click", item.title);

                    Intent deal_intent = new Intent(getActivity(), DiscountDetailActivity.class);
                    deal_intent.putExtra("id",  item.id.toString());
                    startActivity(deal_intent);
                }else if(item.type.equals("topic") && item.url.isEmpty()){
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, screen_name,"topic_click", item.title);

                    Intent topic_intnet = new Intent(getActivity(), TopicDetailActivity.class);
                    topic_intnet.putExtra("id",  item.id.toString());
                    startActivity(topic_intnet);

                }else if(item.type.equals("topic") && !item.url.isEmpty()){
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, screen_name,"topic_click", item.title);

                    Uri uri = Uri.parse(item.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter starts on mAdapterData, then request queues page 1; posts reach the grid
        // only when the response arrives.
        mAdapter.setNewInstance(mAdapterData);
        request(true,false, false);

        // layout_info hosts the error view that failureView inflates.
        layout_info = (LinearLayout) rootView.findViewById(R.id.layout_buy_info);
        View drawerHeader = LayoutInflater.from(getContext()).inflate(R.layout.drawer_header,null);

        // 创建 Drawer
        categoryDrawer = new DrawerBuilder().withActivity(getActivity())
                .withTranslucentStatusBar(false)
                .withDrawerWidthDp((int) GlobalApplication.getScreenWidthInDp()-60)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // Only Nameable items count as categories. The handler closes the drawer,
                    // takes the shown name as the new title, logs it, stores the item's identifier
                    // as category_id and reloads page 1. Returning false leaves the drawer
                    // library's default click handling in place.
                    @Override
                    public boolean onItemClick(View view, int i, final IDrawerItem drawerItem) {
                        //使用Nameable表示需要是第一级目录
                        if (drawerItem instanceof Nameable) {
                            //收拢抽屉
                            DiscountFragment.this.onBackPressed();

                            //得到Discount Type
                            title = ((Nameable) drawerItem).getName().getText(DiscountFragment.this.getActivity());

                            //GA
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("A" + screen_name)
                                    .setAction("CategorySideBar")
                                    .setLabel(title)
                                    .build());

                            // 设置title
                            setActionBarLayout(title,ActionBarType.DEALLIST);

                            // ID转为category_id
                            category_id = (int) drawerItem.getIdentifier();
                            //重新加载
                            request(true,false,false);
                            //刷新主题位置
                            mLayoutManager.scrollToPositionWithOffset(0, 0);

                        }
                        return false;
                    }
                }).withSavedInstance(mySavedInstanceState)
                .withStickyHeader(drawerHeader)
                .build();

        //Drawer的抽屉选项
        // 购物Item： ID-> 0
        String[] arry_Category_deal = {"最新折扣", "折扣专题", "护肤", "美妆", "服饰", "鞋子", "包包", "旅行", "男士",  "保健塑身", "配饰手表", "家居电子", "食品酒水", "玩乐团购","剧院票务"};
        // Names, normal icons, pressed icons and ids are parallel arrays: index i of each
        // describes one drawer entry, so they must keep the same order. Each holds 15 entries.
        Integer[] arry_image_normal = {R.drawable.deal_all, R.drawable.deal_topic, R.drawable.deal_skincare, R.drawable.deal_makeup,
                R.drawable.deal_clothing, R.drawable.deal_shoes, R.drawable.deal_bags, R.drawable.deal_travel,
                R.drawable.deal_men, R.drawable.deal_health, R.drawable.deal_accessories, R.drawable.deal_home, R.drawable.deal_foodhall
        ,R.drawable.deal_getaways, R.drawable.deal_shows};
        Integer[] arry_image_pressed = {R.drawable.deal_all_s, R.drawable.deal_topic_s, R.drawable.deal_skincare_s,
                R.drawable.deal_makeup_s, R.drawable.deal_clothing_s, R.drawable.deal_shoes_s, R.drawable.deal_bags_s,
                R.drawable.deal_travel_s, R.drawable.deal_men_s, R.drawable.deal_health_s, R.drawable.deal_accessories_s, R.drawable.deal_home_s,
                R.drawable.deal_foodhall_s
                ,R.drawable.deal_getaways_s, R.drawable.deal_shows_s};
        // An id becomes category_id when its entry is chosen; 0 and 1 pick the special paths in
        // request and parseDealItems, and the rest are sent to the server as they are.
        Integer[] catgory_ids = {0, 1,4990,5579,4989,5581,5580,4995,5593,4991,5581,4993,4992,4994,5646};

        // Adds one entry per name, with the first one marked selected; the loop bound comes from
        // the names array, so every other array must be at least that long or indexing throws.
        for (int i = 0; i < arry_Category_deal.length; i++) {
            categoryDrawer.addItem(
                    new CategoryPrimaryDrawerItem()
                            .withName(arry_Category_deal[i])
                            .withIcon(arry_image_normal[i])
                            .withSelectedIcon(arry_image_pressed[i])
                            .withIdentifier(catgory_ids[i]).withSetSelected(i==0)

            );
        }

        // The search row sits in the drawer's sticky header, not in rootView, so it is looked up
        // on drawerHeader.
        LinearLayout layout_search = (LinearLayout)drawerHeader.findViewById(R.id.layout_search);
        layout_search.setOnClickListener(new OnSearchClick());
        TextView txt_search = (TextView)drawerHeader.findViewById(R.id.txt_search);
        txt_search.setText(requireContext().getString(R.string.text_search_deal));

        mUpdateButton = rootView.findViewById(R.id.exFb);
        // Hides itself, then runs a fresh load with show_top, which asks for page 0; the page
        // resets to 1 once the response is handled.
        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateButton.setVisibility(View.GONE);
                request(true,false,true);
                //刷新位置
                mLayoutManager.scrollToPositionWithOffset(0, 0);

            }
        });

        final ImageView toTop = rootView.findViewById(R.id.iv_back_to_top);
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // moveHeight adds up dy across scrolls, so it tracks the distance from the top; the arrow
        // appears once that passes one and a half screen heights. With a 2000 px screen it shows
        // past 3000 px and hides again when scrolled back above that.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int moveHeight = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                moveHeight += dy;
                if (moveHeight >= DisplayUtil.getScreenHeight() * 1.5) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Inflates a new, unattached banner header on each call and repoints mClBanner and mBannerView
     * at it; a caller that needs to detach the old header must do so before calling this.
     */
    private View createHeaderBannerView(){
        mClBanner = LayoutInflater.from(getContext()).inflate(R.layout.view_header_banner,null);
        mBannerView = mClBanner.findViewById(R.id.banner);

        return mClBanner;
    }

    /**
     * Fetches one page for category_id and CURRENT_PAGE. show_progress shows the placeholder list,
     * LoadMore keeps the current page and appends, and show_top, read only when LoadMore is false,
     * asks for page 0. The callback parses the JSON, merges new posts into the adapter without
     * repeating shown ones, and sets isLastPage.
     */
    public void request(boolean show_progress, final boolean LoadMore, boolean show_top){

        isLoading = true;

        // A fresh load stamps deal_refresh_time with the current time in seconds, e.g. 12,345,678
        // ms becomes "12345", which onResume later passes to request_count.
        if(!LoadMore){
            CURRENT_PAGE = 1;
            MyPreferences.setAppPerenceAttribute("deal_refresh_time",Long.toString(System.currentTimeMillis() / 1000));
            if(show_top){
                CURRENT_PAGE = 0;
            }
        }
        // Any category other than 0 zeroes first_page_count; only category 0 sets it again in the
        // response.
        if(category_id != 0){
            first_page_count = 0;
        }

        // A new Retrofit client per call with no converter, so the body comes back raw as
        // ResponseBody and is parsed by hand.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.deals.example/rs1/")
                .build();


        WeidouAPI.GetDealListRequest_Interface request = retrofit.create(WeidouAPI.GetDealListRequest_Interface.class);

        Call<ResponseBody> call;
        // Category 1 uses the topic call and every other id the regular list call; both take
        // language, category, stored user id and page as strings.
        if(category_id != 1){
            call = request.getCall(LanguageUtil.getLanguageType(),category_id.toString(),String.valueOf(MyPreferences.getAppPerenceAttribute("userid")),CURRENT_PAGE.toString());
        }else{
            call = request.getTopicCall(LanguageUtil.getLanguageType(),category_id.toString(),String.valueOf(MyPreferences.getAppPerenceAttribute("userid")),CURRENT_PAGE.toString());
        }
        // The logged label joins category and page, e.g. category 4990 on page 2 gives "4990-2".
        logEvent("data_loading", screen_name,"Loading", category_id.toString()+"-"+CURRENT_PAGE.toString());

        Log.d("requesturl",call.request().toString());


        if(show_progress){
            mLoadingRecyclerView.setVisibility(View.VISIBLE);
        }

        // Retrofit on Android delivers these callbacks on the main thread, so they touch views and
        // the adapter directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if(response.body() != null) {
                    try {
                        // string() reads the whole body and can throw IOException, which is caught
                        // below; the refresh and loading state are still finished after the catch.
                        String res = response.body().string();

                        // Posts are merged only if parsing succeeded; after a JSON error the grid
                        // keeps its current rows.
                        if(parseDealItems(res))
                        {
                            // On a fresh load the old rows are dropped and the page goes back to
                            // 1, after parseDealItems has already seen the requested page; for the
                            // update button, page 0 is parsed without touching the banner and the
                            // next load-more asks for page 2.
                            if (!LoadMore) {
                                mAdapterData.clear();
                                CURRENT_PAGE = 1;
                            }
                            // Runs after the reset above, so a successful fresh load of category 0
                            // always records its post count here.
                            if(category_id == 0 && CURRENT_PAGE == 1){
                                first_page_count = bodys.size();
                            }

                            if((bodys != null) && (bodys.size() > 0)&&(bodys!= null)){

                                // This local shadows the field and holds the rows the adapter is
                                // showing right now.
                                List<GeneralListBody> mAdapterData = mAdapter.getData();

                                // Skips any new post that equals one already shown: with rows A
                                // and B shown and a page of B, C and D, only C and D are appended.
                                // Null entries are dropped, and a repeat inside the same page is
                                // kept.
                                if (DataUtil.INSTANCE.isNotEmptyList(mAdapterData)) {
                                    List<GeneralListBody> newData = new ArrayList<>();
                                    for (GeneralListBody g : bodys) {
                                        if (g != null) {
                                            boolean containsObject = false;
                                            for (GeneralListBody g2 : mAdapterData) {
                                                if (g2 != null && g2.equals(g)) {
                                                    containsObject = true;
                                                    break;
                                                }
                                            }
                                            if (!containsObject) {
                                                newData.add(g);
                                            }
                                        }
                                    }
                                    mAdapter.addData(newData);
                                } else {
                                    // When the adapter is empty the whole page is added without
                                    // any comparison.
                                    mAdapter.addData(bodys);
                                }
                            }

                            // A page shorter than PAGE_SIZE ends paging: with 8 per page, a page
                            // of 5 posts shows the no-more-data footer and blocks load-more until
                            // a later page returns 8 or more posts.
                            if(bodys.size() < PAGE_SIZE){//到达底部
                                //Footer显示全部到底部
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                isLastPage = true;
                            }else{
                                isLastPage = false;
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // finishRefresh is called again below for every outcome; isLoading is cleared
                    // only in this branch.
                    if(!LoadMore){
                        mRefreshLayout.finishRefresh();
                    }
                    hideProgressDialog();
                    isLoading = false;
                }
                else{
                    // A response without a body, as Retrofit gives for an HTTP error status, shows
                    // the reload view instead.
                    failureView();
                }

                // Runs for both branches, so the placeholder and both refresh indicators stop.
                mLoadingRecyclerView.setVisibility(View.GONE);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show the same reload view as a response without a body.
                failureView();
                mLoadingRecyclerView.setVisibility(View.GONE);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Parses one page of JSON into bodys and, depending on page and category, into the banner and
     * side lists. Returns false on any JSONException; if it comes from "posts", bodys keeps the
     * previous page. It relies on CURRENT_PAGE and category_id still holding the requested values,
     * since request resets the page only after this returns.
     */
    private boolean parseDealItems(String res) {
        try {
            ArrayList<GeneralListBody> tempBodys = new ArrayList<GeneralListBody>();
            GeneralListBody temp;
            DiscountListBody dToday;
            JSONObject totalObject = new JSONObject(res);
            JSONArray totalArray = totalObject.getJSONArray("posts");
            for (int i = 0; i < totalArray.length(); i++) {
                JSONObject childObject = totalArray
                        .getJSONObject(i);
                GeneralListBody items = new GeneralListBody(childObject);
                tempBodys.add(items);
            }
            // Set before the branches below reuse tempBodys, so later reassignments of tempBodys
            // leave bodys alone.
            this.bodys = tempBodys;

            // Page 1 of category 0 also carries "deals" and "topics"; each key is read only if
            // present and not null.
            if (CURRENT_PAGE == 1&&category_id==0) {
                today_deals = new ArrayList<DiscountListBody>();

                if (totalObject.has("deals")&&!totalObject.isNull("deals")) {
                    JSONArray today_dealsArray = totalObject
                            .getJSONArray("deals");
                    for (int i = 0; i < today_dealsArray.length(); i++) {
                        JSONObject childObject = today_dealsArray
                                .getJSONObject(i);
                        dToday = new DiscountListBody(childObject);
                        today_deals.add(dToday);
                    }
                }
                // Without a "topics" key, the banner from the previous load stays as it was.
                if (totalObject.has("topics")&&!totalObject.isNull("topics")) {
                    today_topics = new ArrayList<GeneralListBody>();
                    tempBodys = new ArrayList<GeneralListBody>();

                    JSONArray today_topicsArray = totalObject
                            .getJSONArray("topics");
                    for (int i = 0; i < today_topicsArray.length(); i++) {
                        JSONObject childObject = today_topicsArray
                                .getJSONObject(i);
                        temp = new GeneralListBody(childObject);
                        today_topics.add(temp);
                    }
                    if (today_topics.size()>0) {
                        mBannerDataList.clear();
                        mBannerDataList.addAll(today_topics);
                    } else {
                        mBannerDataList.clear();
                    }

                    if(mBannerDataList.size() > 0){
                        mImageDataset.clear();
                        for(GeneralListBody t: mBannerDataList){
                            mImageDataset.add(t.post_image);
                        }

                        // The old header is removed before createHeaderBannerView replaces
                        // mClBanner; in the other order the old view could no longer be found to
                        // remove.
                        if(mAdapter.hasHeaderLayout()){
                            mAdapter.removeHeaderView(mClBanner);
                        }
                        mAdapter.addHeaderView(createHeaderBannerView());

                        //Banner View
                        ImageBannerOldAdapter adapter =  new ImageBannerOldAdapter(requireContext(), mBannerDataList);
                        // The new banner is bound to the topic list and started at once; onStop
                        // and onResume pause and restart it later.
                        mBannerView.setAdapter(adapter)
                                .setIndicator(new CircleIndicator(requireContext()))
                                .setOrientation(Banner.HORIZONTAL).setBannerRound(16);


                        mBannerView.start();
                    }
                    else{
                        // An empty topic list removes the banner header.
                        if(mClBanner != null)
                            mAdapter.removeHeaderView(mClBanner);
                    }
                }
            }else if (CURRENT_PAGE == 2&&category_id==0) {
                // Page 2 of category 0 carries its own "deals" list, read into hot_deals.
                hot_deals = new ArrayList<>();
                tempBodys = new ArrayList<GeneralListBody>();

                if (totalObject.has("deals")&&!totalObject.isNull("deals")) {
                    JSONArray hot_deals_array = totalObject
                            .getJSONArray("deals");
                    for (int i = 0; i < hot_deals_array.length(); i++) {
                        JSONObject childObject = hot_deals_array
                                .getJSONObject(i);
                        temp = new GeneralListBody(childObject);
                        hot_deals.add(temp);
                    }
                }
            } else{
                // Pages of any category other than 0 drop the banner data and header, so the
                // banner shows only for category 0.
                if(category_id != 0){
                    mBannerDataList.clear();
                    if(mAdapter.hasHeaderLayout()){
                        mAdapter.removeHeaderView(mClBanner);
                    }

                }
            }
        } catch (JSONException e) {
            // Malformed JSON is recorded and reported as false so request skips merging.
            ExceptionUtil.printAndRecord(TAG,e);
            return false;
        }

        return true;
    }

    /**
     * Asks the server how many deal posts appeared since refresh_time, in seconds as stored by
     * request. When the count is positive, the update button shows that number for five seconds. A
     * failed call, a missing body or bad JSON leaves the button as it was.
     */
    public void request_count(String refresh_time) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.deals.example/rs1/")
                .build();

        WeidouAPI.GetPostCount_Interface request = retrofit.create(WeidouAPI.GetPostCount_Interface.class);

        Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(),  "deal",refresh_time);

        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             if (response.body() != null) {
                                 try {
                                     String res = response.body().string();

                                     JSONObject jsonObject = new JSONObject(res);
                                     int count = jsonObject.getInt("count");

                                     // E.g. a count of 3 shows the button with "3" followed by the
                                     // update suffix; zero or less hides it at once.
                                     if(count > 0){
                                         String str = count + "条更新";
                                         mUpdateButton.setText(str);
                                         mUpdateButton.setVisibility(View.VISIBLE);
                                         // The Handler binds to the main looper because this
                                         // callback runs there; each positive response schedules
                                         // its own hide after 5000 ms.
                                         Handler handler = new Handler();
                                         handler.postDelayed(new Runnable() {
                                             @Override
                                             public void run() {
                                                 mUpdateButton.setVisibility(View.GONE);
                                             }
                                         }, 5000);   //5 seconds

                                         Log.i(TAG,"count:" + count);
                                     }else{
                                         mUpdateButton.setVisibility(View.GONE);

                                         Log.i(TAG,"Up to date");
                                     }
                                 } catch (IOException e) {
                                     e.printStackTrace();
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable t) {

                         }
                     }
        );
    }

    /**
     * With attachToRoot true, inflate returns layout_info itself, so view_404 and its click
     * listener belong to the whole info area. A tap clears the area, starts a fresh load with the
     * placeholder shown and hides the area again.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        view_404 = LayoutInflater.from(getActivity()).inflate(R.layout.view_404, layout_info, true);
        TextView txt_reload = (TextView)view_404.findViewById(R.id.txt_404);
        txt_reload.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layout_info.removeAllViews();
                request(true, false, false);
                layout_info.setVisibility(View.GONE);
            }
        });

        hideProgressDialog();
    }

    /**
     * Opens the category drawer from the action bar button unless it is already open.
     */
    private class OnSelectDiscountCategaryClick implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            if((categoryDrawer != null) && !categoryDrawer.isDrawerOpen()){
                categoryDrawer.openDrawer();
            }
        }
    }

    private class OnBrandClick implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            Intent brand_intent;

            // Opens the brand list, passing screen_name under the "tracker" key.
            brand_intent = new Intent(getActivity(), BrandListActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("tracker",screen_name);
            brand_intent.putExtras(bundle);
            startActivity(brand_intent);
        }
    }

    private class OnSearchClick implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            // Closes the drawer first so it is not left open behind the search screen.
            DiscountFragment.this.onBackPressed();

            Intent tmp_intent;
            tmp_intent = new Intent(getActivity(), SearchDetailActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("tracker",screen_name);
            tmp_intent.putExtras(bundle1);
            startActivity(tmp_intent);
        }
    }


    /**
     * Closes the category drawer if it is open and does nothing otherwise; the drawer, search and
     * route handlers call it to collapse the drawer after a choice.
     */
    public void onBackPressed() {
        // hide the Drawer when open
        if ((categoryDrawer != null) && categoryDrawer.isDrawerOpen()) {
            categoryDrawer.closeDrawer();
        }
    }


    /**
     * Logs drawer toggle changes, with the item's name when the item is Nameable.
     */
    private OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
            if (drawerItem instanceof Nameable) {
                Log.i("material-drawer", "DrawerItem: " + ((Nameable) drawerItem).getName() + " - toggleChecked: " + isChecked);
            } else {
                Log.i("material-drawer", "toggleChecked: " + isChecked);
            }
        }
    };

    /**
     * Loads the next page once twice the visible count plus the first visible position reaches the
     * item count, e.g. 6 visible from position 10 of 22 gives 6*2+10 = 22, which requests page
     * CURRENT_PAGE+1. Lists shorter than PAGE_SIZE never trigger it.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            // 接近列表底部时加载下一页
            if (!isLoading && !isLastPage
                    && visibleItemCount * 2 + firstVisibleItemPosition >= totalItemCount
                    && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                CURRENT_PAGE++;
                request(false, true, false);
            }
        }
    };

    /**
     * Handles route events on the main thread. "classfy" opens the drawer; "topic" switches to
     * category 1 with the topic title and reloads. Separately, an event with both title and id
     * switches to that id, so for an event carrying all three, category_id ends on the id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathRoute(DiscountRouteEvent event){
        if((event.toPage != null) && event.toPage.equals("classfy")){
            if((categoryDrawer != null) && !categoryDrawer.isDrawerOpen()){
                categoryDrawer.openDrawer();
            }
        }else if((event.toPage !=null) && event.toPage.equals("topic")){
            //收拢抽屉
            DiscountFragment.this.onBackPressed();

            //得到Discount Type
            title = DiscountFragment.this.requireActivity().getString(R.string.discount_topics);

            //GA
            //得到Tracker
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("A" + screen_name)
                    .setAction("CategorySideBar")
                    .setLabel(title)
                    .build());
            // 设置title
            setActionBarLayout(title,ActionBarType.DEALLIST);

            // ID转为category_id
            category_id = 1;
            //重新加载
            request(true,false,false);
            //刷新主题位置
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        }

        if(!TextUtils.isEmpty(event.title) && !TextUtils.isEmpty(event.id)){
            // Integer.decode also accepts hex written with 0x or #, and a leading 0 means octal,
            // so "4990" gives 4990 but "010" gives 8. If decoding throws, the title and action bar
            // have already changed while the category and list stay as before.
            try{
                //收拢抽屉
                DiscountFragment.this.onBackPressed();

                //得到Discount Type
                title = event.title;

                //GA
                //得到Tracker
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("A" + screen_name)
                        .setAction("CategorySideBar")
                        .setLabel(title)
                        .build());
                // 设置title
                setActionBarLayout(title,ActionBarType.DEALLIST);

                // ID转为category_id
                category_id = Integer.decode(event.id);
                //重新加载
                request(true,false,false);
                //刷新主题位置
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate and releases the banner.
        EventBus.getDefault().unregister(this);
        if(mBannerView != null){
            mBannerView.destroy();
        }
    }
}
