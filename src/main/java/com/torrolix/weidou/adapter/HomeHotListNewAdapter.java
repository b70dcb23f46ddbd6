/*
 * Builds a mixed feed from a list of InfoListBean items, shown either as plain info rows or as
 * article cards. getItemViewType picks the article layout only at positions 5, 11, 17 and so on,
 * and only when the item at that position carries an article bean; both holder types read the
 * static list by position each time they are bound. Tapping a row routes by the item's type string
 * to a discount, topic or post detail screen, with the id passed as a string extra named "id". The
 * article card at position 11 also fills a horizontal class list and an auto-playing banner, and a
 * banner tap either opens a detail screen or hands the link to a browser through jumpUriToBrowser.
 * logEvent forwards named events with screen, action and content to Firebase Analytics.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.torrolix.weidou.customwidget.GlideRoundTransform;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeHotListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HomeHotListNewAdapter";

    /**
     * The data list is static, so all instances share it. A newly built adapter replaces the
     * data that earlier holders read. Context and fragment belong to each adapter instance.
     */
    private static List<InfoListBean> mDataset = new ArrayList<>();
    /**
     * getItemViewType returns these values, and onCreateViewHolder chooses the layout with them;
     * any value other than TYPE_ITEM gets the article layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ARTICLE_INFO = 1;
    private Context mContext;
    /**
     * Provides the lifecycle the banner is tied to, so the banner's auto-play follows that
     * fragment's lifecycle.
     */
    private Fragment mFragment;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Declared as an inner class rather than a static one so setData can read the enclosing
     * adapter's context, which the click handler and the Glide and date calls all use.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView vActiveTime;
        public ImageView vPicture;
        public TextView vTitleTipsTv1;
        public TextView vTitleTipsTv2;
        public TextView vTitleTipsTv3;
        public TextView vInfoBrandsTv;
        public TextView vTitleTv;
        public TextView vInfoTv;
        public TextView vDateTimeTv;


        public InfoViewHolder(View itemView) {
            super(itemView);
            vActiveTime = itemView.findViewById(R.id.vActiveTime);
            vPicture = itemView.findViewById(R.id.vPicture);
            vTitleTipsTv1 = itemView.findViewById(R.id.text_title_tips_1);
            vTitleTipsTv2 = itemView.findViewById(R.id.text_title_tips_2);
            vTitleTipsTv3 = itemView.findViewById(R.id.text_title_tips_3);
            vInfoBrandsTv = itemView.findViewById(R.id.vInfoBrandsTv);
            vTitleTv = itemView.findViewById(R.id.title);
            vInfoTv = itemView.findViewById(R.id.tv_info);
            vDateTimeTv = itemView.findViewById(R.id.tv_date_time);
        }

        public void setData(int position) {
            InfoListBean infoListBeans = mDataset.get(position);
            // Both branches run the same request options, so an item with no image still sends a
            // request to Glide and replaces whatever picture a recycled row held before.
            if (!TextUtils.isEmpty(infoListBeans.getImage())) {
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.bg_write_4_line_gray)
                        .placeholder(R.drawable.bg_write_4_line_gray).priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(4));
                Glide.with(mContext).load(infoListBeans.getImage()).apply(options).into(vPicture);
            } else {
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.bg_write_4_line_gray)
                        .placeholder(R.drawable.bg_write_4_line_gray).priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(4));
                Glide.with(mContext).load("").apply(options).into(vPicture);
            }
            // Every branch sets all three tip labels, so a recycled row is fully reset: type
            // "deal" with label type 1 shows only the third tip, "deal" with label type 2 shows
            // only the second, "deal" with any other label type shows none, any other non-empty
            // type shows only the first, and an empty type shows none.
            if (!TextUtils.isEmpty(infoListBeans.getType())) {
                if (infoListBeans.getType().equals("deal")) {
                    if (infoListBeans.getLabelType() == 1) {
                        vTitleTipsTv1.setVisibility(View.GONE);
                        vTitleTipsTv2.setVisibility(View.GONE);
                        vTitleTipsTv3.setVisibility(View.VISIBLE);
                    } else {
                        if (infoListBeans.getLabelType() == 2) {
                            vTitleTipsTv1.setVisibility(View.GONE);
                            vTitleTipsTv2.setVisibility(View.VISIBLE);
                            vTitleTipsTv3.setVisibility(View.GONE);
                        } else {
                            vTitleTipsTv1.setVisibility(View.GONE);
                            vTitleTipsTv2.setVisibility(View.GONE);
                            vTitleTipsTv3.setVisibility(View.GONE);
                        }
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
            if (!TextUtils.isEmpty(infoListBeans.getBrand())) {
                vInfoBrandsTv.setText(infoListBeans.getBrand());
            } else {
                vInfoBrandsTv.setText("");
            }
            if (!TextUtils.isEmpty(infoListBeans.getTitle())) {
                vTitleTv.setText(infoListBeans.getTitle());
            } else {
                vTitleTv.setText("");
            }
            // The two string constants are compared with what LanguageUtils returns; either match
            // gives 17 sp info text and 14 sp dates, and every other language gets 15 sp and 12
            // sp.
            if (LanguageUtils.getCurrentLanguage(mContext).equals("\u4e2d\u6587")) {
                vInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                vDateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (LanguageUtils.getCurrentLanguage(mContext).equals("\u7e41\u4f53\u4e2d\u6587")) {
                vInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                vDateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                vInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                vDateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            if (!TextUtils.isEmpty(infoListBeans.getInfo())) {
                vInfoTv.setText(infoListBeans.getInfo());
            } else {
                vInfoTv.setText("");
            }
            // The post time is stored as a string, so it is converted to a long by
            // DateUtil.stringToLong before getInfoPublishTime formats it.
            if (!TextUtils.isEmpty(infoListBeans.getPostTime())) {
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mContext, DateUtil.stringToLong(infoListBeans.getPostTime())));
            } else {
                vDateTimeTv.setText("");
            }
            // The active-time label is hidden when there is no end time, or when getDateStr
            // returns the fixed string compared here; otherwise that formatted result is shown.
            // getDateStr is called twice with the same arguments, once for the check and once for
            // the text.
            if (!TextUtils.isEmpty(infoListBeans.getEndTime())) {
                if (DateUtil.getDateStr(mContext, infoListBeans.getEndTime()).equals("\u65e0\u663e\u793a")) {
                    vActiveTime.setVisibility(View.GONE);
                } else {
                    vActiveTime.setVisibility(View.VISIBLE);
                    vActiveTime.setText(DateUtil.getDateStr(mContext, infoListBeans.getEndTime()));
                }
            } else {
                vActiveTime.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind and captures this position's bean, so a
            // recycled row opens the item it is now showing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item without a type ignores taps; any type other than "deal" or "topic"
                    // also falls through the switch and does nothing.
                    if (infoListBeans.getType() == null) {
                        return;
                    }
                    switch (infoListBeans.getType()) {
                        case "deal":
                            Intent intent3;
                            // A from-type of 0 opens DiscountDetailActivity; any other value opens
                            // DiscountDetailNewActivity. The numeric id is turned into a string in
                            // both cases.
                            if (infoListBeans.getFromType() == 0) {
                                intent3 = new Intent(mContext, DiscountDetailActivity.class);
                            } else {
                                intent3 = new Intent(mContext, DiscountDetailNewActivity.class);
                            }
                            intent3.putExtra("id", String.valueOf(infoListBeans.getId()));
                            mContext.startActivity(intent3);
                            break;
                        case "topic":
                            Intent intent4 = new Intent(mContext, TopicDetailActivity.class);
                            intent4.putExtra("id", String.valueOf(infoListBeans.getId()));
                            mContext.startActivity(intent4);
                            break;
                    }
                }
            });

        }
    }

    public class InfoArticleInfoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout vArticleLayout;
        public ImageView vPicture;
        public TextView vTitleTv;
        public TextView vDateTimeTv;
        public ViewGroup vClassLayout;
        public RecyclerView vClassBannerRl;
        private BannerViewPager mBannerView;

        public InfoArticleInfoViewHolder(View itemView) {
            super(itemView);
            vArticleLayout = itemView.findViewById(R.id.vArticleLayout);
            vPicture = itemView.findViewById(R.id.vPicture);
            vTitleTv = itemView.findViewById(R.id.title);
            vDateTimeTv = itemView.findViewById(R.id.tv_date_time);
            vClassLayout = itemView.findViewById(R.id.vClassLayout);
            // The class list and the banner are looked up inside vClassLayout, so hiding that
            // layout hides both at once.
            vClassBannerRl = vClassLayout.findViewById(R.id.sl_brands_view);
            mBannerView = vClassLayout.findViewById(R.id.banner_view);

        }

        public void setData(int position) {

            InfoListBean bean = mDataset.get(position);
            // getItemViewType returns the article type only when getArticleListBean is non-null,
            // so at this point the bean is present for every row bound here.
            if (!TextUtils.isEmpty(bean.getArticleListBean().getImage())) {
                GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(mContext, 16);
                glideRoundTopTransform.setNeedCorner(true, true, true, true);
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_8_line_gray)
                        .placeholder(R.drawable.bg_write_8_line_gray)
                        .priority(Priority.HIGH)
                        .transform(new CenterInside(), glideRoundTopTransform);
                Glide.with(mContext)
                        .load(bean.getArticleListBean().getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into(vPicture);
            } else {
                GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(mContext, 16);
                glideRoundTopTransform.setNeedCorner(true, true, true, true);
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_8_line_gray)
                        .placeholder(R.drawable.bg_write_8_line_gray)
                        .priority(Priority.HIGH)
                        .transform(new CenterInside(), glideRoundTopTransform);
                Glide.with(mContext)
                        .load("")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into(vPicture);
            }
            if (!TextUtils.isEmpty(bean.getArticleListBean().getTitle())) {
                vTitleTv.setText(bean.getArticleListBean().getTitle());
            } else {
                vTitleTv.setText("");
            }
            // The article date follows the same string-to-long-to-formatted-time path as the info
            // rows' post time.
            if (!TextUtils.isEmpty(bean.getArticleListBean().getDate())) {
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mContext, DateUtil.stringToLong(bean.getArticleListBean().getDate())));
            } else {
                vDateTimeTv.setText("");
            }

            // Article cards can appear at positions 5, 11, 17 and so on, but only the card at
            // position 11 shows the class list and banner; every other card hides the whole
            // section, which also resets a recycled card.
            if (position == 11) {

                vClassLayout.setVisibility(View.VISIBLE);
                // A new horizontal adapter and layout manager are built on every bind of this
                // card, from the article's class beans.
                ClassListAdapter mBrandsListAdapter = new ClassListAdapter(
                        R.layout.item_brands_list, bean.getArticleListBean().getClassBeans(), mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                vClassBannerRl.setLayoutManager(layoutManager);
                vClassBannerRl.setAdapter(mBrandsListAdapter);

                // With an empty down list the banner is hidden and nothing about it is set up.
                if (!bean.getArticleListBean().getListBeans().getDownList().isEmpty()) {
                    mBannerView.setVisibility(View.VISIBLE);
                    // The banner is rebuilt and re-created on each bind, bound to the fragment's
                    // lifecycle, and set to loop and to auto-advance every 5000 ms, with rounded
                    // corners and an indicator sized from the dp resources.
                    mBannerView.setLifecycleRegistry(mFragment.getLifecycle()).setAdapter(new ImageBannerNewAdapter())
                            .setCanLoop(true).setAutoPlay(true).setRoundCorner(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                            .setIndicatorStyle(4)
                            .setIndicatorSliderGap(BannerUtils.dp2px(8))
                            .setIndicatorSlideMode(4)
                            .setIndicatorSliderRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                            .setIndicatorGravity(4)
                            .setIndicatorHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                            .setIndicatorMargin(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8))
                            .setInterval(5000)
                            .setIndicatorSliderColor(mContext.getResources().getColor(R.color.color_80000000), mContext.getResources().getColor(R.color.color_D9402E)).create();
                    mBannerView.refreshData(bean.getArticleListBean().getListBeans().getDownList());
                    // position1 is the index of the page tapped, and it is read back from the same
                    // down list that was passed to refreshData to get the link.
                    mBannerView.setOnPageClickListener((clickedView, position1) -> {
                        String url = bean.getArticleListBean().getListBeans().getDownList().get(position1).getLink();
                        // links to the app's own site open in-app when they carry a known type
                        boolean openInBrowser = true;
                        // Only links that contain either site host are checked for in-app routing;
                        // every other link goes straight to the browser.
                        if (url.contains("www.app-site.example") || url.contains("www.app-site-uk.example")) {
                            String hljItemId = extractParamValue(url, "hljItemId");
                            String type = extractParamValue(url, "type");
                            if (hljItemId == null) {
                                hljItemId = "0";
                            }
                            boolean noItemId = hljItemId.equals("0");
                            if (type != null) {
                                switch (type) {
                                    // Types "1" to "4" open the new discount, discount, topic and
                                    // post detail screens, and each sends the raw hljItemId
                                    // string. The browser is skipped only when the id is not "0";
                                    // an unknown or missing type leaves openInBrowser true.
                                    case "1": {
                                        Intent intent3 = new Intent(mContext, DiscountDetailNewActivity.class);
                                        intent3.putExtra("id", hljItemId);
                                        mContext.startActivity(intent3);
                                        openInBrowser = noItemId;
                                        break;
                                    }
                                    case "2": {
                                        Intent intent3 = new Intent(mContext, DiscountDetailActivity.class);
                                        intent3.putExtra("id", hljItemId);
                                        mContext.startActivity(intent3);
                                        openInBrowser = noItemId;
                                        break;
                                    }
                                    case "3": {
                                        Intent intent4 = new Intent(mContext, TopicDetailActivity.class);
                                        intent4.putExtra("id", hljItemId);
                                        mContext.startActivity(intent4);
                                        openInBrowser = noItemId;
                                        break;
                                    }
                                    case "4": {
                                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                                        intent.putExtra("id", hljItemId);
                                        mContext.startActivity(intent);
                                        openInBrowser = noItemId;
                                        break;
                                    }
                                }
                            }
                        }
                        // This is reached for links on other hosts, for unrecognised or missing
                        // types, and for routed links whose id is "0"; in the last case the detail
                        // screen and the browser are both started.
                        if (openInBrowser) {
                            jumpUriToBrowser(mContext, url);
                        }
                    });
                } else {
                    mBannerView.setVisibility(View.GONE);
                }

            } else {
                vClassLayout.setVisibility(View.GONE);
            }

            // "topic", "deal" and "post" all send the article's own id.
            vArticleLayout.setOnClickListener((v) -> {
                switch (bean.getArticleListBean().getType()) {
                    case "topic": {
                        Intent intent4 = new Intent(mContext, TopicDetailActivity.class);
                        intent4.putExtra("id", String.valueOf(bean.getArticleListBean().getId()));
                        mContext.startActivity(intent4);
                        break;
                    }

                    case "post": {
                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("id", String.valueOf(bean.getArticleListBean().getId()));
                        mContext.startActivity(intent);
                        break;
                    }

                    // Unlike the info rows, this branch has no from-type check and always opens
                    // DiscountDetailNewActivity. Types other than the three listed ignore the tap.
                    case "deal": {
                        Intent intent3;

                        intent3 = new Intent(mContext, DiscountDetailNewActivity.class);

                        intent3.putExtra("id", String.valueOf(bean.getArticleListBean().getId()));
                        mContext.startActivity(intent3);
                        break;
                    }

                }
            });


        }
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up in the feed. Because the field is static, this also changes what every
     * other instance of this adapter shows.
     */
    public void setData(List<InfoListBean> dataset) {
        mDataset = dataset;
        notifyDataSetChanged();
    }

    /**
     * The constructor sets this instance's fragment and context and replaces the static list that
     * every instance shares.
     */
    public HomeHotListNewAdapter(Fragment fragment, Context context, FirebaseAnalytics firebaseAnalytics) {

        mFragment = fragment;
        mContext = context;
        mDataset = new ArrayList<>();
        this.mFirebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lv_info_item, parent, false);

            return new InfoViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.article_info_item, parent, false);

            return new InfoArticleInfoViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is dispatched on the holder's class rather than on the view type, and both
        // setData methods look up the item by position again from the shared list.
        if (holder instanceof InfoViewHolder) {
            ((InfoViewHolder) holder).setData(position);
        } else if (holder instanceof InfoArticleInfoViewHolder) {
            ((InfoArticleInfoViewHolder) holder).setData(position);
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Builds a bundle under the keys "screen", "action" and "content" and logs it under event_name
     * through the analytics instance given to the constructor.
     */
    public void logEvent(String event_name, String screen, String action_name, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screen);
        bundle.putString("action", action_name);
        bundle.putString("content", content);
        mFirebaseAnalytics.logEvent(event_name, bundle);    }

    @Override
    public int getItemViewType(int position) {
        // every sixth item is shown as an article card when it carries one
        if (position % 6 == 5){
            // For example, position 11 gives 11 % 6 == 5, so it becomes an article card if its
            // bean has an article; position 12 gives 0 and is always an info row.
            if (mDataset.get(position).getArticleListBean() != null){
                return TYPE_ARTICLE_INFO;
            }else {
                return TYPE_ITEM;
            }
        }else {
            return TYPE_ITEM;
        }
    }

    /**
     * Empties the list in place (the caller's own list, if it came through setData) and does not
     * notify the view, so the caller must notify or call setData afterwards to redraw.
     */
    public void clear() {
        mDataset.clear();
    }

    public static void jumpUriToBrowser(Context mContext, String _uri) {

        if (_uri.startsWith("www.")) {

            _uri = "http://" + _uri;
        }
        if (!_uri.startsWith("http://") && !_uri.startsWith("https://")) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.url_error));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(_uri));
        mContext.startActivity(intent);
    }

    private static String extractParamValue(String url, String paramName) {
        String pattern = "(?:\\?|&)" + paramName + "=([^&]*)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(url);
        if (m.find()) {
            return m.group(1);
        }
        return null;
    }
}
