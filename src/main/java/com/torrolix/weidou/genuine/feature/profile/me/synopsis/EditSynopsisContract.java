/*
 * Defines both sides of the synopsis screen: the view reacts to loading, user data and edit
 * outcomes, and the presenter loads the local user and submits a new synopsis.
 */
package com.torrolix.weidou.genuine.feature.profile.me.synopsis;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.domain.bean.MeUserBean;

public interface EditSynopsisContract {
  interface View extends BaseContract.View {

    void showUser(MeUserBean user);

    void hideLoading();

    void showLoading();

    void showErrorConflict();

    void showErrorGeneral();

    void success();

  }

  interface Presenter extends BaseContract.Presenter {

    void getLocalMe();

    void edit(String synopsis);

  }
}
