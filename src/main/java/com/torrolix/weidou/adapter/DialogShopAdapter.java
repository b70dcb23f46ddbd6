/*
 * Shows shop links in a list, one row each with the link name and a buy icon. Tapping the icon
 * always opens the link's URL in an external web view through the Navigator given at construction,
 * and the URL is never inspected.
 */
package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.model.Link;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.util.List;

public class DialogShopAdapter extends BaseQuickAdapter<Link, BaseViewHolder> {
    public Navigator mNavigator;

    public DialogShopAdapter(Navigator navigator, int layoutResId, @Nullable List<Link> data) {
        super(layoutResId, data);
        this.mNavigator = navigator;
    }

    @Override
    protected void convert(BaseViewHolder holder, Link link) {
        holder.setText(R.id.vShopTitleTv, link.getName());
        ImageView iv = holder.getView(R.id.vUrlJumpTv);
        iv.setImageResource(R.drawable.link_buy);
        iv.setOnClickListener(v -> {
            // The listener captures this row's Link, so a recycled row gets a new listener on
            // every bind.
            mNavigator.externalWebView(mContext, link.getUrl());
        });
    }
}
