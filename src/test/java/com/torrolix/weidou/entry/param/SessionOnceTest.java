/*
 * Checks that SessionOnce hands out each push or shortcut key only once per process. Keys come
 * from pushKey and quickEntryKey, and firstTime and shown track use. The process-wide record is
 * reset at both ends so the test neither sees nor leaves state.
 */
package com.torrolix.weidou.entry.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push or shortcut is handled once per process, keyed by its id when it has one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionOnceTest {

    @Test
    public void keyIsTakenOncePerProcess() {
        SessionOnce.resetForTest();
        // A non-blank id, trimmed, is the whole key, so a different type and value with id "5"
        // yield the same key.
        String key = SessionOnce.pushKey(" 5", "infoId", "1");
        assertEquals(key, SessionOnce.pushKey("5", "articleId", "2"));
        // A blank id falls back to the type and value.
        assertEquals("push:infoId|1", SessionOnce.pushKey(" ", "infoId", "1"));
        // The id "NULL" is treated as absent, so the key is built from the code, the title and the
        // last argument.
        assertEquals("quick_entry:39|网址|2", SessionOnce.quickEntryKey("NULL", 39, "网址", 2));
        // firstTime returns true once for a key and false after that, and shown then reports the
        // key as used.
        assertTrue(SessionOnce.firstTime(key));
        assertFalse(SessionOnce.firstTime(key));
        assertTrue(SessionOnce.shown(key));
        SessionOnce.resetForTest();
    }
}
