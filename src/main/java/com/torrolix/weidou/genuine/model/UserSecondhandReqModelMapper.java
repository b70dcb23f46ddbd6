/*
 * Turns a UserSecondhandRequest into a DataListBean of SecondhandModel by passing the request's
 * item list to the injected SecondhandModelMapper.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.UserSecondhandRequest;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns a page of a user's second-hand items into a page of {@link SecondhandModel}s.
 */
public class UserSecondhandReqModelMapper implements Mapper<UserSecondhandRequest, DataListBean<SecondhandModel>> {

    private final SecondhandModelMapper mSecondhandModelMapper;

    @Inject
    public UserSecondhandReqModelMapper(SecondhandModelMapper secondhandModelMapper) {
        mSecondhandModelMapper = secondhandModelMapper;
    }

    @Override
    public DataListBean<SecondhandModel> transform(UserSecondhandRequest bean) {
        // The bean is dereferenced without a null check.
        return new DataListBean<>(mSecondhandModelMapper.transform(bean.getSecondhandBeans()));
    }
}
