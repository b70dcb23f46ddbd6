/*
 * End-to-end tests of the home screen's deal feed against the WithBackend fixture. startHome
 * launches HomeActivity, and feed waits for the recommended feed fragment to show its first real
 * page. Then row and contains search the view tree for text the backend served. The tests click
 * rows, scroll the list, switch tabs or stop the server, then assert on the started activity, the
 * rows shown or the error text. row forces each RecyclerView through a layout pass, because
 * without a window nothing else would bind its rows.
 */
package com.torrolix.weidou.tabfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.TypeSortActivity;
import com.torrolix.weidou.fragment.MyInfoFragment;
import com.torrolix.weidou.rnbridge.RNDealDetailActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The home deals feed, from the app's start: categories, the recommended feed, a category page. */
public class DealsFeedTest extends WithBackend {

    /**
     * Searches only the child fragments of each top-level fragment, two levels down, and returns
     * the first instance of type in manager order, or null. A non-null tag is matched as a
     * substring of the arguments Bundle's toString, so it can match a key as well as a value.
     */
    static <T extends Fragment> T find(HomeActivity home, Class<T> type, String tag) {
        for (Fragment parent : home.getSupportFragmentManager().getFragments()) {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                // && binds tighter than ||, so a null tag accepts any fragment of the type;
                // otherwise the arguments must exist and contain the tag.
                if (type.isInstance(f) && (tag == null || f.getArguments() != null && f.getArguments().toString().contains(tag))) {
                    return type.cast(f);
                }
            }
        }
        return null;
    }

    /** The shown row of the list under root whose texts contain text, after laying the lists out. */
    public static View row(View root, String text) {
        // INVISIBLE and GONE subtrees are skipped, so a hidden list or row never matches.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof RecyclerView) {
            // An exact 1080 x 20000 pass binds enough rows for a whole page at once; without it
            // the RecyclerView has no children to search.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && contains(child, text)) {
                    // Recursing into the matching row returns the innermost row of a nested list,
                    // such as a package's products, and falls back to the outer row when there is
                    // none.
                    View inner = row(child, text);
                    return inner != null ? inner : child;
                }
            }
            // A RecyclerView with no matching child ends the search here.
            return null;
        }
        // Other containers are searched depth-first in child order, and the first hit wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when any TextView in the subtree contains text, visible or not. An empty text therefore
     * matches any TextView.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The home feed, once its first page is shown (its placeholder rows go after a fixed 6 s). */
    public static MyInfoFragment feed(HomeActivity home) {
        await("feed fragment", () -> find(home, MyInfoFragment.class, null) != null);
        // Seven seconds of looper time passes the 6 s placeholder delay.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        MyInfoFragment feed = find(home, MyInfoFragment.class, null);
        // Le Creuset deal 124 is a first-page row, so its presence shows that real data replaced
        // the placeholders.
        await("deals", () -> row(feed.getView(), "Le Creuset deal 124") != null);
        return feed;
    }

    /** The user's scroll to the list's last row, settling there. */
    private static void scrollToEnd(RecyclerView list) {
        // scrollToPosition only requests the jump; the layout pass that carries it out is run by
        // row(list, "") below, whose result is not used.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        row(list, "");
        // No real gesture is made, so the idle state a settling scroll ends in is delivered by
        // hand.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void homeShowsCategoriesTheFeedAndOpensADeal() {
        HomeActivity home = startHome();
        TabFragment tabs = (TabFragment) home.currentTabFragment();
        MyInfoFragment feed = feed(home);
        com.peldezo.tablayout.SlidingTabLayout strip = tabs.getView().findViewById(R.id.s_tab);
        // Tab index 1 is Beauty; allCategoriesScreenSelectsTheChosenTab relies on Fashion being
        // index 2 in the same five tabs.
        assertEquals(5, strip.getTabCount());
        assertEquals("Beauty", strip.getTitleView(1).getText().toString());
        await("news ticker", () -> contains(feed.getView(), "Prime Day dates announced"));
        // the backend reports no live show (status 0): its entry stays hidden
        assertEquals(View.GONE, tabs.getView().findViewById(R.id.action_live_layout_out).getVisibility());

        row(feed.getView(), "Le Creuset deal 124").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RNDealDetailActivity.class.getName(), open.getComponent().getClassName());
        // The extra carries the id from the row's text, 124.
        assertEquals(124, open.getIntExtra(RNDealDetailActivity.EXTRA_ID, 0));

        // scrolled to its end, the feed pages on past a theme deal, an Amazon package deal and a package
        RecyclerView list = feed.getView().findViewById(R.id.x_recycler_view);
        scrollToEnd(list);
        // Each scrollToEnd is followed by waiting for the next page's marker row: Clarins 106 on
        // the second page, Anker 3101 on the third.
        await("second page", () -> row(list, "Clarins deal 106") != null);
        assertTrue("theme label", contains(row(list, "Clarins deal 106"), home.getString(R.string.baicai_tools_title)));
        scrollToEnd(list);
        await("third page", () -> row(list, "Anker charger 3101") != null);
        assertTrue(contains(list, "Amazon picks of the week"));
        assertTrue("a package's products", row(list, "No7 serum 3201") != null);

        // a category page lists that category's deals only
        ((ViewPager) tabs.getView().findViewById(R.id.vp)).setCurrentItem(1);
        // Page 1 is Beauty; idling past the placeholder delay again lets its TabInfoFragment load.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        await("Beauty page", () -> find(home, TabInfoFragment.class, null) != null
                && row(find(home, TabInfoFragment.class, null).getView(), "Dyson deal 121") != null);
        // A deal outside the Beauty category must have no row.
        assertNull(row(find(home, TabInfoFragment.class, null).getView(), "Nike deal 123"));
    }

    @Test
    public void failedCategoriesShowTheErrorText() {
        // a later start (the first start's sign-out is done) with the backend unreachable
        context.getSharedPreferences("update", android.content.Context.MODE_PRIVATE).edit().putBoolean("userInfo", true).commit();
        // The server is stopped before startHome, so the first categories request already fails.
        server.stop();
        HomeActivity home = startHome();
        TextView error = home.currentTabFragment().getView().findViewById(R.id.error_text);
        // isShown also checks the ancestors, so the text must be really on screen as well as equal
        // to error_general.
        await("error shown", () -> error.isShown() && home.getString(R.string.error_general).equals(error.getText().toString()));
    }

    @Test
    public void aRefreshWithTheBackendGoneEndsOnTheErrorText() {
        HomeActivity home = startHome();
        MyInfoFragment feed = feed(home);
        // Stopping the server after the first page makes only the refresh fail.
        server.stop();
        ((XRecyclerView) feed.getView().findViewById(R.id.x_recycler_view)).refresh();
        TextView error = feed.getView().findViewById(R.id.error_text);
        await("error shown", () -> error.isShown() && home.getString(R.string.error_general).equals(error.getText().toString()));
    }

    @Test
    public void allCategoriesScreenSelectsTheChosenTab() {
        HomeActivity home = startHome();
        TabFragment tabs = (TabFragment) home.currentTabFragment();
        com.peldezo.tablayout.SlidingTabLayout strip = tabs.getView().findViewById(R.id.s_tab);
        // Waiting for the five tabs makes sure the categories have loaded before the
        // all-categories button is clicked.
        await("categories", () -> strip.getTabCount() == 5);
        tabs.getView().findViewById(R.id.iv_all).performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(TypeSortActivity.class.getName(), all.getComponent().getClassName());

        // Robolectric only records the started intent, so TypeSortActivity is built by hand from
        // it.
        TypeSortActivity sort = Robolectric.buildActivity(TypeSortActivity.class, all).setup().get();
        row(sort.findViewById(android.R.id.content), "Fashion").findViewById(R.id.tv_title_name).performClick();
        // Result code 100 is handed back to home by hand, and picking Fashion selects tab index 2.
        assertEquals(100, shadowOf(sort).getResultCode());
        shadowOf(home).receiveResult(all, 100, shadowOf(sort).getResultIntent());
        assertEquals(2, strip.getCurrentTab());
    }
}
