/*
 * Lists saved delivery addresses so that ExchangeAddressActivity can return one of them. setData
 * replaces the list and redraws every row. Each row shows recipient, phone and an address line.
 * Tapping a row puts that AddressBean into the result as the Serializable extra "bean" with
 * RESULT_OK, then finishes the activity.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeAddressActivity;
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.shop.ShopUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAddressAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount works before setData. setData then keeps the caller's list
     * itself, not a copy.
     */
    List<AddressBean> data = new ArrayList<>();

    public ExchangeAddressAdapter(ExchangeAddressActivity mActivity) {
        this.mActivity = mActivity;
    }

    private ExchangeAddressActivity mActivity;


    public void setData(List<AddressBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // it.
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderTreasure viewHolderTreasure = (ViewHolderTreasure) holder;
        viewHolderTreasure.setData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        TextView tvName,tvAddress,tvPhone;

        public ViewHolderTreasure(@NonNull View itemView)
        {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvPhone = itemView.findViewById(R.id.tvPhone);
        }

        public void setData(int position) {

           // A null bean skips all binding, so a recycled row keeps the text and click listener it
           // had from an earlier item.
           AddressBean bean = data.get(position);
            if (bean!=null){
                tvName.setText(ShopUtils.checkNull(bean.recipients));
                tvPhone.setText(ShopUtils.checkNull(bean.mobile));
                // Only for countryId 900001 is the city inserted, joined to the address with no
                // separator: country, ":  ", city, address. Any other id gives country, ":  ",
                // address.
                if (bean.countryId == 900001) {
                    tvAddress.setText(bean.country+":  "+ShopUtils.checkNull(bean.city)+ShopUtils.checkNull(bean.address));
                }else{
                    tvAddress.setText(bean.country+":  "+ShopUtils.checkNull(bean.address));
                }

                itemView.setOnClickListener(v -> {
                    //页面跳转
                    AddressBean item = data.get(position);
                    // Without an activity the tap does nothing.
                    if (mActivity!=null){
                        Intent itnt = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", item);
                        itnt.putExtras(bundle);
                        mActivity.setResult(Activity.RESULT_OK,itnt);
                        mActivity.finish();
                    }

                });

            }

        }



    }
}
