package com.torrolix.weidou.genuine.feature.photo;

import android.text.TextUtils;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;

import javax.inject.Inject;

/**
 * Holds the chosen photo of the tip-off form. Uploading without a photo shows the empty message;
 * with one, the view sends photo and text and the form is reset.
 */
public class PhotoUploadPresenter extends BasePresenter implements PhotoUploadContract.Presenter {

    private PhotoUploadContract.View mView;
    /** Local path of the chosen photo; null until one is chosen. */
    String mPhotoPath;

    @Inject
    public PhotoUploadPresenter() {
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
    public void showPicture(String path) {
        mPhotoPath = path;
        mView.showPhoto(path);
    }

    @Override
    public void uploadPicture(String info) {
        if (TextUtils.isEmpty(mPhotoPath)) {
            mView.showEmptyMessage();
            return;
        }
        mView.uploadPicture(mPhotoPath, info);
        mPhotoPath = null;
        mView.reset();
    }

    @Override
    public void subscribe(BaseContract.View view) {
        mView = (PhotoUploadContract.View) view;
    }

    @Override
    public void unsubscribe() {
        mView = null;
    }
}
