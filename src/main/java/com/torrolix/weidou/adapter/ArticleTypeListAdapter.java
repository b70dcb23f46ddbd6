/*
 * Binds one guide per row: cover and author picture load through FrescoUtils, text goes into the
 * row's TextViews, and the author block appears only when the guide has an author.
 */
package com.torrolix.weidou.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.peldezo.domain.bean.ArticleBean;

import java.util.List;

/**
 * Guides of one category: cover, title, intro, author and view/comment counts. The row layout
 * (item_article or item_article_main) holds the ids picture, title, description, author,
 * author_name, author_picture, view_count and comment_count.
 */
public class ArticleTypeListAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public ArticleTypeListAdapter(int layoutResId, @Nullable List<ArticleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        FrescoUtils.loadImageFromUrl((SimpleDraweeView) helper.getView(R.id.picture), item.getCoverImageUrl());
        // Counts go through String.valueOf because BaseViewHolder's setText with an int argument
        // treats it as a string resource id, not as a number to show.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.description, item.getIntro() == null ? "" : item.getIntro())
                .setText(R.id.view_count, String.valueOf(item.getViewCount()))
                .setText(R.id.comment_count, String.valueOf(item.getCommentCount()));
        // With no author the whole author block is hidden; its name and picture keep whatever a
        // recycled row held, but stay out of sight.
        if (item.getAuthor() != null) {
            helper.setGone(R.id.author, true);
            helper.setText(R.id.author_name, item.getAuthor().getName());
            FrescoUtils.loadImageFromUrl((SimpleDraweeView) helper.getView(R.id.author_picture), item.getAuthor().getThumbnail());
        } else {
            helper.setGone(R.id.author, false);
        }
    }
}
