// Small stand-in for uCrop as forked by PictureSelector (com.yalantis.ucrop): how the crop screen loads images.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    /** Shows the image at url in the view. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads the image at url, at most maxWidth x maxHeight, and hands the bitmap (or null) to call. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
