/*
 * Lists the goods lines (OrderBean.Second) of an order in item_second_order rows. setData swaps in
 * a new list and redraws every row. onBindViewHolder hands each position to the holder, which
 * fills in the name, spec, price, quantity, total weight and image. The country code is read from
 * preferences on each bind to pick the price prefix.
 */
package com.torrolix.weidou.shop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MySecondAdapter extends RecyclerView.Adapter {
    private final Activity mActivity;
    /**
     * Starts empty, so the count is 0 before setData. setData stores the caller's list itself, not
     * a copy.
     */
    private List<OrderBean.Second> data = new ArrayList();


    private final ISharedPreferences mPreferences;

    public MySecondAdapter(Activity activity, ISharedPreferences iSharedPreferences) {

        mActivity = activity;
        mPreferences = iSharedPreferences;
    }
    public void setData(List<OrderBean.Second> mData) {

        data = mData;
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_second_order, parent, false);
        return new ViewHolderTreasure(inflate);
    }


    class ViewHolderTreasure extends RecyclerView.ViewHolder {


        SimpleDraweeView ivImg;
        TextView tvName;
        TextView tvPrice;

        TextView tvColorGg;
        TextView tvX;
        TextView tvWeight;


        public ViewHolderTreasure(View itemView) {
            super(itemView);
            ivImg = (SimpleDraweeView) itemView.findViewById(R.id.ivImg);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvColorGg = (TextView) itemView.findViewById(R.id.tvColorGg);
            tvX = (TextView) itemView.findViewById(R.id.tvX);
            tvWeight = (TextView) itemView.findViewById(R.id.tvWeight);


        }


        public void setData(int position) {


            OrderBean.Second sb = data.get(position);


            // A null entry leaves a recycled row showing the previous item's values.
            if (sb != null) {
                tvName.setText(ShopUtils.checkNull(sb.assemblyName));
                tvColorGg.setText(ShopUtils.checkNull(sb.attValueName));
                // Code 5 and all other codes both get a pound-sign prefix, each a different
                // character.
                if (CountryEndpoint.get(mPreferences).getCountryCode() == 5) {


                    // price is in hundredths: 1250 becomes 12.5 before formatDecimal.
                    tvPrice.setText("£" + ShopUtils.checkNull(ShopUtils.formatDecimal(((double) sb.price) / 100d)));

                } else {
                    tvPrice.setText("￡" + ShopUtils.checkNull(ShopUtils.formatDecimal(((double) sb.price) / 100d)));

                }
                tvName.setText(ShopUtils.checkNull(sb.assemblyName));
                tvX.setText("x" + sb.num);
                // Shows the line's total weight, num times the unit weight, for example 3 × 200
                // gives "600g". The row is hidden when the unit weight is 0.
                if (sb.weight == 0) {
                    tvWeight.setVisibility(View.GONE);
                    tvWeight.setText("重量约" + sb.num * sb.weight + "g");
                } else {
                    tvWeight.setVisibility(View.VISIBLE);
                    tvWeight.setText("重量约" + sb.num * sb.weight + "g");
                }


                // Appending "" turns a null goodsImg into the text "null".
                FrescoUtils.loadImageFromUrl(ivImg, sb.goodsImg + "");


            }


        }


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ((ViewHolderTreasure) holder).setData(position);
    }

    @Override
    public int getItemCount() {

        return data.size();
    }


}
