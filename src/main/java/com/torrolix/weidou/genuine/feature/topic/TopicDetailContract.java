package com.torrolix.weidou.genuine.feature.topic;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.peldezo.domain.bean.TopicBean;

/**
 * Callbacks TopicDetialPresent makes on its view; failures go through fail, which comes from
 * BaseUI.
 */
interface TopicDetailContract extends BaseUI {
    void UpdateTopicDetail(TopicBean topicBean);

    void UpdateTopicDetailFanye(TopicBean topicBean);

    void showContentRemoved();
}
