/*
 * Binds a paginated list of InfoModel items into two row layouts: plain info cards and "baicai"
 * cards that show product thumbnails. getItemViewType asks the pagination base class for a type
 * and, only when it is -3, picks TYPE_BAICAI or TYPE_INFO from the model's isBaicai flag.
 * createItemViewHolder inflates the matching layout, and bindItemViewHolder fills it. Holders are
 * recycled, so each bind resets visibilities before applying item-specific rules. Clicks look up
 * the item at the holder's current position and hand its id, the analytics context and that
 * position to the Navigator; updateLikeCount edits a model in place and refreshes its row.
 */
package com.torrolix.weidou.genuine.feature.info.list;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.model.InfoModel;
import com.torrolix.weidou.genuine.model.InfoProductModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.GlideUtils;
import com.torrolix.weidou.view.CircleView;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends PaginationRecyclerViewAdapter<InfoModel> {
    /**
     * Compared with getYqfDealStatus() in bindItemViewHolder: 1 shows the dujia_homepage icon, 3
     * shows the remen_homepage icon, and 0 and 2 hide the icon.
     */
    private final int dealStatusDefault = 0;
    private final int dealStatusDujia = 1;
    private final int dealStatusRemen = 2;
    private final int dealStatusBug = 3;
    Navigator mNavigator;
    private final String mAnalyticsContext;
    /**
     * createItemViewHolder switches on these two values and returns null for any other view type.
     */
    private final int TYPE_INFO = 4;
    private final int TYPE_BAICAI = 5;
    private final int MAX_BAICAI_DISPLAY_IMAGE_SIZE = 4;
    private final int BAICAI_IMAGE_SIZE_DEFAULT = 50;

    /**
     * The navigator and analytics context are kept for the row click listeners, which pass them on
     * with every navigation.
     */
    public InfoListAdapter(AppCompatActivity context, PaginationRecyclerViewPresenter paginationRecyclerViewPresenter, Navigator navigator, String analyticsContext) {
        super(context, paginationRecyclerViewPresenter);
        mNavigator = navigator;
        mAnalyticsContext = analyticsContext;
    }

    /**
     * Only TYPE_INFO and TYPE_BAICAI produce a holder, so any other type that reaches this method
     * yields null.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_info, parent, false);
            return new ViewHolderInfo(view);
        }
        if (viewType == TYPE_BAICAI) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_baicai_info, parent, false);
            return new ViewHolderInfoBaicai(view);
        }
        return null;
    }

    /**
     * Dispatches on the holder class rather than the view type, so the layout and the binding
     * logic always match the inflated holder.
     */
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolderInfo) {
            ViewHolderInfo viewHolderInfo = (ViewHolderInfo) viewHolder;
            InfoModel model = getItem(position);
            FrescoUtils.loadImageFromUrl(viewHolderInfo.mCoverImageView, model.getCoverImage());
            viewHolderInfo.mInfoText.setText((model.getTitle()));
            viewHolderInfo.mLikeNumberText.setText(String.valueOf(model.getFavoCount()));
            viewHolderInfo.mCommentNumberText.setText(String.valueOf(model.getCommentCount()));
            // A recycled holder may still hold the previous row's ad or expiry state, so every
            // toggled view is reset to its default before the rules below run.
            viewHolderInfo.mOutOfDateLayout.setVisibility(View.GONE);
            viewHolderInfo.mLikeNumberText.setVisibility(View.VISIBLE);
            viewHolderInfo.mCommentNumberText.setVisibility(View.VISIBLE);
            viewHolderInfo.mDateLayout.setVisibility(View.VISIBLE);
            viewHolderInfo.mLabelExpiring.setVisibility(View.INVISIBLE);
            viewHolderInfo.mEndDateText.setVisibility(View.VISIBLE);
            viewHolderInfo.mLabelAds.setVisibility(View.GONE);

            // Ad rows hide the like count, comment count and date area and show the ad label
            // instead.
            if (model.isAds()) {
                viewHolderInfo.mLikeNumberText.setVisibility(View.INVISIBLE);
                viewHolderInfo.mCommentNumberText.setVisibility(View.INVISIBLE);
                viewHolderInfo.mEndDateText.setVisibility(View.GONE);
                viewHolderInfo.mDateLayout.setVisibility(View.INVISIBLE);
                viewHolderInfo.mLabelAds.setVisibility(View.VISIBLE);
            }

            // An end time of 0 means the item has no end date, so both the end-date text and the
            // out-of-date overlay are hidden. When an end time exists, the end-date text is shown
            // again even for ads, which overrides the hiding above.
            if (model.getEndTime() != 0) {
                viewHolderInfo.mEndDateText.setVisibility(View.VISIBLE);
                viewHolderInfo.mEndDateText.setText(DateUtil.getInfoExpiredTimeText(mActivity, model.getEndTime()));
                if (model.isExpired()) {
                    viewHolderInfo.mOutOfDateLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolderInfo.mOutOfDateLayout.setVisibility(View.GONE);
                }

                // The expiring label is shown only when the end time is close and the item is also
                // an ad; in every other case it stays INVISIBLE from the reset.
                if (DateUtil.isExpiring(model.getEndTime())) {
                    if (model.isAds()) {
                        viewHolderInfo.mLabelExpiring.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                viewHolderInfo.mOutOfDateLayout.setVisibility(View.GONE);
                viewHolderInfo.mEndDateText.setVisibility(View.GONE);
            }

            viewHolderInfo.mInfoPublishTimeText.setText(DateUtil.getInfoPublishTime(mActivity, model.getPublishTime()));

            // A status outside 0 to 3 matches no branch, so the icon keeps whatever visibility and
            // image the recycled holder last had.
            if (model.getYqfDealStatus() == dealStatusDefault) {
                viewHolderInfo.mInfoPublishImageView.setVisibility(View.GONE);
            } else if (model.getYqfDealStatus() == dealStatusDujia) {
                viewHolderInfo.mInfoPublishImageView.setVisibility(View.VISIBLE);
                viewHolderInfo.mInfoPublishImageView.setImageResource(R.mipmap.dujia_homepage);
            } else if (model.getYqfDealStatus() == dealStatusRemen) {
                viewHolderInfo.mInfoPublishImageView.setVisibility(View.GONE);
            } else if (model.getYqfDealStatus() == dealStatusBug) {
                viewHolderInfo.mInfoPublishImageView.setVisibility(View.VISIBLE);
                viewHolderInfo.mInfoPublishImageView.setImageResource(R.mipmap.remen_homepage);
            }

            // The discount text is shown only when the info string is non-empty; a null or empty
            // value hides it.
            if (model.getInfo() == null || TextUtils.isEmpty(model.getInfo())) {
                viewHolderInfo.vDiscountStrengthTv.setVisibility(View.GONE);
            } else {
                viewHolderInfo.vDiscountStrengthTv.setVisibility(View.VISIBLE);
                viewHolderInfo.vDiscountStrengthTv.setText(model.getInfo());
            }
        } else if (viewHolder instanceof ViewHolderInfoBaicai) {
            ViewHolderInfoBaicai holder = (ViewHolderInfoBaicai) viewHolder;
            InfoModel model = getItem(position);
            // A baicai row shows its icon strip only when the model has at least one product;
            // otherwise the container is hidden.
            ArrayList<InfoProductModel> infoProductModels = model.getInfoProductModels();
            FrescoUtils.loadImageFromUrl(holder.mCoverImageView, model.getCoverImage());
            if (CollectionUtils.isNotEmpty(infoProductModels)) {
                holder.mContainer.setVisibility(View.VISIBLE);
                // Only products flagged isDisplay become thumbnails, in their original order; the
                // rest are counted for the "+n" badge.
                List<InfoProductModel> displayList = getDisplayList(infoProductModels);
                holder.mTitleTextView.setText(model.getTitle());
                // mutate() gives this view its own drawable state, so recoloring the label does
                // not change other rows that share the same background.
                GradientDrawable gd = (GradientDrawable) holder.mLabelTextView.getBackground().mutate();
                if (model.getColor() != null && !TextUtils.isEmpty(model.getColor())) {
                    // The model color is a hex string without '#', for example "EC7579" becomes
                    // "#EC7579". Color.parseColor throws IllegalArgumentException on a malformed
                    // value.
                    gd.setColor(Color.parseColor("#" + model.getColor()));
                }else {
                    gd.setColor(Color.parseColor("#" + "EC7579"));
                }

                if (!TextUtils.isEmpty(model.getSubjectName())){
                    holder.mLabelTextView.setText(model.getSubjectName());
                }else {
                    holder.mLabelTextView.setText(mActivity.getString(R.string.baicai_tools_title));
                }

                if (CollectionUtils.isNotEmpty(displayList)) {
                    holder.mContainer.setVisibility(View.VISIBLE);
                    // Up to three displayed products fill logo1 to logo3 from the start of
                    // displayList. With four or more, only the first three are shown, and logo4 is
                    // left to the badge logic below.
                    if (displayList.size() == 1) {
                        holder.logo1.setVisibility(View.VISIBLE);
                        holder.logo2.setVisibility(View.GONE);
                        holder.logo3.setVisibility(View.GONE);
                        holder.logo4.setVisibility(View.GONE);

                        GlideUtils.loadImg(mActivity, displayList.get(0).getImageUrl(), holder.logo1);
                    }else if (displayList.size() == 2) {
                        holder.logo1.setVisibility(View.VISIBLE);
                        holder.logo2.setVisibility(View.VISIBLE);
                        holder.logo3.setVisibility(View.GONE);
                        holder.logo4.setVisibility(View.GONE);
                        GlideUtils.loadImg(mActivity, displayList.get(0).getImageUrl(), holder.logo1);
                        GlideUtils.loadImg(mActivity, displayList.get(1).getImageUrl(), holder.logo2);
                    }else if (displayList.size() == 3){
                        holder.logo1.setVisibility(View.VISIBLE);
                        holder.logo2.setVisibility(View.VISIBLE);
                        holder.logo3.setVisibility(View.VISIBLE);
                        holder.logo4.setVisibility(View.GONE);
                        GlideUtils.loadImg(mActivity, displayList.get(0).getImageUrl(), holder.logo1);
                        GlideUtils.loadImg(mActivity, displayList.get(1).getImageUrl(), holder.logo2);
                        GlideUtils.loadImg(mActivity, displayList.get(2).getImageUrl(), holder.logo3);
                    }else if (displayList.size() >= 4){
                        holder.logo1.setVisibility(View.VISIBLE);
                        holder.logo2.setVisibility(View.VISIBLE);
                        holder.logo3.setVisibility(View.VISIBLE);

                        GlideUtils.loadImg(mActivity, displayList.get(0).getImageUrl(), holder.logo1);
                        GlideUtils.loadImg(mActivity, displayList.get(1).getImageUrl(), holder.logo2);
                        GlideUtils.loadImg(mActivity, displayList.get(2).getImageUrl(), holder.logo3);
                    }

                    // The badge counts products that are not displayed. For example, 6 products
                    // with 4 flagged for display give three thumbnails and a badge formatted with
                    // 2. A count of 0 hides logo4.
                    if (getDisplayImageNumber(infoProductModels,displayList) != 0){
                        holder.logo4.setVisibility(View.VISIBLE);
                        holder.logo4.setText(mActivity.getString(R.string.plus_baicai_item, getDisplayImageNumber(infoProductModels,displayList)));
                        GradientDrawable logo4 = (GradientDrawable) holder.logo4.getBackground().mutate();
                        // The badge uses the same color rule as the label: the model color if it
                        // is non-empty, else the same fallback hex value.
                        logo4.setColor(!TextUtils.isEmpty(model.getColor()) ? Color.parseColor("#" + model.getColor()) : Color.parseColor("#EC7579"));
                    }else {
                        holder.logo4.setVisibility(View.GONE);
                    }
                }else {
                    holder.mContainer.setVisibility(View.GONE);
                }
            }else {
                holder.mContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Positions whose base type is -3 are split by isBaicai into the two row types. If fetching or
     * reading the item throws, the base type is returned unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type == -3) {
            try {
                if (getItem(position).isBaicai()) {
                    return TYPE_BAICAI;
                }else {
                    return TYPE_INFO;
                }
            } catch (Exception exp) {
                return type;
            }
        }
        return type;
    }

    /**
     * Scans positions 0 to getItemCount()-2, so the last adapter position is never checked. Only
     * the first model with a matching id is updated and refreshed; with no match, nothing changes.
     */
    public void updateLikeCount(int infoId, int likeCount) {
        for (int i = 0; i < getItemCount() - 1; i++) {
            InfoModel infoModel = getItem(i);
            if (infoModel.getId() == infoId) {
                infoModel.setLikeNumber(likeCount);
                notifyAdapterViewItemChanged(i);
                break;
            }
        }
    }

    /**
     * The result is list.size() minus displayList.size(). Because displayList is built by
     * filtering list, it is never negative.
     */
    private int getDisplayImageNumber(List<InfoProductModel> list ,List<InfoProductModel> displayList){
        return list.size() - displayList.size();
    }

    /**
     * Holds the views of item_info. They are looked up once here so binds only set their contents.
     */
    class ViewHolderInfo extends RecyclerView.ViewHolder {
        View mDateLayout;
        SimpleDraweeView mCoverImageView;
        TextView mInfoText;
        TextView mInfoPublishTimeText;
        ImageView mInfoPublishImageView;
        TextView mEndDateText;
        TextView mLikeNumberText;
        TextView mCommentNumberText;
        RelativeLayout mOutOfDateLayout;
        View mLabelExpiring;
        View mLabelAds;
        TextView vDiscountStrengthTv;

        ViewHolderInfo(View itemView) {
            super(itemView);
            mDateLayout = itemView.findViewById(R.id.date_layout);
            mCoverImageView = itemView.findViewById(R.id.image_info_cover);
            mInfoText = itemView.findViewById(R.id.text_info_content);
            mInfoPublishTimeText = itemView.findViewById(R.id.text_info_publishTime);
            mInfoPublishImageView = itemView.findViewById(R.id.iv_info_publish_logo);
            mEndDateText = itemView.findViewById(R.id.text_end_date);
            mLikeNumberText = itemView.findViewById(R.id.text_like_count);
            mCommentNumberText = itemView.findViewById(R.id.comment_count);
            mOutOfDateLayout = itemView.findViewById(R.id.layout_out_of_date);
            mLabelExpiring = itemView.findViewById(R.id.label_expiring);
            mLabelAds = itemView.findViewById(R.id.label_ads);
            vDiscountStrengthTv = itemView.findViewById(R.id.vDiscountStrengthTv);
            // The item is resolved at click time from getAbsoluteAdapterPosition(), so the
            // listener follows the holder's current row. Ids of -1 do not navigate, and any
            // exception thrown while resolving or navigating is printed and swallowed.
            itemView.setOnClickListener(v -> {
                try {
                    InfoModel model = getItem(getAbsoluteAdapterPosition());
                    if (model != null) {
                        int id = model.getId();
                        if (id != -1) {
                            mNavigator.info(mActivity, id, mAnalyticsContext, getAbsoluteAdapterPosition(),null);
                        }
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            });
        }
    }
    /**
     * Holds the views of item_baicai_info: three image slots plus a text badge for products that
     * are not displayed.
     */
    class ViewHolderInfoBaicai extends RecyclerView.ViewHolder {
        SimpleDraweeView mCoverImageView;
        TextView mLabelTextView;
        TextView mTitleTextView;
        LinearLayout mContainer;
        CircleView logo1;
        CircleView logo2;
        CircleView logo3;
        TextView logo4;

        ViewHolderInfoBaicai(View itemView) {
            super(itemView);
            mCoverImageView = itemView.findViewById(R.id.image_info_cover);
            mLabelTextView = itemView.findViewById(R.id.tv_label);
            mTitleTextView = itemView.findViewById(R.id.tv_title);
            mContainer = itemView.findViewById(R.id.ll_icons);
            logo1 = itemView.findViewById(R.id.logo1);
            logo2 = itemView.findViewById(R.id.logo2);
            logo3 = itemView.findViewById(R.id.logo3);
            logo4 = itemView.findViewById(R.id.logo4);

            // Works like the info-row listener but opens the baicai screen. It has no try/catch,
            // so an exception from getItem or the navigator propagates.
            itemView.setOnClickListener(v -> {
                InfoModel model = getItem(getAbsoluteAdapterPosition());
                if (model != null) {
                    int infoId = model.getId();
                    if (infoId != -1) {
                        mNavigator.infoBaicai(mActivity, infoId, mAnalyticsContext, getAbsoluteAdapterPosition() ,null);
                    }
                }
            });
        }
    }

    /**
     * Returns a new list containing only the isDisplay products in input order. An empty input
     * gives an empty list, which hides the icon container.
     */
    private List<InfoProductModel> getDisplayList(List<InfoProductModel> list){
        List<InfoProductModel> displayList = new ArrayList<>();
        displayList.clear();
        for (InfoProductModel model : list){
            if (model.isDisplay()) {
                displayList.add(model);
            }
        }
        return displayList;
    }
}
