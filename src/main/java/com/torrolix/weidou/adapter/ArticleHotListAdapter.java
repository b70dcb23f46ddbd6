/*
 * Binds hot-article rows with BaseQuickAdapter. Each row gets its cover image through Fresco, its
 * title, and its view count shortened to plain, K or M form.
 */
package com.torrolix.weidou.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.ArticleHotBean;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ArticleHotListAdapter extends BaseQuickAdapter<ArticleHotBean, BaseViewHolder> {
    public ArticleHotListAdapter(int layoutResId,@Nullable List<ArticleHotBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleHotBean item) {
        FrescoUtils.loadImageFromUrl((SimpleDraweeView) helper.getView(R.id.picture), item.getCoverImageUrl());
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.view_count, intChange2Str(item.getViewCount()));
    }

    /**
     * Counts of 0 or less show "0", and counts under 1000 show as they are. Up to 250000 they
     * become thousands: 1234 gives "1.2K" and 250000 gives "250.0K". Above that they become
     * millions: 250001 gives "0.2M".
     */
    private String intChange2Str(int number) {
        if(number <= 0){
            return "0";
        }else if(number <= 250000){
            if(number < 1000){
                return number+"";
            }
            return roundToOneDecimal(number / 1000.00) +"K";
        }else{
            return roundToOneDecimal(number / 1000000.00) +"M";
        }
    }

    /**
     * Cuts the value to one decimal toward zero, never rounding up. For example, 1.29 is scaled to
     * 12.9, cut to 12, and divided back to 1.2.
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal bd = new BigDecimal(value * 10);
        bd = bd.setScale(0, RoundingMode.DOWN);
        return bd.doubleValue() / 10;
    }

}
