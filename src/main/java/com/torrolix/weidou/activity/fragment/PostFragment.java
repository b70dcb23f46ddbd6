/*
 * Shows a paged, pull-to-refresh list of posts in a RecyclerView, filtered by a category chosen in
 * a side drawer or sent by a PostRouteEvent. Every path goes through request(), which builds a
 * Retrofit call for the current category and page. Its callback feeds the JSON to
 * parsePostItems(), which fills bodys and, for page 1, popularPosts; then it refills or extends
 * the adapter. The scroll listener raises CURRENT_PAGE and calls request() for more until a short
 * page sets isLastPage. isLoading and isLastPage act as a gate shared by the callback and the
 * scroll listener.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.torrolix.weidou.activity.BrandListActivity;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.activity.SearchPostActivity;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.adapter.PostListAdapter;
import com.torrolix.weidou.customwidget.CategoryPrimaryDrawerItem;
import com.torrolix.weidou.event.PostRouteEvent;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.pojo.PostListBody;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.header.ClassicsHeader;
import com.torrolix.weidou.smartrefreshlayout.listener.OnRefreshListener;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;

import java.io.IOException;
import java.util.ArrayList;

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

public class PostFragment extends BaseFragment {

    private final String TAG = "PostFragment";
    /**
     * Page size the server is assumed to use: a response with fewer posts than this is taken as
     * the last page, and no auto-load starts until the list holds at least this many rows.
     */
    private static final int PAGE_SIZE = 10;
    private Bundle mySavedInstanceState;
    private View view_404;
    private LinearLayout layout_info;
    private ImageButton mCategoryselector;
    private ImageButton mBrandSelector;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private RecyclerView mLoadingRecyclerView;
    private PostListAdapter mAdapter;
    private ArrayList<PostListBody> bodys;
    private ArrayList<GeneralListBody> popularPosts;
    /**
     * Set by request() and cleared only in the callback's non-null-body branch; while true, the
     * scroll listener starts no further page loads.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private RefreshLayout mRefreshLayout;
    /**
     * CURRENT_PAGE, title and category_id are static, so every instance of this fragment shares
     * them and they outlive a recreated fragment.
     */
    private static Integer CURRENT_PAGE = 1;
    private static String title = "文章";
    /**
     * Category 0 matches the identifier of the first drawer entry, which starts out selected.
     */
    private static Integer category_id = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private String screen_name = "Post_List";
    private Drawer categoryDrawer = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_post, container,false);
        // Kept so initView() can pass it to DrawerBuilder.withSavedInstance().
        mySavedInstanceState = savedInstanceState;
        this.rootView = rootView;
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids EventBus's error on a second register() of the same subscriber;
        // onDestroy() undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTracker = ((GlobalApplication) getActivity().getApplication()).getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "Setting screen name: A" + screen_name);
        // Screen-view hits go to either analytics service only after the user has accepted the
        // privacy preference.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName("A" + screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), screen_name, null /* class override */);
        }
        // 界面恢复重新设置语言
        String language = SpUtil.getInstance(GlobalApplication.getAppContext()).getString("red_scarf_language");
        // Re-applies the saved language each time the screen resumes, falling back to zh-CN when
        // none is stored.
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(GlobalApplication.getAppContext(), language);
        } else {
            // 未设置语言时默认使用中文
            GlobalApplication.updateBaseContextLocale(GlobalApplication.getAppContext(), "zh", "CN");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initView() {
        setActionBarLayout(getResources().getString(R.string.post_title_list), ActionBarType.POSTLIST);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Paging is driven by recyclerViewOnScrollListener, not by the refresh layout's own
        // load-more footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads page 1 of the current category and jumps the list back
                // to the top.
                request(true, false);
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        //显示类别选择框
        mCategoryselector = (ImageButton) rootView.findViewById(R.id.actionbar_category_selector);
        mCategoryselector.setOnClickListener(new OnSelectPostCategaryClick());
        //隐藏品牌选择框
        mBrandSelector = (ImageButton) rootView.findViewById(R.id.actionbar_brand_selector);
        mBrandSelector.setVisibility(View.INVISIBLE);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list_posts);
        mLoadingRecyclerView = (RecyclerView) rootView.findViewById(R.id.loading_recycler_view);

        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows of placeholder items shown while a refreshing request is in flight; the callback
        // hides them again.
        mLoadingRecyclerView.setAdapter(new LoadingListAdapter().setLoadingList(new ArrayList<Integer>() {{
            add(9);
            add(13);
            add(13);
            add(13);
            add(13);
            add(13);
        }}));

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setBackgroundResource(R.color.white);
        mRecyclerView.setHasFixedSize(true);
        // Views of type 1 are not kept in the recycled pool, so each one is inflated fresh.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mAdapter = new PostListAdapter(getActivity(), new PostListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PostListBody item) {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("A" + screen_name)
                        .setAction("PostClick").setLabel(item.title).build());
                logEvent(FirebaseAnalytics.Event.SELECT_ITEM, screen_name, "post_click", item.title);
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                // PostDetailActivity receives the post id as a String extra named "id".
                intent.putExtra("id", item.id.toString());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //设置并显示第一页内容
        request(true, false);
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        layout_info = (LinearLayout) rootView.findViewById(R.id.layout_buy_info);

        // ==== 初始化左边分类侧拉栏 ===
        View header = LayoutInflater.from(getContext()).inflate(R.layout.drawer_header, null);
        categoryDrawer = new DrawerBuilder()
                .withActivity(getActivity())
                .withTranslucentStatusBar(false)
                .withDrawerWidthDp((int) GlobalApplication.getScreenWidthInDp() - 60)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Only named items change the category: the drawer closes, the action bar
                        // takes the item's name, and page 1 of that category is fetched.
                        if (drawerItem instanceof Nameable) {
                            onBackPressed();
                            title = ((Nameable) drawerItem).getName().getText(getActivity());
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("ADiscount_List").setAction("CategorySideBar").setLabel(title).build());
                            setActionBarLayout(title, ActionBarType.DEALLIST);
                            // The drawer identifier (a long) becomes the category id sent to the
                            // server; the values come from postIdentifiers below.
                            category_id = (int) drawerItem.getIdentifier();
                            request(true, false);
                            mLayoutManager.scrollToPositionWithOffset(0, 0);
                        }
                        return false;
                    }
                })
                .withSavedInstance(mySavedInstanceState)
                .withStickyHeader(header)
                .build();

        // Locked closed, the drawer cannot be swiped open and opens only through openDrawer(),
        // from the category button or a route event.
        categoryDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        Integer[] postTitles = new Integer[]{
                R.string.post_title_list,
                R.string.uk_shopping,
                R.string.gourmet_restaurant,
                R.string.travel_guide,
                R.string.cultural_life,
                R.string.visa_application,
                R.string.uk_fun,
                R.string.study_in_the_uk
        };
        Integer[] postIcons = new Integer[]{
                R.drawable.post_all,
                R.drawable.post_shopping,
                R.drawable.post_restaurant,
                R.drawable.post_travel,
                R.drawable.post_life,
                R.drawable.post_visa,
                R.drawable.post_fun,
                R.drawable.post_study
        };
        Integer[] postSelectedIcons = new Integer[]{
                R.drawable.post_all_s,
                R.drawable.post_shopping_s,
                R.drawable.post_restaurant_s,
                R.drawable.post_travel_s,
                R.drawable.post_life_s,
                R.drawable.post_visa_s,
                R.drawable.post_fun_s,
                R.drawable.post_study_s
        };
        // Sent as category_id when the matching entry is picked; the four arrays are matched by
        // index, so all must keep the same order and length of eight.
        Integer[] postIdentifiers = new Integer[]{
                0,
                5861,
                4833,
                43,
                51,
                4885,
                181,
                5883
        };
        // The bound 8 must equal the length of each of the four arrays above.
        for (int i = 0; i < 8; i++) {
            boolean isSetSelected = i == 0; // Default selected All category.
            categoryDrawer
                    .addItem(new CategoryPrimaryDrawerItem().withName(postTitles[i]).withIcon(postIcons[i])
                            .withSelectedIcon(postSelectedIcons[i]).withIdentifier(postIdentifiers[i])
                            .withSetSelected(isSetSelected));
        }
        LinearLayout searchView = header.findViewById(R.id.layout_search);
        searchView.setOnClickListener(new OnSearchClick());
        TextView tv_search = header.findViewById(R.id.txt_search);
        tv_search.setText(requireContext().getString(R.string.search_suggestions)); //设置搜索提示文字
        // ==== 左边分类侧拉栏结束 ===

        final ImageView mIVBackToTop = (ImageView) rootView.findViewById(R.id.iv_back_to_top);
        mIVBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        /* 回到顶部按钮显隐 */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll since the listener was added; scrolling down adds and
            // scrolling up subtracts.
            private int moveHeight = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                moveHeight += dy;
                // With a screen 2000 px tall, the back-to-top button appears once the list has
                // moved 3000 px down and hides again below that.
                if (moveHeight >= DisplayUtil.getScreenHeight() * 1.5) {
                    //控制按钮的显示和隐藏
                    mIVBackToTop.setVisibility(View.VISIBLE);
                }else {
                    mIVBackToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * refresh shows the loading placeholders; loadMore keeps CURRENT_PAGE and appends to the list,
     * while without it the page resets to 1 and the list is replaced.
     */
    public void request(final boolean refresh, final boolean loadMore) {
        isLoading = true;
        if(!loadMore)
            CURRENT_PAGE = 1;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/rs1/")
                .build();
        WeidouAPI.GetPostListRequest_Interface request = retrofit.create(WeidouAPI.GetPostListRequest_Interface.class);
        // The query carries language, category, the stored user id turned into a String by
        // concatenation (so an absent value becomes "null"), and the page number.
        Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), category_id.toString(), MyPreferences.getAppPerenceAttribute("userid")+"",CURRENT_PAGE.toString());
        logEvent("data_loading", screen_name,
                "Loading", category_id.toString()+"-"+CURRENT_PAGE.toString());

        if (refresh)
            mLoadingRecyclerView.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body (for example, on a non-2xx status) is shown as a network failure,
                // like onFailure.
                if(response.body()!=null) {
                    try {
                        String str = response.body().string();
                        boolean flag = parsePostItems(str);
                        // On a JSON parse failure the adapter is left untouched, but the refresh
                        // and loading state below are still cleared.
                        if (flag) {
                            // The old rows are cleared only here, after a good parse, so a failed
                            // refresh keeps the previous list.
                            if (!loadMore) {
                                mAdapter.clear();
                            }
                            // add popular posts
                            if (popularPosts != null && !popularPosts.isEmpty() && popularPosts.size() > 0) {
                                mAdapter.addPopularPosts(popularPosts);
                            }
                            mAdapter.addItems(bodys);
                            // For example, a page of 7 posts marks the end: isLastPage stops
                            // scroll loading and the refresh layout shows no more data.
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
                    // Only a refresh has a running refresh animation to finish.
                    if(!loadMore)
                        mRefreshLayout.finishRefresh();
                    hideProgressDialog();
                    isLoading = false;
                }
                else{
                    failureView();
                }
                // Runs on every response, success or not, so the placeholders never stay over the
                // list.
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
     * Loads the next page when the user nears the end of the list.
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
            int firstVisibleItemPos = mLayoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                // load the next page when close to the end of the list
                if ((visibleItemCount * 2) + firstVisibleItemPos >= totalItemCount
                        && firstVisibleItemPos >= 0
                        && totalItemCount >= PAGE_SIZE) {
                    // The page is raised before the call, because request() reads CURRENT_PAGE to
                    // build the query.
                    CURRENT_PAGE++;
                    request(false, true);
                }
            }
        }
    };

    /**
     * Returns true and replaces bodys with the parsed "posts" array, or returns false and leaves
     * bodys unchanged if the JSON, or a "posts" key, is missing or malformed.
     */
    private boolean parsePostItems(String str) {
        try {
            JSONObject object = new JSONObject(str);
            ArrayList<PostListBody> postlist = new ArrayList<>();

            // "popular" is read only for page 1, and if the key is absent, popularPosts keeps its
            // previous list.
            if (CURRENT_PAGE == 1) {
                if (object.has("popular")) {
                    popularPosts = new ArrayList<>();
                    JSONArray popularPostArray = object.getJSONArray("popular");
                    for (int i = 0; i < popularPostArray.length(); i++) {
                        JSONObject itemObject = popularPostArray.getJSONObject(i);
                        GeneralListBody popularPost = new GeneralListBody(itemObject);
                        popularPosts.add(popularPost);
                    }
                }
            }

            JSONArray itemsArray = object.getJSONArray("posts");
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                PostListBody item = new PostListBody(itemObject);
                postlist.add(item);
            }
            // bodys holds only the latest page, not the whole list; the callback appends it to the
            // adapter.
            bodys = postlist;
            return true;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            return false;
        }
    }

    /**
     * Shows the network-error view in layout_info; a tap on it clears the view, hides the layout
     * and reloads page 1.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        // With attachToRoot true, inflate() returns layout_info itself, so the text lookup and the
        // click listener below act on the whole info layout.
        view_404 = LayoutInflater.from(getActivity()).inflate(R.layout.view_404,layout_info,true);
        TextView tv_search = view_404.findViewById(R.id.txt_404);
        tv_search.setText(requireContext().getString(R.string.network_error_str));
        //添加监听来进行刷新
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_info.removeAllViews();
                request(true, false);
                layout_info.setVisibility(View.GONE);
            }
        });
        // Stops a running pull-to-refresh animation so the user can pull again.
        mRefreshLayout.finishRefresh();
        hideProgressDialog();
    }
    //点击Post类别
    private class OnSelectPostCategaryClick implements View.OnClickListener{
        /**
         * Opens the category drawer from the action-bar button if it is not already open.
         */
        @Override
        public void onClick(View v) {
            if (categoryDrawer != null) {
                if (!categoryDrawer.isDrawerOpen()) {
                    categoryDrawer.openDrawer();
                }
            }
        }
    }

    // close the drawer if it is open
    public void onBackPressed() {
        // Also called before switching category, so the drawer closes as the new list loads.
        if (categoryDrawer != null && categoryDrawer.isDrawerOpen()) {
            categoryDrawer.closeDrawer();
        }
    }

    // cats menu search button
    private class OnSearchClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SearchPostActivity.class);
            Bundle bundleSearch = new Bundle();
            // SearchPostActivity gets this screen's name under "tracker".
            bundleSearch.putString("tracker", screen_name);
            intent.putExtras(bundleSearch);
            startActivity(intent);

        }
    }
    //点击品牌列表
    private class OnBrandClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // BrandListActivity gets this screen's name under "tracker".
            Intent intent = new Intent(getActivity(), BrandListActivity.class);
            Bundle bundleSearch = new Bundle();
            bundleSearch.putString("tracker", screen_name);
            intent.putExtras(bundleSearch);
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread, since the handler changes views and starts a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathRoute(PostRouteEvent event){
        // A toPage of "classfy" opens the category drawer.
        if(event.toPage != null && event.toPage.equals("classfy")){
            if (categoryDrawer != null) {
                if (!categoryDrawer.isDrawerOpen()) {
                    categoryDrawer.openDrawer();
                }
            }
        }

        // A non-empty title and id switch the category just as a drawer pick does.
        if(event.title!=null && event.id!=null && !TextUtils.isEmpty(event.title) && !TextUtils.isEmpty(event.id)){
            try {
                onBackPressed();
                title = event.title;
                mTracker.send(new HitBuilders.EventBuilder().setCategory("ADiscount_List").setAction("CategorySideBar").setLabel(title).build());
                setActionBarLayout(title, ActionBarType.DEALLIST);
                // Integer.decode accepts decimal text such as "43"; text it cannot parse throws
                // NumberFormatException, which the catch below logs after the title and action bar
                // have already changed, and no request is sent.
                category_id = Integer.decode(event.id);

                request(true, false);
                mLayoutManager.scrollToPositionWithOffset(0, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register() in onCreate(), so EventBus holds no reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
