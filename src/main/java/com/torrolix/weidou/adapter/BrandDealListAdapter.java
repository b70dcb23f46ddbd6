/*
 * Shows InfoListBean entries in a RecyclerView with two row kinds: a plain info row and, at every
 * fourth position whose entry carries an article, an article row. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the position to that
 * holder's setData, which reads mDataset directly. Both holders reset the views they fill on each
 * bind and install click listeners that open a detail screen chosen by the entry's type. setData
 * swaps in a new list, and logEvent sends named events to the analytics instance given to the
 * constructor.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.DiscountDetailNewActivity;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.customwidget.GlideRoundTransform;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BrandDealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = BrandDealListAdapter.class.getSimpleName();
    /**
     * Read by this adapter's holders. Each adapter instance keeps its own context and dataset.
     */
    private Context mContext;
    /**
     * Holds the list passed to setData by reference, not as a copy, so clear() empties the
     * caller's list too.
     */
    private List<InfoListBean> mDataset = new ArrayList<InfoListBean>();

    private FirebaseAnalytics mFirebaseAnalytics;

    public BrandDealListAdapter(Context context, FirebaseAnalytics mFirebaseAnalytics) {
        this.mContext = context;
        this.mDataset = new ArrayList<InfoListBean>();
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }

    /**
     * A null list is allowed: getItemCount then reports zero, so no position is ever typed or
     * bound.
     */
    public void setData(List<InfoListBean> articles) {
        this.mDataset = articles;
        notifyDataSetChanged();
    }

    /**
     * onCreateViewHolder inflates the article layout for any type other than TYPE_ITEM.
     */
    private static final int TYPE_ARTICLE_INFO = 1;
    private static final int TYPE_ITEM = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_info_item, parent,
                    false);
            return new InfoViewHolder(view1);
        } else {
            View viewBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_info_item,
                    parent, false);
            return new InfoArticleInfoViewHolder(viewBanner);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        // Dispatches on the holder class rather than the view type; both setData methods read
        // mDataset at this position.
        if (holder instanceof InfoViewHolder) {
            ((InfoViewHolder) holder).setData(listPosition);
        } else if (holder instanceof InfoArticleInfoViewHolder) {
            ((InfoArticleInfoViewHolder) holder).setData(listPosition);
        }
    }

    @Override
    public int getItemCount() {
        return (null == mDataset ? 0 : mDataset.size());
    }

    /**
     * Packs the three strings under the keys screen, action and content; itemName is stored under
     * action.
     */
    public void logEvent(String eventName, String screen, String itemName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screen);
        bundle.putString("action", itemName);
        bundle.putString("content", contentType);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }


    /**
     * 表示的是多条目界面
     */
    @Override
    public int getItemViewType(int position) {
        // Only positions 3, 7, 11 and so on can become article rows, and only when that entry has
        // an article bean. Position 7 gives 7 % 4 = 3 and checks the bean; position 5 gives 1 and
        // is always TYPE_ITEM.
        if ((position) % 4 == 3) {
            if (mDataset.get(position).getArticleListBean() != null)
                return TYPE_ARTICLE_INFO;
            else
                return TYPE_ITEM;

        } else {
            return TYPE_ITEM;
        }
    }

    public void clear() {
        // Does not call notifyDataSetChanged, so the rows on screen stay stale until the caller
        // notifies.
        mDataset.clear();
    }

    /**
     * Binds an info row: image, at most one of three title tips, end time, brand, title, info text
     * and post time.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView vActiveTime;
        public ImageView vPicture;
        public TextView vInfoTv;
        public TextView vDateTimeTv;
        public TextView vTitleTv;
        public TextView vTitleTipsTv1;
        public TextView vTitleTipsTv2;
        public TextView vTitleTipsTv3;
        public TextView vInfoBrandsTv;


        public InfoViewHolder(View itemView) {
            super(itemView);
            vActiveTime = (TextView) itemView.findViewById(R.id.vActiveTime);
            vPicture = (ImageView) itemView.findViewById(R.id.vPicture);
            vTitleTipsTv1 = (TextView) itemView.findViewById(R.id.text_title_tips_1);
            vTitleTipsTv2 = (TextView) itemView.findViewById(R.id.text_title_tips_2);
            vTitleTipsTv3 = (TextView) itemView.findViewById(R.id.text_title_tips_3);
            vInfoBrandsTv = (TextView) itemView.findViewById(R.id.vInfoBrandsTv);
            vTitleTv = (TextView) itemView.findViewById(R.id.title);
            vInfoTv = (TextView) itemView.findViewById(R.id.tv_info);
            vDateTimeTv = (TextView) itemView.findViewById(R.id.tv_date_time);
        }


        /**
         * The position indexes this adapter's mDataset, so it must be the adapter position of the
         * current dataset.
         */
        public void setData(int positionRedPacket) {
            // The bean is captured by the click listener below, so a tap acts on the entry bound
            // last to this holder.
            InfoListBean infoListBeans = mDataset.get(positionRedPacket);

            // Both branches build the same rounded, high-priority options. The empty branch still
            // loads an empty string, so vPicture is reset instead of keeping a recycled row's
            // image.
            if (!TextUtils.isEmpty(infoListBeans.getImage())) {
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.bg_write_4_line_gray).placeholder(R.drawable.bg_write_4_line_gray)
                        .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(4));
                Glide.with(mContext).load(infoListBeans.getImage()).apply(options).into(vPicture);
            } else {
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.bg_write_4_line_gray).placeholder(R.drawable.bg_write_4_line_gray)
                        .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(4));
                Glide.with(mContext).load("").apply(options).into(vPicture);
            }
            // One tip or none is shown. Type deal with label type 1 shows tip 3, label type 2
            // shows tip 2, and any other label shows none. Any other non-empty type shows tip 1,
            // and an empty type hides all three. Every branch sets all three views because holders
            // are recycled.
            if (!TextUtils.isEmpty(infoListBeans.getType())) {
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

            if (!TextUtils.isEmpty(infoListBeans.getEndTime())) {
                // When getDateStr returns the sentinel string compared here, the view is hidden;
                // otherwise the same call is made again to set its text.
                if (DateUtil.getDateStr(mContext, infoListBeans.getEndTime()).equals("无显示")) {
                    vActiveTime.setVisibility(View.GONE);
                } else {
                    vActiveTime.setVisibility(View.VISIBLE);
                    vActiveTime.setText(DateUtil.getDateStr(mContext, infoListBeans.getEndTime()));
                }

            } else {
                vActiveTime.setVisibility(View.GONE);
            }

            // Empty fields set empty text so that text from a recycled row is not left behind.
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

            // Both Chinese language names returned by LanguageUtils get the larger sizes, 17 sp
            // for info and 14 sp for the date; any other language gets 15 sp and 12 sp.
            if (LanguageUtils.getCurrentLanguage(mContext).equals("中文")) {
                vInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                vDateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (LanguageUtils.getCurrentLanguage(mContext).equals("繁体中文")) {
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

            if (!TextUtils.isEmpty(infoListBeans.getPostTime())) {
                // The post time string is parsed to a long by DateUtil.stringToLong first, then
                // formatted by getInfoPublishTime.
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mContext, DateUtil.stringToLong(infoListBeans.getPostTime())));
            } else {
                vDateTimeTv.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries without a type ignore taps.
                    if (infoListBeans.getType() == null) {
                        return;
                    }
                    switch (infoListBeans.getType()) {
                        case "deal":
                            // Deal entries open one of two detail screens by fromType: 0 opens
                            // DiscountDetailActivity and any other value opens
                            // DiscountDetailNewActivity. Every target gets the id as a string
                            // extra named id, and unknown types do nothing.
                            if (infoListBeans.getFromType() == 0) {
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
                            Intent intent = new Intent(mContext, TopicDetailActivity.class);
                            intent.putExtra("id", String.valueOf(infoListBeans.getId()));
                            mContext.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Binds an article row from the bean's article entry; getItemViewType assigns this type only
     * when that entry is non-null, which setData relies on.
     */
    public class InfoArticleInfoViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView vClassBannerRl;
        public Banner mBannerView;
        public ViewGroup vClassLayout;
        public ImageView vPicture;
        public TextView vTitleTv;
        public LinearLayout vArticleLayout;
        public TextView vDateTimeTv;


        public InfoArticleInfoViewHolder(View itemView) {
            super(itemView);
            vArticleLayout = (LinearLayout) itemView.findViewById(R.id.vArticleLayout);
            vPicture = (ImageView) itemView.findViewById(R.id.vPicture);
            vTitleTv = (TextView) itemView.findViewById(R.id.title);
            vDateTimeTv = (TextView) itemView.findViewById(R.id.tv_date_time);
            vClassLayout = itemView.findViewById(R.id.vClassLayout);
            // The banner list and pager sit inside vClassLayout, which setData always hides.
            vClassBannerRl = vClassLayout.findViewById(R.id.sl_brands_view);
            mBannerView = vClassLayout.findViewById(R.id.view_pager);

        }

        public void setData(int positionRedPacket) {
            InfoListBean bean = mDataset.get(positionRedPacket);
            if (!TextUtils.isEmpty(bean.getArticleListBean().getImage())) {
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.bg_write_4_line_gray).placeholder(R.drawable.bg_write_4_line_gray)
                        .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(4));
                Glide.with(mContext).load(bean.getArticleListBean().getImage()).apply(options).into(vPicture);
            } else {
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.bg_write_4_line_gray).placeholder(R.drawable.bg_write_4_line_gray)
                        .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(4));
                Glide.with(mContext).load("").apply(options).into(vPicture);
            }

            if (!TextUtils.isEmpty(bean.getArticleListBean().getTitle())) {
                vTitleTv.setText(bean.getArticleListBean().getTitle());
            } else {
                vTitleTv.setText("");

            }

            // The article date goes through the same parse-then-format path as the info row's post
            // time.
            if (!TextUtils.isEmpty(bean.getArticleListBean().getDate())) {
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mContext, DateUtil
                        .stringToLong(bean.getArticleListBean().getDate())));
            } else {
                vDateTimeTv.setText("");
            }


            vClassLayout.setVisibility(View.GONE);

            // Article taps route by the article's own type: post opens PostDetailActivity, deal
            // always opens DiscountDetailNewActivity with no fromType check, topic opens
            // TopicDetailActivity, and anything else does nothing.
            vArticleLayout.setOnClickListener(view -> {
                switch (bean.getArticleListBean().getType()) {
                    case "post":
                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("id", String.valueOf(bean.getArticleListBean().getId()));
                        mContext.startActivity(intent);
                        break;
                    case "deal": {
                        Intent intent1 = new Intent(mContext, DiscountDetailNewActivity.class);
                        intent1.putExtra("id", String.valueOf(bean.getArticleListBean().getId()));
                        mContext.startActivity(intent1);
                    }
                    break;
                    case "topic":
                        Intent intent3 = new Intent(mContext, TopicDetailActivity.class);
                        intent3.putExtra("id", String.valueOf(bean.getArticleListBean().getId()));
                        mContext.startActivity(intent3);
                        break;
                    default:
                        break;
                }
            });
        }
    }
}
