/*
 * Binds search result rows for a RecyclerView, choosing one of three row layouts from each bean's
 * type. setData replaces the shared list and search keyword, and notifyDataSetChanged rebinds
 * every row. getItemViewType maps a type to a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder passes the position to that holder's setData. Each holder reads the
 * shared list by position, fills its views, decides whether an end date and an out-of-date badge
 * appear, and sets a click listener that opens a detail screen through the Navigator.
 */
package com.torrolix.weidou.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.bean.SearchInfoBean;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯适配器
 */

public class SearchInfoListAdapter1 extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so getItemCount works before setData is called. setData swaps in the
     * caller's list by reference, and getItemCount calls size() on it unchecked, so null must not
     * be passed.
     */
    private List<SearchInfoBean> data = new ArrayList<>();
    private final Context mContext;
    private final Navigator mNavigator;

    /**
     * Search keyword stored by setData; it is used only when a default row is clicked, where it is
     * forwarded to infoWithRabbit.
     */
    private String key;

    public SearchInfoListAdapter1(final Context context, final Navigator navigator) {
        mContext = context;
        mNavigator = navigator;
    }

    public void setData(List<SearchInfoBean> data, String key) {
        // The list is assigned, not copied, so later changes the caller makes to it show up on the
        // next bind.
        this.data = data;
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Default view type 1 also covers a null or empty list. The type is joined to an empty
        // string, so the checks compare text whatever getType returns: "100" gives 3, "7" gives 2,
        // and any other value, such as "4", gives 1.
        int type = 1;
        if (data != null) {
            if (data.size() > 0) {
                String s = "" + data.get(position).getType();
                if (s.equals("100")) {
                    type = 3;
                } else if (s.equals("7")) {
                    type = 2;
                }
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // View types 2 and 3 inflate the same layout and differ only in their holder class. Any
        // unexpected type falls back to the default row, like type 1.
        if (viewType == 1) {
            return new ViewHolderInfo(LayoutInflater.from(mContext).inflate(R.layout.item_search_info, parent, false));
        } else if (viewType == 2) {
            return new ViewHolderBaicaiInfo(LayoutInflater.from(mContext).inflate(R.layout.item_search_info_baicai, parent, false));
        } else if (viewType == 3) {
            return new ViewHolderAmazonInfo(LayoutInflater.from(mContext).inflate(R.layout.item_search_info_baicai, parent, false));
        } else {
            return new ViewHolderInfo(LayoutInflater.from(mContext).inflate(R.layout.item_search_info, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, so each holder type binds its own row from the shared list.
        if (holder instanceof ViewHolderInfo) {
            ((ViewHolderInfo) holder).setData(position);
        } else if (holder instanceof ViewHolderBaicaiInfo) {
            ((ViewHolderBaicaiInfo) holder).setData(position);
        } else if (holder instanceof ViewHolderAmazonInfo) {
            ((ViewHolderAmazonInfo) holder).setData(position);
        }

    }

    /**
     * Default row: a brand logo loaded with Fresco, a title that may be partly colored, and an end
     * date with an optional out-of-date badge.
     */
    class ViewHolderInfo extends RecyclerView.ViewHolder {
        SimpleDraweeView mPicture;
        TextView mTitle;
        TextView mCommentCount;
        TextView mLikeCount;
        TextView mUpdatedDate;
        ImageView mOutOfDate;

        public ViewHolderInfo(final View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mLikeCount = itemView.findViewById(R.id.like_count);
            mUpdatedDate = itemView.findViewById(R.id.updated_date);
            mOutOfDate = itemView.findViewById(R.id.corner);

        }

        public void setData(int position) {
            SearchInfoBean bean = data.get(position);
            // The "" prefix turns a null logo URL into the text "null" rather than passing null to
            // the loader.
            FrescoUtils.loadImageFromUrl(mPicture, "" + bean.getBrandLogoUrl());
            mCommentCount.setText("" + bean.getCommentCount());
            // Both counts are filled and then hidden, so neither appears on this row; the other
            // two holders do the same.
            mCommentCount.setVisibility(View.GONE);
            mLikeCount.setText("" + bean.getLikeCount());
            mLikeCount.setVisibility(View.GONE);

            // equals is called on the returned rabbit type, so a null rabbit type throws a
            // NullPointerException. For types "1" and "2" the first characters of the title are
            // colored.
            if (bean.getRabbitType().equals("1")) {
                mTitle.setText(bean.getTitle());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_E47004));
                SpannableStringBuilder WordtoSpan = new SpannableStringBuilder(mTitle.getText().toString());
                // Math.min keeps the span inside the text: a 3-character title is colored over
                // 0..3, a 20-character title over 0..5.
                WordtoSpan.setSpan(foregroundColorSpan, 0, Math.min(5, WordtoSpan.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTitle.setText(WordtoSpan);

            } else if (bean.getRabbitType().equals("2")) {
                mTitle.setText(bean.getTitle());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_E47004));
                SpannableStringBuilder WordtoSpan = new SpannableStringBuilder(mTitle.getText().toString());
                WordtoSpan.setSpan(foregroundColorSpan, 0, Math.min(5, WordtoSpan.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTitle.setText(WordtoSpan);

            } else {
                // String concatenation shows a null title as the text "null".
                mTitle.setText("" + bean.getTitle());
            }


            // End time rules: empty or "-1" hides the date; text that contains a dash is shown as
            // is; any other value is read as epoch milliseconds, formatted, and compared with the
            // current time.
            String endTime = bean.getEndTime();
            if (TextUtils.isEmpty(endTime)) {
                mUpdatedDate.setVisibility(View.GONE);
                mOutOfDate.setVisibility(View.GONE);
            } else if (endTime.equals("-1")) {
                mOutOfDate.setVisibility(View.GONE);
                mUpdatedDate.setVisibility(View.GONE);
            } else {
                mUpdatedDate.setVisibility(View.VISIBLE);
                mOutOfDate.setVisibility(View.GONE);
                if (endTime.contains("-")) {
                    mUpdatedDate.setText(endTime);
                } else {
                    // Text with no dash that is not a number makes Long.parseLong throw
                    // NumberFormatException. A positive value earlier than
                    // System.currentTimeMillis() shows the badge, so 1000 shows it and 0 never
                    // does.
                    long endDateTime = Long.parseLong(bean.getEndTime());
                    if (endDateTime > 0 && System.currentTimeMillis() > endDateTime) {
                        mOutOfDate.setVisibility(View.VISIBLE);
                        // Reads the stored language preference through SpUtil using the
                        // application context, not the adapter's context.
                        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
                        if (!TextUtils.isEmpty(ecentimeLanguage)) {
                            if (ecentimeLanguage.equals("zh")) {
                                mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                            } else {
                                mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                            }
                        } else {
                            mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                        }
                    } else {
                        mOutOfDate.setVisibility(View.GONE);
                    }
                    // The parsed millis are formatted by DateUtil.getDate and placed into the
                    // end_date string resource. Numeric end times in the past still show their
                    // date here.
                    mUpdatedDate.setText(mContext.getString(R.string.end_date, DateUtil.getDate(mContext, Long.parseLong(bean.getEndTime()), true, false)));
                }
            }

            // On click the bean is read again at the bound position. An id of -1 means the click
            // does nothing. Otherwise infoWithRabbit is called with source "Hot", the rabbit type
            // captured at bind time, and the search keyword.
            itemView.setOnClickListener(v -> {
                SearchInfoBean data1 = data.get(position);
                if (data1 != null) {
                    int id = data1.getId();
                    if (id != -1) {
                        if (mNavigator != null && mContext != null) {
                            mNavigator.infoWithRabbit(mContext, id, "Hot", position,
                                    bean.getRabbitType(), key, null);
                        }
                    }
                }
            });
        }
    }


    /**
     * Row for view type 2: instead of an image, the picture is a text label with a tinted
     * background, and a click opens the item through infoBaicai.
     */
    class ViewHolderBaicaiInfo extends RecyclerView.ViewHolder {
        TextView mPicture;
        TextView mTitle;
        TextView mCommentCount;
        TextView mLikeCount;
        TextView mUpdatedDate;
        ImageView mOutOfDate;

        public ViewHolderBaicaiInfo(final View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mLikeCount = itemView.findViewById(R.id.like_count);
            mUpdatedDate = itemView.findViewById(R.id.updated_date);
            mOutOfDate = itemView.findViewById(R.id.corner);
        }

        public void setData(int position) {
            SearchInfoBean bean = data.get(position);
            mTitle.setText("" + bean.getTitle());
            mCommentCount.setText("" + bean.getCommentCount());
            mCommentCount.setVisibility(View.GONE);
            mLikeCount.setText("" + bean.getLikeCount());
            mLikeCount.setVisibility(View.GONE);
            // A null or empty subject name falls back to the search_baicai_default string.
            if (bean.getSubjectName() == null || TextUtils.isEmpty(bean.getSubjectName())) {
                mPicture.setText(mContext.getString(R.string.search_baicai_default));
            } else {
                mPicture.setText(bean.getSubjectName());
            }
            // The cast requires the label's background in the layout to be a GradientDrawable.
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) mPicture.getBackground().mutate();
            if (bean.getColor() != null) {
                // The color is stored without '#': "FF8800" becomes "#FF8800". A string that is
                // not a valid color makes Color.parseColor throw IllegalArgumentException. A null
                // color uses the fixed default.
                drawable.setColor(Color.parseColor("#" + bean.getColor()));
            } else {
                drawable.setColor(Color.parseColor("#252153"));
            }

            // Same end time rules as ViewHolderInfo. The badge is reset first and only shown for a
            // past numeric end time.
            mOutOfDate.setVisibility(View.GONE);
            String endTime = bean.getEndTime();
            if (TextUtils.isEmpty(endTime)) {
                mUpdatedDate.setVisibility(View.GONE);
            } else if (endTime.equals("-1")) {
                mUpdatedDate.setVisibility(View.GONE);
            } else {
                mUpdatedDate.setVisibility(View.VISIBLE);

                if (endTime.contains("-")) {
                    mUpdatedDate.setText(endTime);
                } else {
                    // Same numeric path as the default row: a positive epoch-millis value before
                    // now shows the badge, and then the formatted date is shown either way.
                    long endDateTime = Long.parseLong(bean.getEndTime());
                    if (endDateTime > 0 && System.currentTimeMillis() > endDateTime) {
                        mOutOfDate.setVisibility(View.VISIBLE);
                        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
                        if (!TextUtils.isEmpty(ecentimeLanguage)) {
                            if (ecentimeLanguage.equals("zh")) {
                                mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                            } else {
                                mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                            }
                        } else {
                            mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                        }
                    } else {
                        mOutOfDate.setVisibility(View.GONE);
                    }
                    mUpdatedDate.setText(mContext.getString(R.string.end_date, DateUtil.getDate(mContext, Long.parseLong(bean.getEndTime()), true, false)));

                }

            }

            // The listener is reset on every bind, so a recycled holder always navigates for the
            // position it was last bound to.
            itemView.setOnClickListener(v -> {
                SearchInfoBean data1 = data.get(position);
                if (data1 != null) {
                    int id = data1.getId();
                    if (id != -1) {
                        // Opens the item through infoBaicai with source "Search". An id of -1 is
                        // ignored.
                        mNavigator.infoBaicai(mContext, id, "Search", position, null);
                    }
                }
            });
        }
    }

    /**
     * Row for view type 3. It uses the same layout and binding as the type 2 row, and only its
     * click target differs.
     */
    class ViewHolderAmazonInfo extends RecyclerView.ViewHolder {
        TextView mPicture;
        TextView mTitle;
        TextView mCommentCount;
        TextView mLikeCount;
        TextView mUpdatedDate;
        ImageView mOutOfDate;

        public ViewHolderAmazonInfo(final View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mLikeCount = itemView.findViewById(R.id.like_count);
            mUpdatedDate = itemView.findViewById(R.id.updated_date);
            mOutOfDate = itemView.findViewById(R.id.corner);
        }

        public void setData(int position) {
            SearchInfoBean bean = data.get(position);
            mTitle.setText("" + bean.getTitle());
            mCommentCount.setText("" + bean.getCommentCount());
            mCommentCount.setVisibility(View.GONE);
            mLikeCount.setText("" + bean.getLikeCount());
            mLikeCount.setVisibility(View.GONE);
            if (bean.getSubjectName() == null || TextUtils.isEmpty(bean.getSubjectName())) {
                mPicture.setText(mContext.getString(R.string.search_baicai_default));
            } else {
                mPicture.setText(bean.getSubjectName());
            }
            GradientDrawable drawable = (GradientDrawable) mPicture.getBackground().mutate();
            if (bean.getColor() != null) {
                drawable.setColor(Color.parseColor("#" + bean.getColor()));
            } else {
                drawable.setColor(Color.parseColor("#252153"));
            }

            // The badge is hidden before the end-time checks, so a recycled holder does not keep
            // the previous row's badge.
            mOutOfDate.setVisibility(View.GONE);
            String endTime = bean.getEndTime();
            if (TextUtils.isEmpty(endTime)) {
                mUpdatedDate.setVisibility(View.GONE);
            } else if (endTime.equals("-1")) {
                mUpdatedDate.setVisibility(View.GONE);
            } else {
                mUpdatedDate.setVisibility(View.VISIBLE);

                if (endTime.contains("-")) {
                    mUpdatedDate.setText(endTime);
                } else {
                    long endDateTime = Long.parseLong(bean.getEndTime());
                    if (endDateTime > 0 && System.currentTimeMillis() > endDateTime) {
                        mOutOfDate.setVisibility(View.VISIBLE);
                        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
                        if (!TextUtils.isEmpty(ecentimeLanguage)) {
                            if (ecentimeLanguage.equals("zh")) {
                                mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                            } else {
                                mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                            }
                        } else {
                            mOutOfDate.setImageResource(R.drawable.ic_search_out_of_date);
                        }
                    } else {
                        mOutOfDate.setVisibility(View.GONE);
                    }
                    // As in the other rows, the numeric end time is formatted through DateUtil and
                    // the end_date string.
                    mUpdatedDate.setText(mContext.getString(R.string.end_date, DateUtil.getDate(mContext, Long.parseLong(bean.getEndTime()), true, false)));

                }

            }

            itemView.setOnClickListener(v -> {
                SearchInfoBean data1 = data.get(position);
                if (data1 != null) {
                    int id = data1.getId();
                    if (id != -1) {
                        // Opens the item through infoProduct with source "Search". An id of -1 is
                        // ignored.
                        mNavigator.infoProduct(mContext, id, "Search", position, null);
                    }
                }
            });
        }
    }

}
