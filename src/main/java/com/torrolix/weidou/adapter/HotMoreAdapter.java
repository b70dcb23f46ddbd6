/*
 * Creates discount-layout rows for a BaseRecyclerAdapter and has no bind step, so onBindViewHolder
 * leaves them as inflated. Each holder reports taps on its root view to the inherited
 * onRecyclerViewListener with the row's layout position.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.pojo.DiscountListBody;

import java.util.List;

public class HotMoreAdapter extends BaseRecyclerAdapter<DiscountListBody> {


    public HotMoreAdapter(Context context, List<DiscountListBody> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params from the XML, so params that fill
        // the width and wrap the height are set explicitly.
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_discount, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        holderView.setLayoutParams(params);

        HotMoreViewHolder holder = new HotMoreViewHolder(holderView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private class HotMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView more;
        private View rootView;
        private RecyclerView hot_detail;


        public HotMoreViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.txt_category_title);
            hot_detail = (RecyclerView) itemView.findViewById(R.id.grid_hot_item);
            more = (TextView) itemView.findViewById(R.id.txt_category_more);


            rootView = itemView.findViewById(R.id.small_listview);
            rootView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The listener is read at tap time, so it can be set after the holders exist; with
            // none set, taps do nothing.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(getLayoutPosition());
            }

        }
    }
}
