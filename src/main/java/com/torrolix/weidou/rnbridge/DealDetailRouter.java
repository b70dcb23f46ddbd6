/*
 * Chooses and opens the screen for a deal detail. Callers fill a Request by id or slug through
 * chained setters; decide picks the target from the RN switch and the request flags, intentFor
 * builds the matching Intent, and open starts it. open also drops a repeat open of the same id or
 * slug within DEDUPE_WINDOW_MS, using the last accepted key and time kept in static fields under
 * the class lock. Requests with neither a positive id nor a slug have no dedupe key and never use
 * the RN screen.
 */
package com.torrolix.weidou.rnbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail;

/**
 * Decides which deal detail screen to open (RN or one of the native ones) and opens it.
 */
public final class DealDetailRouter {

    private static final String TAG = "DealRN";
    /** Opens of the same key within this window are dropped as duplicates. */
    static final long DEDUPE_WINDOW_MS = 1500;
    /**
     * These hold the key and elapsed-realtime time of the last accepted open. Dropped opens do not
     * move them, so the window counts from the first open of a burst.
     */
    private static String sLastKey;
    private static long sLastAt;

    private DealDetailRouter() { }

    /** Product deal pages are always opened natively. */
    static boolean isProductDealUrl(@Nullable String pageUrl) {
        return pageUrl != null && pageUrl.contains("/productdeal/");
    }

    public enum Target { RN, NATIVE_NORMAL, NATIVE_THEME, NATIVE_AMAZON }

    /**
     * id and slug are fixed at construction. Every other field is optional and set by chained
     * setters before the request reaches open or intentFor.
     */
    public static final class Request {
        final int id;
        @Nullable final String slug;
        @Nullable String type;
        boolean isAmz;
        boolean preferTheme;
        @Nullable String from, source, shareHost, url, rabbitType, rabbitKey;
        int index;
        boolean newTask;

        private Request(int id, @Nullable String slug) {
            this.id = id;
            this.slug = slug;
        }

        public static Request ofId(int id) { return new Request(id, null); }

        public static Request ofSlug(@Nullable String slug) { return new Request(0, slug); }

        public Request type(@Nullable String type) { this.type = type; return this; }

        public Request isAmz(boolean isAmz) { this.isAmz = isAmz; return this; }

        public Request preferTheme(boolean preferTheme) { this.preferTheme = preferTheme; return this; }

        public Request from(@Nullable String from) { this.from = from; return this; }

        /** Source for the RN screen; defaults from {@code from} via DealSourceMap. */
        public Request source(@Nullable String source) { this.source = source; return this; }

        public Request index(int index) { this.index = index; return this; }

        public Request shareHost(@Nullable String shareHost) { this.shareHost = shareHost; return this; }

        public Request url(@Nullable String url) { this.url = url; return this; }

        public Request rabbit(@Nullable String rabbitType, @Nullable String rabbitKey) {
            this.rabbitType = rabbitType; this.rabbitKey = rabbitKey; return this;
        }

        public Request newTask(boolean newTask) { this.newTask = newTask; return this; }

        /**
         * A slug counts only when non-empty, so ofSlug("") and ofId(0) have no target.
         */
        boolean hasTarget() { return id > 0 || (slug != null && !slug.isEmpty()); }
    }

    @VisibleForTesting
    static Target decide(boolean rnEnabled, Request r) {
        // Amazon / product deals take precedence over the RN switch.
        if (r.isAmz || isProductDealUrl(r.url)) return Target.NATIVE_AMAZON;
        if (rnEnabled && r.hasTarget()) return Target.RN;
        // The type is trimmed before comparison, so " 7 " picks the theme screen. When RN is
        // enabled, only targetless requests reach this check.
        if (r.preferTheme || (r.type != null && "7".equals(r.type.trim())))
            return Target.NATIVE_THEME;
        return Target.NATIVE_NORMAL;
    }

    @VisibleForTesting
    static String rnSource(Request r) {
        // An explicit source wins; otherwise the from value is mapped through DealSourceMap.
        return r.source != null ? r.source : DealSourceMap.toIosSource(r.from);
    }

    @VisibleForTesting
    static String dedupeKey(Request r) {
        // An id of 5 gives the key "id:5". A targetless request gets null, which shouldSuppress
        // never matches.
        if (r.id > 0) return "id:" + r.id;
        if (r.slug != null && !r.slug.isEmpty()) return "slug:" + r.slug;
        return null;
    }

    /** Builds the routed Intent without starting it; {@code null} when context is null. */
    @Nullable
    public static Intent intentFor(@Nullable Context context, Request r) {
        if (context == null) return null;
        Target target = decide(DealRnSwitch.isEnabled(context), r);
        Intent intent;
        switch (target) {
            case RN:
                intent = RNDealDetailActivity.getCallingIntent(context, r.id, r.slug, rnSource(r), r.index);
                break;
            case NATIVE_THEME:
                // Slug-only entries route by slug.
                intent = (r.id <= 0 && r.slug != null)
                        ? InfoBaicaiDetailActivity.getCallingIntent(context, null, r.slug, r.from, r.index, r.shareHost)
                        : InfoBaicaiDetailActivity.getCallingIntent(context, null, r.id, r.from, r.index, r.shareHost);
                break;
            case NATIVE_AMAZON:
                // A positive id opens the product screen by id; otherwise it opens by slug.
                intent = (r.id > 0)
                        ? InfoProductDetail.getCallingIntent(context, r.id, r.from, r.index, r.shareHost)
                        : InfoProductDetail.getCallingIntent(context, r.slug, r.from, r.index, r.shareHost);
                break;
            case NATIVE_NORMAL:
            default:
                // The slug is used only when there is no positive id. With an id, a rabbitType set
                // through rabbit() selects the overload that also carries rabbitKey.
                if (r.slug != null && r.id <= 0) {
                    intent = InfoDetailNewActivity.getCallingIntent(context, r.slug, r.from, r.index, r.shareHost);
                } else if (r.rabbitType != null) {
                    intent = InfoDetailNewActivity.getCallingIntent(context, r.id, r.from, r.index,
                            r.rabbitType, r.rabbitKey, r.shareHost);
                } else {
                    intent = InfoDetailNewActivity.getCallingIntent(context, r.id, r.from, r.index, r.shareHost);
                }
                break;
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added whenever the context is not an Activity, as well as when requested.
        if (r.newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.i(TAG, "[DealRN] open target=" + target
                + " id=" + r.id + " slug=" + r.slug + " from=" + r.from);
        return intent;
    }

    public static boolean open(@Nullable Context context, Request r) {
        if (context == null) return false;
        // The check and the update of the last key and time happen together under the class lock,
        // so when two threads open the same deal at once, only one gets through. The intent is
        // built and started outside the lock.
        String key = dedupeKey(r);
        long now = SystemClock.elapsedRealtime();
        synchronized (DealDetailRouter.class) {
            if (shouldSuppress(key, now, sLastKey, sLastAt)) {
                Log.i(TAG, "[DealRN] duplicate open dropped " + key + " (last " + sLastKey + ")");
                return false;
            }
            sLastKey = key;
            sLastAt = now;
        }
        Intent intent = intentFor(context, r);
        if (intent == null) return false;
        context.startActivity(intent);
        return true;
    }

    @VisibleForTesting
    static boolean shouldSuppress(@Nullable String key, long now, @Nullable String lastKey, long lastAt) {
        // For example, after an accepted open of "id:5" at 10000 ms, another "id:5" at 11200 is
        // dropped (1200 < 1500), but one at 11500 is allowed. A different key is never dropped,
        // and a now earlier than lastAt is not suppressed.
        return key != null && key.equals(lastKey)
                && now >= lastAt && (now - lastAt) < DEDUPE_WINDOW_MS;
    }
}
