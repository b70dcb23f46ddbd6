/*
 * Binds each product tab item to a cover image, a title, a discounted price and an original price,
 * with the original price drawn struck through; the country code given at construction picks the
 * pound glyph.
 */
package com.torrolix.weidou.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.TabHandBean;

import java.util.List;

public class TabHeandAdapter extends BaseQuickAdapter<TabHandBean.DataBean, BaseViewHolder> {
    private String mCountryCode;


    public TabHeandAdapter(int layoutResId, @Nullable List<TabHandBean.DataBean> data, String mCountryCode) {
        super(layoutResId, data);
        this.mCountryCode = mCountryCode;

    }

    @Override
    protected void convert(BaseViewHolder helper, TabHandBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);

        // Loads a 1/16-size thumbnail first, decodes at half the target size, bypasses the memory
        // cache and keeps both source and transformed data on disk.
        Glide.with(mContext)
                .load(item.getCoverImageNameLink())
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)   /* 默认是 AUTOMATIC */
                .skipMemoryCache(true)                      /* 跳过内存缓存 */
                .sizeMultiplier(0.5f)
                .into(imageView);
        helper.setText(R.id.tv_name, item.getTitle());
        // mCountryCode must be non-null or this throws; code "5" prefixes the standard pound sign,
        // and every other code gets the full-width pound sign.
        if (mCountryCode.equals("5")) {
            helper.setText(R.id.tv_price_1, "£" + item.getPriceDisc());
            helper.setText(R.id.tv_price_2, "£" + item.getPriceOri());

        } else {
            helper.setText(R.id.tv_price_1, "￡" + item.getPriceDisc());
            helper.setText(R.id.tv_price_2, "￡" + item.getPriceOri());
        }
        TextView vPrice2TextTv = helper.getView(R.id.tv_price_2);
        vPrice2TextTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //添加中间横线

    }
}
