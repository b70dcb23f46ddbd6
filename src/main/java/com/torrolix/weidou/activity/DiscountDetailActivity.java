/*
 * Shows one deal. The post id comes from a deep link or an "id" extra, and the post JSON is
 * fetched with Retrofit, wrapped in a DiscountBody and rendered into text views, an outer WebView
 * showing the permalink, an HTML content WebView and a two-column grid of related deals. The
 * fetched body is shared state: click handlers, JavaScript bridge methods and the share popup all
 * read it, so they are only attached inside setCurrentContentView once it is set. onCreate
 * requests with the loading skeleton visible and onResume requests again without it, so a first
 * start fetches twice and each return to the screen refreshes it. Favoriting flips post_favorite
 * before the server call and parseFavorite or the failure callback flips it back when the call
 * does not succeed.
 */
package com.torrolix.weidou.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.GridHotAdapter;
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.customwidget.CustomWebView;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.BrandListBody;
import com.torrolix.weidou.pojo.DiscountBody;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.RouteUtils;
import com.torrolix.weidou.util.SpaceItemDecoration;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DiscountDetailActivity extends BaseActivity {
    private final String TAG = "DiscountDetailActivity";
    /**
     * Holds the activity itself so the inner listener classes and dialog builders can reach
     * resources and start dialogs without qualifying DiscountDetailActivity.this.
     */
    private Context mContext = this;
    /**
     * post_id is the numeric id taken from the intent. author_id is the stored user id as a
     * string, and request treats empty or "0" as a guest.
     */
    private String post_id, author_id;
    /**
     * Null until the first parsed response. Every listener and bridge that dereferences it is
     * registered inside setCurrentContentView, after the assignment.
     */
    private DiscountBody body;
    /**
     * Filled asynchronously by the Fresco subscriber in setCurrentContentView and handed to the
     * share popup as is, so a share tapped before decoding ends passes null.
     */
    private Bitmap bmp;
    /**
     * Local favorite state. It is flipped before the favorite request is sent and restored when
     * the request fails or the server does not confirm it.
     */
    private boolean post_favorite;
    private ImageButton favourite, share;
    private TextView subtitle, expires, date_text, code_title, code_text;
    private TextView store_title, user_viewed, brand_posts_title, report;
    private RelativeLayout store_content, copy_code;
    private WebView web_view_content;
    private CustomWebView content;
    private Button buy;
    private RecyclerView mRelatedRecyclerView, mLoadingRecyclerView;
    /**
     * Replaced by body.attachments on each render, so the initial empty list only matters before
     * the first response.
     */
    private ArrayList<DiscountListBody> list_brand_posts = new ArrayList<>();
    private LinearLayout layout_dead_time, payment_content, layout_info;
    private LinearLayout buy_bar, store_details;
    private SimpleDraweeView postImage, storeImage;
    /**
     * Overwritten from the first brand of the post. It stays empty when the post has no brands,
     * which picks the generic related-posts title.
     */
    private String brand_name = "";
    private Integer brand_id = 0;
    private RecyclerView.LayoutManager mRelatedLayoutManager;
    private View view_404;
    private int spacingInPixels;
    private ImageView deliver_china_icon;
    private TextView deliver_china_text;
    /**
     * Used as the analytics screen name, as the event category for most tracker events and as the
     * screen argument of logEvent.
     */
    private String screen_name = "Detail~Discount";
    private Tracker mTracker;
    private final int ONE_LINE_SHOW_NUMBER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_detail);

        // 获得tracker
        GlobalApplication application = (GlobalApplication) getApplication();
        // The tracker is only fetched after the privacy flag is accepted. Otherwise mTracker stays
        // null and every send below is guarded by a null check.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }

        // Paired with RichText.clear in onDestroy.
        RichText.initCacheDir(this);

        Intent intent = getIntent();
        // Deep links carry the id inside the URI. Other screens, including this activity's own
        // related grid and link routing, pass it as the "id" extra.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            // With host "deal" the id is the "p" query parameter. For any other host every
            // non-digit run in the path is removed, so a path such as "/12345.html" yields
            // "12345".
            if (uri.getHost().equals("deal")) {
                post_id = uri.getQueryParameter("p");
            } else {
                post_id = uri.getPath().replaceAll("\\D+", "");
            }
        } else {
            post_id = getIntent().getStringExtra("id");
        }
        // Read again in onResume so a login made in another screen is picked up.
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));

        GlobalApplication.getInstance().addActivity(this);
        // initView must run before request, because request shows mLoadingRecyclerView on a
        // blocking call.
        initView();
        request(true);
        // Vertical scrolling is disabled so the outer ScrollView scrolls the whole page. The
        // grid's height is instead set explicitly in setCurrentContentView from getItemHeight.
        mRelatedLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The layout manager is attached after request(true) starts. This holds because Retrofit
        // delivers the response later through the main thread's queue, after onCreate has
        // returned.
        mRelatedRecyclerView.setLayoutManager(mRelatedLayoutManager);

        mRelatedRecyclerView.setBackgroundResource(R.color.white);
        mRelatedRecyclerView.setHasFixedSize(true);
        spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.layout_margin3);
        mRelatedRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "Setting screen name: " + screen_name);
        // Re-evaluated on every resume so accepting or revoking the privacy flag takes effect the
        // next time the screen is shown.
        mTracker = MyPreferences.getAppPerenceBoolean("accept_privacy") ? ((GlobalApplication) getApplication()).getDefaultTracker() : null;
        if (mTracker != null) {
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        setScreen(this, screen_name);

        // Refreshing author_id and re-requesting without the skeleton updates per-user fields such
        // as is_favorite after returning from the login screen.
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        request(false);
    }

    private void initWebView() {
        // Loads the post's permalink with an os query marker appended. The settings below
        // configure the same WebView while that page loads.
        web_view_content.loadUrl(body.permalink + "?os=Android");
        WebSettings settings = web_view_content.getSettings();
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript and DOM storage are enabled for the page, while local file access stays off.
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);

        web_view_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The progress callback can report 100 more than once; hiding the skeleton again
                // has no further effect.
                if (progress == 100) {
                    mLoadingRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Exposes this activity's @JavascriptInterface methods (showToast, sendErrorEmail,
        // toBrandDetail) to page scripts under the name "androidObject".
        web_view_content.addJavascriptInterface(this, "androidObject");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    @Override
    public void initView() {
        subtitle = findViewById(R.id.txt_post_title);
        user_viewed = findViewById(R.id.txt_viewed);
        content = findViewById(R.id.txt_post_content);
        expires = findViewById(R.id.txt_expires_goods_detail);
        date_text = findViewById(R.id.txt_date);
        favourite = findViewById(R.id.actionbar_favourite);
        share = findViewById(R.id.actionbar_share);
        code_title = findViewById(R.id.txt_code_title);
        code_text = findViewById(R.id.txt_code_text);
        copy_code = findViewById(R.id.copy_code);
        buy = findViewById(R.id.btn_good_detail_buy_now);
        store_details = findViewById(R.id.layout_store_detail);
        layout_dead_time = findViewById(R.id.layout_expires_content);
        payment_content = findViewById(R.id.layout_payment_content);
        deliver_china_icon = findViewById(R.id.deliver_china_icon);
        deliver_china_text = findViewById(R.id.deliver_china_text);
        layout_info = findViewById(R.id.layout_good_detail_info);

        store_content = findViewById(R.id.layout_store_content);
        buy_bar = findViewById(R.id.buy_bar);

        postImage = findViewById(R.id.detail_image);
        storeImage = findViewById(R.id.store_thumb);
        store_title = findViewById(R.id.txt_store_title);
        web_view_content = findViewById(R.id.web_view_content);
        brand_posts_title = findViewById(R.id.txt_brand_posts_title);
        mRelatedRecyclerView = findViewById(R.id.grid_brand_discounts);
        mLoadingRecyclerView = findViewById(R.id.loading_recycler_view);
        report = findViewById(R.id.txt_post_report);
        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fixed list of six values is handed to LoadingListAdapter to build the placeholder
        // skeleton shown while the post loads.
        mLoadingRecyclerView.setAdapter(new LoadingListAdapter().setLoadingList(new ArrayList<Integer>() {{
            add(5);
            add(15);
            add(3);
            add(12);
            add(3);
            add(4);
        }}));

        ScrollView scrollView = findViewById(R.id.scrollView);
        ImageView toTop = findViewById(R.id.iv_back_to_top);
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the page is scrolled past one and a half
                // screen heights. For example, on a 2000 px tall screen it shows from scrollY 3000
                // and hides again below it.
                if (scrollY >= DisplayUtil.getScreenHeight() * 1.5) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs after each successful detail response, so on a resume it redraws everything. It reloads
     * both WebViews, replaces every listener and builds a new grid adapter.
     */
    private void setCurrentContentView() {
        setActionBarLayout(getResources().getString(R.string.discount_detail_title), ActionBarType.WITHBACK);
        // true when the deal does not deliver to China; hides the payment section
        boolean china = true;
        subtitle.setText(body.title);
        // Fills the format string with the post's user_like count.
        user_viewed.setText(String.format(  getResources().getString(R.string.discount_details_all_user_like), body.user_like));
        if (body.china) {
            deliver_china_icon.setVisibility(android.view.View.VISIBLE);
            deliver_china_text.setVisibility(android.view.View.VISIBLE);
            china = false;
        } else {
            deliver_china_icon.setVisibility(android.view.View.GONE);
            deliver_china_text.setVisibility(android.view.View.GONE);
        }
        if (china) {
            payment_content.setVisibility(android.view.View.GONE);
        }
        favourite.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);

        // Resets the local favorite flag and icon from the server's is_favorite on every render,
        // overriding any earlier local toggle.
        if (body.is_favorite) {
            post_favorite = true;
            favourite.setBackgroundResource(R.drawable.ic_favorited);
        } else {
            post_favorite = false;
            favourite.setBackgroundResource(R.drawable.ic_favorite);
        }

        // The same URI feeds both the visible drawee and a separate pipeline fetch that produces a
        // Bitmap for sharing.
        Uri uri = Uri.parse(body.post_image);
        postImage.setImageURI(uri);
        initWebView();
        final ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .build();
        // The decoded image is requested from Fresco's pipeline with this activity as caller
        // context.
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only a finished data source with a bitmap is kept. Closing the data source
                // afterwards releases the pipeline's reference, while bmp keeps the result of
                // createBitmap.
                if (dataSource.isFinished() && bitmap != null) {
                    try {
                        DiscountDetailActivity.this.bmp = Bitmap.createBitmap(bitmap);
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
        // Three cases for the date row. A time-limited deal shows a relative posted or edited
        // time, a missing or zero expiry hides the row, and any other expiry shows its date.
        if (body.expires_key) {
            expires.setText(getResources().getString(R.string.text_xianshi_deal));
            date_text.setVisibility(View.VISIBLE);
            String date = body.date;
            String dateTime = "";
            // Relative times end in a unit letter. For example, "5h" becomes "5" followed by the
            // localized hours text and the "before" text. The unit is tested in the order h, m, s,
            // and a date with none of them is shown unchanged with no suffix.
            if (body.date.contains("h") || body.date.contains("m") || body.date.contains("s")) {
                date = date.substring(0, date.length() - 1);
                if (body.date.contains("h")) {
                    dateTime = getResources().getString(R.string.text_hours);
                } else if (body.date.contains("m")) {
                    dateTime = getResources().getString(R.string.text_minute);
                } else if (body.date.contains("s")) {
                    dateTime = getResources().getString(R.string.text_second);
                }
                dateTime += getResources().getString(R.string.text_before);
            }
            // The modified flag picks the "edited" prefix over the "posted on" prefix, and the
            // result is wrapped in full-width parentheses.
            if (this.body.modified) {
                date_text.setText("（" + getResources().getString(R.string.text_edited) + date + dateTime + "）");
            } else {
                date_text.setText("（" + getResources().getString(R.string.text_posted_on) + date + dateTime + "）");
            }
        } else if (body.expires == null || body.expires.isEmpty() || body.expires.contains("0000-00-00")) {
            layout_dead_time.setVisibility(View.GONE);
        } else {
            // Keeps the first ten characters, the year-month-day part of a timestamp. The expiry
            // is therefore expected to be at least ten characters long.
            expires.setText(getResources().getString(R.string.txt_brand_detail_dead_time) + body.expires.substring(0, 10));
        }

        if (body.website == null || body.website.isEmpty() || "http://".equals(body.website) || "https://".equals(body.website)) {
            buy_bar.setVisibility(android.view.View.GONE);
        } else {
            // Without a code, the code labels are swapped for alternative texts only when the
            // title or content contains the code_title_1 text, and buy just opens the website.
            // With a code, the code is displayed and buy copies it before opening the site.
            if (body.code == null || body.code.isEmpty()) {
                String code_title_1 = mContext.getResources().getString(R.string.code_title_1);
                String code_title_2 = mContext.getResources().getString(R.string.code_title_2);
                String code_title_3 = mContext.getResources().getString(R.string.code_title_3);
                if (body.title.contains(code_title_1) || body.content.contains(code_title_1)) {
                    code_title.setText(code_title_2);
                    code_text.setText(code_title_3);
                }
                buy.setOnClickListener(new OnJumpToBrowerClick(body.website));
            } else {
                code_text.setText(body.code);
                code_title.setText(getResources().getString(R.string.fragment_me_new_text_438) + "：");
                buy.setOnClickListener(new OnJumpToBrowerAndCopyClick());
            }
        }

        // These listeners read body, which is why they are attached here rather than in initView.
        favourite.setOnClickListener(new OnChangeFavourite());
        share.setOnClickListener(new OnShare());
        copy_code.setOnClickListener(new OnCopySalesCodeClick());

        // Only the first brand feeds the store row and brand_id. A post with no brands hides the
        // store row entirely.
        if (body.brands.size() > 0) {
            BrandListBody b = body.brands.get(0);
            brand_name = b.title;
            brand_id = b.id;

            Uri store_uri = Uri.parse(b.post_image);
            storeImage.setImageURI(store_uri);
            store_title.setText(brand_name);
            store_details.setOnClickListener(new OnJumpToStoreClick());

        } else {
            store_content.setVisibility(View.GONE);
        }

        // The post's attachments become the related-deals grid. An empty list hides both the grid
        // and its title.
        list_brand_posts = body.attachments;
        if (list_brand_posts.size() > 0) {
            String brand_posts_name;

            // More than one brand, or a single brand with no name, gets the generic title.
            // Otherwise the brand name is formatted into the title.
            if (body.brands.size() > 1) {
                brand_posts_name = getResources().getString(R.string.brand_posts_title);
            } else {
                if (brand_name == null || brand_name.equals("")) {
                    brand_posts_name = getResources().getString(R.string.brand_posts_title);
                } else {
                    brand_posts_name = String.format(getResources().getString(R.string.discount_details_all), brand_name);
                }
            }

            brand_posts_title.setText(brand_posts_name);

            //获取RecyclerView控件的参数
            ViewGroup.LayoutParams params = mRelatedRecyclerView.getLayoutParams();
            //设置RecyclerView的高度
            int line = (int) Math.ceil(list_brand_posts.size() / 2.0);
            // Cell width is the screen width minus 66 dp of margins, split between the two
            // columns. The same width is passed to the adapter so cells and the computed height
            // agree.
            int width = (GlobalApplication.getScreenWidth() - DisplayUtil.dip2px(this, 66)) / 2;

            // Because the grid cannot scroll itself, its height must cover every row, or the lower
            // rows would be clipped.
            params.height = getItemHeight(line, width);
            //将计算得到的高度赋值给RecyclerView
            mRelatedRecyclerView.setLayoutParams(params);
            // Tapping a related deal opens a new instance of this activity with that deal's id and
            // title as extras, after sending the click to both analytics channels.
            GridHotAdapter adapter = new GridHotAdapter(this, width, false, new GridHotAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DiscountListBody post) {
                    // 传递数据
                    Bundle bundle = new Bundle();
                    bundle.putString("id", post.id.toString());
                    bundle.putString("title", post.title);

                    if (mTracker != null) mTracker.send(new HitBuilders.EventBuilder().setCategory(screen_name).setAction("DiscountClick").setLabel(post.title).build());
                    logEvent("select_item", screen_name, "deal_click", post.title);
                    Intent intent = new Intent(DiscountDetailActivity.this, DiscountDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            mRelatedRecyclerView.setAdapter(adapter);
            adapter.addAll(list_brand_posts);
        } else {
            mRelatedRecyclerView.setVisibility(View.GONE);
            brand_posts_title.setVisibility(View.GONE);
        }

        report.setOnClickListener(new OnSendEmailClick());
        // The HTML content is loaded only after body is set, because runThread reads body.content.
        runThread();

        // The subscribe prompt is shown on every render until the user_subscribe preference is
        // true.
        if (!MyPreferences.getAppPerenceBoolean("user_subscribe")) {
            ShowSubscribe(this, "deal");
        }
    }

    private void runThread() {
        // The spawned thread only posts a Runnable back to the UI thread, so all WebView work
        // below runs on the main thread as WebView requires.
        new Thread() {
            @Override
            public void run() {
                DiscountDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String data = body.content;
                        content.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Links outside the site's own host prefix open in an external
                                // browser. Returning true keeps the content WebView from
                                // navigating away from the post.
                                if (!url.contains("https://www.discounts.example/")) {
                                    RouteUtils.openBrowser(DiscountDetailActivity.this, url);
                                    return true;
                                } else {
                                    Uri uri = Uri.parse(url);
                                    // Path segments are matched in order. "123.html" opens
                                    // PostDetailActivity with id "123"; "deals/456.html" opens
                                    // another deal; "deals/topic/7.html" opens a topic;
                                    // "deals/brands/8.html" opens a brand. A path too short for
                                    // the next lookup throws inside the try, the exception is
                                    // caught and the URL falls through to the browser, as does any
                                    // unmatched site link.
                                    List<String> list = uri.getPathSegments();
                                    try {
                                        String first = list.get(0);
                                        if (first.contains(".html")) {
                                            Intent intent = new Intent(DiscountDetailActivity.this, PostDetailActivity.class);
                                            intent.putExtra("id", first.replace(".html", ""));
                                            startActivity(intent);
                                            return true;
                                        }
                                        String second = list.get(1);
                                        if (first.equals("deals") && second.contains(".html")) {
                                            Intent intent = new Intent(DiscountDetailActivity.this, DiscountDetailActivity.class);
                                            intent.putExtra("id", second.replace(".html", ""));
                                            startActivity(intent);
                                            return true;
                                        }
                                        String three = list.get(2);
                                        if (first.equals("deals") && second.equals("topic") && three.contains(".html")) {
                                            Intent intent = new Intent(DiscountDetailActivity.this, TopicDetailActivity.class);
                                            intent.putExtra("id", three.replace(".html", ""));
                                            startActivity(intent);
                                            return true;
                                        }
                                        if (first.equals("deals") && second.equals("brands") && three.contains(".html")) {
                                            Intent intent = new Intent(DiscountDetailActivity.this, BrandDetailNewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", three.replace(".html", ""));
                                            // The title extra is the current deal's brand name,
                                            // not the name of the linked brand.
                                            bundle.putString("title", brand_name);
                                            bundle.putString("type", "老折扣详情");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            return true;
                                        }

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    RouteUtils.openBrowser(DiscountDetailActivity.this, url);
                                    return true;
                                }
                            }

                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler mHandler, SslError error) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(DiscountDetailActivity.this);
                                builder.setMessage(getString(R.string.ssl_error));
                                builder.setPositiveButton(getString(R.string.continue_btn),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mHandler.cancel();
                                            }
                                        });
                                builder.setNegativeButton(getString(R.string.txt_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mHandler.cancel();
                                            }
                                        });
                                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // Only the key-up of the back key is handled, so a single
                                        // press cancels and dismisses once.
                                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                            mHandler.cancel();
                                            dialog.dismiss();
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        });
                        content.getSettings().setJavaScriptEnabled(true);
                        // The HTML content gets the same "androidObject" bridge as the permalink
                        // view, so scripts in the post body can call the same methods.
                        content.addJavascriptInterface(DiscountDetailActivity.this, "androidObject");
                        // The post's site URL is used as both base and history URL. Relative links
                        // in the HTML then resolve to absolute site URLs, which the routing above
                        // can match.
                        content.loadDataWithBaseURL("https://www.discounts.example/" + post_id + ".html?os=Android", data, "text/html", "UTF-8", "https://www.discounts.example/" + post_id + ".html?os=Android");
                    }
                });
            }
        }.start();
    }

    /**
     * Does nothing, not even a toast, when the post has no code, so the copy area and buy button
     * are silent for code-less deals.
     */
    private void copyCode() {
        if (body.code != null && !body.code.isEmpty()) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("discount_code", body.code);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getResources().getString(R.string.text_discount_code_copy), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each row is a cell two thirds as tall as it is wide plus 64 dp for text. For example, width
     * 300 px at density 2 gives 200 + 128 = 328 px per row, and 3 rows make 984 px.
     */
    private int getItemHeight(int line, int width) {
        return line * (width * 2 / 3 + DisplayUtil.dip2px(this, 64));
    }

    /**
     * Called from page scripts through "androidObject" to show the given text as a short toast.
     */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void sendErrorEmail() {
        String version = GlobalApplication.getVersion();
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setType("*/*");
        data.putExtra(Intent.EXTRA_SUBJECT, body.title + "(" + body.id + ")");
        data.putExtra(Intent.EXTRA_TEXT, version == null || version.isEmpty() ? "折扣页面的问题是...\n\nAndroid " : "折扣页面的问题是...\n\nAndroid " + version);
        data.setData(Uri.parse("mailto:apps@discounts.example"));
        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(data);
    }

    /**
     * A Retrofit instance is built per call. Logged-in users go through detailPost with their id
     * so per-user fields like is_favorite come back, while guests use getCall. The blocking flag
     * only controls whether the skeleton is shown first.
     */
    public void request(boolean blocking) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.discounts.example/rs1/").build();
        Call<ResponseBody> detailRepeat;
        boolean have_author_id = author_id != null && !author_id.isEmpty() && !author_id.equals("0");
        if (have_author_id) {
            detailRepeat = retrofit.create(WeidouAPI.GetDetailRequest_Interface.class).detailPost(LanguageUtil.getLanguageType(), "deal", post_id, author_id, "2");
        } else {
            detailRepeat = retrofit.create(WeidouAPI.GetDetailRequest_Interface.class).getCall(LanguageUtil.getLanguageType(), "deal", post_id, "2");
        }
        if (blocking) {
            mLoadingRecyclerView.setVisibility(View.VISIBLE);
        }
        detailRepeat.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, which shows the
                // retry view. IO or JSON errors on a successful response leave the screen as it
                // was, but still hide the progress dialog.
                if (response.body() != null) {
                    try {
                        String s = response.body().string();
                        JSONObject json_obj = new JSONObject(s);
                        JSONObject json = json_obj.getJSONObject("post");
                        if (json != null) {
                            // The "post" object is parsed into body before any view is filled, so
                            // every later reader sees the new response.
                            body = new DiscountBody(json);
                            setCurrentContentView();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hideProgressDialog();
                } else {
                    failureView();
                }
                // The skeleton is hidden after every response, whether it succeeded or not.
                mLoadingRecyclerView.setVisibility(View.GONE);
            }

            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                failureView();
                mLoadingRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Expects post_favorite to be already flipped by the caller: true sends the favorite request,
     * false sends the unfavorite request. Nothing is sent when author_id is null or empty.
     */
    public void requestFavorite() {
        if (author_id != null && !author_id.isEmpty()) {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.discounts.example/rs1/").build();
            MyPreferences.getAppPerenceAttribute("user_cookie");
            if (post_favorite) {
                favourite.setBackgroundResource(R.drawable.ic_favorited);
                // The icon is set before the response arrives. parseFavorite then confirms it or
                // reverts it.
                retrofit.create(WeidouAPI.GetFavoriteRequest_Interface.class).getCall(LanguageUtil.getLanguageType(), "deal", post_id, author_id).enqueue(new Callback<ResponseBody>() {
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        parseFavorite(response);
                    }

                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // On a network failure the flag is set back to its pre-tap value and the
                        // retry view is shown.
                        post_favorite = false;
                        favourite.setBackgroundResource(R.drawable.ic_favorite);
                        failureView();
                    }
                });
            } else {
                favourite.setBackgroundResource(R.drawable.ic_favorite);
                retrofit.create(WeidouAPI.GetUnFavoriteRequest_Interface.class).getCall(LanguageUtil.getLanguageType(), "deal", post_id, author_id).enqueue(new Callback<ResponseBody>() {
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        parseFavorite(response);
                    }

                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        post_favorite = true;
                        favourite.setBackgroundResource(R.drawable.ic_favorite);
                        failureView();
                    }
                });
            }
        }
    }

    /**
     * The success toast text is chosen from the already flipped flag. The call counts as
     * successful only when the "result" field reads "true". Anything else, including an empty or
     * unparsable body, flips the flag and icon back and shows an error toast. For example, tapping
     * an unfavorited post sets the flag to true, and a "false" result returns it to false with the
     * empty icon.
     */
    private void parseFavorite(Response<ResponseBody> response) {
        boolean resultCode = false;
        String toast = getString(R.string.text_subscribed);
        if (!this.post_favorite) {
            toast = getString(R.string.text_subscribe_unsubscribed);
        }
        try {
            String result = response.body() != null ? response.body().string() : "";
            JSONObject json = new JSONObject(result);
            String message = json.getString("result");
            if (message != null && !message.isEmpty() && message.equals("true")) {
                resultCode = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resultCode) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
            return;
        }
        if (post_favorite) {
            post_favorite = false;
            favourite.setBackgroundResource(R.drawable.ic_favorite);
        } else {
            post_favorite = true;
            favourite.setBackgroundResource(R.drawable.ic_favorited);
        }
        Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates the network-error view into layout_info and shows it. Tapping that view clears the
     * layout, hides it and repeats the detail request with the skeleton visible.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, this.layout_info, true);
        TextView textView = (TextView) view_404.findViewById(R.id.txt_404);
        textView.setText(getString(R.string.network_error_str));
        this.view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_info.removeAllViews();
                request(true);
                layout_info.setVisibility(View.GONE);
            }
        });
        hideProgressDialog();
    }

    @JavascriptInterface
    public void toBrandDetail(String id, String title) {
        try {
            // 谷歌统计
            if (mTracker != null) mTracker.send(new HitBuilders.EventBuilder().setCategory("ADiscount_Detail").setAction("StoreClick").setLabel(title).build());

            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("title", title);
            bundle.putString("type", "老折扣详情");

            logEvent("select_item", screen_name, "store_click", title);
            Intent intent = new Intent(this, BrandDetailNewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(this, "网络故障！", Toast.LENGTH_SHORT).show();
            ExceptionUtil.printAndRecord(TAG, ex);
        }
    }

    private class OnChangeFavourite implements View.OnClickListener {
        /**
         * Guests get a login dialog leading to AccessActivity and nothing is toggled. Logged-in
         * users have the event logged, the flag flipped and the matching request sent.
         */
        public void onClick(View view) {
            if (!isLogin()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext);
                builder
                        .setTitle(getString(R.string.please_login))
                        .setPositiveButton(getString(R.string.txt_login_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(DiscountDetailActivity.this, AccessActivity.class);
                                intent.putExtra("fromMainActivity", true);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                // The dialog buttons only exist after show, so the all-caps override has to come
                // after it.
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                if (post_favorite) {
                    //GA跟踪
                    if (mTracker != null) mTracker.send(new HitBuilders.EventBuilder().setCategory(screen_name).setAction("UnSetFavorite").setLabel(body.title).build());
                    logEvent("post_favourite", screen_name, "UnSetFavorite", body.title);
                    post_favorite = false;
                    requestFavorite();
                } else {
                    //GA跟踪
                    if (mTracker != null) mTracker.send(new HitBuilders.EventBuilder().setCategory(screen_name).setAction("SetFavorite").setLabel(body.title).build());
                    logEvent("post_favourite", screen_name, "SetFavorite", body.title);
                    post_favorite = true;
                    requestFavorite();
                }
            }
        }
    }

    private class OnSendEmailClick implements View.OnClickListener {
        /**
         * Builds the same report email as sendErrorEmail, for the native report link.
         */
        public void onClick(View view) {
            String version = GlobalApplication.getVersion();
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setType("*/*");
            data.putExtra(Intent.EXTRA_SUBJECT, body.title + "(" + body.id + ")");
            data.putExtra(Intent.EXTRA_TEXT, version == null || version.isEmpty() ? "折扣页面的问题是...\n\nAndroid " : "折扣页面的问题是...\n\nAndroid " + version);
            data.setData(Uri.parse("mailto:apps@discounts.example"));
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        }
    }

    private class OnShare implements View.OnClickListener {
        /**
         * Shares the post's id, permalink, title and image. bmp is whatever the Fresco subscriber
         * has stored so far.
         */
        public void onClick(View view) {
            ShowPopup(view, DiscountDetailActivity.this, "deal", body.id, body.permalink, body.title, body.post_image, bmp, body.title);
        }
    }

    private class OnJumpToBrowerAndCopyClick implements View.OnClickListener {

        public OnJumpToBrowerAndCopyClick() {
        }

        /**
         * Copies the discount code first, so it is on the clipboard when the store's website opens
         * through ACTION_VIEW.
         */
        public void onClick(View view) {
            // 谷歌统计
            if (mTracker != null) mTracker.send(new HitBuilders.EventBuilder().setCategory(screen_name).setAction("BuyButton").setLabel(body.title).build());
            logEvent("buy_button", screen_name, "BuyButton", body.title);
            copyCode();
            Uri uri = Uri.parse(body.website);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it); //Activity跳转函数
        }
    }

    private class OnCopySalesCodeClick implements View.OnClickListener {

        /**
         * Copy-area tap. copyCode ignores it when the post has no code.
         */
        public void onClick(View view) {
            copyCode();
        }
    }

    private class OnJumpToStoreClick implements View.OnClickListener {

        /**
         * Opens the brand screen for the first brand of the post using brand_id and brand_name
         * from setCurrentContentView. Any exception is caught and reported with a fixed toast
         * instead of crashing.
         */
        public void onClick(View view) {
            try {
                // 谷歌统计
                if (mTracker != null) mTracker.send(new HitBuilders.EventBuilder().setCategory("ADiscount_Detail").setAction("StoreClick").setLabel(brand_name).build());

                // 传递数据
                Bundle bundle = new Bundle();
                bundle.putString("id", brand_id.toString());
                bundle.putString("title", brand_name);
                bundle.putString("type", "老折扣详情");

                logEvent("select_item", screen_name, "store_click", brand_name);
                Intent intent = new Intent(DiscountDetailActivity.this, BrandDetailNewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(DiscountDetailActivity.this, "网络故障！", Toast.LENGTH_SHORT).show();
                ExceptionUtil.printAndRecord(TAG, ex);
            }
        }
    }
}
