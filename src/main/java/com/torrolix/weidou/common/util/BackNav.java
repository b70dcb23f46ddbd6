package com.torrolix.weidou.common.util;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

/**
 * Intercepts system back for a single activity.
 */
public final class BackNav {

    private BackNav() {}

    public interface Handler {
        /** Call {@code passThrough.run()} to apply the default back behavior. */
        void onBack(Runnable passThrough);
    }

    private static void invokeDefaultBack(ComponentActivity activity) {
        activity.onBackPressed();
    }

    public static OnBackPressedCallback register(
            final ComponentActivity activity, Handler handler) {
        return register(activity, activity, handler);
    }

    /**
     * Variant that controls the dispatcher lifecycle.
     */
    public static OnBackPressedCallback register(
            final ComponentActivity activity,
            LifecycleOwner lifecycle,
            final Handler handler) {
        // Starts enabled, so every back press goes to the handler first; the handler decides
        // whether to pass it on.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handler.onBack(() -> {
                    // Disabled so the default back does not loop into this callback.
                    setEnabled(false);
                    try {
                        invokeDefaultBack(activity);
                    } finally {
                        // Re-arm to handle future back presses.
                        setEnabled(true);
                    }
                });
            }
        };
        // Tied to the given lifecycle, the callback only receives presses while that owner is
        // started and is removed when it is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(lifecycle, callback);
        // Returned so the caller can disable or remove interception later.
        return callback;
    }
}
