/*
 * Lists the face values chosen for an order. Each row's count and face value come from its
 * CouponListBean, and the discount percent from the CouponPartnerDetailBean given at construction.
 * setData replaces the list and redraws every row. The rows have no controls, unlike the number
 * adapter on the detail screen.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen face values in the order dialog: one row per face value with its count and what it
 * costs after the coupon's discount.
 */
public class CouponDetailDialogAdapter extends RecyclerView.Adapter<CouponDetailDialogAdapter.ViewHolder> {

    private final Context mContext;
    private final CouponPartnerDetailBean mDetail;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<CouponPartnerDetailBean.CouponListBean> mData = new ArrayList<>();

    public CouponDetailDialogAdapter(Context context, CouponPartnerDetailBean detail) {
        mContext = context;
        mDetail = detail;
    }

    public void setData(List<CouponPartnerDetailBean.CouponListBean> data) {
        // A null list is replaced by an empty one, so onBindViewHolder and getItemCount never see
        // null.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_detail_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CouponPartnerDetailBean.CouponListBean bean = mData.get(position);
        holder.vFacialValueTv.setText(CouponDetailActivity.getPercentValue(bean.facialValue) + " ￡");
        holder.vNumTv.setText("x" + bean.num);
        // percentValue is a percent off the face value. For example, face value 20 at percentValue
        // 15 with num 3 gives 20 * 85 / 100 * 3 = 51.
        double discounted = bean.facialValue * (100 - mDetail.percentValue) / 100 * bean.num;
        holder.vDiscountValueTv.setText(CouponDetailActivity.getPercentValue(discounted) + " ￡");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Row views are looked up once when the holder is created, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView vFacialValueTv;
        final TextView vNumTv;
        final TextView vDiscountValueTv;

        ViewHolder(View itemView) {
            super(itemView);
            vFacialValueTv = itemView.findViewById(R.id.vFacialValueTv);
            vNumTv = itemView.findViewById(R.id.vNumTv);
            vDiscountValueTv = itemView.findViewById(R.id.vDiscountValueTv);
        }
    }
}
