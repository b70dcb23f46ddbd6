/*
 * Shows one topic or brand page: a collapsing header with the cover, a blurred backdrop, the
 * title, the description and view and item counts, above a two-column staggered list of treasures
 * that pages in by last item id. The intent's "type" extra selects brand mode when it is "1", and
 * every fetch checks that flag to pick the brand or topic calls on TopicDetialPresent. The
 * presenter answers through UpdateTopicDetail for a full reload, UpdateTopicDetailFanye for the
 * next page and fail for errors. The flags hasRefresh, refreshList and refreshCount record why a
 * reload was started, so that UpdateTopicDetail redoes only the parts that reason needs. The join
 * button opens a popup that starts posting flows carrying this topic.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.ActivityTopicDetialBinding;
import com.torrolix.weidou.entry.RemovedContentView;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureListNewAdapter2;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshNewEvent;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.util.SpUtil;
import com.squareup.otto.Subscribe;
import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

public class TopicDetailActivity extends BaseActivity implements TopicDetailContract, XRecyclerView.LoadingListener {
    private ActivityTopicDetialBinding binding;
    private TopicDetialPresent mpresent;
    /**
     * Topic or brand id from the intent extra "id", -1 when absent; it is sent with every detail
     * and paging request.
     */
    private int id_2;
    /**
     * True only when the "type" extra equals "1"; onCreate sets it before initView, so the first
     * fetch already uses the brand endpoints.
     */
    private boolean isBrand = false;
    /**
     * Items on screen: replaced on each full reload and appended to by UpdateTopicDetailFanye,
     * which then hands the whole list back to the adapter.
     */
    private List<TreasureBean> list;
    /**
     * Cover url and title from the intent, used to fill the header before the server reply
     * arrives.
     */
    private String mUrl, mTitle;
    private TreasureListNewAdapter2 adapter;
    /**
     * host and countryCode are read from the "save" preferences in initView; mType is the raw
     * "type" extra.
     */
    private String host, countryCode, mType;
    /**
     * hasRefresh marks a pull-to-refresh in flight so that the next reply or failure stops its
     * spinner; refreshList marks a reload started by a TreasureRefreshNewEvent, which leaves the
     * header untouched.
     */
    private boolean hasRefresh, refreshList;
    /**
     * Id of the last item of the newest page, sent as the from value of the next paging request;
     * e.g. a page ending with id 42 makes onLoadMore ask for items from 42.
     */
    private int lastId;
    /**
     * When true, onResume refetches the detail and UpdateTopicDetail updates only the two counts,
     * then clears the flag.
     */
    public boolean refreshCount = false;
    @Inject
    protected EventLogger mEventLogger;
    @Inject
    ISharedPreferences mPreferences;

    /**
     * Puts the id and a source label under "extra_from" with no type, url or title, so the screen
     * opens in topic mode with an empty header until the reply.
     */
    public static Intent getCallingIntent(Context context, int id, String title) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("extra_from", title);
        return intent;
    }

    /**
     * Puts only the id and type into the intent; a type of "1" opens brand mode.
     */
    public static Intent getCallingIntent(Context context, int id, String from, String type) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return intent;
    }


    /**
     * Also presets the cover url and title, so the header is filled before the detail reply
     * arrives.
     */
    public static Intent getCallingIntent(Context context, int id, String url, String title, String from) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("extra_from", from);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTopicDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so RefreshEvent is delivered only while
        // the activity exists.
        BusProvider.register(this);
        // Fades the toolbar in as the app bar collapses: alpha is the scrolled fraction times 255,
        // and the second title appears past 80 percent. E.g. a range of 400 and an offset of 360
        // give 0.9, alpha 229 and a visible title. With a zero range, 0f/0f is NaN, which casts to
        // alpha 0 and fails the 0.8 test.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int offset = Math.abs(verticalOffset);
            // Offsets beyond the range are ignored, so the fraction never goes above 1.
            if (offset <= totalScrollRange) {
                float val = ((float) offset / (float) totalScrollRange);
                int alpha = (int) (val * 255);
                if (val > 0.8) {
                    binding.tvTitleTwo.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTitleTwo.setVisibility(View.GONE);
                }
                binding.vToolbarLl.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        });
        // The presenter must exist before initView, which starts the first request through it.
        mpresent = new TopicDetialPresent(this);
        id_2 = getIntent().getIntExtra("id", -1);
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        if (mType != null && mType.equals("1")) {
            isBrand = true;
        }
        initView();
    }

    /**
     * Sets up the list, starts the first detail request and fills the header from the intent's
     * cover and title; the server reply later overwrites these.
     */
    public void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("save", Context.MODE_PRIVATE);
        host = sharedPreferences.getString("host", "");
        // An empty host and a countryCode of "5" are the fallbacks when nothing is saved.
        countryCode = sharedPreferences.getString("countryCode", "5");
        Constants.initXrecycleView(this, true, true, binding.rv);
        adapter = new TreasureListNewAdapter2(this, this.mNavigator, UIUtils.getScreenWidth(this), getAnalyticsContext(), -1L, "", mEventLogger, mPreferences);
        // Two-column vertical staggered grid with dp_5 spacing; this activity receives its refresh
        // and load-more callbacks.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        binding.rv.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        binding.rv.setLoadingListener(this);
        binding.vImgBackLeftRl.setOnClickListener(v -> finish());
        // First fetch; its reply arrives in UpdateTopicDetail.
        if (isBrand) {
            mpresent.getBrandDetail(host, id_2);
        } else {
            mpresent.getTopicDetail(host, id_2, countryCode);
        }
        RequestOptions requestOptions = new RequestOptions().fitCenter().error(R.drawable.morenicon).placeholder(R.drawable.morenicon).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions = requestOptions.transform(new GlideRoundTransform(6));
        // The rounded placeholder from loadTransform serves as the thumbnail while the cover
        // loads.
        Glide.with(getApplicationContext()).load(mUrl).apply(requestOptions).thumbnail(loadTransform(this, R.drawable.morenicon)).into(binding.ivCoverImage);
        if (mTitle != null) {
            binding.tvTitle.setText("#" + mTitle);
            binding.tvTitleTwo.setText("#" + mTitle);
        }
        // A second load of the same url is converted to a bitmap and blurred into the background
        // view.
        Glide.with(getApplicationContext()).load(mUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = GlideUtils.drawableToBitmap(resource);
                Blurry.with(getApplicationContext()).from(bitmap).into(binding.ivBackground);
            }
        });

        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                binding.join.setBackgroundResource(R.mipmap.join);
            } else {
                binding.join.setBackgroundResource(R.mipmap.join);
            }
        } else {
            binding.join.setBackgroundResource(R.mipmap.join);
        }
    }

    /**
     * Handles the reply to a full fetch in one of three ways chosen by the flags. With
     * refreshCount set, only the counts change. Otherwise the list is replaced and, unless
     * refreshList is set, the header and join button are rebuilt from the bean. A null bean only
     * hides tvLoad.
     */
    @Override
    public void UpdateTopicDetail(TopicBean topicBean) {
        if (topicBean != null) {
            // The count-only path returns before tvLoad is hidden and leaves the list and header
            // as they are.
            if (refreshCount) {
                binding.tvViewCount.setText(intChange2Str(topicBean.getItemsViewCount()));
                binding.tvCommentCount.setText(intChange2Str(topicBean.getItemsCount()));
                refreshCount = false;
                return;
            } else {
                if (hasRefresh) {
                    hasRefresh = false;
                    binding.rv.refreshComplete();
                }
                // A non-empty page replaces the adapter data and records the last item's id for
                // paging; an empty or missing page shows tvEmpty and clears the list.
                if (topicBean.getTreasureBeans() != null && topicBean.getTreasureBeans().size() > 0) {
                    binding.tvEmpty.setVisibility(View.GONE);
                    list = new ArrayList<>();
                    list = topicBean.getTreasureBeans();
                    adapter.setData(list);
                    lastId = topicBean.getTreasureBeans().get(topicBean.getTreasureBeans().size() - 1).getId();
                } else {
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                    list = new ArrayList<>();
                    adapter.setData(list);
                }
                binding.tvViewCount.setText(intChange2Str(topicBean.getItemsViewCount()));
                binding.tvCommentCount.setText(intChange2Str(topicBean.getItemsCount()));
                // Skipped for event-driven reloads, which need only fresh items; the flag is
                // cleared here instead.
                if (!refreshList) {
                    RequestOptions requestOptions = new RequestOptions().fitCenter().error(R.drawable.morenicon).placeholder(R.drawable.morenicon).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestOptions = requestOptions.transform(new GlideRoundTransform(6));
                    Glide.with(getApplicationContext()).load(topicBean.getCoverImageUrl()).apply(requestOptions).thumbnail(loadTransform(this, R.drawable.morenicon)).into(binding.ivCoverImage);
                    binding.tvTitle.setText("#" + topicBean.getTitle());
                    binding.tvTitleTwo.setText("#" + topicBean.getTitle());
                    binding.tvDes.setText(topicBean.getDesc());
                    Glide.with(getApplicationContext()).load(topicBean.getCoverImageUrl()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = GlideUtils.drawableToBitmap(resource);
                            Blurry.with(getApplicationContext()).from(bitmap).into(binding.ivBackground);
                        }
                    });
                    // Brand mode passes the id negated to the popup, e.g. brand 15 becomes -15 in
                    // the TopicModel.
                    binding.join.setOnClickListener(v -> {
                        if (isBrand) {
                            showPhotoSelectorPopwindow(-id_2, topicBean.getTitle(), topicBean.getCoverImageUrl());
                        } else {
                            showPhotoSelectorPopwindow(id_2, topicBean.getTitle(), topicBean.getCoverImageUrl());
                        }
                    });
                } else {
                    refreshList = false;
                }
            }
        }
        binding.tvLoad.setVisibility(View.GONE);
    }

    /**
     * Appends the next page to list and moves lastId to its last item. A null or empty page only
     * ends the load-more spinner, so lastId keeps its value for the next scroll.
     */
    @Override
    public void UpdateTopicDetailFanye(TopicBean topicBean) {
        binding.rv.loadMoreComplete();
        if (topicBean != null && topicBean.getTreasureBeans() != null && topicBean.getTreasureBeans().size() > 0) {
            list.addAll(topicBean.getTreasureBeans());
            adapter.setData(list);
            lastId = topicBean.getTreasureBeans().get(topicBean.getTreasureBeans().size() - 1).getId();
        }
    }

    @Override
    public void showContentRemoved() {
        RemovedContentView.show(this);
    }

    /**
     * Fixed label handed to the adapter as its analytics context.
     */
    @Override
    protected String getAnalyticsContext() {
        return "精选好物列表";
    }

    /**
     * Pull-to-refresh reloads the first page; hasRefresh makes the reply or the failure stop the
     * spinner.
     */
    @Override
    public void onRefresh() {
        hasRefresh = true;
        if (isBrand) {
            mpresent.getBrandDetail(host, id_2);
        } else {
            mpresent.getTopicDetail(host, id_2, countryCode);
        }
    }

    /**
     * Refetches only when refreshCount is set; the reply then updates just the counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshCount) {
            if (isBrand) {
                mpresent.getBrandDetail(host, id_2);
            } else {
                mpresent.getTopicDetail(host, id_2, countryCode);
            }
        }
    }

    /**
     * Asks the endpoint for the current mode for items after lastId; replies go to
     * UpdateTopicDetailFanye.
     */
    @Override
    public void onLoadMore() {
        if (isBrand) {
            mpresent.getBrandDetailFanye(host, id_2, lastId);
        } else {
            mpresent.getTopicDetailFanye(host, id_2, countryCode, lastId);
        }
    }

    /**
     * Shows the posting popup at the bottom, anchored to the join button. Each entry starts its
     * screen and dismisses the popup, and the two post entries carry a TopicModel with this id,
     * title and cover.
     */
    public void showPhotoSelectorPopwindow(int id, String title, String coverImageUrl) {
        // Replaces the injected navigator with a new instance, which the buttons below use.
        mNavigator = new Navigator();
        View view = LayoutInflater.from(this).inflate(R.layout.photo_pop, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Window alpha is set to 1 both when shown and when dismissed, so the page behind stays
        // fully opaque.
        backgroundAlpha(1f);
        // Setting a background together with focusable and outside-touchable lets a touch outside
        // the popup close it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAtLocation(binding.join, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(() -> backgroundAlpha(1f));
        view.findViewById(R.id.tv_caogaoxiang).setOnClickListener(view1 -> {
            TopicDetailActivity.this.startActivity(new Intent(TopicDetailActivity.this, DraftsActivity.class));
            window.dismiss();
        });
        view.findViewById(R.id.ll_baoliao).setOnClickListener(view1 -> {
            mNavigator.baoliao(TopicDetailActivity.this);
            window.dismiss();
        });
        view.findViewById(R.id.ll_haowen).setOnClickListener(view1 -> {
            TopicModel topicModel = new TopicModel();
            topicModel.setId(id);
            // String concatenation turns a null title into the text "null" rather than null.
            topicModel.setTitle("" + title);
            topicModel.setCoverImageUrl(coverImageUrl);
            mNavigator.posthaowen(TopicDetailActivity.this, topicModel, "topic homepage");
            window.dismiss();
        });
        view.findViewById(R.id.ll_haowu).setOnClickListener(view1 -> {
            TopicModel topicModel = new TopicModel();
            topicModel.setId(id);
            topicModel.setTitle("" + title);
            topicModel.setCoverImageUrl(coverImageUrl);
            mNavigator.postTreasure(TopicDetailActivity.this, topicModel, "topic homepage");
            window.dismiss();
        });
        // Both the backdrop view and the cancel text just close the popup.
        view.findViewById(R.id.vView).setOnClickListener(view1 -> window.dismiss());
        view.findViewById(R.id.tv_clear).setOnClickListener(view1 -> window.dismiss());
    }

    /**
     * Sets the window's alpha, from 0 to 1, where 1 is fully opaque.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Called for empty bodies and network errors of any request: stops whichever spinner is
     * running, hides tvLoad and shows a toast only for a non-empty message.
     */
    @Override
    public void fail(String failInfo) {
        if (hasRefresh) {
            hasRefresh = false;
            binding.rv.refreshComplete();
        }
        binding.rv.loadMoreComplete();
        binding.tvLoad.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(failInfo)) {
            Toast.makeText(this, failInfo, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the rounded, center-cropped placeholder request used as a thumbnail; it returns null
     * once isDestory is set.
     */
    private RequestBuilder<Drawable> loadTransform(Context context, int errorImageView) {
        if (!isDestory) {
            return Glide
                    .with(context)
                    .load(errorImageView)
                    .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(6)));
        }
        return null;
    }

    /**
     * Bus handler: refetches the first page with refreshList set, so UpdateTopicDetail swaps the
     * items but keeps the header.
     */
    @Subscribe
    public void RefreshEvent(TreasureRefreshNewEvent Event) {
        if (Event != null) {
            refreshList = true;
            if (isBrand) {
                mpresent.getBrandDetail(host, id_2);
            } else {
                mpresent.getTopicDetail(host, id_2, countryCode);
            }
        }
    }


    /**
     * Short count label. Values of 0 or less give "0", and values below 1000 the plain number. Up
     * to 250000, thousands are rounded up to one decimal with "K", e.g. 1234 gives "1.3K" and 2000
     * gives "2.0K". Above that, millions are rounded up to one decimal with "M", e.g. 300000 gives "0.3M".
     */
    private String intChange2Str(int count) {
        if (count <= 0) {
            return "0";
        }
        if (count <= 250000) {
            if (count < 1000) {
                return count + "";
            } else {
                // valueOf(count, 3) is count with three decimal places, that is count divided by
                // 1000 exactly, and CEILING rounds up at one place; e.g. 1001 gives 1.001 and then
                // 1.1K.
                BigDecimal bd = BigDecimal.valueOf(count, 3).setScale(1, RoundingMode.CEILING);
                return bd.doubleValue() + "K";
            }
        } else {
            // Same with six places: 250001 becomes 0.250001, rounded up to 0.3M. doubleValue keeps
            // one digit after the point, so 1000000 prints as 1.0M.
            BigDecimal bd = BigDecimal.valueOf(count, 6).setScale(1, RoundingMode.CEILING);
            return bd.doubleValue() + "M";
        }
    }


    /**
     * Unregisters from the bus and cancels the four request tags that the presenter sets, dropping
     * any request still pending for this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
        OkGo.getInstance().cancelTag("topic_details_v4_country_id");
        OkGo.getInstance().cancelTag("topic_details_v4_country_id_treasure_from_lastId");
        OkGo.getInstance().cancelTag("topic_details_v4_brand_id");
        OkGo.getInstance().cancelTag("topic_details_v4_brand_id_treasure_from_lastId");
    }
}
