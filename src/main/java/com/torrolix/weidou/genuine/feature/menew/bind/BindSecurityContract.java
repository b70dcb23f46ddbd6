/*
 * Declares the view and presenter pair for the binding-security screen: the presenter fetches bind
 * info, cancels a binding by type or logs out, and the view shows the outcome.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import com.torrolix.weidou.bean.BindInfoBean;
import com.torrolix.weidou.genuine.core.BaseContract;

public interface BindSecurityContract {

  interface View extends BaseContract.View {
    void bindCancel();

    void bindInfo(BindInfoBean bindInfo);

    void showTip(String toast);

    void clearUser();
  }

  interface Presenter extends BaseContract.Presenter {

    void bindInfo(String host, String token);

    void logout();

    void bindCancel(String host, String token, String type);
  }
}
