/*
 * Binds one past exchange per row: text fields are prefixed with labels from string resources, and
 * the gift picture loads through Glide with a default icon.
 */
package com.torrolix.weidou.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ConvertibleShopHisListEntity;

import java.util.List;

/**
 * The user's past exchanges: order number, status, time, gift picture and title, and the count.
 */
public class MeExchangeShopHisAdapter extends BaseQuickAdapter<ConvertibleShopHisListEntity, BaseViewHolder> {

    public MeExchangeShopHisAdapter(int layoutResId, List<ConvertibleShopHisListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvertibleShopHisListEntity item) {
        // The count is passed as a format argument to fragment_me_new_text_200, so that resource's
        // format decides where the number appears.
        helper.setText(R.id.vExchangeNumberTv, mContext.getString(R.string.fragment_me_new_text_203) + item.getNo())
                .setText(R.id.vExchangeStatusTv, item.getStatus())
                .setText(R.id.vExchangeTimeTv, mContext.getString(R.string.fragment_me_new_text_204) + item.getAddTime())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.tvNum, mContext.getString(R.string.fragment_me_new_text_200, item.getCount()));
        // morenicon shows while loading and stays if the load fails.
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.morenicon).error(R.drawable.morenicon)
                .into((android.widget.ImageView) helper.getView(R.id.picture));
    }
}
