package com.torrolix.weidou.rnbridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.react.ReactActivity;

/**
 * SDK-35 edge-to-edge + per-activity status-bar style host helpers. Two policies: (a) on SDK 35+
 * IME padding for the content view and navigation-bar inset lookup; (b) per-ReactActivity
 * status-bar icons default LIGHT appearance (dark icons) on resume, unless the activity currently
 * owns its status-bar style.
 */
public final class HostInsets {

    private HostInsets() {}

    public static boolean edgeToEdge() {
        // From SDK 35 edge-to-edge is enforced, so insets must be handled by the app.
        return Build.VERSION.SDK_INT >= 35;
    }

    /** IME padding only on edge-to-edge (SDK 35+); no-op below. */
    public static void attachImePadding(@NonNull Activity act) {
        if (!edgeToEdge()) return;
        attachImePaddingAllVersions(act);
    }

    public static int navigationBarBottomPx(@NonNull Context ctx) {
        // Returns 0 below SDK 35 and for non-Activity contexts such as the application context.
        if (!edgeToEdge() || !(ctx instanceof Activity)) return 0;
        // Root insets are null while the decor view is not attached.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(((Activity) ctx).getWindow().getDecorView());
        return insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    public static double navigationBarBottomDp(@NonNull Context ctx) {
        // Example: 126 px at density 3.0 → 42.0 dp.
        return (double) navigationBarBottomPx(ctx) / ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Host-scoped status-bar style surface. An Activity that paints its own icon contrast can opt
     * out of the lifecycle auto-defaults while it owns the style.
     */
    public interface StatusBarStyleOwner {
        void setStatusBarStyle(@Nullable String style);

        /** True while this activity owns the status-bar style. */
        default boolean ownsStatusBarStyleNow() {
            // The default true means implementing the interface alone opts out of the resume
            // default; override it to share the style.
            return true;
        }
    }

    /** Registers the activity-lifecycle resume hook applying the light status-bar default
     *  (IS_LIGHT_STATUS_BARS = dark icons on the light transparent status bar). */
    public static void installReactActivityLightStatusBars(@NonNull Application app) {
        // Each call adds another callback, so install once per process.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {
                // Only RN-hosting activities; native screens keep their own chrome.
                // isLightStatusBars = dark ICONS on the light transparent bar.
                if (!(a instanceof ReactActivity)) return;
                // An owner keeps its style across resume; without this check every resume would
                // reset its icons to dark.
                if (a instanceof StatusBarStyleOwner
                        && ((StatusBarStyleOwner) a).ownsStatusBarStyleNow()) return;
                Window w = a.getWindow();
                // "Light status bars" means dark icons, for a light background.
                WindowCompat.getInsetsController(w, w.getDecorView()).setAppearanceLightStatusBars(true);
            }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    /**
     * Apply the status-bar appearance directly to an activity's own window.
     */
    public static void setStatusBarIconsDark(@NonNull Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        // darkIcons=true maps to the light appearance, which draws dark icons.
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(darkIcons);
    }

    /** Pads the content view's bottom by the visible IME inset, on every SDK version. */
    public static void attachImePaddingAllVersions(@NonNull Activity act) {
        View decor = act.findViewById(android.R.id.content);
        // No content view means no listener is installed.
        if (decor == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(decor, (v, insets) -> {
            // When the IME is hidden the padding returns to 0 rather than keeping the last
            // keyboard height.
            int bottom = insets.isVisible(WindowInsetsCompat.Type.ime())
                    ? insets.getInsets(WindowInsetsCompat.Type.ime()).bottom : 0;
            // Set only on change to avoid a relayout on every inset dispatch.
            if (v.getPaddingBottom() != bottom) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
            }
            // Insets are passed on, not consumed, so child views still receive them.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
    }
}
