/*
 * Copies a label bean into a new LabelModel field by field and returns null for a null bean. The
 * selected flag is not copied and stays 0.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.LableRequest;
import com.peldezo.domain.mapper.Mapper;


/**
 * Turns a treasure category label of the label list into a {@link LabelModel}.
 */
public class LableModelMapper implements Mapper<LableRequest.LableBean, LabelModel> {

    private final TreasureModelMapper mTreasureModelMapper;

    public LableModelMapper(TreasureModelMapper treasureModelMapper) {
        mTreasureModelMapper = treasureModelMapper;
    }

    @Override
    public LabelModel transform(LableRequest.LableBean bean) {
        if (bean == null) {
            return null;
        }
        LabelModel model = new LabelModel();
        model.setId(bean.getId());
        model.setName(bean.getName());
        model.setImg(bean.getImg());
        model.setImgClick(bean.getImgClick());
        model.setIsfavorit(bean.getIsfavorit());
        model.setProportion(bean.getProportion());
        model.setSort(bean.getSort());
        return model;
    }
}
