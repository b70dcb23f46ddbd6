package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.common.mvp.view.BaseUI;

/**
 * The lists of the "me" page: the user's own posts (haowu, haowen, resale, baoliao) and the
 * favourites (zhekou, gonglue, haowu, resale). Each list has a first-page and a next-page
 * callback; the delete and withdraw callbacks follow a favourite removal.
 */
public interface MeNewNewUi extends BaseUI {
    void onHaowu(MyHaoWuBean bean);

    void onHaowuFenye(MyHaoWuBean bean);

    void onHaowen(MyHaoWuBean bean);

    void onHaowenFenye(MyHaoWuBean bean);

    void onResale(MyHaoWuBean bean);

    void onResaleFenye(MyHaoWuBean bean);

    /** A favourite removal from the selection screen succeeded; the removed ids are passed. */
    void onDeleteFinished(String ids);

    /** A batch removal from the "me" page succeeded: the category, the server message, the tab. */
    void onWithdrawSuccess(int type, String msg, int from);

    void onHowuShoucang(MyHaowushoucangBean bean);

    void onHowuShoucangFnye(MyHaowushoucangBean bean);

    void onResaleShoucang(MyResaleshoucangBean bean);

    void onResaleShoucangFnye(MyResaleshoucangBean bean);

    void onZhekou(MyZhekouBean bean);

    void onZhekouFenye(MyZhekouBean bean);

    void onGongLue(MyGongLueBean bean);

    void onGongLueFanye(MyGongLueBean bean);

    void onBoliao(MeBaoliaoBean bean);

    void onBoliaoFenye(MeBaoliaoBean bean);
}
