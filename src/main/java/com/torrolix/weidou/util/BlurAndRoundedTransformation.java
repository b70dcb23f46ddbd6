/*
 * Glide transformation that resizes a decoded bitmap, blurs it with RenderScript's intrinsic
 * Gaussian blur and clips the blurred image to a rounded rectangle. transform runs these steps in
 * that order, so the corners are cut after blurring and the transparent corners are never smeared
 * into the picture. Each blur creates a RenderScript context from the application context in
 * TorroLixApplication and destroys it before returning. Both radii are part of the disk cache key.
 */
package com.torrolix.weidou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torrolix.weidou.TorroLixApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 模糊和圆角图片变换类
 */
public class BlurAndRoundedTransformation extends BitmapTransformation {

    /**
     * ScriptIntrinsicBlur.setRadius throws for values outside this range, so a bad constructor
     * argument fails only when an image is actually transformed.
     */
    private static final int DEFAULT_RADIUS = 10; // 模糊半径（0-25）
    /**
     * In pixels of the output bitmap, like the radius handed to drawRoundRect.
     */
    private static final int DEFAULT_CORNER = 32; // 圆角半径
    
    private final int blurRadius;
    private final int cornerRadius;

    public BlurAndRoundedTransformation() {
        this.blurRadius = DEFAULT_RADIUS;
        this.cornerRadius = DEFAULT_CORNER;
    }

    public BlurAndRoundedTransformation(int blurRadius, int cornerRadius) {
        this.blurRadius = blurRadius;
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth;
        int height = outHeight;
        // 任一目标尺寸无效时使用原图尺寸
        if (outWidth <= 0 || outHeight <= 0) {
            width = toTransform.getWidth();
            height = toTransform.getHeight();
        }

        // 创建缩放后的bitmap
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(toTransform, width, height, true);
        
        // 应用模糊效果
        Bitmap blurredBitmap = blurBitmap(scaledBitmap, blurRadius);
        
        // 应用圆角效果
        return roundCorners(pool, blurredBitmap, cornerRadius);
    }

    /**
     * 应用模糊效果
     */
    private Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        Bitmap result = Bitmap.createBitmap(out);
        
        RenderScript rs = RenderScript.create(TorroLixApplication.getContext());
        // U8_4 describes four 8-bit channels per pixel, the element type the intrinsic blur
        // processes.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        
        Allocation tmpIn = Allocation.createFromBitmap(rs, out);
        Allocation tmpOut = Allocation.createFromBitmap(rs, result);
        
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes into the output allocation, and copyTo moves those blurred pixels into
        // result before the context is destroyed.
        tmpOut.copyTo(result);
        
        rs.destroy();
        return result;
    }

    /**
     * 应用圆角效果
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap source, int radius) {
        // Bitmaps from get come back fully transparent, so the corners cut off by the rounded
        // rectangle stay empty.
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
        // For example, blur 10 with corner 32 and blur 10 with corner 24 produce different keys
        // and so are cached as separate entries.
        messageDigest.update(("blur_and_rounded_" + blurRadius + "_" + cornerRadius).getBytes(StandardCharsets.UTF_8));
    }
}
