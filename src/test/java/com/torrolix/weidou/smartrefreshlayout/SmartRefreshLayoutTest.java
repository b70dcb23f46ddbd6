/*
 * These Robolectric tests drive SmartRefreshLayout with made-up finger gestures from drag, then
 * check the refresh listener, isRefreshing and the content's translation. Each test builds a
 * resumed activity and puts a full-size content View and a ClassicsHeader in the layout. It makes
 * the layout the content view and idles the main looper before the first touch. drag sends one
 * down, ten moves and one up, then drains the looper, so release handling has run before any
 * assertion.
 */
package com.torrolix.weidou.smartrefreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.torrolix.weidou.smartrefreshlayout.header.ClassicsHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Pulling the content down past the header refreshes once; a short pull does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmartRefreshLayoutTest {

    @Test
    public void pullPastHeaderRefreshesAndShortPullDoesNot() {
        // The activity is created, started and resumed, so setContentView below attaches the
        // layout to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new View(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout.setRefreshHeader(new ClassicsHeader(activity));
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(refreshLayout -> calls.add("refresh"));
        activity.setContentView(layout);
        // Runs the work queued by attaching the view, so the layout and its header are measured
        // and placed before touches arrive.
        ShadowLooper.idleMainLooper();

        // 20 px in ten 2 px steps is a short pull.
        drag(layout, 20);
        assertTrue(calls.isEmpty());
        assertFalse(layout.isRefreshing());

        // 1200 px in ten 120 px steps goes well past the header.
        drag(layout, 1200);
        // Exactly one call, although ten move events were sent, so the listener fires once per
        // refresh.
        assertEquals(1, calls.size());
        assertTrue(layout.isRefreshing());

        layout.finishRefresh();
        ShadowLooper.idleMainLooper();
        // finishRefresh can post delayed work; running delayed tasks too lets the header finish
        // closing before isRefreshing is checked again.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertFalse(layout.isRefreshing());
    }

    /** A tap on the content while the header springs back after a refresh still lets it close. */
    @Test
    public void tapWhileTheHeaderSpringsBackStillClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        View content = new View(activity);
        layout.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout.setRefreshHeader(new ClassicsHeader(activity));
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();
        drag(layout, 1200);
        // A second of looper time lets the refresh started by the drag settle in its refreshing
        // state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        layout.finishRefresh();
        // Running one queued task, not idling, leaves the spring-back under way; idling fully
        // would finish it before the tap and leave nothing to test.
        ShadowLooper.runMainLooperOneTask(); // the header starts back, and the finger comes down
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart with no move, is a plain tap.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Zero translation means the content is back at rest, so the tap did not stop the header
        // closing.
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    /**
     * Sends one gesture from (100, 10): every event shares downTime t. Moves come every 10 ms at y
     * = 10 + distance * i / 10, which is float arithmetic, so a distance of 1200 gives 130, 250, …
     * 1210. The up comes 120 ms after the down at y = 10 + distance.
     */
    private static void drag(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
        // Drains the looper so animations and callbacks started by the release run before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
