package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns a page of the all-infos list into a page of {@link InfoModel}s.
 */
public class InfoRequestModelMapper implements Mapper<DataListBean<InfoBean>, DataListBean<InfoModel>> {

    private final InfoModelMapper mInfoModelMapper;

    @Inject
    public InfoRequestModelMapper(InfoModelMapper infoModelMapper) {
        mInfoModelMapper = infoModelMapper;
    }

    @Override
    public DataListBean<InfoModel> transform(DataListBean<InfoBean> bean) {
        return mInfoModelMapper.transform(bean);
    }
}
