package com.torrolix.weidou.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.bean.MyGoldBean;

import java.util.List;

/**
 * Rows of the user's coin record, paged by the host through load-more.
 */
public class MyGoldAdapter extends BaseQuickAdapter<MyGoldBean, BaseViewHolder> {

    public MyGoldAdapter(int layoutResId, List<MyGoldBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyGoldBean item) {
        helper.itemView.setTag(item.getId());
    }
}
