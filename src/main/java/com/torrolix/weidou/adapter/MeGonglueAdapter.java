/*
 * Binds each favourite guide to a row as BaseQuickAdapter asks for it. convert starts a Glide load
 * of the cover into iv_image and fills the title, counts and date from the bean. The row layout is
 * shared with other lists, so convert also hides three views that these rows do not use.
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
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.util.DateUtil;

import java.util.List;

/**
 * The user's favourite guides: cover, title, like and comment counts and the last update date.
 */
public class MeGonglueAdapter extends BaseQuickAdapter<MyGongLueBean.ArticleListBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout that is inflated for every item, and data becomes the
     * adapter's item list.
     */
    public MeGonglueAdapter(int layoutResId, List<MyGongLueBean.ArticleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGongLueBean.ArticleListBean item) {
        // The same drawable serves as placeholder and error image, so the frame looks the same
        // while loading, after a failure and for a null URL. DiskCacheStrategy.ALL keeps both the
        // fetched cover and its transformed copy on disk.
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
        // Each count is appended to "" so that the CharSequence overload of setText is used. A
        // bare int would be read as a string resource id, so 12 would look up resource 12 instead
        // of showing "12".
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.text_like_count, item.getLikeCount() + "")
                .setText(R.id.comment_count, item.getCommentCount() + "")
                .setText(R.id.tv_time, mContext.getResources().getString(R.string.fragment_me_new_text_621, DateUtil.getDate(mContext, item.getLastUpdatedTime(), true, false)));
        // setGone(id, false) sets GONE, so these views take no space in the row.
        helper.setGone(R.id.iv_guoqi, false)
                .setGone(R.id.iv_country_image, false)
                .setGone(R.id.iv_selected, false);
    }
}
