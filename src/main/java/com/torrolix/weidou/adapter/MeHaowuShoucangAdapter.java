/*
 * Binds each favourite haul to a row as BaseQuickAdapter requests it. convert loads the cover,
 * sets the title and counts, and then adjusts visibility. The article marker depends on the item
 * type, and views the shared row layout carries for other lists are hidden.
 */
package com.torrolix.weidou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;

import java.util.List;

/**
 * The user's favourite hauls: cover, title, like and comment counts; type 4 (a long article)
 * carries the article marker.
 */
public class MeHaowuShoucangAdapter extends BaseQuickAdapter<MyHaowushoucangBean.TreasureListBean, BaseViewHolder> {

    /**
     * layoutResId is inflated for every row, and data becomes the list the adapter shows.
     */
    public MeHaowuShoucangAdapter(int layoutResId, List<MyHaowushoucangBean.TreasureListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHaowushoucangBean.TreasureListBean item) {
        // One drawable serves as both placeholder and error, so loading, failure and a null URL
        // look the same. DiskCacheStrategy.ALL stores the fetched image and its transformed copy.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_write_5_line_white)
                .placeholder(R.drawable.bg_write_5_line_white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        Glide.with(mContext)
                .load(item.getCoverImageUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_image));
        // Counts are made into strings with + "" so setText shows the number rather than resolving
        // it as a resource id.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count, item.getLikeCount() + "")
                .setText(R.id.comment_count, item.getCommentCount() + "");
        // setVisible(false) makes the marker INVISIBLE, so it keeps its space. For example, type 3
        // hides it and type 4 shows it. The setGone(..., false) calls make the other views GONE,
        // so they take no space.
        helper.setVisible(R.id.article, item.getType() == 4)
                .setGone(R.id.tv_time, false)
                .setGone(R.id.iv_guoqi, false)
                .setGone(R.id.iv_country_image, false)
                .setGone(R.id.iv_selected, false);
    }
}
