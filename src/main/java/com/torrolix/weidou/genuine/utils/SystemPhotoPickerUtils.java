package com.torrolix.weidou.genuine.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The system photo picker of Android 13 and later, which needs no storage permission.
 */
public class SystemPhotoPickerUtils {

    private SystemPhotoPickerUtils() {
    }

    /**
     * An intent that picks up to {@code maxCount} images, or null when the system picker is not
     * available (older Android or no app answers it); callers then fall back to PictureSelector.
     */
    public static Intent getImagePickerIntent(Context context, int maxCount) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");
        if (maxCount > 1) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX,
                    Math.min(maxCount, MediaStore.getPickImagesMaxLimit()));
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    /** The picked images in the order chosen; empty when the pick was cancelled. */
    public static List<Uri> handleResult(int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
