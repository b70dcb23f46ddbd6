/*
 * Callbacks the presenter uses to hand a fetched agreement or a confirmed code back to the screen.
 */
package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.ExchangeRule;

public interface UserProtocolUi extends BaseUI {
    void getUserRule(ExchangeRule exchangeRule);

    void getCodeResult(boolean result, String inviteCode);
}
