/*
 * Shows one theme deal and the user's reactions to it. onCreate injects through InfoComponent with
 * the id extra (-1 when the screen is opened by slug), subscribes to the presenter and calls
 * loadInfo. loadInfo first asks the event logger for the app instance id and only then requests
 * the detail, by slug when one was given, otherwise by id. The presenter answers through the View
 * methods here: showInfo fills the cover, renders the HTML body in a WebView whose links all go
 * through EntryLauncher, and lists the deals, while the count, like and favourite methods update
 * the action bar. When the activity stops, the favourite is saved and a changed like is logged.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.NetworkImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.InfoComponent;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.feature.weight.StickyScrollView;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.torrolix.weidou.genuine.model.InfoProductModel;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.UrlsHelper;
import com.torrolix.weidou.util.VolleyManager;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A theme deal (白菜专题): cover, description and the deals it gathers, with like, comment,
 * favourite and share. Opened by id or by slug.
 */
public class InfoBaicaiDetailActivity extends BaseActivity implements InfoBaicaiDetailContract.View {

    /**
     * Tells the presenter whether the key passed to getInfoBaicaiDetail is an id or a slug.
     */
    private static final int TYPE_ID = 0;
    private static final int TYPE_SLUG = 1;

    TextView mActionLike;
    TextView action_save_account;
    TextView mActionComment;
    ImageView mActionSave;
    NetworkImageView mCoverImageView;
    WebView mWebView;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView1;
    View mLoadingView;
    View mErrorView;
    TextView mErrorText;
    LinearLayout llXghw;
    RecyclerView rv_xghw;
    ImageView mActionLikeImg;
    LottieAnimationView Lottie_view;
    LottieAnimationView Lottie_view_save;
    RelativeLayout action_buy_layout;
    LinearLayout action_like_layout;
    RelativeLayout vRelativeLayoutWeb;
    RelativeLayout vBehaviorViewLayout;
    RelativeLayout vBehaviorViewLayout1;
    TextView vTvDetail;
    StickyScrollView vNestedScrollView1;
    NestedScrollView vNestedScrollView;
    View vGradualView;
    LinearLayout vToolbarLl;
    RelativeLayout vRelativeLayout;
    View vViewActionLayout;

    @Inject
    ApiEndpoint mApiEndpoint;
    @Inject
    InfoBaicaiDetailPresenter mPresenter;
    @Inject
    ISharedPreferences mPreferences;

    /** Set by the share dialog; the next resume tells the user the share went out. */
    public boolean showMsg = false;

    private Unbinder mUnbinder;

    /**
     * The id and slug overloads differ only in which key they set; the host extra, when given,
     * changes the base of share links and is passed along to link routing.
     */
    public static Intent getCallingIntent(Context context, @Nullable View heroView, int id, String from,
                                          int index, String host) {
        Intent intent = new Intent(context, InfoBaicaiDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("extra_from", from);
        intent.putExtra("index", index);
        intent.putExtra("host", host);
        return intent;
    }

    public static Intent getCallingIntent(Context context, @Nullable View heroView, String slug, String from,
                                          int index, String host) {
        Intent intent = new Intent(context, InfoBaicaiDetailActivity.class);
        intent.putExtra("slug", slug);
        intent.putExtra("extra_from", from);
        intent.putExtra("index", index);
        intent.putExtra("host", host);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_baicai_detail);
        mUnbinder = ButterKnife.bind(this);
        // The id also goes into the component; a launch by slug passes -1 here.
        InfoComponent.Initializer
                .init(getApplicationComponent(), getActivityModule(), getIntent().getIntExtra("id", -1))
                .inject(this);
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView1.setVisibility(View.GONE);
        llXghw.setVisibility(View.GONE);
        loadInfo();
    }

    private void loadInfo() {
        final String slug = getIntent().getStringExtra("slug");
        final int id = getIntent().getIntExtra("id", -1);
        // The id lookup runs asynchronously, and the detail request waits for it; a failed or
        // empty result sends the request with a null id instead of blocking it.
        mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(task -> {
            String ui = task.isSuccessful() && !TextUtils.isEmpty(task.getResult()) ? task.getResult() : null;
            // Checked inside the callback because the screen may have been closed while the id was
            // being fetched.
            if (isFinishing()) return;
            // When both extras are present, the slug wins over the id.
            if (slug != null) {
                mPresenter.getInfoBaicaiDetail(TYPE_SLUG, slug, ui);
            } else {
                mPresenter.getInfoBaicaiDetail(TYPE_ID, id, ui);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login screen that onClick opens when
        // no token is stored.
        mPresenter.updateUserAction();
        if (showMsg) {
            // Cleared before the toast, so each share is confirmed only once.
            showMsg = false;
            ToastUtils.showShort(this, getString(R.string.red_scarf_share_success));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Done on stop rather than on destroy, so favourite and like changes are sent whenever the
        // screen leaves the foreground.
        mPresenter.saveFavo();
        if (mPresenter.getLikeChanged() && mPresenter.mModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "info");
            bundle.putString("status", mPresenter.getLikeStatus());
            // Joins the id and title with a bar, e.g. id 42 and title "Deal" give "42|Deal".
            bundle.putString("info_Detail", mPresenter.mModel.getId() + "|" + mPresenter.mModel.getTitle());
            mEventLogger.logFirebase("click_like_button", bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 9 carrying extra_comment_count updates the comment counter;
        // when the extra is missing, the model's current count is kept.
        if (resultCode == RESULT_OK && requestCode == 9 && data != null && mPresenter.mModel != null) {
            showCommentCount(data.getIntExtra("extra_comment_count", mPresenter.mModel.getCommentCount()));
        }
    }

    private boolean hasToken() {
        // The user counts as logged in when the stored token is non-empty.
        return !mPreferences.getString("token", "").isEmpty();
    }

    public void onClick(View v) {
        int id = v.getId();
        // Liking and favouriting need a token; without one, WXEntry is called instead and nothing
        // is sent to the presenter.
        if (id == R.id.action_like_layout) {
            if (hasToken()) {
                mPresenter.like();
            } else {
                mNavigator.WXEntry(this);
            }
        } else if (id == R.id.action_comment_layout) {
            mPresenter.comment();
        } else if (id == R.id.action_save_layout) {
            if (hasToken()) {
                mPresenter.toggleFavo();
            } else {
                mNavigator.WXEntry(this);
            }
        } else if (id == R.id.vImgBackLeftRl) {
            finish();
        } else if (id == R.id.vImgShareRightRl) {
            share();
        }
    }

    private void share() {
        InfoModel model = mPresenter.mModel;
        // Nothing can be shared before the detail has loaded.
        if (model == null) return;
        String host = getIntent().getStringExtra("host");
        String base = host != null ? "https://" + host + "/" : mApiEndpoint.webHost;
        ShareDialogFragment.newInstance(UrlsHelper.infoWebUrl(base, String.format("%s.html", model.getHljId()), model.getId()),
                        model.getTitle(), model.getTitle(), model.getCoverImage(), true)
                .show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void showInfo(InfoModel data) {
        mCoverImageView.setImageUrl(data.getCoverImage(), VolleyManager.get().getImageLoader());
        vTvDetail.setText(data.getTitle());
        // Wraps the body in a page with a mobile viewport and images scaled down to the screen
        // width; a null body gives an empty page.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta content=\"width=device-width, initial-scale=1\" name=\"viewport\">"
                + "<style>img {max-width: 100%;height: auto;display: block;margin: auto;}</style></head><body>"
                + (data.getInfo() == null ? "" : data.getInfo()) + "</body></html>";
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Both overloads route the link, because older Android levels call the String variant and
        // newer ones call the request variant.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return routeBodyLink(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return routeBodyLink(url);
            }
        });
        // The API host is the base URL, so relative links and image paths in the body resolve
        // against it.
        mWebView.loadDataWithBaseURL(mApiEndpoint.host, html, "text/html", "UTF-8", null);
        List<InfoProductModel> items = data.getInfoProductModels();
        // A null or empty deal list hides the list entirely.
        if (items != null && !items.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ThemeItemAdapter adapter = new ThemeItemAdapter(items);
            // A tap opens that deal's own detail, with "Baicai Detail" as its source and the row
            // position.
            adapter.setOnItemClickListener((a, view, position) ->
                    mNavigator.info(this, items.get(position).getId(), "Baicai Detail", position, null));
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // Logged on every showInfo call, so each load counts as one content view.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(data.getId()));
        bundle.putString("item_name", data.getTitle());
        bundle.putString("content_type", "Info");
        mEventLogger.logFirebase("select_content", bundle);
    }

    private boolean routeBodyLink(String url) {
        EntryLauncher.route(this, url, Placement.THEME_ITEM, "baicai", getIntent().getStringExtra("host"));
        // Returning true keeps the WebView from loading the URL itself; every link leaves through
        // EntryLauncher with the THEME_ITEM placement and the host extra.
        return true;
    }

    @Override
    public void showErrorNoInternet() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorText.setText(R.string.error_no_internet);
    }

    @Override
    public void showErrorGeneral() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorText.setText(R.string.error_general);
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLikeCount(int likeCount) {
        mActionLike.setText(String.valueOf(likeCount));
    }

    @Override
    public void showFavoCount(int favoCount) {
        action_save_account.setText(String.valueOf(favoCount));
    }

    @Override
    public void showCommentCount(int commentCount) {
        mActionComment.setText(String.valueOf(commentCount));
    }

    @Override
    public void showViewCount(int viewCount) {
    }

    @Override
    public void showFavo(boolean isAction) {
        // True animates the save icon; false jumps straight to the last frame without animating.
        if (isAction) {
            Lottie_view_save.playAnimation();
        } else {
            Lottie_view_save.setProgress(1f);
        }
    }

    @Override
    public void showUnFavo() {
        // Stops any running animation before resetting to the first frame, so it does not continue
        // past the reset.
        Lottie_view_save.cancelAnimation();
        Lottie_view_save.setProgress(0f);
    }

    /** Ads have no buy bar; the title row is shown instead. */
    @Override
    public void showNavTitle(boolean isShow) {
        vToolbarLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAds() {
        // Hides both the action row and the buy bar.
        vViewActionLayout.setVisibility(View.GONE);
        action_buy_layout.setVisibility(View.GONE);
    }

    @Override
    public void showLike(boolean isAction) {
        // The icon changes in both cases; only the Lottie part depends on isAction.
        mActionLikeImg.setImageResource(R.mipmap.liked);
        if (isAction) {
            Lottie_view.playAnimation();
        } else {
            Lottie_view.setProgress(1f);
        }
    }

    @Override
    public void showUnLike() {
        Lottie_view.cancelAnimation();
        Lottie_view.setProgress(0f);
        // Restores the unliked icon after the animation has been reset to its first frame.
        mActionLikeImg.setImageResource(R.mipmap.like_icon);
    }

    @Override
    public void goToComment() {
        InfoModel model = mPresenter.mModel;
        if (model != null) {
            mNavigator.infoComment(this, model.getId(), model.getTitle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /** The deals of the theme: picture and title (item_baicai_info). */
    static class ThemeItemAdapter extends BaseQuickAdapter<InfoProductModel, BaseViewHolder> {
        ThemeItemAdapter(List<InfoProductModel> data) {
            super(R.layout.item_baicai_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoProductModel item) {
            // The cast requires item_baicai_info to declare image_info_cover as a
            // SimpleDraweeView, because Fresco loads the picture into it.
            FrescoUtils.loadImageFromUrl((SimpleDraweeView) helper.getView(R.id.image_info_cover), item.getImageUrl());
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }
}
