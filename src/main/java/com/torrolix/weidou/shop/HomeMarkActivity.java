/*
 * Builds the shop home screen: a two-column staggered goods list under a header with a looping
 * banner, up to three feature slots, a one-row category grid, a cart-count badge and a search
 * field. Each section is loaded by its own GET request, and every reply comes back through
 * onSuccess or onFail with an int flag naming the request. Flags 100 and 101 load the first and
 * the next page of hot goods, with pageNum shared between getHotList and onFail. clickType records
 * which button was tapped so that a later login broadcast can open the orders or cart screen.
 */
package com.torrolix.weidou.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.MyGv;
import com.torrolix.weidou.view.RollPagerView;
import com.torrolix.weidou.view.hintview.ColorPointHintView;
import com.torrolix.weidou.view.hintview.LoopPagerAdapter;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the list's pull-to-refresh and load-more listener and as the click handler for the
 * orders, cart and search views.
 */
public class HomeMarkActivity extends BaseBarNetActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    private XRecyclerView rv;
    private ShopListAdapter listAdapter;
    /**
     * markList holds every hot-goods page loaded so far; cateList holds the categories so a grid
     * tap can be mapped back to its id.
     */
    private List<MarkBean> markList, cateList;
    /**
     * Set only by a pull refresh, so the list's refresh header is closed only when a user actually
     * pulled.
     */
    private boolean hasRefresh;
    private Intent intent;
    /**
     * Page index of the last hot-goods request; it starts at 1 on a reset and goes up by one for
     * each load-more.
     */
    private int pageNum;
    private RollPagerView banner;
    private LoginBraoCast braoCast;
    private Navigator navigator;
    /**
     * 0 for category or banner taps, 1 for orders and 2 for cart; the login receiver reads it to
     * pick the screen to open.
     */
    public int clickType;
    private LinearLayout llNum;
    private TextView tvNum;
    private TextView tvTitle;
    private TextView tvSearch;
    private LinearLayout llYsd;
    private ShopGwAdapter shopGwAdapter;
    private View vv;
    private MyGv gw;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private ImageView ivPic;
    private MyPageAdapter pageAdaper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_home_mark);
        ButterKnife.bind(this);
        setToolbarTitle("");
        rv = (XRecyclerView) findViewById(R.id.rv);
        TextView tvDd = (TextView) findViewById(R.id.tvMyDd);
        tvDd.setOnClickListener(this);
        ImageView ivCar = (ImageView) findViewById(R.id.ivCar);
        llNum = (LinearLayout) findViewById(R.id.llNum);
        tvNum = (TextView) findViewById(R.id.tvNum);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSearch = (TextView) findViewById(R.id.fake_search_view);
        ivCar.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        initRv();
        initHeadView();
    }

    //初始化recyclerview
    private void initRv() {
        // Two columns that scroll vertically; the staggered layout lets goods cards of different
        // heights sit side by side.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setLoadingListener(this);

        rv.setRefreshProgressStyle(22);
        rv.setArrowImageView(R.drawable.iconfont_downgrey);

        rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Sets the refresh header's measured height to 68dp converted to pixels for this screen's
        // density.
        rv.getDefaultRefreshHeaderView().mMeasuredHeight = Utils.dip2px(this, 68);
        // Load-more is switched on so that scrolling to the end calls onLoadMore.
        rv.setLoadingMoreEnabled(true);
        rv.setLoadingMoreProgressStyle(7);
        rv.getDefaultFootView().setLoadingHint(getString(R.string.loading_tips));
        rv.getDefaultFootView().setNoMoreHint(getString(R.string.fragment_me_new_text_355));
    }

    private void initHeadView() {
        // The header is inflated with no parent and then added to the list as its header, so it
        // scrolls along with the goods.
        View headView = getLayoutInflater().inflate(R.layout.shop_head, null);
        banner = (RollPagerView) headView.findViewById(R.id.vp);
        ViewGroup.LayoutParams svp = banner.getLayoutParams();
        svp.width = UIUtils.getScreenWidth(this);
        // Gives the banner a 75:26 shape; with a 1080px-wide screen, 1080 * 26 / 75 = 374 after
        // integer division.
        svp.height = UIUtils.getScreenWidth(this) * 26 / 75;
        llYsd = (LinearLayout) headView.findViewById(R.id.llYsd);
        ivPic = (ImageView) headView.findViewById(R.id.ivPic);
        vv = headView.findViewById(R.id.vv);
        iv1 = (ImageView) headView.findViewById(R.id.iv1);
        iv2 = (ImageView) headView.findViewById(R.id.iv2);
        iv3 = (ImageView) headView.findViewById(R.id.iv3);
        tv1 = (TextView) headView.findViewById(R.id.tv1);
        tv2 = (TextView) headView.findViewById(R.id.tv2);
        tv3 = (TextView) headView.findViewById(R.id.tv3);
        gw = (MyGv) headView.findViewById(R.id.gw);
        gw.setRv(rv);
        shopGwAdapter = new ShopGwAdapter(this);
        gw.setAdapter(shopGwAdapter);
        rv.addHeaderView(headView);
        listAdapter = new ShopListAdapter(this, mPreferences);
        rv.setAdapter(listAdapter);
        pageAdaper = new MyPageAdapter(banner);
        banner.setAdapter(pageAdaper);

        // Uses the tap position to index cateList, so it relies on the grid adapter holding the
        // same list that the category reply put in cateList.
        gw.setOnItemClickListener((parent, view, position, id) -> {
            clickType = 0;
            intent = new Intent(HomeMarkActivity.this, ZqMarkActivity.class);
            intent.putExtra("name", "" + cateList.get(position).name);
            intent.putExtra("id", "" + cateList.get(position).id);
            startActivity(intent);
        });
        // These five requests fill the header; the cart count and the first goods page are
        // requested in onStart instead.
        getBanner();
        getAdvantage();
        getCategory();
        getInfo();
        getHotList();
        initBrodCast();
    }

    /**
     * Sets the banner's autoplay delay in milliseconds and a fixed 500ms transition.
     */
    private void initBanner(int time, boolean hasSingle) {
        banner.setPlayDelay(time);
        banner.setAnimationDurtion(500);
        // With one slide the delay is 3600000ms, one hour, and both hint-dot colors have zero
        // alpha, so no dots show.
        if (hasSingle) {
            banner.setHintView(new ColorPointHintView(this, Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")));
            if (banner.mViewPager != null) {
                banner.mViewPager.setScrollble(true);
            }
        } else {
            banner.setHintView(new ColorPointHintView(this, Color.parseColor("#D9402E"), getResources().getColor(R.color.color_646472)));
            if (banner.mViewPager != null) {
                banner.mViewPager.setScrollble(false);
                banner.mViewPager.setCanLeft(true);
            }
        }
    }

    @Override
    public void onSuccess(JSONObject json, int flag) {
        // Category replies (flag 3) skip ShopUtils.isFail and check the code field themselves
        // below; any other reply that isFail rejects goes to onFail.
        if (flag == 3 || !ShopUtils.isFail(this, json)) {
            Gson gson = new Gson();
            // Flag 1: banner slides. The slide count picks the autoplay mode before the adapter
            // gets the data; an empty or missing list leaves the banner unchanged.
            if (flag == 1) {
                if (json.has("data")) {
                    String body = json.optString("data");
                    List<MarkBean> data = gson.fromJson(body, new TypeToken<List<MarkBean>>() {
                    }.getType());
                    if (data != null && data.size() > 0) {
                        if (data.size() == 1) {
                            initBanner(3600000, true);
                        } else {
                            initBanner(4000, false);
                        }
                        pageAdaper.setData(data);
                    }
                }
            } else if (flag == 2) {
                // Flag 2: feature slots. Each slot is a name and an image; with 2 items the third
                // slot is hidden, with 1 item the second and third are hidden.
                vv.setVisibility(View.VISIBLE);
                if (json.has("data")) {
                    String body = json.optString("data");
                    List<MarkBean> data = gson.fromJson(body, new TypeToken<List<MarkBean>>() {
                    }.getType());
                    if (data != null && data.size() > 0) {
                        llYsd.setVisibility(View.VISIBLE);
                        if (data.size() == 3) {
                            tv1.setText(ShopUtils.checkNull(data.get(0).name));
                            // The request loads a thumbnail at 1/16 size first, caches on disk
                            // only and scales the target size by half.
                            Glide.with(this).load("" + data.get(0).url).thumbnail(0.0625f).diskCacheStrategy
                                    (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().into(iv1);
                            tv2.setText(ShopUtils.checkNull(data.get(1).name));
                            Glide.with(this).load("" + data.get(1).url).thumbnail(0.0625f).diskCacheStrategy
                                    (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().into(iv2);
                            tv3.setText(ShopUtils.checkNull(data.get(2).name));
                            Glide.with(this).load("" + data.get(2).url).thumbnail(0.0625f).diskCacheStrategy
                                    (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().into(iv3);
                        } else if (data.size() == 2) {
                            tv1.setText(ShopUtils.checkNull(data.get(0).name));
                            Glide.with(this).load("" + data.get(0).url).thumbnail(0.0625f).diskCacheStrategy
                                    (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().into(iv1);
                            tv2.setText(ShopUtils.checkNull(data.get(1).name));
                            Glide.with(this).load("" + data.get(1).url).thumbnail(0.0625f).diskCacheStrategy
                                    (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().into(iv2);
                            tv3.setVisibility(View.GONE);
                            iv3.setVisibility(View.GONE);
                        } else if (data.size() == 1) {
                            tv1.setText(ShopUtils.checkNull(data.get(0).name));
                            Glide.with(this).load("" + data.get(0).url).thumbnail(0.0625f).diskCacheStrategy
                                    (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().into(iv1);
                            tv3.setVisibility(View.GONE);
                            iv3.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            iv2.setVisibility(View.GONE);
                        }
                    } else {
                        llYsd.setVisibility(View.GONE);
                    }
                } else {
                    llYsd.setVisibility(View.GONE);
                }
            } else if (flag == 3) {
                vv.setVisibility(View.VISIBLE);
                // Flag 3: categories. cateList is reset before parsing, so a failed reply leaves
                // an empty list and the grid hidden.
                cateList = new ArrayList<>();
                if (json.has("data")) {
                    int code = json.optInt("code");
                    if (code == 0) {
                        String body = json.optString("data");
                        cateList = gson.fromJson(body, new TypeToken<List<MarkBean>>() {
                        }.getType());
                        if (cateList != null && cateList.size() > 0) {
                            gw.setVisibility(View.VISIBLE);
                            // One column per category, so every category sits in a single row;
                            // with 5 categories the grid has 5 columns.
                            gw.setNumColumns(cateList.size());
                            shopGwAdapter.setData(cateList);
                        } else {
                            gw.setVisibility(View.GONE);
                        }
                    } else {
                        gw.setVisibility(View.GONE);
                    }
                } else {
                    gw.setVisibility(View.GONE);
                }
            } else if (flag == 4) {
                // Flag 4: cart count. The badge is hidden when the data is empty or "0", otherwise
                // its text is the raw count string.
                if (json.has("data")) {
                    String body = json.optString("data");
                    if (TextUtils.isEmpty(body) || body.equals("0")) {
                        llNum.setVisibility(View.GONE);
                    } else {
                        llNum.setVisibility(View.VISIBLE);
                        tvNum.setText(body);
                    }
                }
            } else if (flag == 5) {
                // Flag 5: the hot-sale header image and a page title; an empty title keeps the
                // current toolbar text.
                if (json.optJSONObject("data") != null) {
                    JSONObject temp = json.optJSONObject("data");
                    if (temp.has("hotSale")) {
                        String str = temp.optString("hotSale");
                        Glide.with(this).load("" + str).thumbnail(0.0625f).diskCacheStrategy
                                (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).into(ivPic);
                    }
                    if (temp.has("title")) {
                        String title = temp.optString("title");
                        if (!TextUtils.isEmpty(title)) {
                            tvTitle.setText(title);
                        }
                    }
                }
            } else if (flag == 100) {
                // Flag 100: the first page replaces the whole goods list and ends a pull refresh
                // if one is in progress.
                if (hasRefresh) {
                    hasRefresh = false;
                    rv.refreshComplete();
                }
                markList = new ArrayList<>();
                if (json.has("data")) {
                    String body = json.optString("data");
                    markList = gson.fromJson(body, new TypeToken<List<MarkBean>>() {
                    }.getType());
                    // Gson gives null for a JSON null body, so an empty list is used to keep the
                    // later addAll working.
                    if (markList == null) {
                        markList = new ArrayList<>();
                    }
                    listAdapter.setData(markList);
                }
            } else if (flag == 101) {
                // Flag 101: the next page is appended to markList and the full list is handed to
                // the adapter again.
                rv.loadMoreComplete();
                if (json.has("data")) {
                    String body = json.optString("data");
                    List<MarkBean> temp = gson.fromJson(body, new TypeToken<List<MarkBean>>() {
                    }.getType());
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    markList.addAll(temp);
                    listAdapter.setData(markList);
                }
            } else if (flag == 1000) {
                // Flag 1000: hot search keywords; only the first one is used, as the search field
                // hint.
                if (json.has("data")) {
                    JSONArray body = json.optJSONArray("data");
                    if (body != null && body.length() > 0) {
                        getSearchResult(body);
                    }
                }
            }
        } else {
            onFail(flag);
        }
    }

    /**
     * Builds the search text as the localized prefix, a space and the keyword in curly quotes; an
     * entry with no name or an empty name leaves the text unchanged.
     */
    private void getSearchResult(JSONArray body) {
        JSONObject temp = body.optJSONObject(0);
        if (temp != null && temp.has("name")) {
            String value = temp.optString("name");
            if (!TextUtils.isEmpty(value)) {
                String language = SpUtil.getInstance(HomeMarkActivity.this).getString("ecentime_language");
                if (!TextUtils.isEmpty(language)) {
                    if (language.equals("zh")) {
                        tvSearch.setText(getResources().getString(R.string.fragment_me_new_text_29) + " “" + value + "”");
                    } else {
                        tvSearch.setText(getResources().getString(R.string.fragment_me_new_text_29) + " “" + value + "”");
                    }
                } else {
                    tvSearch.setText(getResources().getString(R.string.fragment_me_new_text_29) + " “" + value + "”");
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Marks this as a user pull so that the flag-100 reply or its failure closes the refresh
        // header.
        hasRefresh = true;
        getBanner();
        getCarNum();
        getCategory();
        getAdvantage();
        getInfo();
        // Resets to page 1 and asks again for the cart count and every header section.
        getHotList(100);
        getHotList();
    }

    private void getHotList() {
        sendGet("api/dg/keyword/hot", new String[0], new String[0], 1000);
    }

    @Override
    public void onLoadMore() {
        // Increments pageNum before the request; onFail lowers it again if the request fails.
        getHotList(101);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cart and orders both need a token: without one the user is sent to the WeChat login
            // entry, and clickType lets the login broadcast finish the trip.
            case R.id.ivCar:
                clickType = 2;
                if (navigator == null) {
                    navigator = new Navigator();
                }
                String token = getToken();
                if (TextUtils.isEmpty(token)) {
                    navigator.WXEntry(HomeMarkActivity.this);
                } else {
                    intent = new Intent(HomeMarkActivity.this, MyCarActivity.class);
                    intent.putExtra("from", "homepage");
                    startActivity(intent);
                }
                break;
            case R.id.tvMyDd:
                clickType = 1;
                if (navigator == null) {
                    navigator = new Navigator();
                }
                token = getToken();
                if (TextUtils.isEmpty(token)) {
                    navigator.WXEntry(HomeMarkActivity.this);
                } else {
                    intent = new Intent(HomeMarkActivity.this, MyOrderActivity.class);
                    intent.putExtra("from", "homepage");
                    startActivity(intent);
                }
                break;
            // Search opens without a login check.
            case R.id.fake_search_view:
                intent = new Intent(HomeMarkActivity.this, SearchShopActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getBanner() {
        sendGet("api/dg/banner/search", new String[0], new String[0], 1);
    }

    private void getAdvantage() {
        sendGet("api/dg/advantage/search", new String[0], new String[0], 2);
    }

    private void getCategory() {
        sendGet("api/dg/category/search", new String[0], new String[0], 3);
    }

    private void getCarNum() {
        sendGetToken("api/dg/cart/count", new String[0], new String[0], 4);
    }

    private void getInfo() {
        sendGet("api/dg/view/search", new String[0], new String[0], 5);
    }

    @Override
    public void onFail(int flag) {
        // Only list requests need cleanup on failure; failures of header requests leave their
        // views as they were.
        if (flag == 100 && hasRefresh) {
            hasRefresh = false;
            rv.refreshComplete();
        } else if (flag == 101) {
            // Steps the page back so that the next load-more asks for the same page again; from
            // page 2, a failure returns pageNum to 1 and the retry requests 2.
            pageNum--;
            rv.loadMoreComplete();
        }
    }

    private void getHotList(int flag) {
        // Flag 100 always starts at page 1, and any other flag takes the next page; the flag is
        // passed through so the reply is routed to the right branch.
        if (flag == 100) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        sendGet("api/dg/goods/hot", new String[]{"pageNum"}, new String[]{pageNum + ""}, flag);
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so the cart badge and first goods page are
        // refreshed after returning from other screens.
        super.onStart();
        getCarNum();
        getHotList(100);
    }

    /**
     * Listens for the "login" action for as long as the activity lives; it is registered once,
     * from the header setup in onCreate.
     */
    private void initBrodCast() {
        braoCast = new LoginBraoCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("login");
        // From Android 13 a runtime-registered receiver must state whether it is exported; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(braoCast, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(braoCast, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made when the header was set up.
        unregisterReceiver(braoCast);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * After a login broadcast it reloads the cart badge and opens the screen chosen by the last
     * tap that needed a login.
     */
    private class LoginBraoCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                getCarNum();
                // 自然到订单页面
                if (clickType == 1) {
                    Intent intentt = new Intent(HomeMarkActivity.this, MyOrderActivity.class);
                    intentt.putExtra("from", "homepage");
                    startActivity(intentt);
                } else if (clickType == 2) {
                    Intent intentt = new Intent(HomeMarkActivity.this, MyCarActivity.class);
                    intentt.putExtra("from", "homepage");
                    startActivity(intentt);
                }
            }
        }
    }

    /**
     * Looping banner adapter; getRealCount gives the slide count, and getView builds one image
     * view for each slide.
     */
    private class MyPageAdapter extends LoopPagerAdapter {
        private List<MarkBean> list = new ArrayList<>();

        public void setData(List<MarkBean> list) {
            // Replaces the list reference and notifies the pager, so a new banner reply swaps
            // every slide at once.
            this.list = list;
            notifyDataSetChanged();
        }

        public MyPageAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            Glide.with(HomeMarkActivity.this).load("" + list.get(position).url).thumbnail(0.0625f).diskCacheStrategy
                    (DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).centerCrop().into(view);
            // Logs the tap with its link, then routes by a marker in the link and takes the text
            // after that marker as an id.
            view.setOnClickListener(v -> {
                clickType = 0;
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                String url = list.get(position).linkUrl;
                Bundle bundle = new Bundle();
                bundle.putString("banner_name", "" + url);
                if (null != mEventLogger) {
                    mEventLogger.logFirebase("click_dg_mall_banner", bundle);
                }
                try {
                    if (!TextUtils.isEmpty(url)) {
                        String value = "";
                        // The article, topic and treasure ids go through Integer.parseInt; a
                        // non-numeric id, or a marker at the very end of the link, throws and is
                        // caught below, so the tap does nothing.
                        if (url.contains("articleid")) {
                            value = url.split("articleid/")[1];
                            mNavigator.article(HomeMarkActivity.this, Integer.parseInt(value),
                                    null, null, null);
                        } else if (url.contains("topicid")) {
                            value = url.split("topicid/")[1];
                            mNavigator.topic(HomeMarkActivity.this, Integer.parseInt(value), null);
                        } else if (url.contains("goods/type/")) {
                            value = url.split("goods/type/")[1];
                            intent = new Intent(HomeMarkActivity.this, ZqMarkActivity.class);
                            intent.putExtra("id", "" + value);
                            startActivity(intent);
                        } else if (url.contains("goods/")) {
                            value = url.split("goods/")[1];
                            intent = new Intent(HomeMarkActivity.this, MarkDetailActivity.class);
                            intent.putExtra("id", "" + value);
                            intent.putExtra("from", "商城banner");
                            startActivity(intent);
                        } else if (url.contains("treasure/")) {
                            value = url.split("treasure/")[1];
                            mNavigator.treasure(HomeMarkActivity.this, Integer.parseInt(value),
                                    "shop_mark", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            return list.size();
        }
    }
}
