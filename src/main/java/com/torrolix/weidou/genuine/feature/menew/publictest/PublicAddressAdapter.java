/*
 * Shows a list of AddressBean entries in a RecyclerView and, when a row is tapped, returns that
 * address to the hosting PublicTestAdressList screen as its result and closes it. The list is
 * replaced as a whole through setData, which triggers a full refresh. Each bind fills the row's
 * name, phone and address text and installs a click handler that reads the bean back from the
 * shared data list.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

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
import com.torrolix.weidou.shop.AddressBean;
import com.torrolix.weidou.shop.ShopUtils;

import java.util.ArrayList;
import java.util.List;

class PublicAddressAdapter extends RecyclerView.Adapter {    //适配器
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called; setData swaps in
     * the caller's list reference.
     */
    List<AddressBean> data = new ArrayList<>();
    private PublicTestAdressList mActivity;

    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        TextView tvName,tvAddress,tvPhone;

        public ViewHolderTreasure(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvPhone = view.findViewById(R.id.tvPhone);

        }

        public void setData(int pos) {
            AddressBean bean = data.get(pos);
            if (bean != null) {
                tvName.setText( ShopUtils.checkNull(bean.recipients));
                tvPhone.setText(ShopUtils.checkNull(bean.mobile));
                // Only for countryId 900001 is the city placed between the country prefix and the
                // street address; any other country shows the country, a colon and two spaces,
                // then the address alone.
                if (bean.countryId==900001L) {
                    tvAddress.setText(bean.country + ":  " + ShopUtils.checkNull(bean.city)
                            + ShopUtils.checkNull(bean.address));
                }else
                    tvAddress.setText( bean.country + ":  "+ShopUtils.checkNull(bean.address));
                // 选中地址后回传给调用页面
                itemView.setOnClickListener((v) -> {
                    // The bean is put in the bundle under the key "bean" and the result is set
                    // before finish(), so the calling screen receives RESULT_OK together with the
                    // chosen address.
                    AddressBean selected = data.get(pos);
                    if (mActivity != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", selected);
                        intent.putExtras(bundle);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                });

            }

        }
    }

    public PublicAddressAdapter(PublicTestAdressList mActivity) {
        this.mActivity = mActivity;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_address, viewGroup, false);
        return new ViewHolderTreasure(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolderTreasure holder = (ViewHolderTreasure) viewHolder;
        holder.setData(i);
    }


}
