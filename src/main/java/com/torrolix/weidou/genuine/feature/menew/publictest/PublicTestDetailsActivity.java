/*
 * Shows one public test's detail page: onCreate reads host, country code and token from
 * preferences, then initView asks the PublicTestPresent for the details available without login,
 * and the presenter answers through the PublicTestUi callbacks. The no-login callback fills
 * banner, price, lists and web content and starts a once-a-second countdown; MyTask and its
 * Handler share the mDay, mHour, mMin and mSecond counters with updateTextView and computeTime.
 * When a token exists it then requests the logged-in details, whose button type replaces the
 * stored one and decides what the bottom button does. Without a token most button actions open
 * login; isClick and finishLogin let such a click continue when the login details arrive after
 * onResume. Scrolling switches the toolbar style past mScrollThreshold and highlights the section
 * tab matching the offsets mTop1 to mTop4 measured on layout.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.DialogPublicTestAdapter;
import com.torrolix.weidou.adapter.HwInfoAdapter;
import com.torrolix.weidou.bean.DynamicMenuItemBean;
import com.torrolix.weidou.databinding.ActivityPublicTestDetailsLayoutBinding;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.entity.res.PublicTestLoginDetailsEntity;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.fragment.MyInfoFragment;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicTestRefreshEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.UrlUtils;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.RollPagerView;
import com.torrolix.weidou.view.hintview.ColorPointHintView;
import com.torrolix.weidou.view.hintview.LoopPagerAdapter;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PublicTestDetailsActivity extends BaseActivity implements PublicTestUi {
    public static final String TAG = "PublicTestDetailsActivity";

    /**
     * Inflated in onCreate; every view access in this class goes through it, so nothing may touch
     * views before onCreate sets it.
     */
    private ActivityPublicTestDetailsLayoutBinding binding;

    /**
     * Filled by ARouter from the "id" extra. It is sent as text to the presenter and the menu
     * request, and parsed with Long.parseLong for navigation and report submission, so those paths
     * need a decimal number here.
     */
    public String id_2;

    /**
     * Filled from the "type" extra; setScroll shows or hides the section tab row cdLl only when
     * this equals "2".
     */
    public String type;

    /**
     * Banner adapter created in initView and refilled with image URLs by each no-login response.
     */
    private MyPageAdapter pageAdapter;
    /**
     * Set once the page has resumed; lets a click made before logging in continue afterwards
     */
    private boolean finishLogin = false;

    /**
     * Starts as an empty entity so clicks made before the first response read its defaults. Each
     * no-login response replaces it, and getLoginPublicTestDetails overwrites its button type with
     * the logged-in value.
     */
    private PublicTestNoLoginDetailsEntity mPublicTestNoLoginDetailsEntity = new PublicTestNoLoginDetailsEntity();

    /**
     * Replaced by each logged-in response; its treasure id is what button type 5 opens.
     */
    private PublicTestLoginDetailsEntity mPublicTestLoginDetailsEntity = new PublicTestLoginDetailsEntity();

    /**
     * Countdown parts, written by updateTextView from a remaining time and decremented once per
     * tick by computeTime in the handler.
     */
    private long mDay = 0, mHour = 0, mMin = 0, mSecond = 0;//天，小时，分钟，秒
    /**
     * One Timer for the activity's life; startRun schedules tasks on it and onDestroy cancels it.
     */
    private Timer mTimer;
    /**
     * The task currently ticking; startRun cancels it before scheduling a new one.
     */
    private MyTask mTimerTask;

    /**
     * Receives this activity as its PublicTestUi and reports every result through the overridden
     * callbacks.
     */
    private PublicTestPresent mPublicTestPresent;

    /**
     * API address prefix read from the "save" preferences; country code "5" shows prices in
     * pounds, anything else in euros.
     */
    private String host;
    private String countryCode;
    /**
     * Refreshed in onResume and in getLoginPublicTestDetails; a non-empty value makes the no-login
     * callback request the logged-in details too.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scroll offset past which the toolbar turns compact. Multiplying before dividing keeps
        // integer precision: with a 1080 px screen and 60 dp as 180 px, 1080 * 13 / 15 = 936 and
        // 936 - 180 = 756. The field's initializer of 0 runs at construction, before this
        // assignment.
        mScrollThreshold = UIUtils.getScreenWidth() * 13 / 15 - Utils.dip2px(this, 60);
        binding = ActivityPublicTestDetailsLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Needed for onPublicTestRefreshEvent to receive events; onDestroy unregisters it.
        BusProvider.register(this);
        // Must run before initView, because reqDetails sends id_2 and it is empty until injection.
        ARouter.getInstance().inject(this);
        setToolbarTitle("");

        // Created before initView so a response calling startRun finds a Timer.
        mTimer = new Timer();

        // An empty host or a country code of "5" is used as-is when the keys were never written.
        SharedPreferences preferences = getSharedPreferences("save", MODE_PRIVATE);
        host = preferences.getString("host", "");
        countryCode = preferences.getString("countryCode", "5");

        SharedPreferencesImpl sharedPreferencesImpl = new SharedPreferencesImpl(this);
        mToken = sharedPreferencesImpl.getString("token", "");

        // Must exist before initView, which sends the first request through it.
        mPublicTestPresent = new PublicTestPresent(this);
        initView();
        initClickListeners();
    }

    /**
     * Scroll targets for the section tabs, recomputed by layout listeners added in
     * onWindowFocusChanged. They stay 0 until the first layout, so a tab tap before that scrolls
     * to the top.
     */
    private int mTop1;
    private int mTop2;
    private int mTop3;
    private int mTop4;

    /**
     * Initialize data  1. Header adjustment according to mobile phone type  2. Part of page setting data request
     */
    private void initView() {
        // Sends the no-login request first; the response arrives later through
        // getNoLoginPublicTestDetails.
        reqDetails();

        WebSettings webSettings = binding.publicTestDetailsChildrenLayout.vWebProInt.getSettings();
        // Scripts and DOM storage are enabled for the product description HTML, and LOAD_NO_CACHE
        // makes it load without the web cache each time.
        webSettings.setJavaScriptEnabled(true);//Set up JS support
        webSettings.setDefaultTextEncodingName("UTF-8");//Set the default encoding format
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        // API level 28 and up gets a hardware layer; older releases keep no layer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            //Hardware acceleration
            binding.publicTestDetailsChildrenLayout.vWebProInt.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            //Resort to the default of the system
            binding.publicTestDetailsChildrenLayout.vWebProInt.setLayerType(View.LAYER_TYPE_NONE, null);

        }
        binding.publicTestDetailsChildrenLayout.vWebProInt.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link navigations inside the description are handed to EntryLauncher; returning
                // true stops the WebView from loading them itself.
                EntryLauncher.route(PublicTestDetailsActivity.this, url, Placement.DEAL_BODY, "众测详情",
                    null);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        //轮播图
        pageAdapter = new MyPageAdapter(binding.publicTestDetailsChildrenLayout.banner);
        binding.publicTestDetailsChildrenLayout.banner.setAdapter(pageAdapter);

        // The banner is made square: width and height are both the screen width.
        ViewGroup.LayoutParams layoutParams =
            binding.publicTestDetailsChildrenLayout.banner.getLayoutParams();
        layoutParams.width = UIUtils.getScreenWidth(this);
        layoutParams.height = UIUtils.getScreenWidth(this);

        // A positive status bar height sizes the vv spacer to it; otherwise the notch checks
        // decide whether the lh spacer is shown.
        if (getStatusBarHeight() > 0) {
            ViewGroup.LayoutParams layoutParams1 = binding.vv.getLayoutParams();
            layoutParams1.width = UIUtils.getScreenWidth();
            layoutParams1.height = getStatusBarHeight();
        } else {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                if (Utils.hasNotchInXiaoMi(this)) {
                    binding.lh.setVisibility(View.VISIBLE);
                }
            } else if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                if (Utils.hasNotchInHuawei(this)) {
                    binding.lh.setVisibility(View.VISIBLE);
                }
            } else {
                // Only the hasNotchInOppo check is guarded; an exception from it is printed and
                // the hasNotchInVivo check still runs.
                try {
                    if (Utils.hasNotchInOppo(this)) {
                        binding.lh.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Utils.hasNotchInVivo(this)) {
                    binding.lh.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Clear all font color settings
     */
    private void clearColor() {
        // Resets all four section tabs to the default colour so the scroll listener can then
        // highlight exactly one.
        binding.cdTvCommodity.setTextColor(ContextCompat.getColor(this, R.color.color_303030));
        binding.cdTvComment.setTextColor(ContextCompat.getColor(this, R.color.color_303030));
        binding.cdTvReport.setTextColor(ContextCompat.getColor(this, R.color.color_303030));
        binding.cdTvDetails.setTextColor(ContextCompat.getColor(this, R.color.color_303030));
    }

    /**
     * True while a bottom-button click is waiting to finish. Branches that complete their action
     * clear it, including getShopJump, SummitReport and getPublicTestVerify. A click that went to
     * login leaves it true, so getLoginPublicTestDetails can repeat the action after login.
     */
    private boolean isClick = false;

    /**
     * Picks the action by comparing the clicked view with each bound view. The token is read again
     * from preferences on each click, so a login that finished elsewhere counts at once.
     */
    public void onViewClicked(View view) {
        SharedPreferencesImpl sharedPreferencesImpl = new SharedPreferencesImpl(
            this);

        String token = sharedPreferencesImpl.getString("token", "");

        if (view == binding.publicTestDetailsChildrenLayout.vEvaPerNumTv) {//查看评测名单
            // Plan 2 opens the user list with type 3, any other plan with type 2; the bottom
            // button's type 3 and the post-login path use the same mapping.
            if (mPublicTestNoLoginDetailsEntity.getPlan() == 2) {//购买申请
                ARouter.getInstance().build("/app/public/test/PublicTestUserListActivity")
                    .withLong("id", Long.parseLong(id_2))
                    .withInt("type", 3)
                    .navigation();
            } else {//最终报告
                ARouter.getInstance().build("/app/public/test/PublicTestUserListActivity")
                    .withLong("id", Long.parseLong(id_2))
                    .withInt("type", 2)
                    .navigation();
            }
        } else if (view == binding.vLayoutBuyNow) {
            //立即去购买
            getShopJump(mPublicTestNoLoginDetailsEntity.getLinkList());
        } else if (view == binding.vLayoutApplyNow) {
            isClick = true;
            // After a logged-in response this is the logged-in button type, since
            // getLoginPublicTestDetails writes it into this entity.
            int type = mPublicTestNoLoginDetailsEntity.getButtonType();
            // Without a token every action except the shop jump goes to login first
            if (type == 1) {//Apply immediately
                if (!token.isEmpty()) {
                    //点击立即申请
                    mPublicTestPresent.getPublicTestVerify(host, mToken, String.valueOf(mPublicTestNoLoginDetailsEntity.getId()));
                } else {
                    // Opens login and leaves isClick true, so the apply action runs again once the
                    // logged-in details arrive after onResume.
                    new Navigator().WXEntry(this);
                }
            } else if (type == 3) {//Check the evaluation list

                if (!token.isEmpty()) {
                    isClick = false;
                    int type2 = 2;
                    if (mPublicTestNoLoginDetailsEntity.getPlan() == 2) {//购买申请
                        type2 = 3;
                    } else {//最终报告
                        type2 = 2;
                    }
                    ARouter.getInstance().build("/app/public/test/PublicTestUserListActivity")
                        .withLong("id", Long.parseLong(id_2))
                        .withInt("type", type2)
                        .navigation();
                } else {
                    new Navigator().WXEntry(this);
                }
            } else if (type == 4) {//submit report

                if (!token.isEmpty()) {
                    //提交报告接口
                    SummitReport(Long.parseLong(id_2));
                } else {
                    new Navigator().WXEntry(this);
                }
            } else if (type == 5) {//社区好物列表
                if (!token.isEmpty()) {
                    isClick = false;
                    new Navigator().treasure(this, mPublicTestLoginDetailsEntity.getTreasureId(),
                        "社区好物列表", null);
                } else {
                    new Navigator().WXEntry(this);
                }
            } else if (type == 6) {
                // The shop jump is the only button action that needs no login.
                getShopJump(mPublicTestNoLoginDetailsEntity.getLinkList());
            }
        } else if (view == binding.publicTestDetailsChildrenLayout.vRequestedNumTv) {//申请人数
            // The applicant count opens the same user list with type 1.
            ARouter.getInstance().build("/app/public/test/PublicTestUserListActivity")
                .withLong("id", Long.parseLong(id_2))
                .withInt("type", 1)
                .navigation();
        } else if (view == binding.cdTvCommodity) {
            // Each section tab scrolls to its measured offset. The details tab instead uses the
            // bottom of vRelDiscountsLl, read at click time.
            binding.sc.smoothScrollTo(0, mTop1);
        } else if (view == binding.cdTvReport) {
            binding.sc.smoothScrollTo(0, mTop2);
        } else if (view == binding.cdTvComment) {
            binding.sc.smoothScrollTo(0, mTop3);
        } else if (view == binding.cdTvDetails) {
            binding.sc.smoothScrollTo(0, binding.publicTestDetailsChildrenLayout.vRelDiscountsLl.getBottom());
        }
    }

    private void initClickListeners() {
        //查看评测名单
        binding.publicTestDetailsChildrenLayout.vEvaPerNumTv.setOnClickListener(this::onViewClicked);
        binding.vLayoutBuyNow.setOnClickListener(this::onViewClicked);
        binding.vLayoutApplyNow.setOnClickListener(this::onViewClicked);
        //收缩滑动的三部分
        binding.cdTvCommodity.setOnClickListener(this::onViewClicked);
        binding.cdTvComment.setOnClickListener(this::onViewClicked);
        binding.cdTvReport.setOnClickListener(this::onViewClicked);
        binding.cdTvDetails.setOnClickListener(this::onViewClicked);
        binding.toolbar.setOnClickListener(this::onViewClicked);
        //申请人数
        binding.publicTestDetailsChildrenLayout.vRequestedNumTv.setOnClickListener(this::onViewClicked);
    }

    /**
     * Hides the loading or error overlay once any detail response has been shown.
     */
    private void requestSuccess() {
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Request exception prompt
     */
    private void requestError() {
        // Reuses the loading view to show the error text, keeping it visible over the page.
        binding.loading.setVisibility(View.VISIBLE);
        binding.loading.setText(getString(R.string.fragment_me_new_text_137));
    }

    /**
     * 提示对话框
     */
    private void showPhotoSelectorPopWindow(String result) {
        // Shows the verification failure message in a bottom popup anchored to the apply button.
        // Each of its three shortcuts opens a posting screen and then dismisses the popup.
        // backgroundAlpha(1.0f) is applied both on show and on dismiss, so the window stays fully
        // opaque.
        View popupView;
        //使用系统默认底部弹出样式
        popupView = LayoutInflater.from(this).inflate(R.layout.activity_exchange_bottom_dialog, null);
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(1.0f);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //获取焦点
        popupWindow.setFocusable(true);
        //在底部显示
        popupWindow.showAtLocation(binding.vLayoutApplyNow,
            Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(() -> {
            //popWindow消失监听方法
            backgroundAlpha(1.0f);
        });
        //提示语
        TextView tv_reason = popupView.findViewById(R.id.tv_reason);
        tv_reason.setText(result);
        popupView.findViewById(R.id.ll_baoliao).setOnClickListener(v -> {

            mNavigator.baoliao(this);
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.ll_haowu).setOnClickListener(v -> {
            mNavigator.postTreasure(this, null);
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.ll_haowen).setOnClickListener(v -> {
            mNavigator.haowen(this);
            popupWindow.dismiss();
        });

        //取消按钮
        popupView.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    /**
     * backgroundAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0.0 for fully transparent to 1.0 for
        // opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Countdown:Start timer
     */
    private void startRun() {
        // Cancelling the old task before scheduling stops a refresh from leaving two tasks that
        // would each decrement the shared counters, which would double the countdown speed.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new MyTask();
        // Zero delay makes the first tick immediate, and each tick decrements before displaying.
        // For example, 90,500 ms left gives 1 min 30 s, and the first tick shows 01:29.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Splits the remaining milliseconds into the countdown parts; a deadline that has passed
     * gives all zeros. The next timer tick shows them.
     */
    private void updateTextView(long remaining) {
        // Negative remaining time is clamped to 0. For example, 93,784,000 ms is 93,784 s: 1 day
        // (86,400), then 7,384 / 3,600 = 2 h, 93,784 % 3,600 = 184 gives 3 min, and 184 % 60 = 4
        // s.
        long seconds = Math.max(remaining, 0) / 1000;
        mDay = seconds / 86400;
        mHour = seconds % 86400 / 3600;
        mMin = seconds % 3600 / 60;
        mSecond = seconds % 60;
    }

    /**
     * Counts the remaining time down by one second
     */
    private void computeTime() {
        // Borrows down the chain when a part drops below zero. For example, 1 d 0 h 0 m 0 s
        // becomes 0 d 23 h 59 m 59 s. From all zeros the day borrow goes negative and everything
        // is reset to zero, so the countdown rests at 00:00:00:00.
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        // Set timer end
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    /**
     * Shows the details that are available without logging in
     *
     * @param publicTestNoLoginDetailsEntity
     */
    @Override
    public void getNoLoginPublicTestDetails(PublicTestNoLoginDetailsEntity publicTestNoLoginDetailsEntity) {
        // Resets the toolbar to its tall, unscrolled look before filling the page.
        this.setToolbar();
        // Stored so later clicks, the login response and the menu request read this data.
        this.mPublicTestNoLoginDetailsEntity = publicTestNoLoginDetailsEntity;
        binding.publicTestDetailsChildrenLayout.tvTitle.setText(publicTestNoLoginDetailsEntity.getTitle());//众测标题
        binding.publicTestDetailsChildrenLayout.vPublicPeopleNumTv.setText(publicTestNoLoginDetailsEntity.getAddCount() + "");//众测数量

        if (publicTestNoLoginDetailsEntity.isHaveCondition()) {//判断是否有申请条件
            binding.publicTestDetailsChildrenLayout.vLlClaimConditions.setVisibility(View.VISIBLE);
            binding.publicTestDetailsChildrenLayout.vClaimConditionsTv.setText(publicTestNoLoginDetailsEntity.getCondition() + "");
        } else {
            binding.publicTestDetailsChildrenLayout.vLlClaimConditions.setVisibility(View.GONE);
        }

        // Country code "5" shows a pound sign, anything else a euro sign; a null price is shown as
        // 0.
        if (countryCode.equals("5")) {
            if (publicTestNoLoginDetailsEntity.getPrice() != null) {
                binding.publicTestDetailsChildrenLayout.vMarketTv.setText("£" + publicTestNoLoginDetailsEntity.getPrice());//市场价
            } else {
                binding.publicTestDetailsChildrenLayout.vMarketTv.setText("£" + 0);//市场价
            }
        } else {
            if (publicTestNoLoginDetailsEntity.getPrice() != null) {
                binding.publicTestDetailsChildrenLayout.vMarketTv.setText("€" + publicTestNoLoginDetailsEntity.getPrice());//市场价
            } else {
                binding.publicTestDetailsChildrenLayout.vMarketTv.setText("€" + 0);//市场价
            }
        }


        // Plan 0 counts down to the apply time. Plan 1 counts to the publish time while publish is
        // 0, or to the end time while it is 1. Plan 2 hides the timer. The times are compared with
        // currentTimeMillis, so they are epoch milliseconds.
        if (publicTestNoLoginDetailsEntity.getPlan() == 0) {//判断是否开启申请
            binding.publicTestDetailsChildrenLayout.vTimeLLayout.setVisibility(View.VISIBLE);//显示时间控件
            binding.publicTestDetailsChildrenLayout.vTimeTitleTv.setText(getString(R.string.fragment_me_new_text_306));//申请截止
            updateTextView(publicTestNoLoginDetailsEntity.getApplyTime() - System.currentTimeMillis());
        } else if (publicTestNoLoginDetailsEntity.getPlan() == 1) {//判断是否开启评测
            binding.publicTestDetailsChildrenLayout.vTimeLLayout.setVisibility(View.VISIBLE);//显示时间控件
            if (publicTestNoLoginDetailsEntity.getPublish() == 0) {//评测待开始
                binding.publicTestDetailsChildrenLayout.vTimeTitleTv.setText(getString(R.string.fragment_me_new_text_306));//申请截止
                updateTextView(publicTestNoLoginDetailsEntity.getPublishTime() - System.currentTimeMillis());
                Timber.tag(TAG).e("System.currentTimeMillis: %s", System.currentTimeMillis());
            } else if (publicTestNoLoginDetailsEntity.getPublish() == 1) {//评测进行中
                binding.publicTestDetailsChildrenLayout.vTimeTitleTv.setText(getString(R.string.fragment_me_new_text_306));//评测截止
                updateTextView(publicTestNoLoginDetailsEntity.getEndTime() - System.currentTimeMillis());
            }
        } else if (publicTestNoLoginDetailsEntity.getPlan() == 2) {//购买申请
            binding.publicTestDetailsChildrenLayout.vTimeLLayout.setVisibility(View.GONE);//隐藏时间控件
        }

        // Every plan other than 2 starts the ticking, including plans or publish states not
        // matched above; those keep whatever the counters already held.
        if (publicTestNoLoginDetailsEntity.getPlan() != 2) {
            startRun();
        }
        // The applicant count is wrapped in a coloured font tag and parsed as HTML, so only the
        // number is coloured.
        String text = "<font color=\"#ffb53a\">" + publicTestNoLoginDetailsEntity.getApplyCount() + "</font>" + getString(R.string.fragment_me_new_text_307);
        binding.publicTestDetailsChildrenLayout.vRequestedNumTv.setText(Html.fromHtml(text, Html.FROM_HTML_OPTION_USE_CSS_COLORS));//已申请人数
        //轮播图
        if (publicTestNoLoginDetailsEntity.getImgList() != null && publicTestNoLoginDetailsEntity.getImgList().size() > 0) {
            List<String> list = new ArrayList<>();
            for (PublicTestNoLoginDetailsEntity.ImgListBean imgListBean : publicTestNoLoginDetailsEntity.getImgList()) {
                list.add(imgListBean.getImg());
            }
            if (list.size() > 0) {
                // A single image gets a one-hour play delay and transparent hint dots. Several
                // images rotate every 4 s with coloured dots.
                if (list.size() == 1) {//只有一张图,隐藏指示器
                    initBanner(3600000, true);
                } else {
                    initBanner(4000, false);
                }
                pageAdapter.setData(list);
                pageAdapter.notifyDataSetChanged();
            }
        }

        // Publish 0 hides the evaluator row and its tab. Publish 1 shows them only when users
        // exist, with the label formatted from the user count. Other values leave both unchanged.
        if (publicTestNoLoginDetailsEntity.getPublish() == 0) {//评测待开始
            binding.publicTestDetailsChildrenLayout.vEvaPerLl.setVisibility(View.GONE);
            binding.cdTvCommodity.setVisibility(View.GONE);
        } else if (publicTestNoLoginDetailsEntity.getPublish() == 1) {//评测进行中
            if (publicTestNoLoginDetailsEntity.getUserList() != null && publicTestNoLoginDetailsEntity.getUserList().size() > 0) {
                binding.publicTestDetailsChildrenLayout.vEvaPerLl.setVisibility(View.VISIBLE);
                binding.cdTvCommodity.setVisibility(View.VISIBLE);//评测商品
                binding.publicTestDetailsChildrenLayout.vEvaPerNumTv.setText(String.format(getString(R.string.fragment_me_new_text_308),publicTestNoLoginDetailsEntity.getUserList().size()));

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.publicTestDetailsChildrenLayout.vEvaPerRecyclerView.setLayoutManager(linearLayoutManager);//申请评测列表的头像
                PublicTestDetailsEvaPerAdapter publicTestDetailsEvaPerAdapter = new PublicTestDetailsEvaPerAdapter(R.layout.fragment_article_list_top_item, publicTestNoLoginDetailsEntity.getUserList(), this);
                binding.publicTestDetailsChildrenLayout.vEvaPerRecyclerView.setAdapter(publicTestDetailsEvaPerAdapter);

                // Nested scrolling and focus are turned off so the outer NestedScrollView does all
                // the scrolling and is not moved to the list on focus.
                binding.publicTestDetailsChildrenLayout.vEvaPerRecyclerView.setNestedScrollingEnabled(false);
                binding.publicTestDetailsChildrenLayout.vEvaPerRecyclerView.setFocusable(false);
            } else {
                binding.publicTestDetailsChildrenLayout.vEvaPerLl.setVisibility(View.GONE);
                binding.cdTvCommodity.setVisibility(View.GONE);
            }
        }

        // Wraps the description HTML in a minimal document. It adds an inline style to each "<img"
        // so images never exceed the page width; String.replace is case-sensitive, so upper-case
        // tags are left unstyled.
        if (!TextUtils.isEmpty(publicTestNoLoginDetailsEntity.getInfo())) {// webview详细内容
            String base = "<!DOCTYPE doctype html><html><head></head>";
            String dataStr = publicTestNoLoginDetailsEntity.getInfo();
            String dataStr2 = "</html>";
            dataStr = dataStr.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
            String newData = base + dataStr + dataStr2;
            binding.publicTestDetailsChildrenLayout.vWebProInt.loadDataWithBaseURL(null, newData, "text/html; charset=UTF-8", null, null);
            binding.publicTestDetailsChildrenLayout.vWebProInt.setNestedScrollingEnabled(false);

        }
        //评测报告
        if (publicTestNoLoginDetailsEntity.getTreasureList() != null && publicTestNoLoginDetailsEntity.getTreasureList().size() > 0) {
            binding.publicTestDetailsChildrenLayout.vAssReportLl.setVisibility(View.VISIBLE);
            binding.cdTvReport.setVisibility(View.VISIBLE);
            // The reports are shown as a two-column vertical staggered grid.
            binding.publicTestDetailsChildrenLayout.vAssReportRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            PublicTestTreasureAdapter publicTestTreasureAdapter = new PublicTestTreasureAdapter(this, mNavigator);
            binding.publicTestDetailsChildrenLayout.vAssReportRecyclerView.setAdapter(publicTestTreasureAdapter);
            // The dp_5 dimension is the total gap in pixels; GridSpacingItemDecoration halves it.
            int spanCount = getResources().getDimensionPixelSize(R.dimen.dp_5);
            binding.publicTestDetailsChildrenLayout.vAssReportRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount));
            //禁止滚动
            binding.publicTestDetailsChildrenLayout.vAssReportRecyclerView.setNestedScrollingEnabled(false);
            binding.publicTestDetailsChildrenLayout.vAssReportRecyclerView.setFocusable(false);
            publicTestTreasureAdapter.setTreasureBean(publicTestNoLoginDetailsEntity.getTreasureList());
        } else {
            binding.publicTestDetailsChildrenLayout.vAssReportLl.setVisibility(View.GONE);
            binding.cdTvReport.setVisibility(View.GONE);
        }
        //众测详情
        if (publicTestNoLoginDetailsEntity.getInfoList() != null && publicTestNoLoginDetailsEntity.getInfoList().size() > 0) {
            binding.publicTestDetailsChildrenLayout.vRelDiscountsLl.setVisibility(View.VISIBLE);
            binding.cdTvDetails.setVisibility(View.VISIBLE);
            binding.publicTestDetailsChildrenLayout.rvInfoImages.setLayoutManager(new LinearLayoutManager(this));
            HwInfoAdapter infoAdapter = new HwInfoAdapter(this, mNavigator, countryCode);
            binding.publicTestDetailsChildrenLayout.rvInfoImages.setAdapter(infoAdapter);

            //禁止滚动
            binding.publicTestDetailsChildrenLayout.rvInfoImages.setNestedScrollingEnabled(false);
            binding.publicTestDetailsChildrenLayout.rvInfoImages.setFocusable(false);
            infoAdapter.setData(publicTestNoLoginDetailsEntity.getInfoList());
        } else {
            binding.publicTestDetailsChildrenLayout.vRelDiscountsLl.setVisibility(View.GONE);
            binding.cdTvDetails.setVisibility(View.GONE);
        }

        //立即购买
        if (mPublicTestNoLoginDetailsEntity.getLinkList() != null && mPublicTestNoLoginDetailsEntity.getLinkList().size() > 0) {
            binding.vLayoutBuyNow.setVisibility(View.VISIBLE);
        } else {
            binding.vLayoutBuyNow.setVisibility(View.GONE);
        }

        // With a token, the bottom button is set when the logged-in response arrives; without one,
        // it is set now from the public button type.
        if (!TextUtils.isEmpty(mToken)) {
            mPublicTestPresent.getLoginPublicTestDetails(host, mToken, id_2);//登录权限
        } else {
            getButtonType(this.mPublicTestNoLoginDetailsEntity.getButtonType(), this.mPublicTestNoLoginDetailsEntity);
        }
        // Installs the scroll listener, replacing any previous one, now that the section
        // visibilities are known.
        setScroll();
        requestSuccess();//请求成功，关闭异常界面
    }

    /**
     * Updates the button state from the logged-in details and continues a pending click after login
     *
     * @param publicTestLoginDetailsEntity
     */
    @Override
    public void getLoginPublicTestDetails(PublicTestLoginDetailsEntity publicTestLoginDetailsEntity) {
        this.mPublicTestLoginDetailsEntity = publicTestLoginDetailsEntity;
        // The logged-in button type overwrites the public one, so onViewClicked and the
        // pending-click path below act on it.
        mPublicTestNoLoginDetailsEntity.setButtonType(publicTestLoginDetailsEntity.getButtonType());//设置按钮状态
        getButtonType(mPublicTestNoLoginDetailsEntity.getButtonType(), mPublicTestNoLoginDetailsEntity);

        /**
         * Click the button to determine whether the login operation is successful
         * */
        if (finishLogin) {
            SharedPreferencesImpl sharedPreferencesImpl = new SharedPreferencesImpl(
                this);

            mToken = sharedPreferencesImpl.getString("token", "");
            if (!mToken.isEmpty()) {
                /**
                 * After the button is clicked, the entry request is judged
                 * **/
                if (isClick) {
                    // Repeats onViewClicked's dispatch for the stored button type, minus the login
                    // fallback, since a token is known to exist here.
                    int type = mPublicTestNoLoginDetailsEntity.getButtonType();
                    if (type == 1) {
                        //点击立即申请
                        mPublicTestPresent.getPublicTestVerify(host, mToken, String.valueOf(mPublicTestNoLoginDetailsEntity.getId()));
                    } else if (type == 3) {//Check the evaluation list
                        isClick = false;
                        if (mPublicTestNoLoginDetailsEntity.getPlan() == 2) {//购买申请
                            ARouter.getInstance().build("/app/public/test/PublicTestUserListActivity")
                                .withLong("id", Long.parseLong(id_2))
                                .withInt("type", 3)
                                .navigation();
                        } else {//最终报告
                            ARouter.getInstance().build("/app/public/test/PublicTestUserListActivity")
                                .withLong("id", Long.parseLong(id_2))
                                .withInt("type", 2)
                                .navigation();
                        }

                    } else if (type == 4) {//submit report
                        //提交报告接口
                        SummitReport(Long.parseLong(id_2));
                    } else if (type == 5) {//社区好物列表
                        isClick = false;
                        new Navigator().treasure(this, mPublicTestLoginDetailsEntity.getTreasureId(),
                            "社区好物列表", null);
                    } else if (type == 6) {
                        getShopJump(mPublicTestNoLoginDetailsEntity.getLinkList());
                    }
                }
            }
        }

        requestSuccess();//请求成功，关闭异常界面
    }

    /**
     * Sets the text and background of the bottom button for the given button state
     *
     * @param type
     */
    private void getButtonType(int type, PublicTestNoLoginDetailsEntity publicTestNoLoginDetailsEntity) {
        Timber.tag("type").i("%s", type);

        // Types 1 to 7 each set a label and background; 2 and 7 use the grey background. Any other
        // type leaves the button as it was.
        switch (type) {
            case 1:
                setUIView(getString(R.string.fragment_me_new_text_309), R.drawable.ovel_yellow);//立即申请
                break;
            case 2:
                setUIView(getString(R.string.fragment_me_new_text_310), R.drawable.ovel_gray);
                break;
            case 3:
                setUIView(getString(R.string.fragment_me_new_text_311), R.drawable.ovel_yellow);
                break;
            case 4:

                setUIView(getString(R.string.fragment_me_new_text_312), R.drawable.ovel_yellow);
                break;
            case 5:

                setUIView(getString(R.string.fragment_me_new_text_313), R.drawable.ovel_yellow);
                break;
            // Type 6 moves the shop link onto the main button. An empty link list instead hides
            // cdTvReport and leaves the main button as previously set.
            case 6://Buy-now button is hidden, the shop link is shown on the main button
                binding.vLayoutBuyNow.setVisibility(View.GONE);
                //判断链接是否为空
                if (publicTestNoLoginDetailsEntity.getLinkList() != null) {
                    if (publicTestNoLoginDetailsEntity.getLinkList().size() > 0 && publicTestNoLoginDetailsEntity.getLinkList() != null) {
                        binding.cdTvReport.setVisibility(View.VISIBLE);
                        setUIView(getString(R.string.fragment_me_new_text_314), R.drawable.ovel_yellow);
                    } else {
                        binding.cdTvReport.setVisibility(View.GONE);
                    }
                } else {
                    binding.cdTvReport.setVisibility(View.GONE);
                }
                break;

            case 7:
                setUIView(getString(R.string.fragment_me_new_text_315), R.drawable.ovel_gray);
                break;
        }
    }

    /**
     * Also makes cdTvReport visible on every call, whatever the report list held.
     */
    private void setUIView(String content, int btnBack) {
        binding.cdTvReport.setVisibility(View.VISIBLE);
        binding.vLayoutApplyNow.setVisibility(View.VISIBLE);
        binding.vApplyNowTv.setText(content);
        binding.vLayoutApplyNow.setBackgroundResource(btnBack);
    }

    @Override
    public void getPublicTestMain(ArrayList<InfoCarouselBean> infoCarouselBeans) {

    }

    @Override
    public void getPublicTestRule(ExchangeRule publicTestRuleNewBeanBean) {

    }

    /**
     * Result of the apply verification: shows the prompt on failure, otherwise requests the test menu
     *
     * @param code
     * @param msg
     */
    @Override
    public void getPublicTestVerify(int code, String msg) {
        // The pending click ends whatever the outcome. Code 0 goes on to fetch the test menu; any
        // other code shows msg in the bottom popup.
        isClick = false;
        if (code != 0) {
            showPhotoSelectorPopWindow(msg);
        } else {

            reqTestinMenu();
        }
    }

    /**
     * Failed method
     */
    @Override
    public void fail(String msg) {
        // Shows the error text on the loading view and the message as a short toast.
        requestError();
        ToastUtils.showShort(getApplicationContext(), msg);
    }

    /**
     * Starts at 0 but is replaced in onCreate before setScroll can read it.
     */
    private int mScrollThreshold = 0;

    /**
     * The carousel
     */
    private void initBanner(int Duration, boolean isSetBanner) {
        binding.publicTestDetailsChildrenLayout.banner.setPlayDelay(Duration);//设置轮播时间
        //设置切换动画为时间
        binding.publicTestDetailsChildrenLayout.banner.setAnimationDurtion(500);
        //设置提示器，一般用于指示轮播图的位置（小圆点）
        if (isSetBanner) {
            binding.publicTestDetailsChildrenLayout.banner.setHintView(new ColorPointHintView(this, Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")));
            if (binding.publicTestDetailsChildrenLayout.banner.mViewPager != null) {
                binding.publicTestDetailsChildrenLayout.banner.mViewPager.setScrollble(true);
            }
        } else {
            binding.publicTestDetailsChildrenLayout.banner.setHintView(new ColorPointHintView(this, Color.parseColor("#FFDB38"), Color.parseColor("#9B9B9B")));
            if (binding.publicTestDetailsChildrenLayout.banner.mViewPager != null) {
                binding.publicTestDetailsChildrenLayout.banner.mViewPager.setScrollble(false);
                binding.publicTestDetailsChildrenLayout.banner.mViewPager.setCanLeft(true);
            }
        }
    }

    /**
     * Holds the banner image URLs. setData keeps the passed list reference, and getRealCount gives
     * the loop adapter the real page count.
     */
    private class MyPageAdapter extends LoopPagerAdapter {

        private List<String> list = new ArrayList<>();

        public MyPageAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        public void setData(List<String> data) {
            list = data;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, final int position) {


            // Each page is a new ImageView filling the container. Glide centre-crops the image and
            // shows the placeholder while loading and on error. Appending "" turns a null entry
            // into the text "null" instead of passing null.
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

            Glide.with(PublicTestDetailsActivity.this).load(list.get(position) + "")
                //设置中心点裁剪
                .centerCrop()
                //设置占位符
                .placeholder(R.drawable.morenicon)
                //设置失败后默认显示的图片
                .error(R.drawable.morenicon).into(view);

            view.setOnClickListener(v -> {
            });
            return view;
        }

        @Override
        public int getRealCount() {
            return list.size();
        }
    }

    /**
     * Gets the height of the status bar
     */
    public int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets windowInsets = ((WindowManager)
                getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getCurrentWindowMetrics().getWindowInsets();

            Insets insets = windowInsets.getInsetsIgnoringVisibility
                (WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout());
            return insets.top;
        }
        try {

            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            if (result == 0) {
                result = Utils.dip2px(this, 25);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * run executes on the Timer's thread and only posts a what = 1 message. The Handler then
     * decrements the counters and updates the TextViews on the thread that created the task.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {

            Message message = Message.obtain();
            message.what = 1;
            mTimeHandler.sendMessage(message);
        }

        /**
         * Created with no Looper argument, so it binds to the Looper of the thread that runs
         * startRun and constructs the task.
         */
        private final Handler mTimeHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {

                    computeTime();
                    binding.publicTestDetailsChildrenLayout.daysTv.setText(getTv(mDay));
                    binding.publicTestDetailsChildrenLayout.hoursTv.setText(getTv(mHour));
                    binding.publicTestDetailsChildrenLayout.minutesTv.setText(getTv(mMin));
                    binding.publicTestDetailsChildrenLayout.secondsTv.setText(getTv(mSecond));
                    // The leading parts that read "00" turn grey, and parts after them are
                    // darkened by the else branches. A part no branch touches keeps its previous
                    // colour. For example, with 00:00:05:30 days and hours turn grey, seconds turn
                    // dark, and minutes keep their colour.
                    if (binding.publicTestDetailsChildrenLayout.daysTv.getText().equals("00") &&
                        binding.publicTestDetailsChildrenLayout.hoursTv.getText().equals("00")
                        && binding.publicTestDetailsChildrenLayout.minutesTv.getText().equals("00") &&
                        binding.publicTestDetailsChildrenLayout.secondsTv.getText().equals("00")) {

                        binding.publicTestDetailsChildrenLayout.daysTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                        binding.publicTestDetailsChildrenLayout.hoursTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                        binding.publicTestDetailsChildrenLayout.minutesTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                        binding.publicTestDetailsChildrenLayout.secondsTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    }
                    if (binding.publicTestDetailsChildrenLayout.daysTv.getText().equals("00") &&
                        binding.publicTestDetailsChildrenLayout.hoursTv.getText().equals("00")
                        && binding.publicTestDetailsChildrenLayout.minutesTv.getText().equals("00")) {

                        binding.publicTestDetailsChildrenLayout.daysTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                        binding.publicTestDetailsChildrenLayout.hoursTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                        binding.publicTestDetailsChildrenLayout.minutesTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    } else {
                        binding.publicTestDetailsChildrenLayout.secondsTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                    }

                    if (binding.publicTestDetailsChildrenLayout.daysTv.getText().equals("00") &&
                        binding.publicTestDetailsChildrenLayout.hoursTv.getText().equals("00")) {
                        binding.publicTestDetailsChildrenLayout.daysTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                        binding.publicTestDetailsChildrenLayout.hoursTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    } else {
                        binding.publicTestDetailsChildrenLayout.minutesTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                        binding.publicTestDetailsChildrenLayout.secondsTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                    }

                    if (binding.publicTestDetailsChildrenLayout.daysTv.getText().equals("00")) {
                        binding.publicTestDetailsChildrenLayout.daysTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    } else {
                        binding.publicTestDetailsChildrenLayout.hoursTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                        binding.publicTestDetailsChildrenLayout.minutesTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                        binding.publicTestDetailsChildrenLayout.secondsTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                    }

                    // Cancels this task, leaving the Timer usable, once every part has reached
                    // zero.
                    if (mSecond == 0 &&
                        mDay == 0 && mHour == 0 && mMin == 0) {
                        MyTask.this.cancel();
                    }

                }
            }
        };
        /**
         * Pads to two digits, for example 7 becomes "07" and 12 stays "12"; the "00" comparisons
         * above depend on this padding.
         */
        private String getTv(long day){
            if (day >= 10) {
                return day + "";
            } else {
                return "0" + day;
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The layout listeners recompute the tab targets on each layout pass, so they follow
        // height changes such as the description finishing loading. The first three targets add a
        // quarter of the screen height; mTop4 subtracts an eighth.
        if (hasFocus) {
            binding.publicTestDetailsChildrenLayout.vEvaPerRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                mTop1 = binding.publicTestDetailsChildrenLayout.vEvaPerLl.getTop() + UIUtils.getScreenHeight(this) / 4);
            binding.publicTestDetailsChildrenLayout.vAssReportRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                mTop2 = binding.publicTestDetailsChildrenLayout.vAssReportLl.getTop() + UIUtils.getScreenHeight(this) / 4);
            binding.publicTestDetailsChildrenLayout.vWebProInt.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                mTop3 = binding.publicTestDetailsChildrenLayout.vWebProIntLl.getTop() + UIUtils.getScreenHeight(this) / 4);
            binding.publicTestDetailsChildrenLayout.rvInfoImages.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                mTop4 = binding.publicTestDetailsChildrenLayout.vRelDiscountsLl.getTop() - UIUtils.getScreenHeight(this) / 8);
        }
    }

    private void setScroll() {
        // Past the threshold, for example scrollY 800 against 756, the toolbar shrinks to 56 dp
        // with a white background and no padding. The visible spacer is painted white, and the tab
        // row shows when type is "2". Below the threshold, setToolbar restores the tall look.
        binding.sc.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            if (scrollY > mScrollThreshold) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    binding.toolbar.getLayoutParams();
                layoutParams.height = Utils.dip2px(this, 56);
                layoutParams.width = UIUtils.getScreenWidth(this);
                binding.toolbar.setLayoutParams(layoutParams);
                //这里将标题栏的样式设置成统一的颜色
                binding.toolbar.setBackgroundColor(Color.parseColor("#ffffff"));

                binding.toolbar.setPadding(0, 0, 0, 0);

                if (getStatusBarHeight() > 0) {

                    binding.vv.setVisibility(View.VISIBLE);
                    binding.vv.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    binding.lh.setVisibility(View.VISIBLE);
                    binding.lh.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                if (type.equals("2")) {
                    binding.cdLl.setVisibility(View.VISIBLE);
                }

            } else {
                setToolbar();

                if (type.equals("2")) {
                    binding.cdLl.setVisibility(View.INVISIBLE);
                }

            }

            // Which offsets decide the highlighted tab depends on which sections are GONE. With
            // reports hidden, below mTop2 highlights commodity, below mTop4 comment, and anything
            // further details. Landing exactly on the threshold hides the tab row for type "2" and
            // highlights nothing.
            if (binding.publicTestDetailsChildrenLayout.vAssReportLl.getVisibility() == View.GONE) {
                if (scrollY == mScrollThreshold) {
                    if (type.equals("2")) {
                        binding.cdLl.setVisibility(View.INVISIBLE);
                    }
                } else if (scrollY < mTop2) {
                    //cd_rb1
                    clearColor();
                    binding.cdTvCommodity.setTextColor(getResources().getColor(R.color.text_yellow));
                } else if (scrollY < mTop4) {
                    //cd_rb3
                    clearColor();
                    binding.cdTvComment.setTextColor(getResources().getColor(R.color.text_yellow));
                } else {
                    clearColor();
                    binding.cdTvDetails.setTextColor(getResources().getColor(R.color.text_yellow));
                }
            } else if (binding.publicTestDetailsChildrenLayout.vRelDiscountsLl.getVisibility() == View.GONE) {
                if (scrollY == mScrollThreshold) {
                    if (type.equals("2")) {
                        binding.cdLl.setVisibility(View.INVISIBLE);
                    }
                } else if (scrollY < mTop2) {
                    //cd_rb1
                    clearColor();
                    binding.cdTvCommodity.setTextColor(getResources().getColor(R.color.text_yellow));
                } else if (scrollY < mTop3) {
                    //cd_rb2
                    clearColor();
                    binding.cdTvReport.setTextColor(getResources().getColor(R.color.text_yellow));
                } else {
                    clearColor();
                    binding.cdTvComment.setTextColor(getResources().getColor(R.color.text_yellow));
                }
            } else if (binding.publicTestDetailsChildrenLayout.vRelDiscountsLl.getVisibility() == View.GONE &&
                binding.publicTestDetailsChildrenLayout.vAssReportLl.getVisibility() == View.GONE) {
                if (scrollY == mScrollThreshold) {
                    if (type.equals("2")) {
                        binding.cdLl.setVisibility(View.INVISIBLE);
                    }
                } else if (scrollY < mTop2) {
                    //cd_rb1
                    clearColor();
                    binding.cdTvCommodity.setTextColor(getResources().getColor(R.color.text_yellow));
                } else {
                    //cd_rb2
                    clearColor();
                    binding.cdTvComment.setTextColor(getResources().getColor(R.color.text_yellow));
                }
            } else {
                if (scrollY == mScrollThreshold) {
                    if (type.equals("2")) {
                        binding.cdLl.setVisibility(View.INVISIBLE);
                    }
                } else if (scrollY < mTop2) {
                    //cd_rb1
                    clearColor();
                    binding.cdTvCommodity.setTextColor(getResources().getColor(R.color.text_yellow));
                } else if (scrollY < mTop3) {
                    //cd_rb2
                    clearColor();
                    binding.cdTvReport.setTextColor(getResources().getColor(R.color.text_yellow));
                } else if (scrollY < mTop4) {
                    //cd_rb3
                    clearColor();
                    binding.cdTvComment.setTextColor(getResources().getColor(R.color.text_yellow));

                } else {
                    clearColor();
                    binding.cdTvDetails.setTextColor(getResources().getColor(R.color.text_yellow));

                }
            }

            // At the very bottom, where scrollY equals content height minus viewport height, the
            // report tab is hidden; anywhere else it is shown. This runs last, so on each scroll
            // event it overrides the visibility set from the response.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                binding.cdTvReport.setVisibility(View.GONE);
            } else {
                binding.cdTvReport.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Resets the toolbar to its initial, unscrolled layout
     */
    private void setToolbar() {
        // The tall layout uses 91 dp with the background image and 25 dp top padding, so the
        // toolbar sits under the status bar. Both spacers are hidden.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
            binding.toolbar.getLayoutParams();
        layoutParams.height = Utils.dip2px(this, 91);
        layoutParams.width = UIUtils.getScreenWidth(this);
        binding.toolbar.setLayoutParams(layoutParams);
        binding.toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_bar_img));
        setToolbarTitle("");
        binding.toolbar.setPadding(0, Utils.dip2px(this, 25), 0, 0);
        binding.vv.setVisibility(View.GONE);
        binding.lh.setVisibility(View.GONE);
    }

    /**
     * Looks for saved rich-editor drafts whose testinId equals this id. Each match opens
     * ArticleTreasure with the draft and its index, so several matches navigate several times.
     * With no draft JSON, an empty list or no match, it opens a new report with
     * ArticleTreasurePublicTest.
     */
    public void SummitReport(Long id) {
        isClick = false;
        SharedPreferences sp = getSharedPreferences("rich_editor", MODE_PRIVATE);
        String strJson = sp.getString("key_draft_json", "");
        if (!TextUtils.isEmpty(strJson)) {
            boolean isBool = false;
            // The TypeToken keeps the List element type, which erasure would otherwise lose, so
            // Gson builds DraftEditorBlockParent objects.
            List<DraftEditorBlockParent> draftEditorBlockParents = new Gson().fromJson(strJson, new TypeToken<List<DraftEditorBlockParent>>() {
            }.getType());
            if (draftEditorBlockParents.size() > 0) {
                for (int i = 0; i < draftEditorBlockParents.size(); i++) {
                    if (draftEditorBlockParents.get(i).getTestinId().equals(id)) {
                        isBool = true;
                        mNavigator.ArticleTreasure(this, draftEditorBlockParents.get(i), i);
                    }
                }
                if (!isBool) {
                    mNavigator.ArticleTreasurePublicTest(this, id);
                }
            } else {
                mNavigator.ArticleTreasurePublicTest(this, id);
            }
        } else {
            mNavigator.ArticleTreasurePublicTest(this, id);
        }
    }

    /**
     * Gives every item half the gap on each side and pads the RecyclerView by the same half. For
     * example, with 10 px, two neighbours sit 5 + 5 = 10 px apart and an edge item gets 5 padding
     * + 5 offset = 10 px.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int halfSpace;

        public GridSpacingItemDecoration(int space) {
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            // The padding is set only when it differs, so this runs on the first item rather than
            // on every layout. Clip-to-padding off lets items scroll through the padded edge.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }

            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }

    /**
     * Ends the pending click. One link is routed by substrings of its URL; several links open a
     * bottom sheet listing them. An empty or null list does nothing.
     */
    private void getShopJump(List<PublicTestNoLoginDetailsEntity.LinkListBean> linkList) {
        isClick = false;
        if (linkList != null && linkList.size() > 0) {
            if (linkList.size() == 1) {
                String shopUrl = linkList.get(0).getUrl();
                // Any URL containing "deal" enters this branch. A "dealid" query parameter wins,
                // and "deal/topic" decides between infoBaicai and info. Otherwise the text after
                // "deal/" is used as the id, and failing both it is treated as a web URL.
                if (shopUrl.contains("deal")) {
                    if (shopUrl.contains("dealid")) {
                        int id = getId(shopUrl);
                        if (shopUrl.contains("deal/topic")) {
                            mNavigator.infoBaicai(this, id,
                                "众测详情", 0, null);
                        } else {
                            mNavigator.info(this, id,
                                "众测详情", 0, null);
                        }
                    } else if (shopUrl.contains("deal/")) {
                        //Gets the following string
                        String dealid = shopUrl.substring(shopUrl.indexOf("deal/") + 5);
                        mNavigator.info(this, dealid,
                            "众测详情", 0, null);
                    } else {

                        boolean isWebUrl = MyInfoFragment.checkUrl(shopUrl);
                        if (isWebUrl) {
                            if (shopUrl.contains("http://www.") || shopUrl.contains("https://www.")) {
                                mNavigator.externalWebView(this, shopUrl);
                            } else {
                                if (shopUrl.contains("www.")) {
                                    mNavigator.externalWebView(this, "https://" + shopUrl);
                                } else if (shopUrl.contains("https://") || shopUrl.contains("http://")) {
                                    mNavigator.externalWebView(this, shopUrl);
                                } else {
                                    mNavigator.externalWebView(this, "https://www." + shopUrl);
                                }
                            }

                        } else {
                            Toast.makeText(this, getString(R.string.fragment_me_new_text_320), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    //外部链接
                    boolean isWebUrl = MyInfoFragment.checkUrl(shopUrl);
                    if (isWebUrl) {
                        if (shopUrl.contains("http://www.") || shopUrl.contains("https://www.")) {
                            mNavigator.externalWebView(this, shopUrl);
                        } else {
                            if (shopUrl.contains("www.")) {
                                mNavigator.externalWebView(this, "https://" + shopUrl);
                            } else if (shopUrl.contains("https://") || shopUrl.contains("http://")) {
                                mNavigator.externalWebView(this, shopUrl);
                            } else {
                                mNavigator.externalWebView(this, "https://www." + shopUrl);
                            }
                        }

                    } else {
                        Toast.makeText(this, getString(R.string.fragment_me_new_text_320), Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                // Several links: let the user pick one from a bottom dialog
                DialogPublicTestAdapter dialogPublicTestAdapter = new DialogPublicTestAdapter(mNavigator, R.layout.dialog_shop_layout_item, linkList);
                // Bottom-aligned dialog at full width and content height. Tapping vRlView,
                // touching outside or pressing back closes it; the adapter receives the Navigator
                // to handle a chosen link.
                Dialog steamTypeDialog = new Dialog(this, R.style.BottomDialog);
                View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_shop_layout, null);
                RecyclerView vShopUrlRecycleView = dialog.findViewById(R.id.vShopUrlRecycleView);
                vShopUrlRecycleView.setLayoutManager(new LinearLayoutManager(this));
                vShopUrlRecycleView.setAdapter(dialogPublicTestAdapter);
                steamTypeDialog.setContentView(dialog);
                Window window = steamTypeDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setAttributes(layoutParams);
                }

                RelativeLayout relativeLayout = dialog.findViewById(R.id.vRlView);
                relativeLayout.setOnClickListener(view -> {
                    steamTypeDialog.dismiss();
                });

                //底部弹出
                steamTypeDialog.setCanceledOnTouchOutside(true);
                steamTypeDialog.setCancelable(true);
                steamTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
                //设置弹出动画
                steamTypeDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

                steamTypeDialog.show();
            }
        }
    }


    /**
     * Integer.parseInt throws NumberFormatException unless the dealid query value is a decimal
     * that fits in an int.
     */
    private int getId(String webUrl) {
        int touristid = 0;
        String id = UrlUtils.getQueryParameter(webUrl, "dealid");
        touristid = Integer.parseInt(id);
        return touristid;
    }

    /**
     * Public details request with host, country code and id; it also runs again on refresh events.
     */
    private void reqDetails(){
        mPublicTestPresent.getNoLoginPublicTestDetails(host, countryCode, id_2);
    }

    @Override
    public void onDestroy() {
        // The task and Timer are cancelled so no tick updates views after destruction. The bus
        // registration from onCreate is undone, and the tagged menu request is cancelled.
        super.onDestroy();
        //Stop timer
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimer.cancel();
        BusProvider.unregister(this);
        OkGo.getInstance().cancelTag(CANCEL_TAG);
    }

    @Subscribe
    public void onPublicTestRefreshEvent(PublicTestRefreshEvent event) {
        // Reloads the public details, which refills the page and restarts the countdown through
        // startRun.
        reqDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From here on, logged-in responses may continue a pending click. The token is reread on
        // each resume, so returning from login requests the logged-in details.
        finishLogin = true;

        SharedPreferencesImpl sharedPreferencesImpl = new SharedPreferencesImpl(
            this);

        mToken = sharedPreferencesImpl.getString("token", "");

        if (!TextUtils.isEmpty(mToken)) {
            mPublicTestPresent.getLoginPublicTestDetails(host, mToken, id_2);
        }

    }

    /**
     * Shared by reqTestinMenu and onDestroy so the destroy step can cancel that request.
     */
    private static final String CANCEL_TAG = "public_test_token_myTestinMenuUrl_id";

    /**
     * Sends nothing without a token. host is prepended with no separator added, and the token goes
     * in the Authorization header; request code 111 marks the response.
     */
    private void reqTestinMenu() {
        if (!TextUtils.isEmpty(mToken)) {
            OkGo.<String>get(host + "api/token/myTestinMenuURL/" + id_2)
                .tag(CANCEL_TAG)
                .headers("Authorization", mToken).execute(new Result(111));
        }
    }

    /**
     * Only request code 111 is handled. A body with code 0 and data opens the request page with
     * the menu URL plus coin, level, title and image from the public details. Other codes are
     * ignored, and unparseable JSON is printed.
     */
    private class Result extends StringCallback {
        private final int requestCode;

        public Result(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            try {
                JSONObject jsonObject = new JSONObject(body);
                if (requestCode == 111) {
                    if (jsonObject.has("code") && jsonObject.optInt("code") == 0 && jsonObject.has("data")) {
                        String data = jsonObject.optString("data");

                        DynamicMenuItemBean dynamicMenuItemBean =
                            new Gson().fromJson(data, DynamicMenuItemBean.class);

                        ARouter.getInstance().build("/app/public/test/req/quest/PublicTestReqQuestActivity")
                            .withString("url", dynamicMenuItemBean.url)
                            .withString("coin", "" + mPublicTestNoLoginDetailsEntity.getCoin())
                            .withString("level", "" + mPublicTestNoLoginDetailsEntity.getLevel())
                            .withString("title", mPublicTestNoLoginDetailsEntity.getTitle())
                            .withString("img", mPublicTestNoLoginDetailsEntity.getImg())
                            .navigation();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
        }
    }
}
