/*
 * Binds MarkBean products into RecyclerView cells that show an image, a name, a discount price and
 * a struck-through original price. setData swaps in the whole list; each bind calls the holder's
 * setData with the position, which sizes the image, formats prices and attaches a click handler.
 * Prices are divided by 100, and the currency sign depends on the country code read through
 * CountryEndpoint from the injected preferences. A click opens MarkDetailActivity with the product
 * id and a label naming the host screen.
 */
package com.torrolix.weidou.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.Utils;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter {
    private final Activity mActivity;
    
    /**
     * Read once at construction; each bind uses it to size the image.
     */
    private final int mScreenWidth;
    /**
     * Read on every bind to pick the currency sign.
     */
    private final ISharedPreferences mPreferences;
    List<MarkBean> data = new ArrayList<>();

    public ShopListAdapter(Activity activity, ISharedPreferences mPreferences) {
        mActivity = activity;
        mScreenWidth = UIUtils.getScreenWidth(activity);
        this.mPreferences = mPreferences;
    }

    /**
     * Replaces the list reference and redraws every cell, not just the changed ones.
     */
    public void setData(List<MarkBean> entryList) {
        data = entryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_shop_list
                , viewGroup, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ViewHolderTreasure.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolderTreasure) viewHolder).setData(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        SimpleDraweeView ivImg;
        TextView tvName;
        TextView tvPrice;
        TextView tvOldPrice;

        public ViewHolderTreasure(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvOldPrice = itemView.findViewById(R.id.tvOldPrice);
        }


        public void setData(final int i) {
            ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
            // The image is a square taking half of the screen width after subtracting
            // Utils.dip2px(mActivity, 24); if that call returns 72 on a 1080 px screen, each side
            // is (1080 - 72) / 2 = 504.
            layoutParams.height = (mScreenWidth - Utils.dip2px(mActivity, 24)) / 2;
            layoutParams.width = (mScreenWidth - Utils.dip2px(mActivity, 24)) / 2;
            // The strike-through marks the old price as replaced by tvPrice.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            MarkBean bean = data.get(i);
            if (bean != null) {
                tvName.setText(ShopUtils.checkNull(bean.name));

                // Prices are stored in pence
                if (CountryEndpoint.get(mPreferences).getCountryCode()== 5) {

                    // Country code 5 selects "£" and any other code selects "￡"; an originalPrice
                    // of 1299 is formatted from 12.99.
                    tvOldPrice.setText("£"+ShopUtils.formatDecimal(bean.originalPrice / 100.0));
                } else {
                    tvOldPrice.setText("￡"+ShopUtils.formatDecimal(bean.originalPrice / 100.0));
                }
                // A zero original price hides the old price; the else branch restores it on
                // recycled holders.
                if (bean.originalPrice == 0) {
                    tvOldPrice.setVisibility(View.GONE);
                } else {
                    tvOldPrice.setVisibility(View.VISIBLE);
                }

                if (CountryEndpoint.get(mPreferences).getCountryCode()== 5) {
                    // discountPrice uses the same division by 100 and the same currency choice as
                    // the old price.
                    tvPrice.setText("£"+ShopUtils.formatDecimal(bean.discountPrice / 100.0));
                } else {
                    tvPrice.setText("￡"+ShopUtils.formatDecimal(bean.discountPrice / 100.0));
                }


                FrescoUtils.loadImageFromUrl(ivImg, bean.picUrl+"");

            }
            // Each bind replaces the listener, so the captured position i always matches the
            // current binding; a null entry makes the click do nothing.
            itemView.setOnClickListener(v -> {
                if (data.get(i) == null) return;
                if (mActivity instanceof HomeMarkActivity) {
                    ((HomeMarkActivity) mActivity).clickType = 0;
                }
                Intent intent = new Intent(mActivity, MarkDetailActivity.class);
                // The id is sent as a string extra; the "from" extra that follows tells the detail
                // screen whether the host is HomeMarkActivity or another activity.
                intent.putExtra("id", data.get(i).id + "");
                if (mActivity instanceof HomeMarkActivity) {
                    intent.putExtra("from", "商城首页列表");
                } else {
                    intent.putExtra("from", "分类列表页");
                }

                mActivity.startActivity(intent);
            });
        }
    }
}
