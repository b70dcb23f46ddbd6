/*
 * Callbacks MyGoldPresenter uses: onGoldHistory for the first page and onGoldHistoryFrom for each
 * later page.
 */
package com.torrolix.weidou.genuine.feature.menew.gold;

import com.torrolix.weidou.bean.MyGoldBean;
import com.torrolix.weidou.common.mvp.view.BaseUI;

import java.util.List;

public interface MyGoldUi extends BaseUI {
    void onGoldHistoryFrom(List<MyGoldBean> goldBeans);

    void onGoldHistory(List<MyGoldBean> goldBeans);
}
