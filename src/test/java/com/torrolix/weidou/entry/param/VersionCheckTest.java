/*
 * Checks VersionCheck. isForce and verdict read the backend reply, and forceFromCache accepts a
 * cached flag only for a matching version. shouldCheck decides whether a new request is due from
 * the versions, the forced flag, and the last check and current times.
 */
package com.torrolix.weidou.entry.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Force update only on code==0 and isForce==2; the same version is re-checked after 12 h. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionCheckTest {

    /**
     * 12 hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
     */
    private static final long H12 = 12L * 60 * 60 * 1000;

    @Test
    public void forcedOnlyWhenCodeZeroAndIsForceTwo() {
        assertTrue(VersionCheck.isForce(200, "{\"code\":0,\"data\":{\"isForce\":2}}"));
        // Numeric strings are accepted, so "0" and "2.0" count like 0 and 2.
        assertTrue(VersionCheck.isForce(200, "{\"code\":\"0\",\"data\":{\"isForce\":\"2.0\"}}"));
        assertEquals(VersionCheck.NOT_FORCE, VersionCheck.verdict(200, "{\"code\":0,\"data\":{\"isForce\":1}}"));
        assertEquals(VersionCheck.NOT_FORCE, VersionCheck.verdict(200, "{\"code\":0,\"data\":{}}"));
        // A boolean true is not the value 2, so it is not forced.
        assertEquals(VersionCheck.NOT_FORCE, VersionCheck.verdict(200, "{\"code\":0,\"data\":{\"isForce\":true}}"));
        // A non-zero code, a non-200 status, a missing data object or a body that is not JSON all
        // give UNKNOWN rather than NOT_FORCE.
        assertEquals(VersionCheck.UNKNOWN, VersionCheck.verdict(200, "{\"code\":1,\"data\":{\"isForce\":2}}"));
        assertEquals(VersionCheck.UNKNOWN, VersionCheck.verdict(500, "{\"code\":0,\"data\":{\"isForce\":2}}"));
        assertEquals(VersionCheck.UNKNOWN, VersionCheck.verdict(200, "{\"code\":0}"));
        assertEquals(VersionCheck.UNKNOWN, VersionCheck.verdict(200, "not json"));
    }

    @Test
    public void sameVersionIsRecheckedOnlyAfter12Hours() {
        // With last check at 0, the same version and no force, 1 ms short of 12 h skips the check
        // and exactly 12 h triggers it.
        assertFalse(VersionCheck.shouldCheck("1.0", 0, false, "1.0", H12 - 1));
        assertTrue(VersionCheck.shouldCheck("1.0", 0, false, "1.0", H12));
        // A cached force, or a different version in the fourth argument, triggers a check after
        // only 1 ms.
        assertTrue(VersionCheck.shouldCheck("1.0", 0, true, "1.0", 1));
        assertTrue(VersionCheck.shouldCheck("1.0", 0, false, "1.1", 1));
        // Clock moved back: check again.
        assertTrue(VersionCheck.shouldCheck("1.0", 1000, false, "1.0", 10));
        // A blank version in the fourth argument stops the check even after 12 h.
        assertFalse(VersionCheck.shouldCheck("1.0", 0, false, " ", H12));
    }

    @Test
    public void cachedForceCountsOnlyForTheSameVersion() {
        assertTrue(VersionCheck.forceFromCache("8.9.10", true, "8.9.10"));
        // A cached force for another version, a null version, or a cached flag of false all give
        // false.
        assertFalse(VersionCheck.forceFromCache("8.9.11", true, "8.9.10"));
        assertFalse(VersionCheck.forceFromCache(null, true, "8.9.10"));
        assertFalse(VersionCheck.forceFromCache("8.9.10", false, "8.9.10"));
    }
}
