/*
 * Shows one topic post: it works out the post id from a deep link or an intent extra, fetches page
 * 1 of the topic with Retrofit, and then builds the whole screen from the parsed body. That screen
 * is a header image, the post HTML in one web view, the permalink page in a second web view, and a
 * two-column list of related deals and topics. Scrolling near the end of that list asks for
 * further pages, which are appended to the same adapter. The shared fields body, CURRENT_PAGE,
 * isLoading, isLastPage and mAdapter tie the network callback, the scroll listener and the click
 * handlers together. initView must run before request, and the page-1 response must arrive before
 * any share, report or paging handler exists.
 */
package com.torrolix.weidou.activity;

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
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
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
import com.torrolix.weidou.adapter.LoadingListAdapter;
import com.torrolix.weidou.adapter.TopicDealListAdapter;
import com.torrolix.weidou.customwidget.CustomWebView;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.AttachmentBody;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.pojo.TopicDetailBody;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.RouteUtils;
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

public class TopicDetailActivity extends BaseActivity {
    private static final String TAG = "TopicDetailActivity";

    /**
     * Kept so anonymous listeners can build dialogs with the activity as their context.
     */
    private Context mContext = this;
    private TopicDealListAdapter mAdapter;
    /**
     * Parsed page-1 response. It is set only in the page-1 branch of request, before
     * setCurrentContentView runs, so the share, report and web-page email handlers attached there
     * always see it non-null.
     */
    private TopicDetailBody body;
    private LinearLayoutManager mRelatedLayoutManager;

    private static final int PAGE_SIZE = 10;
    /**
     * Page 1 means the next response builds the whole view; higher values mean it only appends
     * attachments. The scroll listener raises it before calling request(false).
     */
    private Integer CURRENT_PAGE = 1;

    /**
     * Set true at the start of request and cleared after a response is handled, so the scroll
     * listener does not start a second page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * True once a page returns fewer than PAGE_SIZE items; it stops further paging.
     */
    private boolean isLastPage = false;
    /**
     * Items per row in the related list, matching the divide-by-two in getItemHeight and the
     * two-column ITEM_WIDTH.
     */
    private final int ONE_LINE_SHOW_NUMBER = 2;
    private String post_id;
    private LinearLayout layout_info;
    private View view_404;
    private SimpleDraweeView postImage;
    private WebView web_view_content;
    private CustomWebView content;
    private NestedScrollView scrollView;
    private ArrayList<DiscountListBody> list_post_attachments;
    private ImageButton share, favourite;
    private TextView report;
    private Tracker mTracker;
    /**
     * Used as both the tracker screen name and the category passed to logEvent.
     */
    private String screen_name = "Detail~Topic";
    private int spacingInPixels;
    private RecyclerView mRelatedRecyclerView;
    /**
     * Decoded header image kept for the share popup. It stays null until the Fresco fetch in
     * setCurrentContentView succeeds.
     */
    private Bitmap bmp;
    /**
     * Skeleton list shown while content loads. It is hidden by request callbacks or when the
     * permalink page reaches full progress.
     */
    private RecyclerView mLoadingRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);

        GlobalApplication application = (GlobalApplication) getApplication();
        // The tracker is fetched here only with privacy consent; onResume assigns it again either
        // way.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }

        RichText.initCacheDir(this);

        Intent intent = getIntent();
        String action = intent.getAction();
        // For deep links, a host of "topic" carries the id in query parameter p. Any other link
        // keeps only the digits of its path, so "/12345.html" gives "12345" and
        // "/deals/topic/987.html" gives "987".
        if (TextUtils.equals(action, Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            String host = uri.getHost();
            if(host.equals("topic")){
                post_id = uri.getQueryParameter("p");
            }
            else post_id = uri.getPath().replaceAll("\\D+","");
        } else
            post_id = getIntent().getStringExtra("id");

        // Forces the first response down the full-render branch.
        CURRENT_PAGE = 1;
        GlobalApplication.getInstance().addActivity(this);
        // initView must come first because request(true) makes the skeleton list visible.
        initView();
        request(true);

        // Safe to set after request: the Retrofit callback that calls setCurrentContentView, which
        // reads this manager, runs later on the main thread.
        mRelatedLayoutManager = new LinearLayoutManager(this);
        mRelatedRecyclerView.setLayoutManager(mRelatedLayoutManager);
        mRelatedRecyclerView.setBackgroundResource(R.color.white);
        mRelatedRecyclerView.setHasFixedSize(true); // Improves performance b/c the layout size is fixed.
        final RecyclerView.RecycledViewPool viewPool = mRelatedRecyclerView.getRecycledViewPool();
        // Views of type 1 are not kept in the recycled pool, so each one is created fresh instead
        // of being reused.
        viewPool.setMaxRecycledViews(1, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "Setting screen name: " + screen_name);
        // Always reassigned so later event hits have a tracker. A screen-view hit is sent only
        // with privacy consent.
        mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        setScreen(this, screen_name);
    }

    @Override
    public void initView() {
        postImage = (SimpleDraweeView) findViewById(R.id.detail_image);
        content = (CustomWebView) findViewById(R.id.txt_post_content);
        share = (ImageButton) findViewById(R.id.actionbar_share);
        mRelatedRecyclerView = (RecyclerView) findViewById(R.id.list_attachments);
        layout_info = (LinearLayout) findViewById(R.id.layout_topic_detail);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_topic_detail);
        report = (TextView) findViewById(R.id.txt_post_report);
        web_view_content = (WebView) findViewById(R.id.web_view_content);
        mLoadingRecyclerView = findViewById(R.id.loading_recycler_view);

        // The share button is hidden in the shared action bar layout by default, so this screen
        // turns it on.
        share.setVisibility(View.VISIBLE);

        mLoadingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // placeholder item types shown while the page loads
        mLoadingRecyclerView.setAdapter(new LoadingListAdapter()
                .setLoadingList(new ArrayList<Integer>(){{
                    add(14);
                    add(12);
                    add(4);
                }})
        );

        final ImageView toTop = findViewById(R.id.iv_back_to_top);
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0,0);
            }
        });
        // The back-to-top button appears once the scroll passes 1.5 screen heights. On a 2000 px
        // screen it shows from scrollY 3000.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = DisplayUtil.getScreenHeight();
                if(scrollY >= height*1.5){
                    toTop.setVisibility(View.VISIBLE);
                }else{
                    toTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the whole screen from body and must be called only after body is parsed. request
     * calls it on a page-1 response.
     */
    private void setCurrentContentView() {
        setActionBarLayout(getResources().getString(R.string.topic_detail_title), ActionBarType.WITHBACK);
        Uri postImageUri = Uri.parse(body.post_image);
        postImage.setImageURI(postImageUri);
        initWebView();

        // A second, decoded fetch of the same image, with auto-rotate, so a Bitmap is at hand for
        // sharing. setImageURI above only handles display.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(postImageUri)
                .setAutoRotateEnabled(true)
                .build();

        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);

        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // Intermediate results are ignored. The bitmap is kept only from the final result,
                // and the data source is closed once it is stored.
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

        // Routes taps on links inside the post HTML. Links whose URL lacks the site base go to the
        // external browser, and site links are matched on their path segments.
        content.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if(!url.contains("https://www.deals-site.example/")) {
                    RouteUtils.openBrowser(TopicDetailActivity.this, url);
                    return true;
                }

                // For example "/12345.html" opens PostDetailActivity with id 12345,
                // "/deals/678.html" opens DiscountDetailActivity, "/deals/topic/90.html" opens
                // another TopicDetailActivity, and "/deals/brands/some-brand.html" opens
                // BrandDetailActivity with slug "some-brand".
                List<String> linkArray = Uri.parse(url).getPathSegments();
                try {
                    String type = linkArray.get(0);

                    if (type.contains(".html")) {
                        Intent intent = new Intent(TopicDetailActivity.this, PostDetailActivity.class);
                        intent.putExtra("id", type.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }

                    // With too few segments, get(1) or get(2) throws. The catch below then lets
                    // the link fall through to the browser.
                    String id = linkArray.get(1);

                    if (type.equals("deals") && id.contains(".html")) {
                        Intent intent = new Intent(TopicDetailActivity.this, DiscountDetailActivity.class);
                        intent.putExtra("id", id.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }

                    String slug = linkArray.get(2);

                    if (type.equals("deals") && id.equals("topic") && slug.contains(".html")) {
                        Intent intent = new Intent(TopicDetailActivity.this, TopicDetailActivity.class);
                        intent.putExtra("id", slug.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }

                    if (type.equals("deals") && id.equals("brands") && slug.contains(".html")) {
                        Intent intent = new Intent(TopicDetailActivity.this, BrandDetailActivity.class);
                        intent.putExtra("slug", slug.replace(".html", ""));
                        startActivity(intent);
                        return true;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // A site link that matches no pattern also leaves the app. Returning true stops
                // the WebView from navigating itself.
                RouteUtils.openBrowser(TopicDetailActivity.this, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // The base URL is the post's own page, so relative links and assets in body.content
        // resolve against it. The same URL becomes the history entry.
        content.loadDataWithBaseURL("https://www.deals-site.example/" + post_id + ".html?os=Android", body.content,"text/html", "UTF-8", "https://www.deals-site.example/" + post_id + ".html?os=Android");

        // Width of one column: the screen minus 66 dp, halved. On a 1080 px screen at density 3,
        // 66 dp is 198 px, giving (1080 - 198) / 2 = 441 px.
        int ITEM_WIDTH = (GlobalApplication.getScreenWidth() - DisplayUtil.dip2px(this, 66)) / 2;

        // Loads the next page when the scroll reaches the top of the last two rows. The item count
        // is floored at 4, and the height of all but the last 4 items is the trigger. With 10
        // items and width 441 px, that is 6 items: 3 rows of (294 + 192) px, so 1458 px.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY(); // For ScrollView
                int itemNumber = mRelatedLayoutManager.getItemCount();
                itemNumber = itemNumber < 2 * ONE_LINE_SHOW_NUMBER? 2 * ONE_LINE_SHOW_NUMBER: itemNumber;
                int in = getItemHeight(itemNumber - 2 * ONE_LINE_SHOW_NUMBER, ITEM_WIDTH);
                // The itemNumber >= PAGE_SIZE test also keeps paging off when the first page had
                // no attachments and mAdapter was never created.
                if (!isLoading && !isLastPage && scrollY >= in && itemNumber >= PAGE_SIZE) {
                    // Raised before the call so request sends the new page number and its response
                    // takes the append branch.
                    CURRENT_PAGE++;
                    request(false);
                }
            }
        });

        // share dialog onClickListener
        share.setOnClickListener(new OnShare());

        // get discount list data
        list_post_attachments = body.attachments;

        // With no attachments the list is hidden and mAdapter stays null. The paging guard above
        // stops later pages from reaching it.
        if (list_post_attachments.size() > 0) {
            // The second argument is the column width computed above. A click routes by item type:
            // "deal" opens one of two deal screens by fromType, and "topic" opens this screen
            // again. Other types only send the tracker event.
            mAdapter = new TopicDealListAdapter(this, ITEM_WIDTH, false, new TopicDealListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DiscountListBody discountListBody) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", discountListBody.id.toString());
                    bundle.putString("title", discountListBody.title);
                    if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("ATopic_Detail")
                                .setAction("DiscountClick")
                                .setLabel(discountListBody.title)
                                .build());
                    }
                    if(discountListBody.type.equals("deal")) {
                        logEvent("select_item", screen_name, "deal_click", discountListBody.title);

                        Intent intent;
                        if (discountListBody.fromType == 0) {
                            intent = new Intent(TopicDetailActivity.this, DiscountDetailActivity.class);
                        } else {
                            intent = new Intent(TopicDetailActivity.this, DiscountDetailNewActivity.class);
                        }
                        intent.putExtra("id", discountListBody.id.toString());
                        startActivity(intent);
                    }
                    else if(discountListBody.type.equals("topic")){
                        logEvent("select_item", screen_name, "topic_click", discountListBody.title);

                        Intent intent;
                        intent = new Intent(TopicDetailActivity.this, TopicDetailActivity.class);
                        intent.putExtra("id", discountListBody.id.toString());
                        startActivity(intent);
                    }
                }
            });
            mRelatedRecyclerView.setAdapter(mAdapter);
            mAdapter.addAll(list_post_attachments);
            // A short first page means there are no more. For example, 7 items set isLastPage true
            // and 10 leave it false.
            isLastPage = (list_post_attachments.size() >= PAGE_SIZE) ? false : true;
        }
        else{
            mRelatedRecyclerView.setVisibility(View.GONE);
        }

        report.setOnClickListener(new OnSendEmailClick());

        // A subscribe prompt is shown to users whose preference says they have not subscribed.
        if(!MyPreferences.getAppPerenceBoolean("user_subscribe")) {
            ShowSubscribe(this, "topic");
        }
    }

    private void initWebView(){
        web_view_content.loadUrl(body.permalink + "?os=Android");
        WebSettings web_settings = web_view_content.getSettings();

        web_settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        web_settings.setPluginState(WebSettings.PluginState.ON );

        web_settings.setUseWideViewPort(true);
        web_settings.setJavaScriptEnabled(true);

        web_settings.setLoadWithOverviewMode(true);
        web_settings.setAllowFileAccess(true);
        web_settings.setJavaScriptCanOpenWindowsAutomatically(true);

        web_settings.setLoadsImagesAutomatically(true);
        web_settings.setDefaultTextEncodingName("utf-8");
        web_settings.setDomStorageEnabled(true);
        web_view_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished loading. Only then is the skeleton removed.
                if (newProgress == 100){
                    mLoadingRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        web_view_content.addJavascriptInterface(this,"androidObject");
    }

    /**
     * Height of a two-column grid of size items: ceil(size / 2) rows, each two thirds of the item
     * width plus 64 dp. For 5 items at width 441 px and density 3, that is 3 × (294 + 192) = 1458
     * px. The division 2 / 3 is integer division.
     */
    private int getItemHeight(int size, int ITEM_WIDTH){
        // discount details item view height
        int spacing = DisplayUtil.dip2px(this, 64);
        return (int) Math.ceil(size / 2.0)*(ITEM_WIDTH * 2 / 3 + spacing);
    }

    /**
     * Sizes the related list to fit every current item, using the same row formula as the paging
     * trigger.
     */
    private void setRecyclerViewHeight() {
        int size = mRelatedLayoutManager.getItemCount();
        int ITEM_WIDTH = (GlobalApplication.getScreenWidth() - DisplayUtil.dip2px(this, 66)) / 2;
        ViewGroup.LayoutParams params = mRelatedRecyclerView.getLayoutParams();
        params.height = getItemHeight(size, ITEM_WIDTH);

        mRelatedRecyclerView.setLayoutParams(params);
    }

    /**
     * Fetches page CURRENT_PAGE of the topic. Page 1 builds the view and later pages append to
     * mAdapter. showLoading decides whether the skeleton list appears during the call.
     */
    public void request(boolean showLoading) {
        isLoading = true;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.deals-site.example/rs1/")
                .build();

        WeidouAPI.GetDetailRequest_Interface request = retrofit.create(WeidouAPI.GetDetailRequest_Interface.class);

        // The page is sent as a string and the page size as an int, following the API interface's
        // parameter types.
        Call<ResponseBody> call = request.detailTopicPost(LanguageUtil.getLanguageType(), "topic", post_id, CURRENT_PAGE.toString(), PAGE_SIZE, "2");
        if(showLoading) mLoadingRecyclerView.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx status. That case shows the retry view
                // instead.
                if(response.body() != null) {
                    try {
                        String responseBody = response.body().string();
                        // A missing "post" key throws JSONException, which is caught below. The
                        // view then stays in its loading state, but isLoading is still cleared.
                        JSONObject postJSON = new JSONObject(responseBody).getJSONObject("post");
                        if (postJSON != null) {
                            if (CURRENT_PAGE == 1) {
                                body = new TopicDetailBody(postJSON);
                                setCurrentContentView();
                            } else {
                                AttachmentBody attachmentBody = new AttachmentBody(postJSON);
                                mAdapter.addAll(attachmentBody.attachments);
                                // A short page marks the end of the list. A full page keeps paging
                                // open.
                                if (attachmentBody.attachments.size() < PAGE_SIZE) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    hideProgressDialog();
                }
                else{
                    failureView();
                }
                // Runs after both branches, so the skeleton is gone whether the parse succeeded or
                // not.
                mLoadingRecyclerView.setVisibility(View.GONE);
                isLoading = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                failureView();
                mLoadingRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * favorite selects the add or remove endpoint. Both take the language, type "topic", the post
     * id and the stored user id, and both hand the reply to parseFavorite. It returns without a
     * request when the user id string is empty.
     */
    public void requestFavorite(final boolean favorite) {
        String userId = String.valueOf(MyPreferences.getAppPerenceAttribute("userid"));
        if(userId == null || userId.isEmpty()) return;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.deals-site.example/rs1/")
                .build();
        MyPreferences.getAppPerenceAttribute("user_cookie");

        if(favorite){
            WeidouAPI.GetFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetFavoriteRequest_Interface.class);
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "topic", post_id, userId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    parseFavorite(response, favorite);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    failureView();
                }
            });
        }
        else{
            WeidouAPI.GetUnFavoriteRequest_Interface request = retrofit.create(WeidouAPI.GetUnFavoriteRequest_Interface.class);
            Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(), "topic", post_id, userId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    parseFavorite(response, favorite);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    failureView();
                }
            });
        }
    }

    /**
     * The toggle counts as done only when the JSON field "result" is the string "true". A parse or
     * read error leaves it false and shows the generic error toast.
     */
    private void parseFavorite(Response<ResponseBody> response, boolean favorite){
        // The message names the action taken: favourited when favorite is true, unfavourited
        // otherwise.
        String text = getString(R.string.title_discount_favourite);
        if(!favorite)
            text = getString(R.string.text_subscribe_unfavourited);
        boolean bool = false;
        try {
            String responseBody = response.body().string();
            JSONObject object = new JSONObject(responseBody);
            String result = object.getString("result");
            if(result != null && !result.isEmpty() && result.equals("true")){
                bool = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }

        if(bool){
            if(favorite)
                favourite.setBackgroundResource(R.drawable.ic_subscribe);
            else
                favourite.setBackgroundResource(R.drawable.ic_subscribed);

            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the network-error view inside layout_info. Because inflate attaches to that root,
     * view_404 is layout_info itself, so a tap anywhere on it clears the views and calls request
     * again with the unchanged CURRENT_PAGE.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info, true);
        TextView txt_404 = (TextView) view_404.findViewById(R.id.txt_404);
        txt_404.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_info.removeAllViews();
                request(true);
                layout_info.setVisibility(View.GONE);
            }
        });
        hideProgressDialog();
    }

    /**
     * Called by script in the permalink page through androidObject. It opens an email draft whose
     * subject is "title(id)" and whose body ends with the app version, or just "Android " when the
     * version is empty.
     */
    @JavascriptInterface
    public void sendErrorEmail(){
        String version = GlobalApplication.getVersion();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, body.title + "(" + body.id + ")");
        intent.putExtra(Intent.EXTRA_TEXT,version == null || version.isEmpty()? "话题页面的问题是...\n\n" + "Android ": "话题页面的问题是...\n\n" + "Android " + version);
        intent.setData(Uri.parse("mailto:apps@deals-site.example")); // only email apps should handle this
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Same email draft as sendErrorEmail, started from the report text under the post.
     */
    private class OnSendEmailClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String version = GlobalApplication.getVersion();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, body.title + "(" + body.id + ")");
            intent.putExtra(Intent.EXTRA_TEXT,version == null || version.isEmpty()? "话题页面的问题是...\n\n" + "Android ": "话题页面的问题是...\n\n" + "Android " + version);
            intent.setData(Uri.parse("mailto:apps@deals-site.example")); // only email apps should handle this
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * A user who is not logged in gets a dialog that leads to AccessActivity. A logged-in user
     * sees the action chosen by body.is_favorite: a favourited post is removed and any other is
     * added.
     */
    private class OnChangeFavourite implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!isLogin()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext);
                builder.setTitle(getString(R.string.please_login))
                        .setPositiveButton(getString(R.string.txt_login_submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(TopicDetailActivity.this, AccessActivity.class);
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
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog buttons exist only after show(), so caps are turned off here, not on
                // the builder.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            }
            else{
                if(body.is_favorite) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("ATopic_Detail")
                            .setAction("UnSetFavorite")
                            .setLabel(body.title)
                            .build());
                    requestFavorite(false);
                }
                else {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("ATopic_Detail")
                            .setAction("SetFavorite")
                            .setLabel(body.title)
                            .build());
                    requestFavorite(true);
                }
            }
        }
    }

    /**
     * Passes the post fields and bmp to the shared popup. bmp is still null if the decoded image
     * has not arrived.
     */
    private class OnShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ShowPopup(v, TopicDetailActivity.this, "topic", body.id, body.permalink, body.title, body.post_image, bmp, body.title);
        }
    }
}
