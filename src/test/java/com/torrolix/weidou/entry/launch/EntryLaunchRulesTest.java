/*
 * Covers the pure helpers in EntryLaunchRules that sit between an incoming link and a launch.
 * requestFromRn turns RN link arguments into an EntryRequest, and uriKind sorts schemes into web,
 * intent, app scheme, other or blocked. For intent links, browserFallbackUrl pulls out a web-only
 * fallback, and claimQueryable and soleClaimant decide when another app may take a link and
 * whether exactly one does. The last helpers map home tab keys to EntryEnv tabs and pick a UI
 * language.
 */
package com.torrolix.weidou.entry.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryEnv;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.Placement;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How RN links become requests, which schemes may leave the app, and intent fallbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntryLaunchRulesTest {

    /**
     * An environment built with no options set, so no request here depends on tabs or features.
     */
    private static final EntryEnv ENV = EntryEnv.builder().build();

    @Test
    public void rnRequestsUseBuyModeAndContainerOwnership() {
        // The third argument "external" turns a guide_body link into DEAL_BUY; without it, as on
        // the next line, the placement stays GUIDE_BODY.
        assertEquals(Placement.DEAL_BUY, EntryLaunchRules.requestFromRn("u", "guide_body", "external", null, ENV).placement);
        assertEquals(Placement.GUIDE_BODY, EntryLaunchRules.requestFromRn("u", "guide_body", null, null, ENV).placement);
        // The fourth argument "own" marks the container as OWN, while rn_browser_click still maps
        // to CONTAINER_CLICK.
        EntryRequest own = EntryLaunchRules.requestFromRn("u", "rn_browser_click", "external", "own", ENV);
        assertEquals(Placement.CONTAINER_CLICK, own.placement);
        assertEquals(ContainerOrigin.OWN, own.containerOrigin);
        // When no ownership is given, the container defaults to EXTERNAL.
        assertEquals(ContainerOrigin.EXTERNAL,
                EntryLaunchRules.requestFromRn("u", "rn_browser_click", null, null, ENV).containerOrigin);
    }

    @Test
    public void uriKindBlocksUnsafeSchemes() {
        // Scheme matching ignores case, so "HTTPS" is WEB here and "JavaScript" is BLOCKED below.
        assertEquals(EntryLaunchRules.UriKind.WEB, EntryLaunchRules.uriKind("HTTPS://x.example"));
        assertEquals(EntryLaunchRules.UriKind.INTENT, EntryLaunchRules.uriKind("intent://x#Intent;end"));
        assertEquals(EntryLaunchRules.UriKind.APP_SCHEME, EntryLaunchRules.uriKind("honglingjin://deal"));
        // A custom scheme that is not on the app's own list is classed OTHER rather than BLOCKED.
        assertEquals(EntryLaunchRules.UriKind.OTHER, EntryLaunchRules.uriKind("weixin://x"));
        assertEquals(EntryLaunchRules.UriKind.BLOCKED, EntryLaunchRules.uriKind("JavaScript:alert(1)"));
        // An empty scheme, or one starting with a digit, is not a valid URI scheme under RFC 3986,
        // so both are BLOCKED.
        assertEquals(EntryLaunchRules.UriKind.BLOCKED, EntryLaunchRules.uriKind(":x"));
        assertEquals(EntryLaunchRules.UriKind.BLOCKED, EntryLaunchRules.uriKind("1abc:x"));
    }

    @Test
    public void intentFallbackUrlMustBeWeb() {
        // The S.browser_fallback_url extra is percent-decoded before it is returned, and the
        // scheme=foo entry does not affect it.
        assertEquals("https://x.example/a", EntryLaunchRules.browserFallbackUrl(
                "intent://a#Intent;scheme=foo;S.browser_fallback_url=https%3A%2F%2Fx.example%2Fa;end"));
        // After decoding, the fallback turns out to be a javascript: URL, so it is refused and
        // null comes back.
        assertNull(EntryLaunchRules.browserFallbackUrl(
                "intent://a#Intent;S.browser_fallback_url=javascript%3Aalert(1);end"));
        assertNull(EntryLaunchRules.browserFallbackUrl("intent://a#Intent;scheme=foo;end"));
    }

    @Test
    public void claimingAppIsAskedOnlyForForeignHttpsAndMustBeSole() {
        // Only an https link on a foreign host is queryable; plain http, the brand's own host and
        // the shop redirect link all return false.
        assertTrue(EntryLaunchRules.claimQueryable("https://other.example/a", Collections.emptySet()));
        assertFalse(EntryLaunchRules.claimQueryable("http://other.example/a", Collections.emptySet()));
        assertFalse(EntryLaunchRules.claimQueryable("https://www.brand.example/a", Collections.emptySet()));
        assertFalse(EntryLaunchRules.claimQueryable("https://shop.example/go?u=x", Collections.emptySet()));
        // soleClaimant drops the app's own package and the excluded "browser" and collapses
        // duplicates, so the list [a, self, a, browser] leaves only "a".
        assertEquals("a", EntryLaunchRules.soleClaimant(Arrays.asList("a", "self", "a", "browser"),
                Collections.singleton("browser"), "self"));
        // Two distinct claimants give null, and a null exclusion set is accepted.
        assertNull(EntryLaunchRules.soleClaimant(Arrays.asList("a", "b"), null, "self"));
    }

    @Test
    public void homeTabsMapToEnvTabs() {
        // Four keys yield three tabs, so one of the keys adds no tab.
        assertEquals(EnumSet.of(EntryEnv.Tab.SINGLE_PRODUCT, EntryEnv.Tab.GUIDES, EntryEnv.Tab.RESALE),
                EntryLaunchRules.tabsOf(Arrays.asList("deals", "nipin", "guides", "resale"), false));
        // With the second argument true, "guides" maps to NEWS instead of GUIDES.
        assertEquals(EnumSet.of(EntryEnv.Tab.NEWS), EntryLaunchRules.tabsOf(Collections.singletonList("guides"), true));
        // homeTabKey is the reverse direction: destination names map back to home tab keys.
        assertEquals("guides", EntryLaunchRules.homeTabKey("news_list"));
        assertEquals("nipin", EntryLaunchRules.homeTabKey("single_product_tab"));
        // "zh-Hant" resolves to "en".
        assertEquals("en", EntryLaunchRules.uiLanguageOf("zh-Hant"));
    }
}
