/*
 * User account calls: WeChat and Facebook sign-in, account status, the signed-in user, profile
 * edits, other users' profiles, message checks and push tags. accessTokenWechat sends the code,
 * app id and secret and emits a WechatAccessTokenBean, whose union id and access token match
 * loginWechat's parameters. Both logins emit a TokenBean.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.PushBean;
import com.peldezo.domain.bean.StatusBean;
import com.peldezo.domain.bean.SynopsisBean;
import com.peldezo.domain.bean.TokenBean;
import com.peldezo.domain.bean.UserBean;
import com.peldezo.domain.bean.WechatAccessTokenBean;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface UserRepository {

    Observable<WechatAccessTokenBean> accessTokenWechat(String code, String appId, String appSecret);

    Observable<TokenBean> loginWechat(String uuid, String unionId, String accessToken);

    Observable<TokenBean> loginFacebook(String userID, String accessToken, String name, String email, String gender, String birthday, String locale, String fbToken);

    Observable<StatusBean> getAccountStatus();

    Observable<MeUserBean> getMeUser();

    Observable<MeUserBean> getLocalMe();

    Observable<UserBean> editName(String name);

    /**
     * editSynopsis answers with a SynopsisBean; the other edits answer with a UserBean.
     */
    Observable<SynopsisBean> editSynopsis(String synopsis);

    Observable<UserBean> editCity(String name);

    Observable<UserBean> editGender(int gender);

    Observable<UserBean> editBirthday(String birthday);

    Observable<UserBean> editProfilePicture(File file);

    Observable<UserBean> getProfile(String uuid);

    Observable<UserBean> updateCountryCode(int code);

    Observable<NotifResponseBean> getLastArticleId();

    Observable<Boolean> messageExist(int messageCount);

    Observable<Boolean> systemMessageExist(List<Integer> list);

    /**
     * updateUserGetuiTag and deleteUserGetuiTag both take the getui id and emit a PushBean; only
     * the update also sends tuisongToken.
     */
    Observable<PushBean> updateUserGetuiTag(String getuiId, String tuisongToken);

    Observable<PushBean> deleteUserGetuiTag(String getuiId);
}
