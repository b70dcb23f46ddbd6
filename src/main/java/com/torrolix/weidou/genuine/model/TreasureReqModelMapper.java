/*
 * Wraps the treasure beans of a TreasureRequest, mapped by TreasureModelMapper, in a DataListBean.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.TreasureRequest;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns a page of the treasure list into a page of {@link TreasureModel}s.
 */
public class TreasureReqModelMapper implements Mapper<TreasureRequest, DataListBean<TreasureModel>> {

    private final TreasureModelMapper mTreasureModelMapper;

    @Inject
    public TreasureReqModelMapper(TreasureModelMapper treasureModelMapper) {
        mTreasureModelMapper = treasureModelMapper;
    }

    @Override
    public DataListBean<TreasureModel> transform(TreasureRequest bean) {
        // A null treasure list yields an empty page. The request itself must not be null, since
        // its getter is called directly.
        return new DataListBean<>(mTreasureModelMapper.transform(bean.getTreasureBeans()));
    }
}
