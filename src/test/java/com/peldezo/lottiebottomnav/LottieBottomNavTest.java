/*
 * Checks LottieBottomNav's selection callbacks with two menu items that share one animation file:
 * a click on another tab reports the old and new index as a user switch, a click on the selected
 * tab asks for a refresh, and setSelectedIndex reports a code switch. isSwitchingByUser is read
 * inside the callback to tell these apart and is false again once the calls are done. Last, a
 * notification flag on item 0 makes a view inside its icon visible.
 */
package com.peldezo.lottiebottomnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home bottom bar: selections report who switched, and tapping the current tab asks for a refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LottieBottomNavTest {

    @Test
    public void selectionsAndReselection() {
        LottieBottomNav nav = new LottieBottomNav(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        nav.setCallback(new ILottieBottomNavCallback() {
            public void onMenuSelected(int oldIndex, int newIndex, MenuItem menuItem) {
                calls.add(oldIndex + ">" + newIndex + (nav.isSwitchingByUser() ? " user" : " code"));
            }
            public void onMenuSelectedRefresh() { calls.add("refresh"); }
            public void onAnimationStart(int index, MenuItem menuItem) {}
            public void onAnimationEnd(int index, MenuItem menuItem) {}
            public void onAnimationCancel(int index, MenuItem menuItem) {}
        });
        FontItem font = FontBuilder.create("Deals").build();
        MenuItem deals = MenuItemBuilder.create("a.json", MenuItem.Source.Assets, font, "dash").build();
        // createFrom copies the first item and only swaps the title font, so both items use the
        // same file and source.
        MenuItem me = MenuItemBuilder.createFrom(deals, FontBuilder.create(font).setTitle("Me").build()).build();
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(deals);
        items.add(me);
        nav.setMenuItemList(items);

        // A new list starts on its first item without a callback; the host shows that page itself.
        assertEquals(0, nav.getSelectedIndex());
        // Selecting the already selected index 0 from code logs nothing; the first entry comes
        // from the click that follows.
        nav.setSelectedIndex(0);
        nav.getChildAt(1).performClick();
        // A second click on the now selected tab logs "refresh" rather than another selection.
        nav.getChildAt(1).performClick();
        // Switching back from code logs "1>0 code", since isSwitchingByUser is false at that
        // point.
        nav.setSelectedIndex(0);

        assertEquals(List.of("0>1 user", "refresh", "1>0 code"), calls);
        assertEquals(0, nav.getSelectedIndex());
        assertFalse(nav.isSwitchingByUser());

        nav.setIsNotif(0, true);
        // Item 0's first child is its icon group, and the child at index 1 of that group is the
        // view the flag makes visible.
        ViewGroup icon = (ViewGroup) ((ViewGroup) nav.getChildAt(0)).getChildAt(0);
        assertTrue(icon.getChildAt(1).getVisibility() == View.VISIBLE);
    }
}
