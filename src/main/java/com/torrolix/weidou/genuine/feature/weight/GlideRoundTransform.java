/*
 * Glide transformation that centre-crops the picture to the target size and then rounds every
 * corner with Glide's roundedCorners. It uses a radius fixed in pixels when the object is made,
 * and that pixel radius alone tells instances apart in equals, hashCode and the disk cache key.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the picture to the target size from its centre and rounds all four corners by the given
 * radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusPx;

    public GlideRoundTransform(int dp) {
        // Uses the system display density, e.g. 4 dp at density 3.0 gives 12 px; a fractional
        // result is rounded to the nearest pixel.
        radiusPx = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The disk key is the ID bytes followed by the four bytes of the pixel radius.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
