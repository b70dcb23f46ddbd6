/*
 * Checks two helpers of the scan screen against fixed inputs: which scanned strings may be routed
 * at all, and which result constant is reported for a routing decision or for leaving the screen.
 * The decisions come from the real EntryRouter, with the scanner placement and a default
 * environment. These cases therefore also pin down how that router sorts brand, assistant and
 * other hosts.
 */
package com.torrolix.weidou.entry.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrolix.weidou.entry.EntryDecision;
import com.torrolix.weidou.entry.EntryEnv;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryRouter;
import com.torrolix.weidou.entry.Placement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which scanned codes are routed, and which result a routing decision reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanQrRulesTest {

    /**
     * Builds each decision the way the scanner would: the scanned string, the SCANNER placement
     * and an environment built with no options set.
     */
    private static EntryDecision route(String url) {
        return EntryRouter.decide(EntryRequest.of(url, Placement.SCANNER, EntryEnv.builder().build()));
    }

    @Test
    public void onlyOwnSchemesAndWebLinksAreRouted() {
        // The scheme match ignores case, but a scheme with nothing after "://" is rejected.
        assertTrue(ScanQrRules.isRoutable("HONGLINGJIN://deal?x=1"));
        assertFalse(ScanQrRules.isRoutable("honglingjin://"));
        // Of the non-scheme inputs, only the https link is accepted; tel, plain text, blank and
        // null give false without throwing.
        assertTrue(ScanQrRules.isRoutable("https://www.brand.example/deal/a"));
        assertFalse(ScanQrRules.isRoutable("tel:123"));
        assertFalse(ScanQrRules.isRoutable("just some text"));
        assertFalse(ScanQrRules.isRoutable("  "));
        assertFalse(ScanQrRules.isRoutable(null));
    }

    @Test
    public void resultOfRoutingDecision() {
        // An assistant login link is reported as a login code, and a brand-host link as an own
        // link, whatever its path.
        assertEquals(ScanQrRules.RESULT_LOGIN_CODE,
                ScanQrRules.resultOf(route("https://www.assistant-host.example/assistant-login?qr=1")));
        assertEquals(ScanQrRules.RESULT_OWN_LINK, ScanQrRules.resultOf(route("https://www.brand.example/deal/a")));
        assertEquals(ScanQrRules.RESULT_OWN_LINK, ScanQrRules.resultOf(route("https://www.brand.example/about")));
        // A feature this build lacks (fallback category 3) still counts as an own link.
        assertEquals(ScanQrRules.RESULT_OWN_LINK, ScanQrRules.resultOf(route("https://www.brand.example/invitation")));
        // Any other host is external, with or without the ect_inapp query parameter.
        assertEquals(ScanQrRules.RESULT_EXTERNAL_LINK, ScanQrRules.resultOf(route("https://other.example/a")));
        assertEquals(ScanQrRules.RESULT_EXTERNAL_LINK, ScanQrRules.resultOf(route("https://other.example/a?ect_inapp=1")));
        // A javascript link yields a null result, and so does a null decision.
        assertNull(ScanQrRules.resultOf(route("javascript:x")));
        assertNull(ScanQrRules.resultOf(null));
    }

    @Test
    public void leaveResultPrefersCameraFailureThenUnrecognizedText() {
        // A camera error wins over the boolean; without one, true gives RESULT_TEXT and false
        // gives RESULT_CANCEL.
        assertEquals(ScanQrRules.RESULT_CAMERA_ERROR, ScanQrRules.leaveResult(ScanQrRules.RESULT_CAMERA_ERROR, true));
        assertEquals(ScanQrRules.RESULT_TEXT, ScanQrRules.leaveResult(null, true));
        assertEquals(ScanQrRules.RESULT_CANCEL, ScanQrRules.leaveResult(null, false));
    }
}
