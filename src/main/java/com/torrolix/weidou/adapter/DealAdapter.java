/*
 * Renders each deal row with its cover image and title, then fills the price label. A zero price
 * gets a fixed label, and a non-empty description replaces the price. Otherwise the price is shown
 * with one of two currency suffixes, chosen by the country code given at construction.
 */
package com.torrolix.weidou.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.DealBean;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealBean, BaseViewHolder> {
    /**
     * Read with equals in convert, so a null value throws once a priced deal with no description
     * is bound.
     */
    private String mCountryCode;
    public DealAdapter(int layoutResId, List<DealBean> data, String country) {
        super(layoutResId, data);
        mCountryCode = country;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DealBean item) {
        Glide.with(mContext)
                .load(item.getCoverImageUrl())
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getTitle());
        // The comparison is exact, so a price of 0.01 counts as priced. Example: price 12.5, an
        // empty description and mCountryCode "5" give "12.5" plus the first suffix; any other code
        // gets the second suffix.
        if (item.getPrice() == 0.0) {
            helper.setText(R.id.tv_but, "\u9650\u514d");
        } else {
            if (TextUtils.isEmpty(item.getDescription())) {
                if (mCountryCode.equals("5")) {
                    helper.setText(R.id.tv_but, item.getPrice()+"\u00a3");
                } else {
                    helper.setText(R.id.tv_but, item.getPrice()+"\uffe1");
                }
            } else {
                helper.setText(R.id.tv_but, item.getDescription());
            }
        }

    }
}
