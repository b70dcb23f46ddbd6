/*
 * Adds to the base UI the callback that receives a nickname verify code and its server message.
 */
package com.torrolix.weidou.genuine.feature.profile.me.name;

import com.torrolix.weidou.common.mvp.view.BaseUI;

public interface EditNameVerifyUi extends BaseUI {
    void nickNameVerify(int verify,String message);
}
