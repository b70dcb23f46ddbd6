/*
 * Each method passes its arguments unchanged to the genuine utils image FrescoUtils method of the
 * same name, which does all the loading.
 */
package com.torrolix.weidou.util;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The name the legacy screens import; the loading is
 * com.torrolix.weidou.genuine.utils.image.FrescoUtils.
 */
public class FrescoUtils {

    /**
     * Null handling and errors are whatever the delegate does.
     */
    public static void loadImageFromUrl(SimpleDraweeView view, String url) {
        com.torrolix.weidou.genuine.utils.image.FrescoUtils.loadImageFromUrl(view, url);
    }

    public static void loadImageFromResource(SimpleDraweeView view, int resId) {
        com.torrolix.weidou.genuine.utils.image.FrescoUtils.loadImageFromResource(view, resId);
    }
}
