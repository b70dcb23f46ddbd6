/*
 * Shows one post. The post id comes from a deep link or an intent extra, the post JSON is fetched
 * with Retrofit into a PostBody, and that body fills the header views and is rendered as HTML in a
 * WebView. Link taps in the WebView open other activities or the browser. A favourite tap flips
 * the icon at once, calls the favourite or unfavourite endpoint, and is reverted by parseFavorite
 * or onFailure when the call fails. onCreate registers MediaStore observers that log a Firebase
 * "screenshot" event, on a background HandlerThread for EMUI/HarmonyOS or the main looper
 * otherwise, and onDestroy unregisters them with the same test. Outbound link taps log
 * "click_link" with a subId built from the link's "ed" query parameter.
 */
package com.torrolix.weidou.activity;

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
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.customwidget.CustomWebView;
import com.torrolix.weidou.customwidget.OSUtils;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.PostBody;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.RouteUtils;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PostDetailActivity extends BaseActivity{

    private final String TAG = this.getClass().getSimpleName();

    private Context mContext = this;

    private ImageButton share, favourite;
    private TextView subtitle, user_viewed,date_text,content,report;
    /**
     * Parsed post from the latest successful request and null until then. The click listeners that
     * read it are attached only in setCurrentContentView, and both screenshot observers check it
     * for null first.
     */
    private PostBody body;

    /**
     * post_id is taken from the launching intent. author_id is the String.valueOf of the stored
     * "userid" and is re-read in onCreate and onResume. request treats an empty value or "0" as a
     * signed-out user.
     */
    private String post_id, author_id, brand_name = "";
    /**
     * onCreate assigns this only when privacy was accepted, but onResume assigns it on every
     * resume. Hits are still sent only under the privacy preference, apart from the favourite
     * events in OnChangeFavourite.
     */
    private Tracker mTracker;
    private Integer brand_id = 0;
    /**
     * Favourite state shown by the icon. OnChangeFavourite flips it before the server answers, and
     * parseFavorite or the request's onFailure flips it back when the change does not go through.
     */
    private boolean post_favorite;
    private String screen_name="Detail~Post";
    private final int ONE_LINE_SHOW_NUMBER = 2;
    private SimpleDraweeView postImage;
    private CustomWebView web_view_content;
    private LinearLayout layout_date,layout_info;
    private View view_404;
    private Button buy, copy_code;
    private RelativeLayout buy_bar;
    private LinearLayout payment_content;
    private RelativeLayout store_content;
    private TextView store_title;
    private Button store_details;
    private int spacingInPixels;
    /**
     * Decoded post image handed to the share popup. It stays null until the Fresco subscriber in
     * setCurrentContentView delivers a result.
     */
    private Bitmap bmp;
    private TextView code_text;
    private TextView code_title;
    private TextView brand_posts_title;
    private TextView deliver_china_text;
    private ImageView deliver_china_icon;

    private RecyclerView mLoadingRecyclerView;

    /**
     * Used only when the device is neither EMUI nor HarmonyOS. onDestroy null-checks it before
     * unregistering.
     */
    private ArticleScreenshotObserver screenshotObserver;

    /**
     * Background thread whose looper receives the MediaContentObserver callbacks on
     * EMUI/HarmonyOS, so their MediaStore query stays off the main thread. It is quit in
     * onDestroy.
     */
    private HandlerThread mHandlerThread;

    private Handler mHandler;

    //content://media/internal/images/media
    private ContentObserver mInternalObserver;

    //content://media/external/images/media
    private ContentObserver mExternalObserver;

    /**
     * Substrings searched for in the lowercased file path of the newest image. They are all
     * lowercase or caseless, so the lowercase comparison in checkScreenShot can match them.
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截图"
    };

    /**
     * Columns requested in handleMediaContentChange. Only DATA and DATE_TAKEN are read back.
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        GlobalApplication application = (GlobalApplication) getApplication();
        // The tracker is configured here only when the user accepted the privacy prompt.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
            mTracker = application.getDefaultTracker();// 获得defaultTracker
            mTracker.setScreenName(screen_name);
        }

        // RichText needs its cache directory before runThread renders with CacheType.all, and
        // onDestroy clears it again.
        RichText.initCacheDir(PostDetailActivity.this);

        // Chooses how screenshots are detected. onDestroy repeats this exact OSUtils test, so the
        // same observers are unregistered and the thread is quit only when it was started.
        if(OSUtils.isEmui() || OSUtils.isHarmonyOS()){
            mHandlerThread = new HandlerThread("Screenshot_Observer");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            //content://media/internal/images/media
            mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mHandler, PostDetailActivity.this);
            //content://media/external/images/media
            mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mHandler, PostDetailActivity.this);
            // notifyForDescendants is false, so changes arrive for the collection URI as a whole.
            // handleMediaContentChange then queries that collection for its newest row.
            this.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, mInternalObserver);
            this.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mExternalObserver);
        } else {

            // Main-looper handler. ArticleScreenshotObserver both receives onChange on it and
            // posts its delayed processing to it, so mIsProcessing is only touched on the main
            // thread.
            Handler screenshotHandler = new Handler(Looper.getMainLooper());

            screenshotObserver = new ArticleScreenshotObserver(screenshotHandler, PostDetailActivity.this);

            // Descendants are included so that inserts of individual image URIs also trigger
            // onChange.
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                    screenshotObserver);

        }


        Intent intent=getIntent();
        // For a deep link, a "post" host takes the id from query parameter p, so "?p=123" gives
        // "123". Any other link strips every non-digit from the path, so "/a1/b23.html" gives
        // "123": digits from all segments are joined.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri uri=intent.getData();
            if (uri.getHost().equals("post")) {
                post_id = uri.getQueryParameter("p");
            } else {
                post_id = uri.getPath().replaceAll("\\D+", "");
            }
        } else {
            // In-app launches pass the id as the "id" extra. It is null when the extra is absent.
            post_id = getIntent().getStringExtra("id");
        }

        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));

        GlobalApplication.getInstance().addActivity(this);

        initView();

        // The first load shows the loading list. The reload in onResume does not.
        request(true);
    }

    @Override
    public void onResume(){
        super.onResume();

        Log.i(TAG, "Setting screen name: " + screen_name);

        GlobalApplication application = (GlobalApplication) getApplication();

        // The tracker is fetched on every resume whatever the privacy choice, so OnChangeFavourite
        // can send through it.
        mTracker = application.getDefaultTracker();

        if(MyPreferences.getAppPerenceBoolean("accept_privacy")) {

            mTracker.setScreenName(screen_name);


            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        setScreen(PostDetailActivity.this, screen_name);

        // Re-read so that a login finished in AccessActivity picks the signed-in endpoint in the
        // reload below.
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));

        // onResume also runs right after onCreate, so a fresh launch sends two detail requests.
        // Each successful reply runs setCurrentContentView again and reloads the WebView.
        request(false);

    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        RichText.clear(this);

        if(OSUtils.isEmui() || OSUtils.isHarmonyOS()){
            this.getContentResolver().unregisterContentObserver(mInternalObserver);
            this.getContentResolver().unregisterContentObserver(mExternalObserver);
            // quitSafely lets messages already due on the looper finish before the thread stops.
            mHandlerThread.quitSafely();
        } else {
            if (screenshotObserver != null) {
                getContentResolver().unregisterContentObserver(screenshotObserver);
                Log.d(TAG, "Screenshot observer unregistered");
            }
        }
    }

    @Override
    public void initView() {
        subtitle = (TextView) findViewById(R.id.txt_post_title);
        user_viewed = (TextView) findViewById(R.id.txt_viewed);
        date_text = (TextView) findViewById(R.id.txt_date);
        content = (TextView) findViewById(R.id.txt_post_content);
        layout_date = (LinearLayout) findViewById(R.id.layout_date_content);
        layout_info = (LinearLayout) findViewById(R.id.layout_post_detail_info);
        postImage = (SimpleDraweeView) findViewById(R.id.detail_image);
        share = (ImageButton) findViewById(R.id.actionbar_share);
        favourite = (ImageButton) findViewById(R.id.actionbar_favourite);
        report = (TextView) findViewById(R.id.txt_post_report);
        web_view_content = (CustomWebView) findViewById(R.id.web_view_content);

        mLoadingRecyclerView = findViewById(R.id.loading_recycler_view);
        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The loading recycler shows a fixed placeholder list from LoadingListAdapter while
        // content loads. request's callbacks hide it, and so does the WebView when progress
        // reaches 100.
        LoadingListAdapter loadingListAdapter = new LoadingListAdapter().setLoadingList(new ArrayList<Integer>() {{
            add(11);
            add(12);
        }});
        mLoadingRecyclerView.setAdapter(loadingListAdapter);
    }

    /**
     * Runs on each successful parse in request. It binds the header views from body, syncs the
     * favourite flag with the server, starts a second image fetch for sharing, formats the date,
     * attaches the click listeners and loads the HTML through initWebView.
     */
    private void setCurrentContentView() {
        setActionBarLayout(getResources().getString(R.string.post_detail_title), ActionBarType.WITHBACK);
        subtitle.setText(body.title);

        user_viewed.setText(body.views);

        share.setVisibility(View.VISIBLE);
        favourite.setVisibility(View.VISIBLE);

        // The server's is_favorite overrides any local state, including a toggle still in flight.
        if(body.is_favorite) {
            post_favorite = true;
            favourite.setBackgroundResource(R.drawable.ic_favorited);
        } else {
            post_favorite = false;
            favourite.setBackgroundResource(R.drawable.ic_favorite);
        }

        String image_url = body.post_image;

        Uri uri = Uri.parse(image_url);
        postImage.setImageURI(uri);

        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .build();

        // A separate pipeline fetch of the same image, so a decoded Bitmap is kept for OnShare.
        // CallerThreadExecutor delivers the callbacks on whatever thread the pipeline finishes on.
        final DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bm) {
                // Only a finished source with a bitmap is stored. The source is closed afterwards
                // to release its reference, and a failure closes it too.
                if (dataSource.isFinished() && bm != null) {
                    try {
                        bmp = Bitmap.createBitmap(bm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dataSource.close();
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
                if(dataSource != null) {
                    dataSource.close();
                }
            }
        }, CallerThreadExecutor.getInstance());

        // A relative date keeps all but its last character and gets a unit plus the "before" text.
        // "5h" becomes "5" + hours + before, and "30m" becomes "30" + minutes + before. Any other
        // value is shown as is, with no unit.
        String date = body.date;
        String unit = "";

        if(body.date.contains("h") || body.date.contains("m") || body.date.contains("s")) {
            date = date.substring(0, date.length() - 1);
            if(body.date.contains("h")) {
                unit = getString(R.string.text_hours);
            } else if(body.date.contains("m")) {
                unit = getString(R.string.text_minute);
            } else if(body.date.contains("s")) {
                unit = getString(R.string.text_second);
            }

            unit = unit + getString(R.string.text_before);
        }
        // The prefix tells an edited post apart from an unchanged one. The date string itself is
        // built the same way for both.
        if(body.modified) {
            date_text.setText(getString(R.string.text_edited) + date + unit);
        } else {
            date_text.setText(getString(R.string.text_posted_on) + date + unit);
        }

        share.setOnClickListener(new OnShare());
        favourite.setOnClickListener(new OnChangeFavourite());
        report.setOnClickListener(new OnSendEmailClick());

        initWebView();

        // Prompts to subscribe every time content is bound while the "user_subscribe" preference
        // is false.
        if (!MyPreferences.getAppPerenceBoolean("user_subscribe")) {
            ShowSubscribe(this, "post");
        }
    }

    /**
     * Renders body.content into the content TextView with RichText. The new thread only posts the
     * work back through runOnUiThread, so parsing and binding run on the main thread. Any
     * exception is shown as a toast.
     */
    private void runThread() {
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String content = body.content;
                        try {
                            RichText.fromHtml(content)
                                    .autoPlay(false)
                                    .cache(CacheType.all) // 将图片缓存到本地
                                    .bind(mContext)
                                    .into(PostDetailActivity.this.content);
                        } catch (Exception exception) {
                            Toast.makeText(mContext, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    private void initWebView() {
        // The loading list is shown again for each page load and hidden when onProgressChanged
        // reports 100.
        mLoadingRecyclerView.setVisibility(View.VISIBLE);

        final WebSettings webSettings = web_view_content.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        // Of the two setCacheMode calls, the later one is in effect, so pages use LOAD_DEFAULT
        // caching.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);

        web_view_content.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mLoadingRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        web_view_content.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any link without the site's base address is logged as an article click and
                // opened in the external browser. The WebView itself never follows it.
                if(!url.contains("https://www.news-portal.example/")) {
                    logEventClickLink(String.valueOf(body.id), body.title, "article", "null", url, makeFirebaseSubID(url));
                    RouteUtils.openBrowser(PostDetailActivity.this, url);

                    return true;
                }

                // Routes site links by path segment. "/123.html" opens PostDetailActivity with id
                // 123. "/deals/45.html" opens DiscountDetailActivity. "/deals/topic/7.html" opens
                // TopicDetailActivity. "/deals/brands/x.html" opens BrandDetailActivity with slug
                // x. Too few segments makes get throw, the exception is caught, and the link falls
                // through to the browser.
                List<String> pathSegments = Uri.parse(url).getPathSegments();

                try {
                    String seg_1 = pathSegments.get(0),seg_2;
                    if(seg_1.contains(".html")) {
                        Intent intent = new Intent(PostDetailActivity.this, PostDetailActivity.class);
                        intent.putExtra("id", seg_1.replace(".html", ""));
                        startActivity(intent);

                        return true;
                    }

                    seg_2 = pathSegments.get(1);
                    if(seg_1.equals("deals") && seg_2.contains(".html")){
                        Intent intent = new Intent(PostDetailActivity.this, DiscountDetailActivity.class);
                        intent.putExtra("id", seg_2.replace(".html", ""));
                        startActivity(intent);

                        return true;
                    }
                    String seg_3 = pathSegments.get(2);
                    if(seg_1.equals("deals") && seg_2.equals("topic") && seg_3.contains(".html")){
                        Intent intent = new Intent(PostDetailActivity.this, TopicDetailActivity.class);
                        intent.putExtra("id", seg_3.replace(".html", ""));
                        startActivity(intent);

                        return true;
                    }
                    if(seg_1.equals("deals") && seg_2.equals("brands") && seg_3.contains(".html")){
                        Intent intent = new Intent(PostDetailActivity.this, BrandDetailActivity.class);
                        intent.putExtra("slug", seg_3.replace(".html", ""));
                        startActivity(intent);

                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Site links that match no route are logged and opened in the browser like
                // external ones. Every branch returns true, so the WebView never navigates away
                // from the post.
                logEventClickLink(String.valueOf(body.id), body.title, "article", "null", url, makeFirebaseSubID(url));
                RouteUtils.openBrowser(PostDetailActivity.this, url);

                return true;
            }

            /**
             * SSL 证书出错时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler mHandler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PostDetailActivity.this);
                builder.setMessage(getString(R.string.ssl_error));
                builder.setPositiveButton(getString(R.string.continue_btn),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mHandler.cancel();
                            }
                        });
                builder.setNegativeButton(getString(R.string.txt_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mHandler.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                         KeyEvent event) {
                        // Back reaches the listener both on press and on release. Acting only on
                        // ACTION_UP cancels and dismisses once per press.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                mHandler.cancel();
                                dialogInterface.dismiss();
                                return true;
                            }
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        web_view_content.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as "androidObject". Only methods marked
        // @JavascriptInterface, showToast and sendErrorEmail here, can be called from JavaScript.
        web_view_content.addJavascriptInterface(this, "androidObject");
        // The HTML comes from the API response, not from the network. The base URL built from
        // post_id with "os=Android" resolves relative links and serves as the history URL.
        web_view_content.loadDataWithBaseURL("https://www.news-portal.example/" + post_id + ".html?os=Android", body.content, "text/html", "UTF-8", "https://www.news-portal.example/" + post_id + ".html?os=Android");
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by page script on the WebView's JavaScript bridge thread, not the main thread. It
     * composes an error report mail with subject "site(url)" and a body of the error text plus the
     * app version when one is known.
     */
    @JavascriptInterface
    public void sendErrorEmail(String site, String url) {

        String versionName = GlobalApplication.getVersion();

        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setType("*/*");
        data.putExtra(Intent.EXTRA_SUBJECT, site + "(" + url + ")");
        String emailBody = getString(R.string.text_topic_page_error);
        emailBody = emailBody + "\n\nAndroid ";
        if (versionName != null && !versionName.isEmpty()) {
            emailBody = emailBody + versionName;
        }
        data.putExtra(Intent.EXTRA_TEXT, emailBody);
        // setData clears the type set above, so the intent carries only the mailto URI for
        // resolving an email app.
        data.setData(Uri.parse("mailto:apps@news-portal.example"));
        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(data);
    }

    /**
     * Builds a new Retrofit instance on every call. A true show makes the loading list visible,
     * and each callback hides it again.
     */
    public void request(boolean show) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.news-portal.example/rs1/")
                .build();

        WeidouAPI.GetDetailRequest_Interface request = retrofit.create(WeidouAPI.GetDetailRequest_Interface.class);

        Call<ResponseBody> call = null;

        // A signed-in user sends author_id to detailPost, so the reply can carry that user's
        // is_favorite. An empty id or "0" uses the anonymous getCall instead.
        if(author_id != null && !author_id.isEmpty() && !author_id.equals("0")) {
            call = request.detailPost(
                    LanguageUtil.getLanguageType(),
                    "post",
                    post_id,
                    author_id,
                    "2");
        } else {
            call = request.getCall(
                    LanguageUtil.getLanguageType(),
                    "post",
                    post_id,
                    "2");
        }

        if(show) {
            mLoadingRecyclerView.setVisibility(View.VISIBLE);
        }

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The callback can arrive after the activity is gone. Without this check,
                // setCurrentContentView would touch views of a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                if (response.body() != null) {
                    try {
                        String json = response.body().string();

                        JSONObject obj = new JSONObject(json);
                        // A missing or non-object "post" key throws JSONException. It is caught
                        // and logged, and the views keep their previous content.
                        JSONObject data = obj.getJSONObject("post");

                        if (data != null) {
                            body = new PostBody(data);

                            setCurrentContentView();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Any non-null body hides the progress dialog, parse error or not.
                    hideProgressDialog();

                } else {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those show
                    // the retry view, like a network failure.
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

    public void requestFavorite() {
        if(author_id != null && !author_id.isEmpty()) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.news-portal.example/rs1/")
                    .build();
            MyPreferences.getAppPerenceAttribute("user_cookie");

            Call<ResponseBody> call;

            // post_favorite already holds the requested new state. The icon is set before the
            // call, and onFailure restores the old flag and icon.
            if(post_favorite) {
                favourite.setBackgroundResource(R.drawable.ic_favorited);
                WeidouAPI.GetFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetFavoriteRequest_Interface.class);
                call = request.getCall(LanguageUtil.getLanguageType(), "post", post_id, author_id);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        parseFavorite(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        post_favorite = false;
                        favourite.setBackgroundResource(R.drawable.ic_favorite);
                        failureView();
                    }
                });
            } else {
                favourite.setBackgroundResource(R.drawable.ic_favorite);
                WeidouAPI.GetUnFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetUnFavoriteRequest_Interface.class);
                call = request.getCall(LanguageUtil.getLanguageType(), "post", post_id, author_id);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        parseFavorite(response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        post_favorite = true;
                        favourite.setBackgroundResource(R.drawable.ic_favorited);
                        failureView();
                    }
                });
            }
        }
    }

    /**
     * Success requires the reply's "result" field to read "true" as a string; a JSON boolean true
     * also reads that way. The toast text depends on post_favorite at the moment the reply
     * arrives. A missing body becomes "", which fails to parse and is treated as failure.
     */
    private void parseFavorite(Response<ResponseBody> response) {
        boolean result = false;
        String return_content = getString(R.string.title_discount_favourite);
        if(post_favorite) {
            return_content = getString(R.string.title_discount_favourite);
        } else {
            return_content = getString(R.string.text_subscribe_unfavourited);
        }
        try {
            String json = response.body() != null ? response.body().string() : "";

            JSONObject obj = new JSONObject(json);

            String success = obj.getString("result");

            if(success != null && !success.isEmpty() && success.equals("true")) {
                result = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure both the flag and the icon are flipped back to the state before the tap, and
        // an error toast is shown.
        if(result){
            Toast.makeText(this, return_content, Toast.LENGTH_SHORT).show();
        } else {
            if(post_favorite) {
                post_favorite = false;
                favourite.setBackgroundResource(R.drawable.ic_favorite);
            } else {
                post_favorite = true;
                favourite.setBackgroundResource(R.drawable.ic_favorited);
            }
            Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void failureView(){
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        // With attachToRoot true, inflate returns layout_info itself. The click listener therefore
        // covers the whole container, and each failure appends one more error view until the user
        // taps to retry.
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info, true);
        TextView content = (TextView) view_404.findViewById(R.id.txt_404);
        content.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stacked error views before retrying with the loading list shown.
                layout_info.removeAllViews();
                request(true);
                layout_info.setVisibility(View.GONE);
            }
        });
        hideProgressDialog();
    }

    /**
     * Logs a Firebase "click_link" event. The link is cut to its first 100 characters, so a
     * 130-character URL is sent as characters 0 to 99. All other parameters pass through
     * unchanged.
     */
    private void logEventClickLink(String post_id_param, String post_title_param, String post_type_param, String position_param, String link_param, String subid_param) {

        // 限制字符串长度为 100 个字符
        if(link_param.length() > 100) {
            link_param = link_param.substring(0, 100);
        }

        // 获取 FirebaseAnalytics 实例
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // 创建参数包
        Bundle params = new Bundle();
        params.putString("id", post_id_param);
        params.putString("name", post_title_param);
        params.putString("type", post_type_param);
        params.putString("position", position_param);
        params.putString("link", link_param);
        params.putString("subId", subid_param);

        // 记录事件
        mFirebaseAnalytics.logEvent("click_link", params);
    }

    /**
     * Returns the literal "null" when the URL does not parse, has no query, lacks "ed", or its
     * value is not a JSON object. Otherwise it returns the joined field values. Example: ed
     * decoding to {"ii":"a","cr":"c"} gives "a_c", and an object with none of the listed keys
     * gives "".
     */
    public String makeFirebaseSubID(String subId) {
        String subidValue = "null";
        try {
            // 创建URI对象
            URI uri = new URI(subId);

            // 获取查询字符串
            String query = uri.getQuery();

            if (query != null) {
                // 拆分查询字符串为键值对
                Map<String, String> dicValues = splitQuery(query);

                // 检查指定参数是否存在且值不为空
                if(dicValues.containsKey("ed")) {
                    String value = dicValues.get("ed");

                    Log.i(TAG, "Found parameter 'ed': " + value);

                    if (value != null) {
                        try {
                            Map<String, Object> obj = jsonToMap(value);
                            subidValue = concatenateDictionaryValues(obj);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (URISyntaxException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return subidValue;
    }

    /**
     * Observer for EMUI/HarmonyOS. Its onChange runs on the HandlerThread's looper, queries the
     * newest image in its collection, and logs a screenshot event for every change once body is
     * loaded, whatever checkScreenShot decided.
     */
    private class MediaContentObserver extends ContentObserver {

        private Uri mContentUri;

        private Context mContext;

        public MediaContentObserver(Uri contentUri, Handler handler, Context mContext) {
            super(handler);
            mContentUri = contentUri;
            this.mContext = mContext;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(TAG, mContentUri.toString());
            handleMediaContentChange(mContentUri);

            if (body != null) {
                logEventScreenShot(String.valueOf(body.id), body.title, "article", mContext);
            }

        }

    }

    /**
     * Observer for other devices. A change starts a one-second delay, and during that delay
     * further changes are ignored through mIsProcessing, so a burst of MediaStore notifications
     * yields one event.
     */
    public class ArticleScreenshotObserver extends ContentObserver {
        private static final String TAG = "ArticleScreenshotObserver";

        public Context mContext;

        public Handler mHandler;

        public boolean mIsProcessing;

        public ArticleScreenshotObserver(Handler handler, Context context) {
            super(handler);
            this.mContext = context;
            this.mHandler = handler;
        }

        /**
         * The handler passed to super delivers this on the main looper, the same thread
         * processScreenshot later runs on, so the flag needs no locking.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            if (mIsProcessing) {
                return;
            }

            mIsProcessing = true;

            Log.d(TAG, "MediaStore 内容发生变化: " + uri.toString());

            // 延迟1秒后处理
            mHandler.postDelayed(() -> processScreenshot(uri), 1000);
        }


        /**
         * Logs once, then unregisters and registers again. On devices where OSUtils.isOppo is
         * true, the new registration drops descendant notifications. The flag is cleared last, so
         * the next change can start a new cycle.
         */
        private void processScreenshot(Uri uri) {
            if (body != null) {
                logEventScreenShot(String.valueOf(body.id), body.title, "article", mContext);
            }

            // 先取消监听，再重新注册
            mContext.getContentResolver().unregisterContentObserver(this);

            mContext.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    !OSUtils.isOppo(),
                    this
            );

            mIsProcessing = false;
        }
    }

    private class OnShare implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // bmp may still be null if the decoded image has not arrived yet.
            ShowPopup(v, PostDetailActivity.this, "post", body.id, body.permalink,
                    body.title, body.post_image, bmp, body.title);
        }
    }

    private class OnChangeFavourite implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A signed-out user is offered AccessActivity instead. onResume re-reads author_id on
            // the way back, so the next tap can proceed.
            if (!isLogin()) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mContext);
                AlertDialog dialog = dialogBuilder
                        .setTitle(getString(R.string.please_login))
                        .setPositiveButton(getString(R.string.txt_login_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(PostDetailActivity.this, AccessActivity.class);
                                intent.putExtra("fromMainActivity", true);

                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();

                dialog.show();
                // The dialog buttons can be styled only after show, which is why setAllCaps comes
                // after it.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                // Flipping post_favorite before requestFavorite tells it which endpoint to call
                // and which icon to show.
                if(post_favorite) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("APost_Detail").setAction("UnSetFavorite").setLabel(body.title).build());
                    post_favorite = false;
                    requestFavorite();
                } else {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("APost_Detail").setAction("SetFavorite").setLabel(body.title).build());
                    post_favorite = true;
                    requestFavorite();
                }
            }
        }
    }

    private class OnSendEmailClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            String versionName = GlobalApplication.getVersion();

            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setType("*/*");
            data.putExtra(Intent.EXTRA_SUBJECT, body.title + "(" + body.id + ")");
            String emailBody = getString(R.string.text_topic_page_error);
            emailBody = emailBody + "\n\nAndroid ";
            if (versionName != null && !versionName.isEmpty()) {
                emailBody = emailBody + versionName;
            }
            data.putExtra(Intent.EXTRA_TEXT, emailBody);
            data.setData(Uri.parse("mailto:apps@news-portal.example"));
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        }
    }

    /**
     * Splits on "&" and, inside each pair, at the first "=". Keys and values are URL-decoded.
     * "a=1&b&c=x=y" gives {a:"1", b:"", c:"x=y"}. A repeated key keeps its last value, and an
     * empty query gives one empty key.
     */
    private static Map<String, String> splitQuery(String encodedString) throws URISyntaxException, UnsupportedEncodingException {
        Map<String, String> map = new HashMap<String, String>();
        String query = encodedString;
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // 没有 "=" 的参数视为值为空
            if (idx < 0) {
                map.put(URLDecoder.decode(pair, "UTF-8"), "");
                continue;
            }
            map.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }

        return map;
    }

    /**
     * Jackson reads the text as a JSON object. Arrays, scalars and malformed text throw, and
     * makeFirebaseSubID swallows the exception.
     */
    private Map<String, Object> jsonToMap(String value) throws Exception {
        // 将 JSON 字符串转换为 Map
        ObjectMapper objectMapper = new ObjectMapper();
        Map<String, Object> jsonMap = objectMapper.readValue(value, new TypeReference<Map<String, Object>>(){});

        return jsonMap;
    }

    /**
     * Walks the fixed key list in order and appends each non-empty String value plus "_". Values
     * equal to "N", non-strings and missing keys are skipped. {"ii":"a","m":"N","cr":"c","ui":5}
     * gives "a_c_", which becomes "a_c" after the trim below.
     */
    private static String concatenateDictionaryValues(Map<String, Object> dictionary) {
        // Array of keys to be concatenated in the specified order
        String[] keys = {"ii", "m", "cr", "ui", "dp", "pt", "pi", "uc"};

        // StringBuilder to efficiently build the concatenated string
        StringBuilder resultBuilder = new StringBuilder();

        // Iterate over the keys array
        for (String key : keys) {
            // Get the value associated with the current key from the dictionary
            Object value = dictionary.get(key);

            // Check if the value is a non-empty string
            if (value instanceof String && !((String) value).isEmpty()) {
                // Check if the value is equal to "N"
                if (((String) value).equals("N")) {
                    // Check if the key is "uc" and the value is not "N"
                    if (key.equals("uc") && !((String) value).equals("N")) {
                        // Append "N_"
                        resultBuilder.append("N_");
                        // Append the value and an underscore
                        resultBuilder.append(value).append("_");
                    }
                } else {
                    // Append the non-empty string value followed by an underscore
                    resultBuilder.append(value).append("_");
                }
            }
        }

        // Remove the trailing underscore
        if (resultBuilder.length() > 0 && resultBuilder.charAt(resultBuilder.length() - 1) == '_') {
            // Removes only the single trailing separator. An empty builder is returned as "".
            resultBuilder.deleteCharAt(resultBuilder.length() - 1);
        }

        return resultBuilder.toString();
    }

    /**
     * Firebase needs a Context. The observer passes its own stored context.
     */
    private void logEventScreenShot(String post_id_param, String post_title_param, String post_type_param, Context context) {

        // 获取 FirebaseAnalytics 实例
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // 创建参数包
        Bundle params = new Bundle();
        params.putString("id", post_id_param);
        params.putString("name", post_title_param);
        params.putString("type", post_type_param);

        // 记录事件
        mFirebaseAnalytics.logEvent("screenshot", params);
    }

    /**
     * Reads only the newest row by DATE_ADDED in the changed collection. A null cursor or an empty
     * result returns early. Any exception, including a missing column or null path, is logged, and
     * the finally block closes the cursor in every case.
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            cursor = getContentResolver().query(
                    contentUri,
                    MEDIA_PROJECTIONS,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");

            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                return;
            }

            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            // 获取行数据
            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);

            // 处理获取到的第一行数据
            handleMediaRowData(data, dateTaken);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * The result only chooses a log line. The screenshot event is logged by the caller's onChange
     * either way.
     */
    private void handleMediaRowData(String data, long dateTaken) {
        if (checkScreenShot(data, dateTaken)) {
            Log.d(TAG, data + " " + dateTaken);
        }
        else {
            Log.d(TAG, "Not screenshot event");
        }
    }

    /**
     * The path is lowercased first, so ".../Screenshots/Screenshot_1.png" matches "screenshot".
     * Only the file path is checked, and dateTaken is not used.
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        data = data.toLowerCase();
        for (String keyWork : KEYWORDS) {
            if (data.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }
}
