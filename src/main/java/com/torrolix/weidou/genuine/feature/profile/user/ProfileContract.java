/*
 * Contract between the user profile view and its presenter. The presenter fetches a profile and a
 * profile list for a user id. The view receives header data, follow and fan counts, a description,
 * a hot count and a treasure list.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.model.UserModel;

import java.util.ArrayList;

public interface ProfileContract {
  interface View extends BaseContract.View {
    void updateHeader(UserModel userModel);

    void updateHeaderCount(int follow, int fans);

    void updateHeaderDec(String desc);

    void updateHeaderHotCount(int hotCount);

    void getUserTreasureList(ArrayList<TreasureModel> list);
  }

  interface Presenter extends BaseContract.Presenter {
    void getProfile(String userId);

    void getProfileList(String userId);
  }
}
