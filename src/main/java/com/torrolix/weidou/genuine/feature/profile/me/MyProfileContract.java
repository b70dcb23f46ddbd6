package com.torrolix.weidou.genuine.feature.profile.me;

import android.net.Uri;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.domain.bean.MeUserBean;

/**
 * The profile screen shows the stored user, lets the user take or pick a new picture, crops and
 * uploads it, and logs out. HomeActivity and CouponDetailActivity use the same view for the
 * logout and the stored user.
 */
public interface MyProfileContract {
    interface View extends BaseContract.View {
        void showUser(MeUserBean user);

        void takePicture();

        void pickPicture();

        void cropPicture(String sourceFile, Uri targetFile);

        void showPhoto(String photoLocalPath);

        void clearUser();

        void showConfirmLogout();

        /** The new picture could not be uploaded; only the profile screen uploads one. */
        default void showUploadError() {
        }
    }

    interface Presenter extends BaseContract.Presenter {
        void getLocalMe();

        void logout();

        void takePicture();

        void pickPicture();

        void cropPicture(String photoPath);

        void showPicture();
    }
}
