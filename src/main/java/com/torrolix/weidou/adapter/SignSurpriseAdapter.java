/*
 * Binds surprise entries: a scaled-down image, a name, a size text and two overlay views. The
 * entry's status decides which overlays show. Status 0 shows only the background, 1 shows neither
 * overlay, and 2 shows both.
 */
package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SignUserCoupletBean;

import java.util.List;

public class SignSurpriseAdapter extends BaseQuickAdapter<SignUserCoupletBean.CsListBean, BaseViewHolder> {

    public SignSurpriseAdapter(int layoutResId, @Nullable List<SignUserCoupletBean.CsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUserCoupletBean.CsListBean item) {

        ImageView mImage = helper.getView(R.id.vImage);
        // Loads a 1/16-size thumbnail first and decodes the image at half size. It skips the
        // memory cache and keeps every form in the disk cache.
        Glide.with(mContext)
                .load(item.getImgDetail())
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .into(mImage);

        helper.setText(R.id.vNameTv, item.getName());
        helper.setText(R.id.vNumTv, item.getSize());
        // A status outside 0 to 2 changes neither overlay, so a recycled row keeps its previous
        // visibility.
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.vViewBg, true);
            helper.setVisible(R.id.vViewTv, false);
        } else if (item.getStatus() == 1) {
            helper.setVisible(R.id.vViewBg, false);
            helper.setVisible(R.id.vViewTv, false);
        } else if (item.getStatus() == 2) {
            helper.setVisible(R.id.vViewBg, true);
            helper.setVisible(R.id.vViewTv, true);
        }
    }
}
