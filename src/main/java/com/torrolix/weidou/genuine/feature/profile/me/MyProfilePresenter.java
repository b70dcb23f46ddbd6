package com.torrolix.weidou.genuine.feature.profile.me;

import android.text.TextUtils;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.usecase.user.EditPictureUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.LogoutUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import java.io.File;

import javax.inject.Inject;

/**
 * Loads the stored user, uploads a cropped picture and signs out. The view is set in subscribe
 * and cleared in unsubscribe; results that arrive after that are dropped.
 */
public class MyProfilePresenter extends BasePresenter implements MyProfileContract.Presenter {

    private GetLocalMeUseCase mGetLocalMeUseCase;
    private LogoutUseCase mLogoutUseCase;
    private EditPictureUseCase mEditPictureUseCase;
    MyProfileContract.View mView;

    /**
     * Local path of the last cropped picture; showPicture shows it again.
     */
    String mPhotoPath;

    @Inject
    public MyProfilePresenter(GetLocalMeUseCase getLocalMeUseCase,
                              LogoutUseCase logoutUseCase,
                              EditPictureUseCase editPictureUseCase) {
        mGetLocalMeUseCase = getLocalMeUseCase;
        mLogoutUseCase = logoutUseCase;
        mEditPictureUseCase = editPictureUseCase;
    }

    @Override
    public void getLocalMe() {
        mGetLocalMeUseCase.execute(new DefaultSubscriber<MeUserBean>() {
            @Override
            public void onNext(MeUserBean user) {
                if (mView != null && user != null) {
                    mView.showUser(user);
                }
            }
        });
    }

    @Override
    public void logout() {
        // The stored session is cleared by the use case; the view learns of it on completion.
        mLogoutUseCase.execute(new DefaultSubscriber<Void>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.clearUser();
                }
            }
        });
    }

    @Override
    public void takePicture() {
        mView.takePicture();
    }

    @Override
    public void pickPicture() {
        mView.pickPicture();
    }

    @Override
    public void cropPicture(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        mPhotoPath = photoPath;
        // The picture is shown at once from the local file, then uploaded as the new avatar; if
        // the upload fails, the error and the stored user's picture are shown instead.
        mView.showPhoto(photoPath);
        mEditPictureUseCase.setPicture(new File(photoPath));
        mEditPictureUseCase.execute(new DefaultSubscriber<UserModel>() {
            @Override
            public void onError(Throwable e) {
                mPhotoPath = null;
                if (mView != null) {
                    mView.showUploadError();
                    getLocalMe();
                }
            }
        });
    }

    @Override
    public void showPicture() {
        if (mView != null && !TextUtils.isEmpty(mPhotoPath)) {
            mView.showPhoto(mPhotoPath);
        }
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The view must implement MyProfileContract.View, or this cast throws ClassCastException.
        mView = (MyProfileContract.View) view;
    }

    @Override
    public void unsubscribe() {
        mView = null;
        mGetLocalMeUseCase.unsubscribe();
        mLogoutUseCase.unsubscribe();
        mEditPictureUseCase.unsubscribe();
    }
}
