/*
 * Shows purchase links in a list, one row each with the link name and a buy icon, and sends a tap
 * on the icon to a screen chosen from the link's URL. A URL containing "deal" and "dealid" opens a
 * deal detail by its numeric id: through infoBaicai if it also contains "deal/topic", otherwise
 * through info. A URL containing "deal/" but no "dealid" passes the text after "deal/" as a slug.
 * Every other URL opens in an external web view. The Navigator given at construction serves every
 * row.
 */
package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UrlUtils;

import java.util.List;

public class DialogPublicTestAdapter extends BaseQuickAdapter<PublicTestNoLoginDetailsEntity.LinkListBean, BaseViewHolder> {
    public Navigator mNavigator;

    public DialogPublicTestAdapter(Navigator navigator, int layoutResId, @Nullable List<PublicTestNoLoginDetailsEntity.LinkListBean> data) {
        super(layoutResId, data);
        this.mNavigator = navigator;
    }

    @Override
    protected void convert(BaseViewHolder holder, PublicTestNoLoginDetailsEntity.LinkListBean linkListBean) {
        holder.setText(R.id.vShopTitleTv, linkListBean.getName());
        ImageView iv = holder.getView(R.id.vUrlJumpTv);
        iv.setImageResource(R.drawable.link_buy);
        iv.setOnClickListener(v -> {
            // "dealid" itself contains "deal", so the id check is nested inside this branch; any
            // URL without "deal" goes straight to the web view.
            if (linkListBean.getUrl().contains("deal")) {
                //匹配到折扣话官商详情
                if (linkListBean.getUrl().contains("dealid")) {
                    // getId hands the query value to Integer.parseInt, which throws
                    // NumberFormatException if the value is not a decimal integer.
                    int dealid = getId(linkListBean.getUrl(), "dealid");

                    if (linkListBean.getUrl().contains("deal/topic")) {
                        // The position is read when the tap happens, not when the row was bound.
                        mNavigator.infoBaicai(mContext, dealid, "折扣详情购买链接", holder.getAbsoluteAdapterPosition(), null);
                    } else {
                        mNavigator.info(mContext, dealid, "折扣详情购买链接", holder.getAbsoluteAdapterPosition(), null);
                    }
                } else {
                    //匹配deal/
                    if (linkListBean.getUrl().contains("deal/")) {
                        int id = linkListBean.getUrl().indexOf("deal/");
                        // Adding 5 skips the five characters of "deal/" at its first occurrence.
                        // For ".../deal/summer-sale" the slug is "summer-sale", and everything
                        // after it, a query string included, stays in the slug.
                        String slug = linkListBean.getUrl().substring(id + 5);
                        mNavigator.info(mContext, slug, "折扣详情购买链接", holder.getAbsoluteAdapterPosition(), null);
                    } else {
                        mNavigator.externalWebView(mContext, linkListBean.getUrl());
                    }
                }
            } else {
                mNavigator.externalWebView(mContext, linkListBean.getUrl());
            }
        });
    }

    private int getId(String url, String key) {
        int dealid = Integer.parseInt(UrlUtils.getQueryParameter(url, key));
        return dealid;
    }
}
