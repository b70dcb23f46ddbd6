package com.torrolix.weidou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The discount tips of a deal (codes and conditions), one per row of {@code item_discount},
 * whose text view is {@code @android:id/text1}.
 */
public class InfoDetialDisCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InfoDetialDisCountAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
    }
}
