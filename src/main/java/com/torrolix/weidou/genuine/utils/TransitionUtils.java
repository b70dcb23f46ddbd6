/*
 * Starts an activity with a shared-element scene transition built from the given views, or plainly
 * when no transition is possible. Both public methods go through start(), which keeps only the
 * views that carry a transition name and pairs each with that name. The single-view method first
 * names its view from a string resource, so that view qualifies. Without an Activity the intent is
 * started in a new task and no transition is tried.
 */
package com.torrolix.weidou.genuine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a screen with shared-element transitions from the views the user tapped. Without an
 * activity (or without views) the screen is started plainly.
 */
public class TransitionUtils {

    private TransitionUtils() {
    }

    public static void startActivityWithTransition(Context context, Intent intent, View sharedView,
                                                   int transitionNameRes) {
        if (sharedView != null) {
            ViewCompat.setTransitionName(sharedView, context.getString(transitionNameRes));
        }
        start(context, intent, sharedView);
    }

    /** For the message list: the picture, the text and the comment count travel together. */
    public static void startActivityWithTransitionMessage(Context context, Intent intent, View image,
                                                          View content, View messageCount) {
        start(context, intent, image, content, messageCount);
    }

    /**
     * The unchecked warning comes from turning the list into a Pair array for
     * makeSceneTransitionAnimation.
     */
    @SuppressWarnings("unchecked")
    private static void start(Context context, Intent intent, View... views) {
        // Scene transitions need an Activity, and starting from any other context also needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        List<Pair<View, String>> pairs = new ArrayList<>();
        for (View view : views) {
            String name = view == null ? null : ViewCompat.getTransitionName(view);
            if (name != null) {
                pairs.add(Pair.create(view, name));
            }
        }
        // With no named view left, for example three null views, the screen opens without
        // animation.
        if (pairs.isEmpty()) {
            context.startActivity(intent);
            return;
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                (Activity) context, pairs.toArray(new Pair[0]));
        context.startActivity(intent, options.toBundle());
    }
}
