/*
 * Glide transformation that resizes a decoded bitmap to the requested size and then clips it to a
 * rounded rectangle. transform picks the target size and stretches the source to it, then hands
 * the result to roundCorners, which paints it through a shader onto a pool bitmap.
 * updateDiskCacheKey adds the radius to the cache key, so images rounded with different radii are
 * cached separately.
 */
package com.torrolix.weidou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * AI相关圆角图片变换类
 */
public class AIRoundedTransformation extends BitmapTransformation {

    /**
     * Corner radius in bitmap pixels, because drawRoundRect works in the canvas units of the
     * output bitmap; it is not scaled by screen density.
     */
    private static final int DEFAULT_CORNER = 24;
    private final int cornerRadius;

    public AIRoundedTransformation() {
        this.cornerRadius = DEFAULT_CORNER;
    }

    public AIRoundedTransformation(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The stretch below uses these exact sizes and does not keep the aspect ratio. For
        // example, a 200x100 source asked for at 100x100 is squeezed horizontally before rounding.
        int width = outWidth;
        int height = outHeight;
        // 任一目标尺寸无效时使用原图尺寸
        if (outWidth <= 0 || outHeight <= 0) {
            width = toTransform.getWidth();
            height = toTransform.getHeight();
        }

        // 创建缩放后的bitmap
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, width, height, true);
        
        // 应用圆角效果
        return roundCorners(pool, scaledBitmap, cornerRadius);
    }

    /**
     * 应用圆角效果
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap source, int radius) {
        // Glide's get hands back a bitmap whose pixels are all transparent, so the area outside
        // the rounded corners stays empty.
        Bitmap output = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("rounded_" + cornerRadius).getBytes(StandardCharsets.UTF_8));
    }
}
