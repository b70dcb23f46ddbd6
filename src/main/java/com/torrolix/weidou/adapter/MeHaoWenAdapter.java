/*
 * Binds each of the user's own articles to a row. convert first checks the host activity and binds
 * nothing once it is finishing. Otherwise it loads the cover through Glide, tied to that
 * activity's lifecycle, and fills the title and both counts.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.util.List;

/**
 * The user's own long articles (good texts), in the grid of the hauls: cover, title, like and
 * comment counts.
 */
public class MeHaoWenAdapter extends BaseQuickAdapter<MyHaoWuBean.TreasureListBean, BaseViewHolder> {
    /**
     * The host screen, used for the finishing check and as the lifecycle scope of every image
     * load.
     */
    private final Activity mActivity;

    public MeHaoWenAdapter(int layoutResId, List<MyHaoWuBean.TreasureListBean> data, Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHaoWuBean.TreasureListBean item) {
        // Once the activity is finishing, binding stops here, so no new Glide request is started
        // for it.
        if (mActivity.isFinishing()) {
            return;
        }
        // Placeholder and error share one drawable, so a slow, failed or null cover all look
        // alike. DiskCacheStrategy.ALL caches both the source image and the transformed one.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        Glide.with(mActivity)
                .load(item.getCoverImageUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
        // Counts go through + "" to reach the text overload of setText, because an int would be
        // taken as a resource id.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count, item.getLikeCount() + "")
                .setText(R.id.comment_count, item.getCommentCount() + "");
    }
}
