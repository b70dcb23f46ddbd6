package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.util.List;

/**
 * The deals the user tipped off: image, title, like and comment counts.
 */
public class MeBaoliaoAdapter extends BaseQuickAdapter<MeBaoliaoBean.InfoListBean, BaseViewHolder> {

    public MeBaoliaoAdapter(int layoutResId, List<MeBaoliaoBean.InfoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBaoliaoBean.InfoListBean item) {
        // Error and placeholder share one drawable, so a missing or failed logo looks the same as
        // one still loading; corners are rounded by GlideRoundTransform with 5.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        // Loads the brand logo into iv_image; mContext is the context BaseQuickAdapter holds.
        Glide.with(mContext)
                .load(item.getBrandLogoUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
        // Counts are joined with "" to make text, because setText with an int argument would look
        // up a string resource id.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count, item.getLikeCount() + "")
                .setText(R.id.comment_count, item.getCommentCount() + "");
    }
}
