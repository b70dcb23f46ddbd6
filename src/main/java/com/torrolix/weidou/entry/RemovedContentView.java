/*
 * Overlays a "content removed" screen on an activity's content view, with a back button. show
 * returns early for a null or finishing activity, for a missing content view, or when the overlay
 * is already present. Back goes through the back-pressed dispatcher when there is one, otherwise
 * it finishes the activity.
 */
package com.torrolix.weidou.entry;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torrolix.weidou.R;

/** Inline "content removed" fallback view. */
public final class RemovedContentView {

    private static final String TAG = "EntryRemoved";

    private RemovedContentView() {
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        // The root id check keeps repeated calls from stacking several overlays.
        if (content.findViewById(R.id.entry_removed_root) != null) return;

        // attachToRoot is false so the listener and insets can be set up before addView.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_entry_removed, content, false);
        view.findViewById(R.id.entry_removed_back).setOnClickListener(v -> back(activity));
        // Pad by the system-bar insets for edge-to-edge layouts.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return windowInsets;
        });
        content.addView(view);
        // Insets are requested after addView so the listener runs once the view is attached and
        // gets its padding.
        ViewCompat.requestApplyInsets(view);
        Log.i(TAG, "show " + activity.getClass().getSimpleName());
    }

    private static void back(Activity activity) {
        // The dispatcher lets registered back callbacks handle the press; a plain Activity just
        // finishes.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.finish();
        }
    }
}
