/*
 * Callback through which the presenter hands the fragment its parsed topic category list.
 */
package com.torrolix.weidou.genuine.feature.topic;

import com.torrolix.weidou.bean.TopicMainNewBean;
import com.torrolix.weidou.common.mvp.view.BaseUI;

import java.util.List;

public interface TopicMainNewUi extends BaseUI {
    void onTopicMainNewSuccess(List<TopicMainNewBean> list);
}
