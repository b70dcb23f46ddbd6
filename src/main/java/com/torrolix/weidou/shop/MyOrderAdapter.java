/*
 * Binds each OrderBean in MyOrderActivity's list to an order card showing number, time, status,
 * amount, courier numbers and a nested goods list. Each bind builds fresh adapters: a
 * StringAdapter over the parsed courier numbers in a MyGv, where tapping an entry copies it to the
 * clipboard, and a MySecondAdapter over the goods in a non-scrolling inner RecyclerView. The pay
 * button appears only for status 0 and calls back into the activity's getPz with the order number.
 */
package com.torrolix.weidou.shop;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.MyGv;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before the first setData.
     */
    private List<OrderBean> data = new ArrayList<>();
    private final MyOrderActivity mActivity;
    private final ISharedPreferences mPreferences;

    public MyOrderAdapter(MyOrderActivity activity, ISharedPreferences preferences) {
        mActivity = activity;
        mPreferences = preferences;
    }

    /**
     * Keeps the caller's list reference, not a copy, and redraws every row.
     */
    public void setData(List<OrderBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_myorder, parent, false));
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
        TextView tvStatu;
        TextView tvTime;
        TextView tvBh;
        TextView tvNum;
        TextView tvNeedPay;
        TextView tvGoPay;
        TextView tvWl;
        LinearLayout llWl;
        RecyclerView rv;
        MyGv myGv;

        public ViewHolderTreasure(View itemView) {
            super(itemView);
            tvStatu=itemView.findViewById(R.id.tvStatu);
            tvTime=itemView.findViewById(R.id.tvTime);
            tvBh=itemView.findViewById(R.id.tvBh);
            tvNum=itemView.findViewById(R.id.tvNum);
            tvNeedPay=itemView.findViewById(R.id.tvNeedPay);
            tvGoPay=itemView.findViewById(R.id.tvGoPay);
            tvWl=itemView.findViewById(R.id.tvWl);
            llWl=itemView.findViewById(R.id.llWl);
            rv=itemView.findViewById(R.id.rv);
            myGv=itemView.findViewById(R.id.gw);
        }

        public void setData(int i){
            OrderBean orderBean = data.get(i);
            // Stays empty when there is no courier name or no courier number, so the grid adapter
            // built below then has no items.
            List<String> sList=new ArrayList<>();
            if(!TextUtils.isEmpty(orderBean.expressName)){
                llWl.setVisibility(View.VISIBLE);
                tvWl.setText(orderBean.expressName);
                if(TextUtils.isEmpty(orderBean.expressNo)){
                    myGv.setVisibility(View.GONE);
                }else{
                    myGv.setVisibility(View.VISIBLE);
                    // Splits a comma list and drops empty parts, so "A1,,B2" gives A1 and B2; a
                    // value without commas is used whole.
                    if (orderBean.expressNo.contains(",")) {
                        String[] split = orderBean.expressNo.split(",");
                        for (String s : split) {
                            if(!TextUtils.isEmpty(s)){
                                sList.add(s);
                            }
                        }
                    }else{
                        sList.add(orderBean.expressNo);
                    }
                }
            }else{
                llWl.setVisibility(View.GONE);
            }
            StringAdapter secondAdapter=new StringAdapter(mActivity,sList);
            myGv.setAdapter(secondAdapter);
            // The listener captures this bind's sList, so the position i1 indexes the numbers
            // shown in this grid.
            myGv.setOnItemClickListener((adapterView, view, i1, l) -> {
                String copyString = sList.get(i1);
                copyString += "";
                Utils.showToast(mActivity, "已复制");
                getCopy(copyString);
            });
            tvBh.setText(ShopUtils.checkNull(""+orderBean.orderNo));
            if(orderBean.status==0){
                // totalPay is in hundredths: 1999 becomes 19.99 before ShopUtils.formatDecimal
                // formats it; status 0 labels it as the amount still to pay.
                tvNeedPay.setText("待付金额： ¥"+ShopUtils.formatDecimal(orderBean.totalPay/100.0));
            }else{
                tvNeedPay.setText("支付金额： ¥"+ShopUtils.formatDecimal(orderBean.totalPay/100.0));
            }
            tvTime.setText(ShopUtils.checkNull(ShopUtils.getOrderTime(orderBean.orderTime)));
            tvStatu.setText(ShopUtils.checkNull(orderBean.statusName));
            if(orderBean.status==0){
                tvGoPay.setVisibility(View.VISIBLE);
            }else{
                tvGoPay.setVisibility(View.GONE);
            }
            // Reads the order at index i when tapped rather than when bound; a missing order
            // number shows a notice instead of sending the request.
            tvGoPay.setOnClickListener(view -> {
                if(data.get(i).orderNo==null){
                    Utils.showToast(mActivity, "该订单没有订单编号");
                }else {
                    if (mActivity != null) {
                        mActivity.getPz(data.get(i).orderNo);
                    }
                }
            });

            // Vertical scrolling is turned off so the inner goods list does not scroll inside the
            // outer order list.
            LinearLayoutManager ms = new LinearLayoutManager(mActivity){

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv.setLayoutManager(ms);
            MySecondAdapter secondAdapter1 = new MySecondAdapter(mActivity,mPreferences);
            rv.setAdapter(secondAdapter1);
            // A null goods list shows a count of 0 and hides the inner list.
            if (orderBean.goodsList!=null){
                tvNum.setText("共"+orderBean.goodsList.size()+"件");
                rv.setVisibility(View.VISIBLE);
                secondAdapter1.setData(orderBean.goodsList);
            }else{
                tvNum.setText("共0件");
                rv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the android.text clipboard manager and replaces the clipboard text with the given
     * string.
     */
    private void getCopy(String copyString) {
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(copyString);
    }
}
