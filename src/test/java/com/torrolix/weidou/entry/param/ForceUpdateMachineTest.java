/*
 * Drives ForceUpdateMachine through verdicts, errors and start-up. Each call returns a step saying
 * whether to arm the prompt now, whether an earlier arming was revoked, and how to save the flag
 * (FORCE, NOT_FORCE or KEEP). A machine keeps its armed state between calls. Verdicts that are
 * unknown, and errors, fall back to the cached flag for the matching version and leave it
 * unchanged. onStart can arm from the cache before any answer arrives.
 */
package com.torrolix.weidou.entry.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** When the force-update prompt is armed, revoked and how the flag is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ForceUpdateMachineTest {

    @Test
    public void forcedVerdictArmsAndSavesThenNotForcedRevokes() {
        ForceUpdateMachine m = new ForceUpdateMachine();
        // Verdict 2 arms at once and saves FORCE.
        ForceUpdateMachine.Step forced = m.onVerdict(2, "1.0", false, null);
        assertNotNull(forced.armNow);
        assertEquals(ForceUpdateMachine.Save.FORCE, forced.save);
        assertTrue(m.isArmed());
        // A later verdict of 1 on the same machine undoes the arming and saves NOT_FORCE.
        ForceUpdateMachine.Step notForced = m.onVerdict(1, "1.0", false, null);
        assertNull(notForced.armNow);
        assertTrue(notForced.revoked);
        assertEquals(ForceUpdateMachine.Save.NOT_FORCE, notForced.save);
        assertFalse(m.isArmed());
    }

    @Test
    public void unknownVerdictAndErrorsFollowTheCacheAndKeepTheFlag() {
        ForceUpdateMachine m = new ForceUpdateMachine();
        // Verdict 0 with a cached force for the same "1.0" arms from the cache and leaves the
        // saved flag alone.
        ForceUpdateMachine.Step cachedForce = m.onVerdict(0, "1.0", true, "1.0");
        assertNotNull(cachedForce.armNow);
        assertEquals(ForceUpdateMachine.Save.KEEP, cachedForce.save);
        // An error does not revoke an arming that is already in place, even for a different
        // version.
        ForceUpdateMachine.Step error = m.onError("1.1", true, "1.0");
        assertFalse(error.revoked);
        assertEquals(ForceUpdateMachine.Save.KEEP, error.save);
        assertTrue(m.isArmed());
        // A fresh machine arms on error only when the cached force belongs to the same version:
        // 1.0 matches, 1.1 does not.
        assertNotNull(new ForceUpdateMachine().onError("1.0", true, "1.0").armNow);
        assertNull(new ForceUpdateMachine().onError("1.1", true, "1.0").armNow);
        // With no cached force, verdict 0 is saved as NOT_FORCE.
        assertEquals(ForceUpdateMachine.Save.NOT_FORCE,
                new ForceUpdateMachine().onVerdict(0, "1.0", false, null).save);
    }

    @Test
    public void startArmsFromCache() {
        // The cached force for the same "1.0" arms the prompt at start; without the cached flag
        // nothing is armed.
        ForceUpdateMachine.Start start = new ForceUpdateMachine().onStart("1.0", 0, true, "1.0", 1);
        assertNotNull(start.armNow);
        assertNull(new ForceUpdateMachine().onStart("1.0", 0, false, "1.0", 1).armNow);
        // showOnPage is false when its first argument is true and true when both are false.
        assertFalse(ForceUpdateMachine.showOnPage(true, false));
        assertTrue(ForceUpdateMachine.showOnPage(false, false));
    }
}
