package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.BrandDetailNewActivity;
import com.torrolix.weidou.entity.BrandsListBean;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

import java.util.List;

/**
 * A strip of brands (logo and name, ids vAllBrandsImg and vAllBrandsText); a tap opens the
 * brand's page. The type is the label of the list the strip sits in, passed on to the brand page.
 */
public class BrandsListAdapter extends BaseQuickAdapter<BrandsListBean, BaseViewHolder> {

    private final Context mContext;
    private final String mType;

    public BrandsListAdapter(int layoutResId, @Nullable List<BrandsListBean> data, Context context, String type) {
        super(layoutResId, data);
        mContext = context;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandsListBean item) {
        FrescoUtils.loadImageFromUrl((SimpleDraweeView) helper.getView(R.id.vAllBrandsImg), item.getImage());
        helper.setText(R.id.vAllBrandsText, item.getTitle());
        helper.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putString("title", item.getTitle());
            bundle.putString("type", mType);
            Intent intent = new Intent(mContext, BrandDetailNewActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }
}
