/*
 * Renders the detail screen of one deal as the view side of InfoDetailNewContract.
 * InfoDetailNewPresenter holds the loaded InfoModel in mModel and calls back into the show*
 * methods. onCreate wires every button, and the first onResume asks the presenter for the detail,
 * by slug or by numeric id. showInfo then fills the header, links, tips, HTML description,
 * provider row, hot-product grid and category tabs from mModel. A NestedScrollView listener keeps
 * the section tabs and the sticky category row in step with the scroll position, using offsets
 * that getHotTypeList precomputes into typeList. Side flows cover buying through one or several
 * links, sharing, a two-level feedback menu backed by OkGo requests, and analytics events whose
 * names depend on the stored country.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.adapter.DialogInfoAdapter;
import com.torrolix.weidou.adapter.InfoDetialDisCountAdapter;
import com.torrolix.weidou.adapter.InfoRecoRVAdapter;
import com.torrolix.weidou.adapter.ZkHaoWuAdapter;
import com.torrolix.weidou.bean.ZkHwBean;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityInfoDetailsNewBinding;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.InfoComponent;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.menew.DiscountWebActivity;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.menew.FeedbackActivity;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.feature.weight.GlideCircleTransform;
import com.torrolix.weidou.genuine.model.InfoLabelModel;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.torrolix.weidou.genuine.model.LinkModel;
import com.torrolix.weidou.genuine.model.SimpleProductModel;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.model.TypeBean;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.UrlsHelper;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.util.VolleyManager;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.FeedbackBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class InfoDetailNewActivity extends BaseActivity implements InfoDetailNewContract.View {

    private static final String TAG = InfoDetailNewActivity.class.getSimpleName();
    /**
     * Static, so every instance of this screen shares it. When it is true, onBackNavigation opens
     * the home page after the default finish has run.
     */
    static boolean wechatFrom;

    private ActivityInfoDetailsNewBinding binding;

    /**
     * Set at the end of every onResume. The detail request inside onResume is therefore sent only
     * on the first resume of an instance, not when the user returns from another screen.
     */
    private boolean hasIn;
    /**
     * List position passed in through the "index" extra, 0 when absent. trackInfoDetailView adds
     * it to the show_deal_detail event only when it is non-zero.
     */
    private int index;
    /**
     * Copied from the "RabbitType" extra in onCreate. It is null when the intent came from an
     * overload that does not put that extra.
     */
    private String mRrbbitType;
    /**
     * Copied from the "key" extra in onCreate. The empty-string assignment made there is replaced
     * at once by the extra's value, which is null when the extra is missing.
     */
    private String key;

    @Inject
    InfoDetailNewPresenter mPresenter;
    private ZkHaoWuAdapter zkHaoWuAdapter;
    /**
     * Brand id taken from the model in showInfo. A non-zero value hides rvXghw there, and initXghw
     * appends this value to the treasure-list URL.
     */
    private long ppId;
    /**
     * The single category adapter, bound to both slDp and slTrueDp in showInfo. One select() call
     * therefore highlights the same category in the inline row and in the sticky copy.
     */
    public InfoDetialHotSlab adapter;
    /**
     * When true, every onResume shows the share-success toast.
     */
    public boolean showMsg = false;
    /**
     * True once showInfo has found hot products. Together with havehaowu it decides which section
     * tab the scroll listener highlights and whether rvTop is shown.
     */
    public boolean havehot = false;
    /**
     * Set by the treasure-list response in initXghw. The scroll listener recomputes it on each
     * scroll from whether zkHaoWuAdapter exists and has items.
     */
    public boolean havehaowu = false;
    /**
     * Largest vertical scroll offset the scroll listener has seen so far. It only ever grows.
     */
    public int maxhd = 0;
    /**
     * One TypeBean per distinct product category, in first-seen order. Each holds its product
     * count (num, possibly shifted by one) and its starting product index (top). getHotTypeList
     * builds it, and it is also the backing list of adapter.
     */
    public List<TypeBean> typeList = new ArrayList<>();
    /**
     * Cleared when the feedback button is tapped, and set back to true when the feedback popup or
     * either feedback dialog finishes. Because it starts as true, onCreate always installs the
     * feedback click listener.
     */
    private boolean isPopShow = true;
    /**
     * Base URL for the feedback requests, read from the "save" preferences in onCreate and again
     * in every onResume. An empty value makes the feedback button and the child feedback post do
     * nothing.
     */
    private String mHost;
    /**
     * Login token from SharedPreferencesImpl, refreshed on every resume. It is sent as the
     * Authorization header of the feedback post and passed as an extra to FeedbackActivity.
     */
    private String mToken;
    /**
     * Country code string from the "save" preferences, "5" when absent. It is only handed on to
     * InfoRecoRVAdapter.
     */
    private String mCountryCode;
    /**
     * Source label from the "extra_from" extra, reported as "source" in the detail view events.
     */
    private String mFrom;

    /**
     * Builds the launch intent for loading by numeric id. onResume finds no "slug" extra, so it
     * requests the detail with type 0 and this id.
     */
    public static Intent getCallingIntent(Context context, int id, @Nullable String from, int index,String host) {
        Intent intent = new Intent(context, InfoDetailNewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("extra_from", from);
        intent.putExtra("index", index);
        intent.putExtra("host",host);
        return intent;
    }

    /**
     * Builds the launch intent for loading by slug. Because "slug" is present, onResume requests
     * the detail with type 2 and never reads an id; onCreate passes -1 to the injector in this
     * case.
     */
    public static Intent getCallingIntent(Context context, String slug, @Nullable String from, int index,String host) {
        Intent intent = new Intent(context, InfoDetailNewActivity.class);
        intent.putExtra("slug", slug);
        intent.putExtra("extra_from", from);
        intent.putExtra("index", index);
        intent.putExtra("host",host);
        return intent;
    }

    /**
     * Injected host settings. webHost is the share URL base when no "host" extra was given, and
     * host is the base of the treasure-list request.
     */
    @Inject
    ApiEndpoint mApiEndpoint;
    /**
     * Injected preferences. An empty "token" here counts as logged out for the like, save and
     * feedback taps, and CountryEndpoint reads the current country from these preferences.
     */
    @Inject
    ISharedPreferences mPreferences;

    /**
     * Id-based launch intent that also carries "RabbitType" and "key", which onCreate copies into
     * mRrbbitType and key.
     */
    public static Intent getCallingIntent(Context context, int id, @Nullable String from, int index, String RabbitType, String key,String host) {
        Intent intent = new Intent(context, InfoDetailNewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("extra_from", from);
        intent.putExtra("index", index);
        intent.putExtra("RabbitType", RabbitType);
        intent.putExtra("key", key);
        intent.putExtra("host",host);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go through onBackNavigation. It runs the default finish first and may then
        // open the home page.
        BackNav.register(this, this::onBackNavigation);

        // Fresco is initialized here, before the binding inflates the layout.
        Fresco.initialize(this);
        binding = ActivityInfoDetailsNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
            mRrbbitType = getIntent().getStringExtra("RabbitType");
            key = "";
            key = getIntent().getStringExtra("key");
        }
        // Injection needs the activity module and the numeric id, so it must come before any use
        // of mPresenter, mPreferences or mApiEndpoint. A slug launch has no "id" extra and passes
        // -1.
        InfoComponent.Initializer
                .init(getApplicationComponent(), getActivityModule(), getIntent().getIntExtra("id",-1))
                .inject(this);
        // The view is subscribed before any show* callback can arrive. bindPresenter then ties the
        // presenter to the base activity.
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
        // Host and country come from the "save" preferences file, while the token comes from
        // SharedPreferencesImpl. onResume reads host and token again so that values changed on
        // other screens take effect.
        SharedPreferences sp = getSharedPreferences("save", MODE_PRIVATE);
        mHost = sp.getString("host", "");
        mToken = new SharedPreferencesImpl(this).getString("token", "");
        mCountryCode = sp.getString("countryCode", "5");
        mFrom = getIntent().getStringExtra("extra_from");
        // A parcelable model passed as "extra_info" is placed in the presenter at once. Handlers
        // that read mModel then find data before the detail request answers.
        if (getIntent().hasExtra("extra_info")) {
            mPresenter.mModel = getIntent().getParcelableExtra("extra_info");
        }
        /** 监听AppBarLayout滚动时的偏移量变化*/
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            /** 获取偏移量的总距离*/
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            /** 屏幕滑动的绝对值*/
            int abs = Math.abs(i);
            // Offsets larger than the total range are skipped, so alpha stays within 0 to 255.
            if (abs <= totalScrollRange) {
                /** 通过改变透明度百分比，计算背景颜色*/
                float alphaPercent = (float) abs / (float) totalScrollRange;
                // Alpha is the collapsed fraction of the app bar. A range of 400 and an offset of
                // -100 give 100/400 = 0.25, so alpha = (int)63.75 = 63; fully collapsed gives 255.
                // A range of 0 gives 0f/0f = NaN, which casts to alpha 0.
                int alpha = (int) (255 * alphaPercent);
                /** 设置背景颜色*/

                binding.vToolbarLl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        });

        if (isPopShow) {
            binding.vImgFeedbackRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isPopShow = false;
                    if (!TextUtils.isEmpty(mHost)) {
                        // Tapping feedback first downloads the option list. The "info_feedback"
                        // tag lets onDestroy cancel the request if the screen closes before the
                        // answer arrives.
                        OkGo.<String>get(mHost + "api/v2/info/feedback").tag("info_feedback")
                                .headers("isHlj", "1")
                                .headers("Accept-Language", LanguageUtil.getLanguageType())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String result = response.body();
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(result);
                                            // Only a body with a "data" key stores the options and
                                            // opens the popup. Otherwise a network-error toast is
                                            // shown and nothing is stored.
                                            boolean data = jsonObject.has("data");
                                            if (data) {
                                                // Gson parses the "data" JSON text into the
                                                // FeedbackBean list that feedbackDialog later
                                                // copies.
                                                mFeedbackBeans = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<FeedbackBean>>() {
                                                }.getType());
                                                entrancePop();
                                            } else {
                                                ToastUtils.showShort(InfoDetailNewActivity.this, "网络访问错误");
                                            }

                                        } catch (JSONException e) {
                                            // Malformed JSON is only printed, so neither the popup
                                            // nor a toast appears.
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // Shows the HTTP layer's message text as a short toast.
                                        ToastUtils.showShort(InfoDetailNewActivity.this, response.message());
                                    }
                                });
                    }
                }
            });
        }


        // Tapping the location line calls goToMall. That method returns at once when the line
        // shows location text rather than a mall title.
        binding.textDetailsLocation.setOnClickListener(v -> goToMall());
        // Tapping the provider row opens the author's profile through showProviderDetail.
        binding.layoutDetailsProvider.setOnClickListener(v -> showProviderDetail());

        //点击上传相册
        binding.vImageTreasure.setOnClickListener(v -> {
            // The upload tap logs "click_in_deal_detail", with the deal id only when a model is
            // loaded, before opening the bottom popup.
            Bundle bundle = new Bundle();
            if (mPresenter.mModel != null) {
                bundle.putString("id", mPresenter.mModel.getId() + "");
            }
            bundle.putString("category", "晒货好物");
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_in_deal_detail", bundle);
            }
            showPhotoSelectorPopwindow();
        });

        //点击购买按钮
        binding.viewActionLayout.actionBuy.setOnClickListener(view -> {
            // The buy tap logs an event and reads mModel and its link list. Exactly one link opens
            // directly through openBuyLink, two or more open the chooser dialog from getShopJump,
            // and an empty list hides the buy bar.
            Bundle bundle = new Bundle();
            bundle = new Bundle();
            bundle.putString("id", mPresenter.mModel.getId() + "");
            bundle.putString("category", "立即购买");
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_in_deal_detail", bundle);
            }

            if (mPresenter.mModel.getLinkList().size() == 1) {
                openBuyLink(mPresenter.mModel.getLinkList().get(0).getUrl());
            } else if (mPresenter.mModel.getLinkList().size() > 1) {
                getShopJump(mPresenter.mModel.getLinkList());
            } else {
                binding.viewActionLayout.actionBuyLayout.setVisibility(View.GONE);
            }
        });
        //点击点赞按钮
        binding.viewActionLayout.actionLikeLayout.setOnClickListener(view -> {
            // Liking needs a stored token. Without one the tap goes to mNavigator.WXEntry instead
            // of the presenter.
            if (!mPreferences.getString("token", "").isEmpty()) {
                mPresenter.like();
            } else {
                mNavigator.WXEntry(this);
            }
        });

        //点击评论按钮
        binding.viewActionLayout.actionCommentLayout.setOnClickListener(view -> {
            // The comment tap logs an event and then asks the presenter. The presenter answers
            // through goToComment, which opens the comment list.
            Bundle bundle1 = new Bundle();
            bundle1.putString("id", mPresenter.mModel.getId() + "");
            bundle1.putString("category", "评论");
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_in_deal_detail", bundle1);
            }
            mPresenter.comment();
        });
        //点击分享按钮
        binding.vImgShareRightRl.setOnClickListener(view -> {
            // Nothing happens until a model is loaded.
            InfoModel meInfoModel = mPresenter.mModel;
            if (meInfoModel != null) {

                Bundle bundle = new Bundle();
                bundle.putString("id", meInfoModel.getId() + "");
                bundle.putString("category", "分享");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_in_deal_detail", bundle);
                }

                if (!TextUtils.isEmpty(meInfoModel.getSlug()) && meInfoModel.getId() != -1) {
                    ShareDialogFragment dialog;
                    if (getIntent().getStringExtra("host") != null) {
                        dialog = ShareDialogFragment.newInstance(
                                UrlsHelper.infoWebUrl("https://" + getIntent().getStringExtra("host") + "/", String.format("%s.html", meInfoModel.getHljId()), meInfoModel.getId()),
                                meInfoModel.getTitle(),
                                meInfoModel.getTitle(), meInfoModel.getCoverImage(), false);
                    } else {
                        dialog = ShareDialogFragment.newInstance(UrlsHelper.infoWebUrl(mApiEndpoint.webHost, String.format("%s.html", meInfoModel.getHljId()), meInfoModel.getId()),
                                meInfoModel.getTitle(),
                                meInfoModel.getTitle(), meInfoModel.getCoverImage(), false);
                    }

                    // The fragment is shown with the tag "dialog" through the support fragment
                    // manager.
                    dialog.show(getSupportFragmentManager(), "dialog");
                }
            }
        });

        //点击收藏按钮
        binding.viewActionLayout.actionSaveLayout.setOnClickListener(view -> {
            // Saving also needs a token. When logged in, the tap logs the click, asks the
            // presenter to toggle the favourite, and logs click_favorite_button.
            if (!mPreferences.getString("token", "").isEmpty()) {
                Bundle bundle = new Bundle();
                bundle = new Bundle();
                bundle.putString("id", mPresenter.mModel.getId() + "");
                bundle.putString("category", "收藏");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_in_deal_detail", bundle);
                }
                mPresenter.toggleFavo();
                trackInfoFavoEvent();
            } else {
                mNavigator.WXEntry(this);
            }
        });

        //点击左上角返回按钮
        binding.vImgBackLeftRl.setOnClickListener(view -> this.finish());

        //详情
        binding.tvDetail.setOnClickListener(view -> {
            // The detail tab highlights itself, scrolls to the top and expands the app bar so the
            // cover is visible again.
            binding.ivDetail.setVisibility(View.VISIBLE);
            binding.ivHaowu.setVisibility(View.GONE);
            binding.ivHot.setVisibility(View.GONE);
            binding.tvDetail.setTextColor(Color.parseColor("#282828"));
            binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
            binding.tvHot.setTextColor(Color.parseColor("#666666"));
            binding.layoutScrollView.scrollTo(0, 0);
            binding.appbar.setExpanded(true);
        });
        //热门单品
        binding.tvHot.setOnClickListener(view -> {
            // The hot tab scrolls to the top of the action layout and selects the first category,
            // which getHotTypeList gives offset 0.
            binding.ivDetail.setVisibility(View.GONE);
            binding.ivHaowu.setVisibility(View.GONE);
            binding.ivHot.setVisibility(View.VISIBLE);
            binding.tvDetail.setTextColor(Color.parseColor("#666666"));
            binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
            binding.tvHot.setTextColor(Color.parseColor("#282828"));
            binding.layoutScrollView.scrollTo(0, binding.viewActionLayout.actionLayout.getTop());
            if (typeList.size() > 0) {
                adapter.select(typeList.get(0).getType());
            }
        });
        //相关好物
        binding.tvHaowu.setOnClickListener(view -> {
            // The related-goods tab scrolls to llXghw and selects the last category in typeList,
            // not a goods entry.
            binding.ivDetail.setVisibility(View.GONE);
            binding.ivHaowu.setVisibility(View.VISIBLE);
            binding.ivHot.setVisibility(View.GONE);
            binding.tvDetail.setTextColor(Color.parseColor("#666666"));
            binding.tvHaowu.setTextColor(Color.parseColor("#282828"));
            binding.tvHot.setTextColor(Color.parseColor("#666666"));
            binding.layoutScrollView.scrollTo(0, binding.llXghw.getTop());
            if (typeList.size() > 0) {
                adapter.select(typeList.get(typeList.size() - 1).getType());
            }
        });
    }

    /**
     * Opens the mall linked to the deal. openAt decides between the in-app page and external
     * routing, and each path logs its own events.
     */
    public void goToMall() {
        // Location text wins over the mall: when it is present the line shows it, and tapping does
        // nothing.
        if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())) {
            return;
        }

        // Needs a mall model with both a title and a URL; otherwise the tap does nothing.
        if (mPresenter.mModel.getMallModel() != null && !TextUtils.isEmpty(mPresenter.mModel.getMallModel().getTitle()) && !TextUtils.isEmpty(mPresenter.mModel.getMallModel().getUrl())) {
            String link = mPresenter.mModel.getMallModel().getUrl();
            // An openAt of 0 means the link opens in the in-app DiscountWebActivity through
            // aiJumpDetail, after a country-specific event.
            if (mPresenter.mModel.getMallModel().getOpenAt() == 0) {

                Bundle bundle = new Bundle();
                bundle.putString("category", "商城");
                // The event name follows the first true flag in this order: France (no suffix),
                // Germany _DE, Spain _ES, Italy _IT, Netherlands _HL, United Kingdom _UK. When no
                // flag is true, nothing is logged.
                boolean france = CountryEndpoint.get(mPreferences).isFrance();
                boolean germany = CountryEndpoint.get(mPreferences).isGermany();
                boolean spain = CountryEndpoint.get(mPreferences).isSpain();
                boolean italy = CountryEndpoint.get(mPreferences).isItaly();
                boolean netherlands = CountryEndpoint.get(mPreferences).isNetherlands();
                boolean unitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();

                if (mEventLogger != null) {
                    if (france) {
                        mEventLogger.logFirebase("click_hot_product", bundle);
                    } else if (germany) {
                        mEventLogger.logFirebase("click_hot_product_DE", bundle);
                    } else if (spain) {
                        mEventLogger.logFirebase("click_hot_product_ES", bundle);
                    } else if (italy) {
                        mEventLogger.logFirebase("click_hot_product_IT", bundle);
                    } else if (netherlands) {
                        mEventLogger.logFirebase("click_hot_product_HL", bundle);
                    } else if (unitedKingdom) {
                        mEventLogger.logFirebase("click_hot_product_UK", bundle);
                    }
                }
                aiJumpDetail(link);
            } else {

                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://" + link;
                }
                EntryLauncher.route(this, link, Placement.DEAL_BUY);
                Bundle bundle = new Bundle();
                // The value joins the mall title and the deal title with no separator.
                bundle.putString("Mall Title | Deal Title", mPresenter.mModel.getMallModel().getTitle() + mPresenter.mModel.getTitle());
                boolean france = CountryEndpoint.get(mPreferences).isFrance();
                boolean germany = CountryEndpoint.get(mPreferences).isGermany();
                boolean spain = CountryEndpoint.get(mPreferences).isSpain();
                boolean italy = CountryEndpoint.get(mPreferences).isItaly();
                boolean netherlands = CountryEndpoint.get(mPreferences).isNetherlands();
                boolean unitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();

                if (mEventLogger != null) {
                    if (france) {
                        mEventLogger.logFirebase("click_link_mall", bundle);
                    } else if (germany) {
                        mEventLogger.logFirebase("click_link_mall_DE", bundle);
                    } else if (spain) {
                        mEventLogger.logFirebase("click_link_mall_ES", bundle);
                    } else if (italy) {
                        mEventLogger.logFirebase("click_link_mall_IT", bundle);
                    } else if (netherlands) {
                        mEventLogger.logFirebase("click_link_mall_HL", bundle);
                    } else if (unitedKingdom) {
                        mEventLogger.logFirebase("click_link_mall_UK", bundle);
                    }
                }
                // A second, country-independent event records the click on the mall.
                bundle = new Bundle();
                bundle.putString("id", mPresenter.mModel.getId() + "");
                bundle.putString("category", "商城");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_in_deal_detail", bundle);
                }
            }


        }
    }

    /**
     * Opens the author's profile and logs the click. Nothing happens when there is no author.
     */
    public void showProviderDetail() {
        // Guards against taps that arrive after the screen has been torn down.
        if (isDestory) return;

        if (mPresenter.mModel == null) {
            Toast.makeText(this, getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mPresenter.mModel.getAuthor() != null) {
            // A withdraw value of 1 shows a toast and does not open the profile.
            if (mPresenter.mModel.getAuthor().getWithdraw() == 1) {
                ToastUtils.showShort(this, getString(R.string.fragment_me_new_text_326));
                return;
            }
            // The avatar view is handed to the navigator together with the "Info Creator" source
            // label.
            mNavigator.profile(this, mPresenter.mModel.getAuthor(), binding.imageProviderAvatar, "Info Creator");
            Bundle bundle = new Bundle();
            bundle.putString("Provider name", mPresenter.mModel.getAuthor().getName());
            bundle.putString("Deal Title", mPresenter.mModel.getTitle());
            bundle.putString("Provider ID", String.valueOf(mPresenter.mModel.getAuthor().getId()));
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_and_show_provider", bundle);
            }
        }

    }

    @Override
    public void showNavTitle(boolean isAds) {
        // Ads and ordinary deals get different toolbar titles.
        setToolbarTitle(isAds ? R.string.nav_title_ads_detail : R.string.nav_title_info_detail);
    }

    @Override
    public void showAds() {
        // Forces the options menu to be rebuilt once the presenter knows the item is an ad.
        invalidateOptionsMenu();
    }

    @Override
    public void showLoading() {
        binding.loading.flLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.loading.flLoad.setVisibility(View.GONE);
    }

    @Override
    public void showErrorNoInternet() {
        // With no connection the error overlay stays hidden and only a toast appears, so content
        // already shown stays visible.
        binding.error.flErrorView.setVisibility(View.GONE);
        Utils.showToast(this, getResources().getString(R.string.error_no_internet));
    }

    @Override
    public void showErrorGeneral() {
        // A general failure covers the screen with the error overlay and its message.
        binding.error.flErrorView.setVisibility(View.VISIBLE);
        binding.error.errorText.setText(getString(R.string.error_general));
    }

    @Override
    public void hideError() {
        binding.error.flErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showFavoCount(int count) {
        binding.viewActionLayout.actionSaveAccount.setText(String.valueOf(count));
    }

    @Override
    public void showInfo(InfoModel meInfoModel) {
        // Presenter callbacks can arrive after teardown; isDestory stops all UI work in that case.
        if (isDestory) return;

        //下面喜欢的产品


        if (meInfoModel.getSimpleProductModels() != null && meInfoModel.getSimpleProductModels().size() > 0) {
            // Categories are built before the category adapter is created further down, because
            // that adapter wraps typeList. A repeated call adds only categories not already
            // present, but recomputes counts and offsets for all of them.
            getHotTypeList(meInfoModel.getSimpleProductModels());
        }


        //如果购买信息为空，则不展示
        if (meInfoModel.getLinkList() != null) {
            // The buy bar is visible only when the link list exists and is non-empty.
            if (!meInfoModel.getLinkList().isEmpty()) {
                binding.viewActionLayout.actionBuyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.viewActionLayout.actionBuyLayout.setVisibility(View.GONE);
            }
        } else {
            binding.viewActionLayout.actionBuyLayout.setVisibility(View.GONE);
        }

        // The view event is logged before the screen is filled.
        trackInfoDetailView(meInfoModel);


        // detailId is kept for the feedback flow, which puts it in the feedback URL and in
        // FeedbackActivity's extras.
        detailId = mPresenter.mModel.getId();

        if (meInfoModel != null) {
            ppId = meInfoModel.getBrandId();
        }

        Timber.tag("InfoDetailNewActivity").e("showInfo count = %s", mPresenter.mModel.getViewCount());

        // Comment and favourite counts come from the model. Later changes arrive through
        // showCommentCount and showFavoCount.
        binding.viewActionLayout.actionComment.setText(String.valueOf(mPresenter.mModel.getCommentCount()));
        binding.viewActionLayout.actionSaveAccount.setText(String.valueOf(mPresenter.mModel.getFavoCount()));

        binding.vTitleTipsContentTv.setText(mPresenter.mModel.getTitle());

        // The info line is hidden when the model has no info text.
        if (TextUtils.isEmpty(mPresenter.mModel.getInfo())) {
            binding.textDetailsTitle.setVisibility(View.GONE);
        } else {
            binding.textDetailsTitle.setText(mPresenter.mModel.getInfo());
            binding.textDetailsTitle.setVisibility(View.VISIBLE);
        }

        // The expiry tip shows only when endTime is set and later than System.currentTimeMillis(),
        // so endTime is in milliseconds. DateUtil's text is checked for the marker 无显示, and when
        // it contains it the tip is hidden again.
        if (mPresenter.mModel.getEndTime() != 0 && mPresenter.mModel.getEndTime() > System.currentTimeMillis()) {
            binding.textTitleTips1.setVisibility(View.VISIBLE);
            if (DateUtil.getInfoExpiredTimeStringText(this, mPresenter.mModel.getEndTime()).contains("无显示")) {
                binding.textTitleTips1.setVisibility(View.GONE);
            } else {
                binding.textTitleTips1.setText(DateUtil.getInfoExpiredTimeStringText(this, mPresenter.mModel.getEndTime()));
            }
        } else {
            binding.textTitleTips1.setVisibility(View.GONE);
        }

        // The language value read here later chooses how the channel entrance behaves.
        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        // Status 0 and 2 hide both tags. Status 1 shows tips2 with one image, and status 3 shows
        // tips3 with another. Any other value leaves both tags as the layout set them, and status
        // 1 and 3 leave the other tag unchanged.
        if (mPresenter.mModel.getYqfDealStatus() == 0) {
            binding.textTitleTips2.setVisibility(View.GONE);
            binding.textTitleTips3.setVisibility(View.GONE);
        } else if (mPresenter.mModel.getYqfDealStatus() == 1) {
            binding.textTitleTips2.setVisibility(View.VISIBLE);
            binding.textTitleTips2.setBackgroundResource(R.mipmap.dujia_xiangqing);

        } else if (meInfoModel.getYqfDealStatus() == 2) {
            binding.textTitleTips2.setVisibility(View.GONE);
            binding.textTitleTips3.setVisibility(View.GONE);
        } else if (mPresenter.mModel.getYqfDealStatus() == 3) {
            binding.textTitleTips3.setVisibility(View.VISIBLE);
            binding.textTitleTips3.setBackgroundResource(R.mipmap.remen_xiangqing);
        }
        // The cover loads into a Volley network image view. The extra get asks the same loader for
        // the image at up to 500x500 with a listener that ignores the result.
        binding.imageInfoCover.setImageUrl(mPresenter.mModel.getCoverImage(), VolleyManager.get().getImageLoader());
        VolleyManager.get().getImageLoader().get(mPresenter.mModel.getCoverImage(), new VolleyManager.EmptyImageListener(), 500, 500);
        // The location row shows the location text when present. Otherwise it shows the mall title
        // in #357cdc; with neither, the row is hidden.
        if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo()) || ((mPresenter.mModel.getMallModel() != null && !TextUtils.isEmpty(mPresenter.mModel.getMallModel().getTitle())))) {
            binding.layoutDetailsLocation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())) {
                binding.textDetailsLocation.setText(mPresenter.mModel.getLocationInfo());
            } else {
                binding.textDetailsLocation.setText(mPresenter.mModel.getMallModel().getTitle());
                binding.textDetailsLocation.setTextColor(Color.parseColor("#357cdc"));
            }
        } else {
            binding.layoutDetailsLocation.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNotEmpty(mPresenter.mModel.getLinkList())) {
            List<LinkModel> linkList = mPresenter.mModel.getLinkList();

            binding.layoutDetailsLink.setVisibility(View.VISIBLE);
            // ArrayAdapter puts each LinkModel's toString() into text_link_description.
            ArrayAdapter<LinkModel> adapter = new ArrayAdapter<>(this, R.layout.item_link_list, R.id.text_link_description, linkList);
            binding.listLink.setAdapter(adapter);
            setListViewHeightBasedOnChildren();

            binding.listLink.setOnItemClickListener((parent, view, position, id) -> {
                LinkModel linkModel = linkList.get(position);
                // Prefixing "" turns a null URL into the text "null" instead of a null reference.
                String link = "" + linkModel.getUrl();
                Timber.tag("InfoDetail").e("link = %s", linkModel.getUrl());

                if (linkModel != null) {
                    // An openAt of 0 opens the link in-app after a country-specific event.
                    // Otherwise one fixed download URL sets Constants.toGz and closes this screen,
                    // and every other URL goes through EntryLauncher with Placement.DEAL_BUY and a
                    // click_link_in_deal event.
                    if (mPresenter.mModel.getMallModel() != null && mPresenter.mModel.getMallModel().getOpenAt() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("category", "相关链接");
                        boolean france = CountryEndpoint.get(mPreferences).isFrance();
                        boolean germany = CountryEndpoint.get(mPreferences).isGermany();
                        boolean spain = CountryEndpoint.get(mPreferences).isSpain();
                        boolean italy = CountryEndpoint.get(mPreferences).isItaly();
                        boolean netherlands = CountryEndpoint.get(mPreferences).isNetherlands();
                        boolean unitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();

                        if (mEventLogger != null) {
                            if (france) {
                                mEventLogger.logFirebase("click_hot_product", bundle);
                            } else if (germany) {
                                mEventLogger.logFirebase("click_hot_product_DE", bundle);
                            } else if (spain) {
                                mEventLogger.logFirebase("click_hot_product_ES", bundle);
                            } else if (italy) {
                                mEventLogger.logFirebase("click_hot_product_IT", bundle);
                            } else if (netherlands) {
                                mEventLogger.logFirebase("click_hot_product_HL", bundle);
                            } else if (unitedKingdom) {
                                mEventLogger.logFirebase("click_hot_product_UK", bundle);
                            }
                        }

                        aiJumpDetail(link);
                    } else {
                        if (link.equals("https://www.sample-shop.example/download?module=guanzhu")){
                            Constants.toGz = true;
                            finish();
                        }else{
                            EntryLauncher.route(this, link, Placement.DEAL_BUY, "Info Link", null);
                            trackClickLink(linkModel, "相关链接");
                        }
                    }
                }
            });
        } else {
            binding.layoutDetailsLink.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPresenter.mModel.getDeliveryInfo())) {
            binding.layoutDetailsDelivery.setVisibility(View.VISIBLE);
            // Pipes in the delivery text become line breaks, so "A|B" shows as "A" over "B".
            if (mPresenter.mModel.getDeliveryInfo().contains("|")){
                String info1 = mPresenter.mModel.getDeliveryInfo().replace("|", "\n");
                binding.textDetailsDelivery.setText(info1);
            }else {
                binding.textDetailsDelivery.setText(mPresenter.mModel.getDeliveryInfo());
            }
        } else {
            binding.layoutDetailsDelivery.setVisibility(View.GONE);
        }

        // Ads and deals without an endTime hide the end date. Otherwise DateUtil formats it with
        // the flags true and false.
        if (mPresenter.mModel.isAds() || mPresenter.mModel.getEndTime() == 0) {
            binding.layoutDetailsEndDate.setVisibility(View.GONE);
        } else {
            binding.layoutDetailsEndDate.setVisibility(View.VISIBLE);
            binding.textDetailsEndDate.setText(DateUtil.getDateTime(this, mPresenter.mModel.getEndTime(), true, false));
        }
        //折扣描述展示 标签
        if (CollectionUtils.isNotEmpty(mPresenter.mModel.getTipList())) {
            // Discount tips are listed vertically by InfoDetialDisCountAdapter.
            binding.layoutDetailsTips.setVisibility(View.VISIBLE);

            InfoDetialDisCountAdapter adapter = new InfoDetialDisCountAdapter(R.layout.item_discount, mPresenter.mModel.getTipList(), this);
            binding.listTips.setLayoutManager(new LinearLayoutManager(this));
            binding.listTips.setAdapter(adapter);

        } else {
            binding.layoutDetailsTips.setVisibility(View.GONE);
        }
        //详情描述的折扣描述
        webDetailsDescription(meInfoModel);

        // The provider row needs an author with a non-empty id; otherwise it is hidden.
        UserModel userModel = mPresenter.mModel.getAuthor();
        if (userModel != null) {
            if (!TextUtils.isEmpty(userModel.getId())) {
                binding.layoutDetailsProvider.setVisibility(View.VISIBLE);
                binding.textDetailsProviderName.setText(userModel.getName());
            } else {
                binding.layoutDetailsProvider.setVisibility(View.GONE);
            }
        } else {
            binding.layoutDetailsProvider.setVisibility(View.GONE);
        }
        //热门单品
        if (CollectionUtils.isNotEmpty(mPresenter.mModel.getSimpleProductModels())) {
            // Hot products use a two-column staggered grid inside the scroll view, with nested
            // scrolling off so the outer scroll view drives it.
            binding.viewActionLayout.actionLayout.setVisibility(View.VISIBLE);
            binding.rvInfoReco.setVisibility(View.VISIBLE);
            binding.rvInfoReco.setNestedScrollingEnabled(false);
            binding.rvInfoReco.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_4);
            binding.rvInfoReco.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));


            // The adapter is created only when a mall model exists. Its title argument is the
            // location text when present, otherwise the mall title.
            if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())) {
                if (mPresenter.mModel.getMallModel() != null) {
                    InfoRecoRVAdapter recoRVAdapter = new InfoRecoRVAdapter(this, null, mPresenter.mModel.getSimpleProductModels(), mNavigator, mEventLogger, mCountryCode, mPresenter.mModel.getId() + "", mPreferences, mPresenter.mModel.getLocationInfo(), meInfoModel.getDeliveryInfo(), mPresenter.mModel.getEndTime() + "", mPresenter.mModel.getInfoDescriptionHtml() + "", meInfoModel.getTipList(), mPresenter.mModel.getMallModel().getOpenAt());
                    recoRVAdapter.setId(getIntent().hasExtra("id") + "");
                    binding.rvInfoReco.setAdapter(recoRVAdapter);
                }
            } else {
                if (mPresenter.mModel.getMallModel() != null) {
                    InfoRecoRVAdapter recoRVAdapter = new InfoRecoRVAdapter(this, null, mPresenter.mModel.getSimpleProductModels(), mNavigator, mEventLogger, mCountryCode, mPresenter.mModel.getId() + "", mPreferences, mPresenter.mModel.getMallModel().getTitle(), meInfoModel.getDeliveryInfo(), mPresenter.mModel.getEndTime() + "", mPresenter.mModel.getInfoDescriptionHtml() + "", meInfoModel.getTipList(), mPresenter.mModel.getMallModel().getOpenAt());
                    recoRVAdapter.setId(getIntent().hasExtra("id") + "");
                    binding.rvInfoReco.setAdapter(recoRVAdapter);
                }
            }


            // havehot feeds the tab logic in the scroll listener.
            havehot = true;
        } else {
            havehot = false;
            binding.viewActionLayout.actionLayout.setVisibility(View.GONE);
            binding.rvInfoReco.setVisibility(View.GONE);
        }

        //标签
        if (CollectionUtils.isNotEmpty(mPresenter.mModel.getLabels())) {
            // Labels appear only when the deal's country equals the current country code from
            // CountryEndpoint.
            if (mPresenter.mModel.getCountry() == CountryEndpoint.get(mPreferences).getCountryCode()) {
                binding.viewInfoLabelContainer.llParent.setVisibility(View.VISIBLE);
                setInfoLabelView(binding.viewInfoLabelContainer.llParent, mPresenter.mModel);
            } else {
                binding.viewInfoLabelContainer.llParent.setVisibility(View.GONE);
            }
        } else {
            binding.viewInfoLabelContainer.llParent.setVisibility(View.GONE);
        }

        // With language "zh" or no language, the channel entrance is shown when isAi is 1. Any
        // other language always hides it. The upload button is visible in every branch.
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                binding.vImageTreasure.setVisibility(View.VISIBLE);
                // A non-zero brand id hides the related-goods grid.
                if (ppId != 0) {
                    binding.rvXghw.setVisibility(View.GONE);
                }
                if (meInfoModel.getIsAi() == 1) {
                    binding.vChannelImg.setVisibility(View.VISIBLE);
                    int[] arrImgs = {R.drawable.channel_bg_1, R.drawable.channel_bg_1};
                    Random rand = new Random();
                    // nextInt(arrImgs.length) picks index 0 or 1 from the two-entry array.
                    int randNum = rand.nextInt(arrImgs.length);
                    Glide.with(binding.vChannelImg.getContext())
                            .load(arrImgs[randNum])
                            .into(binding.vChannelImg);
                    binding.vChannelImg.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // The channel screen is opened with -1 for both ids and the source
                            // label "entrance_D".
                            startActivity(InfoChannelDetailActivity.getCallingIntent(InfoDetailNewActivity.this, -1, -1, "entrance_D", null, 0));
                        }
                    });
                } else {
                    binding.vChannelImg.setVisibility(View.GONE);

                }
            } else {
                binding.vImageTreasure.setVisibility(View.VISIBLE);
                if (ppId != 0) {
                    binding.rvXghw.setVisibility(View.GONE);
                }
                binding.vChannelImg.setVisibility(View.GONE);

            }
        } else {
            binding.vImageTreasure.setVisibility(View.VISIBLE);
            if (ppId != 0) {
                binding.rvXghw.setVisibility(View.GONE);
            }
            if (meInfoModel.getIsAi() == 1) {
                binding.vChannelImg.setVisibility(View.VISIBLE);
                int[] arrImgs = {R.drawable.channel_bg_1, R.drawable.channel_bg_1};
                Random rand = new Random();
                int randNum = rand.nextInt(arrImgs.length);
                Glide.with(binding.vChannelImg.getContext())
                        .load(arrImgs[randNum])
                        .into(binding.vChannelImg);
                binding.vChannelImg.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // With no language set, the channel screen is opened with the label
                        // "ai频道入口" instead.
                        startActivity(InfoChannelDetailActivity.getCallingIntent(InfoDetailNewActivity.this, -1, -1, "ai频道入口", null, 0));
                    }
                });
            } else {
                binding.vChannelImg.setVisibility(View.GONE);

            }
        }

        // A fresh adapter wraps typeList and serves both horizontal rows, so a selection shows in
        // both.
        adapter = new InfoDetialHotSlab(R.layout.item_info_hot, typeList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.slDp.setLayoutManager(layoutManager);
        binding.slDp.setAdapter(adapter);

        LinearLayoutManager layoutSt = new LinearLayoutManager(this);
        layoutSt.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.slTrueDp.setLayoutManager(layoutSt);
        binding.slTrueDp.setAdapter(adapter);
        // The scroll listener is installed after adapter exists, because it calls adapter.select.
        setOnScrollChangeTvTextColor();


        binding.viewActionLayout.actionLike.setText(meInfoModel.getLikeNumber() + "");

        // The action bar is made visible at the end, even when the hot-product branch above hid
        // it.
        binding.viewActionLayout.actionLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Sets up the description WebView and loads the deal HTML into it. Every link tapped inside it
     * is handled by shouldUrlLoading.
     */
    private void webDetailsDescription(InfoModel model) {
        WebSettings settings = binding.textDetailsDescription.getSettings();
        // JavaScript is needed for the image-width script that getHtmlData puts into the page.
        // Caching is off, so each load fetches its resources again.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        // Hardware layering is used above API 27 and no layer on older versions.
        if (Build.VERSION.SDK_INT > 27) {
            binding.textDetailsDescription.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.textDetailsDescription.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // Only non-empty HTML is loaded. Table figure wrappers are stripped first and the rest is
        // wrapped in a styled page; the base URL is null.
        if (!TextUtils.isEmpty(mPresenter.mModel.getInfoDescriptionHtml())) {
            String data = removeOtherTag(model.getInfoDescriptionHtml(), "figure");
            binding.textDetailsDescription.loadDataWithBaseURL(null, getHtmlData(data), "text/html", "UTF-8", null);
        }


        binding.textDetailsDescription.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After loading, the WebView gets RelativeLayout params with full width and
                // wrap-content height so it sizes to its content.
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from navigating by itself; every tapped URL
                // goes to shouldUrlLoading instead.
                shouldUrlLoading(model, url);
                return true;
            }

        });
    }

    /**
     * Routes a URL tapped in the description. An openAt of 0 opens DiscountWebActivity with the
     * deal's title, delivery, end time, description and tips; anything else goes through
     * EntryLauncher with Placement.DEAL_BODY.
     */
    private void shouldUrlLoading(InfoModel model,String url) {
        // Creates a Navigator when none is set yet.
        if (mNavigator == null) {
            mNavigator = new Navigator();
        }
        if (model.getMallModel() != null && model.getMallModel().getOpenAt() == 0) {

            Bundle bundle = new Bundle();
            bundle.putString("category", "热门单品");
            boolean france = CountryEndpoint.get(mPreferences).isFrance();
            boolean germany = CountryEndpoint.get(mPreferences).isGermany();
            boolean spain = CountryEndpoint.get(mPreferences).isSpain();
            boolean italy = CountryEndpoint.get(mPreferences).isItaly();
            boolean netherlands = CountryEndpoint.get(mPreferences).isNetherlands();
            boolean unitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();

            if (mEventLogger != null) {
                if (france) {
                    mEventLogger.logFirebase("click_hot_product", bundle);
                } else if (germany) {
                    mEventLogger.logFirebase("click_hot_product_DE", bundle);
                } else if (spain) {
                    mEventLogger.logFirebase("click_hot_product_ES", bundle);
                } else if (italy) {
                    mEventLogger.logFirebase("click_hot_product_IT", bundle);
                } else if (netherlands) {
                    mEventLogger.logFirebase("click_hot_product_HL", bundle);
                } else if (unitedKingdom) {
                    mEventLogger.logFirebase("click_hot_product_UK", bundle);
                }
            }

            Intent intent = new Intent(this, DiscountWebActivity.class);
            intent.putExtra("link", url);
            intent.putExtra("entry_origin", ContainerOrigin.EXTERNAL.name());
            // The title is the location text when present, otherwise the mall title. Delivery info
            // and tips come from the passed model, the other values from mModel.
            if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())) {
                intent.putExtra("title", mPresenter.mModel.getLocationInfo());
            } else if (mPresenter.mModel.getMallModel() != null) {
                intent.putExtra("title", mPresenter.mModel.getMallModel().getTitle());
            }
            intent.putExtra("DeliveryInfo", model.getDeliveryInfo());
            intent.putExtra("EndTime", mPresenter.mModel.getEndTime() + "");
            intent.putExtra("infoDescriptionHtml", mPresenter.mModel.getInfoDescriptionHtml() + "");
            intent.putStringArrayListExtra("TipList", model.getTipList());
            startActivity(intent);

        } else {
            EntryLauncher.route(this, url, Placement.DEAL_BODY, "普通折扣详情", null);

        }


    }


    /**
     * Has no body, so the call in showInfo leaves the list at the height its layout gives it.
     */
    public static void setListViewHeightBasedOnChildren() {
    }

    @Override
    public void showLikeCount(int likeCount) {
        binding.viewActionLayout.actionLike.setText(String.valueOf(likeCount));
    }

    @Override
    public void showCommentCount(int commentCount) {
        binding.viewActionLayout.actionComment.setText(String.valueOf(commentCount));
    }

    @Override
    public void showViewCount(int getCount) {
        // Only logs the model's view count; nothing on screen changes.
        Timber.tag("getViewCount").e("showViewCount count = %s", mPresenter.mModel.getViewCount());
    }

    @Override
    public void showFavo(boolean withAnimation) {
        // With animation the save Lottie plays. Without it, the animation jumps to its final frame
        // 1.0, so restoring a saved state shows no motion.
        if (withAnimation) {
            binding.viewActionLayout.animationViewSave.playAnimation();
        } else {
            binding.viewActionLayout.animationViewSave.setProgress(1.0f);
        }
        binding.viewActionLayout.actionSave.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
    }

    @Override
    public void showUnFavo() {
        // Cancels any running save animation and resets it to frame 0 before the icon is switched
        // back.
        binding.viewActionLayout.animationViewSave.cancelAnimation();
        binding.viewActionLayout.animationViewSave.setProgress(0.0f);
        binding.viewActionLayout.actionSave.setImageDrawable(getResources().getDrawable(R.mipmap.resale_collect_icon));
    }

    @Override
    public void showLike(boolean withAnimation) {
        // The icon changes first. The animation then either plays or jumps straight to its last
        // frame.
        binding.viewActionLayout.actionLikeImg.setImageResource(R.mipmap.liked);
        if (!withAnimation)
            binding.viewActionLayout.animationView.setProgress(1.0f);
        else
            binding.viewActionLayout.animationView.playAnimation();
    }

    /**
     * Opens one purchase link. An openAt of 0 keeps it in-app through aiJumpDetail; otherwise
     * EntryLauncher opens it with Placement.DEAL_BUY and the "Info Link" label.
     */
    public void openBuyLink(String link) {
        if (mPresenter.mModel.getMallModel() != null && mPresenter.mModel.getMallModel().getOpenAt() == 0) {
            aiJumpDetail(link);
        } else {
            EntryLauncher.route(this, link, Placement.DEAL_BUY, "Info Link", null);
        }
    }

    /**
     * Starts DiscountWebActivity with the deal data it shows around the link. The title is the
     * location text, else the mall title, else no title. End time and description are sent as
     * strings, so null becomes "null".
     */
    private void aiJumpDetail(String link) {
        Intent intent = new Intent(this, DiscountWebActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("entry_origin", ContainerOrigin.EXTERNAL.name());
        if (!TextUtils.isEmpty(mPresenter.mModel.getLocationInfo())) {
            intent.putExtra("title", mPresenter.mModel.getLocationInfo());
        } else if (mPresenter.mModel.getMallModel() != null) {
            intent.putExtra("title", mPresenter.mModel.getMallModel().getTitle());
        }
        intent.putExtra("DeliveryInfo", mPresenter.mModel.getDeliveryInfo());
        intent.putExtra("EndTime", mPresenter.mModel.getEndTime() + "");
        intent.putExtra("infoDescriptionHtml", mPresenter.mModel.getInfoDescriptionHtml() + "");
        intent.putStringArrayListExtra("TipList", mPresenter.mModel.getTipList());
        startActivity(intent);
    }

    @Override
    public void showUnLike() {
        // Stops and rewinds the like animation, then restores the plain icon.
        binding.viewActionLayout.animationView.cancelAnimation();
        binding.viewActionLayout.animationView.setProgress(0.0f);
        binding.viewActionLayout.actionLikeImg.setImageResource(R.mipmap.like_icon);
    }

    @Override
    public void goToComment() {
        // Opens the comment list only when a model is loaded.
        if (mPresenter.mModel != null)
            mNavigator.infoComment(this, mPresenter.mModel.getId(), mPresenter.mModel.getTitle());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Host and token are re-read on each resume, so a login made on another screen applies to
        // the feedback calls.
        SharedPreferences sp = getSharedPreferences("save", MODE_PRIVATE);
        mHost = sp.getString("host", "");
        mToken = new SharedPreferencesImpl(this).getString("token", "");
        // Only the first resume loads the detail. The app instance id is fetched asynchronously
        // first, and an empty id or a failed task still sends the request with null. The slug path
        // uses type 2; the id path uses type 0 and also calls updateUserAction.
        if (!hasIn && mPresenter != null) {
            if (getIntent().getStringExtra("slug") != null) {
                mEventLogger.getInstance().getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful()) {
                            String appInstanceId = task.getResult();
                            if (!TextUtils.isEmpty(appInstanceId)) {
                                Log.d("AppInstanceId", appInstanceId);
                                mPresenter.getInfoDetail(2, getIntent().getStringExtra("slug"), appInstanceId);
                            } else {
                                Log.d("AppInstanceId", "null");
                                mPresenter.getInfoDetail(2, getIntent().getStringExtra("slug"), null);
                            }
                        } else {
                            Log.d("AppInstanceId", "onError");
                            mPresenter.getInfoDetail(2, getIntent().getStringExtra("slug"), null);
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
                                mPresenter.getInfoDetail(0, getIntent().getIntExtra("id", -1), appInstanceId);
                                mPresenter.updateUserAction();
                            } else {
                                Log.d("AppInstanceId", "null");
                                mPresenter.getInfoDetail(0, getIntent().getIntExtra("id", -1), null);
                                mPresenter.updateUserAction();
                            }
                        } else {
                            Log.d("AppInstanceId", "onError");
                            mPresenter.getInfoDetail(0, getIntent().getIntExtra("id", -1), null);
                            mPresenter.updateUserAction();
                        }
                    }
                });
            }

        }
        // Set even when the presenter is null, so later resumes never load.
        hasIn = true;
        // showMsg makes every resume show the share-success toast.
        if (showMsg) {
            ToastUtils.showShort(this, R.string.red_scarf_share_success);
        }
    }

    @Override
    protected void onStop() {
        // Each stop has the presenter persist the favourite state and logs a like event if the
        // like changed.
        super.onStop();
        if (mPresenter != null) {
            mPresenter.saveFavo();
            trackInfoLikeEvent();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request code 9 is handled. The new comment count comes from the
        // "extra_comment_count" extra; requireNonNull throws if the result intent has no extras.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9) {
                if (mPresenter.mModel != null) {
                    mPresenter.mModel.setCommentCount(Objects.requireNonNull(data.getExtras()).getInt("extra_comment_count"));
                    showCommentCount(mPresenter.mModel.getCommentCount());
                }
            }
        }
    }

    /**
     * Logs show_pub_detail for ads and show_deal_detail for deals. Both carry the id and mFrom as
     * "source".
     */
    private void trackInfoDetailView(InfoModel meInfoModel) {
        Bundle bundle = new Bundle();
        if (mPresenter.mModel.isAds()) {
            if (meInfoModel.getType() == null && TextUtils.isEmpty(meInfoModel.getType())) {
                return;
            }
            // Type strings "1", "7", "4" and "100" each map to a fixed category label. Any other
            // type leaves "category" out of the bundle.
            switch (mPresenter.mModel.getType()) {
                case "1":
                    bundle.putString("category", "普通折扣");
                    break;
                case "7":
                    bundle.putString("category", "主题折扣");
                    break;
                case "4":
                    bundle.putString("category", "广告");
                    break;
                case "100":
                    bundle.putString("category", "亚马逊折扣");
                    break;
                default:
                    break;
            }

            bundle.putString("id", String.valueOf(mPresenter.mModel.getId()));
            bundle.putString("source", mFrom);
            if (mEventLogger != null) {
                mEventLogger.logFirebase("show_pub_detail", bundle);
            }
        } else {
            if (meInfoModel.getType() == null && TextUtils.isEmpty(meInfoModel.getType())) {
                return;
            }
            switch (meInfoModel.getType()) {
                case "1":
                    bundle.putString("category", "普通折扣");
                    break;
                case "7":
                    bundle.putString("category", "主题折扣");
                    break;
                case "4":
                    bundle.putString("category", "广告");
                    break;
                case "100":
                    bundle.putString("category", "亚马逊折扣");
                    break;
                default:
                    break;
            }

            // The list position is included only when it is non-zero.
            if (index != 0) {
                bundle.putInt("index", index);
            }
            bundle.putString("id", String.valueOf(meInfoModel.getId()));
            bundle.putString("source", mFrom);
            if (mEventLogger != null) {
                mEventLogger.logFirebase("show_deal_detail", bundle);
            }
        }
    }

    /**
     * Logs a click_link_in_deal event with the deal id, the given category and the link URL. A
     * null URL is logged as "null".
     */
    public void trackClickLink(LinkModel linkModel, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("id", mPresenter.mModel.getId() + "");
        bundle.putString("category", category);
        bundle.putString("link", linkModel.getUrl() + "");
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_link_in_deal", bundle);
        }
    }

    //点击点赞按钮 feedback
    private void trackInfoLikeEvent() {
        // Logs only when the presenter reports that the like state changed. The status comes from
        // the presenter, and the country picks the event suffix in the same order as in goToMall.
        if (mPresenter.getLikeChanged()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "info");
            bundle.putString("status", mPresenter.getLikeStatus());
            bundle.putString("info_Detail", mPresenter.mModel.getId() + "|" + mPresenter.mModel.getTitle());
            boolean france = CountryEndpoint.get(mPreferences).isFrance();
            boolean germany = CountryEndpoint.get(mPreferences).isGermany();
            boolean spain = CountryEndpoint.get(mPreferences).isSpain();
            boolean italy = CountryEndpoint.get(mPreferences).isItaly();
            boolean netherlands = CountryEndpoint.get(mPreferences).isNetherlands();
            boolean unitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();
            if (mEventLogger != null) {
                if (france) {
                    mEventLogger.logFirebase("click_like_button", bundle);
                } else if (germany) {
                    mEventLogger.logFirebase("click_like_button_DE", bundle);
                } else if (spain) {
                    mEventLogger.logFirebase("click_like_button_ES", bundle);
                } else if (italy) {
                    mEventLogger.logFirebase("click_like_button_IT", bundle);
                } else if (netherlands) {
                    mEventLogger.logFirebase("click_like_button_HL", bundle);
                } else if (unitedKingdom) {
                    mEventLogger.logFirebase("click_like_button_UK", bundle);
                }
            }
        }
    }

    //点击收藏 feedback
    private void trackInfoFavoEvent() {
        // Logs the favourite click as "id|title", for example "15|Title", whenever a model is
        // loaded.
        if (mPresenter != null && mPresenter.mModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("info_Detail", mPresenter.mModel.getId() + "|" + mPresenter.mModel.getTitle());
            if (mEventLogger != null) {
                mEventLogger.logFirebase("click_favorite_button", bundle);
            }
        }
    }


    /**
     * Fills the label strip from the model's labels. Types 1 and 2 become image labels and every
     * other type a text label; only the first of each group is shown.
     */
    private void setInfoLabelView(final View view, InfoModel meInfoModel) {
        ImageView imgZk = (ImageView) view.findViewById(R.id.vHotZkImg);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        TextView tvLb1 = (TextView) view.findViewById(R.id.text_label_1);
        TextView tvLb2 = (TextView) view.findViewById(R.id.text_label_2);

        List<InfoLabelModel> imageLabels = new ArrayList<>();
        List<InfoLabelModel> textLabels = new ArrayList<>();
        for (int i = 0; i < meInfoModel.getLabels().size(); i++) {
            InfoLabelModel infoLabelModel = meInfoModel.getLabels().get(i);
            if (infoLabelModel.getType() == 1 || infoLabelModel.getType() == 2) {
                imageLabels.add(infoLabelModel);
            } else {
                textLabels.add(infoLabelModel);
            }
        }

        // The first image label's image is loaded with a circle transform. Its thumbnail is 1/16
        // of full size and the request uses half-size sampling; it skips the memory cache and
        // keeps everything on disk.
        if (imageLabels.size() > 0) {
            RequestOptions mOptions = new RequestOptions()
                    .fitCenter()
                    .error(R.drawable.bg_write_5_line_white)
                    .placeholder(R.drawable.bg_write_5_line_white)
                    .priority(Priority.HIGH)
                    .transform(new GlideCircleTransform());
            Glide
                    .with(this)
                    .load("" + imageLabels.get(0).getImageUrl())
                    .thumbnail(0.0625f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.5f)
                    .apply(mOptions)
                    .into(imgZk);

            // A non-empty title shows the image group. The text label is visible only when text
            // labels exist, and tapping the group searches by that title.
            if (!TextUtils.isEmpty(imageLabels.get(0).getTitle())) {
                ll.setVisibility(View.VISIBLE);

                if (textLabels.size() > 0) {
                    tvLb2.setVisibility(View.VISIBLE);
                } else {
                    tvLb2.setVisibility(View.GONE);
                }

                tvLb1.setText("" + imageLabels.get(0).getTitle());

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mPresenter.mModel.getId() + "");
                        bundle.putString("category", "品牌");
                        if (mEventLogger != null) {
                            mEventLogger.logFirebase("click_in_deal_detail", bundle);
                        }
                        // Searches under the info title using the first image label's title.
                        mNavigator.search(InfoDetailNewActivity.this, getString(R.string.nav_title_info), imageLabels.get(0).getTitle());


                    }

                });
            } else {
                ll.setVisibility(View.GONE);
            }
        }

        // With text labels, the image group stays visible only if image labels exist. The text
        // label reads the info_detail_label_des string with the title inserted, parsed as HTML.
        if (textLabels.size() > 0) {
            if (!TextUtils.isEmpty(textLabels.get(0).getTitle())) {
                if (imageLabels.size() > 0) {
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                }

                tvLb2.setVisibility(View.VISIBLE);
                tvLb2.setText(Html.fromHtml(getString(R.string.info_detail_label_des, textLabels.get(0).getTitle())));

                tvLb2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mPresenter.mModel.getId() + "");
                        bundle.putString("category", "分类的相关折扣");
                        if (mEventLogger != null) {
                            mEventLogger.logFirebase("click_in_deal_detail", bundle);
                        }
                        // Searches under the info title using the first text label's title.
                        mNavigator.search(InfoDetailNewActivity.this, getString(R.string.nav_title_info), textLabels.get(0).getTitle());


                    }

                });
            } else {
                // An empty title hides the text label. When both label lists are empty, nothing in
                // the strip changes.
                tvLb2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every tagged OkGo request so their callbacks do not reach this screen after it
        // is destroyed.
        super.onDestroy();
        OkGo.getInstance().cancelTag("info_productfeed_id_type");
        OkGo.getInstance().cancelTag("info_feedback");
        OkGo.getInstance().cancelTag("rabbit_getSpecialRabbit_type_keyword");
        OkGo.getInstance().cancelTag("user_forward");
        OkGo.getInstance().cancelTag("zk_connect_getTreasureListV4_ppid");
        OkGo.getInstance().cancelTag("info_user_feedback_detailId_whichId");
    }

    private void onBackNavigation(Runnable finish) {
        // The default finish runs first. After it, wechatFrom opens the home page.
        finish.run();
        if (wechatFrom) {
            mNavigator.homePage(this);
        }
    }


    /**
     * 初始化好物置顶
     */
    private void initXghw() {
        // Sets up the related-goods grid and loads it by brand id. The grid's minimum height is
        // the screen height minus 410 px.
        binding.rvXghw.setMinimumHeight(UIUtils.getScreenHeight(this) - 410);
        binding.rvXghw.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        zkHaoWuAdapter = new ZkHaoWuAdapter(this, mNavigator);
        binding.rvXghw.setAdapter(zkHaoWuAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        binding.rvXghw.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        binding.rvXghw.setNestedScrollingEnabled(false);
        // The treasure list is requested by ppId with a version header and the
        // "zk_connect_getTreasureListV4_ppid" tag, which onDestroy cancels.
        OkGo.<String>get(mApiEndpoint.host + "api/zk/connect/getTreasureListV4/" + ppId).tag("zk_connect_getTreasureListV4_ppid")
                .headers("version", "1.0")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // A response that arrives after teardown is ignored.
                        if (!isDestory) {
                            Timber.tag("ying").e("onSuccess相关好物:  %s", result);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                boolean data = jsonObject.has("treasureList");
                                // Without a "treasureList" key nothing changes.
                                if (data) {
                                    List<ZkHwBean> zkHwBeen = new Gson().fromJson(jsonObject.optString("treasureList"), new TypeToken<List<ZkHwBean>>() {
                                    }.getType());
                                    // A non-empty list sets havehaowu and feeds the adapter, while
                                    // the three views stay hidden here. The scroll listener later
                                    // shows rlHaowu once the adapter reports items.
                                    if (zkHwBeen != null && zkHwBeen.size() > 0) {
                                        havehaowu = true;
                                        binding.rlHaowu.setVisibility(View.GONE);
                                        binding.llXghw.setVisibility(View.GONE);
                                        binding.rvXghw.setVisibility(View.GONE);
                                        zkHaoWuAdapter.setData(zkHwBeen);
                                    } else {
                                        havehaowu = false;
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

    /**
     * 晒货好物弹窗
     */
    public void showPhotoSelectorPopwindow() {
        // Shows the bottom upload popup anchored to vImageTreasure, with entries for drafts, a tip
        // post, an article post and a goods post. Each entry dismisses the popup after navigating.
        View inflate = LayoutInflater.from(this).inflate(R.layout.photo_pop, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window alpha is set to fully opaque here and again on dismiss.
        backgroundAlpha(1.0f);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(binding.vImageTreasure, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));

        inflate.findViewById(R.id.tv_caogaoxiang).setOnClickListener(view -> {
            Intent intent = new Intent(this, DraftsActivity.class);
            startActivity(intent);
            popupWindow.dismiss();
        });
        inflate.findViewById(R.id.ll_baoliao).setOnClickListener(view -> {
            mNavigator.baoliao(this);
            popupWindow.dismiss();
        });
        inflate.findViewById(R.id.ll_haowen).setOnClickListener(view -> {
            // Article and goods posts need a loaded model.
            if (mPresenter.mModel != null) {
                TopicModel topicModel = new TopicModel();
                // The brand id is cast to int and negated, so brand 15 becomes topic id -15.
                topicModel.setId(-(int) mPresenter.mModel.getBrandId());
                topicModel.setTitle(mPresenter.mModel.getBrandNameFR());
                topicModel.setCoverImageUrl(mPresenter.mModel.getBrandImageUrl());
                mNavigator.posthaowen(this, topicModel, "deal details");
                popupWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.ll_haowu).setOnClickListener(view -> {
            if (mPresenter.mModel != null) {
                TopicModel topicModel = new TopicModel();
                topicModel.setId(-(int) mPresenter.mModel.getBrandId());
                topicModel.setTitle(mPresenter.mModel.getBrandNameFR());
                topicModel.setCoverImageUrl(mPresenter.mModel.getBrandImageUrl());
                mNavigator.postTreasure(this, topicModel, "deal details");
                popupWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.vView).setOnClickListener(view -> popupWindow.dismiss());
        inflate.findViewById(R.id.tv_clear).setOnClickListener(view -> popupWindow.dismiss());

    }

    //设置窗口透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's opacity, from 0.0 (transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;// 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Category chips for the hot-product grid. It is an inner class so a chip tap can scroll the
     * activity's scroll view.
     */
    public class InfoDetialHotSlab extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
        private final Activity mContext;

        public InfoDetialHotSlab(int layoutResId, @Nullable List<TypeBean> data, Activity mContext) {
            super(layoutResId, data);
            this.mContext = mContext;

        }

        /**
         * Marks the chip whose type equals the argument and unmarks all others, then redraws.
         * Since getHotTypeList keeps types unique, at most one is marked, and an unknown type
         * leaves none marked.
         */
        public void select(String string) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getType().equals(string)) {
                    TypeBean typeBean = getData().get(i);
                    typeBean.setStatues(true);
                    this.setData(i, typeBean);
                } else {
                    TypeBean typeBean = getData().get(i);
                    typeBean.setStatues(false);
                    this.setData(i, typeBean);
                }
            }
            notifyDataSetChanged();
        }


        @Override
        protected void convert(BaseViewHolder helper, TypeBean item) {
            // With a single category the chip is always black with no selection background. With
            // more, it gets the selected or unselected colour and background.
            TextView tvType = helper.getView(R.id.tv_type);
            tvType.setText(item.getType());
            if (mData.size() > 1) {
                if (item.getStatues()) {
                    tvType.setTextColor(mContext.getResources().getColor(R.color.text_black));
                    tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_info_hot));
                } else {
                    tvType.setTextColor(mContext.getResources().getColor(R.color.sliver));
                    tvType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_info_unselect_hot));
                }
            } else {
                tvType.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }

            // Taps do nothing with a single category. Otherwise the chip is selected and the view
            // scrolls to top/2*700 plus the action layout top: top 4 gives 1400 above that point,
            // and top 3 gives 700 through integer division.
            tvType.setOnClickListener(view -> {
                if (mData.size() > 1) {
                    if (!item.getStatues()) {
                        select(item.getType());
                    }
                    if (item.getTop() != 0) {
                        Timber.tag("typeList").e(item.getType() + " s==" + item.getTop() / 2 * 700 + binding.viewActionLayout.actionLayout.getTop());
                        binding.layoutScrollView.scrollTo(0, item.getTop() / 2 * 700 + binding.viewActionLayout.actionLayout.getTop());
                    } else {
                        binding.layoutScrollView.scrollTo(0, binding.viewActionLayout.actionLayout.getTop());
                    }
                }
            });

        }

    }

    /**
     * Builds typeList from the products' categories and computes each category's grid offset.
     * Products with an empty category are skipped.
     */
    public void getHotTypeList(ArrayList<SimpleProductModel> models) {
        boolean first = true;
        // The first pass adds each category not yet in the list. Only the first category added in
        // this call starts selected.
        for (int i = 0; i < models.size(); i++) {
            if (!TextUtils.isEmpty(models.get(i).getCategory())) {
                boolean isCan = false;
                for (int j = 0; j < typeList.size(); j++) {
                    if (typeList.get(j).getType().equals(models.get(i).getCategory())) {
                        isCan = true;
                    }
                }
                if (isCan == false) {
                    TypeBean typeBean = new TypeBean();
                    if (first) {
                        typeBean.setStatues(true);
                        first = false;
                    } else {
                        typeBean.setStatues(false);
                    }
                    typeBean.setType(models.get(i).getCategory());
                    typeList.add(typeBean);
                }
            }

        }
        // The second pass counts how many products belong to each category.
        for (int i = 0; i < typeList.size(); i++) {
            int num = 0;
            for (int j = 0; j < models.size(); j++) {
                if (typeList.get(i).getType().equals(models.get(j).getCategory())) {
                    num += 1;
                }
            }
            typeList.get(i).setNum(num);
            Timber.tag("typeList").e(typeList.get(i).getType() + "==" + typeList.get(i).getNum());
        }
        //总距离
        int tip = 0;
        // The third pass moves one product from each odd count into the next category, so each
        // category after it begins on a new row of two; the last category keeps an odd count. For
        // counts A3, B2, C1 the result is A2 top 0, B2 top 2, C2 top 4.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getNum() % 2 != 0 && typeList.size() > i + 1) {
                typeList.get(i).setNum(typeList.get(i).getNum() - 1);
                typeList.get(i + 1).setNum(typeList.get(i + 1).getNum() + 1);
            }
            typeList.get(i).setTop(tip);
            tip += typeList.get(i).getNum();

            Timber.tag("typeList").e(typeList.get(i).getType() + " num==" + typeList.get(i).getNum());
            Timber.tag("typeList").e(typeList.get(i).getType() + " top==" + typeList.get(i).getTop());
        }

    }

    /**
     * 滚动监听滑到标签置顶色
     */
    private void setOnScrollChangeTvTextColor() {
        // i1 is the new scroll Y. The listener keeps rvTop, the sticky category row, the section
        // tabs and the action bar in step with it.
        binding.layoutScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, i, i1, i2, i3) -> {
            // Any offset above 0 shows the top bar according to which sections exist, and offset 0
            // hides it.
            if (i1 > 0) {
                //显示置顶
                if (i1 > maxhd) {
                    maxhd = i1;
                }
                // havehaowu is recomputed here. A missing adapter, when initXghw has not run,
                // counts as no goods.
                if (zkHaoWuAdapter == null) {
                    havehaowu = false;
                    binding.rlHaowu.setVisibility(View.GONE);
                } else if (zkHaoWuAdapter.getItemCount() > 0) {
                    havehaowu = true;
                    binding.rlHaowu.setVisibility(View.VISIBLE);
                }
                if (havehaowu) {
                    if (havehot) {
                        binding.rvTop.setVisibility(View.VISIBLE);
                    } else {
                        binding.rvTop.setVisibility(View.VISIBLE);
                        binding.rlHot.setVisibility(View.GONE);
                    }
                } else {
                    if (havehot) {
                        binding.rvTop.setVisibility(View.VISIBLE);
                        binding.rlHaowu.setVisibility(View.GONE);
                    } else {
                        binding.rvTop.setVisibility(View.GONE);
                    }

                }


            } else {
                binding.rvTop.setVisibility(View.GONE);
            }


            // The sticky category row shows only with more than one category, while scroll Y lies
            // between the action layout top and the label container top.
            if (typeList.size() > 1) {
                if (i1 > binding.viewActionLayout.actionLayout.getTop() && i1 < binding.viewInfoLabelContainer.llParent.getTop()) {
                    binding.llTrueType.setVisibility(View.VISIBLE);
                    for (int j = 0; j < typeList.size(); j++) {

                        if (typeList.get(j).getTop() == 0) {
                            // With an action top of 1000 and tops 0, 2 and 4 (counts 2, 2, 2), A
                            // is selected below 1700, B between 1700 and 2400, and C above 2400.
                            // Each boundary is top/2*700 plus the action top.
                            if (i1 < (typeList.get(j).getNum() / 2) * 700 + binding.viewActionLayout.actionLayout.getTop()) {
                                adapter.select(typeList.get(j).getType());
                            }

                        } else {

                            if (j == (typeList.size() - 1)) {
                                if (((typeList.get(j).getTop() / 2) * 700) + binding.viewActionLayout.actionLayout.getTop() < i1) {
                                    adapter.select(typeList.get(j).getType());
                                }
                            } else {
                                if (((typeList.get(j).getTop() / 2) * 700) + binding.viewActionLayout.actionLayout.getTop() < i1 &&
                                        i1 < (((typeList.get(j).getNum() + typeList.get(j).getTop()) / 2) * 700) + binding.viewActionLayout.actionLayout.getTop()) {
                                    adapter.select(typeList.get(j).getType());
                                }
                            }
                        }
                    }
                } else {
                    binding.llTrueType.setVisibility(View.GONE);
                }
            } else {
                binding.llTrueType.setVisibility(View.GONE);
            }


            // With both sections, the detail tab is highlighted above the action layout, the hot
            // tab up to llXghw, and the goods tab past it. At exactly llXghw's top, nothing
            // changes.
            if (havehot && havehaowu) {
                if (i1 > 0 && i1 < binding.viewActionLayout.actionLayout.getTop()) {
                    binding.ivDetail.setVisibility(View.VISIBLE);
                    binding.ivHaowu.setVisibility(View.GONE);
                    binding.ivHot.setVisibility(View.GONE);
                    binding.tvDetail.setTextColor(Color.parseColor("#282828"));
                    binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                    binding.tvHot.setTextColor(Color.parseColor("#666666"));
                } else if (i1 >= binding.viewActionLayout.actionLayout.getTop() && i1 < binding.llXghw.getTop()) {
                    binding.ivDetail.setVisibility(View.GONE);
                    binding.ivHaowu.setVisibility(View.GONE);
                    binding.ivHot.setVisibility(View.VISIBLE);
                    binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                    binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                    binding.tvHot.setTextColor(Color.parseColor("#282828"));

                } else if (i1 > binding.llXghw.getTop()) {
                    binding.ivDetail.setVisibility(View.GONE);
                    binding.ivHaowu.setVisibility(View.VISIBLE);
                    binding.ivHot.setVisibility(View.GONE);
                    binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                    binding.tvHaowu.setTextColor(Color.parseColor("#282828"));
                    binding.tvHot.setTextColor(Color.parseColor("#666666"));
                }
            } else if (havehaowu) {
                if (i1 > 0 && i1 < binding.llXghw.getTop()) {
                    binding.ivDetail.setVisibility(View.VISIBLE);
                    binding.ivHaowu.setVisibility(View.GONE);
                    binding.ivHot.setVisibility(View.GONE);
                    binding.tvDetail.setTextColor(Color.parseColor("#282828"));
                    binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                    binding.tvHot.setTextColor(Color.parseColor("#666666"));
                } else if (i1 > binding.llXghw.getTop()) {
                    binding.ivDetail.setVisibility(View.GONE);
                    binding.ivHaowu.setVisibility(View.VISIBLE);
                    binding.ivHot.setVisibility(View.GONE);
                    binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                    binding.tvHaowu.setTextColor(Color.parseColor("#282828"));
                    binding.tvHot.setTextColor(Color.parseColor("#666666"));
                }
            } else if (havehot) {
                if (i1 > 0 && i1 < binding.viewActionLayout.actionLayout.getTop()) {
                    binding.ivDetail.setVisibility(View.VISIBLE);
                    binding.ivHaowu.setVisibility(View.GONE);
                    binding.ivHot.setVisibility(View.GONE);
                    binding.tvDetail.setTextColor(Color.parseColor("#282828"));
                    binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                    binding.tvHot.setTextColor(Color.parseColor("#666666"));
                } else if (i1 >= binding.viewActionLayout.actionLayout.getTop()) {
                    binding.ivDetail.setVisibility(View.GONE);
                    binding.ivHaowu.setVisibility(View.GONE);
                    binding.ivHot.setVisibility(View.VISIBLE);
                    binding.tvDetail.setTextColor(Color.parseColor("#666666"));
                    binding.tvHaowu.setTextColor(Color.parseColor("#666666"));
                    binding.tvHot.setTextColor(Color.parseColor("#282828"));
                }
            }

            // At the very bottom the action bar is hidden. With a child 3000 px tall and a
            // viewport of 1800 px, that happens at scroll Y 1200.
            if (i1 == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                binding.viewActionLayout.actionLayout.setVisibility(View.GONE);
            } else {
                binding.viewActionLayout.actionLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Spaces grid items evenly. The spacing is split into halves, so 9 px gives 4 because of
     * integer division.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int halfSpace;

        public GridSpacingItemDecoration(int spacing) {
            this.halfSpace = spacing / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The parent gets half-space padding on all sides once; checking the left padding
            // avoids resetting it on every call. Turning clipping off lets items scroll through
            // the padding.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }
            // Every item gets half the spacing on each side. Neighbours end up a full spacing
            // apart, and together with the parent padding the outer edges also get a full spacing.
            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }

    /**
     * 多个购买链接时弹出选择对话框
     */
    private void getShopJump(List<LinkModel> list) {
        // Lists the purchase links in a bottom dialog through DialogInfoAdapter, which receives
        // the navigator for its own link handling.
        DialogInfoAdapter dialogInfoAdpater = new DialogInfoAdapter(mNavigator, R.layout.dialog_shop_layout_item, list, this);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_shop_layout, null);
        RecyclerView rvShop = (RecyclerView) contentView.findViewById(R.id.vShopUrlRecycleView);
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(dialogInfoAdpater);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // More than 15 links cap the dialog at 70% of the display height, so a 2000 px screen
            // gives 1400 px. Fewer links let the dialog wrap its content at full width.
            if (list.size() > 15) {
                int height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.7); //动态获取屏幕高度
                lp.height = height;
            } else {
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
//        这里写死让dialog宽度和屏幕宽度一致----当然也可以根据实际需要去修改宽度

            dialogWindow.setAttributes(lp);
        }
        RelativeLayout rlView = (RelativeLayout) contentView.findViewById(R.id.vRlView);
        // Tapping vRlView, tapping outside or pressing back closes the dialog, which slides up
        // from the bottom.
        rlView.setOnClickListener(view -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); //动画弹起位置
        dialog.show();
    }

    /**
     * Shows the single-entry feedback popup under the feedback button. mFeedbackBeans must already
     * hold the options downloaded in onCreate.
     */
    private void entrancePop() {
        View layoutView = LayoutInflater.from(this).inflate(R.layout.popuplayout, null);
        PopupWindow pop = new PopupWindow(this);
        pop.setContentView(layoutView);
        // The popup is 140 x 50 dp, converted to pixels.
        int dp2px = Utils.dip2px(this, 140);
        int dp50px = Utils.dip2px(this, 50);
        pop.setWidth(dp2px);
        pop.setHeight(dp50px);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout itemLayout = layoutView.findViewById(R.id.vItemLl);


        // Posting waits for the anchor to be laid out before the popup is placed under it.
        binding.vImgFeedbackRl.post(() -> {
            // 在反馈按钮下方显示pop
            PopupWindowCompat.showAsDropDown(pop, binding.vImgFeedbackRl, 0, 0, 0);
        });
        // Dismissing the popup re-arms isPopShow.
        pop.setOnDismissListener(() -> {
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            isPopShow = true;
        });
        //条目点击事件
        itemLayout.setOnClickListener(view -> {

            // A logged-in user with a loaded model gets the event and the option dialog. A
            // logged-out user goes to WXEntry, and the popup closes either way.
            if (!mPreferences.getString("token", "").isEmpty()) {
                Bundle bundle1 = new Bundle();

                if (mPresenter.mModel != null) {
                    bundle1.putString("id", mPresenter.mModel.getId() + "");
                    if (mEventLogger != null) {
                        mEventLogger.logFirebase("click_deal_feedback", bundle1);
                    }
                    feedbackDialog();
                }

            } else {
                mNavigator.WXEntry(this);
            }

            pop.dismiss();
            isPopShow = true;
        });
    }

    //第一级弹窗
    private void feedbackDialog() {
        // Works on a copy of the options, so a later reassignment of mFeedbackBeans cannot shift
        // the indexes the click handler uses. Names are trimmed for display in the same order.
        List<FeedbackBean> copyFeedbackList = new ArrayList<>(mFeedbackBeans);
        List<String> optionItems = new ArrayList<>();
        int i = 0;
        for (i = 0; i < copyFeedbackList.size(); i++) {
            optionItems.add(copyFeedbackList.get(i).getName().trim());
        }
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        String[] menuEntries = new String[optionItems.size()];
        listDialog.setItems(optionItems.toArray(menuEntries), (dialog, which) -> {
            // An editable option (1) opens FeedbackActivity with the option id, the token and
            // detailId. Any other option logs an event and opens the child dialog.
            if (copyFeedbackList.get(which).getEditable() == 1) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("折扣id", mPresenter.mModel.getId() + "");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("deal_other_feedback", bundle1);
                }
                Intent intent = new Intent();
                intent.setClass(InfoDetailNewActivity.this, FeedbackActivity.class);
                //传递反馈的ID
                intent.putExtra("feedbackId", copyFeedbackList.get(which).getId());
                intent.putExtra("token", mToken);
                intent.putExtra("detailId", detailId);
                startActivity(intent);
            } else {
                //点击反馈埋点
                Bundle bundle1 = new Bundle();
                bundle1.putString("折扣id", mPresenter.mModel.getId() + "");
                bundle1.putString("反馈id", copyFeedbackList.get(which).getId() + "");
                bundle1.putString("反馈名称", copyFeedbackList.get(which).getName() + "");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("deal_feedback", bundle1);
                }
                //弹出第二层
                feedbackChildDialog(copyFeedbackList.get(which).getChildren());
            }
            // Closes the dialog and re-arms isPopShow after either path.
            dialog.dismiss();
            isPopShow = true;
        });
        listDialog.create().show();
    }


    /**
     * Second level of the feedback menu, built the same way from an option's children.
     */
    private void feedbackChildDialog(List<FeedbackBean.ChildrenBean> childrenBeans) {
        List<String> optionItems = new ArrayList<>();
        for (FeedbackBean.ChildrenBean childrenBean : childrenBeans) {
            optionItems.add(childrenBean.getName().trim());
        }
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        String[] menuEntries = new String[optionItems.size()];
        listDialog.setItems(optionItems.toArray(menuEntries), (dialog, which) -> {
            Bundle bundle1 = new Bundle();
            // An editable child opens FeedbackActivity. Any other child logs an event and posts
            // the choice directly.
            if (childrenBeans.get(which).getEditable() == 1) {
                bundle1.putString("id", mPresenter.mModel.getId() + "");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("deal_other_feedback", bundle1);
                }
                Intent intent = new Intent();
                intent.setClass(InfoDetailNewActivity.this, FeedbackActivity.class);
                //传递反馈的ID
                intent.putExtra("feedbackId", childrenBeans.get(which).getId());
                intent.putExtra("token", mToken);
                intent.putExtra("detailId", detailId);
                startActivity(intent);
            } else {
                bundle1.putString("折扣id", mPresenter.mModel.getId() + "");
                bundle1.putString("反馈id", childrenBeans.get(which).getId() + "");
                bundle1.putString("反馈名称", childrenBeans.get(which).getName() + "");
                if (mEventLogger != null) {

                    mEventLogger.logFirebase("deal_feedback", bundle1);
                }
                // The post is sent only with both token and host set. The URL is host +
                // "api/v2/info/user/feedback/" + detailId + "/" + child id, so detail 10 with
                // child 3 ends in "/10/3".
                if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mHost)) {
                    OkGo.<String>post(mHost + "api/v2/info/user/feedback/" + detailId + "/" + childrenBeans.get(which).getId()).tag("info_user_feedback_detailId_whichId")
                            .headers("Authorization", mToken)
                            .headers("Accept-Language", LanguageUtil.getLanguageType())
                            .headers("isHlj", "1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String result = response.body();
                                    if (!TextUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A response with a "code" key shows its "data" text.
                                            // An empty body or one without that key shows the
                                            // generic message, and malformed JSON is only printed.
                                            boolean code = jsonObject.has("code");
                                            if (code) {
                                                String data = jsonObject.optString("data");
                                                ToastUtils.showShort(InfoDetailNewActivity.this, data);
                                            } else {
                                                ToastUtils.showShort(InfoDetailNewActivity.this, getString(R.string.fragment_me_new_text_47));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtils.showShort(InfoDetailNewActivity.this, getString(R.string.fragment_me_new_text_47));
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // A null response falls back to the generic message string.
                                    if (response != null) {
                                        ToastUtils.showShort(InfoDetailNewActivity.this, response.message());
                                    } else {
                                        ToastUtils.showShort(InfoDetailNewActivity.this, getString(R.string.fragment_me_new_text_47));
                                    }
                                }
                            });
                }
            }
            dialog.dismiss();
            isPopShow = true;
        });
        listDialog.create().show();

    }

    /**
     * Feedback options from the "info_feedback" request. feedbackDialog copies them.
     */
    private List<FeedbackBean> mFeedbackBeans;
    /**
     * Id of the loaded deal, set in showInfo and 0 before that. The feedback flow puts it in URLs
     * and extras.
     */
    private int detailId;

    /**
     * Appends the card id to a comma-separated list in the "Rabbit" preferences. An empty list
     * becomes "12", then "12,34"; duplicates are not checked.
     */
    public void saveRabbitCard(int cardId) {

        String idstr = getSharedPreferences("Rabbit", MODE_PRIVATE).getString("RabbitCardId", "");
        if (TextUtils.isEmpty(idstr)) {
            getSharedPreferences("Rabbit", MODE_PRIVATE).edit().putString("RabbitCardId", "" + cardId).apply();
        } else {
            idstr = idstr + "," + cardId;
            getSharedPreferences("Rabbit", MODE_PRIVATE).edit().putString("RabbitCardId", idstr).apply();
        }
    }

    private String getHtmlData(String bodyHTML) {
        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {//中文
            } else {//英文版
            }
        }

        // Wraps bodyHTML unchanged in a full page. The page fixes the viewport at scale 1.0 with
        // zooming off, styles text, links, tables and images, and runs an onload script that sets
        // any image wider than the body to 100% width with auto height.
        String html = "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\" />\n" +
                "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=false\" />\n" +
                "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\" />\n" +
                "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n" +
                "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n" +
                "<meta name=\"black\" name=\"apple-mobile-web-app-status-bar-style\" />\n" +
                "<style> html, body{font-family: PingFangSC-Regular, sans-serif}\n" +
                "html, body{color: #7D7D89; font-size:14px !important;}\n" +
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
                "<body>\n" +
                "<style>\n" +
                "a{color: #3475EB;text-decoration: none;}\n" +
                "a>img:nth-of-type(2){display: none;}\n" +
                "img{height: auto;position: relative;}\n" +
                "p,a{font-size: 14px;line-height: 1.2;}\n" +
                "h2,h2 a{font-size: 16px;line-height: 1.2;font-weight: bold;}\n" +
                "table tr>td{text-align: center;height: 44px;}\n" +
                "table tr>td:first-child{background-color: #F2F2F2;}\n" +
                "table tr:first-child td{font-size: 14px;line-height: 1.2;font-weight: bold;}\n" +
                "table tr:first-child td:not(:first-child):nth-of-type(odd){background-color: #FAE736;}\n" +
                "table tr:first-child td:not(:first-child):nth-of-type(even){background-color: #D9402E;}" +
                "p:has(.image_resized){text-align: center;}\n" +
                "figure.image{margin: 0.9em auto;text-align: center;}\n" +
                "figure.image>a{ position: relative;display: inline-block;}\n" +
                "a:has(img){display: inline-block;position: relative;}\n" +
                "a:has(img):after{background-image: url(https://static.sample-shop.example/static/shop-add-icon.svg);\n" +
                "background-repeat: no-repeat;\n" +
                "background-size: 60px;\n" +
                "content: \"\";\n" +
                "position: absolute;\n" +
                "bottom: 0px;\n" +
                "right: 10px;\n" +
                "height: 30px;\n" +
                "width: 60px;\n" +
                "}\n" +
                "</style>\n" +
                bodyHTML +
                "\n</body>\n" +
                "</html>";
        return html;
    }

    /**
     * 去除详情中的标签
     */
    private static String removeOtherTag(String html, String... tags) {
        // Acts only when the HTML contains a table figure, and returns it unchanged otherwise. For
        // example, <figure class="table"><table>..</table></figure> becomes <table>..</table>.
        if (html.contains("<figure class=\"table\"")) {
            for (String tag : tags) {
                String startTag = "<" + tag + " class=\"table\"";
                while (html.contains("<" + tag + " class=\"table\"")) {
                    int startIndex = html.indexOf(startTag);
                    // Each opening tag is cut from its start to the next ">", so its attributes go
                    // with it. replace then removes every identical copy, and the loop ends once
                    // none is left.
                    int endIndex = html.indexOf(">", startIndex);
                    String subString = html.substring(startIndex, endIndex + 1);
                    if (subString.contains("<figure class=\"table\"")) {
                        html = html.replace(subString, "");
                    }
                }
                // Every closing tag of that name is then removed in one replace.
                html = html.replace("</" + tag + ">", "");
            }
        }

        return html;
    }
}
