/*
 * Feeds a RecyclerView of home entries from a list of InfoListBean and picks a layout per
 * position: plain info rows everywhere, except every sixth slot (index 5, 11, 17, …) becomes an
 * article row when its bean carries an article part. The list, context and fragment sit in static
 * fields so the static nested view holders can read them while binding. Plain rows fill image,
 * tags, brand, title, text and dates, and a tap opens a discount or topic screen. Article rows
 * show one article. At index 11 they also show a horizontal category strip that logs Firebase
 * scroll events and, for a Chinese setting, an image banner whose taps go through
 * extractParamValue to a detail screen or through jumpUriToBrowser to the browser.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.DiscountDetailNewActivity;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.customwidget.GlideRoundTopTransform;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.HorizontalSpaceItemDecoration;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.torrolix.weidou.util.SpUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves two view types from one static list; both holder classes are static, so they reach the
 * data, context and fragment through the static fields below rather than through an adapter
 * instance.
 */
public class HomeListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HomeListNewAdapter";
    /**
     * Shared by every instance of this adapter and read directly by both holders; the constructor
     * swaps in a fresh empty list, and setData stores the caller's list object itself, not a copy.
     */
    private static List<InfoListBean> mDataset = new ArrayList<>();
    /**
     * Set by the latest constructor call; the holders use it for Glide requests, intents,
     * resources and the analytics they fetch themselves.
     */
    private static Context mContext;
    /**
     * Its lifecycle is handed to the banner in the article row at index 11.
     */
    private static Fragment mFragment;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * TYPE_ITEM as an article row.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ARTICLE_INFO = 1;
    /**
     * Used only by logEvent, so that method needs a non-null instance from the constructor.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Because the field keeps the caller's list by reference, later edits to that list are what
     * this adapter counts and binds, and clear() empties the caller's list; notifyDataSetChanged
     * makes every visible row rebind.
     */
    public void setData(List<InfoListBean> data) {
        mDataset = data;
        notifyDataSetChanged();
    }

    /**
     * Since the list field is static, resetting it here also empties what any other instance of
     * this adapter reads until setData is called.
     */
    public HomeListNewAdapter(Fragment mFragment1, Context context, FirebaseAnalytics firebaseAnalytics) {
        mFragment = mFragment1;
        mContext = context;
        mDataset = new ArrayList<>();
        this.mFirebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Inflates lv_info_item for TYPE_ITEM and article_info_item for any other view type, wrapping
     * each in its matching holder.
     */
    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View mVideoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_info_item, parent, false);
            return new InfoViewHolder(mVideoView);
        } else {
            // 文章
            View mVideoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_info_item, parent, false);
            return new InfoArticleInfoViewHolder(mVideoView);
        }

    }

    /**
     * Dispatches on the holder class, which follows from the view type, so an article holder only
     * ever receives positions whose bean has an article part.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InfoViewHolder) {
            ((InfoViewHolder) holder).setData(position);
        } else if (holder instanceof InfoArticleInfoViewHolder) {
            ((InfoArticleInfoViewHolder) holder).setData(position);

        }
    }

    /**
     * Counts the shared static list, so it reflects whatever the constructor, setData or clear
     * last left there.
     */
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Sends the event with three string parameters; screenClass is stored under the key action,
     * not under a screen-class key.
     */
    public void logEvent(String event, String screenName, String screenClass, String contentId) {
        Bundle params = new Bundle();
        params.putString("screen", screenName);
        params.putString("action", screenClass);
        params.putString("content", contentId);
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * Holds the views of one plain info row; setData fills them from the shared list.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView vPicture;
        public TextView vTitleTipsTv1;
        public TextView vTitleTipsTv2;
        public TextView vTitleTipsTv3;
        public TextView vInfoBrandsTv;
        public TextView vTitleTv;
        public TextView vInfoTv;
        public TextView vDateTimeTv;
        public TextView vActiveTime;


        /**
         * Looks up the child views once per inflated lv_info_item, so each bind only sets content.
         */
        public InfoViewHolder(View v) {

            super(v);
            vActiveTime = v.findViewById(R.id.vActiveTime);
            vPicture = v.findViewById(R.id.vPicture);
            vTitleTipsTv1 = v.findViewById(R.id.text_title_tips_1);
            vTitleTipsTv2 = v.findViewById(R.id.text_title_tips_2);
            vTitleTipsTv3 = v.findViewById(R.id.text_title_tips_3);
            vInfoBrandsTv = v.findViewById(R.id.vInfoBrandsTv);
            vTitleTv = v.findViewById(R.id.title);
            vInfoTv = v.findViewById(R.id.tv_info);
            vDateTimeTv = v.findViewById(R.id.tv_date_time);


        }

        /**
         * Sets every view in both the filled and the empty case, because holders are recycled and
         * would otherwise keep another row's text, tags, visibility or click target.
         */
        public void setData(int position) {
            InfoListBean infoListBeans = mDataset.get(position);
            // 设置展示图片
            if (!TextUtils.isEmpty(infoListBeans.getImage())) {
                // Rounded transform with argument 8 on all four corners, applied after
                // CenterInside; the gray 4-line drawable shows while loading and on failure.
                GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(mContext, 8);
                glideRoundTopTransform.setNeedCorner(true, true, true, true);
                RequestOptions discovery = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_4_line_gray)
                        .placeholder(R.drawable.bg_write_4_line_gray)
                        .priority(Priority.HIGH)
                        .transform(new CenterInside(), glideRoundTopTransform);
                Glide.with(mContext).
                        load(infoListBeans.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(discovery)
                        .into(vPicture);
            } else {
                // With no image the same request runs on an empty model, so the new request takes
                // over the recycled ImageView and the gray drawable replaces the previous row's
                // picture.
                GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(mContext, 8);
                glideRoundTopTransform.setNeedCorner(true, true, true, true);
                RequestOptions discovery = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_4_line_gray)
                        .placeholder(R.drawable.bg_write_4_line_gray)
                        .priority(Priority.HIGH)
                        .transform(new CenterInside(), glideRoundTopTransform);
                Glide.with(mContext).
                        load("")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(discovery)
                        .into(vPicture);
            }
            //优惠 新闻 积分
            if (!TextUtils.isEmpty(infoListBeans.getType())) {
                // At most one of the three tag views shows. For type deal the label type picks it:
                // 1 shows the third, 2 the second, and other values none. Any other non-empty type
                // shows the first, and an empty type shows none. Example: type topic with label
                // type 2 shows only the first tag.
                if (infoListBeans.getType().equals("deal")) {
                    if (infoListBeans.getLabelType() == 1) {
                        vTitleTipsTv1.setVisibility(View.GONE);
                        vTitleTipsTv2.setVisibility(View.GONE);
                        vTitleTipsTv3.setVisibility(View.VISIBLE);
                    } else if (infoListBeans.getLabelType() == 2) {
                        vTitleTipsTv1.setVisibility(View.GONE);
                        vTitleTipsTv2.setVisibility(View.VISIBLE);
                        vTitleTipsTv3.setVisibility(View.GONE);
                    } else {
                        vTitleTipsTv1.setVisibility(View.GONE);
                        vTitleTipsTv2.setVisibility(View.GONE);
                        vTitleTipsTv3.setVisibility(View.GONE);
                    }
                } else {
                    vTitleTipsTv1.setVisibility(View.VISIBLE);
                    vTitleTipsTv2.setVisibility(View.GONE);
                    vTitleTipsTv3.setVisibility(View.GONE);
                }
            } else {
                vTitleTipsTv1.setVisibility(View.GONE);
                vTitleTipsTv2.setVisibility(View.GONE);
                vTitleTipsTv3.setVisibility(View.GONE);
            }

            //品牌
            if (!TextUtils.isEmpty(infoListBeans.getBrand())) {
                vInfoBrandsTv.setText(infoListBeans.getBrand());
            } else {
                vInfoBrandsTv.setText("");
            }

            //标题
            if (!TextUtils.isEmpty(infoListBeans.getTitle())) {
                vTitleTv.setText(infoListBeans.getTitle());
            } else {
                vTitleTv.setText("");
            }

            //根据语言调整 说明及时间文字大小

            if (LanguageUtils.getCurrentLanguage(mContext).equals("中文")) {
                // The Chinese and Traditional Chinese language names get 17 and 14 sp, and every
                // other language gets 15 and 12 sp; setTextSize with one argument uses sp.
                vInfoTv.setTextSize(17);
                vDateTimeTv.setTextSize(14);
            } else if (LanguageUtils.getCurrentLanguage(mContext).equals("繁体中文")) {
                vInfoTv.setTextSize(17);
                vDateTimeTv.setTextSize(14);
            } else {
                vInfoTv.setTextSize(15);
                vDateTimeTv.setTextSize(12);
            }

            //说明
            if (!TextUtils.isEmpty(infoListBeans.getInfo())) {
                vInfoTv.setText(infoListBeans.getInfo());
            } else {
                vInfoTv.setText("");
            }

            //时间
            if (!TextUtils.isEmpty(infoListBeans.getPostTime())) {
                // The post time arrives as a string; DateUtil.stringToLong turns it into a long
                // before getInfoPublishTime formats it.
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mContext, DateUtil.stringToLong(infoListBeans.getPostTime())));
            } else {
                vDateTimeTv.setText("");
            }

            // 设置活动时间
            if (!TextUtils.isEmpty(infoListBeans.getEndTime())) {
                // A getDateStr result of the literal 无显示 hides the end-time view. For any other
                // result the same call runs a second time to supply the text.
                if (DateUtil.getDateStr(mContext, infoListBeans.getEndTime()).equals("无显示")) {
                    vActiveTime.setVisibility(View.GONE);
                } else {
                    vActiveTime.setVisibility(View.VISIBLE);
                    vActiveTime.setText(DateUtil.getDateStr(mContext, infoListBeans.getEndTime()));
                }
            } else {
                vActiveTime.setVisibility(View.GONE);
            }

            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this bind's bean and is replaced on every bind. A null
                    // type makes a tap do nothing, and types other than deal and topic fall
                    // through the switch with no action.
                    if (infoListBeans.getType() == null) {
                        return;
                    }
                    switch (infoListBeans.getType()) {
                        case "deal":
                            //优惠
                            if (infoListBeans.getFromType() == 0) {
                                // fromType 0 opens DiscountDetailActivity and any other value
                                // opens DiscountDetailNewActivity; both get the numeric id as a
                                // string under the key id.
                                Intent intent = new Intent(mContext, DiscountDetailActivity.class);
                                intent.putExtra("id", String.valueOf(infoListBeans.getId()));
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, DiscountDetailNewActivity.class);
                                intent.putExtra("id", String.valueOf(infoListBeans.getId()));
                                mContext.startActivity(intent);
                            }
                            break;
                        case "topic":
                            //专题
                            Intent intent1 = new Intent(mContext, TopicDetailActivity.class);
                            intent1.putExtra("id", String.valueOf(infoListBeans.getId()));
                            mContext.startActivity(intent1);
                            break;
                    }

                }
            });


        }
    }


    /**
     * Binds article rows. Only the row at adapter position 11 also shows the category strip and
     * banner inside vClassLayout; every other article row hides that block.
     */
    public static class InfoArticleInfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView vPicture;
        public ViewGroup vClassLayout;
        public LinearLayout vArticleLayout;
        public TextView vTitleTv;
        public TextView vDateTimeTv;
        public RecyclerView vClassBannerRl;
        /**
         * Kept so the next bind at position 11 can remove the old decoration before adding a new
         * one; without the removal the spacing would stack on each rebind.
         */
        private HorizontalSpaceItemDecoration itemDecoration;
        /**
         * Horizontal offset seen at the previous onScrolled call, used to tell a rightward move
         * from a leftward one.
         */
        private int lastScrollX = 0;
        private BannerViewPager mBannerView;
        /**
         * Last label sent with sliding_categories, either middle or bottom.
         */
        private String mPosition;


        /**
         * Finds the article views once per inflated article_info_item.
         */
        public InfoArticleInfoViewHolder(View v) {
            super(v);
            vArticleLayout = v.findViewById(R.id.vArticleLayout);
            vPicture = v.findViewById(R.id.vPicture);
            vTitleTv = v.findViewById(R.id.title);
            vDateTimeTv = v.findViewById(R.id.tv_date_time);
            vClassLayout = v.findViewById(R.id.vClassLayout);
            // The strip and banner are looked up inside vClassLayout, the block made visible only
            // at position 11.
            vClassBannerRl = vClassLayout.findViewById(R.id.sl_brands_view);
            mBannerView = vClassLayout.findViewById(R.id.banner_view);


        }

        /**
         * Gets the FirebaseAnalytics instance for the given context on each call, because this
         * static holder has no reference to the adapter's own instance.
         */
        public void logEventSlidingCategories(String position, Context vActivity) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(vActivity);
            Bundle params = new Bundle();
            params.putString("position", position);
            firebaseAnalytics.logEvent("sliding_categories", params);
        }

        /**
         * Builds the click_banner event; every banner tap in this file passes below as module and
         * a 1-based page number as position.
         */
        private void logEventClickBanner(String module, String destination, String type, String position, Context vActivity) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(vActivity);
            Bundle params = new Bundle();
            params.putString("module", module); //banner所在位置，above为上方，below为下方
            params.putString("destination", destination);//目标id，文章填文章id，链接型填链接
            params.putString("type", type);//banner类型，1为优惠，2为新闻，3为专题，4为社区，链接型填link
            params.putString("position", position);//位于banner的序号

            firebaseAnalytics.logEvent("click_banner", params);
        }

        /**
         * Relies on the bean's article part being non-null, which getItemViewType checks before it
         * picks this holder type. Image, title and date come from the article part, not the outer
         * bean.
         */
        public void setData(int position) {
            InfoListBean infoListBeans = mDataset.get(position);
            // 设置展示图片
            if (!TextUtils.isEmpty(infoListBeans.getArticleListBean().getImage())) {
                // Same loading scheme as plain rows but with argument 16 and the gray 8-line
                // drawable. The empty-image branch loads an empty model so a recycled view loses
                // its old picture.
                GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(mContext, 16);
                glideRoundTopTransform.setNeedCorner(true, true, true, true);
                RequestOptions discovery = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_8_line_gray)
                        .placeholder(R.drawable.bg_write_8_line_gray)
                        .priority(Priority.HIGH)
                        .transform(new CenterInside(), glideRoundTopTransform);
                Glide.with(mContext).
                        load(infoListBeans.getArticleListBean().getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(discovery)
                        .into(vPicture);
            } else {
                GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(mContext, 16);
                glideRoundTopTransform.setNeedCorner(true, true, true, true);
                RequestOptions discovery = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_8_line_gray)
                        .placeholder(R.drawable.bg_write_8_line_gray)
                        .priority(Priority.HIGH)
                        .transform(new CenterInside(), glideRoundTopTransform);
                Glide.with(mContext).
                        load("")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(discovery)
                        .into(vPicture);
            }

            //标题
            if (!TextUtils.isEmpty(infoListBeans.getArticleListBean().getTitle())) {
                vTitleTv.setText(infoListBeans.getArticleListBean().getTitle());
            } else {
                vTitleTv.setText("");
            }

            //时间
            if (!TextUtils.isEmpty(infoListBeans.getArticleListBean().getDate())) {
                // The article date string is converted to a long and formatted the same way as a
                // plain row's post time.
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mContext, DateUtil.stringToLong(infoListBeans.getArticleListBean().getDate())));
            } else {
                vDateTimeTv.setText("");
            }

            // Only adapter index 11 carries the strip and banner; it is also an article slot
            // because 11 % 6 == 5. A new ClassListAdapter is built from the article's class beans
            // on each bind.
            if (position == 11) {
                vClassLayout.setVisibility(View.VISIBLE);
                ClassListAdapter classListAdapter = new ClassListAdapter(R.layout.item_class_list, infoListBeans.getArticleListBean().getClassBeans(), mContext);
                //设置分割线
                if (itemDecoration != null) {
                    vClassBannerRl.removeItemDecoration(itemDecoration);
                }
                // The scroll listener below captures this horizontal layout manager to read the
                // last visible item.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置为横向滑动
                itemDecoration = new HorizontalSpaceItemDecoration(mContext, 12, 16, 16);
                vClassBannerRl.addItemDecoration(itemDecoration);
                vClassBannerRl.setLayoutManager(linearLayoutManager);
                vClassBannerRl.setAdapter(classListAdapter);


                // Reports how far the strip is scrolled: middle when scrolling settles with a far
                // enough item visible, and bottom when a rightward scroll reaches the end.
                vClassBannerRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Checked only when scrolling settles. Example: last visible index 7 logs
                        // middle, while index 12 or any index of 4 or below logs nothing.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            if (lastVisibleItemPosition >= 5 && lastVisibleItemPosition != 12) { // 第六个 item 刚刚好进入屏幕范围
                                mPosition = "middle";
                                logEventSlidingCategories(mPosition, mContext);
                            }
                        }

                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only a growing offset, while no further rightward scroll is possible and
                        // the last visible item is the adapter's last one, counts as reaching the
                        // end. Example: offset 480 after 450, with canScrollHorizontally(1) false
                        // and last visible index equal to itemCount − 1, logs bottom.
                        int scrollX = recyclerView.computeHorizontalScrollOffset();
                        // 判断是否已经划到最右端
                        if (scrollX > lastScrollX && !recyclerView.canScrollHorizontally(1)) {
                            // 已经划到 RecyclerView 的最右端

                            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            if (lastVisibleItemPosition == classListAdapter.getItemCount() - 1) {
                                mPosition = "bottom";
                                logEventSlidingCategories(mPosition, mContext);
                            }
                        }

                        // Updated on every callback, leftward ones included, so the next
                        // comparison is always against the latest offset.
                        lastScrollX = scrollX;
                    }
                });

                // A language saved in SpUtil under red_scarf_language decides the banner, and only
                // zh shows it. With nothing saved the device locale decides, and only zh-CN shows
                // it.
                String currentLanguage = SpUtil.getInstance(mContext).getString("red_scarf_language");
                if (!TextUtils.isEmpty(currentLanguage)) {
                    if (currentLanguage.equals("zh")) {
                        //展示banner
                        if (infoListBeans.getArticleListBean().getListBeans() != null) {
                            // The banner shows only when the article part has list beans and a
                            // non-empty down list; every other case hides it, so a recycled row
                            // does not keep an old banner.
                            if (!infoListBeans.getArticleListBean().getListBeans().getDownList().isEmpty()) {
                                mBannerView.setVisibility((View.VISIBLE));
                                // Ties autoplay to the fragment's lifecycle, loops and auto-plays
                                // every 5000 ms with rounded corners and a styled indicator.
                                // create() builds the pager before refreshData supplies the
                                // down-list pages.
                                mBannerView.setLifecycleRegistry(mFragment.getLifecycle())
                                        .setAdapter(new ImageBannerNewAdapter())
                                        .setCanLoop(true)
                                        .setAutoPlay(true)
                                        .setRoundCorner(mContext.getResources()
                                                .getDimensionPixelOffset(R.dimen.dp_8))
                                        .setIndicatorStyle(4)
                                        .setIndicatorSliderGap(BannerUtils.dp2px(8))
                                        // 设置滑动模式
                                        .setIndicatorSlideMode(4)
                                        // 设置滑块半径
                                        .setIndicatorSliderRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                        .setIndicatorGravity(4)
                                        .setIndicatorHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                        .setIndicatorMargin(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                        //banner图轮播间隔的时间
                                        .setInterval(5000)
                                        // 设置滑块颜色和背景色
                                        .setIndicatorSliderColor(mContext.getResources().getColor(R.color.color_80000000), mContext.getResources().getColor(R.color.color_D9402E))
                                        .create();

                                mBannerView.refreshData(infoListBeans.getArticleListBean().getListBeans().getDownList());
                                mBannerView.setOnPageClickListener((view1, positions) -> {
                                    // positions is the tapped page's index in the down list, read
                                    // from the bean captured at bind time.
                                    String link = infoListBeans.getArticleListBean().getListBeans().getDownList().get(positions).getLink();
                                    boolean jump = true;

                                    // Links on either shop host may point into the app through the
                                    // query parameters hljItemId and type; any other link goes
                                    // straight to the browser path.
                                    if (link.contains("www.shop-one.example") || link.contains("www.shop-two.example")) {
                                        String hljItemId = extractParamValue(link, "hljItemId");
                                        String hljType = extractParamValue(link, "type");
                                        // A missing item id counts as 0, and an id of 0 leaves
                                        // jump true, so the browser path still runs after any
                                        // in-app screen.
                                        if (hljItemId == null) {
                                            hljItemId = "0";
                                        }
                                        jump = hljItemId.equals("0");
                                        // Types 1 to 4 open the new discount, discount, topic or
                                        // post screen with the item id and log that id and type.
                                        // Example: ?hljItemId=42&type=3 sets jump false and opens
                                        // TopicDetailActivity only. With hljItemId=0&type=3 the
                                        // topic screen opens and the browser path also runs.
                                        if (hljType != null) {
                                            switch (hljType) {
                                                case "1": //去优惠
                                                    logEventClickBanner("below", hljItemId, "1", (positions + 1) + "", mContext);
                                                    Intent intent1 = new Intent(mContext, DiscountDetailNewActivity.class);
                                                    intent1.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent1);
                                                    break;
                                                case "2": //去新闻
                                                    logEventClickBanner("below", hljItemId, "2", (positions + 1) + "", mContext);
                                                    Intent intent2 = new Intent(mContext, DiscountDetailActivity.class);
                                                    intent2.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent2);
                                                    break;
                                                case "3": //去专题
                                                    logEventClickBanner("below", hljItemId, "3", (positions + 1) + "", mContext);
                                                    Intent intent3 = new Intent(mContext, TopicDetailActivity.class);
                                                    intent3.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent3);
                                                    break;
                                                case "4": //社区
                                                    logEventClickBanner("below", hljItemId, "4", (positions + 1) + "", mContext);
                                                    Intent intent4 = new Intent(mContext, PostDetailActivity.class);
                                                    intent4.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent4);
                                                    break;
                                                default:
                                                    // An unknown type, like a missing one below, sends
                                                    // the link to the browser.
                                                    jump = true;
                                                    break;
                                            }
                                        } else {
                                            jump = true;
                                        }
                                    }
                                    // The browser path logs the whole link as destination with
                                    // type link.
                                    if (jump) {
                                        logEventClickBanner("below", link, "link", (positions + 1) + "", mContext);
                                        jumpUriToBrowser(mContext, link);
                                    }

                                }); //点击事件
                            } else {
                                mBannerView.setVisibility((View.GONE));
                            }
                        } else {
                            mBannerView.setVisibility((View.GONE));
                        }
                    } else {
                        // Any saved language other than zh hides the banner.
                        mBannerView.setVisibility((View.GONE));
                    }
                } else {
                    //未设置语言时跟随系统，中文展示banner
                    if (LanguageUtil.getLocaleInfo(mContext).equals("zh-CN")) {
                        //展示banner
                        if (infoListBeans.getArticleListBean().getListBeans() != null) {
                            if (!infoListBeans.getArticleListBean().getListBeans().getDownList().isEmpty()) {
                                mBannerView.setVisibility((View.VISIBLE));
                                // Same banner setup as the saved-language branch above, reached
                                // when no language is saved and the device locale is zh-CN.
                                mBannerView.setLifecycleRegistry(mFragment.getLifecycle())
                                        .setAdapter(new ImageBannerNewAdapter())
                                        .setCanLoop(true)
                                        .setAutoPlay(true)
                                        .setRoundCorner(mContext.getResources()
                                                .getDimensionPixelOffset(R.dimen.dp_8))
                                        .setIndicatorStyle(4)
                                        .setIndicatorSliderGap(BannerUtils.dp2px(8))
                                        // 设置滑动模式
                                        .setIndicatorSlideMode(4)
                                        // 设置滑块半径
                                        .setIndicatorSliderRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                        .setIndicatorGravity(4)
                                        .setIndicatorHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                        .setIndicatorMargin(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                                        //banner图轮播间隔的时间
                                        .setInterval(5000)
                                        // 设置滑块颜色和背景色
                                        .setIndicatorSliderColor(mContext.getResources().getColor(R.color.color_80000000), mContext.getResources().getColor(R.color.color_D9402E))
                                        .create();

                                mBannerView.refreshData(infoListBeans.getArticleListBean().getListBeans().getDownList());
                                mBannerView.setOnPageClickListener((view1, positions) -> {
                                    String link = infoListBeans.getArticleListBean().getListBeans().getDownList().get(positions).getLink();
                                    boolean jump = true;
                                    // Same routing as above: only a shop-host link with a nonzero
                                    // item id and a type from 1 to 4 stays in the app without the
                                    // browser.
                                    if (link.contains("www.shop-one.example") || link.contains("www.shop-two.example")) {
                                        String hljItemId = extractParamValue(link, "hljItemId");
                                        String hljType = extractParamValue(link, "type");
                                        if (hljItemId == null) {
                                            hljItemId = "0";
                                        }
                                        jump = hljItemId.equals("0");
                                        if (hljType != null) {
                                            switch (hljType) {
                                                case "1": //去优惠
                                                    logEventClickBanner("below", hljItemId, "1", (positions + 1) + "", mContext);
                                                    Intent intent1 = new Intent(mContext, DiscountDetailNewActivity.class);
                                                    intent1.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent1);
                                                    break;
                                                case "2": //去新闻
                                                    logEventClickBanner("below", hljItemId, "2", (positions + 1) + "", mContext);
                                                    Intent intent2 = new Intent(mContext, DiscountDetailActivity.class);
                                                    intent2.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent2);
                                                    break;
                                                case "3": //去专题
                                                    logEventClickBanner("below", hljItemId, "3", (positions + 1) + "", mContext);
                                                    Intent intent3 = new Intent(mContext, TopicDetailActivity.class);
                                                    intent3.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent3);
                                                    break;
                                                case "4": //社区
                                                    logEventClickBanner("below", hljItemId, "4", (positions + 1) + "", mContext);
                                                    Intent intent4 = new Intent(mContext, PostDetailActivity.class);
                                                    intent4.putExtra("id", hljItemId);
                                                    mContext.startActivity(intent4);
                                                    break;
                                                default:
                                                    jump = true;
                                                    break;
                                            }
                                        } else {
                                            jump = true;
                                        }
                                    }

                                    if (jump) {
                                        logEventClickBanner("below", link, "link", (positions + 1) + "", mContext);
                                        jumpUriToBrowser(mContext, link);
                                    }


                                }); //点击事件
                            } else {
                                mBannerView.setVisibility((View.GONE));
                            }
                        } else {
                            mBannerView.setVisibility((View.GONE));
                        }
                    } else {
                        //其它语言不展示banner
                        mBannerView.setVisibility((View.GONE));
                    }
                }

            } else {

                // Every article row other than index 11 hides the strip and banner, including a
                // recycled holder last bound at 11.
                vClassLayout.setVisibility(View.GONE);

            }

            // 点击整体文章
            vArticleLayout.setOnClickListener(view -> {
                // "deal", "topic" and "post" all pass the article bean's own id.
                switch (infoListBeans.getArticleListBean().getType()) {
                    // The article type picks the screen: deal opens DiscountDetailNewActivity, and
                    // topic and post open their detail screens; any other type does nothing.
                    case "deal":
                        Intent intent = new Intent(mContext, DiscountDetailNewActivity.class);
                        intent.putExtra("id", String.valueOf(infoListBeans.getArticleListBean().getId()));
                        mContext.startActivity(intent);
                        break;
                    case "topic":
                        Intent intent1 = new Intent(mContext, TopicDetailActivity.class);
                        intent1.putExtra("id", String.valueOf(infoListBeans.getArticleListBean().getId()));
                        mContext.startActivity(intent1);
                        break;
                    case "post":
                        Intent intent2 = new Intent(mContext, PostDetailActivity.class);
                        intent2.putExtra("id", String.valueOf(infoListBeans.getArticleListBean().getId()));
                        mContext.startActivity(intent2);
                        break;
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: index 17 with a null article bean is a plain row, and index 12 is always a
        // plain row whatever its bean holds.
        if (position % 6 == 5 && mDataset.get(position).getArticleListBean() != null) {
            return TYPE_ARTICLE_INFO;
        } else {
            return TYPE_ITEM;
        }

    }

    /**
     * Empties the shared list without notifying the RecyclerView; rows refresh only after a later
     * setData or notify call.
     */
    public void clear() {
        mDataset.clear();
    }


    public static void jumpUriToBrowser(Context context, String link) {

        //判断链接是否以某字符串开头
        if (link.startsWith("www.")) {
            link = "http://" + link;
        }
        //判断是否是网址
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            //显示提示
            ToastUtils.showShort(context, "网址错误");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(link);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    // 从URL中提取参数值的方法
    private static String extractParamValue(String url, String paramName) {
        // The name must follow ? or &, so asking for type does not match hljType=. The value runs
        // to the next & or to the end of the string, is not URL-decoded and may be empty.
        // paramName goes into the pattern unescaped.
        Pattern pattern = Pattern.compile("(?:\\?|&)" + paramName + "=([^&]*)");
        Matcher matcher = pattern.matcher(url);
        // Only the first match counts: for ?type=1&type=2 the result is 1, and no match returns
        // null.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }
}
