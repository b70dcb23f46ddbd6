package com.torrolix.weidou.util;

import android.text.TextUtils;

import com.torrolix.weidou.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a deal's images into its cover and the other pictures.
 */
public class ImageUtils {

    /** The first image marked as cover ("" when none) and the URLs of all the others, in order. */
    public static class ImageResult {
        public String coverImageUrl = "";
        public List<String> imageUrls = new ArrayList<>();
    }

    public static ImageResult parseImages(List<ImageItem> items) {
        ImageResult result = new ImageResult();
        if (items == null) {
            return result;
        }
        for (ImageItem item : items) {
            if (item == null || TextUtils.isEmpty(item.getUrl())) {
                continue;
            }
            if (item.getCover() == 1 && TextUtils.isEmpty(result.coverImageUrl)) {
                result.coverImageUrl = item.getUrl();
            } else {
                result.imageUrls.add(item.getUrl());
            }
        }
        return result;
    }
}
