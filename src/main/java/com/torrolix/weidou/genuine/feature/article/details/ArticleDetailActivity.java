/*
 * Shows one article: a header with cover, title, dates, view count and author, the HTML body in a
 * WebView, and like, favourite, comment and share actions. The static launch helpers send numeric
 * ids to the React Native detail screen in every case, and send slugs there when DealRnSwitch is
 * on; otherwise they start this activity with a "slug" extra. onCreate binds the views, builds the
 * Dagger component keyed by the "id" extra, injects fields and subscribes this view to the
 * presenter. Each onResume refreshes user actions and asks the presenter for the article once the
 * app instance id task completes. The presenter then drives the screen through the
 * ArticleDetailContract.View callbacks.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.ArticleComponent;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.model.ArticleModel;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.rnbridge.DealRnSwitch;
import com.torrolix.weidou.rnbridge.RNGuideDetailActivity;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.UrlsHelper;
import com.torrolix.weidou.util.VolleyManager;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Inject;

public class ArticleDetailActivity extends BaseActivity implements ArticleDetailContract.View {
    public static final boolean USE_RN_DETAIL = true;

    /**
     * extraFrom and host are ignored here, and the int id is passed on as a string.
     */
    public static Intent getCallingIntent(Context context, int id, String extraFrom,
                                          String host) {
        return RNGuideDetailActivity.getCallingIntent(context, String.valueOf(id));
    }

    public static Intent getCallingIntent(Context context, String slug, String extraFrom,
                                          String host) {
        // The extras set in the else branch are read back in onResume, where a non-null "slug"
        // selects the slug lookup.
        if (DealRnSwitch.isEnabled(context)) {
            /*if using new guide detail by rn:*/
            return RNGuideDetailActivity.getCallingIntentForSlug(context, slug);
        } else {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("slug", slug);
            intent.putExtra("extra_from", extraFrom);
            intent.putExtra("host", host);
            return intent;
        }
    }

    private static final String TAG = "ArticleDetailActivity";
    private WebView mWebView;
    private TextView mActionLike;
    private ImageView mActionLikeImg;
    private TextView mActionComment;
    private ImageView mActionSave;
    private View vViewActionLayout;
    private NestedScrollView vNestedScrollView;
    private LottieAnimationView Lottie_view;
    private LottieAnimationView Lottie_view_save;
    private LinearLayout action_like_layout, action_comment_layout, action_save_layout;
    private TextView action_save_account;
    private ImageView mTextViewCount;

    private Toolbar vToolbar;
    private SimpleDraweeView mPicture;
    private TextView mTitle;
    private TextView mPublicationDate;
    private TextView mUpdateDate;
    private SimpleDraweeView mAuthorPicture;
    private TextView mAuthorName;
    private View mAuthor;

    private View mLoadingView;
    private View mErrorView;
    private TextView mErrorText;
    private Intent intent;

    @Inject
    ArticleDetailPresenter mArticleDetailPresenter;

    @Inject
    ApiEndpoint mApiEndpoint;

    @Inject
    ISharedPreferences mPreferences;

    /**
     * When true, every onResume shows the share-success toast; this class only reads the flag.
     */
    public boolean showMsg = false;

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorNoInternet() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorText.setText(this.getString(R.string.error_no_internet));
    }

    @Override
    public void showErrorGeneral() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorText.setText(this.getString(R.string.error_general));
    }

    @Override
    public void hideError() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showArticle(ArticleModel model) {
        // Fresco shows the cover. The Volley request below uses an empty listener that discards
        // its result, so its only effect is loading the image through that loader at up to
        // 500x500.
        FrescoUtils.loadImageFromUrl(mPicture, model.getCoverImageUrl());
        VolleyManager.get().getImageLoader().get(model.getCoverImageUrl(), new VolleyManager.EmptyImageListener(), 500, 500);
        mTitle.setText(model.getTitle());
        mPublicationDate.setText(getString(R.string.article_publication_date, DateUtil.getSimpleDate(model.getPublishTime())));
        // The update line joins the updated date, a separator, a label and the view count from
        // intChange2Str, so 12345 views show as 12.3K.
        mUpdateDate.setText(getString(R.string.article_updated_date, DateUtil.getSimpleDate(model.getLastUpdatedTime()))
                + "·" + getString(R.string.fragment_me_new_text_347) + " " + intChange2Str(model.getViewCount()));
        // Without an author the block is made INVISIBLE rather than GONE, so the header keeps its
        // layout space.
        if (model.getAuthor() != null) {
            mAuthor.setVisibility(View.VISIBLE);
            mAuthorName.setText(model.getAuthor().getName());
            FrescoUtils.loadImageFromUrl(mAuthorPicture, model.getAuthor().getThumbnail());
        } else {
            mAuthor.setVisibility(View.INVISIBLE);
        }
        mActionLike.setText(String.valueOf(model.getLikeCount()));

        // These settings are applied on every showArticle call and before loadDataWithBaseURL, so
        // they are in effect for that load.
        WebSettings mWebSetting = mWebView.getSettings();
        //适配https
        mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // web 支持flash
        mWebSetting.setPluginState(WebSettings.PluginState.ON);

        mWebSetting.setUseWideViewPort(true);
        //设置 缓存模式
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setJavaScriptEnabled(true);

        mWebSetting.setLoadWithOverviewMode(true);
        // 设置可以访问文件
        mWebSetting.setAllowFileAccess(true);
        // 允许JS自动打开窗口
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setLoadsImagesAutomatically(true);
        mWebSetting.setDefaultTextEncodingName("utf-8");
        mWebSetting.setDomStorageEnabled(true);

        // Wraps the body fragment from getInfo() in a full document. Its viewport meta fits the
        // page to the device width, and its img rule caps images at the screen width and centres
        // them.
        String head = "<!DOCTYPE doctype html>" +
                "<html>" +
                "<head>" +
                "<meta charset=\"utf-8\">" +
                "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\">" +
                "<meta content=\"width=device-width, initial-scale=1\" name=\"viewport\">" +
                "<style>img {max-width: 100%;width: auto;height: auto;display: block; margin: auto;}</style>" +
                "</meta>" +
                "</meta>" +
                "</meta>" +
                "</head>";

        String html = head + model.getInfo() + "</html>";

        // Exposes this activity to page scripts as androidObject. On API 17 and later, only
        // methods marked @JavascriptInterface can be reached this way.
        mWebView.addJavascriptInterface(this, "androidObject");
        // The base URL gives relative links and resources in the body a page address to resolve
        // against. For example, id 42 gives host + "42.html?os=Android".
        mWebView.loadDataWithBaseURL(mApiEndpoint.host + model.getId() + ".html?os=Android", html, "text/html", "UTF-8", null);
        // Logs select_content each time an article is shown, so a reload from onResume logs it
        // again.
        trackContentView(model);


        // 设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {

            // Both overloads are needed: newer WebView versions call the WebResourceRequest form
            // and older ones call the String form.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return routeBodyLink(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return routeBodyLink(url);
            }

            private boolean routeBodyLink(String url) {
                EntryLauncher.route(ArticleDetailActivity.this,
                        url,
                        Placement.GUIDE_BODY,
                        "article",
                        null);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mWebView.measure(w, h);
            }
        });



    }

    @Override
    public void showLikeCount(int count) {
        mActionLike.setText(String.valueOf(count));
    }

    @Override
    public void showCommentCount(int count) {
        mActionComment.setText(String.valueOf(count));
    }

    @Override
    public void goToComment() {
        // Does nothing until the presenter holds a model, because the comment screen needs its id
        // and title.
        if (mArticleDetailPresenter.mModel != null)
            mNavigator.articleComment(this, mArticleDetailPresenter.mModel.getId(), mArticleDetailPresenter.mModel.getTitle());

    }

    private void setupListeners() {

        vNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Hides the action bar only when the view is scrolled exactly to the bottom, where
                // the offset equals the child height minus the viewport height. For example, with
                // a child of 3000 and a viewport of 1800, only scrollY 1200 hides it; any other
                // offset shows it.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    vViewActionLayout.setVisibility(View.GONE);
                } else {
                    vViewActionLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        action_like_layout.setOnClickListener(view -> {
            // A non-empty stored "token" counts as logged in. With an empty token the tap goes to
            // mNavigator.WXEntry instead of liking.
            if (!mPreferences.getString("token", "").isEmpty()) {
                mArticleDetailPresenter.like();
            } else {
                mNavigator.WXEntry(this);
            }
        });

        action_comment_layout.setOnClickListener(view -> {
            mArticleDetailPresenter.comment();
        });

        // The save area and the favourite count below both toggle the favourite, and both use the
        // same token check.
        action_save_layout.setOnClickListener(view -> {
            if (!mPreferences.getString("token", "").isEmpty()) {
                mArticleDetailPresenter.toggleFavo();
            } else {
                mNavigator.WXEntry(this);
            }
        });

        mAuthor.setOnClickListener(view -> {
            if (mArticleDetailPresenter.mModel != null && mArticleDetailPresenter.mModel.getAuthor() != null) {
                // A getWithdraw() value of 1 shows a toast and does not open the profile.
                if (mArticleDetailPresenter.mModel.getAuthor().getWithdraw() == 1) {
                    ToastUtils.showShort(ArticleDetailActivity.this, getString(R.string.fragment_me_new_text_326));
                    return;
                }
                mNavigator.profile(this, mArticleDetailPresenter.mModel.getAuthor(), mAuthorPicture, "Article Creator");
            }
        });

        action_save_account.setOnClickListener(view -> {
            if (!mPreferences.getString("token", "").isEmpty()) {
                mArticleDetailPresenter.toggleFavo();
            } else {
                mNavigator.WXEntry(this);
            }
        });

        mTextViewCount.setOnClickListener(view -> {
            ArticleModel articleModel = mArticleDetailPresenter.mModel;
            if (articleModel != null) {
                // Chooses the share base URL by build type.
                String drawableLink = BuildUtils.isBeta() ? "https://beta.share-site.example/articles/" : "https://www.share-site.example/";

                ShareDialogFragment shareDialogFragment;
                // When getHljId() is 0, the link is built from slug and id through UrlsHelper plus
                // ".html". Otherwise it is base + getHljId() + ".html", so 77 gives base +
                // "77.html".
                if (articleModel.getHljId() == 0) {
                    shareDialogFragment = ShareDialogFragment.newInstance(UrlsHelper.articleWebUrl(drawableLink, articleModel.getSlug(), articleModel.getId()) + ".html", articleModel.getTitle(), articleModel.getIntro(), articleModel.getCoverImageUrl(), false);
                } else {
                    shareDialogFragment = ShareDialogFragment.newInstance(drawableLink + articleModel.getHljId() + ".html", articleModel.getTitle(), articleModel.getIntro(), articleModel.getCoverImageUrl(), false);
                }

                shareDialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        });

        vToolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showFavoCount(int count) {
        action_save_account.setText(String.valueOf(count));
    }

    @Override
    public void showFavo(boolean nice) {

        // With nice false, the save animation jumps straight to its final frame; with nice true it
        // plays.
        if (!nice) {
            Lottie_view_save.setProgress(1f);
        } else {
            Lottie_view_save.playAnimation();
        }

    }

    @Override
    public void showUnFavo() {
        // Cancelling first stops a running play, which would otherwise keep moving the frame after
        // the reset to 0.
        Lottie_view_save.cancelAnimation();
        Lottie_view_save.setProgress(0f);
    }

    @Override
    public void showLike(boolean nice) {
        // The liked icon is set on both paths; only the animation behaviour depends on nice.
        mActionLikeImg.setImageResource(R.mipmap.liked);
        if (!nice) {
            Lottie_view.setProgress(1f);
        } else {
            Lottie_view.playAnimation();
        }

    }

    @Override
    public void showUnLike() {
        Lottie_view.cancelAnimation();
        Lottie_view.setProgress(0f);
        mActionLikeImg.setImageResource(R.mipmap.like_icon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresco has to be initialized before setContentView, because the layout inflates
        // SimpleDraweeView instances.
        Fresco.initialize(this);
        setContentView(R.layout.activity_article_detail);
        vToolbar = findViewById(R.id.toolbar);
        mPicture = findViewById(R.id.picture);
        mTitle = findViewById(R.id.title);
        mPublicationDate = findViewById(R.id.publication_date);
        mUpdateDate = findViewById(R.id.updated_date);
        mAuthor = findViewById(R.id.author);
        mAuthorName = findViewById(R.id.author_name);
        mAuthorPicture = findViewById(R.id.author_picture);
        mTextViewCount = findViewById(R.id.text_view_count);
        action_save_account = findViewById(R.id.action_save_account);
        mWebView = findViewById(R.id.webview);
        mLoadingView = findViewById(R.id.loading);
        mErrorView = findViewById(R.id.error);
        mErrorText = findViewById(R.id.error_text);
        mActionLike = findViewById(R.id.action_like);
        mActionComment = findViewById(R.id.action_comment);
        mActionSave = findViewById(R.id.action_save);
        vNestedScrollView = findViewById(R.id.content);
        mActionLikeImg = findViewById(R.id.action_like_img);
        vViewActionLayout = findViewById(R.id.view_action_layout);
        Lottie_view = findViewById(R.id.animation_view);
        Lottie_view_save = findViewById(R.id.animation_view_save);
        action_like_layout = findViewById(R.id.action_like_layout);
        action_comment_layout = findViewById(R.id.action_comment_layout);
        action_save_layout = findViewById(R.id.action_save_layout);

        // The component is keyed by the "id" extra, which is -1 when it is absent, as it is for
        // slug launches. inject must run before subscribe, because the presenter is an injected
        // field.
        ArticleComponent articleComponent = ArticleComponent.Initializer.init(getApplicationComponent(),
                new ActivityModule(this), getIntent().getIntExtra("id", -1));
        articleComponent.inject(this);
        mArticleDetailPresenter.subscribe(this);
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from any other screen reloads the user's
        // actions and the article.
        mArticleDetailPresenter.updateUserAction();

        // A non-null "slug" extra selects lookup type 1 by slug; otherwise type 0 is used with the
        // "id" extra, or -1. In both branches, a failed task or an empty instance id still loads
        // the article, with null passed in place of the id.
        if (this.getIntent().getStringExtra("slug") != null) {
            mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        String appInstanceId = task.getResult();
                        if (!TextUtils.isEmpty(appInstanceId)) {
                            Log.d("AppInstanceId", appInstanceId);
                            mArticleDetailPresenter.getArticleDetail(1, ArticleDetailActivity.this.getIntent().getStringExtra("slug"), appInstanceId);
                        } else {
                            Log.d("AppInstanceId", "null");
                            mArticleDetailPresenter.getArticleDetail(1, ArticleDetailActivity.this.getIntent().getStringExtra("slug"), null);
                        }
                    } else {
                        Log.d("AppInstanceId", "onError");
                        mArticleDetailPresenter.getArticleDetail(1, ArticleDetailActivity.this.getIntent().getStringExtra("slug"), null);
                    }
                }
            });
        } else {
            mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        String appInstanceId = task.getResult();
                        if (!TextUtils.isEmpty(appInstanceId)) {
                            Log.d("AppInstanceId", appInstanceId);
                            mArticleDetailPresenter.getArticleDetail(0, ArticleDetailActivity.this.getIntent().getIntExtra("id", -1), appInstanceId);
                        } else {
                            Log.d("AppInstanceId", "null");
                            mArticleDetailPresenter.getArticleDetail(0, ArticleDetailActivity.this.getIntent().getIntExtra("id", -1), null);
                        }
                    } else {
                        Log.d("AppInstanceId", "onError");
                        mArticleDetailPresenter.getArticleDetail(0, ArticleDetailActivity.this.getIntent().getIntExtra("id", -1), null);
                    }

                }
            });

        }
        setToolbarTitle(this.getString(R.string.nav_title_article));

        if (showMsg) {
            ToastUtils.showShort(this, getString(R.string.red_scarf_share_success));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 9 carries the updated count in "extra_comment_count". It is
        // applied only when a model has already loaded.
        if (resultCode == RESULT_OK && requestCode == 9) {
            if (mArticleDetailPresenter.mModel != null) {
                mArticleDetailPresenter.mModel.setCommentCount(data.getExtras().getInt("extra_comment_count"));
                showCommentCount(mArticleDetailPresenter.mModel.getCommentCount());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The favourite state is saved and the like event logged on every stop, not only when the
        // activity finishes.
        mArticleDetailPresenter.saveFavo();
        trackArticleLikeEvent();
    }

    private void trackArticleLikeEvent() {
        // Logs only when the presenter reports that the like changed. article_Detail is
        // "id|title", for example "42|Title", and is left out when no model has loaded.
        boolean changed = mArticleDetailPresenter.getLikeChanged();
        if (changed) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "article");
            bundle.putString("status", mArticleDetailPresenter.getLikeStatus());
            if (mArticleDetailPresenter.mModel != null) {
                bundle.putString("article_Detail", mArticleDetailPresenter.mModel.getId() + "|" + mArticleDetailPresenter.mModel.getTitle());
            }
            mEventLogger.logFirebase("click_like_button", bundle);
        }
    }

    private void trackContentView(ArticleModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(model.getId()));
        bundle.putString("item_name", model.getTitle());
        bundle.putString("content_type", "Article");
        mEventLogger.logFirebase("select_content", bundle);
    }

    /**
     * Values of 0 or less give "0", and 1 to 999 are shown as they are. Values up to 250000 become
     * thousands: 1000 gives "1.0K" and 250000 gives "250.0K". Larger values become millions, so
     * 250001 gives "0.2M", because the truncation cuts 0.250001 down to one decimal.
     */
    private String intChange2Str(int num) {
        if (num <= 0) {
            return "0";
        } else if (num <= 250000) {
            if (num < 1000) {
                return num + "";
            } else {
                return roundToOneDecimal(num / 1000.0) + "K";
            }
        } else {
            return roundToOneDecimal(num / 1000000.0) + "M";
        }
    }

    /**
     * Multiplies by 10, drops the fraction toward zero with RoundingMode.DOWN, then divides by 10.
     * For example, 12.389 becomes 123.89, then 123, then 12.3; there is no rounding up.
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal bd = new BigDecimal(value * 10);
        bd = bd.setScale(0, RoundingMode.DOWN);
        return bd.doubleValue() / 10;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged "like" and "forward" so that none of them completes after
        // the activity is destroyed.
        OkGo.getInstance().cancelTag("like");
        OkGo.getInstance().cancelTag("forward");
    }

    @Subscribe
    public void onRefreshResaleDetailsSuccess(RefreshMsgEvent.RefreshResaleDetails refresh) {
        onResume();
    }
}
