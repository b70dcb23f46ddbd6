/*
 * Shows each prize's title and count in a simple row, the count with a leading space and a fixed
 * unit label after it.
 */
package com.torrolix.weidou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SurpiseBean;

import java.util.List;

public class RedeemPrizesAdapter extends BaseQuickAdapter<SurpiseBean, BaseViewHolder> {
    public RedeemPrizesAdapter(int layoutResId, List<SurpiseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SurpiseBean item) {
        holder.setText(R.id.vTicketTv,item.getTitle());
        holder.setText(R.id.vCountTV," " + item.getCount() + " 瓶");
    }
}
