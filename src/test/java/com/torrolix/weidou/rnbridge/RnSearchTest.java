/*
 * Checks which RN search activity each entry point starts and which props it hands to React. open
 * asserts that the recorded intent names the expected activity, builds that activity, and returns
 * its root view's properties through NipinTest.propsOf. The first test walks the home search bar
 * and then three bridge calls in turn. The second test calls the Navigator directly from a bare
 * host activity.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Search opens the RN search screens for the module it was asked from. */
public class RnSearchTest extends WithBackend {


    /**
     * Each recorded intent must be taken from the shadow before the next call, since
     * getNextStartedActivity hands them out one at a time in order.
     */
    private Bundle open(Class<? extends android.app.Activity> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return NipinTest.propsOf(Robolectric.buildActivity(type, intent).setup().get());
    }

    @Test
    public void homeSearchBarOpensRnSearchAndItsBridgeSwitchesModule() {
        HomeActivity home = startHome();
        home.findViewById(R.id.fake_search_view).performClick();
        Bundle deals = open(RNSearchActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("SearchHome", deals.getString("initialRoute"));
        assertEquals("deals", deals.getString("searchModule"));
        // The search bar passes an empty keyword rather than leaving the key out.
        assertEquals("", deals.getString("keyword"));
        // apiBase has to match the running test server's URL.
        assertEquals(server.baseUrl(), deals.getString("apiBase"));

        EcentimeNavModule nav = GuideListTest.bridge(home);
        // A category label given as text selects the guides module.
        nav.openSearchCategory("攻略");
        ShadowLooper.idleMainLooper();
        assertEquals("guides", open(RNSearchActivity.class, shadowOf(home).getNextStartedActivity()).getString("searchModule"));
        nav.openSearch();
        ShadowLooper.idleMainLooper();
        // The test expects guides here as well, right after the category call selected it.
        assertEquals("guides", open(RNSearchActivity.class, shadowOf(home).getNextStartedActivity()).getString("searchModule"));
        nav.openSearchPage("lipstick", "nipin");
        ShadowLooper.idleMainLooper();
        Bundle nipin = open(RNSearchActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("nipin", nipin.getString("searchModule"));
        assertEquals("lipstick", nipin.getString("keyword"));
    }

    @Test
    public void resultScreenOpensOnTheTabOfItsEntry() {
        Navigator navigator = new Navigator();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Even with a null second argument the result screen opens, and the guides tab is the
        // initial tab.
        navigator.searchArticle(host, null, "travel");
        Bundle guides = open(RNSearchResultActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("SearchResult", guides.getString("initialRoute"));
        assertEquals("travel", guides.getString("keyword"));
        assertEquals("guides", guides.getString("initialTab"));
    }
}
