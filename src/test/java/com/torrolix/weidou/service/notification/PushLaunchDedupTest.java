/*
 * Checks that tryLand accepts a given click time only once, and that a new instance fed through
 * restore keeps refusing times already landed.
 */
package com.torrolix.weidou.service.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One push click reports "landed" once, also after the record is restored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushLaunchDedupTest {

    @Test
    public void landedPassesOncePerClickTime() {
        PushLaunchDedup d = new PushLaunchDedup();
        assertTrue(d.tryLand(100));
        assertFalse(d.tryLand(100));
        // After 100 has landed, 0 is refused as well.
        assertFalse(d.tryLand(0));
        // A new click time of 200 passes.
        assertTrue(d.tryLand(200));
        PushLaunchDedup restored = new PushLaunchDedup();
        restored.restore(d.recordedClickAt(), d.recordedLandedAt());
        // The restored record already holds 200, so the same click is refused again.
        assertFalse(restored.tryLand(200));
    }
}
