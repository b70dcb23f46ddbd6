/*
 * Fills each couplet row with two one-character-wide text columns, each bound to one of the item's
 * two values and colored by that value's own status flag.
 */
package com.torrolix.weidou.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SignUserCoupletBean;

import java.util.List;

public class SignCoupletAdapter extends BaseQuickAdapter<SignUserCoupletBean.CoupletListBean, BaseViewHolder> {
    public SignCoupletAdapter(int layoutResId, @Nullable List<SignUserCoupletBean.CoupletListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both views get identical styling and only the text and status getters differ, so a change to
     * one block should be mirrored in the other.
     */
    @Override
    protected void convert(BaseViewHolder helper, SignUserCoupletBean.CoupletListBean item) {
        TextView vUpLinkTv = helper.getView(R.id.vUpLinkTv);
        TextView vAlliedTv = helper.getView(R.id.vAlliedTv);
        // Bold is applied twice, through the paint's fake-bold flag and a bold typeface, and
        // setTextSize(float) reads 14 as scaled pixels.
        vUpLinkTv.getPaint().setFakeBoldText(true);
        vUpLinkTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vUpLinkTv.setTextSize(14);
        vUpLinkTv.setText(item.getValueOne());
        // setEms(1) limits the width to one em, so the text wraps about one character per line and
        // reads as a vertical column.
        vUpLinkTv.setEms(1);
        //根据状态设置文字颜色
        if (item.getStatusOne() == 0) {
            vUpLinkTv.setTextColor(mContext.getResources().getColor(R.color.color_973028));
        } else {
            vUpLinkTv.setTextColor(mContext.getResources().getColor(R.color.color_f6cc96));
        }

        vAlliedTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vAlliedTv.getPaint().setFakeBoldText(true);
        vAlliedTv.setTextSize(14);
        vAlliedTv.setText(item.getValueTwo());
        vAlliedTv.setEms(1);
        //根据状态设置文字颜色
        if (item.getStatusTwo() == 0) {
            vAlliedTv.setTextColor(mContext.getResources().getColor(R.color.color_973028));
        } else {
            vAlliedTv.setTextColor(mContext.getResources().getColor(R.color.color_f6cc96));
        }
    }

}
