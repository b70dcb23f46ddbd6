/*
 * Checks how BrowserPinRules.decide chooses between a plain launch, pinning the default browser,
 * and a chooser that leaves this app out. A link counts as the app's own whether it arrives as the
 * second argument or percent-encoded inside another host's query. Pinning only happens when the
 * resolved handler in the third and fourth arguments is a real browser.
 */
package com.torrolix.weidou.entry.launch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An own link sent to the browser must not bounce back into this app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrowserPinRulesTest {

    private static final String SELF = "com.torrolix.weidou";

    @Test
    public void ownTargetsArePinnedToAUsableDefaultBrowser() {
        assertEquals(BrowserPinRules.Mode.PLAIN,
                BrowserPinRules.decide("https://other.example/a", null, "com.browser", "Main", SELF));
        // With no second URL the result would be PLAIN, as above, so the own brand URL given
        // second is what switches it to pinning.
        assertEquals(BrowserPinRules.Mode.PIN_DEFAULT,
                BrowserPinRules.decide("https://other.example/a", "https://www.brand.example/deal/x", "com.browser", "Main", SELF));
        // The brand link is nested, percent-encoded, in the u parameter of another host, so decide
        // has to decode the query to find it.
        String viaShop = "https://shop.example/go?u=" + "https%3A%2F%2Fwww.brand.example%2Fdeal%2Fx";
        assertEquals(BrowserPinRules.Mode.PIN_DEFAULT, BrowserPinRules.decide(viaShop, null, "com.browser", "Main", SELF));
        // Pinning is dropped when the resolved handler is this app itself, since the link would
        // come straight back.
        assertEquals(BrowserPinRules.Mode.CHOOSER_EXCLUDING_SELF,
                BrowserPinRules.decide(viaShop, null, SELF, "Main", SELF));
        // The system resolver and a chooser activity are not usable browsers either, so these also
        // fall back to a chooser.
        assertEquals(BrowserPinRules.Mode.CHOOSER_EXCLUDING_SELF,
                BrowserPinRules.decide(viaShop, null, "android", "ResolverActivity", SELF));
        assertEquals(BrowserPinRules.Mode.CHOOSER_EXCLUDING_SELF,
                BrowserPinRules.decide(viaShop, null, "com.x", "ChooserActivity", SELF));
    }
}
