/*
 * Exercises EntryWebPolicy's static choices for a page load in the in-app browser and its
 * rewriting of outgoing links. Each load case fixes the URL, the current page, whether a tap
 * preceded the load and how long ago, and the HTTP method, then reads which Action is picked.
 * Separate cases check the tap-within-one-second rule on its own and how a link is stripped and
 * wrapped.
 */
package com.torrolix.weidou.entry.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What a load inside the in-app browser does, and how outgoing links are wrapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntryWebPolicyTest {

    /**
     * Passed as the last argument in every case, so no host is supplied through it.
     */
    private static final Set<String> NO_HOSTS = Collections.emptySet();

    /**
     * Fixes the first argument to true and the next two flags to false, so only URL, current page,
     * tap flag, time since tap and method vary.
     */
    private static EntryWebPolicy.Action load(String url, String current, boolean clicked, long msSinceTap, String method) {
        return EntryWebPolicy.decide(true, url, current, false, false, clicked, msSinceTap, method, NO_HOSTS);
    }

    @Test
    public void loadDecisions() {
        // With the first argument false the load passes, even for an own scheme after a tap.
        assertEquals(EntryWebPolicy.Action.PASS, EntryWebPolicy.decide(false, "honglingjin://x", null,
                false, false, true, 0, "GET", NO_HOSTS));
        // The own scheme is routed and another app's scheme goes out as an app URI.
        assertEquals(EntryWebPolicy.Action.ROUTE_SCHEME, load("honglingjin://deal", null, false, -1, "GET"));
        assertEquals(EntryWebPolicy.Action.APP_URI, load("weixin://x", null, false, -1, "GET"));
        // javascript, a POST, and a fragment-only change of the current page all pass through
        // despite a tap.
        assertEquals(EntryWebPolicy.Action.PASS, load("javascript:x", null, true, 0, "GET"));
        assertEquals(EntryWebPolicy.Action.PASS, load("https://other.example/a", null, true, 0, "POST"));
        assertEquals(EntryWebPolicy.Action.PASS, load("https://other.example/a#b", "https://other.example/a", true, 0, "GET"));
        // The same PDF link is routed as a click at 1000 ms after the tap but opens as a PDF page
        // at 1001 ms, so 1000 ms still counts as a click.
        assertEquals(EntryWebPolicy.Action.ROUTE_CLICK, load("https://other.example/a.pdf", null, true, 1000, "GET"));
        assertEquals(EntryWebPolicy.Action.PDF_PAGE, load("https://other.example/a.pdf", null, true, 1001, "GET"));
        // Without a tap, another host's page is first offered to be claimed, while a brand-host
        // page just passes.
        assertEquals(EntryWebPolicy.Action.TRY_CLAIM_THEN_PASS, load("https://other.example/a", null, false, -1, "GET"));
        assertEquals(EntryWebPolicy.Action.PASS, load("https://www.brand.example/a", null, false, -1, "GET"));
    }

    @Test
    public void userClickNeedsATapWithinOneSecond() {
        // A click needs the first flag false, the second true and a known time; UNKNOWN fails it.
        assertTrue(EntryWebPolicy.isUserClick(false, true, 0));
        assertFalse(EntryWebPolicy.isUserClick(true, true, 0));
        assertFalse(EntryWebPolicy.isUserClick(false, false, 0));
        assertFalse(EntryWebPolicy.isUserClick(false, true, EntryWebPolicy.UNKNOWN));
    }

    @Test
    public void outgoingLinksAreStrippedAndWrapped() {
        // With no existing wrapper and 5 as the last argument, accessToken is dropped and the
        // encoded target goes into u, with c=uk and s=internal_browser.
        assertEquals("https://shortlink.example/visitEncoder?c=uk&s=internal_browser&u=https%3A%2F%2Fx.example%2Fa",
                EntryWebPolicy.rewrapForBrowser("https://x.example/a?accessToken=t", null, 5));
        // Given an existing wrapper link, its c and ed are kept, uc=ib takes the place of s, and u
        // is replaced by the new target.
        assertEquals("https://shortlink.example/visitEncoder?c=de&ed=7&uc=ib&u=https%3A%2F%2Fx.example%2Fa",
                EntryWebPolicy.rewrapForBrowser("https://x.example/a",
                        "https://shortlink.example/visitEncoder?c=de&ed=7&u=z", 5));
        // With 9 as the last argument the link is only stripped, not wrapped.
        assertEquals("https://x.example/a", EntryWebPolicy.rewrapForBrowser("https://x.example/a?accessToken=t", null, 9));
    }
}
