package com.torrolix.weidou.genuine.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ReactRoot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The content an RN surface is presenting, for the user_screenshot event: an
 * in-vocabulary module label plus the id it was navigated with, keyed by the
 * Activity that hosts it.
 */
public final class VisibleContent {

    /** The only labels this layer will record; anything else is ignored. */
    private static final Set<String> MODULES = new HashSet<>(Arrays.asList(
            "首页折扣", "折扣详情", "主题详情", "站内浏览器", "社区", "攻略", "你品", "搜索", "我", "其他"));

    /** activity -> what it shows. Weak keys bound memory to live Activities. */
    private static final Map<Activity, VisibleContent> BY_ACTIVITY = new WeakHashMap<>();

    /** Activities created and not yet destroyed, searched to find the host of a React root. */
    private static final Set<Activity> LIVE = Collections.newSetFromMap(new WeakHashMap<>());

    public final String module;
    @Nullable
    public final String id;

    VisibleContent(String module, @Nullable String id) {
        this.module = module;
        this.id = id;
    }

    public static void install(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(@NonNull Activity a, @Nullable Bundle b) { LIVE.add(a); }
            @Override public void onActivityDestroyed(@NonNull Activity a) {
                LIVE.remove(a);
                // Removed at destroy rather than left until the weak key is collected.
                BY_ACTIVITY.remove(a);
            }
            @Override public void onActivityStarted(@NonNull Activity a) {}
            @Override public void onActivityResumed(@NonNull Activity a) {}
            @Override public void onActivityPaused(@NonNull Activity a) {}
            @Override public void onActivityStopped(@NonNull Activity a) {}
            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle out) {}
        });
    }

    enum Action { SET, CLEAR, IGNORE }

    /** A blank label clears the Activity's content, a known label sets it,
     * anything else is ignored. */
    static Action actionFor(@Nullable String module) {
        // A label that trims to empty clears rather than ignores.
        if (module == null || module.trim().isEmpty()) {
            return Action.CLEAR;
        }
        return MODULES.contains(module.trim()) ? Action.SET : Action.IGNORE;
    }

    /** Ids arrive as numbers (possibly doubles) or strings: a positive whole
     * number or a non-blank string is kept, anything else becomes null. */
    @Nullable
    static String normalizeId(@Nullable Object raw) {
        if (raw instanceof Number) {
            double d = ((Number) raw).doubleValue();
            // Rejects fractions, infinities and NaN, since NaN != rint(NaN). For example, 42.0
            // gives "42" and 42.5 gives null.
            if (d <= 0 || d != Math.rint(d) || Double.isInfinite(d)) {
                return null;
            }
            return String.valueOf((long) d);
        }
        if (raw instanceof String) {
            String s = ((String) raw).trim();
            return s.isEmpty() ? null : s;
        }
        return null;
    }

    /** A React root tag: a positive whole number fitting Java int, otherwise null. */
    @Nullable
    static Integer normalizeRootTag(@Nullable Object raw) {
        if (!(raw instanceof Number)) return null;
        double d = ((Number) raw).doubleValue();
        // NaN fails the rint check. For example, 3.0 gives 3, and 2147483648.0 is above
        // Integer.MAX_VALUE, so it gives null.
        if (d <= 0 || d != Math.rint(d) || d > Integer.MAX_VALUE) return null;
        return (int) d;
    }

    /**
     * Records the label and id for the Activity hosting the reporting surface.
     * Returns what was done: "set", "clear", "ignore", or "drop" when a root tag
     * was given but no live Activity holds it.
     */
    public static String apply(Activity running, String module, Object id, @Nullable Object reactTag) {
        // A valid root tag picks the host Activity instead of the caller's.
        Integer rootTag = normalizeRootTag(reactTag);
        // A valid tag with no host is "drop"; no tag and a null caller is "ignore".
        Activity activity = rootTag != null ? hostOf(rootTag) : running;
        if (activity == null) {
            return rootTag != null ? "drop" : "ignore";
        }
        if (isHome(activity)) {
            // Content on Home is described by its tab fragment, never recorded here.
            return "ignore";
        }
        switch (actionFor(module)) {
            case CLEAR:
                // Removing the entry lets ScreenshotTracker fall back to the screen's own mapping
                // and intent extras.
                BY_ACTIVITY.remove(activity);
                return "clear";
            case SET:
                // The label is stored trimmed. A non-positive or blank id still sets the module,
                // with a null id.
                BY_ACTIVITY.put(activity, new VisibleContent(module.trim(), normalizeId(id)));
                return "set";
            case IGNORE:
            default:
                return "ignore";
        }
    }

    @Nullable
    static VisibleContent of(Activity activity) {
        return BY_ACTIVITY.get(activity);
    }

    /** The first live, unfinished Activity whose decor view holds this root, or null. */
    @Nullable
    private static Activity hostOf(int rootTag) {
        // Iterates a snapshot so changes to LIVE during the search do not disturb the loop.
        for (Activity a : new ArrayList<>(LIVE)) {
            // Skips Activities that are finishing, destroyed or windowless.
            if (a.isFinishing() || a.isDestroyed() || a.getWindow() == null) {
                continue;
            }
            if (containsRoot(a.getWindow().getDecorView(), rootTag)) {
                return a;
            }
        }
        return null;
    }

    /** Depth-first search of the view tree for a React root with this tag. */
    private static boolean containsRoot(View view, int rootTag) {
        // Recursion depth follows the view tree depth; the first matching root ends the search.
        if (view == null) return false;
        if (view instanceof ReactRoot
                && ((ReactRoot) view).getRootViewTag() == rootTag) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsRoot(g.getChildAt(i), rootTag)) return true;
            }
        }
        return false;
    }

    private static boolean isHome(Activity activity) {
        // Matched by simple name, like the "HomeActivity" key used in ScreenshotModule.
        return "HomeActivity".equals(activity.getClass().getSimpleName());
    }
}
