package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.BlackList;

import java.util.List;

/**
 * The blocked-users screen: the list, and the user taken off it.
 */
public interface BlackListUi extends BaseUI {
    void onBlackList(List<BlackList> list);

    void onRemoved(String uuid);
}
