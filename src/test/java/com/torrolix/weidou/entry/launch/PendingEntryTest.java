/*
 * Checks that PendingEntry queues incoming links, saves them through its State interface and
 * restores them in the same order. take hands each link out once. The test also shows that the
 * posted mark guards against posting twice and is not carried across save and restore.
 */
package com.torrolix.weidou.entry.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrolix.weidou.entry.Placement;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An incoming link not yet routed survives activity recreation, in order, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PendingEntryTest {

    /**
     * A map-backed State that stands in for the saved-instance storage, so save and restore can be
     * run without an activity.
     */
    private static final class MapState implements PendingEntry.State {
        final Map<String, String> map = new HashMap<>();

        @Override
        public void putString(String key, String value) {
            map.put(key, value);
        }

        @Override
        public String getString(String key) {
            return map.get(key);
        }
    }

    @Test
    public void linksSurviveSaveAndRestoreInOrder() {
        PendingEntry before = new PendingEntry();
        before.set("a", Placement.APP_LINK, null);
        // markPosted returns true only on the first call until the queue is drained.
        assertTrue(before.markPosted());
        assertFalse(before.markPosted()); // already posted, not taken
        // A second link is queued behind "a", not in place of it.
        before.set("b", Placement.SCHEME, "host");
        MapState state = new MapState();
        before.save(state);

        PendingEntry after = new PendingEntry();
        after.restore(state);
        assertTrue(after.has());
        // After restore the posted mark starts clear, so the new instance may post again.
        assertTrue(after.markPosted());
        // Links come out oldest first.
        assertEquals("a", after.take(true).url);
        PendingEntry.Link b = after.take(true);
        assertEquals("b", b.url);
        assertEquals(Placement.SCHEME, b.placement);
        assertEquals("host", b.shareHost);
        // Once both links are taken the queue is empty, and both take and has report that.
        assertNull(after.take(true));
        assertFalse(after.has());
    }
}
