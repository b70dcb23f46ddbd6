/*
 * Binds one evaluator avatar cell per UserListBean for BaseQuickAdapter. Each bind resizes the
 * cell so four fit across the screen, loads the avatar cropped to a circle, and shortens long
 * nicknames.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.DensityTools;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;

import java.util.List;

/**
 * 测试详情评价界面头像适配器
 */
public class PublicTestDetailsEvaPerAdapter extends BaseQuickAdapter<PublicTestNoLoginDetailsEntity.UserListBean,BaseViewHolder> {
    private Context mContext;

    public PublicTestDetailsEvaPerAdapter(int layoutResId, @Nullable List<PublicTestNoLoginDetailsEntity.UserListBean> data,Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicTestNoLoginDetailsEntity.UserListBean item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_Layout).getLayoutParams();
        // Width = (screen width − 70dp) / 4 in pixels, using integer division. For example, a 1080
        // px screen at density 3 gives (1080 − 210) / 4 = 217. The width is set on every bind
        // because cells are reused.
        layoutParams.width = (DensityTools.getScreenWidth(mContext) - DensityTools.dp2px(mContext, 70)) / 4;
        helper.getView(R.id.ll_Layout).setLayoutParams(layoutParams);
        Glide.with(mContext)
                .load(item.getAvatarImage())
                .circleCrop()
                .placeholder(R.drawable.ic_default_user)
                .error(R.drawable.ic_default_user)
                .into((ImageView) helper.getView(R.id.iv_image));
        // Names longer than four characters keep the first four plus an ellipsis; for example,
        // "abcdefg" shows "abcd…". Length counts UTF-16 units.
        if (item.getNickname().length() > 4){
            helper.setText(R.id.tv_name, item.getNickname().substring(0,4) +"…");
        }else{
            helper.setText(R.id.tv_name, item.getNickname());
        }

    }
}
