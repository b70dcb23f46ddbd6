/*
 * Checks the two pure decision functions of NotifPermissionGate. shouldAsk takes an SDK level,
 * five flags and a denial count and says whether to prompt. nextDeniedSilent turns a previous
 * count and a permission result array into the next count. No activity is started: each assertion
 * passes literal arguments and checks the returned value.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notification permission is asked on Android 13+, once per process, never after 2 silent denials. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotifPermissionGateTest {

    /**
     * API level 33 is the level at which the tests expect a prompt; 32, one below it, is used to
     * show that a lower level blocks it.
     */
    private static final int T = 33;

    @Test
    public void asksOnlyWhenEveryConditionAllows() {
        // This is the baseline call that returns true, and each of the next four lines flips one
        // argument from it. So a false result pins that single argument as a blocker: SDK 32,
        // second flag true, third flag false or fourth flag true.
        assertTrue(NotifPermissionGate.shouldAsk(T, false, true, false, false, false, 0));
        assertFalse(NotifPermissionGate.shouldAsk(32, false, true, false, false, false, 0));
        assertFalse(NotifPermissionGate.shouldAsk(T, true, true, false, false, false, 0));
        assertFalse(NotifPermissionGate.shouldAsk(T, false, false, false, false, false, 0));
        assertFalse(NotifPermissionGate.shouldAsk(T, false, true, true, false, false, 0));
        // After one denial the prompt comes back only while the system still shows a rationale.
        assertTrue(NotifPermissionGate.shouldAsk(T, false, true, false, true, true, 1));
        // With the fifth flag true, the call passes only when the sixth flag is also true and the
        // count is below 2. A count of 1 passes, while a false sixth flag or a count of 2 fails.
        assertFalse(NotifPermissionGate.shouldAsk(T, false, true, false, true, false, 0));
        assertFalse(NotifPermissionGate.shouldAsk(T, false, true, false, true, true, 2));
    }

    @Test
    public void silentDenialsCountUpAndAnythingElseResets() {
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;
        // A denial with the last argument false adds one, so 1 becomes 2. The same denial with it
        // true, or a grant, resets the count to 0. An empty result array leaves the 1 unchanged.
        assertEquals(2, NotifPermissionGate.nextDeniedSilent(1, new int[]{denied}, false));
        assertEquals(0, NotifPermissionGate.nextDeniedSilent(1, new int[]{denied}, true));
        assertEquals(0, NotifPermissionGate.nextDeniedSilent(1, new int[]{granted}, false));
        assertEquals(1, NotifPermissionGate.nextDeniedSilent(1, new int[0], false));
    }
}
