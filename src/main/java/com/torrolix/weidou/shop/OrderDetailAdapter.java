/*
 * Binds a list of SecondCarBean goods to order-detail rows showing name, quantity, unit price,
 * first image, total weight and spec text. setData swaps in the caller's list and redraws all
 * rows; each bind reads one item by position and leaves the row's views as they were when that
 * item is null.
 */
package com.torrolix.weidou.shop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {

    /**
     * Package-private and starts empty, so getItemCount returns 0 before setData.
     */
    List<SecondCarBean> data = new ArrayList<>();
    private final Activity mActivity;
    private final ISharedPreferences mPreferences;

    public OrderDetailAdapter(Activity activity, ISharedPreferences preferences) {
        mActivity = activity;
        mPreferences = preferences;
    }

    public void setData(List<SecondCarBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_order_mark, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderTreasure)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolderTreasure extends RecyclerView.ViewHolder{
        SimpleDraweeView ivImg;
        TextView tvX;
        TextView tvName;
        TextView tvPrice;
        TextView tvColorGg;
        TextView tvWeight;

        public ViewHolderTreasure(View itemView) {
            super(itemView);
            ivImg=itemView.findViewById(R.id.ivImg);
            tvX=itemView.findViewById(R.id.tvX);
            tvName=itemView.findViewById(R.id.tvName);
            tvPrice=itemView.findViewById(R.id.tvPrice);
            tvColorGg=itemView.findViewById(R.id.tvColorGg);
            tvWeight=itemView.findViewById(R.id.tvWeight);
        }

        public void setData(int i){
            SecondCarBean secondCarBean = data.get(i);
            if (secondCarBean!=null){
                tvName.setText(ShopUtils.checkNull(secondCarBean.assemblyName));
                tvX.setText("x"+secondCarBean.num);
                // Country code 5 uses the standard pound sign and any other code the full-width
                // one; promotePrice is in hundredths, so 250 becomes 2.5 before formatDecimal
                // formats it.
                if(CountryEndpoint.get(mPreferences).getCountryCode()== 5){
                    tvPrice.setText(ShopUtils.checkNull("£"+ShopUtils.formatDecimal(secondCarBean.promotePrice/100.0)));
                }else{
                    tvPrice.setText(ShopUtils.checkNull("￡"+ShopUtils.formatDecimal(secondCarBean.promotePrice/100.0)));
                }
                // Only the first image is loaded, and only when the list has at least one entry.
                if (secondCarBean.goodsImg!=null&&secondCarBean.goodsImg.size()>0){
                    FrescoUtils.loadImageFromUrl(ivImg,""+secondCarBean.goodsImg.get(0));
                }
                // The weight shown is quantity times unit weight, so 3 items of 50 give "重量约150g";
                // a unit weight of 0 hides the line.
                if(secondCarBean.weight==0){
                    tvWeight.setVisibility(View.GONE);
                    tvWeight.setText("重量约"+secondCarBean.num*secondCarBean.weight+"g");
                }else {
                    tvWeight.setVisibility(View.VISIBLE);
                    tvWeight.setText("重量约"+secondCarBean.num*secondCarBean.weight+"g");
                }
                // The spec text from ShopUtils.getGG needs both the spec format and the attribute
                // values; if either is null the line is hidden.
                if (secondCarBean.goodsSpecFormat!=null&&secondCarBean.attValueItems!=null){
                    tvColorGg.setVisibility(View.VISIBLE);
                    tvColorGg.setText(ShopUtils.getGG(secondCarBean.goodsSpecFormat, secondCarBean.attValueItems));
                }else{
                    tvColorGg.setVisibility(View.GONE);
                }
            }
        }
    }
}
