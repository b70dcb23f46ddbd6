/*
 * Tests the home shell's news entry with NewsModuleSwitch on and off. The switch caches its
 * snapshot in a static field, so coldStart clears it by reflection around every test. The first
 * test saves a backend value that turns the module on, and the second leaves it unset so the
 * guides slot keeps guides. openNewsListFromEntry either shows RNNewsListFragment with starting
 * props or, when the list is already shown, sends it a newsDidEnter event.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** With the news module replacing guides, the guides slot shows the RN news list. */
public class NewsListTest extends WithBackend {


    /** The switch is read once per process: a test starts as a cold start does. */
    @Before
    @After
    public void coldStart() throws Exception {
        // Setting sSnapshot to null makes the next snapshot(context) read the preferences again.
        // Running it after each test too keeps a seeded snapshot from leaking into later tests
        // through the static.
        Field snapshot = NewsModuleSwitch.class.getDeclaredField("sSnapshot");
        snapshot.setAccessible(true);
        snapshot.set(null, null);
    }

    private static RNNewsListFragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RNNewsListFragment && f.isVisible()) return (RNNewsListFragment) f;
        }
        return null;
    }

    @Test
    public void newsTabOpensWithEntryCategoryThenGetsEnterEvents() {
        // The backend's news_module value, as an earlier run saved it.
        context.getSharedPreferences("news_module_switch", Context.MODE_PRIVATE).edit()
                .putString("backend_news_module", "{\"torrolix\":{\"UK\":\"replace_guide_tab\"}}").commit();
        HomeActivity home = startHome();
        // The category " 12 " arrives in the props trimmed to "12".
        home.openNewsListFromEntry(" 12 ", "quick_entry");
        ShadowLooper.idleMainLooper();
        RNNewsListFragment news = shown(home);
        assertNotNull(news);
        Bundle props = GuideListTest.rootOf(news).getAppProperties();
        assertEquals("NewsList", props.getString("initialRoute"));
        assertEquals("12", props.getString("newsCate"));
        assertEquals("quick_entry", props.getString("source"));
        // newsMode is compared with the snapshot's own value rather than a fixed string.
        assertEquals(NewsModuleSwitch.snapshot(context).newsModeProp(), props.getString("newsMode"));

        home.openNewsListFromEntry(null, "push"); // already showing: told by event, category "0"
        ShadowLooper.idleMainLooper();
        ReactContext react = ((ReactApplication) context).getReactHost().getCurrentReactContext();
        // The last JS call is the event: args[0] is its name and args[1] its payload, where a null
        // category becomes "0".
        ReactContext.JSCall last = react.getJSCalls().get(react.getJSCalls().size() - 1);
        assertEquals("newsDidEnter", last.args.get(0));
        assertEquals("0", ((ReadableMap) last.args.get(1)).getString("newsCate"));
        // The same fragment instance is still shown, so the second entry did not recreate the
        // list.
        assertTrue(news == shown(home));
    }

    @Test
    public void withoutTheModuleTheEntryOnlyOpensGuides() {
        HomeActivity home = startHome();
        // With no saved backend value the module stays off, so the entry leaves no news fragment
        // and shows the guides list instead.
        home.openNewsListFromEntry("12", "push");
        ShadowLooper.idleMainLooper();
        assertEquals(null, shown(home));
        boolean guides = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            guides |= f instanceof RNGuideListFragment && f.isVisible();
        }
        assertTrue(guides);
        // With the module off, the guides tab title resolves to the regular guides title.
        assertEquals(home.getString(R.string.nav_title_article),
                home.getString(NewsModuleSwitch.snapshot(context).guideTabTitleRes()));
    }
}
