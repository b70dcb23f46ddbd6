/*
 * Checks the push routing table in two parts. destOf maps a parsed push target to a Dest, falling
 * back to HOME. tabPlan decides the tab, the landed page and the news category for pushes that
 * open a tab. Targets come from PushTarget.parse on type or type:value strings. tabPlan's four
 * boolean arguments act as page switches, and the test expects the chosen tab or landed page to
 * change as each one is turned off.
 */
package com.torrolix.weidou.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push type -> destination, and the tab a tab-type push lands on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushRouteTableTest {

    /**
     * Parses and maps in one step, as notification routing does.
     */
    private static PushRouteTable.Dest dest(String raw) {
        return PushRouteTable.destOf(PushTarget.parse(raw));
    }

    @Test
    public void detailTypesMapToTheirPages() {
        assertEquals(PushRouteTable.Dest.DEAL_DETAIL, dest("infoId:5"));
        assertEquals(PushRouteTable.Dest.THEME_DEAL_DETAIL, dest("infoType7:5"));
        assertEquals(PushRouteTable.Dest.ARTICLE_DETAIL, dest("articleId:5"));
        assertEquals(PushRouteTable.Dest.TREASURE_DETAIL, dest("treasureId:5"));
        assertEquals(PushRouteTable.Dest.TREASURE_ARTICLE_DETAIL, dest("treasureArticleId:5"));
        assertEquals(PushRouteTable.Dest.TREASURE_TOPIC, dest("treasureTopic:5"));
        // amzInfos without an id goes to the brand mall. With an id, it goes to the Amazon deal
        // detail.
        assertEquals(PushRouteTable.Dest.BRAND_MALL, dest("amzInfos"));
        assertEquals(PushRouteTable.Dest.AMAZON_DEAL_DETAIL, dest("amzInfosId:5"));
        assertEquals(PushRouteTable.Dest.RESALE_DETAIL, dest("secondhandId:5"));
        assertEquals(PushRouteTable.Dest.COUPON_DETAIL, dest("couponId:5"));
        assertEquals(PushRouteTable.Dest.AI_DEAL_CHANNEL, dest("aiDealChannel"));
        assertEquals(PushRouteTable.Dest.NIPIN_PRODUCT, dest("nipinProductId:5"));
        assertEquals(PushRouteTable.Dest.NIPIN_PERSONA, dest("nipinPersonaId:5"));
    }

    @Test
    public void actionTypesAndFallbacks() {
        assertEquals(PushRouteTable.Dest.TAB, dest("newsList"));
        assertEquals(PushRouteTable.Dest.ME_MESSAGES, dest("replyToInfoId:3"));
        assertEquals(PushRouteTable.Dest.SILENT, dest("remind"));
        assertEquals(PushRouteTable.Dest.HOME, dest("communityPostId:3"));
        // An id of 0, like a missing id, falls back to home rather than a detail page.
        assertEquals(PushRouteTable.Dest.HOME, dest("infoId:0"));
        assertEquals(PushRouteTable.Dest.HOME, dest("infoId"));
        assertEquals(PushRouteTable.Dest.HOME, dest("unknownType:3"));
        // A null target also falls back to home.
        assertEquals(PushRouteTable.Dest.HOME, PushRouteTable.destOf(null));
    }

    @Test
    public void tabPlanFollowsThePageSwitches() {
        PushTarget news = PushTarget.parse("newsList:4");
        // With the first switch off, the news-list push stays on the deals tab.
        assertEquals("deals", PushRouteTable.tabPlan(news, false, true, true, true).tab);
        // With the fourth switch off, the push lands on the guide list instead of the news list.
        assertEquals("guide_list", PushRouteTable.tabPlan(news, true, true, true, false).landed);
        PushRouteTable.TabPlan list = PushRouteTable.tabPlan(news, true, true, true, true);
        assertEquals("guides", list.tab);
        assertEquals("news_list", list.landed);
        // The value after the colon, 4, becomes newsCate.
        assertEquals("4", list.newsCate);
        // With no value, newsCate defaults to "0".
        assertEquals("0", PushRouteTable.tabPlan(PushTarget.parse("newsList"), true, true, true, true).newsCate);

        PushTarget nipin = PushTarget.parse("nipinHome");
        assertEquals("nipin", PushRouteTable.tabPlan(nipin, true, true, true, true).tab);
        // With the second switch off, the nipin push falls back to deals.
        assertEquals("deals", PushRouteTable.tabPlan(nipin, true, false, true, true).tab);
        PushTarget resale = PushTarget.parse("generalSecondhand");
        assertEquals("resale_list", PushRouteTable.tabPlan(resale, true, true, true, true).landed);
        // With the third switch off, the resale push lands on the deal list.
        assertEquals("deal_list", PushRouteTable.tabPlan(resale, true, true, false, true).landed);
        // With every switch off, a coupon-list push still lands on deals.
        assertEquals("deals", PushRouteTable.tabPlan(PushTarget.parse("couponList"), false, false, false, false).tab);
        // Detail types have no tab plan at all.
        assertNull(PushRouteTable.tabPlan(PushTarget.parse("infoId:3"), true, true, true, true));
    }
}
