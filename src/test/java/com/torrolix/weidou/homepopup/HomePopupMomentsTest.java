/*
 * Checks HomePopupMoments, whose classify maps an entry path and its flags to a Moment or null. It
 * also covers tabLatchValid's time window and Tracker, which numbers each wait it starts and fires
 * only the latest one, once.
 */
package com.torrolix.weidou.homepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrolix.weidou.homepopup.HomePopupMoments.Path;
import com.torrolix.weidou.homepopup.HomePopupPolicy.Moment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which entries to home are a cold start or a return home, and stale waits never fire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomePopupMomentsTest {

    @Test
    public void classifyEntriesToHome() {
        // A TAB entry gives RETURN_HOME with these flags.
        assertEquals(Moment.RETURN_HOME, HomePopupMoments.classify(Path.TAB, true, 1, 0, false, false));
        // A PROGRAMMATIC entry gives null even with every flag set.
        assertNull(HomePopupMoments.classify(Path.PROGRAMMATIC, true, 0, 0, true, true));
        // With the second argument true, the last flag picks the moment: false gives COLD, true
        // gives RETURN_HOME.
        assertEquals(Moment.COLD, HomePopupMoments.classify(Path.RESUME, true, 0, 0, false, false));
        assertEquals(Moment.RETURN_HOME, HomePopupMoments.classify(Path.RESUME, true, 0, 0, false, true));
        // Back from background (the sequence moved since home was hidden) never pops.
        assertNull(HomePopupMoments.classify(Path.RESUME, false, 2, 1, true, true));
        // With the second argument false and equal counts, the fifth flag decides: true gives
        // RETURN_HOME, false gives null.
        assertEquals(Moment.RETURN_HOME, HomePopupMoments.classify(Path.RESUME, false, 1, 1, true, false));
        assertNull(HomePopupMoments.classify(Path.RESUME, false, 1, 1, false, false));
        // The window is inclusive: (0, 5000) passes, while (0, 5001) fails and so does a second
        // value below the first, as in (10, 5).
        assertTrue(HomePopupMoments.tabLatchValid(0, 5000));
        assertFalse(HomePopupMoments.tabLatchValid(0, 5001));
        assertFalse(HomePopupMoments.tabLatchValid(10, 5));
    }

    @Test
    public void trackerFiresOnlyTheCurrentWaitAndOncePerForeground() {
        HomePopupMoments.Tracker t = new HomePopupMoments.Tracker();
        // The first resume is COLD, yet shouldEvaluate is false right after begin.
        assertEquals(Moment.COLD, t.begin(Path.RESUME, 0, 0, 0).moment);
        assertFalse(t.shouldEvaluate());
        // The delay wait is started after the idle wait, so the idle token is stale: idleReached
        // and elapse both reject it.
        int idle = t.startWaitingIdle(Moment.COLD);
        int delay = t.startWaiting(Moment.COLD);
        assertFalse(t.idleReached(idle));
        assertNull(t.elapse(idle));
        // The current token fires once; a second elapse on it returns null.
        assertEquals(Moment.COLD, t.elapse(delay));
        assertNull(t.elapse(delay));

        int stale = t.startWaiting(Moment.RETURN_HOME);
        // onHidden returns the pending wait's moment and stales its token. shouldEvaluate then
        // turns true, and the next resume is RETURN_HOME.
        assertEquals(Moment.RETURN_HOME, t.onHidden(0, 0));
        assertNull(t.elapse(stale));
        assertTrue(t.shouldEvaluate());
        assertEquals(Moment.RETURN_HOME, t.begin(Path.RESUME, 0, 1, 1).moment);
    }
}
