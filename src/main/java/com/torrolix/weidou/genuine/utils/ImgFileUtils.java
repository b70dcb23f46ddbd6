/*
 * Saves a bitmap as a full-quality JPEG in the app's pictures folder and registers it with the
 * media store. It then appends the file path to the two share caches, PosterXQImgCache and
 * PosterXQImgCache1. A failure to write the file returns null and touches neither cache. A failure
 * to register it in the gallery is only logged.
 */
package com.torrolix.weidou.genuine.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgFileUtils {

    private static final String TAG = "ImgFileUtils";

    private ImgFileUtils() {
    }

    /**
     * Writes the bitmap as "name.jpg" into the app's pictures folder, lists it in the gallery and
     * records its path in both share caches. Returns the file path, or null when it failed.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        // Without a context or a bitmap nothing is written and no cache is touched.
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the file falls
        // back to a Pictures folder under internal storage.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // An existing file with the same name is truncated and overwritten.
        File file = new File(dir, name + ".jpg");
        // try-with-resources closes the stream before the gallery entry is made, so the entry
        // points at a complete file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + e.getMessage());
            return null;
        }
        // This runs only after a successful write; its own failures never change the returned
        // path.
        addToGallery(context, file);
        String path = file.getAbsolutePath();
        // Both caches receive the same path on every successful save.
        PosterXQImgCache.getInstance().setImgCache(path);
        PosterXQImgCache1.getInstance().setImgCache(path);
        return path;
    }

    private static void addToGallery(Context context, File file) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            // insert may return null instead of throwing, so that case gets its own warning.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                Log.w(TAG, "gallery entry not created for " + file);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "addToGallery: " + e.getMessage());
        }
    }
}
