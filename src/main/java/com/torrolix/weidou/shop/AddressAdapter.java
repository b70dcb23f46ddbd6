/*
 * Lists AddressBean records for AddressActivity and hands back the one the user taps. Tapping a
 * row puts its bean into the result Intent as the Serializable extra "bean", sets RESULT_OK and
 * finishes the activity. setData replaces the whole list and redraws every row.
 */
package com.torrolix.weidou.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {


    /**
     * Starts empty, so the count is 0 until the first setData; after that it holds the caller's
     * list rather than a copy.
     */
    List<AddressBean> data = new ArrayList<>();
    private final AddressActivity mActivity;

    public AddressAdapter(AddressActivity act) {
        mActivity = act;
    }


    /**
     * The list must not be null, since getItemCount calls size on it; AddressActivity always
     * passes a list.
     */
    public void setData(List<AddressBean> list){
        this.data = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing the parent with false applies the parent's layout params but leaves attaching
        // the view to RecyclerView.
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_address, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderTreasure holderTreasure = (ViewHolderTreasure) holder;
        // Only ViewHolderTreasure is ever created, so the cast holds for every position.
        holderTreasure.setData(position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        TextView tvName,tvPhone,tvAddress;
        public ViewHolderTreasure(View itemView) {
            super(itemView);
           tvName = itemView.findViewById(R.id.tvName);
           tvAddress = itemView.findViewById(R.id.tvAddress);
           tvPhone = itemView.findViewById(R.id.tvPhone);
        }

        public void setData(final int position) {
            final AddressBean bean = data.get(position);
            if(bean==null){
                return;
            }
            tvName.setText(ShopUtils.checkNull(bean.recipients));
            tvPhone.setText(ShopUtils.checkNull(bean.phone));
            // Only when countryId is 900001 are city and district placed between province and
            // street address. For example, country "C", province "P" and address "A" otherwise
            // show as "C:  PA".
            if(bean.countryId==900001){
                tvAddress.setText(bean.country+":  "+bean.province+ShopUtils.checkNull(bean.city)+ShopUtils.checkNull(bean.district)+ShopUtils.checkNull(bean.address));
            }else{
                tvAddress.setText(bean.country+":  "+bean.province+ShopUtils.checkNull(bean.address));
            }

            // The listener is set again on every bind and looks up the bean at tap time by the
            // bound position.
            itemView.setOnClickListener(v -> {
                AddressBean bean1 = data.get(position);
                if(mActivity!=null){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen address back from the result Intent under the
                    // key "bean".
                    bundle.putSerializable("bean",bean1);
                    intent.putExtras(bundle);
                    mActivity.setResult(Activity.RESULT_OK,intent);
                    mActivity.finish();
                }
            });
        }
    }
}
