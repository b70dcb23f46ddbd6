/*
 * Wraps the mapped second-hand items of one list request in a DataListBean and leaves all per-item
 * work to SecondhandModelMapper.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.SecondhandRequest;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns a page of the second-hand list into a page of {@link SecondhandModel}s.
 */
public class SecondhandReqModelMapper implements Mapper<SecondhandRequest, DataListBean<SecondhandModel>> {

    private final SecondhandModelMapper mSecondhandModelMapper;

    @Inject
    public SecondhandReqModelMapper(SecondhandModelMapper secondhandModelMapper) {
        mSecondhandModelMapper = secondhandModelMapper;
    }

    @Override
    public DataListBean<SecondhandModel> transform(SecondhandRequest bean) {
        // A null bean throws here. A null item list becomes an empty page, because the list
        // transform returns an empty list.
        return new DataListBean<>(mSecondhandModelMapper.transform(bean.getSecondhandBeans()));
    }
}
