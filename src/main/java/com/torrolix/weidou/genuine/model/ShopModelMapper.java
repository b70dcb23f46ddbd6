/*
 * Copies six fields of a ShopBean into a new ArticleModel: id, title, cover image, intro, like
 * count and comment count. No other ArticleModel field is set here.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.ShopBean;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns a shop album into an {@link ArticleModel}, the shape the article screens show.
 */
public class ShopModelMapper implements Mapper<ShopBean, ArticleModel> {

    @Inject
    public ShopModelMapper() {
    }

    @Override
    public ArticleModel transform(ShopBean bean) {
        // A null bean maps to null rather than an empty model, so callers must check the result.
        if (bean == null) {
            return null;
        }
        ArticleModel model = new ArticleModel();
        model.setId(bean.getId());
        model.setTitle(bean.getTitle());
        model.setCoverImageUrl(bean.getCoverImageUrl());
        model.setIntro(bean.getIntro());
        model.setLikeCount(bean.getLikeCount());
        model.setCommentCount(bean.getCommentCount());
        return model;
    }
}
