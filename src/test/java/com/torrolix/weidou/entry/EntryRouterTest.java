/*
 * Tests EntryRouter.decide as a pure function from an EntryRequest to an EntryDecision, with no
 * activity involved. Most requests come from EntryRequest.of with a URL, the Placement it was
 * opened from and an EntryEnv of enabled tabs and features. containerClick instead models a link
 * tapped inside an open web container. Each test checks the decision's kind, or casts it to its
 * subclass and checks the page, tab, arguments or URL.
 */
package com.torrolix.weidou.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A link becomes a native page, a tab, in-app web, the browser, a hand-off or stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntryRouterTest {

    /**
     * OWN is the host the router treats as the app's own site, and EXT is a link on another host.
     */
    private static final String OWN = "https://www.brand.example";
    private static final String EXT = "https://other.example/page";

    private static EntryDecision decide(String url, Placement p, EntryEnv env) {
        return EntryRouter.decide(EntryRequest.of(url, p, env));
    }

    private static EntryDecision decide(String url, Placement p) {
        // Uses the builder with nothing set, the same environment the gated-path test names none.
        return decide(url, p, EntryEnv.builder().build());
    }

    @Test
    public void blankStaysUnsafeSchemesStayWithToastOtherSchemesAreHandedOff() {
        // A whitespace-only URL stays with no toast, while javascript: stays with the invalid
        // toast. tel: is handed off with its URI unchanged.
        EntryDecision blank = decide("  ", Placement.APP_LINK);
        assertEquals(EntryDecision.Kind.STAY, blank.kind());
        assertEquals(null, ((EntryDecision.Stay) blank).toast);
        EntryDecision js = decide("javascript:alert(1)", Placement.APP_LINK);
        assertEquals(EntryDecision.Stay.TOAST_INVALID, ((EntryDecision.Stay) js).toast);
        EntryDecision tel = decide("tel:123", Placement.APP_LINK);
        assertEquals(EntryDecision.Kind.HAND_OFF, tel.kind());
        assertEquals("tel:123", ((EntryDecision.HandOff) tel).uri);
    }

    @Test
    public void ownWhitelistedPathsOpenNativePages() {
        // The dealid query value becomes the deal page's argument. A /deal/ path without it is
        // read as a theme slug instead.
        EntryDecision deal = decide(OWN + "/deal/abc?dealid=12", Placement.APP_LINK);
        assertEquals("deal_detail", ((EntryDecision.Native) deal).page);
        assertEquals("12", ((EntryDecision.Native) deal).args.get("dealid"));
        EntryDecision theme = decide(OWN + "/deal/topic-x", Placement.APP_LINK);
        assertEquals("theme_deal", ((EntryDecision.Native) theme).page);
        assertEquals("topic-x", ((EntryDecision.Native) theme).args.get("slug"));
        EntryDecision legacyArticle = decide(OWN + "/123.html?articleid=7", Placement.APP_LINK);
        assertEquals("article_detail", ((EntryDecision.Native) legacyArticle).page);
        assertEquals("7", ((EntryDecision.Native) legacyArticle).args.get("articleid"));
        EntryDecision product = decide(OWN + "/product/5", Placement.SCANNER);
        assertEquals("product", ((EntryDecision.Native) product).page);
    }

    @Test
    public void searchMapsModuleAndCutsQueryAt100() {
        StringBuilder longQ = new StringBuilder();
        // The query is 120 characters long, so the check below shows the q argument cut to 100.
        for (int i = 0; i < 120; i++) longQ.append('a');
        EntryDecision.Native s = (EntryDecision.Native) decide(
                OWN + "/search?module=other&q=" + longQ, Placement.APP_LINK);
        assertEquals("search", s.page);
        // The unknown module value "other" maps to deals. The legacy searchkey with
        // category=article form maps to guides, with searchkey as q.
        assertEquals("deals", s.args.get("module"));
        assertEquals(100, s.args.get("q").length());
        EntryDecision.Native legacy = (EntryDecision.Native) decide(
                OWN + "/?searchkey=tv&category=article", Placement.APP_LINK);
        assertEquals("guides", legacy.args.get("module"));
        assertEquals("tv", legacy.args.get("q"));
    }

    @Test
    public void tabAndFeatureGatedPathsFallBackWhenUnavailable() {
        EntryEnv none = EntryEnv.builder().build();
        EntryEnv news = EntryEnv.builder().tab(EntryEnv.Tab.NEWS, true).build();
        EntryEnv all = EntryEnv.builder().tab(EntryEnv.Tab.GUIDES, true).tab(EntryEnv.Tab.NEWS, true)
                .tab(EntryEnv.Tab.COMMUNITY, true).inviteEnabled(true).aiChannelAvailable(true).build();

        // /articles goes to the guides tab when that tab is on, else to the news list with
        // category "0", else to a ParamFallback with category 3.
        assertEquals("guides_tab", ((EntryDecision.SwitchTab) decide(OWN + "/articles", Placement.APP_LINK, all)).tab);
        EntryDecision.SwitchTab n = (EntryDecision.SwitchTab) decide(OWN + "/articles", Placement.APP_LINK, news);
        assertEquals("news_list", n.tab);
        assertEquals("0", n.extra.get("category"));
        assertEquals(3, ((EntryDecision.ParamFallback) decide(OWN + "/articles", Placement.APP_LINK, none)).category);

        // The invitation and AI channel paths open natively only with their feature flag set; with
        // nothing set they fall back to category 3.
        assertEquals("invitation_award", ((EntryDecision.Native) decide(OWN + "/invitation/award", Placement.APP_LINK, all)).page);
        assertEquals(3, ((EntryDecision.ParamFallback) decide(OWN + "/invitation", Placement.APP_LINK, none)).category);
        assertEquals("ai_channel", ((EntryDecision.Native) decide(OWN + "/aiDealChannel", Placement.APP_LINK, all)).page);
        assertEquals(3, ((EntryDecision.ParamFallback) decide(OWN + "/aiDealChannel", Placement.APP_LINK, none)).category);

        // A community post on the resale board opens natively with the board as an argument, and
        // falls back when nothing is enabled.
        EntryDecision.Native post = (EntryDecision.Native) decide(OWN + "/community/resale/9", Placement.APP_LINK, all);
        assertEquals("community_post", post.page);
        assertEquals("resale", post.args.get("board"));
        assertEquals(3, ((EntryDecision.ParamFallback) decide(OWN + "/community/resale/9", Placement.APP_LINK, none)).category);
        // An unknown board is not whitelisted: the own page opens in-app.
        assertEquals(EntryDecision.Kind.IN_APP_WEB, decide(OWN + "/community/cars/9", Placement.APP_LINK, all).kind());

        // /foryou and /nipin land on the deals tab with no tabs enabled, while /treasures opens
        // nipin_tab once that tab is on.
        assertEquals("deals_tab", ((EntryDecision.SwitchTab) decide(OWN + "/foryou", Placement.APP_LINK, none)).tab);
        assertEquals("deals_tab", ((EntryDecision.SwitchTab) decide(OWN + "/nipin", Placement.APP_LINK, none)).tab);
        EntryEnv nipin = EntryEnv.builder().tab(EntryEnv.Tab.NIPIN, true).build();
        assertEquals("nipin_tab", ((EntryDecision.SwitchTab) decide(OWN + "/treasures", Placement.APP_LINK, nipin)).tab);
    }

    @Test
    public void ownNonWhitelistedPageOpensInAppWithMarkerStripped() {
        // The ect_inapp marker is removed from the loaded URL and recorded in strippedInApp, while
        // other parameters such as x=2 stay.
        EntryDecision.InAppWeb web = (EntryDecision.InAppWeb) decide(
                OWN + "/about?ect_inapp=1&x=2", Placement.HOME_CAROUSEL);
        assertEquals(ContainerOrigin.OWN, web.origin);
        assertTrue(web.strippedInApp);
        assertFalse(web.url.contains("ect_inapp"));
        assertTrue(web.url.contains("x=2"));
        // A path ending in .pdf sets the pdf flag on the in-app decision.
        EntryDecision.InAppWeb pdf = (EntryDecision.InAppWeb) decide(OWN + "/files/a.pdf", Placement.HOME_CAROUSEL);
        assertTrue(pdf.pdf);
        // Inside an own container a plain own link keeps loading.
        EntryDecision click = EntryRouter.decide(EntryRequest.containerClick(
                OWN + "/about", ContainerOrigin.OWN, EntryEnv.builder().build()));
        assertEquals(EntryDecision.Kind.CONTINUE_LOAD, click.kind());
    }

    @Test
    public void externalLinksGoToBrowserUnlessMarkedOrCarryingCredentialOnMenu() {
        // An unmarked external link goes to the browser with its URL as given, while the marker
        // opens it in-app with origin EXTERNAL.
        EntryDecision plain = decide(EXT, Placement.HOME_CAROUSEL);
        assertEquals(EXT, ((EntryDecision.ExternalBrowser) plain).url);
        EntryDecision.InAppWeb marked = (EntryDecision.InAppWeb) decide(EXT + "?ect_inapp=1", Placement.HOME_CAROUSEL);
        assertEquals(ContainerOrigin.EXTERNAL, marked.origin);
        assertFalse(marked.url.contains("ect_inapp"));
        // The buy button always leaves the app, marker or not.
        assertEquals(EntryDecision.Kind.EXTERNAL_BROWSER, decide(EXT + "?ect_inapp=1", Placement.DEAL_BUY).kind());
        // With an accessToken parameter, the link opens in-app from the me menu but still goes to
        // the browser from the home carousel.
        String withToken = EXT + "?accessToken=t";
        assertEquals(EntryDecision.Kind.IN_APP_WEB, decide(withToken, Placement.ME_MENU).kind());
        assertEquals(EntryDecision.Kind.EXTERNAL_BROWSER, decide(withToken, Placement.HOME_CAROUSEL).kind());
        // Inside an external container, an external link keeps loading there.
        EntryDecision inExternal = EntryRouter.decide(EntryRequest.containerClick(
                EXT, ContainerOrigin.EXTERNAL, EntryEnv.builder().build()));
        assertEquals(EntryDecision.Kind.CONTINUE_LOAD, inExternal.kind());
    }

    @Test
    public void yfqgoOpensInAppOnlyWhenNestedTargetCarriesMarker() {
        // The u target is percent-encoded with the marker inside it. The outer shop.example link
        // opens in-app only because its decoded target carries ect_inapp.
        String inner = "https%3A%2F%2Fother.example%2Fp%3Fect_inapp%3D1";
        EntryDecision.InAppWeb web = (EntryDecision.InAppWeb) decide(
                "https://shop.example/go?u=" + inner, Placement.DEAL_BODY);
        assertEquals(ContainerOrigin.EXTERNAL, web.origin);
        assertFalse(web.url.contains("ect_inapp"));
        assertEquals(EntryDecision.Kind.EXTERNAL_BROWSER, decide(
                "https://shop.example/go?u=https%3A%2F%2Fother.example%2Fp", Placement.DEAL_BODY).kind());
    }

    @Test
    public void assistantLoginQrOnlyOnListedHostWithoutUserinfo() {
        // The assistant login page opens, with the qr value as its argument, only for the listed
        // host. The same host preceded by a user@ part goes to the browser.
        EntryDecision.Native login = (EntryDecision.Native) decide(
                "https://www.assistant-host.example/assistant-login?qr=abc", Placement.SCANNER);
        assertEquals("assistant_login", login.page);
        assertEquals("abc", login.args.get("qr"));
        assertEquals(EntryDecision.Kind.EXTERNAL_BROWSER, decide(
                "https://evil@www.assistant-host.example/assistant-login?qr=abc", Placement.SCANNER).kind());
    }
}
