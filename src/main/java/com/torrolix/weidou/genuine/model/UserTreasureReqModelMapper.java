/*
 * Builds a UserTreasureReqModel from a UserTreasureRequest. The treasure list goes through the
 * injected TreasureModelMapper in a single call, and the two counts are copied across unchanged.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.UserTreasureRequest;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns a page of a user's treasures into a {@link UserTreasureReqModel} with the user's counts.
 */
public class UserTreasureReqModelMapper implements Mapper<UserTreasureRequest, UserTreasureReqModel> {

    private final TreasureModelMapper mTreasureModelMapper;

    @Inject
    public UserTreasureReqModelMapper(TreasureModelMapper treasureModelMapper) {
        mTreasureModelMapper = treasureModelMapper;
    }

    @Override
    public UserTreasureReqModel transform(UserTreasureRequest bean) {
        UserTreasureReqModel model = new UserTreasureReqModel();
        // The whole list is mapped at once, and whatever the list mapper returns is stored as the
        // page.
        model.setTreasureBeans(mTreasureModelMapper.transform(bean.getTreasureBeans()));
        model.setTreasureCount(bean.getTreasureCount());
        model.setTreasureViewCount(bean.getTreasureViewCount());
        return model;
    }
}
