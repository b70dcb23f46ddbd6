/*
 * Copies all seven fields of a SystemMessageBean one to one into a new SystemMessageModel, with no
 * conversion or defaults.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.SystemMessageBean;
import com.peldezo.domain.mapper.Mapper;


import javax.inject.Inject;

/**
 * Turns a system message into a {@link SystemMessageModel}.
 */
public class SystemMessageModelMapper implements Mapper<SystemMessageBean, SystemMessageModel> {

    @Inject
    public SystemMessageModelMapper() {
    }

    @Override
    public SystemMessageModel transform(SystemMessageBean bean) {
        // A null bean yields null instead of an empty model, so callers must handle a null result.
        if (bean == null) {
            return null;
        }
        SystemMessageModel model = new SystemMessageModel();
        model.setId(bean.getId());
        model.setTitle(bean.getTitle());
        model.setIntro(bean.getIntro());
        model.setContent(bean.getContent());
        model.setImageUrl(bean.getImageUrl());
        model.setPublishTime(bean.getPublishTime());
        model.setReadStatus(bean.getReadStatus());
        return model;
    }
}
