package com.torrolix.weidou.genuine.feature.photo;

import com.torrolix.weidou.genuine.core.BaseContract;

/**
 * The tip-off upload form: one photo (taken or picked) plus a text, sent together.
 */
public interface PhotoUploadContract {
    interface View extends BaseContract.View {
        void takePicture();

        void pickPicture();

        void showPhoto(String path);

        void reset();

        void uploadPicture(String path, String info);

        void showEmptyMessage();
    }

    interface Presenter extends BaseContract.Presenter {
        void takePicture();

        void pickPicture();

        void showPicture(String path);

        void uploadPicture(String info);
    }
}
