/*
 * Lists StoreTitleBody stores in a RecyclerView, with each row showing the store image, title and
 * a flag icon. Tapping a row reports its store to the OnItemClickListener. The list is held by
 * reference, and filterList swaps in another one and redraws every row.
 */
package com.torrolix.weidou.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.pojo.StoreTitleBody;
import com.torrolix.weidou.util.FrescoUtils;

import java.util.List;

public class BrandSearchListAdapter extends RecyclerView.Adapter<BrandSearchListAdapter.ViewHolder> {
    private final OnItemClickListener mListener;
    private List<StoreTitleBody> dataList;

    public interface OnItemClickListener {
        void onItemClick(StoreTitleBody item);
    }

    /**
     * dataList must be non-null, since getItemCount calls size on it; the list is kept, not
     * copied.
     */
    public BrandSearchListAdapter(List<StoreTitleBody> dataList, OnItemClickListener listener) {
        this.dataList = dataList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_store_title_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreTitleBody store = dataList.get(position);
        String image = store.image;
        // The image URL is handed to FrescoUtils as it is, even when empty.
        FrescoUtils.loadImageFromUrl(holder.mBrandsImg, image);
        if (!TextUtils.isEmpty(store.title)) {
            holder.mTitleView.setText(store.title);
        } else {
            holder.mTitleView.setText("");
        }
        // Visibility is set both ways so a recycled row does not keep the icon from an earlier
        // store.
        if (store.china) {
            holder.mChinaView.setVisibility(View.VISIBLE);
        } else {
            holder.mChinaView.setVisibility(View.GONE);
        }
        // The listener is attached to the inner root layout, not itemView, and captures the store
        // from this bind, so rebinding replaces it with the new store.
        holder.mRootView.setOnClickListener(view -> {
            mListener.onItemClick(store);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mBrandsImg;
        public TextView mTitleView;
        public ImageView mChinaView;
        public View mRootView;

        ViewHolder(View itemView) {
            super(itemView);
            //品牌图片
            mBrandsImg = itemView.findViewById(R.id.vBrandsImg);
            //店铺名称
            mTitleView = itemView.findViewById(R.id.txt_store_title);
            //是否中国
            mChinaView = itemView.findViewById(R.id.img_china);
            //根布局
            mRootView = itemView.findViewById(R.id.listview_layout_store_title);
        }
    }

    public void filterList(List<StoreTitleBody> filteredList) {
        // Replaces the reference without copying and redraws every row; an empty list shows no
        // rows.
        dataList = filteredList;
        notifyDataSetChanged();
    }
}
