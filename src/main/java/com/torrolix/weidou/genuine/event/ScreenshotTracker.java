/*
 * Emits a user_screenshot analytics event when the system signals a screen capture on an Activity,
 * on API 34 and later. install registers lifecycle callbacks that attach a capture callback when
 * an Activity starts and detach it when the Activity stops or is destroyed. Each capture runs
 * report on the Activity's main executor. report builds a Bundle with module, screen, an optional
 * content_id and country. Content recorded by VisibleContent takes precedence; otherwise it uses
 * the ScreenshotModule mappings and the Activity's intent extras. The Bundle is then logged and
 * passed to EventLogger.logFirebase.
 */
package com.torrolix.weidou.genuine.event;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.rnbridge.EcentimeNavModule;
import com.torrolix.weidou.rnbridge.RNDealDetailActivity;
import com.torrolix.weidou.rnbridge.RNGuideDetailActivity;
import com.torrolix.weidou.rnbridge.RNNipinPageActivity;
import com.torrolix.weidou.util.Constants;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Emits user_screenshot for native screens. Restricted to API 34+ where
 * Activity.registerScreenCaptureCallback exists; older devices emit nothing.
 */
public final class ScreenshotTracker {

    static final String EVENT = "user_screenshot";
    private static final String TAG = "YFQEvent";

    private ScreenshotTracker() {
    }

    public static void install(Application app) {
        // Below API 34 no lifecycle callbacks are registered, so report never runs and no event is
        // sent.
        if (Build.VERSION.SDK_INT < 34) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Api34Callbacks(app));
    }

    @RequiresApi(34)
    private static void report(Application app, Activity activity) {
        String activityName = activity.getClass().getSimpleName();
        // sub feeds the module mapping, the screen name and the content-id rules. For example,
        // HomeActivity showing TabFragment gives screen "HomeActivity/TabFragment" and module
        // 首页折扣.
        String sub = subOf(activity);
        // Content reported by the RN surface wins over the screen's own mapping.
        VisibleContent vc = VisibleContent.of(activity);
        Bundle params = new Bundle();
        params.putString("module", vc != null ? vc.module : ScreenshotModule.moduleOf(activityName, sub));
        params.putString("screen", ScreenshotModule.screenOf(activityName, sub));
        // When VisibleContent exists, its id is used even if it is null. The intent extras are
        // then not consulted, and content_id is left out.
        String contentId = vc != null ? vc.id : contentIdOf(activity, activityName, sub);
        if (contentId != null) {
            params.putString("content_id", contentId);
        }
        // The constant string is tried first, then the stored preference, then 5. For example, a
        // constant of "x" and a preference of 9 give 5.
        params.putInt("country", ScreenshotModule.countryOf(
                Constants.countryCode,
                CountryEndpoint.get(new SharedPreferencesImpl(app)).getCountryCode()));
        Log.i(TAG, EcentimeNavModule.eventLogLine(EVENT, params));
        new EventLogger(app).logFirebase(EVENT, params);
    }

    /** The active tab fragment's name on Home, the RN route on a nipin page,
     * otherwise null. */
    private static String subOf(Activity activity) {
        if (activity instanceof HomeActivity) {
            // A null fragment makes sub null, which moduleOf reports as 其他.
            Fragment f = ((HomeActivity) activity).currentTabFragment();
            return f == null ? null : f.getClass().getSimpleName();
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        if (activity instanceof RNNipinPageActivity) {
            // A missing route gives null, and moduleOf then reports 你品 because only "SearchHome"
            // maps to 搜索.
            return intent.getStringExtra("rn_nipin_route");
        }
        return null;
    }

    /**
     * The content id the current screen was opened with, read from its intent
     * extras, or null when the screen has none.
     */
    private static String contentIdOf(Activity activity, String activityName, String sub) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        // The RN Activity checks run before the name lookup in NATIVE_ID_SCREENS. In each pair,
        // the first non-empty value wins, so a positive numeric id is preferred over a slug.
        if (activity instanceof RNDealDetailActivity) {
            return firstNonEmpty(positiveInt(intent, "rn_deal_id"), intent.getStringExtra("rn_deal_slug"));
        }
        if (activity instanceof RNGuideDetailActivity) {
            return firstNonEmpty(intent.getStringExtra("rn_article_id"),
                    intent.getStringExtra("rn_article_slug"));
        }
        if (activity instanceof RNNipinPageActivity) {
            // Only these two nipin routes carry an id; screenshots of any other route have no
            // content_id.
            if (!"NipinProductDetail".equals(sub) && !"NipinPersonaHome".equals(sub)) {
                return null;
            }
            return positiveInt(intent, "rn_nipin_id");
        }
        if (ScreenshotModule.NATIVE_ID_SCREENS.contains(activityName)) {
            return firstNonEmpty(positiveInt(intent, "id"), intent.getStringExtra("slug"));
        }
        return null;
    }

    /** A missing extra reads as 0, so only positive values count as ids. */
    private static String positiveInt(Intent intent, String key) {
        // An absent extra, or one not stored as an int, reads as the default 0.
        int v = intent.getIntExtra(key, 0);
        return v > 0 ? String.valueOf(v) : null;
    }

    private static String firstNonEmpty(String a, String b) {
        if (a != null && !a.isEmpty()) return a;
        if (b != null && !b.isEmpty()) return b;
        return null;
    }

    @RequiresApi(34)
    private static final class Api34Callbacks implements Application.ActivityLifecycleCallbacks {
        private final Application app;
        // One capture callback per started Activity, removed again on stop or destroy.
        private final Map<Activity, Activity.ScreenCaptureCallback> callbacks = new HashMap<>();

        Api34Callbacks(Application app) {
            this.app = app;
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Guards against registering a second callback for an Activity that already has one.
            if (callbacks.containsKey(activity)) {
                return;
            }
            // The lambda captures this Activity, so the event describes the screen on which the
            // capture happened.
            Activity.ScreenCaptureCallback cb = () -> report(app, activity);
            try {
                activity.registerScreenCaptureCallback(activity.getMainExecutor(), cb);
                // The map entry is added only after registration succeeds, so unregister never
                // removes a callback that was never registered.
                callbacks.put(activity, cb);
            } catch (RuntimeException e) {
                Log.w(TAG, "registerScreenCaptureCallback failed on " + activity.getClass().getSimpleName(), e);
            }
        }

        @Override public void onActivityStopped(@NonNull Activity activity) {
            // Stopping drops the callback, and the next onActivityStarted registers a fresh one. A
            // later destroy finds no entry and returns.
            unregister(activity);
        }

        @Override public void onActivityDestroyed(@NonNull Activity activity) {
            unregister(activity);
        }

        private void unregister(Activity activity) {
            // The entry is removed before unregistering, so it leaves the map even when
            // unregisterScreenCaptureCallback throws.
            Activity.ScreenCaptureCallback cb = callbacks.remove(activity);
            if (cb == null) {
                return;
            }
            try {
                activity.unregisterScreenCaptureCallback(cb);
            } catch (RuntimeException e) {
                Log.w(TAG, "unregisterScreenCaptureCallback failed", e);
            }
        }

        @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
        @Override public void onActivityResumed(@NonNull Activity activity) {}
        @Override public void onActivityPaused(@NonNull Activity activity) {}
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
    }
}
