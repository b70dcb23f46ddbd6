package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.SynopsisBean;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns the answer to a synopsis edit into a {@link SynopsisModel}.
 */
public class SynopsisModelMapper implements Mapper<SynopsisBean, SynopsisModel> {

    @Inject
    public SynopsisModelMapper() {
    }

    @Override
    public SynopsisModel transform(SynopsisBean bean) {
        SynopsisModel model = new SynopsisModel();
        model.setCode(bean.getCode());
        model.setMessage(bean.getMsg());
        return model;
    }
}
