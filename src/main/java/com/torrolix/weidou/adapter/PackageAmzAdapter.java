/*
 * Binds package entries to cards showing a cover image, a title, a discounted price, a
 * struck-through original price and an optional brand tag. As in PackageAdapter, each bind logs
 * swipe_pack with the entry's 1-based place. Prices get a pound sign appended, the plain sign for
 * country code "5" and the full-width sign otherwise, and an empty discounted price shows as zero.
 * The brand tag is a TextView built in code on a rounded, bordered GradientDrawable, and whether
 * it exists decides if the title takes one line or two.
 */
package com.torrolix.weidou.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.PackageZkBean;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.Utils;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

class PackageAmzAdapter extends BaseQuickAdapter<PackageZkBean.InfoListBean, BaseViewHolder> {
    private static final String TAG = "PackageAmzAdapter";
    private EventLogger mEventLogger;
    private String mCountryCode;

    public PackageAmzAdapter(int layoutResId, List<PackageZkBean.InfoListBean> data, EventLogger eventLogger, String countryCode) {
        super(layoutResId, data);
        mEventLogger = eventLogger;
        mCountryCode = countryCode;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackageZkBean.InfoListBean item) {
        // Same id search as PackageAdapter: the entry at index 1 logs pack_num 2 and a log line;
        // duplicate ids log once per match.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == item.getId()) {
                Bundle bundle = new Bundle();
                bundle.putInt("pack_num", i + 1);
                Log.i(TAG, " PackageAmzAdapter convert: ======" + (i + 1));
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("swipe_pack", bundle);
                }

            }
        }

        FrescoUtils.loadImageFromUrl(holder.<SimpleDraweeView>getView(R.id.image), item.getCoverImageUrl());
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        tvTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        //国家代码
        if (mCountryCode.equals("5")) {
            if (!TextUtils.isEmpty(item.getDiscountPrice())) {
                holder.setText(R.id.tv_price_desc, Utils.intChange2Str(item.getDiscountPrice()) + "£");
            } else {
                holder.setText(R.id.tv_price_desc, "0.00£");
            }
        } else {
            if (!TextUtils.isEmpty(item.getDiscountPrice())) {
                holder.setText(R.id.tv_price_desc, Utils.intChange2Str(item.getDiscountPrice()) + "￡");
            } else {
                holder.setText(R.id.tv_price_desc, "0.00￡");
            }
        }

        if (!TextUtils.isEmpty(item.getOriginalPrice())) {
            // Only the exact text "0.00" hides the struck-through view; other zero forms such as
            // "0" still show it.
            if (item.getOriginalPrice().equals("0.00")) {
                holder.setVisible(R.id.tv_price_ori, false);
            } else {
                TextView textView = holder.getView(R.id.tv_price_ori);
                // setFlags replaces all paint flags with strike-through alone instead of adding to
                // the existing ones.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (mCountryCode.equals("5")) {
                    holder.setText(R.id.tv_price_ori, Utils.intChange2Str(item.getOriginalPrice()) + "£");
                } else {
                    holder.setText(R.id.tv_price_ori, Utils.intChange2Str(item.getOriginalPrice()) + "￡");
                }
                holder.setVisible(R.id.tv_price_ori, true);
            }

        } else {
            holder.setVisible(R.id.tv_price_ori, false);

        }
        FlowLayout flBrandName = holder.getView(R.id.vLabelsFlowLayout);
        // Views are recycled, so the old tag is cleared first; otherwise tags from earlier entries
        // would pile up in the layout.
        flBrandName.removeAllViews();
        if (TextUtils.isEmpty(item.getBrandName())) {
            flBrandName.setVisibility(View.GONE);
            flBrandName.removeAllViews();
            // Without a tag the title may wrap to two lines; with one it is held to a single line
            // and ellipsized at the end as set above.
            tvTitle.setSingleLine(false);
            tvTitle.setMaxLines(2);
        } else {
            flBrandName.setVisibility(View.VISIBLE);
            flBrandName.addView(createZheKouTags(item.getBrandName()));
            tvTitle.setSingleLine(true);
            tvTitle.setMaxLines(1);
        }
    }

    private TextView createZheKouTags(String brandName) {
        // density is 2 dp in pixels; horizontal padding is four times that (8 dp), vertical
        // padding is a raw 2 px, and the right margin is density * 2 / 2, which is 2 dp.
        int density = UIUtils.convertDpToPx(mContext, 2);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT
        );
        TextView tvFlowLabel = new TextView(mContext);
        tvFlowLabel.setText(brandName);
        tvFlowLabel.setTextSize(10);
        tvFlowLabel.setTextColor(Color.parseColor("#666666"));
        // White fill, 2 px grey border and a 28 px radius on each of the four corners.
        tvFlowLabel.setBackground(drawable("#FFFFFF", "#666666", 2, 14 * 2, 14 * 2, 14 * 2, 14 * 2, 10 * 2));
        tvFlowLabel.setPadding(density * 2 * 2, 2, density * 2 * 2, 2);
        tvFlowLabel.setLayoutParams(layoutParams);
        tvFlowLabel.setGravity(Gravity.CENTER);
        layoutParams.setMargins(0, 0, density * 2 / 2, 0);
        return tvFlowLabel;
    }

    private GradientDrawable drawable(String color, String borderColor, int borderWidth, float lt, float rt, float rb, float lb, int radius) {
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, and these
        // calls run before the try block below.
        return createRectangleDrawable(Color.parseColor(color), Color.parseColor(borderColor), borderWidth, new float[]{lt, rt, rb, lb}, radius);
    }

    public static GradientDrawable createRectangleDrawable(int color, int borderColor, int borderWidth, float[] radii, int radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            gradientDrawable.setStroke(borderWidth, borderColor);
            // expand the four corner radii into x/y pairs
            if (radii != null && radii.length == 4) {
                float lt = radii[0];
                float rt = radii[1];
                float rb = radii[2];
                float lb = radii[3];
                gradientDrawable.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
            }
            return gradientDrawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }
}
