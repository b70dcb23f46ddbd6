/*
 * Callback contract that the sign presenter drives, with one method per kind of response; failures
 * arrive through fail, which is inherited from BaseUI. onPlay receives the server's code and data
 * together with the caller's type, eggType and code, passed back unchanged.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import com.torrolix.weidou.bean.SignBean;
import com.torrolix.weidou.bean.SignReceiverCoupon;
import com.torrolix.weidou.bean.SignSuccessBean;
import com.torrolix.weidou.bean.SignUserCoupletBean;
import com.torrolix.weidou.common.mvp.view.BaseUI;

public interface SigninUi extends BaseUI {
    void onSignInfo(SignBean info);
    void onChunLianStatues(SignUserCoupletBean c);
    void onPlay(int code,String data,int type,String eggType,String code2);
    /**
     * Status is "0" with a parsed coupon, or "1" with null.
     */
    void onReceiverCoupon(SignReceiverCoupon c,String status);
    void onSignWarn(int code,String data);
    void onCodeResult(String code,String data);
    void onSignSuccess(SignSuccessBean bean);
}
