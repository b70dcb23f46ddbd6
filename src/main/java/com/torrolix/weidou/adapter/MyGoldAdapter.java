package com.torrolix.weidou.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.MyGoldBean;

import java.util.List;

/**
 * Rows of the user's coin record (what was earned or spent, the coin change with its sign, the
 * date), paged by the host through load-more.
 */
public class MyGoldAdapter extends BaseQuickAdapter<MyGoldBean, BaseViewHolder> {

    public MyGoldAdapter(int layoutResId, List<MyGoldBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyGoldBean item) {
        int coin = item.getCoin();
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_coin, (coin > 0 ? "+" : "") + coin)
                .setText(R.id.tv_time, item.getAddTime());
    }
}
