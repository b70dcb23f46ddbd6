package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The face values of a partner coupon on the detail screen, each with a count the user sets with
 * minus and plus. The count is written into the item's num, so the screen's getSelect sees it;
 * every change posts RefreshCouponBuyBtn so the screen re-reads the totals.
 */
public class CouponDetailNumberAdapter extends RecyclerView.Adapter<CouponDetailNumberAdapter.ViewHolder> {

    private final Context mContext;
    private final CouponPartnerDetailBean mDetail;
    private final EventLogger mEventLogger;
    /** The rows shown; kept by reference, as the screen swaps its contents on the toggle. */
    private List<CouponPartnerDetailBean.CouponListBean> mData = new ArrayList<>();
    /** Every face value of the coupon; the totals count all of them, shown or not. */
    private final List<CouponPartnerDetailBean.CouponListBean> mAll;
    private boolean mShowOnlyThree;

    public CouponDetailNumberAdapter(Context context, CouponPartnerDetailBean detail, EventLogger eventLogger) {
        mContext = context;
        mDetail = detail;
        mEventLogger = eventLogger;
        mAll = detail.couponList;
    }

    public void setData(List<CouponPartnerDetailBean.CouponListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** True while the list is collapsed to its first three face values. */
    public void setShowOnlyThree(boolean showOnlyThree) {
        mShowOnlyThree = showOnlyThree;
        notifyDataSetChanged();
    }

    /** How many coupons are chosen across all face values. */
    public int getTotalNum() {
        int total = 0;
        for (CouponPartnerDetailBean.CouponListBean bean : mAll) {
            total += Math.max(bean.num, 0);
        }
        return total;
    }

    /** The face value of everything chosen, e.g. 2 x 20 and 1 x 10 give 50. */
    public double getTotal() {
        double total = 0;
        for (CouponPartnerDetailBean.CouponListBean bean : mAll) {
            total += bean.facialValue * Math.max(bean.num, 0);
        }
        return total;
    }

    /** What the chosen coupons cost after the discount: 50 at 15 % gives 42.5. */
    public double getDiscountTotal() {
        double total = 0;
        for (CouponPartnerDetailBean.CouponListBean bean : mAll) {
            total += discounted(bean.facialValue) * Math.max(bean.num, 0);
        }
        return total;
    }

    /** The largest face value on sale. */
    public double getMaxValue() {
        double max = 0;
        for (CouponPartnerDetailBean.CouponListBean bean : mAll) {
            max = Math.max(max, bean.facialValue);
        }
        return max;
    }

    private double discounted(double facialValue) {
        return facialValue * (100 - mDetail.percentValue) / 100;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_detail_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CouponPartnerDetailBean.CouponListBean bean = mData.get(position);
        holder.vFacialValueTv.setText(CouponDetailActivity.getPercentValue(bean.facialValue) + " ￡");
        holder.vDiscountValueTv.setText(CouponDetailActivity.getPercentValue(discounted(bean.facialValue)) + " ￡");
        holder.vNumTv.setText(String.valueOf(bean.num));
        holder.vMinusImg.setEnabled(bean.num > 0);
        holder.vMinusImg.setOnClickListener(v -> changeNum(bean, -1));
        holder.vPlusImg.setOnClickListener(v -> changeNum(bean, 1));
    }

    private void changeNum(CouponPartnerDetailBean.CouponListBean bean, int step) {
        if (bean.num + step < 0) {
            return;
        }
        bean.num += step;
        notifyDataSetChanged();
        if (mEventLogger != null) {
            Bundle bundle = new Bundle();
            bundle.putString("coupon_id", String.valueOf(mDetail.id));
            bundle.putString("facial_value", String.valueOf(bean.facialValue));
            bundle.putInt("num", bean.num);
            mEventLogger.logFirebase("coupon_change_number", bundle);
        }
        EventBus.getDefault().post(new RefreshMsgEvent.RefreshCouponBuyBtn());
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mShowOnlyThree ? Math.min(mData.size(), 3) : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView vFacialValueTv;
        final TextView vDiscountValueTv;
        final TextView vNumTv;
        final ImageView vMinusImg;
        final ImageView vPlusImg;

        ViewHolder(View itemView) {
            super(itemView);
            vFacialValueTv = itemView.findViewById(R.id.vFacialValueTv);
            vDiscountValueTv = itemView.findViewById(R.id.vDiscountValueTv);
            vNumTv = itemView.findViewById(R.id.vNumTv);
            vMinusImg = itemView.findViewById(R.id.vMinusImg);
            vPlusImg = itemView.findViewById(R.id.vPlusImg);
        }
    }
}
