/*
 * Shows one exchangeable shop item by id: initView reads the item id, the user's coin and level,
 * and a tag from the launching intent, then asks ExchangeShopPresenter for the item detail and the
 * exchange rule. The presenter answers through the ExchangeShopUi callbacks, which fill the price,
 * name, stock and level text, load the intro and rule HTML into two WebViews, and feed image URLs
 * to a looping banner. The loading view is hidden once both answers have arrived or any request
 * fails. Tapping the buy button checks coin and level locally and then asks the server to confirm;
 * success opens ExchangeInfoExitActivity with the item, and failure opens a bottom popup.
 * Scrolling past the banner collapses the toolbar to a white bar.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityExchangeshopDetialBinding;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.RollPagerView;
import com.torrolix.weidou.view.hintview.ColorPointHintView;
import com.torrolix.weidou.view.hintview.LoopPagerAdapter;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements ExchangeShopUi so the presenter created in initView can call back into it, and
 * handles the buy button click itself.
 */
public class ExchangeShopDetailActivity extends BaseActivity implements ExchangeShopUi ,View.OnClickListener {

    private WebView tvRuleinfor;
    private View vv;
    private View lh;
    private RollPagerView banner;
    private ScrollView mScrollView;
    private TextView tvPrice;
    private TextView tvName;
    private TextView tvSYcout;
    private TextView tvMarkName;

    /**
     * Item id from the intent extras, 0 when absent; sent with both the detail request and the
     * eligibility request.
     */
    private int shopId;

    private String token;
    private String host;
    /**
     * User's coin balance and level as passed by the caller; compared against the item's price and
     * level limit before any server check.
     */
    private int coin;
    private int level;
    /**
     * Counts successful detail and rule responses; requestSuccess hides the loader only when it
     * equals 2.
     */
    private int flags = 0;
    /**
     * Passed through unchanged to ExchangeInfoExitActivity.
     */
    private int mTag = 0;
    /**
     * Null until the detail response arrives; onClick ignores the buy button while it is null.
     */
    private ConvertibleShopListEntity ShopEntity;
    private MyPageAdapter pageAdaper;
    private ActivityExchangeshopDetialBinding binding;

    @Inject
    Navigator mNavigator;


    private ExchangeShopPresenter mExchangeShopPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExchangeshopDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initView();
        // Must come after initView, which assigns vv and lh that setToolbar hides.
        setToolbar();
    }
    /**
     * Expanded toolbar state: 91dp tall with a 30dp top padding over the bar image, an empty
     * title, and vv and lh hidden. The scroll listener calls this again to restore the state when
     * the page scrolls back above its threshold.
     */
    private void setToolbar(){
        LinearLayout.LayoutParams creditsLayoutParams = (LinearLayout.LayoutParams) binding.toolbar.getLayoutParams();
        creditsLayoutParams.height = Utils.dip2px(this, 91);
        creditsLayoutParams.width = UIUtils.getScreenWidth(this);
        binding.toolbar.setLayoutParams(creditsLayoutParams);
        binding.toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_bar_img));
        setToolbarTitle("");
        binding.toolbar.setPadding(0,Utils.dip2px(this, 30),0,0);
        vv.setVisibility(View.GONE);
        lh.setVisibility(View.GONE);
    }
    private void initView() {
        // Missing extras leave id, coin, level and tag at 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getInt("id", 0);
            coin = bundle.getInt("coin", 0);
            level = bundle.getInt("level", 0);
            mTag = bundle.getInt("tag", 0);
        }
        // Replaces any injected navigator with a new one; the WebView clients and the popup
        // actions use this field.
        mNavigator = new Navigator();
        // An absent host or token key yields an empty string, which is passed to the presenter as
        // is.
        SharedPreferences share = getSharedPreferences("save", Context.MODE_PRIVATE);
        host = share.getString("host", "");
        token = new SharedPreferencesImpl(this).getString("token","");
        mExchangeShopPresenter = new ExchangeShopPresenter(this);
        // The views read through these fields are the bound ones.
        tvRuleinfor = binding.tvRuleinfor;
        vv = binding.vv;
        lh = binding.lh;
        banner = binding.banner;
        // Looked up by id rather than taken from the binding; setScroll below relies on it being
        // non-null.
        mScrollView = findViewById(R.id.scrollView);
        tvPrice = binding.tvPrice;
        tvName = binding.tvName;
        tvSYcout = binding.tvSYcout;
        tvMarkName = binding.tvMarkName;

        // Description WebView: JavaScript on, and a wide viewport with overview mode so wide
        // content fits the screen width. Text zoom is fixed at 100 percent so the system font
        // scale does not enlarge the HTML.
        WebSettings settings = binding.tvDes.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);//关键点
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        binding.tvDes.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                mNavigator.externalWebView(ExchangeShopDetailActivity.this, url);
                return true;
            }
        });
        // Rule WebView uses the same settings without the text zoom, plus the SINGLE_COLUMN layout
        // algorithm.
        WebSettings settings2 = binding.tvRuleinfor.getSettings();
        settings2.setJavaScriptEnabled(true);
        settings2.setDefaultTextEncodingName("UTF-8");
        settings2.setAllowFileAccess(true);
        settings2.setUseWideViewPort(true);//关键点
        settings2.setLoadWithOverviewMode(true);
        settings2.setJavaScriptCanOpenWindowsAutomatically(true);
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.tvRuleinfor.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                mNavigator.externalWebView(ExchangeShopDetailActivity.this, url);
                return true;
            }
        });
        // The banner is made square, with both sides set to the screen width; the params object is
        // edited in place.
        pageAdaper = new MyPageAdapter(binding.banner);
        binding.banner.setAdapter(pageAdaper);
        ViewGroup.LayoutParams params = binding.banner.getLayoutParams();
        params.width = UIUtils.getScreenWidth(this);
        params.height = UIUtils.getScreenWidth(this);
        // Needs mScrollView, which is assigned above.
        setScroll();
        // With a positive status bar height, vv is sized to it; otherwise a notch check chosen by
        // Build.MANUFACTURER decides whether lh is shown instead.
        if (getStatusBarHeight() > 0) {
            ViewGroup.LayoutParams params1 = binding.vv.getLayoutParams();
            params1.width = UIUtils.getScreenWidth();
            params1.height = getStatusBarHeight();
        } else {
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                if (Utils.hasNotchInXiaoMi(this)) {
                    binding.lh.setVisibility(View.VISIBLE);
                }
            } else if (android.os.Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                if (Utils.hasNotchInHuawei(this)) {
                    binding.lh.setVisibility(View.VISIBLE);
                }
            } else {
                // This notch check is wrapped so that an exception from it does not stop the check
                // after it from running.
                try {
                    boolean hasNotchInScreen = Utils.hasNotchInOppo(this);
                    if (hasNotchInScreen) {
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

        binding.ivBuy.setOnClickListener(this);
        // The two requests run independently; whichever answers second brings flags to 2.
        getConvertibleShopList();
        getExchangeRule();
        initData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBuy:
                if (mEventLogger != null){
                    mEventLogger.logFirebase("click_go_exchange",new Bundle());
                }
                if (ShopEntity == null) {
                    break;
                }
                // Both limits must be met before the server is asked, and equality passes.
                // Example: coin 100 against price 100 with level 3 against limit 3 goes on to
                // getAbleExchange.
                if (coin >= ShopEntity.getCoin() && level >= ShopEntity.getLimitLevel()) {
                    getAbleExchange();
                } else {
                    String reason = "";
                    // Level is checked first, so coin 50 against price 100 with level 1 against
                    // limit 3 shows only the level reason.
                    if (level < ShopEntity.getLimitLevel()) {
                        reason = getString(R.string.fragment_me_new_text_139);
                    } else if (coin < ShopEntity.getCoin()) {
                        reason = getString(R.string.fragment_me_new_text_140);
                    }
                    // Type 1 keeps the ll_fenxiang row visible.
                    showPhotoSelectorPopwindow(reason, 1);
                }
                break;
        }
    }
    /**
     * 商城商品列表
     */
    private void getConvertibleShopList() {
        mExchangeShopPresenter.getConvertibleShopList(host, shopId);
    }

    /**
     * 获取兑换规则
     */
    private void getExchangeRule() {
        mExchangeShopPresenter.getExchangeRule(host, 1);
    }

    /**
     * 兑换礼品校验接口
     */
    private void getAbleExchange() {
        // Server-side eligibility check; its answer arrives in getAbleExchange(boolean, String).
        mExchangeShopPresenter.getAbleExchange(host,shopId,token);
    }

    @Override
    public void getConvertibleShopList(List<ConvertibleShopListEntity> shopist) {

    }

    @Override
    public void getConvertibleShopListPicture(ArrayList<InfoCarouselBean> bean) {

    }

    @Override
    public void getExchangeRule(ExchangeRule rule) {
        // Counts toward the two-response loader check before anything is loaded.
        flags++;
        requestSuccess();
        // Null or empty info leaves the rule WebView blank.
        if (!TextUtils.isEmpty(rule.getInfo())) {
            // The rule markup is placed after a fixed head inside an html element and loaded with
            // no base URL or history URL.
            String content = "<!DOCTYPE doctype html><html><head><meta charset=\"utf-8\">"
                    + "<meta content=\"width=device-width\"name=\"viewport\"></meta>"
                    + "</meta>"
                    + "</head>" + rule.getInfo() + "</html>";
            Timber.tag("html").i(content);
            tvRuleinfor.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", null, null);
        }
    }

    @Override
    public void getConvertibleShopDetail(ConvertibleShopListEntity dataType) {
        flags++;
        requestSuccess();
        // Kept for onClick and for the extra passed to the exit screen.
        ShopEntity = dataType;
        binding.tvPrice.setText(ShopEntity.getCoin() + "");
        binding.tvName.setText(ShopEntity.getTitle());
        binding.tvSYcout.setText(getString(R.string.fragment_me_new_text_141) + ShopEntity.getCount() + getString(R.string.fragment_me_new_text_142));
        // A -1 on either level bound means no level range, so only the limit count is shown.
        if (ShopEntity.getLimitLevelMin() == -1 || ShopEntity.getLimitLevelMax() == -1) {
            binding.tvMarkName.setText(getString(R.string.fragment_me_new_text_143) + ShopEntity.getLimitCount() + getString(R.string.fragment_me_new_text_142));
        } else if (ShopEntity.getLimitLevelMin() == ShopEntity.getLimitLevelMax()) {
            binding.tvMarkName.setText(getString(R.string.fragment_me_new_text_144) + ShopEntity.getLimitLevelMin() + getString(R.string.fragment_me_new_text_145) + ShopEntity.getLimitCount() + getString(R.string.fragment_me_new_text_142));
        } else {
            binding.tvMarkName.setText(getString(R.string.fragment_me_new_text_146) + ShopEntity.getLimitLevelMin() + " ~ lv" + ShopEntity.getLimitLevelMax() + getString(R.string.fragment_me_new_text_145) + ShopEntity.getLimitCount() + getString(R.string.fragment_me_new_text_142));
        }
        if (!TextUtils.isEmpty(dataType.getIntro())) {
            // The inline style shrinks images to the page width and centres table cells at a 44px
            // height.
            String content = "<!DOCTYPE doctype html><html>"
                    + "<head><meta charset=\"utf-8\">"
                    + "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\">"
                    + "<meta content=\"width=device-width, initial-scale=1\" name=\"viewport\">"
                    + "<style>img {max-width: 100%;height:auto} table tr>td{text-align: center;height: 44px;word-break: break-all;}</style></meta>"
                    + "</meta>"
                    + "</meta>"
                    + "</head>"
                    + dataType.getIntro()
                    + "</html>";
            Timber.tag("html").i(content);
            binding.tvDes.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", null, null);
        }
        // One image gets a one-hour play delay (3,600,000 ms) and transparent hint dots; two or
        // more images rotate every 4,000 ms with white dots.
        if (dataType.getImgList().size() > 0) {
            List<String> imgs = new ArrayList<>();
            for (ConvertibleShopListEntity.ImgListBean bean : dataType.getImgList()) {
                imgs.add(bean.getImg());
            }
            if (imgs.size() > 0) {
                if (imgs.size() == 1) {
                    initBanner(3600000,true);
                } else {
                    initBanner(4000,false);
                }
                // setData already notifies the adapter, so the next line notifies a second time.
                pageAdaper.setData(imgs);
                pageAdaper.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void getAbleExchange(boolean isSuccess,String msg) {
        if (isSuccess){
            if (mEventLogger != null){
                mEventLogger.logFirebase("exchange_success",new Bundle());
            }
            Intent intent = new Intent(getApplicationContext(), ExchangeInfoExitActivity.class);
            Bundle bundle = new Bundle();
            // The item entity is handed over as a Serializable extra, together with the tag as
            // received.
            bundle.putSerializable("itemList", ShopEntity);
            bundle.putInt("tag", mTag);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            // Type 2 hides the ll_fenxiang row; the message from the presenter is shown as the
            // reason.
            showPhotoSelectorPopwindow(msg,2);
        }
    }

    @Override
    public void fail(String msg) {
        // Any failure hides the loader at once, whatever the response count, and shows the message
        // as a toast.
        requestError();
        Utils.showToast(ExchangeShopDetailActivity.this,msg);
    }

    private void requestSuccess() {
        // Only an exact count of two hides the loader and shows ivcoin; later calls do not change
        // them.
        if (flags == 2){
            binding.loading.setVisibility(View.GONE);
            binding.ivcoin.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private void requestError() {
        binding.loading.setVisibility(View.GONE);
        binding.ivcoin.setVisibility(View.VISIBLE);
    }

    public void initData() {

    }

    /**
     * The boolean parameter shadows the flags field, and true selects the single-image setup.
     * Every call sets a 500 ms animation duration and the given play delay.
     */
    private void initBanner(int time,boolean flags) {
        banner.setPlayDelay(time);
        banner.setAnimationDurtion(500);
        if (flags){
            banner.setHintView(new ColorPointHintView(this, Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")));
            // mViewPager is checked for null before its scroll flags are set.
            if (banner.mViewPager != null) {
                banner.mViewPager.setScrollble(true);
            }
        }else {
            banner.setHintView(new ColorPointHintView(this,Color.parseColor("#ffffff"),Color.parseColor("#ffffff")));
            if (banner.mViewPager != null) {
                banner.mViewPager.setScrollble(false);
                banner.mViewPager.setCanLeft(true);
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Looping banner adapter over image URL strings; getRealCount reports the list size as the
     * number of real pages.
     */
    private class MyPageAdapter extends LoopPagerAdapter {
        private List<String> list = new ArrayList<>();

        public MyPageAdapter(RollPagerView rollPagerView) {
            super(rollPagerView);
        }

        public void setData(List<String> data) {
            // Keeps the caller's list itself rather than a copy.
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is a new full-size ImageView; Glide loads the URL into it and shows
            // morenicon until the image arrives.
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ExchangeShopDetailActivity.this).load("" + list.get(position)).placeholder(R.drawable.morenicon).into(view);
            return view;
        }

        @Override
        public int getRealCount() {
            return list.size();
        }
    }

    private void setScroll() {
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int scrollY, int i2, int i3) {
                // The threshold is 13/15 of the screen width minus 60dp, in integer pixels.
                // Example: a width of 1080 gives 14040 / 15 = 936; if 60dp is 180px, the toolbar
                // collapses once scrollY passes 756.
                if (scrollY > UIUtils.getScreenWidth() * 13 / 15 - Utils.dip2px(ExchangeShopDetailActivity.this, 60)) {
                    // Collapsed state: 56dp tall, white background, no top padding.
                    LinearLayout.LayoutParams creditsLayoutParams1 = (LinearLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    creditsLayoutParams1.height = Utils.dip2px(ExchangeShopDetailActivity.this, 56);
                    creditsLayoutParams1.width = UIUtils.getScreenWidth(ExchangeShopDetailActivity.this);
                    binding.toolbar.setLayoutParams(creditsLayoutParams1);
                    binding.toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                    binding.toolbar.setPadding(0, Utils.dip2px(ExchangeShopDetailActivity.this, 0), 0, 0);
                    // The white strip above the toolbar is vv when a status bar height is known,
                    // else lh.
                    if (getStatusBarHeight() > 0) {
                        vv.setVisibility(View.VISIBLE);
                        vv.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        lh.setVisibility(View.VISIBLE);
                        lh.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    // Restores the expanded toolbar; this runs on every scroll event below the
                    // threshold.
                    setToolbar();
                }
            }
        });
    }

    /**
     * Reads the platform status_bar_height dimension, and a missing resource or a 0 value falls
     * back to 25dp. Any exception leaves result at 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            if (result == 0) {
                result = Utils.dip2px(ExchangeShopDetailActivity.this, 25);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter requests are cancelled through cancelTag once the activity is torn down.
        mExchangeShopPresenter.cancelTag();
    }

    /**
     * Bottom popup showing the given reason; type 2 hides the ll_fenxiang row, and any other type
     * keeps it.
     */
    public void showPhotoSelectorPopwindow(String info,int type) {
        View popupWindow = LayoutInflater.from(this)
                .inflate(R.layout.activity_exchange_bottom_dialog,null );
        final PopupWindow popupWindows = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window alpha is set to 1 both on show and on dismiss, so the page stays undimmed.
        backgroundAlpha((float) 1);
        // A background drawable together with focus lets touches outside the popup and the back
        // key dismiss it.
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.setFocusable(true);
        popupWindows.showAtLocation(binding.actionLayout, Gravity.BOTTOM, 0, 0);
        popupWindows.setOnDismissListener(() -> backgroundAlpha((float) 1));
        TextView tvReason = popupWindow.findViewById(R.id.tv_reason);
        tvReason.setText(info);
        LinearLayout fenxiang = popupWindow.findViewById(R.id.ll_fenxiang);
        if (type == 2){
            fenxiang.setVisibility(View.GONE);
        }
        // Each of the three action rows opens its screen through mNavigator and then dismisses the
        // popup; vView and tv_clear only dismiss.
        popupWindow.findViewById(R.id.ll_baoliao).setOnClickListener(view -> {
            mNavigator.baoliao(ExchangeShopDetailActivity.this);
            popupWindows.dismiss();
        });
        popupWindow.findViewById(R.id.ll_haowu).setOnClickListener(view -> {
            mNavigator.postTreasure(ExchangeShopDetailActivity.this, null, "failed to exchange");
            popupWindows.dismiss();
        });
        popupWindow.findViewById(R.id.ll_haowen).setOnClickListener(view -> {
            mNavigator.haowen(ExchangeShopDetailActivity.this, "failed to exchange");
            popupWindows.dismiss();
        });
        popupWindow.findViewById(R.id.vView).setOnClickListener(view -> popupWindows.dismiss());
        popupWindow.findViewById(R.id.tv_clear).setOnClickListener(view -> popupWindows.dismiss());
    }

    /**
     * Applies the alpha to the whole activity window by rewriting its attributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }
}
