/*
 * Checks HomePopupAds.parse, which takes an HTTP status and a body and returns a list of ads or
 * null. The whole reply is rejected on a bad status, an error body or broken JSON, while malformed
 * items are dropped one at a time.
 */
package com.torrolix.weidou.homepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ads reply is rejected whole on errors, and bad items are dropped one by one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomePopupAdsTest {

    @Test
    public void rejectsBadRepliesAndDropsBadItems() {
        // A status other than 200 rejects even a well-formed body.
        assertNull(HomePopupAds.parse(500, "{\"home_popup\":[]}"));
        // A body carrying "code" (here 0) is taken as an error reply.
        assertNull(HomePopupAds.parse(200, "{\"code\":0,\"home_popup\":[]}"));
        // Trailing text after the JSON object fails the parse and gives null.
        assertNull(HomePopupAds.parse(200, "{}x"));
        // An object without "home_popup" yields an empty list, not null.
        assertTrue(HomePopupAds.parse(200, "{}").isEmpty());
        List<HomePopupAd> ads = HomePopupAds.parse(200, "{\"home_popup\":["
                + "{\"id\":1,\"imageUrl\":\" i \",\"startTime\":10,\"endTime\":20,\"clickLink\":\"l\"},"
                + "{\"id\":2,\"imageUrl\":\" \",\"startTime\":10},"
                + "{\"id\":3,\"imageUrl\":\"i\",\"startTime\":10,\"endTime\":\"x\"},"
                + "{\"id\":4.5,\"imageUrl\":\"i\",\"startTime\":10}]}");
        // Only ad 1 survives. Ad 2's image is blank once trimmed, ad 3's endTime is not a number,
        // and ad 4's id is not whole.
        assertEquals(1, ads.size());
        assertEquals(1L, ads.get(0).id);
        // The image URL is trimmed: " i " becomes "i".
        assertEquals("i", ads.get(0).imageUrl);
        assertEquals(Long.valueOf(20), ads.get(0).endTime);
    }
}
