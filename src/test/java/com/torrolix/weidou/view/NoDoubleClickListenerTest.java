/*
 * Counts how many performClick calls on a View reach onNoDoubleClick of a NoDoubleClickListener
 * subclass, with the looper clock moved by hand.
 */
package com.torrolix.weidou.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A second tap within a second is ignored; a later one goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoDoubleClickListenerTest {

    @Test
    public void tapsWithinTheDelayAreDropped() {
        // A one-element array lets the anonymous listener change the count, since captured locals
        // must be effectively final.
        int[] clicks = {0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        button.performClick();
        // The looper clock has not moved, so this second tap lands inside the delay and is
        // dropped.
        button.performClick();
        assertEquals(1, clicks[0]);
        // Advancing the paused looper by exactly MIN_CLICK_DELAY_TIME moves SystemClock on, and
        // the third click counts, so a gap equal to the delay is enough.
        ShadowLooper.idleMainLooper(NoDoubleClickListener.MIN_CLICK_DELAY_TIME, TimeUnit.MILLISECONDS);
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
