/*
 * Copies a carousel bean field by field into a new InfoCarouselModel, renaming the bean's click
 * link to the model's link. A null bean yields null rather than an empty model.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.mapper.Mapper;


import javax.inject.Inject;

/**
 * Turns a slide of the info carousel into an {@link InfoCarouselModel}.
 */
public class InfoCarouselModelMapper implements Mapper<InfoCarouselBean, InfoCarouselModel> {

    @Inject
    public InfoCarouselModelMapper() {
    }

    @Override
    public InfoCarouselModel transform(InfoCarouselBean bean) {
        // Callers must handle the null result themselves.
        if (bean == null) {
            return null;
        }
        InfoCarouselModel model = new InfoCarouselModel();
        model.setId(bean.getId());
        model.setTitle(bean.getTitle());
        model.setImageUrl(bean.getImageUrl());
        model.setLink(bean.getClickLink());
        model.setType(bean.getType());
        return model;
    }
}
