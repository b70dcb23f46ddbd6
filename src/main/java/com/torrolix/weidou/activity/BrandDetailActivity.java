/*
 * Shows one brand's detail page: the brand record is fetched by numeric id or by slug from a paged
 * JSON API, and its title, header image and HTML body are rendered, with its attached deals in a
 * two-column grid that grows page by page as the user pulls up. onCreate and onResume read the id
 * or slug from the launching intent, including a VIEW deep link. onResume then calls request with
 * a refresh, which resets the page counter and clears body. Each successful response either builds
 * body and lays out the whole page through setCurrentContentView, or appends attachments to the
 * existing body and refills the grid. Links clicked inside the HTML body are routed to in-app
 * detail screens or to the browser. Analytics hits are sent only once the stored privacy
 * preference is accepted.
 */
package com.torrolix.weidou.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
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
import com.torrolix.weidou.pojo.BrandDetailBody;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.smartrefreshlayout.SmartRefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.listener.OnLoadMoreListener;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.RouteUtils;
import com.torrolix.weidou.util.SpaceItemDecoration;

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

/**
 * Calls inherited helpers (setActionBarLayout, ShowSubscribe, ShowPopup, logEvent, isLogin,
 * hideProgressDialog) that the activity's ancestors supply.
 */
public class BrandDetailActivity extends BaseActivity {

    private static final String TAG = BrandDetailActivity.class.getSimpleName();
    /**
     * Assigned during construction, before onCreate, and used as the Context for dialogs and the
     * share popup.
     */
    private Context mContext = this;
    /**
     * Null until the first successful response, and reset to null by every refresh so the next
     * response rebuilds the whole page instead of appending to it.
     */
    private BrandDetailBody body;
    /**
     * Either post_id or slug may be null; request sends both, and the deep-link parsing in
     * onResume sets only one of them.
     */
    private String post_id;
    private String slug;
    /**
     * Holds the stored user id as a string; request treats null, empty or "0" as logged out.
     */
    private String author_id;

    private Button website;
    private TextView label;
    private ImageButton share;

    private SimpleDraweeView postImage;
    private CustomWebView content;
    private LinearLayout layout_info;
    private LinearLayout layout_china;

    private RecyclerView mRelatedRecyclerView;
    private RecyclerView.LayoutManager mRelatedLayoutManager;
    private GridHotAdapter adapter;

    /**
     * Toggled locally by OnChangeFavourite and read by parseFavorite to choose the toast text.
     */
    private boolean post_favorite = false;

    private ArrayList<DiscountListBody> list_post_attachments;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView report;
    private android.view.View view_404;
    private LinearLayout layout_post_report;
    private Tracker mTracker;
    private TextView brand_posts_title;
    private RecyclerView mLoadingRecyclerView;
    private NestedScrollView sv;
    private int spacingInPixels;
    private final int ONE_LINE_SHOW_NUMBER = 2;

    // Analytics
    private String screen_name = "Store_Detail";
    /**
     * Decoded copy of the header image, filled in asynchronously, so it can still be null when
     * share is pressed.
     */
    private Bitmap bmp;
    /**
     * One-based page number, incremented after each parsed response; size is both the page size
     * sent to the API and the threshold for detecting the last page.
     */
    private int page = 1;
    private int size = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);

        // mTracker is only set here when privacy is accepted; onResume sets it again
        // unconditionally.
        GlobalApplication application = (GlobalApplication) getApplication();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }

        // These initial values are overwritten in onResume, which runs before the first request.
        post_id = getIntent().getStringExtra("id");
        slug = getIntent().getStringExtra("slug");
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));

        GlobalApplication.getInstance().addActivity(this);
        // initView must run first because it assigns mRelatedRecyclerView, which the lines below
        // configure.
        this.initView();

        // The grid refuses vertical scrolling, so it never scrolls its own rows and the enclosing
        // NestedScrollView scrolls the page instead.
        mRelatedLayoutManager = new GridLayoutManager(this, ONE_LINE_SHOW_NUMBER) {
            /**
             * Disable vertical scroll
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRelatedRecyclerView.setLayoutManager(mRelatedLayoutManager);
        mRelatedRecyclerView.setBackgroundResource(R.color.white);
        mRelatedRecyclerView.setHasFixedSize(true);

        spacingInPixels = this.getResources().getDimensionPixelOffset(R.dimen.layout_margin3);
        mRelatedRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "Setting screen name: " + screen_name);
        // Fetched on every resume, regardless of privacy consent; only the send is guarded.
        mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        Intent intent2 = getIntent();
        // For a VIEW deep link, the host "brand" takes the slug from the "p" query parameter. Any
        // other host keeps only the digits of the path, so "/deals/4821.html" yields "4821".
        if (TextUtils.equals(intent2.getAction(), Intent.ACTION_VIEW)) {
            Uri uri = intent2.getData();
            if (uri.getHost().equals("brand")) {
                slug = uri.getQueryParameter("p");
            } else {
                String path = uri.getPath();
                post_id = path.replaceAll("\\D+", "");
            }
        } else {
            // Outside a deep link only the id extra is re-read; the slug keeps the value read in
            // onCreate.
            post_id = getIntent().getStringExtra("id");
        }
        author_id = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));

        // Refresh on every resume: page goes back to 1 and body is cleared, so returning to the
        // screen reloads the first page and rebuilds the view.
        request(false, true);
    }

    @Override
    public void initView() {
        postImage = findViewById(R.id.detail_image);
        share = findViewById(R.id.actionbar_share);
        website = findViewById(R.id.btn_brand_detail_website);
        content = findViewById(R.id.txt_post_content);
        mRelatedRecyclerView = findViewById(R.id.list_attachments);
        mLoadingRecyclerView = findViewById(R.id.loading_recycler_view);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        layout_post_report = findViewById(R.id.layout_post_report);
        sv = findViewById(R.id.scroll_brand_detail);
        label = findViewById(R.id.txt_post_title);
        layout_info = findViewById(R.id.layout_brand_detail);
        layout_china = findViewById(R.id.layout_china);
        report = findViewById(R.id.txt_post_report);
        brand_posts_title = findViewById(R.id.txt_brand_posts_title);

        // Pull-to-refresh is off; only load-more is used, and it requests the next page without
        // resetting.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableNestedScroll(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request(false, false);
            }
        });

        // Subtracts 66dp of horizontal margins from the screen width and splits the rest over two
        // columns. If 66dp is 198px on a 1080px screen, each item is (1080 - 198) / 2 = 441px
        // wide.
        int itemWidth = (GlobalApplication.getScreenWidth() - DisplayUtil.dip2px(this, 66)) / 2;
        adapter = new GridHotAdapter(this, itemWidth, false, new GridHotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DiscountListBody item) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id.toString());
                bundle.putString("title", item.title);

                // The tracker event is sent only with privacy consent, but logEvent below runs on
                // every click.
                if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(screen_name)
                            .setAction("DiscountClick")
                            .setLabel(item.title)
                            .build());
                }
                logEvent("select_item", screen_name, "deal_click", item.title);

                Intent intent = new Intent(BrandDetailActivity.this, DiscountDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRelatedRecyclerView.setAdapter(adapter);

        /**
         * 正在加载页面的loading afterview
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mLoadingRecyclerView.setLayoutManager(layoutManager);
        // Four placeholder rows fill the loading list shown while a request is in flight.
        ArrayList loadingList = new ArrayList<Integer>() {
            {
                add(1);
                add(2);
                add(3);
                add(4);
            }
        };
        LoadingListAdapter loadingListAdapter = new LoadingListAdapter().setLoadingList(loadingList);
        mLoadingRecyclerView.setAdapter(loadingListAdapter);
        final NestedScrollView svGoTop = findViewById(R.id.scroll_brand_detail);
        ImageView iv_back_to_top = findViewById(R.id.iv_back_to_top);
        iv_back_to_top.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                svGoTop.smoothScrollTo(0, 0);
            }
        });
        svGoTop.setOnScrollChangeListener(new android.view.View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears only past 1.5 screen heights of scroll; on a
                // 2000px-tall screen that means scrollY of 3000 or more.
                if (scrollY >= DisplayUtil.getScreenHeight() * 1.5) {
                    iv_back_to_top.setVisibility(android.view.View.VISIBLE);
                } else {
                    iv_back_to_top.setVisibility(android.view.View.GONE);
                }
            }
        });
    }

    /**
     * Requires body to be non-null, and runs once per refresh when the first page arrives.
     */
    private void setCurrentContentView() {
        setActionBarLayout(getResources().getString(R.string.brand_detail_title), ActionBarType.WITHBACK);

        label.setText(body.title);
        // The same URI is shown by the drawee and also fetched separately through the image
        // pipeline, to get a Bitmap for sharing.
        final Uri uri = Uri.parse(body.post_image);
        postImage.setImageURI(uri);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true).build();
        DataSource dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);
        // Runs on whatever thread delivers the result. The bitmap is copied because the pipeline's
        // bitmap is only valid during the callback.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // Only the finished result is kept, so intermediate results do not overwrite bmp
                // or close the source early.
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

        if (body.china) {
            layout_china.setVisibility(android.view.View.VISIBLE);
        }
        share.setVisibility(android.view.View.VISIBLE);
        share.setOnClickListener(new OnShare());
        // A null or empty website hides the button; otherwise it opens that URL.
        if (body.website == null || body.website.isEmpty()) {
            website.setVisibility(android.view.View.GONE);
        } else {
            website.setOnClickListener(new OnJumpToBrowerClick(body.website));
        }

        String data = body.content;
        content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A substring match anywhere in the URL, not a check of the host alone.
                if (!url.contains("https://www.shop-portal.example/")) {
                    RouteUtils.openBrowser(BrandDetailActivity.this, url);
                    return true;
                }
                List<String> segments = Uri.parse(url).getPathSegments();
                // Reading a segment past the end throws, for example segments.get(1) on "/about",
                // and the catch sends that URL to the browser.
                try {
                    String param1 = segments.get(0);
                    if (param1.contains(".html")) {
                        Intent intent = new Intent(BrandDetailActivity.this, PostDetailActivity.class);
                        intent.putExtra("id", param1.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }
                    String param2 = segments.get(1);
                    if (param1.equals("deals") && param2.contains(".html")) {
                        Intent intent = new Intent(BrandDetailActivity.this, DiscountDetailActivity.class);
                        intent.putExtra("id", param2.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }
                    String param3 = segments.get(2);
                    if (param1.equals("deals") && param2.equals("topic") && param3.contains(".html")) {
                        Intent intent = new Intent(BrandDetailActivity.this, TopicDetailActivity.class);
                        intent.putExtra("id", param3.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }
                    if (param1.equals("deals") && param2.equals("brands") && param3.contains(".html")) {
                        Intent intent = new Intent(BrandDetailActivity.this, BrandDetailActivity.class);
                        intent.putExtra("slug", param3.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RouteUtils.openBrowser(BrandDetailActivity.this, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The handler must receive cancel(). Both dialog buttons and the back key cancel
                // the load.
                AlertDialog.Builder builder = new AlertDialog.Builder(BrandDetailActivity.this);
                builder.setMessage(getString(R.string.ssl_error));
                builder.setPositiveButton(getString(R.string.continue_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                        if (event.getAction() == android.view.KeyEvent.ACTION_UP && keyCode == android.view.KeyEvent.KEYCODE_BACK) {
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

        // The base URL lets relative links in the HTML resolve against the site and reach
        // shouldOverrideUrlLoading as absolute URLs.
        content.loadDataWithBaseURL("https://www.shop-portal.example/" + post_id + ".html?os=Android", data, "text/html", "UTF-8", "https://www.shop-portal.example/" + post_id + ".html?os=Android");

        list_post_attachments = body.attachments;
        // Clearing first lets a rebuilt page replace the grid rather than append to it. With no
        // attachments the grid is hidden, and the section title keeps its layout visibility.
        adapter.clear();
        if (list_post_attachments.size() > 0) {
            brand_posts_title.setVisibility(android.view.View.VISIBLE);
            adapter.addAll(list_post_attachments);
        } else {
            mRelatedRecyclerView.setVisibility(android.view.View.GONE);
        }
        report.setOnClickListener(new OnSendEmailClick());

        /**
         * user subscribe
         */
        if (!MyPreferences.getAppPerenceBoolean("user_subscribe")) {
            ShowSubscribe(this, "brand");
        }
    }

    /**
     * Height of the two-column grid: ceil(itemSum / 2) rows, each two-thirds of itemWidth plus
     * 64dp. With 5 items of width 441 that is 3 × (294 + 64dp).
     */
    private int getItemHeight(int itemSum, int itemWidth) {
        return (int) Math.ceil((double) itemSum / 2) * (itemWidth * 2 / 3 + DisplayUtil.dip2px(this, 64));
    }

    /**
     * enableProgress shows the placeholder list until a callback hides it. isRefresh restarts from
     * page 1, re-enables load-more and hides the report row until the last page is reached.
     */
    public void request(boolean enableProgress, boolean isRefresh) {
        if (isRefresh == true) {
            page = 1;
            body = null;
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.resetNoMoreData();
            layout_post_report.setVisibility(android.view.View.GONE);
        }
        // No converter is added, so calls return raw ResponseBody and the JSON is parsed by hand
        // below.
        WeidouAPI.GetDetailRequest_Interface geo_request = new Retrofit.Builder()
                .baseUrl("https://www.shop-portal.example/rs1/")
                .build().create(WeidouAPI.GetDetailRequest_Interface.class);
        // A logged-in user adds author_id through detailPostWithPage; otherwise getCallWithPage is
        // used, with the same language, type, id, slug and paging.
        boolean logined = !((author_id == null) || (author_id.isEmpty())) && !author_id.equals("0");
        Call<ResponseBody> call = logined ?
                geo_request.detailPostWithPage(LanguageUtil.getLanguageType(), "brand", post_id, author_id, "2", slug, page, size) :
                geo_request.getCallWithPage(LanguageUtil.getLanguageType(), "brand", post_id, slug, "2", page, size);
        if (enableProgress) {
            mLoadingRecyclerView.setVisibility(android.view.View.VISIBLE);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit returns a null body for non-2xx responses, which shows the failure
                // view.
                if (response.body() != null) {
                    String json;
                    try {
                        json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        // getJSONObject throws JSONException when "post" is absent, which ends in
                        // the catch below with the page left unchanged.
                        JSONObject jsonResult = jsonObject.getJSONObject("post");
                        if (jsonResult != null) {
                            // The first page builds body and the whole view. Later pages merge
                            // into body through addList, and the grid is refilled with the full
                            // merged list.
                            if (body == null) {
                                body = new BrandDetailBody(jsonResult);
                                setCurrentContentView();
                            } else {
                                body.addList(jsonResult);
                                adapter.clear();
                                adapter.addAll(body.attachments);
                            }
                            page++;
                            // A short page ends paging. With size 10, a page of 7 stops load-more
                            // and shows the report row; a page of exactly 10 allows one more
                            // request.
                            if (jsonResult.getJSONArray("attachments").length() < size) {
                                smartRefreshLayout.finishLoadMore(0);
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                smartRefreshLayout.setEnableLoadMore(false);
                                layout_post_report.setVisibility(android.view.View.VISIBLE);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    failureView();
                }
                // Runs after every response, so the loader and the load-more animation always
                // stop.
                mLoadingRecyclerView.setVisibility(android.view.View.GONE);
                smartRefreshLayout.finishLoadMore(0);
                /**
                 * Scroll the page slightly after the content has loaded
                 */
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv.scrollBy(0, 150);
                    }
                }, 500);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures show the same retry view as an empty response.
                failureView();
                mLoadingRecyclerView.setVisibility(android.view.View.GONE);
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    public void requestFavorite() {
        boolean logined = !((author_id == null) || (author_id.isEmpty()));
        if (logined) {
            new Retrofit.Builder()
                    .baseUrl("https://www.shop-portal.example/rs1/")
                    .build();
        }
    }

    /**
     * Toast text follows the state after the toggle: true shows the favourite title, false the
     * unfavourited text. The toast appears only when the "result" field is the string "true", so
     * parse errors show nothing.
     */
    private void parseFavorite(Response<ResponseBody> response) {
        String favorite_title = getString(R.string.title_discount_favourite);
        if (!post_favorite) {
            favorite_title = getString(R.string.text_subscribe_unfavourited);
        }
        boolean result = false;
        String json;
        try {
            json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            String res = jsonObject.getString("result");
            if ((res != null) && (!res.isEmpty()) && res.equals("true")) {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (result) {
            Toast.makeText(this, favorite_title, Toast.LENGTH_SHORT).show();
        }
    }

    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(android.view.View.VISIBLE);
        // With attachToRoot true, inflate returns layout_info itself, so view_404 is the info
        // layout and its click listener covers all of it.
        view_404 = LayoutInflater.from(BrandDetailActivity.this).inflate(R.layout.view_404, layout_info, true);
        TextView txt_404 = view_404.findViewById(R.id.txt_404);
        txt_404.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Retry clears the inflated views, shows the loader through enableProgress, and
                // starts again from page 1.
                layout_info.removeAllViews();
                request(true, true);
                layout_info.setVisibility(android.view.View.GONE);
            }
        });
        hideProgressDialog();
    }

    /**
     * The subject reads title(id), for example "Acme(42)", and the body is an error line followed
     * by "Android" and the app version when one is available.
     */
    private class OnSendEmailClick implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            /**
             * Send feedback on product to WeiDou service
             */
            String version = GlobalApplication.getVersion();
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            // setData below clears this type, so the intent is resolved by the mailto scheme
            // alone.
            sendIntent.setType("*/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, body.title + "(" + body.id + ")");
            String text = getString(R.string.page_error_str) + "\n\nAndroid ";
            if (version != null && !version.isEmpty()) {
                text += version;
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setData(Uri.parse("mailto:apps@shop-portal.example"));
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BrandDetailActivity.this.startActivity(sendIntent);
        }
    }

    private class OnShare implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            // Needed because a refresh sets body to null while this listener stays attached. bmp
            // is passed even if the image has not been decoded yet.
            if (null != body) {
                String title = getString(R.string.brand_shopping) + " | " + body.title;
                BrandDetailActivity.this.ShowPopup(v, mContext, "brand", body.id, body.permalink, title, body.post_image, bmp, body.title);
            }
        }
    }

    private class OnSharePage implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {

        }
    }

    private class OnChangeFavourite implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            // Logged-out users get a dialog offering the login screen instead of a toggle.
            if (!isLogin()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext);
                builder.setTitle(getString(R.string.please_login))
                        .setPositiveButton(getString(R.string.txt_login_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
                AlertDialog alert = builder.create();
                alert.show();
                // The buttons only exist after show(), so their all-caps style is changed here
                // rather than on the builder.
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                // The flag flips before requestFavorite runs, and the event category prefixes
                // screen_name with "A".
                if (post_favorite) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("A" + screen_name)
                            .setAction("UnSetFavorite")
                            .setLabel(body.title)
                            .build());
                    post_favorite = false;
                    requestFavorite();
                } else {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("A" + screen_name)
                            .setAction("SetFavorite")
                            .setLabel(body.title)
                            .build());
                    post_favorite = true;
                    requestFavorite();
                }
            }
        }
    }
}
