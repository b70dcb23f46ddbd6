// Small stand-in for RichEditor (com.yuruiyin.richeditor): draws a laid-out view into a bitmap.
package com.yuruiyin.richeditor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The view as a picture, or null when it has no size yet. */
    public static Bitmap getBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
