/*
 * Builds a TopicModel by letting TreasureModelMapper copy the topic's own fields. It then maps the
 * bean's treasure list with the same mapper, so a topic produced here carries its treasures.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.mapper.Mapper;


/**
 * Turns a {@link TopicBean} into a {@link TopicModel} together with the topic's treasures.
 */
public class TopicModelMapper implements Mapper<TopicBean, TopicModel> {

    private final TreasureModelMapper mTreasureModelMapper;

    public TopicModelMapper(TreasureModelMapper treasureModelMapper) {
        mTreasureModelMapper = treasureModelMapper;
    }

    @Override
    public TopicModel transform(TopicBean bean) {
        if (bean == null) {
            return null;
        }
        // transformTopic leaves the treasure list null. The next line fills it, and a null
        // treasure list on the bean becomes an empty list.
        TopicModel model = mTreasureModelMapper.transformTopic(bean);
        model.setTreasureModels(mTreasureModelMapper.transform(bean.getTreasureBeans()));
        return model;
    }
}
