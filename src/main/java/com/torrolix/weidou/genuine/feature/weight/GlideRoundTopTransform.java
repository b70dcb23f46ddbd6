/*
 * Glide transformation that centre-crops the picture to the target size, then paints the crop
 * through a BitmapShader onto a pooled bitmap, clipped by a path with per-corner radii. The radius
 * and the corner set from setNeedCorner both feed equals, hashCode and the disk cache key, so
 * pictures cut differently are cached apart.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the picture to the target size from its centre and rounds the chosen corners (by default
 * only the top two, for cards whose text sits below the picture) by a radius in pixels.
 */
public class GlideRoundTopTransform extends BitmapTransformation {

    private static final String ID = "com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom;
    private boolean rightBottom;

    public GlideRoundTopTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** Which corners are rounded; the others stay square. */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // A bitmap with alpha lets the area outside the path stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is capped at half the shorter side, e.g. radius 80 on a 100 x 120 crop
        // becomes 50.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        // Path.addRoundRect takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left; a pair of 0 leaves that corner square.
        float[] radii = {
                leftTop ? r : 0, leftTop ? r : 0,
                rightTop ? r : 0, rightTop ? r : 0,
                rightBottom ? r : 0, rightBottom ? r : 0,
                leftBottom ? r : 0, leftBottom ? r : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private int corners() {
        // Packs the four flags into one number, e.g. only the top corners gives 1 | 2 = 3.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTopTransform)) {
            return false;
        }
        GlideRoundTopTransform other = (GlideRoundTopTransform) o;
        // Compares the exact float radius and the corner bits, matching what hashCode and the disk
        // key use.
        return other.radius == radius && other.corners() == corners();
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + Float.floatToIntBits(radius)) * 31 + corners();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: four for the float radius followed by four for the corner bits.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(corners()).array());
    }
}
