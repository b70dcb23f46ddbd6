/*
 * Feeds a RecyclerView with a mixed list of InfoListBean rows and picks one of two card layouts
 * for each row. getItemViewType sends rows whose id is 0 to the article card and all other rows to
 * the info card. onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * position to that holder's setData. Both holders are inner classes that read the adapter's shared
 * mDataset and mActivity directly. Each bind refills every view and replaces the click listener,
 * which starts a detail screen chosen from a type string and passes the id as a String extra named
 * "id".
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ClassCateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for an ordinary info row, shown with lv_info_item.
     */
    private static final int TYPE_ITEM = 0;
    /**
     * View type for a row whose id is 0, shown with article_info_item; the card content comes from
     * the row's nested article bean.
     */
    private static final int TYPE_ARTICLE_INFO = 1;
    /**
     * Read by this adapter's holders. Image loading, language lookup and screen launches all use
     * it.
     */
    private Activity mActivity;
    // Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Read by this adapter's holders, which index it directly by adapter position.
     */
    private List<InfoListBean> mDataset = new ArrayList<>();

    private final String TAG = ClassCateListAdapter.class.getSimpleName();

    /**
     * The activity is used as the Glide owner, the language source and the launcher of detail
     * screens. The analytics instance is read only by logEvent.
     */
    public ClassCateListAdapter(Activity activity, FirebaseAnalytics firebaseAnalytics) {

        mActivity = activity;

        // Starts this adapter with an empty list.
        mDataset = new ArrayList<InfoListBean>();

        mFirebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so a later clear() empties the
     * caller's list as well. Passing null makes getItemCount return 0.
     */
    public void setData(List<InfoListBean> data) {
        this.mDataset = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v ;
        // Any view type other than TYPE_ITEM falls through to the article layout, so the two
        // constants are the only values getItemViewType returns.
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from( parent.getContext() ).inflate( R.layout.lv_info_item, parent, false );
            vh = new InfoViewHolder(v);
        }else{
            v = LayoutInflater.from( parent.getContext() ).inflate( R.layout.article_info_item, parent, false );
            vh = new InfoArticleInfoViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so each holder binds only the row
        // kind it was inflated for.
        if (holder instanceof InfoViewHolder) {
            ((InfoViewHolder) holder).setData(position);
        } else if (holder instanceof InfoArticleInfoViewHolder) {
            ((InfoArticleInfoViewHolder) holder).setData(position);
        }

    }
    @Override
    public int getItemViewType(int position) {
        // A row with id 0, for example, returns TYPE_ARTICLE_INFO (1), gets an article_info_item
        // card and is bound from getArticleListBean(). Unlike getItemCount, this indexes the list
        // without a null check.
        return mDataset.get(position).getId()==0?TYPE_ARTICLE_INFO:TYPE_ITEM;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and no types.
        return mDataset == null ? 0 : mDataset.size();
    }


    /**
     * Binds an ordinary row: the image, up to one of three label tips, an end-time badge, the
     * brand, title and info text, the publish time and a click action.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView vPicture;
        public TextView vActiveTime;
        public TextView vInfoBrandsTv;
        public TextView vTitleTv;
        public TextView vTitleTipsTv1;
        public TextView vTitleTipsTv2;
        public TextView vTitleTipsTv3;
        public TextView vInfoTv;
        public TextView vDateTimeTv;

        /**
         * Looks every child view up once, so that each later bind only sets values on them.
         */
        public InfoViewHolder(View v) {
            super( v );
            vActiveTime = v.findViewById(R.id.vActiveTime);
            vPicture=v.findViewById(R.id.vPicture);
            vTitleTipsTv1 = v.findViewById(R.id.text_title_tips_1);
            vTitleTipsTv2 = v.findViewById(R.id.text_title_tips_2);
            vTitleTipsTv3 = v.findViewById(R.id.text_title_tips_3);
            vInfoBrandsTv = v.findViewById(R.id.vInfoBrandsTv);
            vTitleTv = v.findViewById(R.id.title);
            vInfoTv = v.findViewById(R.id.tv_info);
            vDateTimeTv = v.findViewById(R.id.tv_date_time);
        }

        public void setData(int position) {
            // Reads the shared list at the adapter position. The holder keeps no row of its own,
            // and the click lambda below captures this item.
            final InfoListBean item = mDataset.get(position);
            // The first branch runs only when the image is null. An empty string fails the null
            // test and takes the else branch, which also loads an empty string. Both branches use
            // the same 8-radius rounding on all four corners and the same gray placeholder and
            // error drawable.
            if (TextUtils.isEmpty(item.getImage())&&item.getImage()==null){
                GlideRoundTopTransform topTrans = new GlideRoundTopTransform(mActivity, 8);
                topTrans.setNeedCorner(true, true, true, true);
                RequestOptions options = new RequestOptions().fitCenter()
                        .error(R.drawable.bg_write_4_line_gray)
                        .placeholder(R.drawable.bg_write_4_line_gray).priority(Priority.HIGH).transform(new CenterInside(), topTrans);
                Glide.with(mActivity).load("").diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into(vPicture);
            }else{
                GlideRoundTopTransform topTrans = new GlideRoundTopTransform(mActivity, 8);
                topTrans.setNeedCorner(true, true, true, true);
                RequestOptions options = new RequestOptions().fitCenter()
                        .error(R.drawable.bg_write_4_line_gray)
                        .placeholder(R.drawable.bg_write_4_line_gray).priority(Priority.HIGH).transform(new CenterInside(), topTrans);
                // Loads the row's image URL into vPicture. DiskCacheStrategy.ALL stores both the
                // source and the transformed result.
                Glide.with(mActivity).load(item.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into(vPicture);
            }
            // label tips by type
            if (!TextUtils.isEmpty(item.getType())){
                // For "deal" rows, labelType 1 shows only tip 3, labelType 2 shows only tip 2, and
                // any other value hides all three. A non-empty type other than "deal" shows only
                // tip 1. An empty type hides all three. Every branch sets all three views because
                // holders are recycled.
                if (item.getType().equals("deal")) {
                    if (item.getLabelType() == 1) {
                        vTitleTipsTv1.setVisibility(View.GONE);
                        vTitleTipsTv2.setVisibility(View.GONE);
                        vTitleTipsTv3.setVisibility(View.VISIBLE);
                    } else if (item.getLabelType() == 2) {
                        vTitleTipsTv1.setVisibility(View.GONE);
                        vTitleTipsTv2.setVisibility(View.VISIBLE);
                        vTitleTipsTv3.setVisibility(View.GONE);
                    }else{
                        vTitleTipsTv1.setVisibility(View.GONE);
                        vTitleTipsTv2.setVisibility(View.GONE);
                        vTitleTipsTv3.setVisibility(View.GONE);
                    }
                }else{
                    vTitleTipsTv1.setVisibility(View.VISIBLE);
                    vTitleTipsTv2.setVisibility(View.GONE);
                    vTitleTipsTv3.setVisibility(View.GONE);
                }
            }else{
                vTitleTipsTv1.setVisibility(View.GONE);
                vTitleTipsTv2.setVisibility(View.GONE);
                vTitleTipsTv3.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getEndTime())){
                // The badge is hidden when DateUtil returns the sentinel string compared here.
                // Otherwise that same text is shown, which means getDateStr is called a second
                // time.
                if (DateUtil.getDateStr(mActivity, item.getEndTime()).equals("无显示")){
                    vActiveTime.setVisibility(View.GONE);
                }else{
                    vActiveTime.setVisibility(View.VISIBLE);
                    vActiveTime.setText(DateUtil.getDateStr(mActivity, item.getEndTime()));
                }
            }else{
                vActiveTime.setVisibility(View.GONE);
            }

            // The blank fallbacks here and below clear any text left on a recycled holder.
            if(!TextUtils.isEmpty(item.getBrand())){
                vInfoBrandsTv.setText(item.getBrand());
            }else{
                vInfoBrandsTv.setText("");
           }
            if(!TextUtils.isEmpty(item.getTitle())){
                vTitleTv.setText(item.getTitle());
            }else{
                vTitleTv.setText( "");
            }
            // 中文字体大小
            if (LanguageUtils.getCurrentLanguage(mActivity).equals("中文")) {
                vInfoTv.setTextSize(View.getDefaultSize(17, 2));
                vDateTimeTv.setTextSize(View.getDefaultSize(14, 2));
            } else if(LanguageUtils.getCurrentLanguage(mActivity).equals("繁体中文")){
                vInfoTv.setTextSize(View.getDefaultSize(17, 2));
                vDateTimeTv.setTextSize(View.getDefaultSize(14, 2));
            } else{
                vInfoTv.setTextSize(View.getDefaultSize(15, 2));
                vDateTimeTv.setTextSize(View.getDefaultSize(12, 2));
            }
            if(!TextUtils.isEmpty(item.getInfo())){
                vInfoTv.setText(item.getInfo());
            }else {
                vInfoTv.setText("");
            }
            // display publishTime
            if (!TextUtils.isEmpty(item.getPostTime())) {
                // The post time string is turned into a long by DateUtil.stringToLong and then
                // formatted by getInfoPublishTime.
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mActivity, DateUtil.stringToLong(item.getPostTime())));
            }else{
                vDateTimeTv.setText("");
            }
            // Set again on every bind, so the listener always acts on the row currently shown. A
            // null or empty type becomes "" and matches no case, so the tap does nothing.
            itemView.setOnClickListener(v -> {
                switch (TextUtils.isEmpty(item.getType()) ? "" : item.getType()){
                    case "topic":
                        Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                        intent.putExtra("id", String.valueOf(item.getId()));
                        mActivity.startActivity(intent);
                        break;
                    case "deal":
                        Intent showDetail= null;
                        // A fromType of 0 opens DiscountDetailActivity. Any other value opens
                        // DiscountDetailNewActivity.
                        if (item.getFromType() == 0){
                            showDetail= new Intent(mActivity, DiscountDetailActivity.class);
                        }else {
                            showDetail= new Intent(mActivity, DiscountDetailNewActivity.class);
                        }
                        showDetail.putExtra("id", String.valueOf(item.getId()));
                        mActivity.startActivity(showDetail);
                        break;
                }
            });

        }

    }
    /**
     * Binds an article card whose image, title, date and type all come from the row's
     * getArticleListBean(). The banner section stays hidden.
     */
    public class InfoArticleInfoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout vArticleLayout;
        public ImageView vPicture;
        public TextView vTitleTv;
        public TextView vDateTimeTv;
        public ViewGroup vClassLayout;
        public RecyclerView vClassBannerRl;
        public Banner mBannerView;

        /**
         * The brands list and the banner are looked up inside vClassLayout, not in the root view.
         */
        public InfoArticleInfoViewHolder(View v) {
            super( v );
            vArticleLayout = v.findViewById(R.id.vArticleLayout);
            vPicture=v.findViewById(R.id.vPicture);
            vTitleTv = v.findViewById(R.id.title);
            vDateTimeTv = v.findViewById(R.id.tv_date_time);
            vClassLayout = v.findViewById(R.id.vClassLayout);
            vClassBannerRl=vClassLayout.findViewById(R.id.sl_brands_view);
            mBannerView = vClassLayout.findViewById(R.id.view_pager);
        }

        public void setData(int position) {
            // Reads the shared list at the adapter position, like InfoViewHolder. Every field
            // shown below comes from the nested article bean.
            final InfoListBean item = mDataset.get(position);
            if(!TextUtils.isEmpty(item.getArticleListBean().getImage())){

                // Uses a 16 corner radius and the 8-line gray drawables, unlike the 8 radius on
                // info cards. When the image string is empty, the else branch loads an empty
                // string with the same options.
                GlideRoundTopTransform topTrans = new GlideRoundTopTransform(mActivity, 16);
                topTrans.setNeedCorner(true, true, true, true);
                RequestOptions options = new RequestOptions().fitCenter()
                        .error(R.drawable.bg_write_8_line_gray)
                        .placeholder(R.drawable.bg_write_8_line_gray).priority(Priority.HIGH).transform(new CenterInside(), topTrans);
                Glide.with(mActivity).load(item.getArticleListBean().getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into(vPicture);
            }else{
                GlideRoundTopTransform topTrans = new GlideRoundTopTransform(mActivity, 16);
                topTrans.setNeedCorner(true, true, true, true);
                RequestOptions options = new RequestOptions().fitCenter()
                        .error(R.drawable.bg_write_8_line_gray)
                        .placeholder(R.drawable.bg_write_8_line_gray).priority(Priority.HIGH).transform(new CenterInside(), topTrans);
                Glide.with(mActivity).load("").diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into(vPicture);
            }
            if(!TextUtils.isEmpty(item.getArticleListBean().getTitle())){
                vTitleTv.setText(item.getArticleListBean().getTitle());
            }else{
                vTitleTv.setText( "");
            }
            // The date goes through the same stringToLong and getInfoPublishTime path as the info
            // card's post time.
            if (!TextUtils.isEmpty(item.getArticleListBean().getDate())) {
                vDateTimeTv.setText(DateUtil.getInfoPublishTime(mActivity, DateUtil.stringToLong(item.getArticleListBean().getDate())));
            }else{
                vDateTimeTv.setText("");
            }
            // Hidden on every bind, so vClassBannerRl and mBannerView are never shown by this
            // adapter.
            vClassLayout.setVisibility(View.GONE);
            // Only taps on vArticleLayout are handled, not taps on the whole item. A type other
            // than the three cases does nothing.
            vArticleLayout.setOnClickListener(v -> {
                switch (item.getArticleListBean().getType()){
                    case "topic":
                        Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                        // "topic", "deal" and "post" all pass the article bean's id.
                        intent.putExtra("id", String.valueOf(item.getArticleListBean().getId()));
                        mActivity.startActivity(intent);
                        break;
                    case "deal":
                        // Deal articles always open DiscountDetailNewActivity. fromType is not
                        // checked here.
                        Intent showDetail= new Intent(mActivity, DiscountDetailNewActivity.class);
                        showDetail.putExtra("id", String.valueOf(item.getArticleListBean().getId()));
                        mActivity.startActivity(showDetail);
                        break;
                    case "post":
                        Intent intents = new Intent(mActivity, PostDetailActivity.class);
                        intents.putExtra("id", String.valueOf(item.getArticleListBean().getId()));
                        mActivity.startActivity(intents);
                        break;
                }
            });

        }

    }
    /**
     * Sends one Firebase event under the given name, with the three strings stored under the keys
     * "screen", "action" and "content".
     */
    public void logEvent(String eventName, String screen, String action, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screen);
        bundle.putString("action", action);
        bundle.putString("content", content);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
    /**
     * Empties the current list in place without calling notifyDataSetChanged.
     */
    public void clear() {
        mDataset.clear();
    }

}
