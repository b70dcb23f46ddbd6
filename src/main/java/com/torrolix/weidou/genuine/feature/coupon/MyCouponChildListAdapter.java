/*
 * Binds a list of MycouponListModule entries to item_mycoupon_list rows, showing an image, title,
 * price, validity date range and activation description. A status flag switches the rows into
 * selection mode, where each row shows a selected or unselected icon taken from the item's select
 * state, and selectCount tallies the selected items. Click and long-click callbacks receive the
 * adapter position. setData and setStatus both redraw every row.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.dagger.module.MycouponListModule;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCouponChildListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 before setData. A null list passed to setData makes
     * getItemCount throw.
     */
    private List<MycouponListModule> data = new ArrayList<>();
    protected AppCompatActivity mActivity;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * True while rows are in selection mode. Each bind reads it to show or hide the select icon.
     */
    private boolean status;
    private String type;

    public void setStatus(Boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Walks every item and counts those whose select state is true. For example, three items with
     * states true, false, true give 2.
     */
    public int selectCount() {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).getSelectStaues()) {
                count++;
            }
        }
        return count;
    }

    public MyCouponChildListAdapter(AppCompatActivity pContext, boolean status, String type) {
        this.mActivity = pContext;
        this.status = status;
        this.type = type;
    }

    public void setData(List<MycouponListModule> pData) {
        // The list is kept by reference, not copied, so later changes by the caller appear after
        // the next notify.
        this.data = pData;

        notifyDataSetChanged();
    }

    public List<MycouponListModule> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pViewGroup, int pInt) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_mycoupon_list, pViewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder pViewHolder, int position) {
        ViewHolder holder = (ViewHolder) pViewHolder;
        holder.setData(position);
        // Listeners are attached at bind time, so a listener set after binding reaches existing
        // rows only when they are rebound. The captured position stays valid because every data
        // change here goes through notifyDataSetChanged, which rebinds all rows.
        if (mOnItemClickListener != null) {
            pViewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            // Returning true consumes the long press, so a normal click is not also delivered.
            pViewHolder.itemView.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(v, position);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView title;
        TextView price;
        TextView date;
        TextView description;
        ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.picture);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            date = (TextView) itemView.findViewById(R.id.date);
            description = (TextView) itemView.findViewById(R.id.description);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }

        public void setData(int position) {
            MycouponListModule datum = MyCouponChildListAdapter.this.data.get(position);
            // A null entry skips binding entirely and leaves the row's views as they are.
            if (datum != null) {
                // Radius 20 with the four corner flags, applied after CenterCrop in the transform
                // chain below.
                GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(mActivity, 20);
                glideRoundTopTransform.setNeedCorner(true, false, true, false);
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.gray_detail_8)
                        .placeholder(R.drawable.gray_detail_8)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(), glideRoundTopTransform);
                title.setText(datum.getTitle());
                price.setText(datum.getPrice() + "￡");
                // Both dates are strings of epoch milliseconds. Long.parseLong throws
                // NumberFormatException for a null or non-numeric value, which aborts the bind.
                date.setText(getOrderTime(Long.parseLong(datum.getInsertDate())) + " - " + getOrderTime(Long.parseLong(datum.getExpirationDate())));
                // Activation type 0 picks one description string, and any other value picks the
                // other.
                if (datum.getActivationType() == 0) {
                    description.setText(mActivity.getString(R.string.fragment_me_new_text_116));
                } else {
                    description.setText(mActivity.getString(R.string.fragment_me_new_text_117));
                }
                Glide.with(mActivity).load(datum.getImg()).apply(requestOptions).into(picture);
                RequestOptions requestOptionsSelect = new RequestOptions()
                        .placeholder(R.drawable.gray_detail_8)
                        .fallback(R.drawable.gray_detail_8)
                        .error(R.drawable.gray_detail_8);
                // Selection icons are loaded only in selection mode. Otherwise the icon view is
                // hidden, so no earlier selection state shows.
                if (MyCouponChildListAdapter.this.status) {
                    if (datum.getSelectStaues()) {
                        Glide.with(mActivity).load(R.mipmap.ic_selected).apply(requestOptionsSelect).into(iv_select);
                    } else {
                        Glide.with(mActivity).load(R.mipmap.ic_select).apply(requestOptionsSelect).into(iv_select);
                    }
                    iv_select.setVisibility(View.VISIBLE);
                } else {
                    iv_select.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取订单时间
     */
    private String getOrderTime(long time){
        // A new formatter is made on each call and formats in the device's default time zone:
        // four-digit year, month and day joined by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(time));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every position its own type, so a holder
        // is recycled only for the same position.
        return position;
    }

}
