/*
 * Pads the content view of picture-picking and cropping activities from the listed packages by the
 * system bar insets. attach registers one lifecycle callback on the Application. After each
 * activity's onCreate, the callback matches the activity's class name against the package prefixes
 * and, on a match, installs an insets listener on that activity's content view. attach must run
 * before those activities are created, since earlier activities are never seen.
 */
package com.torrolix.weidou.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * On Android 15 every window is edge to edge. The picture picker and crop screens of the
 * libraries do not pad themselves, so their bars would sit under the status and navigation bars;
 * this pads their content by the system bar insets.
 */
public final class PickerInsets {

    /**
     * Each prefix ends in a dot, so only classes in that package or its subpackages match, not a
     * package whose name merely starts with the same letters.
     */
    private static final String[] PICKER_PACKAGES = {"com.luck.picture.lib.", "com.yalantis.ucrop."};

    private PickerInsets() {
    }

    public static void attach(Application application) {
        // When HostInsets.edgeToEdge() is false no callback is registered, so no activity is ever
        // padded.
        if (!HostInsets.edgeToEdge()) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Runs after the activity's own onCreate, so a layout set there already hangs under
            // android.R.id.content; the other callbacks exist only to satisfy the interface.
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                if (isPicker(activity)) {
                    padContent(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static boolean isPicker(Activity activity) {
        String name = activity.getClass().getName();
        for (String prefix : PICKER_PACKAGES) {
            // Uses the runtime class name, so a subclass declared in another package does not
            // match even if its parent does.
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static void padContent(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Without a content view there is nothing to pad, and the activity is left as it is.
        if (content == null) {
            return;
        }
        // The listener replaces the view's own padding with the bar sizes; for example a 24 px
        // status bar and a 48 px navigation bar give padding (0, 24, 0, 48). Returning CONSUMED
        // keeps the child views from applying the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        // Asks for a fresh insets pass so the listener runs even if insets were dispatched before
        // it was set.
        ViewCompat.requestApplyInsets(content);
    }
}
