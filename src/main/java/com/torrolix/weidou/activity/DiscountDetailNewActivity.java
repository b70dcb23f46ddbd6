/*
 * Shows the detail screen for one deal. The deal id comes from a VIEW deep link or an intent
 * extra, and once the Firebase app instance id is known the detail JSON is fetched with OkGo and
 * parsed by Result into mInfoDetailBean, which then fills every section of the page. The detail
 * reply starts two more requests: brand info, which sets the brand-subscription and deal-favourite
 * flags and hides the loading list, and a you-may-like list. The subscribe and favourite buttons
 * flip post_favorite or post_favorite_shoucang first, restyle the button, then send a Retrofit
 * call and roll flag and style back when the call fails or the JSON result is not true.
 * Media-store observers chosen by OSUtils checks in onCreate, and released the same way in
 * onDestroy, log a screenshot event once the detail has loaded, and links opened from this class
 * go through logEventClickLink and jumpUriToBrowser.
 */
package com.torrolix.weidou.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torrolix.weidou.adapter.ClassCateListAdapter;
import com.torrolix.weidou.adapter.DialogInfoAdapter;
import com.torrolix.weidou.adapter.InfoDetialDisCountAdapter;
import com.torrolix.weidou.adapter.InfoRecoRVAdapter;
import com.torrolix.weidou.adapter.LinkAdapter;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.customwidget.BoldTextView;
import com.torrolix.weidou.customwidget.NoScrollWebView;
import com.torrolix.weidou.customwidget.OSUtils;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.BrandBean;
import com.torrolix.weidou.entity.InfoDetailBean;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.entity.TypeBean;
import com.torrolix.weidou.event.BrandSubscribeEvent;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.CollectionUtils;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.FrescoUtils;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.UrlUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 折扣详情 Activity
 */
public class DiscountDetailNewActivity extends BaseActivity {

    private final String TAG = "DiscountDetailNewActivity";
    private ImageView postImage;
    private TextView vTextDetailsTitle;
    private TextView vTextTitleTips2;
    private TextView vTextTitleTips3;
    private TextView vTitleTipsContentTv;
    private ViewGroup vLayoutDetailsLocation;
    private TextView vTextDetailsLocation;
    private ViewGroup vLayoutDetailsLink;
    private RecyclerView vListLink;
    private ViewGroup vLayoutDetailsDelivery;
    private TextView vTextDetailsDelivery;
    private ViewGroup vLayoutDetailsEndDate;
    private TextView vTextDetailsEndDate;
    private ViewGroup vLayoutDetailsTips;
    private RecyclerView vRvListTips;
    private NoScrollWebView mDetailsDescriptionTextView;
    private ImageButton favourite;
    private ImageButton share;

    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Screen label sent to the Analytics tracker, to Firebase setCurrentScreen, to setScreen and
     * as the screen field of the store-click event, so changing it changes how all of those
     * reports group this page.
     */
    private String screen_name = "Detail~Discount";
    private String author_id;
    /**
     * Deal id used in the detail URL and again by the retry tap in failureView; from a deep link
     * it is the p query parameter or the digits of the path, otherwise the id extra.
     */
    private String post_id;
    /**
     * Firebase app instance id kept for the retry in failureView; it stays null when the id lookup
     * fails, and the detail URL then carries the text null in its ui parameter.
     */
    private String mUi;
    /**
     * Brand subscription state. Click handlers flip it before requestFavorite runs, so inside
     * requestFavorite and parseFavorite true means a subscribe request is in flight; any failure
     * flips it back.
     */
    private boolean post_favorite;
    /**
     * Deal favourite state with the same flip-first, roll-back-on-failure rule, driven by
     * OnChangeFavouriteShouCang, requestFavoriteShouCang and parseFavoriteShouCang.
     */
    private boolean post_favorite_shoucang;

    private LinearLayout layout_info;
    private View view_404;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    /**
     * Parsed detail reply, null until the code-100 branch of Result runs. Share, favourite and the
     * buy button are wired only after it is set, and both screenshot observers check it for null
     * before logging.
     */
    private InfoDetailBean mInfoDetailBean;
    /**
     * Makes the instance-id lookup and detail request run once per instance: onCreate sets it
     * right after queueing the lookup, so the same block in onResume finds it already true.
     */
    private boolean hasIn;
    /**
     * Bitmap from the Fresco cover fetch, handed to the share popup; it is null when there is no
     * cover URL or when the decode has not finished by the time share is tapped.
     */
    private Bitmap bmp;
    private LinearLayout action_layout;

    /**
     * The activity itself, used as the Context for the login dialogs and for opening links from
     * the buy button.
     */
    private Context mContext = this;
    private LinearLayout mLLayoutRvInfoReco;
    private RecyclerView mRvInfoReco;
    /**
     * Kept so the previous decoration can be removed before a new one is added to the product
     * grid.
     */
    private GridSpacingItemDecoration itemDecoration;
    private StaggeredGridLayoutManager slm = null;
    private TextView report;
    private LinearLayout llXghw;
    private RecyclerView vRvXghw;
    private String brand_name ="";
    private Integer brand_id = 0;

    private RecyclerView sl_dp;

    private TextView vBtnGoodDetailBuyNow;
    private RelativeLayout vRlBuyBar;
    private RecyclerView mLoadingRecyclerView;
    private boolean isSearchInfo;
    private TextView vSubscribeTv;
    private SimpleDraweeView vHotZkImg;
    private TextView vBrandNameTv;
    private LinearLayout vLabelInfoContainer;
    private LinearLayout vLlChildView;
    private BrandBean mBrandBean;
    private BoldTextView vDetailsLocationTv;
    private BoldTextView vDetailsLinkTv;
    private BoldTextView vDetailsDeliveryTv;
    private BoldTextView vDetailSendDateTv;
    private BoldTextView vDetailTipsTv;
    private TextView vXghw;

    /**
     * Lowercase substrings matched against the newest image path by checkScreenShot; a match on
     * any one of them, including the Chinese term at the end, counts as a screenshot.
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截图"
    };

    /**
     * Columns requested by handleMediaContentChange; only DATA and DATE_TAKEN are read back from
     * the cursor.
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };
    /**
     * Set only on the onCreate branch where neither OSUtils.isEmui() nor OSUtils.isHarmonyOS() is
     * true, which is why onDestroy null-checks it.
     */
    private DealScreenshotObserver screenshotObserver;

    /**
     * Order matters here: views are bound in initView before the detail request is queued, because
     * the response handler writes into those views, and EventBus plus the media observers are
     * registered here so onDestroy can undo the same registrations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_new_detail);


        GlobalApplication application = (GlobalApplication) getApplication();

        // The tracker is fetched here only after privacy consent; onResume fetches it again
        // without that check, so handlers that call mTracker.send after the first resume find it
        // set.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters and onBrandSubscribe is the subscriber method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //初始化信息
        Intent fromOther = getIntent();
        // Deep links: with host deal the id is the p query parameter; otherwise every non-digit
        // run is stripped from the path, so /deals/4512.html gives 4512 and a path such as /a1/b2
        // gives 12.
        String action = fromOther.getAction();
        if (TextUtils.equals(action, Intent.ACTION_VIEW)) {
            Uri uri = fromOther.getData();
            if (uri.getHost().equals("deal")) {
                post_id = uri.getQueryParameter("p");
            } else {
                post_id = uri.getPath().replaceAll("\\D+", "");
            }
        } else {
            // In-app launches pass the id as an extra; isSearchInfo switches getDiscountDetailData
            // to the URL form that sends the id as yfqId.
            post_id = getIntent().getStringExtra("id");
            isSearchInfo = getIntent().getBooleanExtra("isSearchInfo", false);
        }

        // Read again in onResume so a login finished on another screen is used by the favourite
        // requests, which return early when it is empty.
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));


        // Two screenshot-detection setups. Here a background HandlerThread runs one
        // MediaContentObserver each for internal and external images, without descendant
        // notifications; otherwise a single DealScreenshotObserver on the main looper watches
        // external images including descendants and debounces changes.
        if (OSUtils.isEmui() || OSUtils.isHarmonyOS()) {
            mHandlerThread = new HandlerThread("Screenshot_Observer");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            mInternalObserver = new MediaContentObserver(MediaStore.Images.Media
                    .INTERNAL_CONTENT_URI, mHandler, this);
            mExternalObserver = new MediaContentObserver(MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI, mHandler, this);
            DiscountDetailNewActivity.this.getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                            false, mInternalObserver);
            DiscountDetailNewActivity.this.getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            false, mExternalObserver);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            screenshotObserver = new DealScreenshotObserver(handler, DiscountDetailNewActivity.this);
            getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                    screenshotObserver);
        }
        GlobalApplication.getInstance().addActivity(this);


        // Must come before the request below, since the response callback reads the views and the
        // loading list bound here.
        initView();
        if (!hasIn) {
            // The detail request waits for the Firebase app instance id, which becomes the ui
            // parameter. On success with an empty id no request is sent and the loading list stays
            // up; on task failure the request goes out with null, which string concatenation
            // renders as ui=null.
            mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        // Get app instance ID
                        String appInstanceId = task.getResult();
                        if (!TextUtils.isEmpty(appInstanceId)) {
                            Log.d("AppInstanceId", appInstanceId);
                            mUi = appInstanceId;
                            getDiscountDetailData("https://rsapi.deals.example/", post_id, "AND", appInstanceId);
                        } else {
                            Log.d("AppInstanceId", "null");
                        }
                    } else {
                        Log.d("AppInstanceId", "onError");
                        getDiscountDetailData("https://rsapi.deals.example/", post_id, "AND", null);
                    }
                }
            });
        }
        hasIn = true;
    }

    /**
     * Runs on every return to the screen: sends the screen view when consent is given, refreshes
     * author_id, restores the stored locale and rewrites the section labels for the current
     * language.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "Setting screen name: " + screen_name);
        GlobalApplication application = (GlobalApplication) getApplication();
        // Reassigned on every resume regardless of consent, while hits are sent only when
        // accept_privacy is set.
        mTracker = application.getDefaultTracker();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mFirebaseAnalytics.setCurrentScreen(this, screen_name, null);
        }
        setScreen( this,screen_name);
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        if (!hasIn) {
            mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        // Get app instance ID
                        String appInstanceId = task.getResult();
                        if (!TextUtils.isEmpty(appInstanceId)) {
                            Log.d("AppInstanceId", appInstanceId);
                            mUi = appInstanceId;
                            getDiscountDetailData("https://rsapi.deals.example/", post_id, "AND", appInstanceId);
                        } else {
                            Log.d("AppInstanceId", "null");
                        }
                    } else {
                        Log.d("AppInstanceId", "onError");
                        getDiscountDetailData("https://rsapi.deals.example/", post_id, "AND", null);
                    }
                }
            });
        }
        hasIn = true;
        // Reapplies the stored language to the application context, falling back to zh-CN when
        // none is stored.
        String language = SpUtil.getInstance(GlobalApplication.getAppContext()).getString("red_scarf_language");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(GlobalApplication.getAppContext(), language);
        } else {
            GlobalApplication.updateBaseContextLocale(GlobalApplication.getAppContext(), "zh", "CN");
        }

        // Label texts are set in code on every resume from the current language: simplified
        // Chinese, traditional Chinese, and English for anything else. The views come from
        // initView, so onCreate must have run first.
        if (LanguageUtils.getCurrentLanguage(this).equals("中文")) {
            report.setText("发现错误？快告诉委员！");
            vBtnGoodDetailBuyNow.setText("立即购买");
            vDetailsLocationTv.setText("所在商城");
            vDetailsLinkTv.setText("相关链接");
            vDetailsDeliveryTv.setText("网购邮费");
            vDetailSendDateTv.setText("过期时间");
            vDetailTipsTv.setText("折扣码");
            vXghw.setText("你可能喜欢的折扣");
        } else if (LanguageUtils.getCurrentLanguage(this).equals("繁体中文")) {
            report.setText("發現錯誤？快告訴委員！");
            vBtnGoodDetailBuyNow.setText("立即購買");
            vDetailsLocationTv.setText("所在商城");
            vDetailsLinkTv.setText("相關鏈接");
            vDetailsDeliveryTv.setText("網購郵費");
            vDetailSendDateTv.setText("過期時間");
            vDetailTipsTv.setText("折扣碼");
            vXghw.setText("你可能喜歡的折扣");
        } else {
            report.setText("Report an error");
            vBtnGoodDetailBuyNow.setText("Buy now");
            vDetailsLocationTv.setText("Mall");
            vDetailsLinkTv.setText("Related link");
            vDetailsDeliveryTv.setText("Delivery");
            vDetailSendDateTv.setText("End time");
            vDetailTipsTv.setText("Promo code");
            vXghw.setText("You may like");
        }
    }

    /**
     * Only looks up views and configures the two lists that need no server data; every other
     * section stays in its layout state until the detail reply arrives.
     */
    @Override
    public void initView() {

        //标题部分
        postImage = findViewById(R.id.detail_image);

        vTextDetailsTitle = findViewById(R.id.text_details_title);
        vTextTitleTips2 = findViewById(R.id.text_title_tips_2);
        vTextTitleTips3 = findViewById(R.id.text_title_tips_3);
        vTitleTipsContentTv = findViewById(R.id.vTitleTipsContentTv);

        vLayoutDetailsLocation = findViewById(R.id.layout_details_location);
        vTextDetailsLocation = findViewById(R.id.text_details_location);
        vLayoutDetailsLink = findViewById(R.id.layout_details_link);
        vListLink = findViewById(R.id.list_link);

        vLayoutDetailsDelivery = findViewById(R.id.layout_details_delivery);
        vTextDetailsDelivery = findViewById(R.id.text_details_delivery);
        vLayoutDetailsEndDate = findViewById(R.id.layout_details_end_date);
        vTextDetailsEndDate = findViewById(R.id.text_details_end_date);
        vLayoutDetailsTips = findViewById(R.id.layout_details_tips);
        vRvListTips = findViewById(R.id.list_tips);
        mDetailsDescriptionTextView = findViewById(R.id.text_details_description);
        action_layout = findViewById(R.id.action_layout);
        mLLayoutRvInfoReco = findViewById(R.id.rv_info_reco_ll);
        sl_dp = findViewById(R.id.sl_dp);
        mRvInfoReco = findViewById(R.id.rv_info_reco);
        llXghw = findViewById(R.id.llXghw);
        vRvXghw = findViewById(R.id.rv_xghw);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // its parent.
        vRvXghw.setLayoutManager(new LinearLayoutManager(this));
        vRvXghw.setNestedScrollingEnabled(false);
        report = findViewById(R.id.txt_post_report);
        vRlBuyBar = findViewById(R.id.buy_bar);
        vBtnGoodDetailBuyNow = findViewById(R.id.btn_good_detail_buy_now);
        mLoadingRecyclerView = findViewById(R.id.loading_recycler_view);

        layout_info = findViewById(R.id.layout_good_detail_info);
        //初始化功能模块
        favourite = findViewById(R.id.actionbar_favourite);
        share = findViewById(R.id.actionbar_share);

        vLabelInfoContainer = findViewById(R.id.view_info_label_container);
        // The brand label block stays hidden until getTopBrandsInfo receives a brand with a
        // non-empty id.
        vLabelInfoContainer.setVisibility(View.GONE);
        vLlChildView = vLabelInfoContainer.findViewById(R.id.ll_child_view);
        vHotZkImg = vLabelInfoContainer.findViewById(R.id.vHotZkImg);
        vBrandNameTv = vLabelInfoContainer.findViewById(R.id.text_brand_name);
        vSubscribeTv = vLabelInfoContainer.findViewById(R.id.vSubscribeTv);
        vDetailsLocationTv = findViewById(R.id.vDetailsLocationTv);
        vDetailsLinkTv = findViewById(R.id.vDetailsLinkTv);
        vDetailsDeliveryTv = findViewById(R.id.vDetailsDeliveryTv);
        vDetailSendDateTv = findViewById(R.id.vDetailSendDateTv);
        vDetailTipsTv = findViewById(R.id.vDetailTipsTv);
        vXghw = findViewById(R.id.vXghw);



        // Skeleton list shown while loading; the six numbers are handed to LoadingListAdapter as
        // they are. It is hidden by the brand reply, by an empty detail body and by a code-100
        // error.
        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LoadingListAdapter loadingListAdapter = new LoadingListAdapter().setLoadingList(
                new ArrayList<Integer>() {{
                    add(5);
                    add(15);
                    add(3);
                    add(12);
                    add(3);
                    add(4);
                }});
        mLoadingRecyclerView.setAdapter(loadingListAdapter);
        mLoadingRecyclerView.setVisibility(View.VISIBLE);
        // The report listener reads mInfoDetailBean, which is set only after the detail reply.
        report.setOnClickListener(new OnSendEmailClick());
    }

    /**
     * Annotated for WebView JavaScript, so page script can call it when this object is added as a
     * JS interface; it builds the same mail intent as OnSendEmailClick.
     */
    @JavascriptInterface
    public void sendErrorEmail() {
        String version = GlobalApplication.getVersion();
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("*/*");

        // Subject is the title followed by the id in parentheses, e.g. title Sale and id 42 give
        // Sale(42).
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mInfoDetailBean.getTitle() + "(" + mInfoDetailBean.getId() + ")");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\u6298\u6263\u9875\u9762\u7684\u95ee\u9898\u662f...\n\nAndroid " + ((version == null || version.isEmpty()) ? "" : version));

        // Intent.setData clears the type set above, so the mailto URI alone decides which apps
        // match ACTION_SENDTO.
        emailIntent.setData(Uri.parse("mailto:apps@deals-site.example"));

        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(emailIntent);
    }

    /**
     * Report-link handler; it builds the same intent as sendErrorEmail, so a change to the subject
     * or body format has to be made in both.
     */
    private class OnSendEmailClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String version = GlobalApplication.getVersion();
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("*/*");

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, mInfoDetailBean.getTitle() + "(" + mInfoDetailBean.getId() + ")");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "\u6298\u6263\u9875\u9762\u7684\u95ee\u9898\u662f...\n\nAndroid " + ((version == null || version.isEmpty()) ? "" : version));

            emailIntent.setData(Uri.parse("mailto:apps@deals-site.example"));

            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(emailIntent);
        }
    }


    /**
     * Sends the brand subscribe or unsubscribe call matching post_favorite, which the caller has
     * already flipped. The button is restyled before the call, onFailure restores both flag and
     * style, and a reply goes to parseFavorite, which rolls back when the JSON result is not true.
     * Returns without a call when there is no user id or brand id.
     */
    public void requestFavorite() {
        if (author_id == null || author_id.isEmpty()) return;
        // Built per call with no converter, so the interfaces return a raw ResponseBody and
        // parsing is done by hand in parseFavorite.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.deals-site.example/rs1/")
                .build();

        if (post_favorite) {
            //订阅
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);

            vSubscribeTv.setText(getString(R.string.text_subscribed));
            vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.color_515151));
            WeidouAPI.GetFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetFavoriteRequest_Interface.class);
            if (mBrandBean == null || TextUtils.isEmpty(mBrandBean.getId())) return;
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "brand", mBrandBean.getId(), author_id);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    parseFavorite(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failure: the subscribe attempt is undone, restoring the unsubscribed
                    // flag and style.
                    post_favorite = false;
                    vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);

                    vSubscribeTv.setText(getString(R.string.text_subscribe));
                    vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.white));
                }
            });
        } else {

            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);

            vSubscribeTv.setText(getString(R.string.text_subscribe));
            vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.white));
            //取消订阅
            WeidouAPI.GetUnFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetUnFavoriteRequest_Interface.class);
            if (mBrandBean == null || TextUtils.isEmpty(mBrandBean.getId())) return;
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "brand", mBrandBean.getId(), author_id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    parseFavorite(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Mirror of the subscribe failure: flag and style go back to subscribed.
                    post_favorite = true;
                    vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);

                    vSubscribeTv.setText(getString(R.string.text_subscribed));
                    vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.color_515151));

                }
            });
        }
    }


    /**
     * Decides success by reading the body as a JSON object whose result field equals the string
     * true. A missing field or unreadable body is caught and treated as failure, which flips
     * post_favorite back, restores the matching button style and shows an error toast. Example:
     * post_favorite true with body {"result":"false"} ends with the flag false and the button
     * unsubscribed.
     */
    private void parseFavorite(Response<ResponseBody> response) {
        // The success message follows the already flipped flag: subscribed when true, unsubscribed
        // when false.
        String message = getString(R.string.text_subscribed);
        if (!post_favorite) {
            message = getString(R.string.text_subscribe_unsubscribed);
        }
        boolean jsonResult = false;
        try {
            String str = response.body().string();
            JSONObject jsonObject = new JSONObject(str);
            String result = jsonObject.getString("result");
            if (result != null && !result.isEmpty() && result.equals("true")) {
                jsonResult = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The subscription analytics event is logged whether or not the server accepted the
        // change.
        logEventSubscribe(mBrandBean.getId(), mBrandBean.getTitle(), this);

        if (jsonResult) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            if (post_favorite) {
                post_favorite = false;
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);

                vSubscribeTv.setText(getString(R.string.text_subscribe));
                vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.white));
            } else {
                post_favorite = true;
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);

                vSubscribeTv.setText(getString(R.string.text_subscribed));
                vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.color_515151));
            }
            Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Deal-level counterpart of requestFavorite: sends type deal with the deal id, swaps the heart
     * icon first, and rolls back on failure through onFailure or parseFavoriteShouCang. It reads
     * mInfoDetailBean, which exists by the time the favourite button is wired.
     */
    public void requestFavoriteShouCang() {
        if (author_id == null || author_id.isEmpty()) return;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.deals-site.example/rs1/")
                .build();

        if (post_favorite_shoucang) {
            favourite.setBackgroundResource(R.drawable.ic_favorited);
            WeidouAPI.GetFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetFavoriteRequest_Interface.class);
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "deal", String.valueOf(mInfoDetailBean.getId()), author_id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    parseFavoriteShouCang(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    post_favorite_shoucang = false;
                    favourite.setBackgroundResource(R.drawable.ic_favorite);
                }
            });
        } else {
            favourite.setBackgroundResource(R.drawable.ic_favorite);
            //取消收藏
            WeidouAPI.GetUnFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetUnFavoriteRequest_Interface.class);
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "deal", String.valueOf(mInfoDetailBean.getId()), author_id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    parseFavoriteShouCang(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    post_favorite_shoucang = true;
                    favourite.setBackgroundResource(R.drawable.ic_favorited);
                }
            });
        }
    }

    /**
     * Same success rule as parseFavorite, a result field equal to true; any other outcome reverts
     * the deal favourite flag and icon and shows an error toast. No analytics event is logged
     * here.
     */
    private void parseFavoriteShouCang(Response<ResponseBody> response) {
        String message = getString(R.string.title_discount_favourite);
        if (!post_favorite_shoucang) {
            message = getString(R.string.text_subscribe_unfavourited);
        }
        boolean jsonResult = false;
        try {
            String str = response.body().string();
            JSONObject jsonObject = new JSONObject(str);
            String result = jsonObject.getString("result");
            if (result != null && !result.isEmpty() && result.equals("true")) {
                jsonResult = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonResult) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            if (post_favorite_shoucang) {
                post_favorite_shoucang = false;
                favourite.setBackgroundResource(R.drawable.ic_favorite);
            } else {
                post_favorite_shoucang = true;
                favourite.setBackgroundResource(R.drawable.ic_favorited);
            }
            Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows the network-error view inside layout_info. inflate with attachToRoot true returns the
     * root, so view_404 is layout_info itself and the retry listener covers the whole container. A
     * tap clears it, repeats the detail request with the saved mUi and hides the container again.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info, true);

        TextView txt_404 = view_404.findViewById(R.id.txt_404);
        txt_404.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layout_info.removeAllViews();
                getDiscountDetailData("https://rsapi.deals.example/", post_id, "AND", mUi);
                layout_info.setVisibility(View.GONE);
            }
        });
        hideProgressDialog();
    }



    /**
     * Queues the you-may-like request; Result code 101 routes the reply to the list branch, and
     * the tag lets onDestroy cancel it.
     */
    private void getHotListData(String baseUrl, String id) {
        Result result = new Result(101);
        StringBuilder url = new StringBuilder(baseUrl+"api/info/hotList/detail/"+id);
        OkGo.<String>get(url.toString())
                .tag("info_hot_list")
                .execute(result);

    }

    /**
     * Queues the detail request handled by Result code 100; callers pass the constant AND as the m
     * value. Example with id 123 and Ui abc: normal form base + api/info/123?m=AND&ui=abc, search
     * form base + api/info/1?m=AND&ui=abc&yfqId=123.
     */
    private void getDiscountDetailData(String baseUrl, String id, String authorId, String Ui) {
        Result result = new Result(100);
        StringBuilder url;
        if (isSearchInfo) {
            url = new StringBuilder(baseUrl + "api/info/1?m=" + authorId + "&ui=" + Ui + "&yfqId=" + id);
        } else {
            url = new StringBuilder(baseUrl + "api/info/" + id + "?m=" + authorId + "&ui=" + Ui);
        }
        OkGo.<String>get(url.toString())
                .tag("info_detail_new")
                .execute(result);
    }

    /**
     * One callback type for both OkGo requests; where picks the branch, 100 for the deal detail
     * and 101 for the you-may-like list, and both branches update views directly.
     */
    private class Result extends StringCallback {
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
            String result = response.body();
            Gson gson = new Gson();
            switch (where) {
                case 100:
                    // An empty body is treated like a network error: error view shown and loader
                    // hidden.
                    if (result.isEmpty()) {
                        failureView();
                        mLoadingRecyclerView.setVisibility(View.GONE);
                    } else {
                        mInfoDetailBean = gson.fromJson(result, InfoDetailBean.class);
                        //动态改变标题
                        setActionBarLayout(getResources().getString(R.string.discount_detail_title), ActionBarType.WITHBACK);
                        share.setVisibility(View.VISIBLE);
                        share.setOnClickListener(new OnShare());
                        // Brand info is requested only now because it needs the deal id; its reply
                        // sets both favourite flags and hides the loading list.
                        getTopBrandsInfo(mInfoDetailBean.getId());

                        favourite.setVisibility(View.VISIBLE);
                        favourite.setOnClickListener(new OnChangeFavouriteShouCang());
                        //获取图地址
                        if (mInfoDetailBean.getCoverImageUrl() == null) {
                            bmp = null;
                        } else {
                            // The cover is decoded through Fresco only to get a Bitmap for
                            // sharing; the createBitmap result is stored in bmp and the data
                            // source is closed once finished, or on failure.
                            final Uri uri = Uri.parse(mInfoDetailBean.getCoverImageUrl());
                            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                                    .newBuilderWithSource(uri)
                                    .setAutoRotateEnabled(true);
                            ImageRequest imageRequest = imageRequestBuilder.build();
                            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
                            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                                @Override
                                public void onNewResultImpl(Bitmap bitmap) {
                                    // Results delivered before the source reports finished are not
                                    // stored.
                                    if (dataSource.isFinished() && bitmap != null) {
                                        try {
                                            bmp = Bitmap.createBitmap(bitmap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dataSource.close();
                                    }
                                }

                                @Override
                                public void onFailureImpl(DataSource dataSource) {
                                    if (dataSource != null) {
                                        dataSource.close();
                                    }
                                }
                            }, CallerThreadExecutor.getInstance());
                        }
                        // The header image is loaded separately with Glide, center-cropped over a
                        // colour placeholder.
                        if (!TextUtils.isEmpty(mInfoDetailBean.getCoverImageUrl())) {
                            String thumbPath = mInfoDetailBean.getCoverImageUrl();
                            Glide.with(DiscountDetailNewActivity.this)
                                    .load(thumbPath)
                                    .centerCrop()
                                    .placeholder(R.color.text_detail)
                                    .into(postImage);
                        }

                        //折扣标题
                        if (TextUtils.isEmpty(mInfoDetailBean.getTitle())) {
                            vTitleTipsContentTv.setVisibility(View.GONE);
                        } else {
                            vTitleTipsContentTv.setText(mInfoDetailBean.getTitle());
                            vTitleTipsContentTv.setVisibility(View.VISIBLE);
                        }

                        // Status picks which of the two title tips is visible: 1 shows tips 3, 3
                        // shows tips 2, and 2 or any other value hides both.
                        if (mInfoDetailBean.getYfqDealStatus() == 1) {
                            vTextTitleTips2.setVisibility(View.GONE);
                            vTextTitleTips3.setVisibility(View.VISIBLE);
                        } else if (mInfoDetailBean.getYfqDealStatus() == 2) {
                            vTextTitleTips2.setVisibility(View.GONE);
                            vTextTitleTips3.setVisibility(View.GONE);
                        } else if (mInfoDetailBean.getYfqDealStatus() == 3) {
                            vTextTitleTips2.setVisibility(View.VISIBLE);
                            vTextTitleTips3.setVisibility(View.GONE);
                        } else {
                            vTextTitleTips2.setVisibility(View.GONE);
                            vTextTitleTips3.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(mInfoDetailBean.getInfo())) {
                            vTextDetailsTitle.setVisibility(View.GONE);
                        } else {
                            vTextDetailsTitle.setText(mInfoDetailBean.getInfo());
                            vTextDetailsTitle.setVisibility(View.VISIBLE);
                        }
                        // The location row hides only when both the location text and the mall
                        // title are empty. Location text wins when present; otherwise the mall
                        // title is shown in blue. A tap logs a main infos click and opens the mall
                        // URL in both cases.
                        if (TextUtils.isEmpty(mInfoDetailBean.getLocationInfo()) && (mInfoDetailBean.getMall() == null || TextUtils.isEmpty(mInfoDetailBean.getMall().getTitle()))) {
                            vLayoutDetailsLocation.setVisibility(View.GONE);
                        } else {
                            vLayoutDetailsLocation.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(mInfoDetailBean.getLocationInfo())) {
                                vTextDetailsLocation.setText(mInfoDetailBean.getLocationInfo());
                            } else {
                                vTextDetailsLocation.setText(mInfoDetailBean.getMall().getTitle());
                                vTextDetailsLocation.setTextColor(Color.parseColor("#005BD3"));
                            }
                            vTextDetailsLocation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = mInfoDetailBean.getMall().getUrl();
                                    logEventClickLink(
                                            String.valueOf(mInfoDetailBean.getId()),
                                            mInfoDetailBean.getTitle(),
                                            "deal",
                                            "main infos",
                                            url,
                                            makeFirebaseSubID(url));
                                    jumpUriToBrowser(DiscountDetailNewActivity.this, url);
                                }
                            });
                        }

                        //相关链接
                        if (CollectionUtils.isNotEmpty(mInfoDetailBean.getLinkList())) {
                            // Link rows are built by LinkAdapter, which also receives the deal id
                            // and title.
                            List<InfoDetailBean.LinkListBean> adList = mInfoDetailBean.getLinkList();
                            vLayoutDetailsLink.setVisibility(View.VISIBLE);
                            LinkAdapter a = new LinkAdapter(R.layout.item_link_list, adList, DiscountDetailNewActivity.this, String.valueOf(mInfoDetailBean.getId()), mInfoDetailBean.getTitle());
                            vListLink.setLayoutManager(new LinearLayoutManager(DiscountDetailNewActivity.this));
                            vListLink.setAdapter(a);
                        } else {
                            vLayoutDetailsLink.setVisibility(View.GONE);
                        }


                        //显示交付信息 (可空)
                        if (!TextUtils.isEmpty(mInfoDetailBean.getDeliveryInfo())) {
                            vLayoutDetailsDelivery.setVisibility(View.VISIBLE);
                            // Every | separator becomes a line break, e.g. Free|Over 50 shows as
                            // two lines.
                            if (mInfoDetailBean.getDeliveryInfo().contains("|")) {
                                String str = mInfoDetailBean.getDeliveryInfo().replace("|", "\n");
                                vTextDetailsDelivery.setText(str);
                            } else {
                                vTextDetailsDelivery.setText(mInfoDetailBean.getDeliveryInfo());
                            }
                        } else {
                            vLayoutDetailsDelivery.setVisibility(View.GONE);
                        }

                        // End date: a parseable end time is shown as yyyy-MM-dd HH:mm:ss, and one
                        // that parses to 0 shows the fallback string. Without an end time, a
                        // publish time older than one month shows the fallback and a newer one
                        // hides the row. With neither, the fallback text is set and the row keeps
                        // its layout visibility.
                        if (!TextUtils.isEmpty(mInfoDetailBean.getEndTime())) {
                            vLayoutDetailsEndDate.setVisibility(View.VISIBLE);
                            if (DateUtil.stringToLong(mInfoDetailBean.getEndTime()) != 0) {
                                vTextDetailsEndDate.setText(DateUtil.timestampToDate(DateUtil.stringToLong(mInfoDetailBean.getEndTime()),"yyyy-MM-dd HH:mm:ss"));
                            } else {
                                vTextDetailsEndDate.setText(getResources().getString(R.string.info_end_date));
                            }

                        } else if (!TextUtils.isEmpty(mInfoDetailBean.getPublishTime())) {
                            if (DateUtil.isMoreThanOneMonth(mInfoDetailBean.getPublishTime())) {
                                vLayoutDetailsEndDate.setVisibility(View.VISIBLE);
                                vTextDetailsEndDate.setText(getResources().getString(R.string.info_end_date));
                            } else {
                                vLayoutDetailsEndDate.setVisibility(View.GONE);
                            }

                        } else {
                            vTextDetailsEndDate.setText(getResources().getString(R.string.info_end_date));
                        }

                        // Discount-code rows, shown only when the tip list is non-empty.
                        if (CollectionUtils.isNotEmpty(mInfoDetailBean.getTipList())) {
                            vLayoutDetailsTips.setVisibility(View.VISIBLE);

                            InfoDetialDisCountAdapter a = new InfoDetialDisCountAdapter(
                                    R.layout.item_discount,
                                    mInfoDetailBean.getTipList(),
                                    DiscountDetailNewActivity.this
                            );
                            vRvListTips.setLayoutManager(new LinearLayoutManager(DiscountDetailNewActivity.this));
                            vRvListTips.setAdapter(a);
                        } else {
                            vLayoutDetailsTips.setVisibility(View.GONE);
                        }

                        webDetailsDescription(mInfoDetailBean);

                        //更多商品信息显示频道（品牌折扣）
                        if (CollectionUtils.isNotEmpty(mInfoDetailBean.getSimpleProductList())) {
                            // Product grid with two staggered columns, shown only when there are
                            // products.
                            action_layout.setVisibility(View.VISIBLE);
                            mRvInfoReco.setVisibility(View.VISIBLE);
                            mRvInfoReco.setNestedScrollingEnabled(false);
                            // The old decoration is removed first because each added decoration
                            // applies its offsets again, which would stack when this branch runs a
                            // second time, for example after a retry.
                            if(itemDecoration != null) {
                                mRvInfoReco.removeItemDecoration(itemDecoration);
                            }
                            slm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            mRvInfoReco.setLayoutManager(slm);
                            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_8);
                            itemDecoration = new GridSpacingItemDecoration(spacingInPixels);
                            mRvInfoReco.addItemDecoration(itemDecoration);
                            mRvInfoReco.setHasFixedSize(true);
                            // Both branches build the same adapter and differ only in the location
                            // argument: the location text when present, else the mall title. With
                            // no mall no adapter is set. endTime and the HTML pass through +"", so
                            // a null value arrives as the text null.
                            if (!TextUtils.isEmpty(mInfoDetailBean.getLocationInfo())) {
                                if (mInfoDetailBean.getMall() != null) {
                                    InfoRecoRVAdapter infoRecoRVAdapter = new InfoRecoRVAdapter(
                                            DiscountDetailNewActivity.this,
                                            null,
                                            mInfoDetailBean.getSimpleProductList(),
                                            mInfoDetailBean.getId()+"",
                                            mInfoDetailBean.getLocationInfo(),
                                            mInfoDetailBean.getDeliveryInfo(),
                                            mInfoDetailBean.getEndTime()+"",
                                            mInfoDetailBean.getInfoDescriptionHtml()+"",
                                            mInfoDetailBean.getTipList(), mInfoDetailBean.getMall().getOpenAt(),
                                            mInfoDetailBean.getTitle());
                                    mRvInfoReco.setAdapter(infoRecoRVAdapter);
                                }
                            } else {
                                if (mInfoDetailBean.getMall() != null) {
                                    InfoRecoRVAdapter infoRecoRVAdapter = new InfoRecoRVAdapter(
                                            DiscountDetailNewActivity.this,
                                            null,
                                            mInfoDetailBean.getSimpleProductList(),
                                            mInfoDetailBean.getId()+"",
                                            mInfoDetailBean.getMall().getTitle(),
                                            mInfoDetailBean.getDeliveryInfo(),
                                            mInfoDetailBean.getEndTime()+"",
                                            mInfoDetailBean.getInfoDescriptionHtml()+"",
                                            mInfoDetailBean.getTipList(), mInfoDetailBean.getMall().getOpenAt(),
                                            mInfoDetailBean.getTitle());

                                    mRvInfoReco.setAdapter(infoRecoRVAdapter);
                                }
                            }
                        } else {
                            action_layout.setVisibility(View.GONE);
                            mRvInfoReco.setVisibility(View.GONE);
                        }

                        // Category strip over typeList, scrolled horizontally; getHotTypeList
                        // below fills typeList from the same products.
                        adapter = new InfoDetialHotSlab(R.layout.item_info_hot, typeList,DiscountDetailNewActivity.this);
                        LinearLayoutManager manager = new LinearLayoutManager(DiscountDetailNewActivity.this);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        sl_dp.setLayoutManager(manager);
                        sl_dp.setAdapter(adapter);

                        // Buy bar visibility depends on the link list being non-null, not on its
                        // size.
                        if (mInfoDetailBean.getLinkList() != null) {
                            vRlBuyBar.setVisibility(View.VISIBLE);
                        } else {
                            vRlBuyBar.setVisibility(View.GONE);
                        }


                        //立即购买
                        vBtnGoodDetailBuyNow.setOnClickListener(v -> {
                            // A single link opens directly after a main infos click event; for any
                            // other count a bottom dialog lists the links.
                            if (mInfoDetailBean.getLinkList().size() == 1) {
                                String url;
                                url = mInfoDetailBean.getLinkList().get(0).getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    logEventClickLink(
                                            String.valueOf(mInfoDetailBean.getId()),
                                            mInfoDetailBean.getTitle(),
                                            "deal",
                                            "main infos",
                                            url,
                                            makeFirebaseSubID(url));
                                    jumpUriToBrowser(mContext, url);
                                }
                            } else {
                                getShopJump(mInfoDetailBean.getLinkList(), String.valueOf(mInfoDetailBean.getId()), mInfoDetailBean.getTitle());
                            }
                        });

                        if(mInfoDetailBean.getSimpleProductList()!=null && mInfoDetailBean.getSimpleProductList().size()>0){
                            getHotTypeList(mInfoDetailBean.getSimpleProductList());
                        }
                        // Chained last so the you-may-like list is requested with the parsed deal
                        // id.
                        getHotListData("https://rsapi.deals.example/", String.valueOf(mInfoDetailBean.getId()));
                    }
                    break;
                case 101:
                    //你可能喜欢的折扣
                    try {
                        // Only acts when the reply has infoList; otherwise the section keeps its
                        // current state. Gson returns null for empty or null JSON, which is
                        // replaced by an empty list so the section hides.
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("infoList")) {
                            list.clear();
                            list = gson.fromJson(jsonObject.optString("infoList"), new TypeToken<List<InfoListBean>>() {
                            }.getType());
                            if (list == null) list = new ArrayList<>();
                            Log.i(TAG, "onSuccess: ====" + list.toString());
                            if (!list.isEmpty()) {
                                llXghw.setVisibility(View.VISIBLE);
                                vXghw.setVisibility(View.VISIBLE);
                                // A new adapter is created for each reply and given the Firebase
                                // instance; its rows come from setData after it is attached.
                                ClassCateListAdapter classCateListAdapter = new ClassCateListAdapter(DiscountDetailNewActivity.this,mFirebaseAnalytics);
                                vRvXghw.setAdapter(classCateListAdapter);
                                classCateListAdapter.setData(list);

                            } else {
                                llXghw.setVisibility(View.GONE);
                                vXghw.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "onError: ======" + e);
                    }
                    break;
            }
        }

        @Override
        public void onError(com.lzy.okgo.model.Response<String> response) {
            super.onError(response);
            // A null response ends here. A detail failure (code 100) shows the error view and
            // hides the loader; for either code a non-empty message is shown as a toast.
            // Exceptions from these view updates are only logged.
            if (response == null) {
                return;
            }
            try {
                switch (where) {
                    case 100:
                        failureView();
                        mLoadingRecyclerView.setVisibility(View.GONE);
                        break;
                }
                if (!TextUtils.isEmpty(response.message())) {
                    ToastUtils.showShort(DiscountDetailNewActivity.this, response.message());
                }
            } catch (Exception e) {
                Log.d(TAG, "onError: ======" + e);
            }
        }
    }

    /**
     * Builds typeList, the category strip data, from the products. Pass one appends each non-empty
     * category not already in typeList, in order of first appearance, marking only the first one
     * added as selected. Pass two counts products per category. Pass three adjusts odd counts and
     * stores in top the running sum of the counts before each entry.
     */
    public void getHotTypeList(List<InfoDetailBean.SimpleProductListBean> mHotBean) {
        boolean hasParent = false;
        boolean isOnly = true;
        for (int i = 0; i < mHotBean.size(); i++) {
            // Empty categories are skipped, so products without one never appear in the strip.
            if (!TextUtils.isEmpty(mHotBean.get(i).getCategory())) {
                hasParent = false;
                for (int j = 0; j < typeList.size(); j++) {
                    if (typeList.get(j).getType().equals(mHotBean.get(i).getCategory())){
                        hasParent = true;
                    }
                }
                if(hasParent == false){
                    TypeBean typeBean = new TypeBean();
                    if(isOnly){
                        typeBean.setStatues(true);
                        isOnly = false;
                    }else{
                        typeBean.setStatues(false);
                    }
                    typeBean.setType(mHotBean.get(i).getCategory());
                    typeList.add(typeBean);
                }
            }
        }
        // Counts compare with equals against every product, e.g. categories A, B, A give A=2 and
        // B=1.
        for (int i = 0; i < typeList.size(); i++) {
            int number = 0;
            for (int j = 0; j < mHotBean.size(); j++) {
                if(typeList.get(i).getType().equals(mHotBean.get(j).getCategory())){
                    number = number+1;
                }
            }
            typeList.get(i).setNum(number);
        }
        // Traced: counts [2, 4] give tops [0, 2]. For an odd count with a following entry the two
        // setNum calls leave it at the next count plus one, so counts [1, 4] become [5, 4] with
        // tops [0, 5]; the last entry is never adjusted.
        int top = 0;
        for (int i = 0; i < typeList.size(); i++) {
            if(typeList.get(i).getNum()%2 != 0 && typeList.size()>i+1){
                typeList.get(i).setNum(typeList.get(i).getNum()-1);
                typeList.get(i).setNum(typeList.get(i+1).getNum()+1);
            }
            typeList.get(i).setTop(top);
            top = top + typeList.get(i).getNum();
        }
    }

    /**
     * Configures the description WebView and loads the deal HTML. JavaScript is enabled for the
     * onload image-resizing script in getHtmlData, caching is off so each load fetches resources
     * again, and single-column layout with overview mode fits content to the width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webDetailsDescription(final InfoDetailBean model) {

        WebSettings setting = mDetailsDescriptionTextView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setDatabaseEnabled(false);
        setting.setDomStorageEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setLoadsImagesAutomatically(true);

        mDetailsDescriptionTextView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Nothing is loaded when the HTML is empty; otherwise table-class figure wrappers are
        // removed, the body is wrapped in the styled template and loaded with a null base URL.
        if (!TextUtils.isEmpty(model.getInfoDescriptionHtml())) {
            String str = removeOtherTag(model.getInfoDescriptionHtml(),"figure");
            String newInfoDescription = getHtmlData(str);
            mDetailsDescriptionTextView.loadDataWithBaseURL(null, newInfoDescription, "text/html", "UTF-8", null);
        }
        mDetailsDescriptionTextView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After load the height is reset to WRAP_CONTENT so the view sizes to the rendered
                // page.
                view.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation inside the description is logged and sent to an external app;
                // returning true stops the WebView from loading it itself.
                shouldUrlLoading(model, url);
                return true;
            }
        });
    }

    /**
     * Position details separates links in the description from main infos links elsewhere on the
     * page.
     */
    private void shouldUrlLoading(InfoDetailBean model, String url) {
        logEventClickLink(
                String.valueOf(model.getId()),
                model.getTitle(),
                "deal",
                "details",
                url,
                makeFirebaseSubID(url));
        jumpUriToBrowser(DiscountDetailNewActivity.this, url);
    }

    public static void jumpUriToBrowser(Context mContext, String url) {
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.url_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException when the parameter value is not a decimal
     * integer.
     */
    private int getId (String key, String url) {
        return Integer.parseInt(UrlUtils.getQueryParameter(url, key));
    }

    /**
     * Wraps the description in a full HTML page: charset and viewport meta, base text and table
     * styles, and an onload script that sets any image wider than the body to 100% width with auto
     * height. The extra style block sits at the start of the body, so for equal selectors its
     * rules come later and win over the head styles.
     */
    private String getHtmlData(String bodyHTML) {
        String language = SpUtil.getInstance(GlobalApplication.getAppContext()).getString("red_scarf_language");

        // Linked images get a 60px badge at their bottom right through an :after pseudo-element;
        // the badge image is picked by the stored language, one for an empty value, zh or th, the
        // other for every remaining language. The second image inside a link is hidden.
        String css = "<style>\n" +
                "a{color: #3475EB;text-decoration: none;}\n" +
                "a>img:nth-of-type(2){display: none;}\n" +
                "img{height: auto;position: relative;}\n" +
                "p,a{font-size: 14px;line-height: 1.2;}\n" +
                "h2,h2 a{font-size: 16px;line-height: 1.2;font-weight: bold;}\n"+
                "table tr>td{text-align: center;height: 44px;}\n"+
                "table tr>td:first-child{background-color: #F2F2F2;}\n"+
                "table tr:first-child td{font-size: 14px;line-height: 1.2;font-weight: bold;}\n"+
                "table tr:first-child td:not(:first-child):nth-of-type(odd){background-color: #FAE736;}\n"+
                "table tr:first-child td:not(:first-child):nth-of-type(even){background-color: #FFDB38;}"+
                "p:has(.image_resized){text-align: center;}\n"+
                "figure.image{margin: 0.9em auto;text-align: center;}\n"+
                "figure.image>a{ position: relative;display: inline-block;}\n"+
                "a:has(img){display: inline-block;position: relative;}\n"+
                "a:has(img):after{background-image: url("+ ((TextUtils.isEmpty(language) || language.equals("zh") || language.equals("th")) ? "https://static.deals.example/static/shop-add-icon.svg" : "https://static.deals.example/static/shop-add-en-icon.svg") + ");\n" +
                "background-repeat: no-repeat;\n" +
                "background-size: 60px;\n" +
                "content: \"\";\n" +
                "position: absolute;\n" +
                "bottom: 0px;\n" +
                "right: 10px;\n" +
                "height: 30px;\n" +
                "width: 60px;\n"+
                "}\n"+
                "</style>\n";

        String html = "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\" />\n" +
                "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=false\" />\n" +
                "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\" />\n" +
                "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n" +
                "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n" +
                "<meta name=\"black\" name=\"apple-mobile-web-app-status-bar-style\" />\n" +
                "<style> html, body{font-family: PingFangSC-Regular, sans-serif}\n" +
                "html, body{color: #666666; font-size:14px !important;}\n" +
                "html, body{line-height: 1.4; letter-spacing: 2px !important;}\n" +
                "p{font-size:14px !important;word-break:break-word;}\n" +
                "h2{font-size:16px !important;}\n" +
                "a{color: #3475EB; font-size:14px; text-decoration: none; white-space: pre-wrap;}\n" +
                "td{font-size:14px;font-family: PingFangSC-Regular; text-align: center;}\n" +
                "span{color:#666;font-size:14px !important;}\n" +
                "img{height: auto;display: block; margin: auto;}\n" +
                "table{border-collapse: collapse;}\n" +
                "table,td{border:1px solid black;}\n" +
                "</style>\n" +
                "<title>webview</title>\n" +
                "<script type='text/javascript'>\n" +
                "window.onload = function(){\n" +
                "var maxwidth=document.body.clientWidth;\n" +
                "for(i=0;i <document.images.length;i++){\n" +
                "var myimg = document.images[i];\n" +
                "if(myimg.width > maxwidth){\n" +
                "myimg.style.width = '100%';\n" +
                "myimg.style.height = 'auto';\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "</script>\n" +
                "</head>\n" +
                "<body>\n" + css + bodyHTML + "\n" +
                "</body>\n" +
                "</html>";

        return html;
    }

    /**
     * Strips table-class figure wrappers. Nothing happens unless the text contains an opening
     * figure with class table; then, for each tag name, each opening tag of that name with class
     * table is cut up to its first >, and afterwards every closing tag of that name is removed,
     * including closings of figures without the table class. Example: <figure
     * class="table"><table>…</table></figure> becomes <table>…</table>. Called here only with
     * figure.
     */
    private static String removeOtherTag(String origin, String ...tags) {
        String str = origin;
        if (str.contains("<figure class=\"table\"")) {
            for (String tag : tags) {
                while (str.contains("<" + tag + " class=\"table\"")) {
                    int start = str.indexOf("<" + tag + " class=\"table\"");
                    int end = str.indexOf(">", start);
                    String tagCutted = str.substring(start, end + 1);
                    if (tagCutted.contains("<figure class=\"table\"")) {
                        str = str.replace(tagCutted, "");
                    }
                }
                str = str.replace("</" + tag + ">", "");
            }
        }
        return str;
    }

    /**
     * Bottom-sheet chooser for deals with several links; rows come from DialogInfoAdapter with the
     * deal id and title. More than 15 links caps the height at 70% of the screen height, e.g.
     * 1400px on a 2000px screen; otherwise the window wraps its content. Tapping outside or back
     * dismisses it.
     */
    private void getShopJump(List<InfoDetailBean.LinkListBean> list, String infoId, String infoTitle) {
        DialogInfoAdapter nicotineAdapter = new DialogInfoAdapter(R.layout.dialog_shop_layout_item, list, this, infoId, infoTitle);
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        @SuppressLint("InflateParams") View root = LayoutInflater.from(this).inflate(R.layout.dialog_shop_layout, null);
        RecyclerView vShopUrlRecycleView = root.findViewById(R.id.vShopUrlRecycleView);
        vShopUrlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        vShopUrlRecycleView.setAdapter(nicotineAdapter);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (list.size() > 15) {
                lp.height = (int) (getResources().getSystem().getDisplayMetrics().heightPixels * 0.7);
            } else {
                dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            dialogWindow.setAttributes(lp);
        }
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.setCancelable(true);
        mCameraDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCameraDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mCameraDialog.show();
    }

    /**
     * POSTs the deal id and user id and reads the brand object. A brand with a non-empty id fills
     * the label block, sets post_favorite from favorite == 1 and wires the subscribe and
     * brand-page clicks; deal_favorite == 1 sets the deal heart. The loading list is hidden only
     * when brand is present. A parse exception or network error shows the error view and hides the
     * label block.
     */
    private void getTopBrandsInfo(int infoId) {
        OkGo.<String>post("https://www.deals-site.example/rs1/brand/get_search_brand/?os=Android")
                .tag("get_search_brand_cate")
                .params("id", infoId)
                .params("user_id", author_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String result = response.body();
                        //解析json
                        Gson gson;
                        gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("brand")) {
                                // When brand is JSON null, Gson yields null and the next line
                                // throws, which the catch below turns into the error view.
                                mBrandBean = gson.fromJson(jsonObject.optString("brand"), BrandBean.class);
                                if (TextUtils.isEmpty(mBrandBean.getId())) {
                                    vLabelInfoContainer.setVisibility(View.GONE);
                                } else {
                                    vLabelInfoContainer.setVisibility(View.VISIBLE);
                                    String logoThumbImage = mBrandBean.getImage();
                                    FrescoUtils.loadImageFromUrl(vHotZkImg, logoThumbImage);
                                    vBrandNameTv.setText(mBrandBean.getTitle());
                                    if (mBrandBean.getFavorite() == 1) {
                                        post_favorite = true;
                                        vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);

                                        vSubscribeTv.setText(getString(R.string.text_subscribed));
                                        vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.color_515151));
                                    } else {
                                        post_favorite = false;
                                        vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
                                        vSubscribeTv.setText(getString(R.string.text_subscribe));
                                        vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.white));
                                    }
                                    vSubscribeTv.setOnClickListener(new OnChangeFavourite());
                                    vLlChildView.setOnClickListener(v -> {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", mBrandBean.getId());
                                        bundle.putString("title", mBrandBean.getTitle());
                                        bundle.putString("type", "折扣详情页");
                                        Intent intent = new Intent(DiscountDetailNewActivity.this, BrandDetailNewActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    });
                                }
                                if (mBrandBean.getDeal_favorite() == 1) {
                                    post_favorite_shoucang = true;
                                    favourite.setBackgroundResource(R.drawable.ic_favorited);
                                } else {
                                    post_favorite_shoucang = false;
                                    favourite.setBackgroundResource(R.drawable.ic_favorite);
                                }
                                mLoadingRecyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onError: ======" + e);
                            failureView();
                            vLabelInfoContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        failureView();
                        vLabelInfoContainer.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shares the public deal page built from the deal id, with the title, cover URL and bmp, which
     * may still be null if the cover has not decoded.
     */
    private class OnShare implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String discountDetailUrl = "https://www.deals-site.example/deals/" + mInfoDetailBean.getId() + ".html";

            ShowPopup(v, DiscountDetailNewActivity.this, "deal", mInfoDetailBean.getId(), discountDetailUrl, mInfoDetailBean.getTitle(), mInfoDetailBean.getCoverImageUrl(), bmp, mInfoDetailBean.getTitle());
        }
    }

    /**
     * Sends a store-click hit to the tracker and Firebase and opens BrandDetailActivity with
     * brand_id as the id extra. Any exception, such as from a null tracker, is caught, recorded
     * and shown as a toast.
     */
    private class OnJumpToStoreClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("ADiscount_Detail")
                        .setAction("StoreClick")
                        .setLabel(brand_name).build());

                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(brand_id));
                logEvent("select_item",screen_name, "store_click",brand_name);

                Intent intent_brand_detail = new Intent(DiscountDetailNewActivity.this, BrandDetailActivity.class);
                intent_brand_detail.putExtras(bundle);
                startActivity(intent_brand_detail);

            } catch (Exception e) {
                Toast.makeText(DiscountDetailNewActivity.this, "网络故障！", Toast.LENGTH_SHORT).show();
                ExceptionUtil.printAndRecord(TAG, e);
            }
        }

    }

    /**
     * Cancels the three OkGo tags so pending callbacks do not update this destroyed screen, and
     * undoes the onCreate registrations using the same OSUtils check to pick which observers
     * exist. quitSafely lets messages already due on the observer thread finish before its looper
     * stops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        OkGo.getInstance().cancelTag("info_hot_list");
        OkGo.getInstance().cancelTag("info_detail_new");
        OkGo.getInstance().cancelTag("get_search_brand_cate");

        if (OSUtils.isEmui() || OSUtils.isHarmonyOS()) {
            getContentResolver().unregisterContentObserver(mInternalObserver);
            getContentResolver().unregisterContentObserver(mExternalObserver);
            mHandlerThread.quitSafely();
        } else {
            if (screenshotObserver != null) {
                getContentResolver().unregisterContentObserver(screenshotObserver);
                Log.d(TAG, "Screenshot observer unregistered");
            }
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Brand subscribe toggle. Without login it offers a dialog leading to AccessActivity;
     * otherwise it flips post_favorite and calls requestFavorite, which reads the new value to
     * choose subscribe or unsubscribe.
     */
    private class OnChangeFavourite implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!isLogin()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext);
                builder.setTitle(getString(R.string.please_login))
                        .setPositiveButton(getString(R.string.txt_login_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // START THE AUTHENTICATION PROCESS.
                                Intent intentLogin = new Intent(DiscountDetailNewActivity.this, AccessActivity.class);
                                intentLogin.putExtra("fromMainActivity", true);
                                startActivity(intentLogin);
                            }
                        });

                builder.setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog1 = builder.create();
                dialog1.show();
                // Dialog buttons exist only after show, so setAllCaps has to follow it.
                dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            } else if (post_favorite) {
                //统计取消订阅的场景
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AStore_Detail")
                        .setAction("UnSetFavorite")
                        .setLabel(mInfoDetailBean.getTitle()).build());

                post_favorite = false;
                requestFavorite();
            } else {
                //统计订阅的场景
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AStore_Detail")
                        .setAction("SetFavorite")
                        .setLabel(mInfoDetailBean.getTitle()).build());

                post_favorite = true;
                requestFavorite();
            }
        }
    }

    /**
     * Same login check and flip-then-request pattern for the deal favourite, using
     * post_favorite_shoucang and requestFavoriteShouCang.
     */
    private class OnChangeFavouriteShouCang implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!isLogin()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext);
                builder.setTitle(getString(R.string.please_login))
                        .setPositiveButton(getString(R.string.txt_login_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // START THE AUTHENTICATION PROCESS.
                                Intent intentLogin = new Intent(DiscountDetailNewActivity.this, AccessActivity.class);
                                intentLogin.putExtra("fromMainActivity", true);
                                startActivity(intentLogin);
                            }
                        });

                builder.setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog1 = builder.create();

                dialog1.show();

                dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            } else if (post_favorite_shoucang) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AStore_Detail")
                        .setAction("UnSetFavorite")
                        .setLabel(mInfoDetailBean.getTitle()).build());

                post_favorite_shoucang = false;
                requestFavoriteShouCang();
            } else {
                //统计收藏的场景
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AStore_Detail")
                        .setAction("SetFavorite")
                        .setLabel(mInfoDetailBean.getTitle()).build());
                post_favorite_shoucang = true;
                requestFavoriteShouCang();
            }
        }
    }


    /**
     * Logs click_link with where the link sits on the page. Links longer than 100 characters are
     * cut to their first 100 before logging, e.g. a 130-character link is logged as characters 0
     * to 99.
     */
    private void logEventClickLink(String id, String name, String type, String position, String link, String subId) {
        if (link.length() > 100) {
            link = link.substring(0, 100);
        }
        // position 用于区分链接所在的位置
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("type", type);
        bundle.putString("position", position);
        bundle.putString("link", link);
        bundle.putString("subId", subId);
        mFirebaseAnalytics.logEvent("click_link", bundle);
    }

    /**
     * Builds the subId for link events from the ed query parameter: ed is parsed as a JSON object
     * and selected values are joined by concatenateDictionaryValues. The literal text null comes
     * back when the URL has no query or no ed, when the ed JSON fails to parse (that exception is
     * swallowed) and on URI syntax errors; an ed with no usable values gives an empty string.
     */
    public String makeFirebaseSubID(String url){
        String subID = "null";
        try {
            URI uri = new URI(url);
            String query = uri.getQuery();
            if (query != null) {
                Map<String, String> queryParams = splitQuery(query);
                String edValue;
                if (queryParams.containsKey("ed")) {
                    edValue = queryParams.get("ed");
                    Log.i(TAG, "Found parameter 'ed': " + edValue);
                } else {
                    edValue = null;
                }
                if (edValue != null) {
                    try {
                        Map<String, Object> jsonMap = jsonToMap(edValue);
                        String concatenatedValue = concatenateDictionaryValues(jsonMap);
                        subID = concatenatedValue;
                    } catch (Exception e) {
                    }
                }
            }

            return subID;

        } catch (URISyntaxException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "null";
        }
    }

    /**
     * Splits on & and then at the first = of each pair, URL-decoding both sides; a repeated key
     * keeps its last value. URI.getQuery already returns a decoded query, so values are decoded a
     * second time here.
     */
    private Map<String, String> splitQuery(String query) throws URISyntaxException, UnsupportedEncodingException {
        Map<String, String> queryPairs = new HashMap<>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            queryPairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return queryPairs;
    }

    /**
     * Jackson parse into a map; input that is not a JSON object throws and is caught by
     * makeFirebaseSubID.
     */
    private Map<String, Object> jsonToMap(String json) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(json, new TypeReference<Map<String, Object>>() {});
    }

    /**
     * Joins values in the fixed order ii, m, cr, ui, dp, pt, pi, uc with underscores. Only
     * non-empty String values count; a value equal to N adds nothing, and numbers or other types
     * are skipped. Example: {"ii":"a","m":"N","cr":"c","dp":5} gives a_c.
     */
    private static String concatenateDictionaryValues(Map<String, Object> dictionary) {
        // The keys you want to retrieve values from, in the specified order
        String[] keys = {"ii", "m", "cr", "ui", "dp", "pt", "pi", "uc"};

        StringBuilder concatenatedString = new StringBuilder();

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            Object value = dictionary.get(key);

            // Check if the value is a String and not empty
            if (value instanceof String && !((String) value).isEmpty()) {
                // Handle the value based on the key and value
                if (value.equals("N")) {
                    if(key.equals("uc") && !value.equals("N")){
                        concatenatedString.append("N_");
                        concatenatedString.append(value).append("_");
                    }
                } else {
                    concatenatedString.append(value).append("_");
                }
            }
        }

        // Remove the trailing underscore if any
        if (concatenatedString.length() > 0 && concatenatedString.charAt(concatenatedString.length() - 1) == '_') {
            concatenatedString.deleteCharAt(concatenatedString.length() - 1);
        }

        return concatenatedString.toString();
    }

    /**
     * Debounced screenshot logger used on the default branch of onCreate. The first change sets
     * mIsProcessing and schedules processScreenshot after WAIT_TIME (1000 ms); changes during that
     * second are dropped. As an inner class it reads mInfoDetailBean, and it runs on the main
     * looper, so the flag is read and written on one thread.
     */
    public class DealScreenshotObserver extends ContentObserver {
        private static final String TAG = "DealScreenshotObserver";
        public boolean mIsProcessing;
        public Context mContext;
        public Handler mHandler;
        private final long WAIT_TIME = 1000;

        public DealScreenshotObserver(Handler handler, Context context) {
            super(handler);
            mContext = context;
            mHandler = handler;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (mIsProcessing) {
                return;
            } else {
                mIsProcessing = true;
            }

            Log.d(TAG, "MediaStore 内容发生变化: " + uri.toString());
            mHandler.postDelayed(() -> processScreenshot(uri), WAIT_TIME);

        }

        /**
         * Any media change counts here; the path keywords are not checked on this branch. After
         * logging, the observer re-registers with descendant notifications unless OSUtils.isOppo()
         * is true, then clears the flag so the next change is handled.
         */
        private void processScreenshot(Uri uri) {
            // Logged only once the detail response has arrived.
            if (mInfoDetailBean != null) {
                logEventScreenShot(String.valueOf(mInfoDetailBean.getId()), mInfoDetailBean.getTitle(), "deal", mContext);
            }
            // 重新注册监听
            mContext.getContentResolver().unregisterContentObserver(this);
            mContext.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, !OSUtils.isOppo(),
                    this
            );
            mIsProcessing = false;
        }
    }

    /**
     * One instance per image URI, running on the background handler thread. Each change queries
     * the newest row of its URI and logs the screenshot event when the detail is loaded; the
     * keyword check in handleMediaRowData only affects the debug log, not whether the event is
     * sent.
     */
    private class MediaContentObserver extends ContentObserver {
        private Uri mContentUri;
        private Context mContext;

        public MediaContentObserver(Uri contentUri, Handler handler, Context context) {
            super(handler);
            mContentUri = contentUri;
            mContext = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(TAG, mContentUri.toString());
            handleMediaContentChange(mContentUri);
            if (mInfoDetailBean != null) {
                logEventScreenShot(String.valueOf(mInfoDetailBean.getId()), mInfoDetailBean.getTitle(), "deal", mContext);
            }
        }
    }

    /**
     * Reads the path and DATE_TAKEN of the newest row; the limit is appended to the sort clause so
     * at most one row comes back. Any exception, including one from a missing column index, is
     * printed, and the cursor is closed in finally.
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, MEDIA_PROJECTIONS, null,
                    null, "date_added desc limit 1");

            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                // 获取图片路径
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(dataIndex);

                // 获取图片时间
                int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                long dateTaken = cursor.getLong(dateTakenIndex);

                handleMediaRowData(path, dateTaken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
    }

    /**
     * Writes a debug log only; no caller uses the keyword result beyond this.
     */
    private void handleMediaRowData(String path, long dateTaken) {
        if (checkScreenShot(path, dateTaken)) {
            Log.d(TAG, path + " " + dateTaken);
        } else {
            Log.d(TAG, "Not screenshot event");
        }
    }

    /**
     * Case-insensitive substring match, e.g. a path ending /Pictures/Screenshots/Screenshot_1.png
     * matches screenshot. A null path throws here, which the catch in handleMediaContentChange
     * absorbs.
     */
    private boolean checkScreenShot(String path, long dateTaken) {
        path = path.toLowerCase();
        for (String keyWork : KEYWORDS) {
            if (path.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs a screenshot event with id, name and type through the Firebase instance of the given
     * Context.
     */
    private void logEventScreenShot(String id, String title, String type, Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", title);
        bundle.putString("type", type);
        mFirebaseAnalytics.logEvent("screenshot", bundle);
    }

    /**
     * brand_subscription event with source dealdetail; parseFavorite calls it before success is
     * known.
     */
    private void logEventSubscribe(String id, String title, Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", title);
        bundle.putString("source", "dealdetail");
        mFirebaseAnalytics.logEvent("brand_subscription", bundle);
    }

    /**
     * Receives subscription changes posted on EventBus, delivered on the main thread, and only
     * restyles the button and sets post_favorite; no request is sent, so a change made on another
     * screen is mirrored without being repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrandSubscribe(BrandSubscribeEvent event) {
        boolean hasSubscribed = event.postFavorite;
        if (hasSubscribed) {
            //订阅
            post_favorite = true;
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);

            vSubscribeTv.setText(getString(R.string.text_subscribed));
            vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.color_515151));
        } else {
            //取消订阅
            post_favorite = false;
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
            vSubscribeTv.setText(getString(R.string.text_subscribe));
            vSubscribeTv.setTextColor(DiscountDetailNewActivity.this.getResources().getColor(R.color.white));
        }

    }

    /**
     * Equal spacing around grid items: each item gets half the spacing on every side and the
     * RecyclerView gets the same padding, so gaps between items and at the edges both equal the
     * full spacing. Example: 16px gives 8px halves and 16px gaps; integer division makes 7px give
     * 3px halves and 6px gaps.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int halfSpace;

        public GridSpacingItemDecoration(int spacingInPixels) {
            this.halfSpace = spacingInPixels / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //设置 RecyclerView 的 padding
            if (parent.getPaddingLeft() != halfSpace) {
                // Padding is applied once, since the left-padding check skips it on later layout
                // passes, and clipToPadding false lets items draw into the padding while
                // scrolling.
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
     * Category strip adapter, created in the detail branch of Result.
     */
    public InfoDetialHotSlab adapter;


    /**
     * Shared category data: getHotTypeList appends to it and InfoDetialHotSlab is built over it;
     * nothing here clears it, so a repeated detail reply only adds categories not already present.
     */
    public List<TypeBean> typeList = new ArrayList<>();

    /**
     * You-may-like entries, replaced on every code-101 reply that contains infoList.
     */
    private List<InfoListBean> list = new ArrayList<>();

    /**
     * Adapter for the category strip, built over the typeList held by the activity.
     */
    public class InfoDetialHotSlab extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
        private final Activity mContext;

        public InfoDetialHotSlab(int layoutResId, List<TypeBean> data, Activity context) {
            super(layoutResId, data);
            this.mContext = context;
        }
        /**
         * Marks the entry whose type equals code as selected and every other entry as not
         * selected, then redraws all rows.
         */
        public void select(String code){
            for (int i = 0; i < getData().size(); i++) {
                if(getData().get(i).getType().equals(code)){
                    TypeBean typeBean = getData().get(i);
                    typeBean.setStatues(true);
                    setData(i, typeBean);
                }else{
                    TypeBean typeBean = getData().get(i);
                    typeBean.setStatues(false);
                    setData(i, typeBean);
                }
            }
            notifyDataSetChanged();
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, TypeBean typeBean) {
            TextView tv_type = baseViewHolder.getView(R.id.tv_type);
            tv_type.setText(typeBean.getType());
            if(mData.size()>1){
                if(typeBean.getStatues()){
                    tv_type.setTextColor(getColor(R.color.color_212121));
                }else{
                    tv_type.setTextColor(getColor(R.color.color_212121));
                }
            }else{
                tv_type.setTextColor(mContext.getResources().getColor(R.color.color_212121));
            }
            // A tap selects the row only when there is more than one category and the row is not
            // already selected, so repeated taps on the selected row cause no redraw.
            tv_type.setOnClickListener(view -> {
                if(mData.size()>1 && !typeBean.getStatues()){
                    select(typeBean.getType());
                }
            });
        }
    }


}
