package com.torrolix.weidou.rnbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.facebook.react.bridge.UiThreadUtil;
import com.torrolix.weidou.util.VolleyManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Warms the Volley image cache for share thumbnails and lets a share action wait briefly
 * for the thumbnail before it runs.
 */
final class ShareThumbPrefetch {

    /** Requested thumbnail size; the same size must be used for the cache lookup to hit. */
    private static final int DECODE_PX = 500;

    /** Longest time a share action waits for its thumbnail. */
    static final long WAIT_MS = 1500;

    /**
     * Weak keys: an entry leaves the set once its key is no longer referenced elsewhere, even if
     * end is never called.
     */
    private static final Set<Object> PENDING = Collections.newSetFromMap(new WeakHashMap<>());

    private ShareThumbPrefetch() {}

    /** Starts loading the image into the cache unless it is already cached. */
    static void prefetch(String url) {
        if (TextUtils.isEmpty(url)) return;
        // Volley's ImageLoader must be used on the main thread.
        UiThreadUtil.runOnUiThread(() -> {
            ImageLoader loader = VolleyManager.get().getImageLoader();
            if (loader.isCached(url, DECODE_PX, DECODE_PX)) return;
            loader.get(url, new VolleyManager.EmptyImageListener(), DECODE_PX, DECODE_PX);
        });
    }

    /** Marks the key as in flight; returns false if it already was. */
    static boolean tryBegin(Object key) {
        return PENDING.add(key);
    }

    static void end(Object key) {
        PENDING.remove(key);
    }

    /**
     * Runs act at once when there is no image or it is cached; runs duplicate when a wait
     * for the same key is already in flight; otherwise waits for the image, at most
     * {@link #WAIT_MS}, and then runs act exactly once.
     */
    static void thenShow(Object key, String imgPath, Runnable act, Runnable duplicate) {
        // Must be called on the main thread, as ImageLoader.get below requires.
        if (TextUtils.isEmpty(imgPath)) { act.run(); return; }
        // A second call for a key that is still waiting runs only duplicate, never act.
        if (PENDING.contains(key)) {
            if (duplicate != null) duplicate.run();
            return;
        }
        ImageLoader loader = VolleyManager.get().getImageLoader();
        if (loader.isCached(imgPath, DECODE_PX, DECODE_PX)) { act.run(); return; }
        tryBegin(key);
        Handler main = new Handler(Looper.getMainLooper());
        // end comes before act so that act may start a new wait for the same key.
        Once once = new Once(() -> { end(key); act.run(); });
        Runnable timeout = once::fire;
        // Posted before the request starts so that any response can cancel it.
        main.postDelayed(timeout, WAIT_MS);
        loader.get(imgPath, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer res, boolean fromDiskCache) {
                // Volley first calls back at once with a null bitmap while the request is still
                // loading; only a real bitmap ends the wait.
                if (res.getBitmap() == null) return;
                main.removeCallbacks(timeout);
                // Once keeps act from running twice when the timeout and a response both fire.
                once.fire();
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                main.removeCallbacks(timeout);
                once.fire();
            }
        }, DECODE_PX, DECODE_PX);
    }

    /** Runs its action at most once and then drops the reference to it. */
    static final class Once {
        /**
         * No locking: fire is reached only from Volley callbacks and the main-looper Handler, both
         * on the main thread.
         */
        private Runnable action;
        Once(Runnable action) { this.action = action; }
        void fire() {
            Runnable a = action;
            if (a == null) return;
            action = null;
            a.run();
        }
    }
}
