/*
 * Checks InviteSwitchRules: resolve merges local, remote and backend values in that priority and
 * reports which one won, defaulting to off. parseRemote, parseBackend and backendCleared read the
 * raw values.
 */
package com.torrolix.weidou.entry.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The invite switch, off by default, local > remote > backend, read from the backend reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InviteSwitchRulesTest {

    @Test
    public void resolveOrderAndDefaultOff() {
        InviteSwitchRules.State def = InviteSwitchRules.resolve(null, null, null);
        assertFalse(def.on);
        assertEquals(InviteSwitchRules.Source.DEFAULT, def.source);
        // A local false wins even though remote and backend both say true.
        assertFalse(InviteSwitchRules.resolve(false, true, true).on);
        // Remote true beats backend false when no local value is set.
        assertTrue(InviteSwitchRules.resolve(null, true, false).on);
        assertEquals(InviteSwitchRules.Source.BACKEND, InviteSwitchRules.resolve(null, null, true).source);
        // Surrounding spaces are trimmed and case is ignored, but "1" is not a boolean and yields
        // null.
        assertEquals(Boolean.TRUE, InviteSwitchRules.parseRemote(" TRUE "));
        assertNull(InviteSwitchRules.parseRemote("1"));
    }

    @Test
    public void backendReply() {
        // invite_enabled may be a JSON boolean or a boolean string such as "True"; the number 1 is
        // rejected.
        assertEquals(Boolean.FALSE, InviteSwitchRules.parseBackend(200, "{\"parameters\":{\"invite_enabled\":false}}"));
        assertEquals(Boolean.TRUE, InviteSwitchRules.parseBackend(200, "{\"parameters\":{\"invite_enabled\":\"True\"}}"));
        assertNull(InviteSwitchRules.parseBackend(200, "{\"parameters\":{\"invite_enabled\":1}}"));
        // Any status other than 200, or a body that is not JSON, gives null.
        assertNull(InviteSwitchRules.parseBackend(500, "{\"parameters\":{\"invite_enabled\":true}}"));
        assertNull(InviteSwitchRules.parseBackend(200, "oops"));
        // An explicit JSON null counts as cleared, but a missing key does not.
        assertTrue(InviteSwitchRules.backendCleared(200, "{\"parameters\":{\"invite_enabled\":null}}"));
        assertFalse(InviteSwitchRules.backendCleared(200, "{\"parameters\":{}}"));
    }
}
