/*
 * Checks DealRnSwitch.resolve, a pure function that merges a compile-time flag, a local override
 * and a remote value into a State carrying enabled and source.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** RN deal detail is on by default; a local override beats remote config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DealRnSwitchTest {

    @Test
    public void defaultOnLocalBeatsRemoteCompileOffWins() {
        // The cases fix the argument order as resolve(compile, local, remote), with null meaning
        // unset; (true, null, null) falls back to the default, which is on.
        DealRnSwitch.State def = DealRnSwitch.resolve(true, null, null);
        assertTrue(def.enabled);
        assertEquals(DealRnSwitch.Source.DEFAULT, def.source);
        assertFalse(DealRnSwitch.resolve(true, null, false).enabled);
        assertTrue(DealRnSwitch.resolve(true, true, false).enabled);
        assertEquals(DealRnSwitch.Source.LOCAL, DealRnSwitch.resolve(true, true, false).source);
        // A compile value of false turns the switch off even when the local and remote values are
        // both true.
        assertFalse(DealRnSwitch.resolve(false, true, true).enabled);
    }
}
