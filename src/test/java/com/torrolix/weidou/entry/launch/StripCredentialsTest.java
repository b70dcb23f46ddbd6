/*
 * Checks that StripCredentials.strip removes the login token from a link, whether it sits in the
 * query or in the fragment, and keeps the other parameters. carries reports whether such a token
 * is present.
 */
package com.torrolix.weidou.entry.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Links handed to other apps lose the login token and keep everything else. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StripCredentialsTest {

    @Test
    public void dropsTheTokenAndKeepsTheOtherParameters() {
        // The token sits in two places: accessToken in the query and aht in the fragment.
        String url = "https://www.brand.example/deal/abc?accessToken=secret&source=app#aht=t&x=1";
        String out = StripCredentials.strip(url);
        assertFalse(out.contains("secret"));
        assertFalse(out.contains("aht="));
        assertTrue(out.contains("source=app"));
        assertTrue(out.contains("x=1"));
        assertTrue(StripCredentials.carries(url));
        // A link without a token comes back exactly as given.
        assertEquals("https://www.brand.example/deal/abc?source=app",
                StripCredentials.strip("https://www.brand.example/deal/abc?source=app"));
    }
}
