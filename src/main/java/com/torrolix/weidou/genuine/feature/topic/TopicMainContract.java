/*
 * View side of the topic screen: the presenter pushes the loaded topic model through
 * updateTopicHeader, and join opens the posting choices.
 */
package com.torrolix.weidou.genuine.feature.topic;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.TopicModel;

public interface TopicMainContract {

    interface View extends BaseContract.View {

        void join();

        void updateTopicHeader(TopicModel topicModel);
    }
}
