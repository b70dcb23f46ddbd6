/*
 * Shows a paged, category-filtered list of deals in a RecyclerView, with pull-to-refresh,
 * scroll-triggered paging, a side drawer of categories and a button that offers newer deals.
 * initView builds the views and drawer and issues the first request; request fetches one page with
 * Retrofit, parseDealItems turns the JSON into posts and, for the default category, the day's
 * deals, topics and hot deals, and the callback then clears or appends adapter rows. The static
 * CURRENT_PAGE and category_id, together with the isLoading and isLastPage flags, are shared by
 * the scroll listener, the drawer, the EventBus route handler and the update button. onResume uses
 * the refresh time that request saves to ask the server how many newer deals exist.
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
import com.torrolix.weidou.adapter.DealListAdapter;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.customwidget.CategoryPrimaryDrawerItem;
import com.torrolix.weidou.customwidget.RSImageHeader;
import com.torrolix.weidou.event.DiscountRouteEvent;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.pojo.GridBody;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.header.ClassicsHeader;
import com.torrolix.weidou.smartrefreshlayout.listener.OnRefreshListener;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.youth.banner.listener.OnBannerListener;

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

public class DiscountBakFragment extends BaseFragment {
    private final String TAG = DiscountBakFragment.class.getSimpleName();
    /**
     * Page number sent to the server. It is static, so it is shared by every instance of this
     * class. A request that is not a load-more resets it to 1, or to 0 for a manual update, and
     * the scroll listener increments it before each load-more request.
     */
    private static Integer CURRENT_PAGE = 1;
    /**
     * A response with fewer posts than this marks the last page. The scroll listener also waits
     * for at least this many rows before paging.
     */
    private static final int PAGE_SIZE = 5;
    /**
     * 0 selects the default list with the day's deals, topics and hot deals; 1 selects the topic
     * call in request. Other values come from drawer identifiers or route events.
     */
    private static Integer category_id = 0;
    /**
     * Name of the chosen category, shown in the action bar and sent as the analytics event label.
     */
    private static String title = "购物";
    /**
     * Analytics screen name. The Tracker gets it with an "A" prefix as both the screen name and
     * the event category.
     */
    private static String screen_name = "Discount_List";

    /**
     * Posts from the latest successful parse, replaced wholesale each time and then handed to the
     * adapter by the request callback.
     */
    private List<GeneralListBody> bodys;

    private List<GridBody> datas;
    private ArrayList<DiscountListBody> today_deals;
    private ArrayList<GeneralListBody> hot_deals;
    private ArrayList<GeneralListBody> today_topics;
    private final int MSG_INDEX = 1;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private RecyclerView mLoadingRecyclerView;
    private ImageButton mCategoryselector;
    private ImageButton mBrandSelector;
    private boolean isBrandIni = false;
    private LinearLayout layout_search;
    private LinearLayout layout_info;
    private HashMap<String,ArrayList<String>> map_brands;
    private RefreshLayout mRefreshLayout;
    /**
     * Set after each successful page. While true, the scroll listener stops requesting further
     * pages.
     */
    private boolean isLastPage = false;
    private ExtendedFloatingActionButton mUpdateButton;
    private Tracker mTracker;
    private View view_404;
    /**
     * Kept from onCreateView because initView passes it to the drawer builder to restore the
     * drawer's selection.
     */
    private Bundle mySavedInstanceState;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle mySavedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buy,container,false);
        // Stored before initView runs, since the drawer builder reads this field.
        this.mySavedInstanceState = mySavedInstanceState;
        initView();
        return rootView;

    }

    /**
     * The drawer writes its state into the bundle before super saves it. This assumes initView has
     * already built categoryDrawer.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        outState = categoryDrawer.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Null until initView builds it, which is why the click handlers and the route handler check
     * it first.
     */
    private Drawer categoryDrawer = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Obtain the shared Tracker instance.
        GlobalApplication application = (GlobalApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"Setting screen name: " + screen_name);
        // Screens are reported to both analytics services only after the accept_privacy preference
        // is true.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName("A" + screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), screen_name, null /* class override */);
        }

        //Update wether show the update button
        String last_update_time = MyPreferences.getAppPerenceAttribute("deal_refresh_time");
        Log.i(TAG,"Back on " + screen_name + " " + last_update_time);
        if (!last_update_time.isEmpty()) {
            request_count(last_update_time);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void initView() {
        setActionBarLayout(getResources().getString(R.string.deal_title_list), ActionBarType.DEALLIST);

        // A non-empty preference switches the pull-down header to the image header; otherwise the
        // classic header is used.
        String is_banner = MyPreferences.getAppPerenceAttribute("deal_drag_down_banner");
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        if (is_banner.isEmpty()) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        } else {
            mRefreshLayout.setRefreshHeader(new RSImageHeader(getContext()));
        }
        // Paging is driven by recyclerViewOnScrollListener, not by the refresh layout's own
        // load-more.
        mRefreshLayout.setEnableLoadMore(false);//禁止加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1 with the loading placeholder shown, then
                // jumps to the top.
                request(true, false,false);
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        mCategoryselector = rootView.findViewById(R.id.actionbar_category_selector);
        mCategoryselector.setOnClickListener(new OnSelectDiscountCategaryClick());

        mBrandSelector = rootView.findViewById(R.id.actionbar_brand_selector);
        mBrandSelector.setOnClickListener(new OnBrandClick());

        mRecyclerView = rootView.findViewById(R.id.list_posts);

        mLoadingRecyclerView = rootView.findViewById(R.id.loading_recycler_view);
        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // These five entries are handed to LoadingListAdapter as the placeholder rows. The
        // placeholder list is shown only while a request made with is_foot is pending.
        mLoadingRecyclerView.setAdapter(new LoadingListAdapter().setLoadingList(new ArrayList<Integer>(){
            {
                add(9);
                add(10);
                add(7);
                add(3);
                add(8);
            }
        }));

        //set layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setBackgroundResource(R.color.white);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);//set to 0 to avoid the scrap goes to pool

        // Item clicks route by type. "deal" opens the deal detail screen; "topic" with an empty
        // url opens the topic detail screen; "topic" with a url opens it through ACTION_VIEW. Any
        // other type is ignored. The id is passed as a string extra.
        mAdapter =  new DealListAdapter(getActivity(), new DealListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GeneralListBody item) {
                Log.e(TAG, "onItemClick:" + item.type);
                if (item.type.equals("deal")) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("A"+screen_name)
                            .setAction("DiscountClick")
                            .setLabel(item.title)
                            .build());
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, screen_name, "deal_click", item.title);
                    Intent intent = new Intent(getActivity(), DiscountDetailActivity.class);
                    intent.putExtra("id", item.id.toString());
                    startActivity(intent);
                }  else if (item.type.equals("topic") && item.url.isEmpty()) {
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, screen_name, "topic_click", item.title);
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("id", item.id.toString());
                    startActivity(intent);
                } else if (item.type.equals("topic") && !item.url.isEmpty()) {
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM, screen_name, "topic_click", item.title);
                    Uri webpage = Uri.parse(item.url);
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(myIntent);
                }
            }
        }, new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Log.i(TAG, "OnBannerClick: " + position);
            }
        }, mFirebaseAnalytics, mTracker);
        mRecyclerView.setAdapter(mAdapter);
        // The first load is issued after the adapter is set, because the response callback writes
        // into mAdapter.
        request(true, false,false);
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);


        layout_info = rootView.findViewById(R.id.layout_buy_info);

        //============================drawer===============================
        View headerDiscountcategoryView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_header, null);
        // The drawer width is the screen width in dp minus 60.
        categoryDrawer = new DrawerBuilder()
                .withActivity(getActivity())
                .withTranslucentStatusBar(false)
                .withDrawerWidthDp((int)GlobalApplication.getScreenWidthInDp() - 60)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        if (drawerItem instanceof Nameable) {
                            onBackPressed();
                            title = ((Nameable) drawerItem).getName().getText(getActivity());
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("A"+screen_name)
                                    .setAction("CategorySideBar")
                                    .setLabel(title)
                                    .build());
                            setActionBarLayout(title, ActionBarType.DEALLIST);
                            // Drawer identifiers are longs; they are narrowed to int here for the
                            // static category_id.
                            category_id = (int)drawerItem.getIdentifier();
                            mAdapter.setCategory_id(category_id);
                            request(true,false,false);
                            mLayoutManager.scrollToPositionWithOffset(0, 0);
                        }
                        return false;
                    }
                })
                .withSavedInstance(mySavedInstanceState)
                .withStickyHeader(headerDiscountcategoryView)
                .build();
        // The names, the two icon arrays and the ids are parallel arrays read by the same index,
        // and the loop bound 15 matches their length. Adding a category means extending all four
        // arrays and the bound.
        String [] category_names = new String[]{"最新折扣","折扣专题","护肤","美妆","服饰","鞋子","包包","旅行","男士","保健塑身","配饰手表","家居电子","食品酒水","玩乐团购","剧院票务"};
        Integer[] category_icon_1_s = {R.drawable.deal_all, R.drawable.deal_topic, R.drawable.deal_skincare, R.drawable.deal_makeup, R.drawable.deal_clothing, R.drawable.deal_shoes, R.drawable.deal_bags, R.drawable.deal_travel, R.drawable.deal_men, R.drawable.deal_health, R.drawable.deal_accessories, R.drawable.deal_home, R.drawable.deal_foodhall, R.drawable.deal_getaways, R.drawable.deal_shows};
        Integer[] category_icon_2_s = {R.drawable.deal_all_s, R.drawable.deal_topic_s, R.drawable.deal_skincare_s, R.drawable.deal_makeup_s, R.drawable.deal_clothing_s, R.drawable.deal_shoes_s, R.drawable.deal_bags_s, R.drawable.deal_travel_s, R.drawable.deal_men_s, R.drawable.deal_health_s, R.drawable.deal_accessories_s, R.drawable.deal_home_s, R.drawable.deal_foodhall_s, R.drawable.deal_getaways_s, R.drawable.deal_shows_s};
        Integer [] category_ids = new Integer[]{0,1, 4990,5579,4989,5581, 5580,4995,5593, 4991,5581, 4993,4992,4994, 5646};

        for (int i = 0; i < 15; i++) {
            categoryDrawer.addItem(
                    new CategoryPrimaryDrawerItem()
                            .withName(category_names[i])
                            .withIcon(category_icon_1_s[i])
                            .withSelectedIcon(category_icon_2_s[i])
                            .withIdentifier(category_ids[i])
                            .withSetSelected(i == 0));
        }

        // The search box sits in the drawer's sticky header. onSearchClick closes the drawer
        // before opening the search screen.
        layout_search = headerDiscountcategoryView.findViewById(R.id.layout_search);
        layout_search.setOnClickListener(new OnSearchClick());
        TextView txt_search = headerDiscountcategoryView.findViewById(R.id.txt_search);
        txt_search.setText(requireContext().getString(R.string.text_search_deal));


        // Hides itself, then reloads with is_manual_update, which sends page 0. The response
        // callback then clears the list and sets CURRENT_PAGE back to 1.
        mUpdateButton = (ExtendedFloatingActionButton)rootView.findViewById(R.id.exFb);
        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpdateButton.setVisibility(View.GONE);
                request(true, false,true);
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });


        ImageView toTopICon = rootView.findViewById(R.id.iv_back_to_top);
        toTopICon.setOnClickListener(view ->
                        mRecyclerView.smoothScrollToPosition(0)
        );

        // Shows the back-to-top icon once the list has moved 1.5 screen heights. For example, with
        // a 2000 px screen the icon appears after 3000 px of downward scrolling and hides again
        // when the offset drops below that.
        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    private int moveHeight = 0;//marker the total vertical axis moved

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // dy is positive when scrolling down and negative when scrolling up, so
                        // this running sum tracks the vertical offset since the listener was
                        // attached.
                        this.moveHeight += dy;
                        if (this.moveHeight >= 1.5 * DisplayUtil.getScreenHeight()) {
                            toTopICon.setVisibility(View.VISIBLE);
                        } else {
                            toTopICon.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    /**
     * is_foot shows the placeholder list; is_load_more keeps the current rows and page number;
     * is_manual_update sends page 0. isLoading is raised first so the scroll listener cannot start
     * a second request.
     */
    public void request(boolean is_foot, boolean is_load_more,boolean is_manual_update) {
        isLoading = true;
        if (!is_load_more) {
            CURRENT_PAGE = 1;
            // Saved in seconds; onResume passes this value to request_count to ask for newer
            // deals.
            MyPreferences.setAppPerenceAttribute("deal_refresh_time", Long.toString(System.currentTimeMillis()/1000));
            if (is_manual_update){
                CURRENT_PAGE = 0;
            }
        }
        // Only the default category keeps a first-page count; every other category passes 0 to
        // addAll.
        if (category_id != 0) {
            first_page_count = 0;
        }

        // A fresh Retrofit with no converter is built on every call, so the raw ResponseBody is
        // read and parsed by hand.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.deals-app.example/rs1/")
                .build();

        WeidouAPI.GetDealListRequest_Interface request = retrofit.create(WeidouAPI.GetDealListRequest_Interface.class);
        // Category 1 uses the topic endpoint; all other categories use the deal list endpoint.
        // Both take the language, category, user id and page as strings.
        Call<ResponseBody> call = category_id != 1
                ? request.getCall(LanguageUtil.getLanguageType(), category_id.toString(), String.valueOf(MyPreferences.getAppPerenceAttribute("userid")), CURRENT_PAGE.toString())
                : request.getTopicCall(LanguageUtil.getLanguageType(), category_id.toString(), String.valueOf(MyPreferences.getAppPerenceAttribute("userid")), CURRENT_PAGE.toString());

        logEvent("data_loading", screen_name, "Loading", category_id.toString() + "-"+ CURRENT_PAGE.toString());
         if (is_foot) {
            mLoadingRecyclerView.setVisibility(View.VISIBLE);
        }

        // On Android, Retrofit runs these callbacks on the main thread, which is why they update
        // views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String responses = response.body().string();
                        // Rows change only when parsing succeeds; on a JSONException the current
                        // list stays as it is.
                        if (parseDealItems(responses)) {
                            //if not loading more, clear the current data
                            if (!is_load_more) {
                                mAdapter.clear();
                                // Resetting the page here turns a manual update's page 0 back into
                                // 1, so the next scroll asks for page 2.
                                CURRENT_PAGE = 1;
                            }
                            // Recorded only from page 1 of the default category and reused for
                            // later pages. For example, 5 posts on page 1 gives 5 here, and page
                            // 2's addAll also receives 5.
                            if (category_id == 0 && CURRENT_PAGE == 1) {
                                first_page_count = bodys.size();
                            }
                            mAdapter.addAll(bodys, first_page_count);
                            // For example, 3 posts with PAGE_SIZE 5 marks the last page and tells
                            // the refresh layout there is no more data.
                            if (bodys.size() < PAGE_SIZE) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Ends the pull-to-refresh animation; load-more requests never started it.
                    if (!is_load_more)
                        mRefreshLayout.finishRefresh();

                    hideProgressDialog();
                    // Clearing the flag here lets the scroll listener request the next page.
                    isLoading = false;
                } else {
                    // Retrofit gives a null body for non-2xx responses, so these are shown as a
                    // network error.
                    failureView();
                }
                mLoadingRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                failureView();
                mLoadingRecyclerView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Loads the next page when the rows remaining below the first visible row are no more than
     * twice the visible count. For example, with 4 visible, the first at 12 and 20 in total, 8 +
     * 12 >= 20 triggers page CURRENT_PAGE + 1. The page is incremented before request because a
     * load-more keeps the current page.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
            super.onScrolled(mRecyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && !isLastPage) {
                if ((visibleItemCount*2 + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                && totalItemCount >= PAGE_SIZE) {
                    CURRENT_PAGE++;
                    request(false,true, false);
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private int position = -1;
    private int first_page_count = 0;
    /**
     * Raised at the start of every request; it blocks scroll paging while true.
     */
    private boolean isLoading = false;
    private ArrayList<Integer> records = new ArrayList<>();//not use

    private DealListAdapter mAdapter;

    /**
     * Opens the brand list with this screen's name passed under the "tracker" key.
     */
    private class OnBrandClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), BrandListActivity.class);
            Bundle brand_bundle = new Bundle();
            brand_bundle.putString("tracker", screen_name);
            intent.putExtras(brand_bundle);
            startActivity(intent);
        }
    }

    private class OnSearchClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
            Intent intent = new Intent(getActivity(), SearchDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("tracker", screen_name);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private class OnSelectDiscountCategaryClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens the drawer only after initView has built it and only if it is closed.
            if (categoryDrawer != null && !categoryDrawer.isDrawerOpen()) {
                categoryDrawer.openDrawer();
            }
        }
    }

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

    private String response;

    /**
     * The "posts" array is required; if it is missing, the JSONException is recorded and false is
     * returned. Which other blocks are read depends on CURRENT_PAGE at parse time. Page 1 of
     * category 0 reads the day's deals and the optional topics; page 2 of category 0 reads "deals"
     * as hot deals; any other category clears all three blocks. Page 0 from a manual update in
     * category 0 runs none of these branches.
     */
    private boolean parseDealItems(String str) {
        try {
            ArrayList<GeneralListBody> mPostsBodys = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(str);
            JSONArray dealsRawJSONArray = jsonObject.getJSONArray("posts");
            for (int i = 0; i < dealsRawJSONArray.length(); i++) {
                JSONObject object = dealsRawJSONArray.getJSONObject(i);
                mPostsBodys.add(new GeneralListBody(object));
            }
            // Assigned only after every post parses, so a failure part way leaves the previous
            // posts in bodys.
            this.bodys = mPostsBodys;

            if (CURRENT_PAGE == 1 && category_id == 0) {//new page
                today_deals = new ArrayList<>();
                JSONArray todayRawJSONArray = jsonObject.getJSONArray("deals");
                for (int i = 0; i < todayRawJSONArray.length(); i++) {
                    JSONObject object = todayRawJSONArray.getJSONObject(i);
                    DiscountListBody item = new DiscountListBody(object);
                    today_deals.add(item);
                }
                // An empty "deals" array clears the day's deals block instead of leaving stale
                // rows.
                if (today_deals.size() > 0) {
                    mAdapter.addDealsofDay(today_deals);
                } else {
                    mAdapter.clearDealsofDay();//用于没有折扣下
                }

                // Topics are optional: a missing or null key leaves the existing topics block
                // untouched.
                if (jsonObject.has("topics") && !jsonObject.isNull("topics")) {
                    today_topics = new ArrayList<>();
                    JSONArray topicJSONArray = jsonObject.getJSONArray("topics");
                    for (int i = 0; i < topicJSONArray.length(); i++) {
                        JSONObject object = topicJSONArray.getJSONObject(i);
                        GeneralListBody item = new GeneralListBody(object);
                        today_topics.add(item);
                    }
                    if (today_topics.size() > 0) {
                        mAdapter.addTopicsofDay(today_topics);
                    } else {
                        mAdapter.clearTopicsofDay();//用于没有折扣下
                    }
                }
                // One notification covers both the deals and topics updates above.
                mAdapter.changedDataSet();  //update today's deal and topic

            } else if (CURRENT_PAGE == 2 && category_id == 0) {//new page
                hot_deals = new ArrayList<>();
                // On page 2 the same "deals" key holds hot deals, parsed as GeneralListBody rather
                // than DiscountListBody.
                JSONArray hotDealsRawJSONArray = jsonObject.getJSONArray("deals");
                for (int i = 0; i < hotDealsRawJSONArray.length(); i++) {
                    JSONObject object = hotDealsRawJSONArray.getJSONObject(i);
                    GeneralListBody item = new GeneralListBody(object);
                    hot_deals.add(item);
                }
                if (hot_deals.size() > 0) {
                    mAdapter.addHotDeals(hot_deals);
                } else {
                    mAdapter.clearHotDeals();//用于没有热门折扣；也可用于清除之前的热门折扣
                }
            } else if (category_id != 0) {
                mAdapter.clearDealsofDay();
                mAdapter.clearTopicsofDay();
                mAdapter.clearHotDeals();//clear today's deals, topics and hot deals for other categories
            }
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG,e);
            return false;
        }
        return true;
    }

    /**
     * Asks the server how many deal posts are newer than the given time in seconds. A positive
     * count shows the update button for 5 seconds. Failures and parse errors leave the button as
     * it is.
     */
    public void request_count(String last_update_time) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.deals-app.example/rs1/")
                .build();

        Call<ResponseBody> call =  retrofit.create(WeidouAPI.GetPostCount_Interface.class).getCall(LanguageUtil.getLanguageType(), "deal", last_update_time);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String responses = response.body().string();
                        JSONObject jsonObj = new JSONObject(responses);
                        int count = jsonObj.getInt("count");

                        if (count > 0) {
                            // For example, a count of 3 produces "3" followed by the update_num
                            // string.
                            String update_num_str = "" + count + requireActivity().getString(R.string.update_num);
                            mUpdateButton.setText(update_num_str);
                            mUpdateButton.setVisibility(View.VISIBLE);
                            // The no-argument Handler binds to the current thread's looper, which
                            // here is the main thread running the Retrofit callback.
                            new Handler().postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    mUpdateButton.setVisibility(View.GONE);
                                }
                            }, 5000);
                            Log.i(TAG, "count:" + count);
                        } else {
                            mUpdateButton.setVisibility(View.GONE);
                            Log.i(TAG, "Up to date");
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
        });
    }

    /**
     * inflate with attachToRoot true returns the root, so view_404 is layout_info itself and the
     * retry listener sits on the whole info area. Each failure adds another copy of the error
     * view. A tap removes them all, retries with the placeholder shown and hides the area.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        view_404 = LayoutInflater.from(getActivity()).inflate(R.layout.view_404, layout_info, true);
        TextView txt_404 = view_404.findViewById(R.id.txt_404);
        txt_404.setText(requireActivity().getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_info.removeAllViews();
                request(true, false,false);
                layout_info.setVisibility(View.GONE);
            }
        });
        hideProgressDialog();
    }

    /**
     * Closes the drawer if it is open. Every category switch calls this first.
     */
    public void onBackPressed() {
        if (categoryDrawer != null && categoryDrawer.isDrawerOpen()) {
            categoryDrawer.closeDrawer();
        }
    }

    //handles route events: open the category drawer or switch the category
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathRoute(DiscountRouteEvent event) {
        // "classfy" opens the drawer, and "topic" switches to category 1 and reloads from page 1.
        // Separately, an event carrying both a title and an id switches to that id, so one event
        // can trigger both paths.
        if ((event.toPage != null) && event.toPage.equals("classfy") &&
                (categoryDrawer != null && !categoryDrawer.isDrawerOpen())) {
            categoryDrawer.openDrawer();
        } else if ((event.toPage != null) && event.toPage.equals("topic")) {
            onBackPressed();
            title = requireActivity().getString(R.string.discount_topics);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("A"+screen_name)
                    .setAction("CategorySideBar")
                    .setLabel(title)
                    .build());
            setActionBarLayout(title, ActionBarType.DEALLIST);
            category_id = 1;
            request(true,false,false);
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        }

        if ((!TextUtils.isEmpty(event.title)) && (!TextUtils.isEmpty(event.id))) {
            try {
                onBackPressed();
                title = event.title;
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("A"+screen_name)
                        .setAction("CategorySideBar")
                        .setLabel(title)
                        .build());
                setActionBarLayout(title, ActionBarType.DEALLIST);
                // Integer.decode also accepts radix prefixes: "12" gives 12, "0x1F" gives 31 and
                // "010" gives 8. A malformed id throws and is caught below, leaving the title
                // already changed.
                category_id = Integer.decode(event.id);
                request(true,false,false);
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no further route events reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
