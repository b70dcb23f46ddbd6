package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;

import java.util.List;

/**
 * Gifts that can be exchanged for coins: first picture, title, price in coins, the level limit
 * and the stock left. eggsActivity is the "ModelShow" preference the hosts read; "1" (the
 * default) is the coin shop, where the price is shown.
 */
public class MeExchangeShopAdapter extends BaseQuickAdapter<ConvertibleShopListEntity, BaseViewHolder> {

    private final String mEggsActivity;

    public MeExchangeShopAdapter(int layoutResId, List<ConvertibleShopListEntity> data, String eggsActivity) {
        super(layoutResId, data);
        mEggsActivity = eggsActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvertibleShopListEntity item) {
        String img = item.getImgList() == null || item.getImgList().isEmpty() ? null : item.getImgList().get(0).getImg();
        Glide.with(mContext).load(img).placeholder(R.drawable.morenicon).error(R.drawable.morenicon)
                .into((ImageView) helper.getView(R.id.picture));
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.tv_coin, String.valueOf(item.getCoin()))
                .setGone(R.id.tv_coin, "1".equals(mEggsActivity))
                .setText(R.id.tv_level, mContext.getString(R.string.fragment_me_new_text_144) + item.getLimitLevelMin())
                .setGone(R.id.tv_level, item.getLimitLevelMin() > 0)
                .setText(R.id.tvNum, mContext.getString(R.string.fragment_me_new_text_141) + item.getCount()
                        + mContext.getString(R.string.fragment_me_new_text_142));
    }
}
