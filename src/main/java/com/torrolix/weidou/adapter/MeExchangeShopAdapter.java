package com.torrolix.weidou.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;

import java.util.List;

/**
 * Grid of gifts that can be exchanged for coins. eggsActivity is the "ModelShow" preference: "1"
 * is the normal shop, any other value the egg event.
 */
public class MeExchangeShopAdapter extends BaseQuickAdapter<ConvertibleShopListEntity, BaseViewHolder> {

    private final String mEggsActivity;

    public MeExchangeShopAdapter(int layoutResId, List<ConvertibleShopListEntity> data, String eggsActivity) {
        super(layoutResId, data);
        mEggsActivity = eggsActivity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConvertibleShopListEntity item) {
        helper.itemView.setContentDescription(item.getTitle() + " " + item.getCoin());
        helper.itemView.setTag(item.getId());
    }
}
