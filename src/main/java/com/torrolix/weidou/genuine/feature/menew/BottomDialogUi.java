/*
 * Callbacks through which BottomDialogPresenter hands send-code, verify and binding-info results
 * to the dialog.
 */
package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.VerifyUserIsBindMobileEntity;

public interface BottomDialogUi extends BaseUI {
    void mobileCode(int codeResult, String message);

    void codeVerifyBinding(int codeResult, String message);

    void verifyUserIsBindMobile(VerifyUserIsBindMobileEntity verifyUserIsBindMobileEntity);
}
