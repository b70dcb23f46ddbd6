/*
 * Shows one brand's detail screen: a header image, the brand name, its subscribe state, an HTML
 * introduction, a link to the official site and a two-tab pager of deals and editorials. Loading
 * runs as a chain. onCreate reads a post id or slug from the intent, getPageBrandInfoList fetches
 * the deal list, and its success calls request, whose first parsed detail becomes body and then
 * drives setCurrentContentView to fill the views. A failed step calls failureView, whose retry
 * target restarts the same chain. The subscribe button, the toolbar star and the favorite requests
 * share post_favorite, which changes before each request and is rolled back when the request
 * fails. MediaStore content observers, registered in onCreate and removed in onDestroy, watch for
 * screenshots and report them as analytics events alongside view, subscribe and link-click events.
 */
package com.torrolix.weidou.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.activity.fragment.BrandDealInfoFragment;
import com.torrolix.weidou.activity.fragment.BrandDealPostFragment;
import com.torrolix.weidou.adapter.LabelAdapter;
import com.torrolix.weidou.adapter.MeNewItemFragmentAdapter;
import com.torrolix.weidou.customwidget.CustomWebView;
import com.torrolix.weidou.customwidget.NoScrollViewPager;
import com.torrolix.weidou.customwidget.OSUtils;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.bean.Label;
import com.torrolix.weidou.event.BrandSubscribeEvent;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.BrandDetailBody;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.FrescoUtils;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.RouteUtils;
import com.torrolix.weidou.util.SpUtil;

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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Methods called here without a receiver and not declared in this class, such as
 * hideProgressDialog, isLogin, ShowPopup and ShowSubscribe, are inherited from BaseActivity or its
 * ancestors.
 */
public class BrandDetailNewActivity extends BaseActivity {

    private static final String TAG = BrandDetailNewActivity.class.getSimpleName();
    /**
     * Used as the context for the login dialog and its intent in OnChangeFavourite.
     */
    private Context mContext = BrandDetailNewActivity.this;

    private AppBarLayout vAppBarLayout;
    private LinearLayout vParentLl;
    private SimpleDraweeView vHotZkImg;
    private TextView vBrandName, vSubscribeTv;
    private ImageView vIntroductionImg;
    private NoScrollViewPager vViewPager;
    private LinearLayout layout_info, layout_china;
    private RelativeLayout vVisitSiteBar;
    private TextView vVisitSiteBtn;
    private TextView actionbar_title;
    private ImageButton actionbar_back;
    private ImageButton favourite, share;
    private CustomWebView content;
    /**
     * Copy of the decoded header image, passed to the share popup; it stays null until the Fresco
     * fetch in setCurrentContentView delivers a bitmap.
     */
    private Bitmap bmp;

    /**
     * Either value can identify the brand: a deep link sets one of them and the extras path reads
     * both, and both are sent with the detail request.
     */
    private String post_id, slug;
    /**
     * Both come from intent extras; mTitle feeds the toolbar and the analytics name, and mType
     * selects the position or source value in the analytics bundles.
     */
    private String mTitle, mType;

    private View view_404;

    /**
     * Deal entries parsed from the info list response; the same list is handed to
     * BrandDealInfoFragment when the tabs are built.
     */
    private ArrayList<InfoListBean> list_post_attachments;

    /**
     * Current subscribe state. Click handlers flip it before requestFavorite, which reads it to
     * choose between the favorite and unfavorite calls.
     */
    private boolean post_favorite;
    /**
     * Holds String.valueOf of the stored user id; request treats null, empty or "0" as logged out.
     */
    private String author_id;

    private Tracker mTracker;
    private String screen_name = "Brand_Detail";

    /**
     * Parsed brand detail; it is null until the first detail response arrives, and
     * setCurrentContentView reads it throughout.
     */
    private BrandDetailBody body;

    final private int ONE_LINE_SHOW_NUMBER = 2; //设定每行显示的数量

    //商城，limit分页用
    int page = 1;
    /**
     * Paging values sent with the detail request; page goes back to 1 whenever request runs with
     * first set.
     */
    int size = 10;

    private RecyclerView rvLabel;
    private LabelAdapter labelAdapter;
    /**
     * Tab order in the label strip; the pager's fragments are created in this same order, so label
     * position and page position match.
     */
    private List<Label> labelList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private MeNewItemFragmentAdapter viewPagerAdapter;
    private FragmentManager supportFragmentManager;

    /**
     * True while the introduction web view is held at the 60dp collapsed height.
     */
    private boolean isZoom = false;


    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Screenshot observer for the branch not taken by OSUtils.isEmui() or isHarmonyOS(); the other
     * branch uses the handler thread and the two MediaContentObserver fields below.
     */
    private BrandScreenshotObserver screenshotObserver;

    private Handler mHandler;

    private HandlerThread mHandlerThread;

    private ContentObserver mInternalObserver;

    private ContentObserver mExternalObserver;

    /**
     * Matched as substrings of the lowercased file path of the newest image, so a path containing
     * "Screenshot_" matches "screenshot".
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "截图"
    };

    /**
     * Only DATA and DATE_TAKEN are read from the cursor; DATE_ADDED is also the sort column.
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail_new);

        GlobalApplication application = (GlobalApplication) getApplication();

        // The tracker is obtained here only when privacy has been accepted; onResume assigns it on
        // every resume regardless.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        // Deep links: host "brand" takes the slug from the "p" query parameter, and any other host
        // takes the post id from the path.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            if (uri.getHost().equals("brand")) {
                slug = uri.getQueryParameter("p");
            } else {
                // Removes every run of non-digits, so a path like "/deals/12345.html" gives
                // "12345" and "/a1/b2" gives "12".
                post_id = uri.getPath().replaceAll("\\D+", "");
            }
        } else {
            // A non-VIEW launch must carry an "id" or "slug" extra. getExtras() returns null when
            // the intent has no extras.
            post_id = getIntent().getExtras().getString("id");
            slug = getIntent().getExtras().getString("slug");
        }
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));

        // This branch runs the observers on a dedicated handler thread, so their onChange calls
        // and MediaStore queries happen off the main thread.
        if(OSUtils.isEmui() || OSUtils.isHarmonyOS()) {
            // 创建一个后台线程来运行
            mHandlerThread = new HandlerThread("Screenshot_Observer");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());

            //初始化
            mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mHandler, this);

            mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mHandler, this);

            //注册内容观察者
            getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    false, mInternalObserver);

            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    false, mExternalObserver);
        }else {
            // In this branch callbacks run on the main looper, and the observer watches external
            // images including descendant URIs.
            Handler handler = new Handler(Looper.getMainLooper());

            screenshotObserver = new BrandScreenshotObserver(handler,this);

            // 注册内容观察者
            getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    screenshotObserver
            );
        }

        // Read on both launch paths, and either extra may be absent. type is later switched
        // on in logEvent and must not be null.
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        if (mType == null) {
            mType = "";
        }

        GlobalApplication.getInstance().addActivity(this);

        // initView must run before the network chain starts, because the response callbacks and
        // onResume use the views it looks up.
        initView();
        getPageBrandInfoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "Setting screen name: " + screen_name);
        GlobalApplication application = (GlobalApplication) this.getApplication();
        // Assigned on every resume, so click handlers that send hits later find a tracker even
        // when onCreate skipped it.
        mTracker = application.getDefaultTracker();

        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        // 在打开详情页的时候恢复上次关闭应用语种
        String language = SpUtil.getInstance(GlobalApplication.getAppContext()).getString("red_scarf_language");
        // A stored language is reapplied to the application context; without one, the application
        // context falls back to the zh-CN locale.
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(GlobalApplication.getAppContext(), language);
        } else {
            GlobalApplication.updateBaseContextLocale(GlobalApplication.getAppContext(), "zh", "CN");
        }

        // The button label follows the display name LanguageUtils returns: one text for "中文",
        // another for "繁体中文", and English for anything else.
        if (LanguageUtils.getCurrentLanguage(this).equals("中文")) {
            vVisitSiteBtn.setText("直达官网");
        } else if (LanguageUtils.getCurrentLanguage(this).equals("繁体中文")) {
            vVisitSiteBtn.setText("直達官網");
        } else {
            vVisitSiteBtn.setText("Official site");
        }
    }

    private void getPageBrandInfoList() {
        // First step of the loading chain; the detail request only starts from this callback.
        String url = "https://api.site.example/api/info/list/brand/" + post_id;
        String tag = "info_list_brand";
        OkGo.<String>get(url)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //成功
                        String resultJson = response.body(); //获取响应结果
                        Gson gson = new Gson();
                        try {
                            JSONObject data = new JSONObject(resultJson);
                            // Without an infoList key the callback ends here, so no detail request
                            // is made and the content stays hidden.
                            if (data.has("infoList")) {
                                // Empties the previous list object before the reference is
                                // replaced with the newly parsed list.
                                if (list_post_attachments != null) {
                                    list_post_attachments.clear();
                                }
                                list_post_attachments = gson.fromJson(data.optString("infoList"), new TypeToken<List<InfoListBean>>() {
                                }.getType());
                                // first=true resets page and body, so the next detail response
                                // rebuilds the screen.
                                request(false, true);
                            }

                        } catch (Exception e) {
                            failureView();
                            Log.d(TAG, "onError: ======" + e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        failureView();
                    }
                });
    }

    @Override
    public void initView() {
        vAppBarLayout = findViewById(R.id.app_bar);

        actionbar_back = (ImageButton) findViewById(R.id.actionbar_back_new);
        actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionbar_title = (TextView) findViewById(R.id.actionbar_title_new);
        favourite = (ImageButton) findViewById(R.id.actionbar_favourite_new);
        share = (ImageButton) findViewById(R.id.actionbar_share_new);

        vHotZkImg = findViewById(R.id.vHotZkImg);
        vBrandName = findViewById(R.id.text_brand_name);

        vSubscribeTv = findViewById(R.id.vSubscribeTv);

        content = (CustomWebView) findViewById(R.id.txt_post_content);
        vIntroductionImg = findViewById(R.id.vIntroductionImg);

        rvLabel = findViewById(R.id.rv_label);
        rvLabel.setNestedScrollingEnabled(false);
        vViewPager = findViewById(R.id.view_pager);
        vVisitSiteBtn = findViewById(R.id.btn_visit_site);

        layout_info = (LinearLayout) findViewById(R.id.layout_brand_detail);
        layout_china = (LinearLayout) findViewById(R.id.layout_china);

        vParentLl = findViewById(R.id.vParentLl);
        // The content area and the site bar stay hidden until a detail response arrives, and
        // failureView hides them again.
        vParentLl.setVisibility(View.GONE);

        vVisitSiteBar = findViewById(R.id.visit_site_bar);
        vVisitSiteBar.setVisibility(View.GONE);

    }

    /**
     * Requires body to be set; request calls this only right after it builds a new body.
     */
    private void setCurrentContentView(){

        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Starts the introduction collapsed to 60dp; the icon click below toggles between this
        // height and full content height.
        layoutParams.height = DisplayUtil.dip2px(BrandDetailNewActivity.this, 60);
        content.setLayoutParams(layoutParams);
        isZoom = true;
        vIntroductionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                if (isZoom) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which lets the web view grow to
                    // its full content.
                    layoutParams.height = -2;
                    content.setLayoutParams(layoutParams);
                    isZoom = false;
                } else {
                    layoutParams.height = DisplayUtil.dip2px(BrandDetailNewActivity.this, 60);
                    content.setLayoutParams(layoutParams);
                    isZoom = true;
                }

                // zoom_icon is shown while collapsed and collapse_icon while expanded.
                vIntroductionImg.setImageResource(isZoom ? R.mipmap.zoom_icon : R.mipmap.collapse_icon);
            }
        });

        actionbar_title.setText(mTitle);

        logEvent(post_id, mTitle, mType);

        vAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The star and the toolbar title appear only when the app bar is fully collapsed,
            // meaning the absolute offset equals the total scroll range.
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                favourite.setVisibility(View.VISIBLE);
                actionbar_title.setVisibility(View.VISIBLE);
            } else {
                favourite.setVisibility(View.GONE);
                actionbar_title.setVisibility(View.GONE);
            }
        });

        vBrandName.setText(body.title);

        final String post_image = body.post_image;

        FrescoUtils.loadImageFromUrl(vHotZkImg, post_image);

        // layout_china is only made visible here and is never hidden again by this code.
        if (body.china) {
            layout_china.setVisibility(View.VISIBLE);
        }
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new OnShare());

        // The subscribe state starts from the server value, and both the star and the text button
        // are styled to match it.
        if (body.is_favorite) {
            post_favorite = true;
            favourite.setBackgroundResource(R.drawable.ic_favorited);
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
            vSubscribeTv.setText(getString(R.string.text_subscribed));
            vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));
        } else {
            post_favorite = false;
            favourite.setBackgroundResource(R.drawable.ic_favorite);
            vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
            vSubscribeTv.setText("+ " + getString(R.string.text_subscribe));
            vSubscribeTv.setTextColor(getResources().getColor(R.color.white));
        }

        //直达官网
        if (!TextUtils.isEmpty(body.website) && !body.website.equals("http://")) {
            vVisitSiteBar.setVisibility(View.VISIBLE);

            vVisitSiteBtn.setOnClickListener(v -> {
                //直达官网埋点
                logEventClickLink(String.valueOf(body.id), body.title, "brand", "null",
                        body.website, makeFirebaseSubID(body.website));
                jumpUriToBrowser(BrandDetailNewActivity.this, body.website);
            });
        } else {
            vVisitSiteBar.setVisibility(View.GONE);
        }

        final String source = body.content;

        // A second fetch of the header image through the pipeline, used only to keep a Bitmap for
        // sharing.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(body.post_image))
                .setAutoRotateEnabled(true)
                .build();

        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (dataSource.isFinished() && bitmap != null) {
                    try {
                        // Fresco's bitmap is valid only during this callback, so a copy is kept in
                        // bmp before the data source is closed.
                        bmp = Bitmap.createBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closing after the finished result releases the pipeline reference;
                    // intermediate results leave the source open.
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

        content.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links outside the site's own domain go to the external browser, and the web view
                // does not load them.
                if (!url.contains("https://www.site.example/")) {

                    RouteUtils.openBrowser(BrandDetailNewActivity.this, url);

                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    List<String> pathSegments = uri.getPathSegments();
                    try {
                        // A first segment ending in ".html" is a post: "/12345.html" opens
                        // PostDetailActivity with id "12345".
                        String pathValue = pathSegments.get(0);
                        if (pathValue.contains(".html")) {
                            Intent intent = new Intent(BrandDetailNewActivity.this, PostDetailActivity.class);
                            intent.putExtra("id", pathValue.replace(".html", ""));
                            startActivity(intent);
                            return true;
                        }

                        // Paths with fewer segments than a check needs throw
                        // IndexOutOfBoundsException here or at the third segment; the catch then
                        // falls through to the browser. For example, "/about" reaches get(1) and
                        // throws.
                        String pathValue2 = pathSegments.get(1);
                        // "/deals/6789.html" opens DiscountDetailActivity with id "6789".
                        if (pathValue.equals("deals") && pathValue2.contains(".html")) {
                            Intent intent = new Intent(BrandDetailNewActivity.this, DiscountDetailActivity.class);
                            intent.putExtra("id", pathValue2.replace(".html", ""));
                            startActivity(intent);
                            return true;
                        }
                        String pathValue3 = pathSegments.get(2);

                        // "/deals/topic/x.html" opens TopicDetailActivity with id "x".
                        if (pathValue.equals("deals") && pathValue2.equals("topic") && pathValue3.contains(".html")) {
                            Intent intent = new Intent(BrandDetailNewActivity.this, TopicDetailActivity.class);
                            intent.putExtra("id", pathValue3.replace(".html", ""));
                            startActivity(intent);
                            return true;
                        }

                        // "/deals/brands/acme.html" opens another instance of this activity with
                        // slug "acme".
                        if (pathValue.equals("deals") && pathValue2.equals("brands") && pathValue3.contains(".html")) {
                            Intent intent = new Intent(BrandDetailNewActivity.this, BrandDetailNewActivity.class);
                            intent.putExtra("slug", pathValue3.replace(".html", ""));
                            startActivity(intent);
                            return true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Site links that match no pattern also open in the browser, so the web view
                    // never navigates away from the introduction.
                    RouteUtils.openBrowser(BrandDetailNewActivity.this, url);
                    return true;

                }
            }


            // Both buttons cancel the load. A back-key release also cancels the handler and closes
            // the dialog.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(BrandDetailNewActivity.this);
                String message = getString(R.string.ssl_error);
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.continue_btn), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


        });

        // The HTML is loaded with the brand's page URL as both base and history URL, so relative
        // links in the content resolve against the site.
        content.loadDataWithBaseURL("https://www.site.example/" + post_id + ".html?os=Android", source,
                "text/html", "UTF-8",
                "https://www.site.example/" + post_id + ".html?os=Android");


        // Star and text button share one handler class, so both toggle the same post_favorite
        // state.
        favourite.setOnClickListener(new OnChangeFavourite());
        vSubscribeTv.setOnClickListener(new OnChangeFavourite());

        // The subscribe prompt appears until the "user_subscribe" preference is true.
        if (!MyPreferences.getAppPerenceBoolean("user_subscribe")) {
            ShowSubscribe(this, "brand");
        }

        supportFragmentManager = getSupportFragmentManager();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);

        // cleanAll runs on the previous adapter before a new one replaces it.
        if (labelAdapter != null) {
            labelAdapter.cleanAll();
        }
        Label label1;
        Label label2;
        if (LanguageUtils.getCurrentLanguage(this).equals("中文")) {
            label1 = new Label("1", "折扣", true);
            label2 = new Label("2", "文章", false);
        } else if (LanguageUtils.getCurrentLanguage(this).equals("繁体中文")) {
            label1 = new Label("1", "折扣", true);
            label2 = new Label("2", "文章", false);
        } else {
            label1 = new Label("1", "Deals", true);
            label2 = new Label("2", "Editorials", false);
        }

        // Position 0 is deals and position 1 is editorials, and only the deals label starts
        // selected.
        labelList.add(0, label1);
        labelList.add(1, label2);
        labelAdapter = new LabelAdapter(BrandDetailNewActivity.this, labelList);
        // A tapped label moves the pager, and onPageSelected below keeps the label strip in step
        // when the user swipes instead.
        labelAdapter.setAdapterItemClickListener((label, position) -> {
            vViewPager.setCurrentItem(position);
        });
        rvLabel.setAdapter(labelAdapter);

        // Fragments are created from the label ids: "1" gives the deals fragment with the parsed
        // deal list, "2" gives the editorials fragment.
        fragmentList.clear();
        for (Label entity : labelList) {
            if (entity.getLabelId().equals("1")) {
                fragmentList.add(BrandDealInfoFragment.getInstance(body, list_post_attachments, post_id));

            } else if (entity.getLabelId().equals("2")) {
                fragmentList.add(BrandDealPostFragment.getInstance(body));
            }

        }
        viewPagerAdapter = new MeNewItemFragmentAdapter(supportFragmentManager, fragmentList);
        vViewPager.setAdapter(viewPagerAdapter);
        // A limit of 1 keeps one neighbour page alive, which with two tabs keeps both fragments.
        vViewPager.setOffscreenPageLimit(1); //ViewPager中保留页面的数量
        vViewPager.setCurrentItem(0);// 设置显示第一个页面

        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the selected label and scrolls the strip so it is visible.
                labelAdapter.updateItem(labelList.get(position), position);//管理标题状态
                rvLabel.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Second step of the loading chain. With first set, page goes to 1 and body is cleared so the
     * response rebuilds the screen; the login argument is not read.
     */
    public void request(boolean login, boolean first) {

        if (first) {
            page = 1;
            body = null;
        }
        final String url = "https://www.site.example/rs1/";
        // A new Retrofit instance is built for each call against the fixed base URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).build();
        WeidouAPI.GetDetailRequest_Interface callPostHeadline;

        callPostHeadline = retrofit.create(WeidouAPI.GetDetailRequest_Interface.class);
        retrofit2.Call<ResponseBody> call;
        // A user id that is null, empty or "0" counts as logged out and uses the call that omits
        // author_id.
        boolean is_login = (author_id != null && !author_id.isEmpty() && !author_id.equals("0"));
        if (is_login) {
            call = callPostHeadline.detailPostWithPage(LanguageUtil.getLanguageType(), "brand", post_id, author_id, "2", slug, page, size);
        } else {
            call = callPostHeadline.getCallWithPage(LanguageUtil.getLanguageType(), "brand", post_id, slug, "2", page, size);
        }
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx responses, so those show the retry view.
                if (response.body() != null) {
                    try {
                        String resultJson = response.body().string(); //获取响应结果
                        JSONObject data = new JSONObject(resultJson);
                        // getJSONObject throws JSONException when "post" is missing; the catch
                        // below then leaves the content hidden with no retry view.
                        data = data.getJSONObject("post");
                        if (data != null) {
                            vParentLl.setVisibility(View.VISIBLE);
                            // A body that is already set is kept, so setCurrentContentView runs
                            // only once per body reset.
                            if (body == null) {
                                body = new BrandDetailBody(data);
                                setCurrentContentView();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The progress dialog is hidden after any successful HTTP response, including
                    // ones whose JSON failed to parse.
                    hideProgressDialog();
                } else {
                    failureView();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                failureView();
            }
        });
    }


    /**
     * Runs only with a non-empty author_id. The UI is switched to the new state before the call,
     * and onFailure restores the previous state and shows the retry view.
     */
    public void requestFavorite() {
        if (author_id != null && !author_id.isEmpty()) {
            final String url = "https://www.site.example/rs1/";
            Retrofit retrofit = new Retrofit.Builder().baseUrl(url).build();
            retrofit2.Call<ResponseBody> call;
            WeidouAPI.GetFavoriteRequest_Interface favoriteRequest;
            WeidouAPI.GetUnFavoriteRequest_Interface unFavoriteRequest;
            // post_favorite was already flipped by the click handler, so true here means a
            // subscribe request.
            if (post_favorite) {
                favourite.setBackgroundResource(R.drawable.ic_favorited);
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
                vSubscribeTv.setText(getString(R.string.text_subscribed));
                vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));

                favoriteRequest = retrofit.create(WeidouAPI.GetFavoriteRequest_Interface.class);
                call = favoriteRequest.getCall(LanguageUtil.getLanguageType(), "brand", post_id, author_id);
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        // HTTP-level responses, including error statuses, go to parseFavorite,
                        // which checks the "result" field.
                        parseFavorite(response);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        post_favorite = false;
                        favourite.setBackgroundResource(R.drawable.ic_favorite);
                        vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
                        vSubscribeTv.setText("+ " + getString(R.string.text_subscribe));
                        vSubscribeTv.setTextColor(getResources().getColor(R.color.white));
                        failureView();
                    }
                });
            } else {
                favourite.setBackgroundResource(R.drawable.ic_favorite);
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
                vSubscribeTv.setText("+ " + getString(R.string.text_subscribe));
                vSubscribeTv.setTextColor(getResources().getColor(R.color.white));

                unFavoriteRequest = retrofit.create(WeidouAPI.GetUnFavoriteRequest_Interface.class);
                call = unFavoriteRequest.getCall(LanguageUtil.getLanguageType(), "brand", post_id, author_id);
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        parseFavorite(response);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        post_favorite = true;
                        favourite.setBackgroundResource(R.drawable.ic_favorited);
                        vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
                        vSubscribeTv.setText(getString(R.string.text_subscribed));
                        vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));
                        failureView();
                    }
                });
            }

        }

    }

    /**
     * Reads "result" from the response. The string "true" confirms the change with a toast;
     * anything else, including an empty body or invalid JSON, flips post_favorite back and shows
     * an error toast.
     */
    private void parseFavorite(retrofit2.Response<ResponseBody> response) {
        boolean favorite_result = false;
        // The toast text is picked from the state the user asked for before the response is
        // examined.
        String meg = getString(R.string.text_subscribed);
        if (!post_favorite) {
            meg = getString(R.string.text_subscribe_unsubscribed);
        }

        try {
            // A null body becomes "", which fails JSON parsing and is handled like a rejected
            // change.
            String resultJson = response.body() != null ? response.body().string() : ""; //获取响应结果

            JSONObject data = new JSONObject(resultJson);

            // getString turns a JSON boolean true into "true", so either a boolean or a string
            // value passes the check.
            String result = data.getString("result");
            if (result != null && !result.isEmpty()) {
                if (result.equals("true")) {
                    favorite_result = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The event carries post_favorite as set before any rollback below, so subscribers get the
        // requested state even when the server rejected it.
        EventBus.getDefault().post(new BrandSubscribeEvent(post_favorite));

        logEventSubscribe(post_id, mTitle, mType,this);
        if (favorite_result) {
            Toast.makeText(BrandDetailNewActivity.this, meg, Toast.LENGTH_SHORT).show();
        } else {
            // Rollback: the state and both buttons return to what they were before the click.
            if (post_favorite) {
                post_favorite = false;
                favourite.setBackgroundResource(R.drawable.ic_favorite);
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail);
                vSubscribeTv.setText("+ " + getString(R.string.text_subscribe));
                vSubscribeTv.setTextColor(getResources().getColor(R.color.white));

            } else {
                post_favorite = true;
                favourite.setBackgroundResource(R.drawable.ic_favorited);
                vSubscribeTv.setBackgroundResource(R.drawable.gray_article_detail_select);
                vSubscribeTv.setText(getString(R.string.text_subscribed));
                vSubscribeTv.setTextColor(getResources().getColor(R.color.color_515151));
            }
            Toast.makeText(BrandDetailNewActivity.this, getString(R.string.text_error), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Opens the share popup only after body exists; bmp may still be null when the image fetch has
     * not finished.
     */
    private class OnShare implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (body != null) {

                // Share title is the localized brand-shopping string, " | ", then the brand title.
                String share_title = getString(R.string.brand_shopping) + " | " + body.title;

                ShowPopup(v, BrandDetailNewActivity.this, "brand", body.id, body.permalink, share_title, body.post_image, bmp, body.title);

            }
        }
    }


    /**
     * LayoutInflater with attachToRoot true returns the root, so view_404 is layout_info itself
     * and the whole area acts as the retry target. Retry clears it and reruns the info list
     * request, which chains the detail request with body reset, as the first load does.
     */
    private void failureView() {

        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        vParentLl.setVisibility(View.GONE);
        vVisitSiteBar.setVisibility(View.GONE);
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info, true);

        TextView txt_reload = (TextView) view_404.findViewById(R.id.txt_404);
        txt_reload.setText(getString(R.string.network_error_str));

        view_404.setOnClickListener(v -> {
            layout_info.removeAllViews();
            getPageBrandInfoList();
            layout_info.setVisibility(View.GONE);
        });

        hideProgressDialog();
    }


    private class OnChangeFavourite implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A logged-out user gets a login prompt and the favorite state is not changed.
            if (!isLogin()) {
                // 使用 MaterialAlertDialogBuilder
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext);
                builder.setTitle(getString(R.string.please_login))
                        .setPositiveButton(getString(R.string.txt_login_submit), new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Jump to login page
                                Intent intent = new Intent(mContext, AccessActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();

                // getButton returns the buttons only after show(), which is why the all-caps
                // setting is applied at this point.
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setAllCaps(false);

                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setAllCaps(false);
                return;
            }

            String title = "";
            // Used as the analytics label; a null or empty title is sent as "".
            if (!TextUtils.isEmpty(body.title)) {
                title = body.title;
            }

            // The flag is flipped before requestFavorite because that method reads it to choose
            // the request and the optimistic UI.
            if (post_favorite) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AStore_Detail")
                        .setAction("UnSetFavorite")
                        .setLabel(title)
                        .build());
                post_favorite = false;
                requestFavorite();
            } else {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("AStore_Detail")
                        .setAction("SetFavorite")
                        .setLabel(title)
                        .build());
                post_favorite = true;
                requestFavorite();
            }

        }

    }

    // Log Event For brand detail view
    private void logEvent(String id, String title, String type) {
        // Sends the "brand_detail" view event with id, name and a position derived from mType.
        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        bundle.putString("name", title);

        // Only the four listed source screens add a "position" entry; any other type, including
        // "", sends the event without it.
        switch (type) {
            case "主页":
                bundle.putString("position", "homepage");
                break;
            case "搜索页":
                bundle.putString("position", "searchpage");
                break;
            case "折扣详情页":
                bundle.putString("position", "dealdetail");
                break;
            case "全部品牌":
                bundle.putString("position", "allbrands");
                break;
        }

        mFirebaseAnalytics.logEvent("brand_detail", bundle);
    }

    // Log Event For brand subscription
    private void logEventSubscribe(String id, String title, String type,Context context) {
        // Same mapping as logEvent, but stored under "source" and sent as "brand_subscription".
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        bundle.putString("name", title);

        switch (type) {
            case "主页":
                bundle.putString("source", "homepage");
                break;
            case "搜索页":
                bundle.putString("source", "searchpage");
                break;
            case "折扣详情页":
                bundle.putString("source", "dealdetail");
                break;
            case "全部品牌":
                bundle.putString("source", "allbrands");
                break;
        }

        mFirebaseAnalytics.logEvent("brand_subscription", bundle);
    }

    // Log Event For 直达官网 clicking
    private void logEventClickLink(String id, String title, String type, String position, String context_url, String id_subID) {

        // Caps the link at 100 characters: a 150-character URL is sent as its first 100.
        if (context_url.length() > 100) {
            context_url = context_url.substring(0, 100);
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BrandDetailNewActivity.this);

        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        bundle.putString("name", title);
        bundle.putString("type", type);
        bundle.putString("position", position);
        bundle.putString("link", context_url);
        bundle.putString("subId", id_subID);
        mFirebaseAnalytics.logEvent("click_link", bundle);
    }

    /**
     * Returns the literal string "null" unless the URL has an "ed" query parameter holding a JSON
     * object. For example, an "ed" value that decodes to {"ii":"12","m":"ab","uc":"N"} gives
     * "12_ab".
     */
    public String makeFirebaseSubID(String url) {
        String subID = "null";
        try {
            URI uri = new URI(url);
            // getQuery returns the decoded query, and splitQuery then URL-decodes each name and
            // value a second time.
            String query = uri.getQuery();

            if (query != null) {
                Map<String, String> queryParams = splitQuery(query);

                // With a repeated "ed" parameter, splitQuery keeps the last value.
                if (queryParams.containsKey("ed")) {
                    String edValue = queryParams.get("ed");
                    Log.i(TAG, "Found parameter 'ed': " + edValue);
                    if (edValue != null) {
                        try {
                            Map<String, Object> jsonMap = jsonToMap(edValue);
                            subID = concatenateDictionaryValues(jsonMap);

                        } catch (Exception e) {
                            // keep the default subID when 'ed' is not valid JSON
                        }
                    }
                }
            }
        } catch (URISyntaxException | UnsupportedEncodingException | StringIndexOutOfBoundsException e) {
            // Unparseable URLs, bad encodings and query pairs without "=" all end here and leave
            // the default.
            e.printStackTrace();
        }
        return subID;
    }

    /**
     * Splits on "&" and then at the first "=", so "a=b=c" maps "a" to "b=c". A pair without "="
     * gives an index of -1, and substring throws StringIndexOutOfBoundsException.
     */
    private Map<String, String> splitQuery(String query) throws URISyntaxException, UnsupportedEncodingException {
        Map<String, String> queryPairs = new HashMap<>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            queryPairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                    URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return queryPairs;
    }

    /**
     * Parses with Jackson; numbers, booleans and nested objects become non-String values, which
     * concatenateDictionaryValues skips.
     */
    private Map<String, Object> jsonToMap(String jsonStr) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(jsonStr, new TypeReference<Map<String, Object>>() {});
    }

    /**
     * Joins the String values of the listed keys in fixed order with "_" and drops the trailing
     * separator. Missing, non-String, empty and "N" values add nothing; when no key contributes,
     * the result is "".
     */
    private static String concatenateDictionaryValues(Map<String, Object> dictionary) {
        StringBuilder result = new StringBuilder();
        // This order decides the output order, whatever the order of keys in the JSON.
        String[] keys = {"ii", "m", "cr", "ui", "dp", "pt", "pi", "uc"};

        for (String key : keys) {
            Object value = dictionary.get(key);
            if (value instanceof String) {
                if (((String) value).isEmpty()) {
                    continue;
                }

                if (value.equals("N")) {
                    if (key.equals("uc") && !value.equals("N")) {
                        result.append("N_");
                        result.append(value).append("_");
                    }
                } else {
                    result.append(value).append("_");
                }
            }
        }

        // Each appended value ends with "_", so only the final one needs removing: "12_ab_"
        // becomes "12_ab".
        if (result.length() > 0 && result.charAt(result.length() - 1) == '_') {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    // Log Event For SCREENSHOT
    private void logEventScreenShot(String id, String title, String type,Context context) {
        // Sends the "screenshot" event with the brand id, title and the given type; both observer
        // paths pass "brand".
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        bundle.putString("name", title);
        bundle.putString("type", type);
        mFirebaseAnalytics.logEvent("screenshot", bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在 activity 销毁时移除监听器
        if(OSUtils.isEmui() || OSUtils.isHarmonyOS()) {
            getContentResolver().unregisterContentObserver(mInternalObserver);
            getContentResolver().unregisterContentObserver(mExternalObserver);
            // quitSafely lets messages already due run and then stops the observer thread's
            // looper.
            mHandlerThread.quitSafely();
        }else {
            // The null check covers this branch when onCreate did not reach the observer setup.
            if (screenshotObserver != null) {
                getContentResolver().unregisterContentObserver(screenshotObserver);
                Log.d(TAG, "Screenshot observer unregistered");
            }

        }
    }

    private void jumpUriToBrowser(Context context, String uri) {
        if (uri.startsWith("www.")) {
            uri = "http://" + uri;
        }

        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            Toast.makeText(context, context.getString(R.string.url_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }


    /**
     * Observer for the handler-thread branch; each instance remembers which URI it watches so that
     * URI can be queried when a change arrives.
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
            // Runs on the handler thread. The newest image row is checked and logged, and the
            // analytics event is sent after every notification whatever the keyword check finds.
            super.onChange(selfChange);
            Log.d(TAG, mContentUri.toString());
            handleMediaContentChange(mContentUri);
            logEventScreenShot(post_id, mTitle, "brand",mContext);
        }
    }

    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        // Queries only the most recently added image by putting the descending DATE_ADDED sort and
        // a limit in the sort order.
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            cursor = this.getContentResolver().query(
                    contentUri,
                    MEDIA_PROJECTIONS,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
            );

            if (cursor == null) {
                return;
            }
            // An empty result ends the method; the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return;
            }
            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            // getColumnIndex returns -1 for a missing column, and the reads below then throw into
            // the catch.
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            String data = cursor.getString(dataIndex);

            long dateTaken = cursor.getLong(dateTakenIndex);

            handleMediaRowData(data, dateTaken);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Only decides which log line is written; there is no other effect.
     */
    private void handleMediaRowData(String data, long dateTaken) {
        if (checkScreenShot(data, dateTaken)) {
            Log.d(TAG, data + " " + dateTaken);
        } else {
            Log.d(TAG, "Not screenshot event");
        }
    }

    /**
     * Lowercases the path, then returns true at the first keyword found in it. A null path throws
     * NullPointerException, which handleMediaContentChange catches.
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        data = data.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (data.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // 非 EMUI / HarmonyOS 机型的截屏监听
    public class BrandScreenshotObserver extends ContentObserver {
        /**
         * Observer for the main-looper branch. It debounces notifications and re-registers itself
         * after each screenshot it handles.
         */
        private static final String TAG = "BrandScreenshotObserver";
        public Context mContext;

        public Handler mHandler;


        // 防止重复处理的标志位
        public boolean mIsProcessing = false;

        /**
         * The handler is kept so processing can be delayed on the same main looper the callbacks
         * use.
         */
        public BrandScreenshotObserver(Handler handler, Context context) {
            super(handler);
            mContext = context;
            mHandler = handler;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The first notification sets mIsProcessing and schedules processScreenshot 1000 ms
            // later; notifications arriving before that run are ignored, so a burst of MediaStore
            // changes produces one event.
            super.onChange(selfChange, uri);
            // 如果正在处理中，忽略新的回调
            if (mIsProcessing) {
                return;
            }
            // 设置处理标志
            mIsProcessing = true;
            // MediaStore 内容发生变化，用户可能截取了屏幕
            Log.d(TAG, "MediaStore 内容发生变化: " + uri.toString());

            // 由于MediaStore的变化可能有延迟，我们等待一段时间后再处理
            mHandler.postDelayed(() -> processScreenshot(uri), 1000);
        }

        /**
         * Logs the event and then re-registers the observer; notifyForDescendants is turned off
         * only when OSUtils.isOppo() is true.
         */
        private void processScreenshot(Uri uri) {
            logEventScreenShot(post_id, mTitle, "brand",mContext);

            // 获取 ContentResolver 并取消注册观察者
            ContentResolver resolver = mContext.getContentResolver();
            // Unregistering before registering again keeps a single registration of this observer
            // on the resolver.
            resolver.unregisterContentObserver(BrandScreenshotObserver.this);
            // 注册内容观察者
            resolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    !OSUtils.isOppo(),
                    BrandScreenshotObserver.this
            );
            // 处理完成，重置标志位
            mIsProcessing = false;
        }
    }
}
