/*
 * Shows one deal's detail screen. An injected presenter loads the deal, and this screen renders
 * its price, labels, price-history chart, HTML description, links, related products and a feedback
 * menu, then forwards taps to navigation, purchase links and analytics events. onCreate injects
 * dependencies, wires the click handlers and sets up the feedback request. onResume starts the
 * detail fetch once, and the presenter answers through the View callbacks, chiefly showInfo, which
 * fills every section from mPresenter.mModel. That model is the state most handlers read, so they
 * expect it to be filled by showInfo or by an extra_info parcel. A list of hot categories
 * (typeList) backs one adapter attached to two horizontal bars, and the scroll listener turns
 * scroll offsets into the selected category and the highlighted detail, hot or treasure tab.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.DialogInfoAdapter;
import com.torrolix.weidou.adapter.InfoRecoRVAdapter;
import com.torrolix.weidou.adapter.ZkHaoWuAdapter;
import com.torrolix.weidou.bean.ZkHwBean;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityInfoProductDetailBinding;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryUrl;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.RemovedContentView;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.InfoComponent;
import com.torrolix.weidou.genuine.feature.menew.DiscountWebActivity;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.menew.FeedbackActivity;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.feature.weight.GlideCircleTransform;
import com.torrolix.weidou.genuine.model.InfoLabelModel;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.torrolix.weidou.genuine.model.LinkModel;
import com.torrolix.weidou.genuine.model.PriceCurveModel;
import com.torrolix.weidou.genuine.model.SimpleProductModel;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TypeBean;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.UrlsHelper;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.util.VolleyManager;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.chart.AAChartCreator.AAChartModel;
import com.peldezo.chart.AAChartCreator.AASeriesElement;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.FeedbackBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the presenter's View contract: each show or hide method here is a callback the
 * presenter invokes. They all go through binding, which onCreate inflates before the presenter is
 * subscribed, so a callback never meets an uninflated layout.
 */
public class InfoProductDetail extends BaseActivity implements InfoDetailNewContract.View {

    /**
     * Log tag used with Timber for all debug output in this class, including the per-category
     * counts and tops that getHotTypeList works out.
     */
    private static final String TAG = "InfoProductDetail";
    /**
     * Recreated on each setLabelView run over the shared typeList and attached to both slDp and
     * slTrueDp, so one select() call highlights the same category in both bars at once.
     */
    public InfoDetialHotSlab adapter;
    /**
     * Static, so one value is shared by every instance of this screen; onBackNavigation reads it
     * after the default back action to decide whether to open the home page.
     */
    static boolean wechatFrom;
    /**
     * Assigned only in initXghw; the scroll listener treats a non-null adapter holding items as
     * proof that the treasure section exists and turns havehaowu on.
     */
    private ZkHaoWuAdapter zkHaoWuAdapter;    //设置好物适配器
    /*Presenter*/
    @Inject
    InfoDetailNewPresenter mPresenter;
    /**
     * Supplies the default host for the share URL when the launch intent has no host extra, and
     * the host for the treasure-list request.
     */
    @Inject
    ApiEndpoint mApiEndpoint;
    /**
     * Read for the login token (an empty string means logged out) and handed to CountryEndpoint to
     * pick which country-suffixed analytics event name to log.
     */
    @Inject
    ISharedPreferences mPreferences;
    /**
     * Inflated in onCreate before the presenter subscribes; every view access in this class goes
     * through it.
     */
    ActivityInfoProductDetailBinding binding;
    /**
     * Copied from the model in showInfo and used by both feedback paths, as an extra for
     * FeedbackActivity and inside the feedback POST path; it stays 0 until showInfo has run.
     */
    private int detailId;

    /**
     * Brand id from the model; a non-zero value hides rvXghw in setLabelView, and initXghw appends
     * it to the treasure-list URL.
     */
    private long ppId;
    /**
     * Public so other code can set it; while it is true, every onResume shows the share-success
     * toast again.
     */
    public boolean showMsg = false;
    /**
     * Set by showInfo from whether related products exist; the scroll listener combines it with
     * havehaowu to decide which tabs show and which is highlighted.
     */
    public boolean havehot = false;//判断页面不存在吸顶上热门

    /**
     * Turned on either when initXghw receives a non-empty treasure list or when the scroll
     * listener finds items in the treasure adapter; the scroll path never sets it back to false.
     */
    public boolean havehaowu = false;//判断页面不存在吸顶上好物

    /**
     * Deepest positive scroll offset reached so far; the scroll listener only ever raises it.
     */
    public int maxhd = 0;
    /**
     * Filled by getHotTypeList: one entry per distinct non-empty category, holding a product count
     * (num) and a running start index (top). The scroll listener and the chip click handler
     * convert these into pixel positions.
     */
    public List<TypeBean> typeList = new ArrayList<>();//热门类别list

    /**
     * Filled from the feedback endpoint's data array just before entrancePop opens, so
     * feedbackDialog, which is reached only from that popup, has the list to copy.
     */
    private ArrayList<FeedbackBean> mFeedbackBeans;//存放反馈

    /**
     * Set to false when the feedback button is tapped and back to true when the popup or a
     * feedback choice is dismissed. onCreate reads it once, while it still holds its initial true,
     * to install the button listener.
     */
    private boolean isPopShow = true;

    /**
     * Base URL for both feedback endpoints, read from the save preferences in onCreate and again
     * on every resume; an empty value skips those requests.
     */
    private String mHost;
    /**
     * mToken is the Authorization header for the feedback POST and is re-read on every resume, so
     * a login made on another screen takes effect here. mCountryCode chooses between the two
     * pound-sign characters and defaults to "5" when unset.
     */
    private String mToken, mCountryCode;

    /**
     * Guards onResume so the detail fetch runs on the first resume only; later resumes, for
     * example after returning from a buy link, keep the loaded model.
     */
    private boolean hasIn;
    /**
     * Position passed by the caller; trackInfoDetailView adds it to analytics only when it is
     * non-zero, so position 0 cannot be told apart from a missing value.
     */
    private int index = 0;
    /**
     * Builds the launch intent for a deal known by its numeric id. onResume fetches by this id
     * unless extra_from marks a browser wake-up. A non-null host extra later replaces the default
     * host when the share URL is built.
     */
    public static Intent getCallingIntent(final Context context,
                                          final int id, @Nullable final String fromSource, final int fromRelevantIndex,String host) {

        final Intent i = new Intent(context, InfoProductDetail.class);
        i.putExtra("id", id);
        i.putExtra("extra_from", fromSource);
        i.putExtra("index", fromRelevantIndex);
        i.putExtra("host", host);
        return i;

    }
    /**
     * Slug variant. It sets no id extra, so the injected component receives -1. onResume fetches
     * by slug only when extra_from equals the browser wake-up marker; any other source takes the
     * id path with -1.
     */
    public static Intent getCallingIntent(final Context context,
                                          final String slug, @Nullable final String fromSource, final int fromRelevantIndex,String host) {

        final Intent i = new Intent(context, InfoProductDetail.class);
        i.putExtra("slug", slug);
        i.putExtra("extra_from", fromSource);
        i.putExtra("index", fromRelevantIndex);
        i.putExtra("host", host);

        return i;

    }

    /**
     * Picks the ads or the regular detail title, depending on the deal kind the presenter reports.
     */
    @Override
    public void showNavTitle(final boolean isAds) {

        setToolbarTitle(isAds ? R.string.nav_title_ads_detail : R.string.nav_title_info_detail);

    }

    @Override
    public void showAds() {

        // Forces the options menu to be rebuilt so it reflects the ads state.
        invalidateOptionsMenu();

    }
    //商城按钮点击事件
    public void goToMall() {

        // Acts only when there is no location text and the mall has both a title and a URL. This
        // is the case where showInfo shows the mall title in blue in the location row, so in every
        // other case a tap on that row does nothing.
        if (TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())
                && mPresenter.mModel.getMallModel() != null
                && !TextUtils.isEmpty(mPresenter.mModel.getMallModel().getTitle())
                && !TextUtils.isEmpty(mPresenter.mModel.getMallModel().getUrl())) {
            String url = mPresenter.mModel.getMallModel().getUrl();
            if (!(url.startsWith("http://") || url.startsWith("https://")))
                url = "http://" + url;
            openBuyLink(url);
            final Bundle b = new Bundle();
            // The mall title and the deal title are joined with no separator into a single
            // parameter value.
            b.putString("Mall Title | Deal Title", mPresenter.mModel.getMallModel().getTitle()+mPresenter.mModel.getTitle());
            // The country checks run in order and only the first true one logs an event. If none
            // match, no mall event is sent, but the generic click_in_deal_detail event below is
            // still logged.
            boolean isFrance = CountryEndpoint.get(mPreferences).isFrance();
            boolean isGermany = CountryEndpoint.get(mPreferences).isGermany();
            boolean isSpain = CountryEndpoint.get(mPreferences).isSpain();
            boolean isItaly = CountryEndpoint.get(mPreferences).isItaly();
            boolean isNetherlands = CountryEndpoint.get(mPreferences).isNetherlands();
            boolean isUnitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();
            if (mEventLogger != null) {
                if (isFrance){
                    mEventLogger.logFirebase("click_link_mall", b);
                }else if (isGermany){
                    mEventLogger.logFirebase("click_link_mall_DE", b);
                }else if (isSpain){
                    mEventLogger.logFirebase("click_link_mall_ES", b);
                }else if (isItaly){
                    mEventLogger.logFirebase("click_link_mall_IT", b);
                }else if (isNetherlands){
                    mEventLogger.logFirebase("click_link_mall_HL", b);
                }else if (isUnitedKingdom){
                    mEventLogger.logFirebase("click_link_mall_UK", b);
                }

                // A second, country-independent event records the mall tap together with the deal
                // id.
                final Bundle b1 = new Bundle();
                b1.putString("id", mPresenter.mModel.getId()+"");
                b1.putString("category", "商城");
                mEventLogger.logFirebase("click_in_deal_detail", b1);
            }

        }

    }
    //创建者
    public void showProviderDetail() {

        // Does nothing once isDestory is set, so a late tap cannot navigate from a screen that is
        // going away.
        if (!isDestory) {

            // A null model means the detail has not loaded yet, so a generic error toast appears
            // instead of the profile.
            if (mPresenter.mModel == null) {
                Toast.makeText(this, getString(R.string.error_general), Toast.LENGTH_SHORT).show();
                return;
            }
            // An author whose withdraw flag is 1 is not opened; a toast appears instead. The
            // provider row is visible only when showInfo found an author with a non-empty id,
            // which is what lets this tap read the author.
            if (mPresenter.mModel.getAuthor().getWithdraw() == 1){
                ToastUtils.showShort(this,getString(R.string.fragment_me_new_text_326));
                return;
            }
            // Opens the author's profile, passing the avatar view and the source label "Info
            // Creator"; the analytics event follows only after navigation starts.
            mNavigator.profile(this, mPresenter.mModel.getAuthor(), binding.imageProviderAvatar, "Info Creator");
            final Bundle b = new Bundle();
            b.putString("Provider name", mPresenter.mModel.getAuthor().getName());
            b.putString("Deal Title", mPresenter.mModel.getTitle());
            b.putString("Provider ID", "" + String.valueOf(mPresenter.mModel.getAuthor().getId()));
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_and_show_provider", b);
            }

        }

    }
    //晒货好物按钮点击事件
    private void onTreasureClick() {
        // Logs the tap with the deal id, then opens the publish popup anchored at the treasure
        // button.
        final Bundle b = new Bundle();
        b.putString("id", mPresenter.mModel.getId()+"");
        b.putString("category", "晒货好物");
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_in_deal_detail", b);
        }
        showPhotoSelectorPopwindow();
    }
    //立即购买按钮点击事件
    private void onBuyClick() {
        final Bundle b = new Bundle();
        b.putString("id", mPresenter.mModel.getId()+"");
        b.putString("category", "立即购买");
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_in_deal_detail", b);
        }
        // The link count decides the path: exactly one link opens directly through openBuyLink,
        // more than one opens the shop chooser dialog, and an empty list hides the buy bar.
        if (mPresenter.mModel.getLinkList().size()==1){
            openBuyLink(mPresenter.mModel.getLinkList().get(0).getUrl());
        }else if (mPresenter.mModel.getLinkList().size()>1){
            getShopJump(mPresenter.mModel.getLinkList());

        }else {
            binding.viewActionLayout.actionBuyLayout.setVisibility(View.GONE);

        }
    }
    //点赞
    private void onLikeClick() {
        // An empty stored token means the user is logged out, so the login entry opens instead of
        // sending a like.
        if (!mPreferences.getString("token","").isEmpty()){
            mPresenter.like();
        }else{
            mNavigator.WXEntry(InfoProductDetail.this);
        }


    }
    //评论
    private void onCommentClick() {

        final Bundle b = new Bundle();
        b.putString("id", mPresenter.mModel.getId()+"");
        b.putString("category", "评论");
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_in_deal_detail", b);
        }
        mPresenter.comment();

    }
    //分享
    private void onShareClick() {

        // The model is read once; before the detail loads it is null and the tap does nothing.
        final InfoModel model = mPresenter.mModel;

        if (model != null) {

            final Bundle b = new Bundle();
            b.putString("id", model.getId()+"");
            b.putString("category", "分享");
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_in_deal_detail", b);
            }
            // A share link needs a non-empty slug and a real id; -1 is the value used when no id
            // was passed.
            if (!TextUtils.isEmpty(model.getSlug()) && model.getId() != -1) {

                final String url = UrlsHelper.infoWebUrlAmz(
                        getIntent().getStringExtra("host")!=null?"https://"+getIntent().getStringExtra("host")+"/":mApiEndpoint.host
                        , model.getSlug());
                ShareDialogFragment fragment = ShareDialogFragment.newInstance(url, model.getTitle(), model.getTitle(), model.getCoverImage(), false);
                fragment.show(getSupportFragmentManager(), "dialog");
            }
        }

    }
    //收藏
    private void onSaveClick() {
        // Uses the same login gate as liking. When logged in, the presenter toggles the favorite
        // and the favorite event is logged at once, while onStop later calls saveFavo.
        if (!mPreferences.getString("token","").isEmpty()){
            final Bundle b = new Bundle();
            b.putString("id", mPresenter.mModel.getId()+"");
            b.putString("category", "收藏");
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_in_deal_detail", b);
            }
            mPresenter.toggleFavo();
            trackInfoFavoEvent();
        }else {
            mNavigator.WXEntry(InfoProductDetail.this);
        }



    }
    //返回按钮点击事件
    private void onBackClick() {

        InfoProductDetail.this.finish();

    }

    //详情标签
    private void onDetailTabClick() {
        // Highlights the detail tab with #282828 and dims the other two with #666666, then scrolls
        // to the top and expands the app bar so the header shows in full.
        binding.ivDetail.setVisibility(View.VISIBLE);
        binding.ivHaowu.setVisibility(View.GONE);
        binding.ivHot.setVisibility(View.GONE);
        binding.tvDetail.setTextColor(Color.parseColor("#282828"));
        binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
        binding.tvHot.setTextColor(Color.parseColor("#666666"));
        binding.layoutScrollView.scrollTo(0, 0);
        binding.appbar.setExpanded(true);
    }
    //热门标签
    private void onHotTabClick() {
        binding.ivDetail.setVisibility(View.GONE);
        binding.ivHaowu.setVisibility(View.GONE);
        binding.ivHot.setVisibility(View.VISIBLE);
        binding.tvDetail.setTextColor(Color.parseColor("#666666"));
        binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
        binding.tvHot.setTextColor(Color.parseColor("#282828"));

        // Jumps to the top of the related-products block and selects the first category, since
        // that is the category shown at the start of the block.
        binding.layoutScrollView.scrollTo(0, binding.actionLayout.getTop());
        if(typeList.size()>0)
            adapter.select(typeList.get(0).getType());

    }
    //好物标签
    private void onHaowuTabClick() {
        binding.ivDetail.setVisibility(View.GONE);
        binding.ivHaowu.setVisibility(View.VISIBLE);
        binding.ivHot.setVisibility(View.GONE);
        binding.tvDetail.setTextColor(Color.parseColor("#666666"));
        binding.tvHaowu.setTextColor(Color.parseColor("#282828"));
        binding.tvHot.setTextColor(Color.parseColor("#666666"));
        // Jumps to the treasure section; the last category is selected because the end of the hot
        // list sits just above that section.
        binding.layoutScrollView.scrollTo(0, binding.llXghw.getTop());

        if(typeList.size()>0)
            adapter.select(typeList.get(typeList.size() - 1).getType());//选中最后一类热门单品

    }

    @Override
    public void showLoading() {

        // The loading overlay is a plain visibility toggle; hideLoading reverses it.
        binding.loading.flLoad.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {

        binding.loading.flLoad.setVisibility(View.GONE);

    }

    @Override
    public void showErrorNoInternet() {

        // Shares one error overlay with showErrorGeneral; only the message text differs, and
        // hideError hides the overlay for both.
        binding.error.flErrorView.setVisibility(View.VISIBLE);
        binding.error.errorText.setText(getString(R.string.error_no_internet));

    }

    @Override
    public void showErrorGeneral() {

        binding.error.flErrorView.setVisibility(View.VISIBLE);
        binding.error.errorText.setText(getString(R.string.error_general));

    }

    @Override
    public void hideError() {

        binding.error.flErrorView.setVisibility(View.GONE);

    }

    @Override
    public void showContentRemoved() {
        // Removed deals are handed to RemovedContentView with this activity.
        RemovedContentView.show(this);
    }

    @Override
    public void showFavoCount(final int count) {

        // Only updates the number on the save button; the icon state changes through showFavo and
        // showUnFavo.
        binding.viewActionLayout.actionSaveAccount.setText(String.valueOf(count));

    }

    /**
     * Bounds shared by getChart. Each call resets them from the first data point, so values from
     * the 30-day chart do not carry over into the 60-day one.
     */
    private float min = Float.MAX_VALUE;
    private float max = 0;
    @Override
    public void showInfo(final InfoModel model) {
        // Returns while the screen is being destroyed, and treats id 0 as an empty result that
        // leaves the screen unchanged.
        if (isDestory) return;

        if (model.getId() == 0) return;
        // Categories are gathered before setLabelView builds the category adapter at the end of
        // this method, so both bars have data when they are attached.
        if (model.getSimpleProductModels() != null && model.getSimpleProductModels().size() > 0) {
            getHotTypeList(model.getSimpleProductModels());
        }
        // The buy bar shows only for a non-null, non-empty link list; this matches the zero-link
        // case in onBuyClick.
        if (model.getLinkList() != null){
            if (model.getLinkList().size()>0){
                binding.viewActionLayout.actionBuyLayout.setVisibility(View.VISIBLE);
            }else {
                binding.viewActionLayout.actionBuyLayout.setVisibility(View.GONE);
            }
        }else {
            binding.viewActionLayout.actionBuyLayout.setVisibility(View.GONE);

        }
        // Most of this method reads mPresenter.mModel rather than the model argument, so it relies
        // on the presenter having stored the same deal there before calling showInfo.
        trackInfoDetailView(model);
        detailId = mPresenter.mModel.getId();
        ppId = model.getBrandId();
        // The 30-day range is the default: its button starts selected in the active color and the
        // first chart keeps the last 31 points.
        binding.btThirty.setSelected(true);
        binding.btThirty.setTextColor(Color.parseColor("#F7811A"));
        getChart(model.getPriceCurveList(),31);
        // Each range button makes itself unclickable while selected and makes the other clickable
        // again, so tapping the active range does not redraw; the 60-day view keeps 61 points.
        binding.btSixty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.btSixty.setSelected(true);
                binding.btSixty.setClickable(false);
                binding.btThirty.setClickable(true);
                binding.btThirty.setSelected(false);
                binding.btSixty.setTextColor(Color.parseColor("#F7811A"));
                binding.btThirty.setTextColor(Color.parseColor("#BFBFBF"));
                getChart(mPresenter.mModel.getPriceCurveList(),61);
            }
        });

        binding.btThirty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.btThirty.setSelected(true);
                binding.btThirty.setClickable(false);
                binding.btSixty.setClickable(true);
                binding.btSixty.setSelected(false);
                binding.btThirty.setTextColor(Color.parseColor("#F7811A"));
                binding.btSixty.setTextColor(Color.parseColor("#BFBFBF"));
                getChart(mPresenter.mModel.getPriceCurveList(),31);
            }
        });

        Timber.tag(TAG).e("showInfo count = %s", mPresenter.mModel.getViewCount());

        // The comment and save counts come straight from the model; later changes arrive through
        // showCommentCount and showFavoCount.
        binding.viewActionLayout.actionComment.setText(String.valueOf(mPresenter.mModel.getCommentCount()));
        binding.viewActionLayout.actionSaveAccount.setText(String.valueOf(mPresenter.mModel.getFavoCount()));

        binding.vTitleTipsContentTv.setText(mPresenter.mModel.getTitle());
        // Country code "5" uses the ASCII pound sign and every other code uses the full-width ￡
        // character; getPriceShowStatus and getChart repeat the same split.
        if (mCountryCode.equals("5")){
            binding.tvAverage.setText("£"+mPresenter.mModel.getAverage());
        }else{
            binding.tvAverage.setText("￡"+mPresenter.mModel.getAverage());

        }
        // Fills both price rows; it parses the price strings with Double.parseDouble, so a
        // non-numeric or null price throws here.
        getPriceShowStatus();
        // At most two labels show. With a pipe, the first two pipe-separated parts go to the two
        // tip views and further parts are dropped, so "A|B|C" shows A and B. The -1 split limit
        // keeps trailing empty parts, so "A|" shows A and an empty second tip.
        if (mPresenter.mModel.getNewLabels() != null && !mPresenter.mModel.getNewLabels().equals("")) {
            if (mPresenter.mModel.getNewLabels().contains("|")){
                String[] newLabels = mPresenter.mModel.getNewLabels().split("\\|", -1);
                binding.textDetailsTipPrime.setText(newLabels[0]);
                binding.textDetailsTipPrime.setVisibility(View.VISIBLE);
                binding.textDetailsTipPrime1.setText(newLabels[1]);
                binding.textDetailsTipPrime1.setVisibility(View.VISIBLE);
            }else {
                binding.textDetailsTipPrime.setText(mPresenter.mModel.getNewLabels());
                binding.textDetailsTipPrime.setVisibility(View.VISIBLE);
                binding.textDetailsTipPrime1.setVisibility(View.GONE);
            }
        } else {
            binding.textDetailsTipPrime.setVisibility(View.GONE);
            binding.textDetailsTipPrime1.setVisibility(View.GONE);

        }
        // The cover is bound to the view through the shared Volley image loader and then requested
        // once more at 500x500 with an EmptyImageListener.
        binding.imageInfoCover.setImageUrl(mPresenter.mModel.getCoverImage(), VolleyManager.get().getImageLoader());
        VolleyManager.get().getImageLoader().get(mPresenter.mModel.getCoverImage(), new VolleyManager.EmptyImageListener(), 500, 500);
        // The location row hides only when there is neither location text nor a titled mall.
        // Location text takes precedence; otherwise the mall title shows in blue (#357cdc), which
        // is the case goToMall acts on.
        if (TextUtils.isEmpty(mPresenter.mModel.getLocationInfo()) &&
                (mPresenter.mModel.getMallModel() == null || TextUtils.isEmpty(mPresenter.mModel.getMallModel().getTitle()))) {

            binding.layoutDetailsLocation.setVisibility(View.GONE);

        } else {

            binding.layoutDetailsLocation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())) {
                binding.textDetailsLocation.setText(mPresenter.mModel.getLocationInfo());
            } else {
                binding.textDetailsLocation.setText(mPresenter.mModel.getMallModel().getTitle());
                binding.textDetailsLocation.setTextColor(Color.parseColor("#357cdc"));
            }
        }
        if (!TextUtils.isEmpty(mPresenter.mModel.getBrandNameFR())) {
            binding.layoutDetailsBrandFr.setVisibility(View.VISIBLE);
            binding.textDetailsBrandFr.setText(mPresenter.mModel.getBrandNameFR());
        } else {
            binding.layoutDetailsBrandFr.setVisibility(View.GONE);
        }



        //设置链接列表
        if (CollectionUtils.isNotEmpty(mPresenter.mModel.getLinkList())) {
            // ArrayAdapter displays each LinkModel through its toString in text_link_description;
            // the click handler reads from this same list by position.
            final List<LinkModel> linkList = mPresenter.mModel.getLinkList();
            binding.layoutDetailsLink.setVisibility(View.VISIBLE);
            ArrayAdapter<LinkModel> aa = new ArrayAdapter<>(
                    this, R.layout.item_link_list, R.id.text_link_description, linkList);
            binding.listLink.setAdapter(aa);
            setListViewHeightBasedOnChildren();
            // One fixed download URL is matched exactly: it sets Constants.toGz and closes the
            // screen instead of opening a link. Every other link goes through openBuyLink and is
            // logged with the related-link category.
            binding.listLink.setOnItemClickListener((adapterView, view, i, l) -> {
                LinkModel link = linkList.get(i);
                if (link != null) {
                    // Appending "" turns a null URL into the text "null" instead of throwing.
                    String linkUrl = link.getUrl() + "";
                    Timber.tag(TAG).e("link = %s",link.getUrl());
                    if (linkUrl.equals("https://www.deals.example/download?module=guanzhu")){
                        Constants.toGz = true;
                        InfoProductDetail.this.finish();
                    }else{
                        openBuyLink(linkUrl);
                        trackClickLink(link, "相关链接");
                    }
                }
            });
        } else {
            binding.layoutDetailsLink.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPresenter.mModel.getDeliveryInfo())) {
            binding.layoutDetailsDelivery.setVisibility(View.VISIBLE);
            // Pipes in the delivery text become line breaks, so "a|b" shows on two lines.
            if (mPresenter.mModel.getDeliveryInfo().contains("|")){
                String delivery = mPresenter.mModel.getDeliveryInfo().replace("|","\n");
                binding.textDetailsDelivery.setText(delivery);
            }else {
                binding.textDetailsDelivery.setText(mPresenter.mModel.getDeliveryInfo());
            }

        } else {
            binding.layoutDetailsDelivery.setVisibility(View.GONE);
        }
        // An end date shows only for non-ads deals with a non-zero end time, formatted by
        // DateUtil.
        if (mPresenter.mModel.isAds() || mPresenter.mModel.getEndTime() == 0) {

            binding.layoutDetailsEndDate.setVisibility(View.GONE);

        } else {

            binding.layoutDetailsEndDate.setVisibility(View.VISIBLE);
            binding.textDetailsEndDate.setText(DateUtil.getDateTime(this, mPresenter.mModel.getEndTime(), true, false));
        }
        // Configures the WebView and loads the HTML description; the method reads the description
        // from both the model argument and mPresenter.mModel.
        webDetailsDescription(model);
        //设置创建者
        UserModel userModel = mPresenter.mModel.getAuthor();
        // The provider row needs an author with a non-empty id; a missing author or an empty id
        // hides it, which keeps showProviderDetail from being reached without one.
        if (userModel != null) {
            if (!TextUtils.isEmpty(userModel.getId())) {
                binding.layoutDetailsProvider.setVisibility(View.VISIBLE);
                binding.textDetailsProviderName.setText(userModel.getName());
            } else {
                binding.layoutDetailsProvider.setVisibility(View.GONE);
            }
        } else
            binding.layoutDetailsProvider.setVisibility(View.GONE);
        //设置相关好物
        if (CollectionUtils.isNotEmpty(mPresenter.mModel.getSimpleProductModels())) {
            // Related products show in a two-column staggered grid inside the scroll view. Nested
            // scrolling is off so the outer NestedScrollView does all the scrolling, and the
            // category position math counts pixels from the top of this block.
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.rvInfoReco.setVisibility(View.VISIBLE);
            binding.rvInfoReco.setNestedScrollingEnabled(false);
            binding.rvInfoReco.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            int spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.dp_4);
            binding.rvInfoReco.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));

            // This local adapter hides the field of the same name; the category adapter is a
            // separate object built in setLabelView.
            InfoRecoRVAdapter adapter = new InfoRecoRVAdapter(this,
                    null, mPresenter.mModel.getSimpleProductModels(), mNavigator,mEventLogger,mCountryCode,mPresenter.mModel.getId()+"",mPreferences,model.getTitle(),
                    model.getDeliveryInfo(),
                    mPresenter.mModel.getEndTime()+"",
                    mPresenter.mModel.getInfoDescriptionHtml()+"",
                    model.getTipList(),
                    model.getMallModel() != null ? model.getMallModel().getOpenAt() : -1
                    );
            adapter.setId(mPresenter.mModel.getId()+"");
            binding.rvInfoReco.setAdapter(adapter);
            // Recorded here so the scroll listener can tell whether a hot tab belongs in the top
            // bar.
            havehot = true;
        } else {
            havehot = false;//不存在热门单品
            binding.actionLayout.setVisibility(View.GONE);
            binding.rvInfoReco.setVisibility(View.GONE);


        }

        // Called near the end because it reads ppId and typeList, which are both set earlier in
        // this method.
        setLabelView();

        binding.viewActionLayout.actionLike.setText(String.valueOf(model.getLikeNumber()));

        // The bottom action bar is revealed only after all content has been bound.
        binding.viewActionLayout.actionLayout.setVisibility(View.VISIBLE);

    }

    //判断标签是否显示
    private void setLabelView() {
        //热门专题和创建者标签
        if (CollectionUtils.isNotEmpty(mPresenter.mModel.getLabels())) {
            //国别判断显示
            if (mPresenter.mModel.getCountry() == CountryEndpoint.get(mPreferences).getCountryCode()){
                // The label container shows only when the deal's country equals the current
                // country code, even if labels exist.
                binding.viewInfoLabelContainer.llParent.setVisibility(View.VISIBLE);
                setInfoLabelView(binding.viewInfoLabelContainer.llParent,mPresenter.mModel);
            }else {
                binding.viewInfoLabelContainer.llParent.setVisibility(View.GONE);
            }

        } else {
            binding.viewInfoLabelContainer.llParent.setVisibility(View.GONE);
        }
        // A non-zero brand id hides the treasure grid at this point.
        if (ppId != 0){
            binding.rvXghw.setVisibility(View.GONE);
        }



        // A new category adapter is built on each call over the shared typeList, and the same
        // instance backs both horizontal bars.
        adapter = new InfoDetialHotSlab(
                R.layout.item_info_hot, typeList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.slDp.setLayoutManager(linearLayoutManager);

        //创建适配器，将数据传递给适配器
        binding.slDp.setAdapter(adapter);


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The second bar shares the adapter, so a selection made from either bar, or by scrolling,
        // shows in both.
        binding.slTrueDp.setLayoutManager(linearLayoutManager1);

        //创建适配器，将数据传递给适配器
        binding.slTrueDp.setAdapter(adapter);

        //滑动控制
        binding.layoutScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //控制标签栏的显示
                if (scrollY > 0) {
                    // At a positive offset the deepest offset is recorded and the top tab bar is
                    // considered; at offset 0 it hides.
                    if (scrollY>maxhd)
                        maxhd = scrollY;
                    // havehaowu can only be switched on here, never off.
                    if (zkHaoWuAdapter != null && zkHaoWuAdapter.getItemCount()>0)
                        havehaowu=true;
                    //页面存在晒货好物
                    if (havehaowu) {
                        //页面存在热门
                        if (havehot) {
                            // With both sections present the top bar shows every tab. With only
                            // treasure, the hot tab (rlHot) hides; with only hot, the treasure tab
                            // (rlHaowu) hides; with neither, the bar stays hidden.
                            binding.rvTop.setVisibility(View.VISIBLE);
                            //页面不存在热门
                        }else {
                            binding.rvTop.setVisibility(View.VISIBLE);
                            binding.rlHot.setVisibility(View.GONE);
                        }
                        //页面不存在晒货好物
                    } else {
                        //存在热门
                        if (havehot) {
                            binding.rvTop.setVisibility(View.VISIBLE);
                            binding.rlHaowu.setVisibility(View.GONE);

                            //不存在热门
                        } else {
                            binding.rvTop.setVisibility(View.GONE);

                        }

                    }
                } else {
                    binding.rvTop.setVisibility(View.GONE);
                }
                //控制热门动态显示
                if (typeList.size() > 1) {
                    if (scrollY > binding.actionLayout.getTop() &&
                            scrollY < binding.viewInfoLabelContainer.llParent.getTop()) {
                        binding.llTrueType.setVisibility(View.VISIBLE);
                        // Each category's range is derived from its top and num, counting two
                        // products (one grid row) as 700 px below actionLayout's top. For example,
                        // with actionLayout at 1000 and categories A(num 2, top 0), B(num 2, top
                        // 2) and C(num 2, top 4), A is selected below 1700, B between 1700 and
                        // 2400, and C above 2400.
                        for (int i = 0; i < typeList.size(); i++) {

                            // Any category with top 0 is handled like the first one: it is
                            // selected while the offset is above the end of its own rows.
                            if (typeList.get(i).getTop() == 0) {
                                int c = typeList.get(i).getNum();//获取该类别单品总数
                                // Integer division rounds odd counts down, so 3 products count as
                                // one 700 px row.
                                int s = c / 2 * 700 + binding.actionLayout.getTop();//计算产品类型呈现位置
                                if (scrollY < s)
                                    adapter.select(typeList.get(i).getType());//选中第i个

                            } else if (i == typeList.size() - 1) {
                                // The last category has no lower neighbour, so it stays selected
                                // for every offset past its start.
                                if (typeList.get(i).getTop() / 2 * 700 + binding.actionLayout.getTop() < scrollY)
                                    adapter.select(typeList.get(i).getType());
                            } else {
                                if (typeList.get(i).getTop() / 2 * 700 + binding.actionLayout.getTop() < scrollY &&
                                        scrollY < (typeList.get(i).getNum() + typeList.get(i).getTop()) / 2 * 700 + binding.actionLayout.getTop()) {
                                    adapter.select(typeList.get(i).getType());
                                }
                            }
                        }
                    } else {
                        binding.llTrueType.setVisibility(View.GONE);
                    }
                } else {
                    binding.llTrueType.setVisibility(View.GONE);
                }

                //存在热门与好物 图标样式选择
                if (havehot && havehaowu) {

                    if (scrollY > 0 && scrollY < binding.actionLayout.getTop()) {
                        binding.ivDetail.setVisibility(View.VISIBLE);
                        binding.ivHaowu.setVisibility(View.GONE);
                        binding.ivHot.setVisibility(View.GONE);
                        binding.tvDetail.setTextColor(Color.parseColor("#282828"));
                        binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                        binding.tvHot.setTextColor(Color.parseColor("#666666"));

                    } else if (scrollY >= binding.actionLayout.getTop() && scrollY < binding.llXghw.getTop()) {
                        binding.ivDetail.setVisibility(View.GONE);
                        binding.ivHaowu.setVisibility(View.GONE);
                        binding.ivHot.setVisibility(View.VISIBLE);
                        binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                        binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                        binding.tvHot.setTextColor(Color.parseColor("#282828"));

                    } else if (scrollY > binding.llXghw.getTop()) {
                        binding.ivDetail.setVisibility(View.GONE);
                        binding.ivHaowu.setVisibility(View.VISIBLE);
                        binding.ivHot.setVisibility(View.GONE);
                        binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                        binding.tvHaowu.setTextColor(Color.parseColor("#282828"));
                        binding.tvHot.setTextColor(Color.parseColor("#666666"));

                    }
                    //仅存在好物
                } else if (havehaowu) {

                    if (scrollY > 0 && scrollY < binding.llXghw.getTop()) {
                        binding.ivDetail.setVisibility(View.VISIBLE);
                        binding.ivHaowu.setVisibility(View.GONE);
                        binding.ivHot.setVisibility(View.GONE);
                        binding.tvDetail.setTextColor(Color.parseColor("#282828"));
                        binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                        binding.tvHot.setTextColor(Color.parseColor("#666666"));

                    } else if (scrollY > binding.llXghw.getTop()) {
                        binding.ivDetail.setVisibility(View.GONE);
                        binding.ivHaowu.setVisibility(View.VISIBLE);
                        binding.ivHot.setVisibility(View.GONE);
                        binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                        binding.tvHaowu.setTextColor(Color.parseColor("#282828"));
                        binding.tvHot.setTextColor(Color.parseColor("#666666"));

                    }
                    //仅存在热门
                } else if (havehot) {

                    if (scrollY > 0 && scrollY < binding.actionLayout.getTop()) {
                        binding.ivDetail.setVisibility(View.VISIBLE);
                        binding.ivHaowu.setVisibility(View.GONE);
                        binding.ivHot.setVisibility(View.GONE);
                        binding.tvDetail.setTextColor(Color.parseColor("#282828"));
                        binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                        binding.tvHot.setTextColor(Color.parseColor("#666666"));

                    } else if (scrollY >= binding.actionLayout.getTop()) {
                        binding.ivDetail.setVisibility(View.GONE);
                        binding.ivHaowu.setVisibility(View.GONE);
                        binding.ivHot.setVisibility(View.VISIBLE);
                        binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                        binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                        binding.tvHot.setTextColor(Color.parseColor("#282828"));

                    }
                }
                // Hides the bottom action bar only when scrolled exactly to the end, where scrollY
                // equals the content height minus the viewport height; for example, 3000 px of
                // content in an 1800 px viewport hides it at 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    binding.viewActionLayout.actionLayout.setVisibility(View.GONE);
                } else {
                    //未滑到底部时显示操作栏
                    binding.viewActionLayout.actionLayout.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * priceShow chooses the second price row. 0 shows the original price struck through, 1 shows a
     * resource prefix followed by the struck-through average, and 2 hides the row; any other value
     * leaves both rows as they were. Prices above 10000 are truncated to int and formatted by
     * Utils.intChange2Str, while smaller ones show the raw string.
     */
    private void getPriceShowStatus() {
        if (mPresenter.mModel.getPriceShow() == 0){
            if (mCountryCode.equals("5")){
                if (Double.parseDouble(mPresenter.mModel.getPrice())>10000){
                    binding.textDetailsTitle.setText("£ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getPrice())));
                }else {
                    binding.textDetailsTitle.setText("£ " + mPresenter.mModel.getPrice());
                }
                if (Double.parseDouble(mPresenter.mModel.getOriginalPrice())>10000){
                    SpannableString spannableString2 = new SpannableString("£ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getOriginalPrice())));
                    spannableString2.setSpan(new StrikethroughSpan(), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString2);
                }else{
                    SpannableString spannableString1 = new SpannableString("£ " + mPresenter.mModel.getOriginalPrice());
                    spannableString1.setSpan(new StrikethroughSpan(), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString1);

                }
            }else{
                if (Double.parseDouble(mPresenter.mModel.getPrice())>10000){
                    binding.textDetailsTitle.setText("￡ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getPrice())));
                }else {
                    binding.textDetailsTitle.setText("￡ " + mPresenter.mModel.getPrice());
                }
                if (Double.parseDouble(mPresenter.mModel.getOriginalPrice())>10000){
                    SpannableString spannableString2 = new SpannableString("￡ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getOriginalPrice())));
                    spannableString2.setSpan(new StrikethroughSpan(), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString2);
                }else{
                    SpannableString spannableString1 = new SpannableString("￡ " + mPresenter.mModel.getOriginalPrice());
                    spannableString1.setSpan(new StrikethroughSpan(), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString1);
                }
            }
            binding.textDetailsTitle2.setVisibility(View.VISIBLE);

        }else if (mPresenter.mModel.getPriceShow() == 1){
            if (mCountryCode.equals("5")){
                if (Double.parseDouble(mPresenter.mModel.getPrice())>10000){
                    binding.textDetailsTitle.setText("£ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getPrice())));
                }else {
                    binding.textDetailsTitle.setText("£ " + mPresenter.mModel.getPrice());
                }
                if (Double.parseDouble(mPresenter.mModel.getAverage())>10000){
                    SpannableString spannableString2 = new SpannableString(getString(R.string.fragment_me_new_text_428)+"£ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getAverage())));
                    // The strike starts at index 2, so only the first two characters of the prefix
                    // string stay unstruck; a prefix of another length moves where the strike
                    // begins relative to the price.
                    spannableString2.setSpan(new StrikethroughSpan(), 2, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString2);
                }else{
                    SpannableString spannableString1 = new SpannableString(getString(R.string.fragment_me_new_text_428)+"£ " + mPresenter.mModel.getAverage());
                    spannableString1.setSpan(new StrikethroughSpan(), 2, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString1);

                }
            }else{
                if (Double.parseDouble(mPresenter.mModel.getPrice())>10000){
                    binding.textDetailsTitle.setText("￡ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getPrice())));
                }else {
                    binding.textDetailsTitle.setText("￡ " + mPresenter.mModel.getPrice());
                }
                if (Double.parseDouble(mPresenter.mModel.getAverage())>10000){
                    SpannableString spannableString2 = new SpannableString(getString(R.string.fragment_me_new_text_428)+"￡ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getAverage())));
                    spannableString2.setSpan(new StrikethroughSpan(), 2, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString2);
                }else{
                    SpannableString spannableString1 = new SpannableString(getString(R.string.fragment_me_new_text_428)+"￡ " + mPresenter.mModel.getAverage());
                    spannableString1.setSpan(new StrikethroughSpan(), 2, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.textDetailsTitle2.setText(spannableString1);

                }
            }
            binding.textDetailsTitle2.setVisibility(View.VISIBLE);

        }else if (mPresenter.mModel.getPriceShow() == 2){
            if (mCountryCode.equals("5")){
                if (Double.parseDouble(mPresenter.mModel.getPrice())>10000){
                    binding.textDetailsTitle.setText("£ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getPrice())));
                }else {
                    binding.textDetailsTitle.setText("£ " + mPresenter.mModel.getPrice());
                }
            }else{
                if (Double.parseDouble(mPresenter.mModel.getPrice())>10000){
                    binding.textDetailsTitle.setText("￡ " + Utils.intChange2Str((int) Double.parseDouble(mPresenter.mModel.getPrice())));
                }else {
                    binding.textDetailsTitle.setText("￡ " + mPresenter.mModel.getPrice());
                }
            }
            binding.textDetailsTitle2.setVisibility(View.GONE);

        }
    }

    /**
     * JavaScript and DOM storage are on and caching is off, so each open reloads the description's
     * resources; SINGLE_COLUMN layout fits content to the view width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webDetailsDescription(InfoModel model) {
        // webView 优化配置
        WebSettings settings = binding.textDetailsDescription.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        // Hardware layers are used only above API 27 (O_MR1); older devices render without a
        // layer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            binding.textDetailsDescription.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.textDetailsDescription.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // An empty description loads nothing and leaves the WebView as it was. Otherwise the
        // fragment is wrapped in a document whose styles cap images at the view width and set the
        // text color, size, line height and letter spacing.
        if (!TextUtils.isEmpty(mPresenter.mModel.getInfoDescriptionHtml())) {
            final String itemHtml = "<!DOCTYPE doctype html><html><head><meta charset=\"utf-8\">" +
                    "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\">" +
                    "<meta content=\"width=device-width, initial-scale=1\" name=\"viewport\">" +
                    "<style>img {max-width: 100%;height:auto}</style>" +
                    "<style>body {color: #666666;font-size: 14px;line-height: 1.5;letter-spacing: 2px}" +
                    "</style></meta></meta></meta></head>"
                    + model.getInfoDescriptionHtml()
                    + "</html>";

            // With a null base URL the page loads as about:blank, so relative links in the
            // fragment have no host to resolve against.
            binding.textDetailsDescription.loadDataWithBaseURL(null, itemHtml, "text/html; charset=UTF-8", null, null);
        }
        binding.textDetailsDescription.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After loading, the layout params are reset to match-parent width and
                // wrap-content height, so the WebView takes the height of the rendered description
                // inside the scroll view.
                binding.textDetailsDescription.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Every navigation is handed to EntryLauncher and the method returns true, so the
                // WebView itself never navigates. Only URLs that EntryUrl does not recognize as
                // the app's own get a country-suffixed click event first.
                if(!EntryUrl.isOwnLink(url)){
                    final Bundle b = new Bundle();
                    b.putString("category", "热门单品");
                    boolean isFrance = CountryEndpoint.get(mPreferences).isFrance();
                    boolean isGermany = CountryEndpoint.get(mPreferences).isGermany();
                    boolean isSpain = CountryEndpoint.get(mPreferences).isSpain();
                    boolean isItaly = CountryEndpoint.get(mPreferences).isItaly();
                    boolean isNetherlands = CountryEndpoint.get(mPreferences).isNetherlands();
                    boolean isUnitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();
                    if (mEventLogger != null) {
                        if (isFrance){
                            mEventLogger.logFirebase("click_hot_product", b);
                        }else if (isGermany){
                            mEventLogger.logFirebase("click_hot_product_DE", b);
                        }else if (isSpain){
                            mEventLogger.logFirebase("click_hot_product_ES", b);
                        }else if (isItaly){
                            mEventLogger.logFirebase("click_hot_product_IT", b);
                        }else if (isNetherlands){
                            mEventLogger.logFirebase("click_hot_product_HL", b);
                        }else if (isUnitedKingdom){
                            mEventLogger.logFirebase("click_hot_product_UK", b);
                        }

                    }

                }
                EntryLauncher.route(InfoProductDetail.this, url, Placement.DEAL_BODY, "首页banner", null);
                return true;
            }
        });
    }

    @Override
    public void showLikeCount(final int count) {

        // Presenter updates to the like count go straight to the label; the icon changes through
        // showLike and showUnLike.
        binding.viewActionLayout.actionLike.setText(String.valueOf(count));

    }

    @Override
    public void showCommentCount(final int count) {

        binding.viewActionLayout.actionComment.setText(String.valueOf(count));

    }

    @Override
    public void showViewCount(final int count) {

        // Logs the model's view count; no view is updated.
        Timber.tag(TAG).e("showViewCount count = %s", mPresenter.mModel.getViewCount());

    }

    @Override
    public void showFavo(final boolean animate) {

        // With animate the save animation plays; without it the animation jumps to its final
        // frame. Both paths set the collected icon.
        if (animate) {
            binding.viewActionLayout.animationViewSave.playAnimation();
        } else {
            binding.viewActionLayout.animationViewSave.setProgress(1f);
        }
        binding.viewActionLayout.actionSave.setImageDrawable(getResources().getDrawable(R.mipmap.collected));

    }

    @Override
    public void showUnFavo() {
        // Cancelling and then resetting progress to 0 stops any running animation at its first
        // frame before the uncollected icon is restored.
        binding.viewActionLayout.animationViewSave.cancelAnimation();
        binding.viewActionLayout.animationViewSave.setProgress(0f);

        binding.viewActionLayout.actionSave.setImageDrawable(getResources().getDrawable(R.mipmap.resale_collect_icon));

    }

    @Override
    public void showLike(final boolean animate) {
        binding.viewActionLayout.actionLikeImg.setImageResource(R.mipmap.liked);
        // Mirrors showFavo: without animation the like animation jumps to its end; with it, it
        // plays from the current progress.
        if (!animate) {

            binding.viewActionLayout.animationView.setProgress(1f);

        } else {

            binding.viewActionLayout.animationView.playAnimation();
        }

    }

    @Override
    public void showUnLike() {

        // Same reset order as showUnFavo, so the like animation never keeps running behind the
        // unliked icon.
        binding.viewActionLayout.animationView.cancelAnimation();
        binding.viewActionLayout.animationView.setProgress(0f);
        binding.viewActionLayout.actionLikeImg.setImageResource(R.mipmap.like_icon);

    }

    @Override
    public void goToComment() {

        // Opens comments only once the model has loaded.
        if (mPresenter.mModel != null)
            mNavigator.infoComment(InfoProductDetail.this, mPresenter.mModel.getId(), mPresenter.mModel.getTitle());

    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registers onBackNavigation as the back handler before the layout is built.
        BackNav.register(this, this::onBackNavigation);
        Fresco.initialize(this);
        binding = ActivityInfoProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final SharedPreferences sharedPreferences = getSharedPreferences("save", Context.MODE_PRIVATE);
        // The country code comes from the save preferences and defaults to "5"; price text and
        // chart units compare against it.
        mCountryCode = sharedPreferences.getString("countryCode", "5");

        // Injection must finish before subscribe, because mPresenter, mApiEndpoint and
        // mPreferences are null until then. The component gets the id extra, or -1 when the screen
        // was launched by slug.
        InfoComponent.Initializer.init(getApplicationComponent(),
                getActivityModule(),
                getIntent().getIntExtra("id", -1))
                .inject(this);

        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
        mHost = sharedPreferences.getString("host", "");
        // The token is read from the SharedPreferencesImpl store, not from the save file used for
        // the host and country code.
        mToken =  new SharedPreferencesImpl(this).getString("token", "");

        // A parcel passed as extra_info fills the model ahead of time, so handlers that read it
        // have data before the network response arrives.
        if (getIntent().hasExtra("extra_info")) {

            mPresenter.mModel = getIntent().getParcelableExtra("extra_info");

        }

        if (getIntent() != null){
            // A missing index extra defaults to 0, which trackInfoDetailView treats as absent.
            index = getIntent().getIntExtra("index",0);
        }

        // The header background opacity follows the app bar collapse: alpha = |offset| /
        // totalScrollRange * 255, so an offset of -150 over a range of 300 gives 127. A range of 0
        // with offset 0 yields NaN, which casts to alpha 0.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int absVerticalOffset = Math.abs(verticalOffset);
                if (absVerticalOffset <= totalScrollRange) {
                    int alpha = (int) (((float) absVerticalOffset / totalScrollRange) * 255);
                    //此处保留原来toolbar的颜色，只改变透明度
                    binding.vToolbarLl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
            }
        });
        // Each button is mapped to its handler method; the handlers read mPresenter.mModel when
        // tapped, not when wired.
        binding.textDetailsLocation.setOnClickListener(v -> goToMall());
        binding.layoutDetailsProvider.setOnClickListener(v -> showProviderDetail());
        binding.vImageTreasure.setOnClickListener(v -> onTreasureClick());
        binding.viewActionLayout.actionBuy.setOnClickListener(v -> onBuyClick());
        binding.viewActionLayout.actionLikeLayout.setOnClickListener(v -> onLikeClick());
        binding.viewActionLayout.actionCommentLayout.setOnClickListener(v -> onCommentClick());
        binding.vImgShareRightRl.setOnClickListener(v -> onShareClick());
        binding.viewActionLayout.actionSaveLayout.setOnClickListener(v -> onSaveClick());
        binding.vImgBackLeftRl.setOnClickListener(v -> onBackClick());
        binding.tvDetail.setOnClickListener(v -> onDetailTabClick());
        binding.tvHot.setOnClickListener(v -> onHotTabClick());
        binding.tvHaowu.setOnClickListener(v -> onHaowuTabClick());


        // isPopShow is still true at this point, so the feedback listener is always installed, and
        // each tap fetches the list of feedback reasons again.
        if (isPopShow){
            binding.vImgFeedbackRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPopShow = false;
                    if (!TextUtils.isEmpty(mHost)){
                        // Skipped when no host is stored. The request is tagged with info_feedback
                        // so onDestroy can cancel it.
                        OkGo.<String>get(mHost + "api/v2/info/feedback").tag("info_feedback")
                                .headers("Accept-Language", LanguageUtil.getLanguageType())
                                .headers("isHlj","1")
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String body = response.body();

                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            // A body without a data key shows an error toast; a
                                            // body that is not JSON is only printed, with no
                                            // toast.
                                            if (jsonObject.has("data")) {
                                                Gson gson = new Gson();
                                                // The parsed list replaces mFeedbackBeans before the
                                                // popup opens, so feedbackDialog works from the
                                                // reasons just fetched.
                                                mFeedbackBeans = (ArrayList<FeedbackBean>) gson.fromJson(jsonObject.optString("data"),
                                                        new TypeToken<List<FeedbackBean>>() {
                                                        }.getType());
                                                entrancePop();
                                            }else{
                                                ToastUtils.showShort(InfoProductDetail.this,"网络访问错误");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // Network failures show the response's message as the
                                        // toast text.
                                        ToastUtils.showShort(InfoProductDetail.this,response.message());

                                    }
                                });
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        final SharedPreferences sharedPreferences = getSharedPreferences("save", Context.MODE_PRIVATE);
        // The host and token are re-read on every resume, so changes made on other screens take
        // effect here.
        mHost = sharedPreferences.getString("host", "");
        mToken =  new SharedPreferencesImpl(this).getString("token", "");
        // The detail is fetched once per instance. Both branches first ask the analytics service
        // for the app-instance id and pass it to the presenter, or pass null when the task fails
        // or returns an empty id.
        if(!hasIn&&mPresenter!=null){
            // The browser wake-up source fetches by slug with first argument 3. Every other source
            // fetches by id with first argument 1 and also calls updateUserAction, which the slug
            // path never calls.
            if ("浏览器唤醒APP".equals(getIntent().getStringExtra("extra_from"))){
                mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            String accessToken = task.getResult();
                            if (!TextUtils.isEmpty(accessToken)){
                                Log.d("AppInstanceId", accessToken);
                                mPresenter.getInfoDetail(3, getIntent().getStringExtra("slug"),accessToken);
                            }else{
                                Log.d("AppInstanceId", "null");
                                mPresenter.getInfoDetail(3, getIntent().getStringExtra("slug"),null);
                            }

                        }else{
                            Log.d("AppInstanceId", "onError");
                            mPresenter.getInfoDetail(3, getIntent().getStringExtra("slug"),null);
                        }

                    }
                });


            }else{
                mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            String accessToken = task.getResult();
                            if (!TextUtils.isEmpty(accessToken)){
                                Log.d("AppInstanceId", accessToken);
                                mPresenter.getInfoDetail(1, getIntent().getIntExtra("id", -1),accessToken);

                                mPresenter.updateUserAction();
                            }else{
                                Log.d("AppInstanceId", "null");
                                mPresenter.getInfoDetail(1, getIntent().getIntExtra("id", -1),null);

                                mPresenter.updateUserAction();

                            }

                        }else{
                            Log.d("AppInstanceId", "onError");
                            mPresenter.getInfoDetail(1, getIntent().getIntExtra("id", -1),null);
                            mPresenter.updateUserAction();

                        }
                    }
                });


            }
        }
        // Set right after the guard, so later resumes skip the fetch even while the first fetch is
        // still waiting on its asynchronous id task.
        hasIn=true;
        // Shows the share-success toast on every resume while showMsg stays true.
        if (showMsg){
            ToastUtils.showShort(InfoProductDetail.this, getString(R.string.red_scarf_share_success));

        }

    }

    @Override
    protected void onStop() {

        super.onStop();

        // Each time the screen stops, the favorite state is persisted and a like event is logged
        // if the like changed.
        if (mPresenter != null) {
            mPresenter.saveFavo();
            trackInfoLikeEvent();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK updates the comment count; requireNonNull throws if
        // that result carries no extras.
        if (resultCode == RESULT_OK && requestCode == 9 &&
                mPresenter.mModel != null) {

            mPresenter.mModel.setCommentCount(Objects.requireNonNull(data.getExtras())
                    .getInt("extra_comment_count"));

            showCommentCount(mPresenter.mModel.getCommentCount());

        }

    }

    /**
     * Type strings 1, 4, 7 and 100 map to a category label, and any other type logs without one.
     * Ads log show_pub_detail. Regular deals with a non-null type log show_deal_detail and then a
     * separate click_amazon_deal event; both carry the caller's source and any non-zero index.
     */
    private void trackInfoDetailView(final InfoModel model) {
        final Bundle b = new Bundle();
        //若为广告
        if (mPresenter.mModel.isAds()) {
            switch (mPresenter.mModel.getType()) {
                case "1":
                    b.putString("category", "普通折扣");
                    break;
                case "4":
                    b.putString("category", "广告");
                    break;
                case "7":
                    b.putString("category", "主题折扣");
                    break;
                case "100":
                    b.putString("category", "亚马逊折扣");
                    break;
                default:
                    break;
            }
            b.putString("id", String.valueOf(mPresenter.mModel.getId()));
            b.putString("source", getIntent().getStringExtra("extra_from"));
            if (mEventLogger != null) mEventLogger.logFirebase("show_pub_detail", b);
        } else {
            if (model.getType() != null) {
                switch (model.getType()) {
                    case "1":
                        b.putString("category", "普通折扣");
                        break;
                    case "4":
                        b.putString("category", "广告");
                        break;
                    case "7":
                        b.putString("category", "主题折扣");
                        break;
                    case "100":
                        b.putString("category", "亚马逊折扣");
                        break;
                    default:
                        break;
                }
                if (index != 0){
                    b.putInt("index",index);
                }
                b.putString("id", String.valueOf(model.getId()));
                b.putString("source", getIntent().getStringExtra("extra_from"));
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("show_deal_detail", b);
                }

                final Bundle b1 = new Bundle();
                b1.putString("id", String.valueOf(model.getId()));
                b1.putString("source", getIntent().getStringExtra("extra_from"));
                if (index != 0){
                    b1.putInt("index",index);
                }
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_amazon_deal", b1);
                }
            }
        }
    }

    /**
     * Logs a link tap with the deal id, the caller's category and the URL, where a null URL
     * becomes "null".
     */
    public void trackClickLink(LinkModel link, String category) {
        final Bundle b = new Bundle();
        b.putString("id", String.valueOf(mPresenter.mModel.getId()));
        b.putString("category", category);
        b.putString("link", link.getUrl() + "");
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_link_in_deal", b);
        }
    }

    private void trackInfoLikeEvent() {
        // Logs only when the presenter reports that the like state changed during this visit. Each
        // country check returns after logging, so at most one event is sent, and none when no
        // country matches.
        if (mPresenter.getLikeChanged()) {
            final Bundle b = new Bundle();
            b.putString("type", "info");
            b.putString("status", mPresenter.getLikeStatus());
            b.putString("info_Detail", mPresenter.mModel.getId() + "|" + mPresenter.mModel.getTitle());
            boolean isFrance = CountryEndpoint.get(mPreferences).isFrance();
            boolean isGermany = CountryEndpoint.get(mPreferences).isGermany();
            boolean isSpain = CountryEndpoint.get(mPreferences).isSpain();
            boolean isItaly = CountryEndpoint.get(mPreferences).isItaly();
            boolean isNetherlands = CountryEndpoint.get(mPreferences).isNetherlands();
            boolean isUnitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();
            if (mEventLogger != null) {
                if (isFrance){
                    mEventLogger.logFirebase("click_like_button", b);
                    return;
                }
                if (isGermany){
                    mEventLogger.logFirebase("click_like_button_DE", b);
                    return;
                }
                if (isSpain){
                    mEventLogger.logFirebase("click_like_button_ES", b);
                    return;
                }
                if (isItaly){
                    mEventLogger.logFirebase("click_like_button_IT", b);
                    return;
                }
                if (isNetherlands){
                    mEventLogger.logFirebase("click_like_button_HL", b);
                    return;
                }
                if (isUnitedKingdom){
                    mEventLogger.logFirebase("click_like_button_UK", b);
                }

            }


        }
    }

    private void trackInfoFavoEvent() {
        // Checks both the presenter and the model, so a tap before the detail loads logs nothing.
        if (mPresenter != null && mPresenter.mModel != null) {
            final Bundle b = new Bundle();
            b.putString("info_Detail", mPresenter.mModel.getId() + "|" + mPresenter.mModel.getTitle());
            if (mEventLogger != null)
                mEventLogger.logFirebase("click_favorite_button", b);
        }
    }
    /**
     * Splits labels into brands (types 1 and 2) and topics (every other type) and renders only the
     * first of each: the brand as a round image with a tappable title, the topic as HTML text.
     * Each tap logs an event and runs a search for that title.
     */
    private void setInfoLabelView(View mainView, final InfoModel model) {
        final List<InfoLabelModel> topicList = new ArrayList<>();
        final List<InfoLabelModel> brandList = new ArrayList<>();
        ImageView hotZkImg = mainView.findViewById(R.id.vHotZkImg);
        LinearLayout ll = mainView.findViewById(R.id.ll);

        TextView textLabel1 = (TextView) mainView.findViewById(R.id.text_label_1);
        TextView textLabel2 = (TextView) mainView.findViewById(R.id.text_label_2);

        for (int i = 0 ; i<model.getLabels().size();i++){
            InfoLabelModel labelModel = model.getLabels().get(i);
            if (labelModel.getType() == 1||labelModel.getType() == 2){
                brandList.add(labelModel);
            }else  {
                topicList.add(labelModel);
            }
        }
        if (brandList.size()>0){
            // Glide shows a 1/16-size thumbnail first and loads the main image at half size. It
            // skips the memory cache but stores every variant on disk, and the placeholder
            // drawable doubles as the error image.
            RequestOptions options = new RequestOptions().fitCenter()
                    .error(R.drawable.bg_write_5_line_white)
                    .placeholder(R.drawable.bg_write_5_line_white)
                    .priority(Priority.HIGH);
            options.transform(new GlideCircleTransform());
            Glide.with(this)
                    .load(brandList.get(0).getImageUrl()+"")
                    .thumbnail(0.0625f)//显示缩略图
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.5f)
                    .apply(options)
                    .into(hotZkImg);
            if (!TextUtils.isEmpty(brandList.get(0).getTitle())) {
                ll.setVisibility(View.VISIBLE);
                // The second label's visibility follows whether any topic exists, even before the
                // topic branch below sets its text.
                if (topicList.size()>0){
                    textLabel2.setVisibility(View.VISIBLE);
                }else {
                    textLabel2.setVisibility(View.GONE);
                }
                textLabel1.setText(brandList.get(0).getTitle()+"");
                ll.setOnClickListener(view -> {
                    final Bundle b1 = new Bundle();
                    b1.putString("id", mPresenter.mModel.getId()+"");
                    b1.putString("category", "品牌");
                    if (mEventLogger != null) {
                        mEventLogger.logFirebase("click_in_deal_detail", b1);
                    }
                    mNavigator.search(this,getString(R.string.nav_title_info),brandList.get(0).getTitle());
                });
            }else{
                ll.setVisibility(View.GONE);
            }

        }

        // The topic branch runs second and sets ll's visibility from whether any brand exists, so
        // when topics exist it overrides the brand branch's empty-title result.
        if (topicList.size()>0){
            if (!TextUtils.isEmpty(topicList.get(0).getTitle())){
                if (brandList.size()>0){
                    ll.setVisibility(View.VISIBLE);
                }else {
                    ll.setVisibility(View.GONE);
                }
                textLabel2.setVisibility(View.VISIBLE);
                // Html.fromHtml renders any markup carried by the formatted resource string around
                // the topic title.
                textLabel2.setText(Html.fromHtml(getString(R.string.info_detail_label_des,topicList.get(0).getTitle())));
                textLabel2.setOnClickListener(view -> {
                    final Bundle b1 = new Bundle();
                    b1.putString("id", mPresenter.mModel.getId()+"");
                    b1.putString("category", "分类的相关折扣");
                    if (mEventLogger != null) {
                        mEventLogger.logFirebase("click_in_deal_detail", b1);
                    }
                    mNavigator.search(this,getString(R.string.nav_title_info),topicList.get(0).getTitle());
                });

            }else{
                textLabel2.setVisibility(View.GONE);

            }
        }
    }
    //注册返回事件
    private void onBackNavigation(Runnable actionback){
        // Runs the default back action first, then opens the home page when the static wechatFrom
        // flag is set.
        actionback.run();
        if (wechatFrom)
            mNavigator.homePage(this);
    }

    //获取相关好物列表
    private void initXghw() {

        // The grid's minimum height is the screen height minus 410 px.
        binding.rvXghw.setMinimumHeight(UIUtils.getScreenHeight(this) - 410);
        binding.rvXghw.setLayoutManager(new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL));
        zkHaoWuAdapter = new ZkHaoWuAdapter( this, mNavigator);
        binding.rvXghw.setAdapter(zkHaoWuAdapter);
        int spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.dp_5);
        binding.rvXghw.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        binding.rvXghw.setNestedScrollingEnabled(false);

        // Fetches the treasure list for the brand in ppId under a tag that onDestroy cancels.
        OkGo.<String>get(mApiEndpoint.host + "api/zk/connect/getTreasureListV4/" + ppId).tag("zk_connect_getTreasureListV4_ppid")
                .headers("version", "1.0")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        // The response is ignored once the screen is destroyed. Both outcomes hide
                        // the treasure tab, section and grid; they differ only in havehaowu and in
                        // whether the adapter receives the list.
                        if (!isDestory) {
                            Timber.tag("ying").e("onSuccess相关好物:  %s", body);

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                if (jsonObject.has("treasureList")) {
                                    Gson gson = new Gson();
                                    List<ZkHwBean> bannerList = gson.fromJson(jsonObject.optString("treasureList"),
                                            new TypeToken<List<ZkHwBean>>() {
                                            }.getType());

                                    if (bannerList != null && bannerList.size()>0){

                                        havehaowu = true;
                                        binding.rlHaowu.setVisibility(View.GONE);
                                        binding.llXghw.setVisibility(View.GONE);
                                        binding.rvXghw.setVisibility(View.GONE);
                                        zkHaoWuAdapter.setData(bannerList);
                                    } else {
                                        havehaowu = false;//不存在好物
                                        binding.rlHaowu.setVisibility(View.GONE);
                                        binding.llXghw.setVisibility(View.GONE);
                                        binding.rvXghw.setVisibility(View.GONE);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    //发布弹窗
    public void showPhotoSelectorPopwindow() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.photo_pop, null);//布局文件
        // A full-width popup at the bottom of the screen, anchored at the treasure button. It is
        // focusable and outside-touchable, so a tap outside dismisses it.
        PopupWindow photoPopwindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window alpha is set to 1 both when the popup opens and when it is dismissed, so the
        // screen behind is never dimmed.
        backgroundAlpha(1f);
        photoPopwindow.setBackgroundDrawable(new BitmapDrawable());//必须添加一个背景才能正常显示popwindow的outsideTouchable
        photoPopwindow.setFocusable(true);
        photoPopwindow.setOutsideTouchable(true);

        //popwindow显示的位置
        photoPopwindow.showAtLocation(binding.vImageTreasure, Gravity.BOTTOM, 0, 0);
        //popwindow消失监听方法
        photoPopwindow.setOnDismissListener(() -> backgroundAlpha(1f));

        // Each option closes the popup after starting its screen; vView and tv_clear only close
        // it.
        rootView.findViewById(R.id.tv_caogaoxiang).setOnClickListener(v -> {
            //草稿箱
            startActivity(new Intent(this, DraftsActivity.class));
            photoPopwindow.dismiss();
        });

        rootView.findViewById(R.id.ll_baoliao).setOnClickListener(v -> {
            //直接爆料
            mNavigator.baoliao(this);
            photoPopwindow.dismiss();
        });
        rootView.findViewById(R.id.ll_haowen).setOnClickListener(v -> {
            //发布好文
            TopicModel topicModel = new TopicModel();
            // The brand becomes a topic whose id is the negated brand id, so brand 42 gives topic
            // -42; the long is cast to int before it is negated.
            topicModel.setId(-(int) mPresenter.mModel.getBrandId());
            topicModel.setTitle(mPresenter.mModel.getBrandNameFR());
            topicModel.setCoverImageUrl(mPresenter.mModel.getBrandImageUrl());
            mNavigator.posthaowen(this, topicModel, "deal details");
            photoPopwindow.dismiss();
        });
        rootView.findViewById(R.id.ll_haowu).setOnClickListener(v -> {

            //发布好物
            TopicModel topicModel = new TopicModel();
            topicModel.setId(-(int) mPresenter.mModel.getBrandId());
            topicModel.setTitle(mPresenter.mModel.getBrandNameFR());
            topicModel.setCoverImageUrl(mPresenter.mModel.getBrandImageUrl());
            mNavigator.postTreasure(this, topicModel, "deal details");
            photoPopwindow.dismiss();
        });

        rootView.findViewById(R.id.vView).setOnClickListener(v -> {
            photoPopwindow.dismiss();
        });

        rootView.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            photoPopwindow.dismiss();
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //获取每类热门单品包含个数
    public void getHotTypeList(ArrayList<SimpleProductModel> hotList) {

        // Works in three passes. It collects distinct non-empty categories in first-seen order,
        // marking the first new one selected, then counts products per category, then moves one
        // product forward from each odd count so every category except the last starts on a whole
        // two-column row. For example, A,A,A,B,B,C gives counts 3,2,1, adjusted to 2,3,1 and then
        // 2,2,2, with tops 0, 2 and 4.
        boolean is_up = true;
        for (int k = 0; k < hotList.size(); k++) {
            // Products with an empty category are skipped. Repeated calls find existing categories
            // and add no duplicates, but counts are recomputed from the new list and balanced
            // again.
            boolean in = false;
            if (!TextUtils.isEmpty(hotList.get(k).getCategory())){
                for (int m = 0; m < typeList.size(); m++) {
                    if (typeList.get(m).getType().equals(hotList.get(k).getCategory())) {
                        //存在该项
                        in = true;
                    }
                }
                if (!in) {
                    //不存在该热门类别
                    TypeBean bean = new TypeBean();
                    if (is_up) {
                        is_up = false;
                        bean.setStatues(true);//默认选中第一个类别
                    } else {
                        bean.setStatues(false);
                    }
                    bean.setType(hotList.get(k).getCategory());
                    typeList.add(bean);
                }
            }
        }

        for (int q = 0; q < typeList.size(); q++) {
            int count = 0;
            for (int s = 0; s < hotList.size(); s++) {
                if (typeList.get(q).getType().equals(hotList.get(s).getCategory())) {
                    count += 1;
                }
            }
            typeList.get(q).setNum(count);
            Timber.tag(TAG).e(typeList.get(q).getType() + "==" + typeList.get(q).getNum());

        }

        int top = 0;
        for (int a=0;a<typeList.size();a++){
            // Moving one product to the next category keeps counts even, and the last category
            // absorbs the leftover. A count can drop to 0: counts 1,1 become 0,2, and both
            // categories get top 0.
            if (typeList.get(a).getNum()%2!=0&&typeList.size()>a+1){
                typeList.get(a).setNum(typeList.get(a).getNum()-1);
                typeList.get(a+1).setNum(typeList.get(a+1).getNum()+1);
            }
            typeList.get(a).setTop(top);
            top += typeList.get(a).getNum();
            Timber.tag(TAG).e(typeList.get(a).getType() + " num==" + typeList.get(a).getNum());
            Timber.tag(TAG).e(typeList.get(a).getType() + " top==" + typeList.get(a).getTop());

        }

    }

    //跳转到购买链接
    public void openBuyLink(final String buyUrl) {
        // A mall with openAt 0 opens in the in-app web page; with no mall, or any other openAt,
        // the link goes through EntryLauncher with the DEAL_BUY placement.
        if (mPresenter.mModel.getMallModel() != null && mPresenter.mModel.getMallModel().getOpenAt() == 0) {
            openInAppBuy(buyUrl);
        } else {
            EntryLauncher.route(this, buyUrl, Placement.DEAL_BUY, "Info Link", null);
        }
    }

    /**
     * The title is the location text when present, otherwise the mall title. Deal context
     * (delivery, end time, description HTML and tips) travels as extras, and appending "" turns a
     * null description into the text "null".
     */
    private void openInAppBuy(String url) {
        final Intent intent = new Intent(this, DiscountWebActivity.class);
        intent.putExtra("link", url);
        intent.putExtra("entry_origin", ContainerOrigin.EXTERNAL.name());
        if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())) {
            intent.putExtra("title", mPresenter.mModel.getLocationInfo());
        } else if (mPresenter.mModel.getMallModel() != null) {
            intent.putExtra("title", mPresenter.mModel.getMallModel().getTitle());
        }
        intent.putExtra("DeliveryInfo", mPresenter.mModel.getDeliveryInfo());
        intent.putExtra("EndTime", mPresenter.mModel.getEndTime()+"");
        intent.putExtra("infoDescriptionHtml", mPresenter.mModel.getInfoDescriptionHtml()+"");
        intent.putStringArrayListExtra("TipList", mPresenter.mModel.getTipList());
        startActivity(intent);
    }

    /**
     * A bottom dialog listing every link through DialogInfoAdapter, with full width and
     * wrap-content height; tapping vRlView, tapping outside or pressing back dismisses it.
     */
    private void getShopJump(List<LinkModel> linkList) {

        DialogInfoAdapter adapter = new DialogInfoAdapter(mNavigator,R.layout.dialog_shop_layout_item,linkList,this);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_shop_layout, null);
        RecyclerView rv = contentView.findViewById(R.id.vShopUrlRecycleView);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setAttributes(lp);
        }
        contentView.findViewById(R.id.vRlView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }


    //信息反馈弹窗
    private void entrancePop() {

        // A 140 by 50 dp popup with a transparent background, shown below the feedback button.
        View view = LayoutInflater.from(this).inflate(R.layout.popuplayout, null);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(Utils.dip2px(this, 140));
        popupWindow.setHeight(Utils.dip2px(this, 50));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout ll = view.findViewById(R.id.vItemLl);
        // Showing is posted to the anchor, so it runs after the anchor is attached and laid out.
        binding.vImgFeedbackRl.post(new Runnable() {
            @Override
            public void run() {
                PopupWindowCompat.showAsDropDown(popupWindow, binding.vImgFeedbackRl, 0, 0, 0);
            }
        });
        popupWindow.setOnDismissListener(() -> {
            new ColorDrawable(0);
            isPopShow = true;
        });
        // A logged-in user gets the feedback reasons dialog; anyone else gets the login entry.
        // Either way the popup closes and isPopShow returns to true.
        ll.setOnClickListener(view1 -> {
            if (!mPreferences.getString("token","").isEmpty()){
                final Bundle b = new Bundle();
                b.putString("id", mPresenter.mModel.getId()+"");
                if (mEventLogger != null)
                    mEventLogger.logFirebase("click_deal_feedback", b);
                feedbackDialog();
            }else {
                mNavigator.WXEntry(InfoProductDetail.this);
            }

            popupWindow.dismiss();
            isPopShow = true;

        });
    }

    //信息反馈dialog
    private void feedbackDialog() {

        // Works on a copy of mFeedbackBeans, which is filled before the popup that leads here is
        // shown.
        List<FeedbackBean> mDatas = new ArrayList<>();
        mDatas.addAll(mFeedbackBeans);

        //设置条目内容
        List<String> items = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            // Names are trimmed, so stray spaces from the server do not show in the list.
            items.add(mDatas.get(i).getName().trim());

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items.toArray(new String[0]), (dialog, which) -> {
            // A reason with editable 1 opens FeedbackActivity for free text with its id, the token
            // and detailId; any other reason logs an event and opens its child reasons.
            if (mDatas.get(which).getEditable() == 1) {
                final Bundle b = new Bundle();
                b.putString("折扣id", mPresenter.mModel.getId()+"");
                if (mEventLogger != null)
                    mEventLogger.logFirebase("deal_other_feedback", b);
                Intent intentfeedbackFragment = new Intent();
                intentfeedbackFragment.setClass(this, FeedbackActivity.class);
                intentfeedbackFragment.putExtra("feedbackId", mDatas.get(which).getId());
                intentfeedbackFragment.putExtra("token", mToken);
                intentfeedbackFragment.putExtra("detailId", detailId);
                startActivity(intentfeedbackFragment);
            } else {
                final Bundle b = new Bundle();
                b.putString("折扣id", mPresenter.mModel.getId()+"");
                b.putString("反馈id", mDatas.get(which).getId()+"");
                b.putString("反馈名称", mDatas.get(which).getName()+"");
                if (mEventLogger != null)
                    mEventLogger.logFirebase("deal_feedback", b);
                feedbackChildDialog(mDatas.get(which).getChildren());
            }

            dialog.dismiss();
            isPopShow = true;

        });
        AlertDialog deleteAlertDialog = builder.create();
        deleteAlertDialog.show();
    }

    /**
     * Child reasons work the same way for editable 1. Any other child is posted straight to the
     * server with detailId and the child id in the path, but only when a token and a host are
     * stored; otherwise only the analytics event is logged.
     */
    private void feedbackChildDialog(final List<FeedbackBean.ChildrenBean> datas) {
        //设置条目内容
        List<String> items = new ArrayList<>();
        for (FeedbackBean.ChildrenBean childrenBean : datas) {
            items.add(childrenBean.getName().trim());

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items.toArray(new String[0]), (dialog, which) -> {
            final Bundle b = new Bundle();

            if (datas.get(which).getEditable() == 1) {
                b.putString("id", mPresenter.mModel.getId()+"");
                if (mEventLogger != null)
                    mEventLogger.logFirebase("deal_other_feedback", b);
                Intent intentfeedbackFragment = new Intent();
                intentfeedbackFragment.setClass(this, FeedbackActivity.class);
                intentfeedbackFragment.putExtra("feedbackId", datas.get(which).getId());
                intentfeedbackFragment.putExtra("token", mToken);
                intentfeedbackFragment.putExtra("detailId", detailId);
                startActivity(intentfeedbackFragment);
            } else {
                b.putString("折扣id", mPresenter.mModel.getId()+"");
                b.putString("反馈id", datas.get(which).getId()+"");
                b.putString("反馈名称", datas.get(which).getName()+"");
                if (mEventLogger != null)
                    mEventLogger.logFirebase("deal_feedback", b);
                if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mHost)) {
                    OkGo.<String>post(mHost + "api/v2/info/user/feedback/" + detailId + "/" + datas.get(which).getId()).tag("info_user_feedback_detailId_whichId")
                            .headers("Authorization", mToken)
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .headers("isHlj","1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    if (TextUtils.isEmpty(body)){
                                        ToastUtils.showShort(InfoProductDetail.this,getString(R.string.fragment_me_new_text_47));

                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        // A response with a code key shows its data field as the
                                        // toast; an empty body, or one without code, shows a
                                        // generic message.
                                        if (jsonObject.has("code")) {
                                            String msg = jsonObject.optString("data");
                                            ToastUtils.showShort(InfoProductDetail.this,msg);
                                        }else{
                                            ToastUtils.showShort(InfoProductDetail.this,getString(R.string.fragment_me_new_text_47));

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Shows the response message on failure, or the generic
                                    // message when there is no response object.
                                    if (response!=null){
                                        ToastUtils.showShort(InfoProductDetail.this, response.message());

                                    }else{
                                        ToastUtils.showShort(InfoProductDetail.this,getString(R.string.fragment_me_new_text_47));

                                    }
                                }
                            });
                }
            }
            dialog.dismiss();
            isPopShow = true;
        });
        AlertDialog deleteAlertDialog = builder.create();
        deleteAlertDialog.show();
    }

    public static void setListViewHeightBasedOnChildren() {

    }

    /**
     * Draws the price line from the last dataCount points (31 or 61); empty data hides the chart
     * container.
     */
    public void getChart(List<PriceCurveModel> data,int dataCount) {
        if (data.size()>0){
            binding.vChartViewLl.setVisibility(View.VISIBLE);
            List<Float> chartPrice = new ArrayList<>();
            List<Float> title = new ArrayList<>();
            List<String> dateList = new ArrayList<>();
            for (int i = 0; i<data.size();i++){
                chartPrice.add((float) data.get(i).getPrice());
                dateList.add(data.get(i).getDate());
            }
            // subList keeps only the tail, so 40 points with dataCount 31 keep indexes 9 to 39,
            // and prices and dates stay aligned.
            if (chartPrice.size()>dataCount){
                chartPrice = chartPrice.subList(chartPrice.size()-dataCount, chartPrice.size());
                dateList = dateList.subList(dateList.size()-dataCount,dateList.size());
            }
            // Min and max come from the kept points only, reset from index 0 on each call.
            for (int i = 0;i<chartPrice.size();i++){
                float price = chartPrice.get(i);
                if (i == 0){
                    max = price;
                    min = price;
                }
                if (price>max)
                    max = price;
                if (price<min)
                    min = price;
            }
            // The y-range gets padding scaled to the lowest price: 1000 above 10000, 100 above
            // 1000, 10 above 100, 1 above 10, and 0.5 otherwise. For example, prices from 12.5 to
            // 15 become a range of 11.5 to 16.
            if (min>10000){
                min = min-1000;
                max = max+1000;
            }else
            if (min>1000){
                min = min-100;
                max = max+100;
            }else
            if (min>100){
                min = min-10;
                max = max+10;
            }else
            if (min>10){
                min = min-1;
                max = max+1;
            }else{
                min = (float) (min-0.5);
                max = (float) (max+0.5);

            }
            // Five or fewer points use the prices themselves as y-axis ticks. More points get six
            // ticks stepping by a quarter of the range and formatted by Utils.intChange2Str2; with
            // 11.5 to 16 the step is 1.125. Since min+4*space equals max, the last two ticks
            // coincide.
            if (chartPrice.size()<=5){
                title = chartPrice;
            }else{
                float space = (max - min)/4;

                title.add(Float.valueOf(Utils.intChange2Str2(min)));
                title.add(Float.valueOf(Utils.intChange2Str2(min+space)));
                title.add(Float.valueOf(Utils.intChange2Str2(min+space*2)));
                title.add(Float.valueOf(Utils.intChange2Str2(min+space*3)));
                title.add(Float.valueOf(Utils.intChange2Str2(min+space*4)));
                title.add(Float.valueOf(Utils.intChange2Str2(max)));
            }
            // The x-axis labels every 6th date for the 30-day view and every 12th for the 60-day
            // view.
            int chageNumber = 6;
            if (dataCount == 61){
                chageNumber = 12;
            }

            String unit = "";
            if (mCountryCode.equals("5")){
                unit = "£";
            }else{
                unit = "￡";
            }
            // A line chart in the same orange as the selected range button, with the legend off,
            // only horizontal grid lines, and the country's pound sign as tooltip suffix.
            AAChartModel aaChartModel = new AAChartModel()
                    .chartType("line")
                    .title("")
                    .subtitle("")
                    .colorsTheme(new String[]{"#F7811A"})
                    .markerRadius(0.5f)
                    .markerSymbolStyle("normal")
                    .legendEnabled(false)
                    .tooltipValueSuffix(unit)
                    .categories(dateList.toArray(new String[0]))
                    .yAxisLineWidth(0f)
                    .xAxisGridLineWidth(0f)
                    .yAxisGridLineWidth(1f)

                    .xAxisTickInterval(chageNumber)
                    .yAxisTickPosition(title.toArray())
                    .series(new AASeriesElement[]{
                            new AASeriesElement()
                                    .lineWidth(2f)
                                    .name("")
                                    .data(chartPrice.toArray()),

                    });
            binding.vAAChartView.setIsClearBackgroundColor(true);
            binding.vAAChartView.aa_drawChartWithChartModel(aaChartModel);
        }else{
            binding.vChartViewLl.setVisibility(View.GONE);

        }
    }

    //热门类别标签适配器
    public class InfoDetialHotSlab extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

        /**
         * Activity used to look up colors and drawables for each chip.
         */
        private final Activity mContext;

        public InfoDetialHotSlab(int layoutResId, @Nullable List<TypeBean> data, Activity mContext) {
            super(layoutResId, data);

            this.mContext = mContext;

        }
        /**
         * Marks every chip whose type matches as selected and every other chip as unselected, then
         * redraws the whole list; both bars share this adapter, so both update. A type that
         * matches nothing clears every selection.
         */
        public void select(String type){
            for (int i = 0;i<getData().size();i++){
                if (getData().get(i).getType().equals(type)) {
                    TypeBean bean = getData().get(i);
                    bean.setStatues(true);
                    setData(i,bean);
                }else{
                    TypeBean bean = getData().get(i);
                    bean.setStatues(false);
                    setData(i,bean);
                }

            }
            notifyDataSetChanged();
        }


        @Override
        protected void convert(BaseViewHolder helper, TypeBean item) {
            TextView mTextView = helper.getView(R.id.tv_type);
            mTextView.setText(item.getType());

            // Selection styling applies only with two or more categories; a single chip always has
            // black text and its default background.
            if (mData.size()>1){
                if (item.getStatues()) {
                    mTextView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_info_hot));
                } else {
                    mTextView.setTextColor(mContext.getResources().getColor(R.color.sliver));
                    mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_info_unselect_hot));
                }
            }else{
                mTextView.setTextColor(mContext.getResources().getColor(R.color.text_black));

            }

            // A tap selects the chip if it is not already selected and scrolls to the category
            // start by the same 700 px-per-row rule as the scroll listener, so top 4 with
            // actionLayout at 1000 scrolls to 2400. The scroll fires the scroll listener, which
            // then selects by position. A bar with a single category ignores taps.
            mTextView.setOnClickListener(view->{
                if (mData.size()>1){
                    if (!item.getStatues())
                        select(item.getType());

                    if (item.getTop()!=0){
                        int s = item.getTop()/2 * 700 + binding.actionLayout.getTop();
                        Timber.tag(TAG).e(item.getType() + " s==" + s);
                        binding.layoutScrollView.scrollTo(0, s);
                    } else {
                        binding.layoutScrollView.scrollTo(0, binding.actionLayout.getTop());
                    }
                }

            });

        }
    }

    /**
     * 自定义分割线
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int halfSpace;

        /**
         * Half the spacing goes on every side of each item and as padding on the RecyclerView, so
         * gaps between items and at the edges both equal the full spacing: 10 px gives 5 px per
         * side. Odd values lose a pixel to integer division: 9 px gives 4 px per side and 8 px
         * gaps.
         */
        public GridSpacingItemDecoration(int space) {
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The padding is applied once, detected through the left padding; clipToPadding false
            // lets items scroll through the padded area.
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

    //页面销毁
    @Override
    public void onDestroy() {
        // Cancels pending OkGo requests by tag; the feedback list, feedback POST and treasure-list
        // tags match requests made in this class.
        super.onDestroy();
        OkGo.getInstance().cancelTag("info_productfeed_id_type");
        OkGo.getInstance().cancelTag("info_feedback");
        OkGo.getInstance().cancelTag("user_forward");
        OkGo.getInstance().cancelTag("zk_connect_getTreasureListV4_ppid");
        OkGo.getInstance().cancelTag("info_user_feedback_detailId_whichId");

    }

}
