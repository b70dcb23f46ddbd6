/*
 * Declares the results a sign-in event view receives. Each callback hands over either a bean, a
 * list of SignNewPilferListBean, or a code and message pair. The view decides how to show success
 * and failure from these alone.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import com.torrolix.weidou.bean.AlertBean;
import com.torrolix.weidou.bean.SignNewPilferListBean;
import com.torrolix.weidou.bean.SignNewSpecialBean;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.common.mvp.view.BaseUI;

import java.util.List;

/**
 * Callbacks from SignNewPresenter for the rabbit card event. The int first arguments are the
 * server result codes (or the defense type), the String ones its message.
 */
public interface SignNewUi extends BaseUI {
    void onUserDetailStatues(SignNewUserCoupletBean signNewUserCoupletBean);
    void onUserAlert(AlertBean alertBean);
    void onRabbitShake(SignNewSpecialBean signNewSpecialBean);
    /**
     * Overloaded with the String form below: this one carries a SignNewSpecialBean, the other only
     * a message.
     */
    void onRabbitSpecial(SignNewSpecialBean signNewSpecialBean);
    void onRabbitSpecial(String msg);
    /**
     * The only failure callback without arguments, so the view gets no message to show here.
     */
    void onRabbitShakeFail();
    void onRabbitShakeReplenish(String msg);
    void onRabbitShakeReplenishFail(String msg);
    /**
     * Unlike the int-first callbacks, the code comes second and as a String.
     */
    void onRabbitShareFail(String msg, String code);
    void onRabbitReplenish(String msg);
    void onRabbitPilferList(List<SignNewPilferListBean> list);
    /**
     * Same list type as onRabbitPilferList, plus an id passed alongside it.
     */
    void onRabbitBestowList(List<SignNewPilferListBean> list, String id);
    void onRabbitBestow(int code, String msg);
    void onRabbitPilferSuccess(SignNewSpecialBean signNewSpecialBean);
    void onRabbitPilferFail(String msg);
    /**
     * doDefense and getDefense share one signature, so the method name alone tells the view which
     * request answered.
     */
    void doDefense(int type, String msg);
    void getDefense(int type, String msg);
    void doLottery(int code, String msg);
    void doHarvest(int code, String msg);
    void compound(int code, String msg);
    void addEmail(int code, String msg);
}
