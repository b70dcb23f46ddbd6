/*
 * Checks the Nipin tab on home and the standalone Nipin page activity, driven through the React
 * Native bridge module, and reads the props each page is started with. propsOf reads the app
 * properties of the ReactRootView that sits as the first child of the activity's content view, so
 * every check here relies on that layout. The first test chains bridge calls, first against home
 * and then against the page it started. The second test builds pages directly from the static
 * intent factories.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The Nipin tab, and the Nipin pages its bridge opens and closes. */
public class NipinTest extends WithBackend {


    /**
     * The casts are unchecked, so a wrong or missing first child of the content view throws here.
     * RnSearchTest also uses this helper.
     */
    static Bundle propsOf(android.app.Activity a) {
        return ((ReactRootView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getAppProperties();
    }

    @Test
    public void nipinTabOpensPersonaPageThatClosesItself() {
        HomeActivity home = startHome();
        GuideListTest.tapTab(home, home.getString(R.string.bottom_bar_single_product));
        ShadowLooper.idleMainLooper();
        Fragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Several fragments can be attached at once, and only a visible RNNipinHomeFragment
            // counts. If more than one matches, the last match wins.
            if (f instanceof RNNipinHomeFragment && f.isVisible()) tab = f;
        }
        assertNotNull(tab);
        assertEquals("NipinHome", GuideListTest.rootOf(tab).getAppProperties().getString("initialRoute"));

        EcentimeNavModule nav = GuideListTest.bridge(home);
        nav.closeNipinPage(); // home is no RN container: stays
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());

        // Under Robolectric this only records a start intent, so the page is built by hand from
        // that intent. The 9 passed here has to come back as the personaId prop.
        nav.openNipinPage("persona", 9);
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityController<RNNipinPageActivity> page = Robolectric.buildActivity(RNNipinPageActivity.class, next).setup();
        Bundle props = propsOf(page.get());
        assertEquals("NipinPersonaHome", props.getString("initialRoute"));
        assertEquals(9, props.getInt("personaId"));
        nav.shareNipinProduct(JavaOnlyMap.of("title", "Kettle")); // no link: nothing to share
        nav.shareNipinProduct(JavaOnlyMap.of("url", "https://www.brand.example/product/5", "title", "Kettle"));
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.brand.example/product/5", page.get().getSupportFragmentManager()
                .findFragmentByTag("dialog").getArguments().getString("link"));
        // The page must hold exactly one fragment, the dialog. This shows that the earlier call
        // without a url added nothing.
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());

        // The bridge now acts on the newest activity, the page, so the deal intent is read from
        // the page's shadow and not from home's.
        nav.openDealPage("deal-101-dyson", 0);
        ShadowLooper.idleMainLooper();
        Intent deal = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(RNDealDetailActivity.class.getName(), deal.getComponent().getClassName());

        // Unlike the same call made earlier on home, this one finishes the activity, because the
        // page is a Nipin container.
        nav.closeNipinPage();
        ShadowLooper.idleMainLooper();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void productSearchAndAssistantRoutesCarryTheirOwnProps() {
        // A null route with id 5 falls back to the product detail route, and the id is carried as
        // productId.
        Bundle product = propsOf(Robolectric.buildActivity(RNNipinPageActivity.class,
                RNNipinPageActivity.getCallingIntent(context, null, 5)).setup().get());
        assertEquals("NipinProductDetail", product.getString("initialRoute"));
        assertEquals(5, product.getInt("productId"));
        // The SearchHome route carries no productId prop, even though an id of 0 was given, but it
        // does carry newsMode.
        Bundle search = propsOf(Robolectric.buildActivity(RNNipinPageActivity.class,
                RNNipinPageActivity.getCallingIntent(context, "SearchHome", 0)).setup().get());
        assertFalse(search.containsKey("productId"));
        assertTrue(search.containsKey("newsMode"));
        Bundle login = propsOf(Robolectric.buildActivity(RNNipinPageActivity.class,
                RNNipinPageActivity.assistantLoginIntent(context, "qr-1")).setup().get());
        assertEquals("qr-1", login.getString("qrId"));
        // A payload whose id is not a number gives no intent at all.
        assertEquals(null, RNNipinPageActivity.nipinPushIntent(context, "NipinProductDetail", "product:x"));
    }
}
