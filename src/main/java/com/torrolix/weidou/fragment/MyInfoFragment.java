/*
 * Builds a scrolling info feed: a header with an auto-scrolling carousel, a row of quick-entry
 * tiles and a news ticker pager, and below it a paged list of deal items. Loading starts in
 * initData or onRefresh. For the "zh" or unset language, the AI groups are fetched first, and
 * their handler then calls getData(0). For any other language, getData(0) runs at once. getData(0)
 * fires the first-page, quick-entry, carousel and news requests. Every response arrives in the
 * single Result callback, which branches on its request code and rewrites shared fields such as
 * list, lastId, headList, superListZkBeans and mergedGroups. Tile taps go through intentInto,
 * which asks ParamEntryRouter for a decision and dispatches it to URL, fallback, page or tab
 * handling.
 */
package com.torrolix.weidou.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.guanzhu.GzActivity;
import com.torrolix.weidou.activity.guanzhu.GzMoreCommentActivity;
import com.torrolix.weidou.activity.guanzhu.GzSettingActivity;
import com.torrolix.weidou.activity.haodian.GlActivity;
import com.torrolix.weidou.adapter.HomeInfoAdapter;
import com.torrolix.weidou.adapter.HwInfoAdapter;
import com.torrolix.weidou.bean.DynamicMenuItemBean;
import com.torrolix.weidou.bean.HomeHeadBean;
import com.torrolix.weidou.bean.HwZkBean;
import com.torrolix.weidou.bean.OrdinaryZkAiBean;
import com.torrolix.weidou.bean.SignBean;
import com.torrolix.weidou.databinding.FragmentMyinfoBinding;
import com.torrolix.weidou.entity.res.InfoNewsEntity;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.inject.EntryInject;
import com.torrolix.weidou.entry.inject.EntryInjectRules;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.entry.launch.EntryFallback;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.entry.param.ParamDecision;
import com.torrolix.weidou.entry.param.ParamEntryRouter;
import com.torrolix.weidou.entry.param.SessionOnce;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.article.list.ArticleClassifyListActivity;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.favo.event.RefreshZheKouListEvent;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestMyTestActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity;
import com.torrolix.weidou.genuine.feature.profile.user.ProfileActivity;
import com.torrolix.weidou.genuine.feature.weight.AutoScrollViewPager;
import com.torrolix.weidou.genuine.feature.weight.BannerIndicator;
import com.torrolix.weidou.genuine.feature.weight.ChildViewFlipper;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.viewpager.ZoomOutPageTransformer;
import com.torrolix.weidou.homepopup.HomePopup;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.SPUtils;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the XRecyclerView loading listener: onRefresh handles pull-to-refresh and onLoadMore
 * handles the footer. The GestureDetector callbacks drive the news ViewFlipper in the header.
 */
@BindEventBus
public class MyInfoFragment extends NetWorkLazyFragment<FragmentMyinfoBinding> implements XRecyclerView.LoadingListener, GestureDetector.OnGestureListener {

    private static final String TAG = "MyInfoFragment";

    /**
     * Adapter for the main list. Each first page or next page calls setData with the whole current
     * list plus mergedGroups, so the AI groups must be parsed before the first page response for
     * them to appear.
     */
    private HwInfoAdapter adapter;
    /**
     * Id of the last server item in the most recent non-empty page. onLoadMore passes it to
     * getData, where any nonzero value selects the "from/{lastId}" URL. While it is still 0, a
     * load-more repeats the full first-page set of requests.
     */
    private int lastId;
    /**
     * Base URL read from the "save" preferences in initView, defaulting to "". Every request path
     * in this class except saveModelShow's is appended to it, so it must be read before the first
     * request.
     */
    private String host;
    /**
     * Reused only by the hot_users branch of openShortcutPage.
     */
    private Intent intent;
    private RecyclerView gw;
    /**
     * Starts with five columns. Request 1001 resets the span count to the tile count, so the tiles
     * always fill one row.
     */
    private GridLayoutManager manager;
    private HomeInfoAdapter homeInfoAdapter;
    /**
     * queryParam of the tapped tile, normalised to "" when empty. It is kept in a field because
     * onActivityResult replays intentInto with the stored clickType and query.
     */
    private String query;

    /**
     * Host activity, set lazily in onResume and onCreateOptionsMenu and recast on every
     * intentInto. Result handlers use it for string lookups and guard against null only in the
     * sign and error paths.
     */
    public HomeActivity homeActivity;

    /**
     * Feed currently shown, with super items interleaved. Index 0 is always a server item, because
     * inserts happen only after every fourth item, so list.get(0).id is the newest real id used by
     * refresh and isUpdateMsg.
     */
    private List<HwZkBean> list = new ArrayList<>();
    private String countryCode;
    /**
     * Registered in onResume and unregistered in onPause. The same instance is kept so the next
     * onResume re-registers it. onDestroy unregisters again and drops it.
     */
    private MyInfoBrodCast brodCast;
    private MenuItem menuItem1;
    /**
     * modCode of the last tapped tile, kept so that a returning result with request code 123 can
     * replay the same shortcut.
     */
    private int clickType;

    /**
     * Minimum horizontal pixel difference between fling start and end before the flipper changes
     * item. Example: a fling from x=300 to x=280 gives 20 > 10, so showNext runs. A fling from 300
     * to 295 gives 5, so nothing flips.
     */
    private static final int FLING_MIN_DISTANCE = 10;
    ViewPager mViewPager;
    ViewPager mViewPagerInfo;
    public ChildViewFlipper vViewFlipper;
    /**
     * Info groups from request 98. Each item's type is forced to 1 and an end card is appended to
     * each group before merging.
     */
    private List<List<OrdinaryZkAiBean>> aiInfoListGroups = new ArrayList<>();
    /**
     * Article groups from request 98. Each item's type is forced to 2 and each group ends with a
     * type-2 end card.
     */
    private List<List<OrdinaryZkAiBean>> aiArticleListGroups = new ArrayList<>();
    /**
     * Info and article groups interleaved one by one. The list adapter receives it together with
     * every list update.
     */
    private List<List<OrdinaryZkAiBean>> mergedGroups = new ArrayList<>();
    /**
     * Filled from request 98's ordinaryListOne, with a type-1 end card appended after parsing.
     */
    private List<OrdinaryZkAiBean> ordinaryZkAiBeansOnes = new ArrayList<>();
    private List<OrdinaryZkAiBean> ordinaryZkAiBeansTwos = new ArrayList<>();
    /**
     * Pool of super items. insertSuperDataEvery4Items removes each item it splices into a page, so
     * a super item appears at most once until request 98 reloads the pool.
     */
    private List<HwZkBean> superListZkBeans = new ArrayList<>();
    /**
     * Carousel entries from request 1000, after any injected placeholders are merged in.
     */
    private List<HwZkBean> bannerList = new ArrayList<>();
    private OrdinaryZkAiBean mOrdinaryThree;
    /**
     * Set by onRefresh and cleared when the first-page request finishes or fails. While true,
     * getData sends the current top id, and the handler shows the update-count toast and ends the
     * refresh animation.
     */
    private boolean hasRefresh = false;
    /**
     * Becomes true once a first page with at least one item arrives, and nothing in this class
     * sets it back. Until then, the scroll listener and isLoadingFinish do nothing.
     */
    private boolean loadfinish = false;
    /**
     * Number of non-empty next pages loaded since the last first page. It is reset by request 100
     * and sent with the "ll_page_info" event.
     */
    private int mPage = 0;
    public BannerIndicator indicator;
    /**
     * Quick-entry tiles from request 1001, including injected ones. Click positions index into it
     * directly, so it must match the list given to homeInfoAdapter.
     */
    private List<HomeHeadBean> headList = new ArrayList<>();
    /**
     * News ticker entries from request 1002, after merging injected placeholders.
     */
    private List<InfoNewsEntity> mInfoNewsEntities = new ArrayList<>();
    /**
     * Adapter position of the last tapped tile. It gives the 1-based rank mIndex + 1 passed to the
     * detail screens, the title for article categories and the grid id for the fallback session
     * key.
     */
    private int mIndex;
    private SharedPreferences mSharedPreferences;
    /**
     * Set when the sign flow sends its account request, so further sign taps send nothing. Only a
     * sign-details response containing "data" clears it.
     */
    private boolean repeatClick = false;

    /**
     * Placeholders: the first covers the carousel, the second the tile grid, the third the news
     * pager and the fourth the list. Each is hidden by a six-second timer whether or not data
     * arrived.
     */
    private SkeletonScreen mSkeletonScreen, mSkeletonScreen1, mSkeletonScreen2, mSkeletonScreen3;
    // 资讯条命中注入时为 true，此时不开启自动轮播
    private boolean mInfoNewsInjected;
    /**
     * Hides skeletons on timed messages. Message 1 hides the carousel skeleton. Message 2 hides
     * the news skeleton and then may start news auto-scroll. initView posts both messages 6000 ms
     * ahead.
     */
    private final Handler mHandler1 = new Handler() {

        @Override
        public void handleMessage(Message message) {
            // Message codes other than 1 and 2 are ignored.
            int what = message.what;

            switch (what) {
                case 1:
                    mSkeletonScreen.hide();
                    break;
                case 2:
                    mSkeletonScreen2.hide();
                    // 命中注入时不自动滚动
                    if (!mInfoNewsInjected) {
                        // mInfoNewsInjected is read when message 2 fires, 6000 ms after initView.
                        // If request 1002 has injected items by then, auto-scroll never starts.
                        // Otherwise it starts 1200 ms later, at about 7.2 s.
                        new Handler(Looper.getMainLooper()).postDelayed(() ->
                                ((AutoScrollViewPager) mViewPagerInfo).startAutoScroll(), 1200);
                    }
                    break;
            }
        }
    };

    public MyInfoFragment() {
        super(FragmentMyinfoBinding.class);
    }

    /**
     * Registers the "info_list" receiver on every resume, pairing with the unregister in onPause.
     * An IllegalArgumentException from registration is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (homeActivity == null) {
            homeActivity = (HomeActivity) requireActivity();
        }
        if (brodCast == null) {
            brodCast = new MyInfoBrodCast();
        }
        IntentFilter intentFilter = new IntentFilter("info_list");
        try {
            // The registerReceiver overload that takes an export flag exists from API 33.
            // RECEIVER_EXPORTED also lets "info_list" broadcasts from outside the app reach the
            // receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(brodCast, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                requireActivity().registerReceiver(brodCast, intentFilter);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters on every pause, so the receiver only updates the menu icon while the fragment is
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (brodCast != null) {
            try {
                requireActivity().unregisterReceiver(brodCast);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Sets up the header and the list in this order: read host and countryCode, attach listeners
     * and the list adapter, inflate and size the header views, attach the header, then show
     * skeletons. The skeletons are bound after the adapters are set, because the RecyclerView
     * skeletons take the real adapter and hand it back when hidden.
     */
    @Override
    protected void initView() {
        SharedPreferences spSave = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        host = spSave.getString("host", "");
        // Defaults to "5" when unsaved. It is sent as the countryCode header on every request and
        // passed to HwInfoAdapter.
        countryCode = spSave.getString("countryCode", "5");
        if (mNavigator == null) {
            mNavigator = new Navigator();
        }

        // 添加滚动监听事件
        binding.xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // An idle list posts ScrollStateIdle and a drag posts ScrollStateDragging. A drag also
            // reports user interaction to HomePopup. Settling posts nothing.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止
                    EventBus.getDefault().post(new RefreshMsgEvent.ScrollStateIdle());
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 开始拖动
                    EventBus.getDefault().post(new RefreshMsgEvent.ScrollStateDragging());
                    HomePopup.onUserInteraction();
                }
            }

        });
        Constants.initXrecycleView(requireActivity(), true, true, binding.xRecyclerView);
        // 添加语言切换使用情况 的 记录
        mSharedPreferences = requireActivity().getSharedPreferences("languageUseSwitch", Context.MODE_PRIVATE);

        adapter = new HwInfoAdapter(this, requireActivity(), new Navigator(), mEventLogger, countryCode);
        binding.xRecyclerView.setAdapter(adapter);
        // Inflated without a parent and added later with addHeaderView, so only the header's child
        // views' layout params are adjusted here.
        View head = getLayoutInflater().inflate(R.layout.myhead, null);
        mViewPager = head.findViewById(R.id.view_pager);
        mViewPagerInfo = head.findViewById(R.id.view_pager_info);
        gw = head.findViewById(R.id.gw);
        // 设置recyclerview的高度
        String sdf = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(sdf)) {
            ViewGroup.LayoutParams lp = gw.getLayoutParams();
            if (sdf.equals("zh")) {
                lp.height = (int) requireActivity().getResources().getDimension(R.dimen.dp_85);
            } else {
                lp.height = (int) requireActivity().getResources().getDimension(R.dimen.dp_85);
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gw.setLayoutParams(lp);

        } else {
            ViewGroup.LayoutParams lp = gw.getLayoutParams();
            lp.height = (int) requireActivity().getResources().getDimension(R.dimen.dp_85);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gw.setLayoutParams(lp);
        }

        vViewFlipper = head.findViewById(R.id.vViewFlipper);
        indicator = head.findViewById(R.id.indicator);
        // Five columns until request 1001 sets the span count to the number of tiles.
        manager = new GridLayoutManager(requireActivity(), 5);
        gw.setLayoutManager(manager);
        homeInfoAdapter = new HomeInfoAdapter(requireActivity(), this);
        gw.setAdapter(homeInfoAdapter);
        gw.setNestedScrollingEnabled(false);

        // A tile tap records its position, logs modCode, modName and queryParam as
        // "click_quickly_enter", then routes by modCode. mEventLogger is created on demand because
        // it may still be null here.
        homeInfoAdapter.setOnItemClickListener(position -> {
            mIndex = position;
            if (mEventLogger == null) {
                mEventLogger = new EventLogger(requireActivity());
            }
            Bundle bundle = new Bundle();
            // String concatenation turns a null field into the text "null" instead of failing.
            bundle.putString("id", "" + headList.get(position).modCode);
            bundle.putString("category", "" + headList.get(position).modName);
            bundle.putString("item_id", "" + headList.get(position).queryParam);
            mEventLogger.logFirebase("click_quickly_enter", bundle);

            query = headList.get(position).queryParam;
            if (TextUtils.isEmpty(query)) {
                query = "";
            }
            intentInto(headList.get(position).modCode);
        });
        // 轮播图高度按屏幕宽度计算
        ViewGroup.LayoutParams vpParams = mViewPager.getLayoutParams();
        // Carousel height is (screen width − 50 dp) × 12 / 25 in integer pixels. Example: a 1080
        // px screen at density 3 has 50 dp = 150 px, so (1080 − 150) × 12 / 25 = 11160 / 25 = 446
        // px.
        vpParams.height = (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(),5 * 10)) * 12 / 25;

        // 自动轮播图
        ((AutoScrollViewPager) mViewPager).startAutoScroll();
        ((AutoScrollViewPager) mViewPager).setInterval(6000);
        mViewPager.setOffscreenPageLimit(2);
        // The margin is 10 dp − (W − 10 dp)·3/50 − (W − 10 dp)·5/90 − 10 dp, which is always
        // negative, so adjacent pages overlap the current one and the zoom-out transformer shrinks
        // them. Example with W = 1080 and 10 dp = 30 px: 1050·3/50 = 63 and 1050·5/90 = 58, giving
        // 30 − 63 − 58 − 30 = −121 px.
        mViewPager.setPageMargin(Utils.dip2px(requireActivity(),1 * 10)
                - (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 1 * 10)) * 3 / 50
                - (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 1 * 10)) * 5 / 90
                - Utils.dip2px(requireActivity(), 1 * 10));
        mViewPager.setLayerType(View.LAYER_TYPE_NONE, null);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());


        ((AutoScrollViewPager) mViewPagerInfo).setInterval(6000);
        // The interval is set above, but news auto-scroll starts only from message 2 of mHandler1,
        // and an injected news item stops it.
        mViewPagerInfo.setOffscreenPageLimit(2);
        mViewPagerInfo.setLayerType(View.LAYER_TYPE_NONE, null);
        mViewPagerInfo.setPageTransformer(true, new ZoomOutPageTransformer());

        // Added only after every header child is configured. Header views are found through head,
        // not binding.
        binding.xRecyclerView.addHeaderView(head);

        binding.xRecyclerView.setLoadingListener(this);

        // Reacts only after the first page has loaded. It passes changeRefresh true while the
        // flipper's top is at or above y = 200 px on screen, and false below that.
        binding.xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!loadfinish) {
                    return;//数据未加载完成时不处理
                }
                int[] location = new int[2];
                vViewFlipper.getLocationOnScreen(location);
                int y1 = location[1];
                ((HomeActivity) requireActivity()).changeRefresh(y1 <= 200, requireActivity().getResources().getString(R.string.fragment_me_new_text_351));

                // Shared with isLoadingFinish: the first path that runs with isClickCountry set
                // records "language" once. If isZh is set, it then posts LanguageSwitchEvent.
                // Later scrolls see the saved flag and do nothing.
                if (SPUtils.getInstance().getBoolean("isClickCountry")) {
                    if (!mSharedPreferences.getBoolean("language", false)) {
                        //只记录一次
                        mSharedPreferences.edit().putBoolean("language", true).apply();
                        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("isZhMode", Context.MODE_PRIVATE);
                        boolean isZh = sharedPreferences.getBoolean("isZh", false);
                        if (isZh) {
                            EventBus.getDefault().post(new RefreshMsgEvent.LanguageSwitchEvent());
                        }
                    }
                }
            }

        });
        // The three language cases build identical carousel and news skeletons with the same 6000
        // ms hide messages.
        if (!TextUtils.isEmpty(sdf)) {
            if (sdf.equals("zh")) {
                mSkeletonScreen = Skeleton.bind(mViewPager)
                        .load(R.layout.item_skeleton_news_1)
                        .duration(1200)
                        .color(R.color.shimmer_color_for_image)
                        .shimmer(true)
                        .angle(0)
                        .show();
                // Message 1 hides the carousel skeleton after 6 s even if request 1000 failed or
                // has not answered.
                mHandler1.sendEmptyMessageDelayed(1, 6000);

                mSkeletonScreen2 = Skeleton.bind(mViewPagerInfo)
                        .load(R.layout.item_skeleton_news_3)
                        .duration(1200)
                        .color(R.color.shimmer_color_for_image)
                        .shimmer(true)
                        .angle(0)
                        .show();
                mHandler1.sendEmptyMessageDelayed(2, 6000);
            } else {
                mSkeletonScreen = Skeleton.bind(mViewPager)
                        .load(R.layout.item_skeleton_news_1)
                        .duration(1200)
                        .color(R.color.shimmer_color_for_image)
                        .shimmer(true)
                        .angle(0)
                        .show();
                mHandler1.sendEmptyMessageDelayed(1, 6000);

                mSkeletonScreen2 = Skeleton.bind(mViewPagerInfo)
                        .load(R.layout.item_skeleton_news_3)
                        .duration(1200)
                        .color(R.color.shimmer_color_for_image)
                        .shimmer(true)
                        .angle(0)
                        .show();
                mHandler1.sendEmptyMessageDelayed(2, 6000);

            }
        } else {
            mSkeletonScreen = Skeleton.bind(mViewPager)
                    .load(R.layout.item_skeleton_news_1)
                    .duration(1200)
                    .color(R.color.shimmer_color_for_image)
                    .shimmer(true)
                    .angle(0)
                    .show();
            mHandler1.sendEmptyMessageDelayed(1, 6000);

            mSkeletonScreen2 = Skeleton.bind(mViewPagerInfo)
                    .load(R.layout.item_skeleton_news_3)
                    .duration(1200)
                    .color(R.color.shimmer_color_for_image)
                    .shimmer(true)
                    .angle(0)
                    .show();
            mHandler1.sendEmptyMessageDelayed(2, 6000);

        }
        // Five placeholder tiles, which match the grid's initial span count. They are hidden after
        // 6 s through the grid's own post.
        mSkeletonScreen1 = Skeleton.bind(gw)
                .adapter(homeInfoAdapter)
                .load(R.layout.item_skeleton_news_2)
                .shimmer(true)
                .angle(0)
                .frozen(false)
                .duration(1200)
                .color(R.color.shimmer_color_for_image)
                .count(5)
                .show();
        gw.postDelayed(() -> mSkeletonScreen1.hide(), 6000);

        // Ten placeholder rows over the list. Hiding after 6 s returns the list to HwInfoAdapter.
        mSkeletonScreen3 = Skeleton.bind(binding.xRecyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(0)
                .frozen(false)
                .duration(1200)
                .color(R.color.shimmer_color_for_image)
                .count(10)
                .load(R.layout.item_skeleton_news_4)
                .show();
        binding.xRecyclerView.postDelayed(() -> mSkeletonScreen3.hide(), 6000);
    }

    /**
     * Routing by language: for "zh" or an unset value, the AI groups load first and their handler
     * calls getData(0), on success or failure alike. Any other value calls getData(0) directly, so
     * mergedGroups stays empty unless an earlier request 98 filled it.
     */
    @Override
    protected void initData() {
        super.initData();
        String sdf = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(sdf)) {
            if (sdf.equals("zh")) {
                getAiZKList();
            } else {
                getData(0);
            }
        } else {
            getAiZKList();
        }
    }


    /**
     * hasRefresh is set before the request so that getData picks the top-id URL and the first-page
     * handler ends the refresh animation.
     */
    @Override
    public void onRefresh() {
        hasRefresh = true;
        String sdf = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(sdf)) {
            if (sdf.equals("zh")) {
                getAiZKList();
            } else {
                getData(0);
            }
        } else {
            getAiZKList();
        }
        // Posted right away, without waiting for the refresh requests to finish.
        EventBus.getDefault().post(new RefreshMsgEvent.RefreshMsgDotEvent());
    }


    /**
     * Uses the last id from the latest non-empty page. Example: if the last page ended with id
     * 812, this requests "optimize/v7/from/812".
     */
    @Override
    public void onLoadMore() {
        Timber.tag("loadmore").e("onLoadMore");
        getData(lastId);
    }

    /**
     * Request 98. Its handler (or its failure handler) always continues to getData(0), so the
     * first page waits for this response.
     */
    private void getAiZKList() {
        final Result result = new Result(98);
        OkGo.<String>get(host + "api/v3/info/optimizeAi/v7")
                .tag("info_optimize_ai_v6")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .execute(result);
    }

    /**
     * A zero lastId fires four requests: the first page (100), the quick entries (1001), the
     * carousel (1000 via getBanner) and the news ticker (1002). Any other value fires only the
     * next page (101). The responses may arrive in any order.
     */
    private void getData(int lastId) {
        if (lastId == 0) {
            Result result = new Result(100);
            // On refresh with items already shown, the current top id is sent as lastId. The
            // response's updateCount drives the toast in request 100. Before any items exist, the
            // plain URL is used.
            if (hasRefresh) {
                if (list != null && list.size() > 0) {
                    OkGo.<String>get(host + "api/v3/info/optimize/v7?lastId=" + list.get(0).id)
                            .tag("info_optimize_v7_lastId")
                            .headers("countryCode", countryCode)
                            .headers("isHlj", "1")
                            .execute(result);
                } else {
                    OkGo.<String>get(host + "api/v3/info/optimize/v7")
                            .tag("info_optimize_v7")
                            .headers("countryCode", countryCode)
                            .headers("isHlj", "1")
                            .execute(result);
                }
            } else {
                //第一次进来
                OkGo.<String>get(host + "api/v3/info/optimize/v7")
                        .tag("info_optimize_v7")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .execute(result);
            }
            // The version, activityVersion and devType parameters are fixed values. The response
            // is a bare JSON array of tiles.
            OkGo.<String>get(host + "api/quick/list").tag("quick_list")
                    .headers("countryCode", countryCode)
                    .headers("isHlj", "1")
                    .params("v", "1.0.1")
                    .params("activityVersion", "1.0.1")
                    .params("devType", "1")
                    .execute(new Result(1001));
            // All three language cases make the same carousel and news requests.
            String sdf = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
            if (!TextUtils.isEmpty(sdf)) {
                if (sdf.equals("zh")) {
                    getBanner();
                    OkGo.<String>get(host + "api/v3/info/infoNews")
                            .tag("info_infoNews")
                            .headers("countryCode", countryCode)
                            .headers("isHlj", "1")
                            .execute(new Result(1002));
                } else {
                    getBanner();
                    OkGo.<String>get(host + "api/v3/info/infoNews")
                            .tag("info_infoNews")
                            .headers("countryCode", countryCode)
                            .headers("isHlj", "1")
                            .execute(new Result(1002));
                }
            } else {
                getBanner();
                OkGo.<String>get(host + "api/v3/info/infoNews")
                        .tag("info_infoNews")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .execute(new Result(1002));
            }


        } else {
            // Next page, which request 101 appends to list.
            Result result = new Result(101);
            OkGo.<String>get(host + "api/v3/info/optimize/v7/from/" + lastId)
                    .tag("info_optimize_v7_from_lastId")
                    .headers("countryCode", countryCode)
                    .headers("isHlj", "1")
                    .execute(result);
        }
    }


    /**
     * Request 1000. The body is parsed as a bare JSON array of carousel items. All three language
     * cases send the same request.
     */
    public void getBanner() {
        String sdf = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(sdf)) {
            if (sdf.equals("zh")) {
                OkGo.<String>get(host + "api/v2/info/carousel").tag("info_carousel")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .execute(new Result(1000));
            } else {
                OkGo.<String>get(host + "api/v2/info/carousel").tag("info_carousel")
                        .headers("countryCode", countryCode)
                        .headers("isHlj", "1")
                        .execute(new Result(1000));
            }
        } else {
            OkGo.<String>get(host + "api/v2/info/carousel").tag("info_carousel")
                    .headers("countryCode", countryCode)
                    .headers("isHlj", "1")
                    .execute(new Result(1000));

        }
    }



    /**
     * Clears the flipper's fling flag at the start of each gesture and returns the flag as
     * ChildViewFlipper reports it right after.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        this.vViewFlipper.setFLing(false);
        return vViewFlipper.getFling();
    }

    /**
     * Flips by horizontal travel: more than 10 px leftward shows the next item with push-up
     * animations, more than 10 px rightward shows the previous one with push-down animations, and
     * anything smaller changes nothing. Afterwards, the anim_up pair is restored for automatic
     * flipping. Returns true so the fling counts as handled.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        vViewFlipper.setFLing(true);
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {

            vViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.push_up_out));
            vViewFlipper.setInAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.push_up_in));
            vViewFlipper.showNext();

        } else if (e1.getX() - e2.getX() < -FLING_MIN_DISTANCE) {

            vViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.push_down_out));
            vViewFlipper.setInAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.push_down_in));
            vViewFlipper.showPrevious();

        }

        vViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_up_out));
        vViewFlipper.setInAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_up_in));
        vViewFlipper.setEnabled(true);
        return true;
    }

    /**
     * The country item is created hidden. Its icon follows homeActivity.countryCode, and an empty
     * code keeps the menu resource's icon. MyInfoBrodCast applies the same code-to-icon mapping
     * with integer codes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_info_country_switch, menu);
        menuItem1 = menu.findItem(R.id.switch_country);
        menuItem1.setVisible(false);
        if (homeActivity == null) {
            homeActivity = (HomeActivity) requireActivity();
        }
        // Any non-empty code outside "1" to "5" falls to the default icon.
        if (!TextUtils.isEmpty(homeActivity.countryCode)) {
            switch (homeActivity.countryCode) {
                case "5":
                    menuItem1.setIcon(R.mipmap.qi_uk);
                    break;
                case "4":
                    menuItem1.setIcon(R.mipmap.hl_yi);
                    break;
                case "3":
                    menuItem1.setIcon(R.mipmap.qi_yi);
                    break;
                case "2":
                    menuItem1.setIcon(R.mipmap.qi_xi);
                    break;
                case "1":
                    menuItem1.setIcon(R.mipmap.qi_ge);
                    break;
                default:
                    menuItem1.setIcon(R.mipmap.qi_fr);
                    break;
            }
        }


    }

    /**
     * Returns true for every item, so every selection counts as handled here, including items
     * other than switch_country.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.switch_country) {
            if (requireActivity() instanceof HomeActivity) {
                ((HomeActivity) requireActivity()).showCountryClick();
            }
        }
        return true;
    }

    /**
     * Routes a shortcut tap or replay. The modCode, the stored query and the environment go to
     * ParamEntryRouter.decideShortcut, and the decision kind picks one handler. A RuntimeException
     * from any handler is logged and shown as an invalid-entry toast.
     */
    public void intentInto(int click_Type) {
        homeActivity = (HomeActivity) requireActivity();

        clickType = click_Type;
        Timber.tag("entrance_ID").i("%s", click_Type);

        // query must already be set for this tap. Tile clicks set it before calling, and replays
        // reuse the last value.
        ParamDecision decision = ParamEntryRouter.decideShortcut(
                click_Type, query, EntryEnvFactory.current(homeActivity));

        try {
            switch (decision.kind) {
                case URL:
                    EntryLauncher.route(requireActivity(), decision.url, Placement.SHORTCUT_39, "快捷入口", null);
                    return;
                case FALLBACK:
                    // The session-once key combines the grid id (null when mIndex is out of
                    // range), the modCode, the query and the tile position.
                    EntryFallback.inApp(homeActivity, "quick_entry", String.valueOf(click_Type),
                            query, decision.category, SessionOnce.quickEntryKey(clickedGridId(), click_Type, query, mIndex));
                    return;
                case PAGE:
                    openShortcutPage(decision);
                    return;
                case TAB:
                    openShortcutTab(click_Type, decision);
                    return;
                default:
                    homeActivity.intoTab("deals", "shortcut");
                    return;
            }
        } catch (RuntimeException e) {
            Timber.tag("entrance_ID").w(e, "快捷入口 %s 执行出错", click_Type);
            ToastUtils.showShort(requireActivity(), getString(R.string.entry_toast_invalid));
        }
    }

    /** 当前点击格子的 id；下标越界时返回 null。 */
    private String clickedGridId() {
        if (headList != null && mIndex >= 0 && mIndex < headList.size()) {
            return headList.get(mIndex).id;
        }
        return null;
    }

    /**
     * 快捷入口跳转到主页面的 tab，nipin 为特殊分支。
     */
    private void openShortcutTab(int clickType, ParamDecision decision) {
        switch (decision.name) {
            case "single_product_tab":
                // clickType 5 or 19 selects sub-tab 1 and any other selects 0. Example: 19 gives
                // tab3Item = 1. The Constants flags are set before switching tabs, and setTabNum
                // runs after intoTab.
                int tab3Item = (clickType == 5 || clickType == 19) ? 1 : 0;
                Constants.clickTab3 = true;
                Constants.tab3Item = tab3Item;
                homeActivity.intoTab("nipin", "shortcut");
                homeActivity.setTabNum(tab3Item);
                break;
            case "guides_tab":
                homeActivity.intoTab("guides", "shortcut");
                break;
            case "news_list":
                homeActivity.openNewsListFromEntry(decision.arg("category"), "shortcut");
                break;
            case "me_tab":
                homeActivity.intoTab("me", "shortcut");
                break;
            case "deals_tab":
            default:
                homeActivity.intoTab("deals", "shortcut");
                break;
        }
    }

    /**
     * 快捷入口跳转到具体页面，部分页面需要先登录。
     */
    private void openShortcutPage(ParamDecision decision) {
        // Parsed once for every branch. Branches that need a numeric id get null when the argument
        // is missing, non-numeric or not positive.
        Integer id = positiveId(decision.arg("id"));

        switch (decision.name) {
            // A numeric id is preferred. Otherwise the slug argument is passed. mIndex + 1 turns
            // the zero-based tile position into a 1-based rank.
            case "deal_detail":
                if (id != null) {
                    mNavigator.info(requireActivity(), id, "快捷入口", mIndex + 1, null);
                } else {
                    mNavigator.info(requireActivity(), decision.arg("slug"), "快捷入口", mIndex + 1, null);
                }
                break;
            case "article_detail":
                if (id != null) {
                    mNavigator.article(requireActivity(), id, null, "Article List", null);
                } else {
                    mNavigator.article(requireActivity(), decision.arg("slug"), null, "Article List", null);
                }
                break;
            // id may be null here when the decision carries no usable id.
            case "coupon_detail":
                startActivity(CouponDetailActivity.getCallingIntent(
                        requireActivity(), "快捷入口", id, mIndex + 1));
                break;
            case "theme_deal":
                mNavigator.infoBaicai(requireActivity(), id, "快捷入口", mIndex + 1, null);
                break;
            case "article_category": {
                String cateId = decision.arg("cateId");
                if (TextUtils.isEmpty(cateId)) {
                    // 没有 cateId 时打开聚合列表
                    startActivity(new Intent(requireActivity(), GlActivity.class));
                } else {
                    Intent intent = new Intent(requireActivity(), ArticleClassifyListActivity.class);
                    // Falls back to an empty title when mIndex no longer points into headList.
                    String title = (mIndex >= 0 && headList != null && mIndex < headList.size())
                            ? headList.get(mIndex).modName : "";
                    intent.putExtra("title", title);
                    intent.putExtra("cateId", cateId);
                    startActivity(intent);
                }
                break;
            }
            case "amazon_group":
                startActivity(AmazonShoppingCenterActivity.getCallingIntent(requireActivity(), "快捷入口"));
                break;
            case "public_test":
                // Without an id, the list screen opens. With one, the detail route opens with that
                // id and type "1".
                if (TextUtils.isEmpty(decision.arg("id"))) {
                    startActivity(new Intent(requireActivity(), PublicTestActivity.class));
                } else {
                    ARouter.getInstance().build("/app/public/test/PublicTestDetailsActivity")
                            .withString("id", decision.arg("id")).withString("type", "1").navigation();
                }
                break;
            case "my_public_test":
                if (!TextUtils.isEmpty(getToken())) {
                    startActivity(new Intent(requireActivity(), PublicTestMyTestActivity.class));
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            // Sign flow: logged out with RabbitStatus 0 opens WXEntry1. Logged out otherwise saves
            // the "快捷入口" source and opens WXEntry. Logged in with RabbitStatus 0 sends account/me
            // (request 199705), which leads to saveModelShow and then SigninActivity. Logged in
            // with any other status does nothing.
            case "sign":
                if (TextUtils.isEmpty(getToken())) {
                    if (requireActivity().getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitStatus", 0) == 0) {
                        mNavigator.WXEntry1(requireActivity());
                    } else {
                        requireActivity().getSharedPreferences("signNew", Context.MODE_PRIVATE).edit().putString("source", "快捷入口").apply();
                        mNavigator.WXEntry(requireActivity());
                    }
                } else {
                    if (requireActivity().getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitStatus", 0) == 0) {
                        // Blocks repeat taps until saveModelShow gets a sign-details response
                        // containing "data".
                        if (!repeatClick) {
                            repeatClick = true;
                            String token = getToken();
                            OkGo.<String>get(host + "api/account/me")
                                    .tag("account_me")
                                    .headers("countryCode", countryCode)
                                    .headers("isHlj", "1")
                                    .headers("Authorization", token)
                                    .execute(new Result(199705));
                        }
                    }
                }
                break;
            // Logged-in users get account/me (request 19970521), whose handler opens
            // ExchangeShopActivity with coin and level. Logged-out users go to WXEntry1.
            case "exchange_mall":
                if (!TextUtils.isEmpty(getToken())) {
                    String token = getToken();
                    OkGo.<String>get(host + "api/account/me")
                            .tag("account_me")
                            .headers("countryCode", countryCode)
                            .headers("isHlj", "1")
                            .headers("Authorization", token)
                            .execute(new Result(19970521));
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            // Logs "invitation_activity_info", adding userId only when user_id is saved, then
            // opens the new-user screen. Logged-out users go to WXEntry1.
            case "invitation":
                if (!TextUtils.isEmpty(getToken())) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("user_id", ""))) {
                        bundle.putString("userId", PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("user_id", ""));
                    }
                    if (mEventLogger == null) {
                        mEventLogger = new EventLogger(requireActivity());
                    }
                    mEventLogger.logFirebase("invitation_activity_info", bundle);
                    mNavigator.newUser(requireActivity());
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            case "search_result":
                mNavigator.search(requireActivity(), getString(R.string.nav_title_info), decision.arg("q"));
                break;
            // Logs "click_topic_tag" with Type "homepage quick entry". id may be null when the
            // decision has no positive numeric id.
            case "treasure_topic":
                Bundle bundle = new Bundle();
                bundle.putString("Type", "homepage quick entry");
                if (mEventLogger == null) {
                    mEventLogger = new EventLogger(requireActivity());
                }
                mEventLogger.logFirebase("click_topic_tag", bundle);
                mNavigator.topic(requireActivity(), id, null);
                break;
            // Type 2 with the fixed title asks GzMoreCommentActivity for the hot-users list.
            case "hot_users":
                intent = new Intent(requireActivity(), GzMoreCommentActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "热门用户");
                startActivity(intent);
                break;
            case "profile":
                if (!TextUtils.isEmpty(getToken())) {
                    startActivity(new Intent(requireActivity(), ProfileActivity.class));
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            case "ai_channel": // AI专栏
                startActivity(InfoChannelDetailActivity.getCallingIntent(requireActivity(), -1, -1, "快捷入口", null, 0));
                break;
            // Logged-in users request their dynamic menu URL (request 111), and its handler routes
            // to the returned url. Logged-out users go to WXEntry1.
            case "me_menu_url": {
                if (!TextUtils.isEmpty(getToken())) {
                    String token = getToken();
                    OkGo.<String>get(host + "api/token/myDynamicMenuURL")
                            .tag("token_myDynamicMenuURL")
                            .headers("countryCode", countryCode)
                            .headers("Authorization", token)
                            .execute(new Result(111));
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            }
            // Sets the global msgType flag before opening the notification messages screen.
            case "system_messages":
                Constants.msgType = true; //系统消息
                mNavigator.toMsg(requireActivity(), "notif");
                break;
            case "baoliao":
                mNavigator.baoliao(requireActivity());
                break;
            case "comment_messages":
                if (!TextUtils.isEmpty(getToken())) {
                    mNavigator.toMsg(requireActivity(), "comment");
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            case "follow":
                if (TextUtils.isEmpty(getToken())) {
                    mNavigator.WXEntry1(requireActivity());
                } else {
                    startActivity(new Intent(requireActivity(), GzActivity.class));
                }
                break;
            case "follow_settings":
                if (TextUtils.isEmpty(getToken())) {
                    mNavigator.WXEntry1(requireActivity());
                } else {
                    startActivity(new Intent(requireActivity(), GzSettingActivity.class));
                }
                break;
            case "favorites":
                if (!TextUtils.isEmpty(getToken())) {
                    mNavigator.favoTab(requireActivity());
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            case "my_profile":
                if (!TextUtils.isEmpty(getToken())) {
                    mNavigator.myProfile(requireActivity(), null, true);
                } else {
                    mNavigator.WXEntry1(requireActivity());
                }
                break;
            default:
                // 不认识的页面只记录日志
                Timber.tag("entrance_ID").e("快捷入口判定给了执行层不认识的页：%s", decision.name);
                break;
        }
    }

    /** 解析目标 id：缺失、非数字或不大于 0 时返回 null。 */
    private static Integer positiveId(String raw) {
        if (TextUtils.isEmpty(raw)) return null;
        try {
            int v = Integer.parseInt(raw.trim());
            return v > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns "" when no token is saved. Each login gate in openShortcutPage tests this with
     * TextUtils.isEmpty.
     */
    public String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(
                requireActivity()).getString("token", "");
    }


    /**
     * A result for request code 123 with "llo" true replays the stored shortcut (clickType, query,
     * mIndex). Any other request code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123 && intent != null) {
                if (intent.getBooleanExtra("llo", false)) {
                    Timber.tag("infolist").e("我有回来了");
                    intentInto(clickType);
                }

            }
        }
    }

    /**
     * onPause has usually unregistered the receiver already, so the IllegalArgumentException from
     * this second unregister is caught. brodCast is then nulled so later lifecycle calls skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (brodCast != null) {
            try {
                requireActivity().unregisterReceiver(brodCast);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            brodCast = null;
        }
    }

    /** 注入到轮播图的占位实体。 */
    private HwZkBean injectedBanner(EntryInjectRules.Item it) {
        HwZkBean b = new HwZkBean();
        b.title = "ENTRY-INJECT";
        b.imageUrl = EntryInjectViews.placeholderImage();
        b.clickLink = it.url;
        return b;
    }

    /** 注入到快捷入口的占位实体；无目标模块时按 39 处理并把链接放进 queryParam。 */
    private HomeHeadBean injectedQuick(EntryInjectRules.Item it) {
        HomeHeadBean q = new HomeHeadBean();
        q.name = "ENTRY-INJECT";
        q.modName = "ENTRY-INJECT";
        Integer target = EntryInjectRules.quickMod(it);
        // Example: when quickMod returns 12, the tile gets modCode 12 and the rule's "q"
        // parameter. When it returns null, the tile gets modCode 39 and the rule url as its query.
        q.modCode = target != null ? target : 39;
        q.queryParam = target != null ? it.params.get("q") : it.url;
        q.iconNew = EntryInjectViews.placeholderImage();
        return q;
    }

    /** 注入到资讯滚动条的占位实体。 */
    private static InfoNewsEntity injectedNews(EntryInjectRules.Item it) {
        InfoNewsEntity n = new InfoNewsEntity();
        n.setTitle("ENTRY-INJECT");
        n.setDes("ENTRY-INJECT");
        n.setLink(it.url);
        return n;
    }

    /**
     * Compares against the newest real item. Example: top id 500 and id "498" give true, and id
     * "500" gives false. An empty list always gives false.
     */
    public boolean isUpdateMsg(String id) {
        if (list.size() > 0) {
            return !TextUtils.equals(id, String.valueOf(list.get(0).id));
        } else {
            return false;
        }

    }

    /**
     * Fetches sign details with the token, reading host from preferences again. On a body with
     * "data", it clears repeatClick, stores the SignBean on the activity and opens SigninActivity
     * for result 10012, using level, coin, exp and signToday from the earlier account response.
     */
    private void saveModelShow(String token, final JSONObject result) {
        OkGo.<String>get(requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "") + "api/award/sign/details")
                .tag("award_sign_details")
                .headers("Authorization", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body, or a body without "data", leaves repeatClick set.
                        String s = response.body();
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jo = new JSONObject(s);
                                Timber.tag("result").i("onSuccess: ====%s", s);
                                if (jo.has("data")) {
                                    repeatClick = false;
                                    SignBean signBean = new Gson().fromJson(jo.optString("data"), SignBean.class);
                                    if (homeActivity != null) {
                                        homeActivity.preferencesSignData(signBean);
                                    }
                                    String lv = new Gson().fromJson(result.optString("level"), String.class);
                                    String money = new Gson().fromJson(result.optString("coin"), String.class);
                                    String day = new Gson().fromJson(result.optString("exp"), String.class);
                                    Boolean type = new Gson().fromJson(result.optString("signToday"), Boolean.class);
                                    // The coin, exp and level strings are parsed as integers for
                                    // the sign screen's extras.
                                    startActivityForResult(SigninActivity.getCallingIntent(requireActivity(), Integer.parseInt(money), Integer.parseInt(day), Integer.parseInt(lv), type), 10012);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 判断一个字符串是否是URL
     */
    public static boolean checkUrl(String url) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Sticky, so an event posted before this fragment registers is still delivered. Only events
     * whose type equals this tab's title string are handled: they scroll to the top and trigger a
     * list refresh.
     */
    @Subscribe(sticky = true)
    public void RefreshZheKouListEvent(RefreshZheKouListEvent event) {
        if (event != null && event.getType().equals(homeActivity.getString(R.string.fragment_me_new_text_351))) {
            binding.xRecyclerView.scrollToPosition(0);

            binding.xRecyclerView.refresh();
            // Removing the sticky event stops it from being delivered again on the next
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Returns false so scroll gestures are not consumed here.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    /**
     * One callback class for every request, whose where code selects the handler: 98 AI groups,
     * 100 first page, 101 next page, 1000 carousel, 1001 tiles, 1002 news, 111 dynamic menu,
     * 199705 sign, 19970521 exchange mall.
     */
    private class Result extends StringCallback {
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String result = response.body();
            Timber.tag("hdimg").e("onSuccess:%s", result);
            Gson gson = new Gson();

            // Any exception while parsing or applying the response is caught below. Only codes 98
            // and 100 recover there, and the others drop the response.
            try {
                if (where == 98) {
                    //获取超级资讯和AI资讯、文章分组数据
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("superList")) {
                        superListZkBeans.clear();
                        // clear() empties the old list object, and the field then points to the
                        // newly parsed pool that the coming pages draw from.
                        superListZkBeans = gson.fromJson(jsonObject.optString("superList"), new TypeToken<List<HwZkBean>>() {
                        }.getType());
                        Timber.tag("ai_list").i("superList size = %s", superListZkBeans.size());
                    }
                    if (jsonObject.has("ordinaryListOne")) {
                        // A type-1 end card is appended after the server items.
                        ordinaryZkAiBeansOnes = gson.fromJson(jsonObject.optString("ordinaryListOne"), new TypeToken<List<OrdinaryZkAiBean>>() {
                        }.getType());
                        OrdinaryZkAiBean endCard = createEndCard(1);
                        ordinaryZkAiBeansOnes.add(endCard);
                    }
                    if (jsonObject.has("ordinaryListTwo")) {
                        ordinaryZkAiBeansTwos = gson.fromJson(jsonObject.optString("ordinaryListTwo"), new TypeToken<List<OrdinaryZkAiBean>>() {
                        }.getType());
                        OrdinaryZkAiBean endCard = createEndCard(2);
                        ordinaryZkAiBeansTwos.add(endCard);
                    }
                    if (jsonObject.has("ordinaryThree")) {
                        mOrdinaryThree = gson.fromJson(jsonObject.optString("ordinaryThree"), OrdinaryZkAiBean.class);
                    }
                    if (jsonObject.has("aiInfoListGroup")) {
                        // 获取资讯分组，为每组资讯添加尾卡数据
                        aiInfoListGroups = gson.fromJson(jsonObject.optString("aiInfoListGroup"), new TypeToken<List<List<OrdinaryZkAiBean>>>() {
                        }.getType());
                        // Every item's type is overwritten, because the merged list relies on type
                        // to tell info groups from article groups.
                        for (List<OrdinaryZkAiBean> group : aiInfoListGroups) {
                            // 资讯组内数据的type都设为1
                            for (OrdinaryZkAiBean item : group) {
                                item.type = 1;
                            }
                            OrdinaryZkAiBean endCard = createEndCard(1); // 资讯type为1
                            group.add(endCard);
                        }
                    }

                    if (jsonObject.has("aiArticleListGroup")) {
                        // 获取文章分组，为每组文章添加尾卡数据
                        aiArticleListGroups = gson.fromJson(jsonObject.optString("aiArticleListGroup"), new TypeToken<List<List<OrdinaryZkAiBean>>>() {
                        }.getType());
                        for (List<OrdinaryZkAiBean> group : aiArticleListGroups) {
                            // 文章组内数据的type都设为2
                            for (OrdinaryZkAiBean item : group) {
                                item.type = 2;
                            }
                            OrdinaryZkAiBean endCard = createEndCard(2); // 文章type为2
                            group.add(endCard);
                        }
                    }
                    // 交替融合资讯分组和文章分组
                    mergedGroups.clear();
                    // Interleaves by index. Example: info groups [A, B, C] and article groups [X]
                    // give A, X, B, C. Leftover groups from the longer list follow in order.
                    int maxSize = Math.max(aiInfoListGroups.size(), aiArticleListGroups.size());
                    for (int i = 0; i < maxSize; i++) {
                        if (i < aiInfoListGroups.size()) {
                            mergedGroups.add(aiInfoListGroups.get(i));
                        }
                        if (i < aiArticleListGroups.size()) {
                            mergedGroups.add(aiArticleListGroups.get(i));
                        }
                    }
                    // The first page loads only after the AI groups are in place, so its setData
                    // already includes mergedGroups.
                    getData(0);
                } else if (where == 100) {
                    // A new first page resets the load-more page counter, and the whole list is
                    // replaced, not appended.
                    mPage = 0;
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    boolean isShow = false;
                    // isShow records whether this page came from a pull-to-refresh, which decides
                    // whether the update toast appears.
                    if (hasRefresh) {
                        isShow = true;
                        hasRefresh = false;
                        binding.xRecyclerView.refreshComplete();
                    }
                    list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("infoList")) {
                        list = gson.fromJson(jsonObject.optString("infoList"), new TypeToken<List<HwZkBean>>() {
                        }.getType());
                        // updateCount comes from the same response. It is shown only after a
                        // refresh.
                        long count = gson.fromJson(jsonObject.optString("updateCount"), Long.class);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (list.size() > 0) {
                            Timber.tag("myInfo").e("list.size() = %s", list.size());
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText(homeActivity.getString(R.string.fragment_me_new_text_296));
                            if (isShow) {
                                // A count of 0 or 1 uses the text_632 message, and larger counts
                                // use text_357. Example: 7 new items give the text_357 message
                                // formatted with 7.
                                if (count <= 1) {
                                    show(String.format(homeActivity.getString(R.string.fragment_me_new_text_632), count));
                                } else {
                                    show(String.format(homeActivity.getString(R.string.fragment_me_new_text_357), count));
                                }

                            }

                            // Taken before super items are interleaved, so lastId is always a
                            // server item id.
                            lastId = list.get(list.size() - 1).id;
                            loadfinish = true;
                        } else {
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText(homeActivity.getString(R.string.fragment_me_new_text_296));
                        }
                        // 每4条资讯后插入一条超级资讯
                        list = insertSuperDataEvery4Items(list, superListZkBeans);
                    }
                    // When the response has no "infoList", list stays as the new empty list and
                    // the adapter is cleared.
                    adapter.setData(list, mergedGroups);
                } else if (where == 101) {
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    binding.xRecyclerView.loadMoreComplete();

                    // An empty next page still ends the footer spinner but leaves lastId
                    // unchanged, so the next load-more sends the same request.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("infoList")) {
                        List<HwZkBean> list1 = gson.fromJson(jsonObject.optString("infoList"), new TypeToken<List<HwZkBean>>() {
                        }.getType());
                        if (list1 == null) {
                            list1 = new ArrayList<>();
                        }

                        // Only a non-empty page advances lastId and mPage and logs "ll_page_info".
                        if (!list1.isEmpty()) {
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText(homeActivity.getString(R.string.fragment_me_new_text_296));

                            // The id of the last server item in the page, taken before the super
                            // items are added.
                            lastId = list1.get(list1.size() - 1).id;

                            mPage++;
                            Bundle bundle = new Bundle();
                            bundle.putInt("page", mPage);
                            if (mEventLogger == null) {
                                mEventLogger = new EventLogger(requireActivity());
                            }
                            mEventLogger.logFirebase("ll_page_info", bundle);
                        }

                        // 在列表中插入超级资讯数据
                        List<HwZkBean> newList = insertSuperDataEvery4Items(list1, superListZkBeans);
                        // Appended to the same list the adapter already holds, then passed again
                        // through setData.
                        list.addAll(newList);
                    }
                    adapter.setData(list, mergedGroups);
                } else if (where == 1000) {
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    if (!bannerList.isEmpty()) {
                        bannerList.clear();
                    }
                    // The body is a bare JSON array. The old list is cleared, then the field is
                    // replaced.
                    bannerList = new Gson().fromJson(result, new TypeToken<List<HwZkBean>>() {
                    }.getType());
                    // 合并注入的轮播占位
                    EntryInjectRules.Merged itemsBanner = EntryInject.merge(
                            "home_carousel", bannerList, -1, it -> injectedBanner(it));
                    // A non-null merge result means injected entries exist. Its ids run in
                    // parallel with its list, one per position.
                    if (itemsBanner != null) {
                        bannerList = itemsBanner.list;
                    }
                    if (bannerList == null || bannerList.isEmpty()) {
                        mViewPager.setVisibility(View.GONE);
                        return;
                    }

                    mViewPager.setVisibility(View.VISIBLE);

                    // A new adapter is built for every response. The injected ids, or null when
                    // there are none, go to each page fragment.
                    CarouselPagerAdapter adapterT = new CarouselPagerAdapter(getChildFragmentManager(), bannerList,
                            itemsBanner != null ? itemsBanner.ids : null);
                    mViewPager.setAdapter(adapterT);

                    if (itemsBanner != null) {
                        // 有注入时停止自动滚动并停在第一个注入项
                        ((AutoScrollViewPager) mViewPager).stopAutoScroll();
                        // With injected items, auto-scroll stops and the pager jumps straight to
                        // the first injected position, without animation.
                        mViewPager.setCurrentItem(itemsBanner.firstInjected(), false);
                    } else if (bannerList.size() > 1) {
                        mViewPager.setCurrentItem(0);
                    }
                } else if (where == 1001) {
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    headList = new Gson().fromJson(result, new TypeToken<List<HomeHeadBean>>() {
                    }.getType());
                    // 合并注入的快捷入口占位；baseN 在合并前取
                    int baseN = headList == null ? 0 : headList.size();
                    // baseN is the server tile count before merging.
                    EntryInjectRules.Merged itemsQuick = EntryInject.merge(
                            "quick", headList, baseN, it -> injectedQuick(it));
                    if (itemsQuick != null) {
                        headList = itemsQuick.list;
                    }
                    // Set before the empty check, so stale injected ids are cleared even when the
                    // grid is then hidden.
                    homeInfoAdapter.setEntryInjectIds(itemsQuick != null ? itemsQuick.ids : null);
                    if (headList == null || headList.isEmpty()) {
                        gw.setVisibility(View.GONE);
                        return;
                    }
                    // The grid shows when items were injected or when the server sent exactly four
                    // or five tiles. Example: three tiles without injection are hidden, and four
                    // tiles give a four-column row.
                    if (itemsQuick != null || headList.size() == 4 || headList.size() == 5) {
                        gw.setVisibility(View.VISIBLE);
                        manager.setSpanCount(headList.size());
                        homeInfoAdapter.setData(headList);
                    } else {
                        gw.setVisibility(View.GONE);
                    }
                } else if (where == 111) {
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    //我的动态菜单 点击
                    JSONObject jsonObject = new JSONObject(result);
                    // Routes only when code is 0 and data is present. Any other reply is ignored.
                    if (jsonObject.has("code") && jsonObject.optInt("code") == 0 && jsonObject.has("data")) {
                        DynamicMenuItemBean dynamicMenuItemBean = new Gson().fromJson(jsonObject.optString("data"), DynamicMenuItemBean.class);
                        if (dynamicMenuItemBean != null && getActivity() != null) {
                            EntryLauncher.route(getActivity(), dynamicMenuItemBean.url,
                                    Placement.SHORTCUT_43, "快捷入口", null);
                        }

                    }

                } else if (where == 199705) {
                    //签到：获取赏币
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    // Continues to saveModelShow only when level, coin and exp are all present.
                    // The token is read through SharedPreferencesImpl.
                    if (jsonObject.has("level") && jsonObject.has("coin") && jsonObject.has("exp")) {
                        SharedPreferencesImpl pref = new SharedPreferencesImpl(requireActivity());
                        String token = pref.getString("token", "");

                        saveModelShow(token, jsonObject);
                    }

                } else if (where == 19970521) {
                    //兑换商城
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("level") && jsonObject.has("coin") && jsonObject.has("exp")) {
                        String lv = new Gson().fromJson(jsonObject.optString("level"), String.class);
                        String money = new Gson().fromJson(jsonObject.optString("coin"), String.class);
                        String day = new Gson().fromJson(jsonObject.optString("exp"), String.class);
                        // Opens the exchange shop with integer coin and level and ModelShow "1".
                        // exp is parsed but not passed on.
                        startActivity(new Intent(requireActivity(), ExchangeShopActivity.class).putExtra("coin", Integer.parseInt(money)).putExtra("level", Integer.parseInt(lv)).putExtra("ModelShow", "1"));
                    }
                } else if (where == 1002) {
                    // 根据api返回值设置viewpager
                    binding.itemEmpty.errorText.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.optInt("code");

                        // Only code 0 with a data array updates the ticker. Any other code leaves
                        // the previous ticker in place.
                        if (code == 0) {// 正确返回的code
                            if (jsonObject.has("data")) {
                                if (!mInfoNewsEntities.isEmpty()) {
                                    mInfoNewsEntities.clear();

                                }
                                mInfoNewsEntities = gson.fromJson(jsonObject.optString("data"), new TypeToken<List<InfoNewsEntity>>() {
                                }.getType());
                                // 合并注入的资讯占位
                                EntryInjectRules.Merged itemsInfoNews = EntryInject.merge(
                                        "info_news", mInfoNewsEntities, -1, it -> injectedNews(it));
                                // Recorded so that message 2 of mHandler1 skips starting
                                // auto-scroll when items were injected.
                                mInfoNewsInjected = (itemsInfoNews != null);
                                if (itemsInfoNews != null) {
                                    mInfoNewsEntities = itemsInfoNews.list;
                                    // 有注入时停止自动滚动
                                    ((AutoScrollViewPager) mViewPagerInfo).stopAutoScroll();
                                }
                                // An empty result hides the pager, the flipper and the indicator
                                // together.
                                if (mInfoNewsEntities == null || mInfoNewsEntities.isEmpty()) {
                                    mViewPagerInfo.setVisibility(View.GONE);
                                    vViewFlipper.setVisibility(View.GONE);
                                    indicator.setVisibility(View.GONE);
                                    return;
                                }
                                mViewPagerInfo.setVisibility(View.VISIBLE);
                                indicator.setVisibility(View.VISIBLE);
                                // 构建适配器
                                InfoPagerAdapter pagerAdapterInfo = new InfoPagerAdapter(getChildFragmentManager(), mInfoNewsEntities,
                                        itemsInfoNews != null ? itemsInfoNews.ids : null);
                                mViewPagerInfo.setAdapter(pagerAdapterInfo);
                                // Without injected items and with more than one entry, the pager
                                // starts at 0. With injected items, it jumps after the indicator
                                // is set up.
                                if (itemsInfoNews == null && mInfoNewsEntities.size() > 1) {
                                    mViewPagerInfo.setCurrentItem(0);
                                }
                                // The indicator is bound to the pager and the entry list, starting
                                // at index 0.
                                indicator.setUpWidthViewFlipper(mViewPagerInfo, mInfoNewsEntities, 0, mEventLogger);
                                if (itemsInfoNews != null) {
                                    // 停在第一个注入项
                                    mViewPagerInfo.setCurrentItem(itemsInfoNews.firstInjected(), false);
                                }

                                // With a single entry, flipping stops, auto-start is off, and the
                                // interval is set very long so the flipper stays on one view. Two
                                // or more entries start flipping.
                                if (mInfoNewsEntities.size() == 1) {
                                    vViewFlipper.stopFlipping();
                                    vViewFlipper.setAutoStart(false);
                                    vViewFlipper.setFlipInterval(99999999);
                                } else {
                                    vViewFlipper.startFlipping();
                                }


                            }
                        }

                    }
                }
            } catch (Exception ex) {
                // Recovery on exceptions: request 98 still loads the first page. Request 100 ends
                // any refresh and shows the general error, posted to the UI thread.
                if (where == 98) {
                    getData(0);
                }
                if (where == 100) {

                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.xRecyclerView.refreshComplete();
                    }
                    if (homeActivity != null) {
                        homeActivity.runOnUiThread(() -> {
                            // Skips the error view once the fragment is detached or its binding is
                            // gone.
                            if (!MyInfoFragment.this.isAdded() || MyInfoFragment.this.binding == null) {
                                return;
                            }
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText(homeActivity.getString(R.string.error_general));
                        });
                    }
                }
            }

        }

        /** 生成分组末尾的尾卡，type 为 1 表示资讯、2 表示文章。 */
        private OrdinaryZkAiBean createEndCard(int type) {
            OrdinaryZkAiBean o = new OrdinaryZkAiBean();
            // An id of −1 and isLastEndCard = true mark the end card. Its text fields are empty
            // and batchNumbers is null.
            o.id = -1;
            o.deliveryInfo = "";
            o.welcomeOffer = "";
            o.studentOffer = "";
            o.title = "";
            o.coverImageUrl = "";
            o.logo = "";
            o.batchNumbers = null;
            o.batchVersion = -1;
            o.info = "";
            o.infoName = "";
            o.mallName = "";
            o.isLastEndCard = true;
            o.type = type; // 1是资讯，2是文章
            return o;
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (response == null) {
                Timber.tag("infoList").e("onError:%s", response.message());
            } else {
                Timber.tag("infoList").e("onError:" + response.message() + "response=" + response.code());
            }


            // A failed first page ends the pull-to-refresh and shows the general error. A failed
            // next page only ends the load-more footer, and the rows already shown stay in place.
            // A failed AI-group request still loads the list. Other request codes leave the UI as it is.
            if (where == 98) {
                getData(0);
            }
            if (where == 100) {
                if (hasRefresh) {
                    hasRefresh = false;
                    binding.xRecyclerView.refreshComplete();
                }
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                binding.itemEmpty.errorText.setText(homeActivity.getString(R.string.error_general));
            }
            if (where == 101) {
                binding.xRecyclerView.loadMoreComplete();
            }
        }

    }

    /**
     * Shows the message as a short toast near the top, offset by a quarter of the display height.
     * Example: a 2400 px tall display gives a 600 px offset.
     */
    public void show(String text) {
        int h = requireActivity().getWindowManager().getDefaultDisplay().getHeight();

        Toast toast = Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT);
        // The offset is measured from the top edge because of Gravity.TOP.
        toast.setGravity(Gravity.TOP, 0, h / 4);

        toast.show();
    }

    /**
     * Returns a new list with one super item after every fourth input item, and removes the used
     * super items from the pool passed in. Example: ten items and pool [S1, S2, S3] give i1–i4,
     * S1, i5–i8, S2, i9, i10, leaving [S3]. An empty or null pool gives a plain copy.
     */
    public static List<HwZkBean> insertSuperDataEvery4Items(List<HwZkBean> list1, List<HwZkBean> superListZkBeans) {
        List<HwZkBean> newList = new ArrayList<>();


        if (superListZkBeans == null || superListZkBeans.isEmpty()) {
            newList.addAll(list1);
            return newList;
        }
        int superIndex = 0;
        int count = 0;
        // count restarts with each call, so a page of three items never gets a super item.
        for (int i = 0; i < list1.size(); i++) {
            newList.add(list1.get(i));
            count++;

            //不能超过超级资讯列表的大小
            if (count == 4 && superIndex < superListZkBeans.size()) {
                newList.add(superListZkBeans.get(superIndex));
                superIndex++;
                count = 0;

            }
        }

        // remove added items from superListZkBeans
        if (superIndex > 0) {
            // Clearing the subList view removes the first superIndex entries from the caller's
            // pool.
            superListZkBeans.subList(0, superIndex).clear();
        }
        return newList;
    }

    /**
     * Runs on the main thread. It records the language switch once, through the same check as the
     * scroll listener, whichever runs first after loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLoadingFinish(RefreshMsgEvent.InfoListIsLoadingFinish mb) {
        //列表加载完毕后处理语言切换记录
        if (loadfinish) {
            if (SPUtils.getInstance().getBoolean("isClickCountry")) {
                if (!mSharedPreferences.getBoolean("language", false)) {
                    //只记录一次
                    mSharedPreferences.edit().putBoolean("language", true).apply();
                    SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("isZhMode", Context.MODE_PRIVATE);
                    boolean isZh = sharedPreferences.getBoolean("isZh", false);
                    if (isZh) {
                        EventBus.getDefault().post(new RefreshMsgEvent.LanguageSwitchEvent());
                    }
                }

            }
        }
    }

    /**
     * Endless carousel: getCount reports Integer.MAX_VALUE, and getItem wraps the page index with
     * a modulo. It is only built with a non-empty list, because request 1000 hides the pager
     * before creating it for an empty one.
     */
    public class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        int position = 0;
        List<HwZkBean> infoCarouselModels;
        /** 每个位置对应的注入 id；为 null 表示本次没有注入。 */
        final List<String> entryInjectIds;

        public CarouselPagerAdapter(FragmentManager fm, List<HwZkBean> infoCarouselModels, List<String> entryInjectIds) {
            super(fm);
            this.infoCarouselModels = infoCarouselModels;
            this.entryInjectIds = entryInjectIds;
        }

        @Override
        public Fragment getItem(int i) {
            if (infoCarouselModels.size() > 0) {
                // Example: three banners and page 7 give position 1. The field keeps the last
                // computed value.
                position = i % infoCarouselModels.size();
            }
            HwZkBean infoCarouselModel = infoCarouselModels.get(position);
            HomePageFragment fragment = new HomePageFragment();
            fragment.setMolder1(infoCarouselModel);
            fragment.setJumpType(requireActivity().getString(R.string.bottom_bar_1));
            fragment.setPosition(position);
            if (entryInjectIds != null) {
                // Each page fragment gets the injected id at its position, so ids and items must
                // line up.
                fragment.setEntryInjectId(entryInjectIds.get(position));
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Endless news pager with the same modulo mapping as the carousel, built only with a non-empty
     * list. Example: five entries and page 12 map to entry 2.
     */
    static class InfoPagerAdapter extends FragmentStatePagerAdapter {
        List<InfoNewsEntity> drawableList;
        /** 每个位置对应的注入 id；为 null 表示本次没有注入。 */
        final List<String> entryInjectIds;

        public InfoPagerAdapter(FragmentManager fm, List<InfoNewsEntity> drawableList, List<String> entryInjectIds) {
            super(fm);
            this.drawableList = drawableList;
            this.entryInjectIds = entryInjectIds;
        }

        @Override
        public Fragment getItem(int i) {
            // The wrapped index is used for the entry, the injected id and the position passed to
            // the fragment.
            int count = i % drawableList.size();
            InfoNewsEntity infoNewsEntity = drawableList.get(count);
            String itemId = entryInjectIds == null ? null : entryInjectIds.get(count);
            return ZixunInfoListFragment.newInstance(infoNewsEntity, count, itemId);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }
    }

    private class LoginBraoCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Timber.tag("zying").e("GzFragment广播");
                if (intent.getBooleanExtra("login", false)) {
                    if (intent.getBooleanExtra("code", false)) {
                        //登录成功
                        getData(0);
                    } else {
                        int iId = intent.getIntExtra("iId", 0);
                        if (iId == 6) {
                            intentInto(clickType);
                        }
                    }

                } else if (intent.getBooleanExtra("lout", false)) {
                    clickType = 0;
                }
            }
        }
    }

    private class MyInfoBrodCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The menu item exists only once the options menu was created (never without an
            // action bar), so the icon is left alone until then.
            if (intent != null && menuItem1 != null) {
                // Maps isFg to the flag icon, as onCreateOptionsMenu does with country codes.
                // Example: 3 sets qi_yi. A missing extra reads as 0 and gets the default qi_fr.
                switch (intent.getIntExtra("isFg", 0)) {
                    case 1:
                        menuItem1.setIcon(R.mipmap.qi_ge);
                        break;
                    case 2:
                        menuItem1.setIcon(R.mipmap.qi_xi);
                        break;
                    case 3:
                        menuItem1.setIcon(R.mipmap.qi_yi);
                        break;
                    case 4:
                        menuItem1.setIcon(R.mipmap.hl_yi);
                        break;
                    case 5:
                        menuItem1.setIcon(R.mipmap.qi_uk);
                        break;

                    default:
                        menuItem1.setIcon(R.mipmap.qi_fr);
                        break;
                }
            }
        }
    }


}
