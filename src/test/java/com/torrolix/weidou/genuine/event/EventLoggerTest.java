/*
 * Calls each EventLogger entry point on a bare Robolectric application, where no Firebase app is
 * set up, and passes if none throws and getInstance is non-null.
 */
package com.torrolix.weidou.genuine.event;

import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventLoggerTest {

    @Test
    public void logsWithoutAnInitialisedFirebaseApp() {
        EventLogger logger = new EventLogger(RuntimeEnvironment.getApplication());
        Bundle params = new Bundle();
        params.putString("cateId", "7");
        // The Firebase call carries a one-entry bundle, while the plain log gets a null bundle.
        logger.logFirebase("click_category", params);
        logger.log("Search", null);
        logger.setUserId("user-1");
        // Screens read the app instance id through getInstance() without a null check.
        assertNotNull(logger.getInstance());
    }
}
