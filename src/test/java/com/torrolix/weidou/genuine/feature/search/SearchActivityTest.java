/*
 * Drives the search screen as a user would: each test starts home, opens SearchActivity through
 * its calling intent with a landing title, types into the search box, and fires the keyboard's
 * search action. It then checks the result pager, the "history" shared preferences and the rows
 * drawn from the backend. Two recursive walkers search the view tree: hasResults looks for a
 * filled result list and shows looks for a visible text. infoResults picks out the deal result
 * list by its adapter type. Screens opened within one test share the history preferences, so a
 * second open shows what the first one searched.
 */
package com.torrolix.weidou.genuine.feature.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.adapter.search.SearchInfoListAdapter1;
import com.torrolix.weidou.fragment.BaseSearchFragment;
import com.torrolix.weidou.tabfragment.DealsFeedTest;
import com.torrolix.weidou.util.CacheUtils;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.StandinServer;

/** The native search: the search screen injected by SearchComponent searches and keeps history. */
public class SearchActivityTest extends WithBackend {


    @Test
    public void submittedKeywordOpensResultTabsAndIsKeptInHistory() {
        startHome();
        SearchActivity search = open(R.string.nav_title_article);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("Guide 301");
        // Firing IME_ACTION_SEARCH through onEditorAction takes the same path as the keyboard's
        // search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs the posted work, so the pager's visibility and current tab
        // are settled before they are asserted.
        ShadowLooper.idleMainLooper();
        ViewPager results = search.findViewById(R.id.view_pager_info);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getCurrentItem()); // the guides landing opens the guides tab
        // History is kept under the key "his" in the "history" preferences. After a single search
        // it holds just that keyword.
        assertEquals("Guide 301", context.getSharedPreferences("history", Context.MODE_PRIVATE).getString("his", ""));
        // Results come from the server after the idle, so their presence is awaited rather than
        // asserted at once.
        await("guide results", () -> hasResults(results));
    }

    /** True when a result list under this view shows rows. */
    private static boolean hasResults(View v) {
        // Only a RecyclerView whose id is R.id.recyclerView counts, so other recycler views under
        // the pager are ignored. A list with no adapter counts as having no results.
        if (v instanceof RecyclerView && v.getId() == R.id.recyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            return a != null && a.getItemCount() > 0;
        }
        // The walk is depth-first over the children and stops at the first match. A view that is
        // not a ViewGroup and does not match gives false.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasResults(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void suggestionsShowHistoryAndHotKeywordsAndEmptySubmitSearchesTheHotOne() {
        startHome();
        // The hot keywords are read from the "/api/keyword/" cache, which is written after home
        // starts. A read that throws counts as not yet cached, so the wait goes on.
        await("hot keywords cached", () -> {
            try {
                return !CacheUtils.readCache(context, "/api/keyword/").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        SearchActivity first = open(R.string.nav_title_info);
        EditText box = first.findViewById(R.id.et_search);
        box.setText("Clarins deal 106");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the theme deal found shows its label
        View hit = first.findViewById(R.id.view_pager_info);
        // The found row is awaited under the pager, because the theme deal arrives from the
        // server.
        await("theme deal found", () -> DealsFeedTest.row(hit, "Clarins deal 106") != null);
        // Besides its title, the found row must show the default search label string.
        assertTrue(shows(DealsFeedTest.row(hit, "Clarins deal 106"), first.getString(R.string.search_baicai_default)));

        // A second screen, opened with the same landing, reads the history written by the first
        // search.
        SearchActivity again = open(R.string.nav_title_info);
        View root = again.findViewById(android.R.id.content);
        assertTrue(shows(root, "Clarins deal 106")); // history
        assertTrue(shows(root, "Dyson")); // first hot keyword
        ((EditText) again.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Clarins deal 106,Dyson", context.getSharedPreferences("history", Context.MODE_PRIVATE).getString("his", ""));
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_pager_info).getVisibility());
        // The wait needs both a filled list and the drawn text of the hot keyword's deal row.
        await("deal rows drawn", () -> hasResults(again.findViewById(R.id.view_pager_info))
                && shows(layOutWindow(again), "Dyson deal 109: 45% off at John Lewis"));
    }

    @Test
    public void aSearchForALinkPrefixStaysInHistory() {
        startHome();
        EditText box = open(R.string.nav_title_article).findViewById(R.id.et_search);
        // A keyword that is only a link prefix goes through the same submit as any other text.
        box.setText("http://");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity again = open(R.string.nav_title_article);
        // The prefix shows on the next screen opened, read back from history.
        assertTrue(shows(again.findViewById(android.R.id.content), "http://"));
    }

    private SearchActivity open(int landing) {
        // The landing is passed as the resolved string of the given resource id. setup() runs
        // create, start and resume.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getCallingIntent(context, context.getString(landing))).setup().get();
        // Idling here lets each caller start from a settled screen.
        ShadowLooper.idleMainLooper();
        return search;
    }

    private static boolean shows(View v, String text) {
        // A TextView counts only when isShown() is true, so hidden copies of the text do not pass.
        // contentEquals compares the CharSequence content, so styled text matches too.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aLoadMoreThatFailedBringsThatPageOnTheNextTry() throws IOException {
        startHome();
        SearchActivity search = open(R.string.nav_title_info);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("deal");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page holds ten rows. The null check comes before the adapter is read, because
        // the list does not exist until the result tab is built.
        await("first page", () -> infoResults(search) != null && infoResults(search).getAdapter().getItemCount() == 10);
        // FragmentManager.findFragment returns the fragment that owns the list's view; its retry
        // view is checked later.
        BaseSearchFragment tab = FragmentManager.findFragment(infoResults(search));
        // The port is kept so that the restarted server answers at the address the app already
        // uses.
        int port = server.port();
        // With the server stopped, the page requested by the pull up fails.
        server.stop();
        pullUp(search);
        await("retry shown", () -> tab.mRetryView.getVisibility() == View.VISIBLE);
        // The field is reassigned so that later uses in this test reach the new server.
        server = StandinServer.start(port);
        // A second pull up retries the failed page. The list then holds 20 rows, two pages of ten,
        // and the retry view is gone.
        pullUp(search);
        await("second page", () -> infoResults(search).getAdapter().getItemCount() > 10);
        assertEquals(20, infoResults(search).getAdapter().getItemCount());
        assertEquals(View.GONE, tab.mRetryView.getVisibility());
    }

    /** The deal results list, or null before it is shown. */
    private static RecyclerView infoResults(SearchActivity search) {
        // Returns the first RecyclerView under the pager whose adapter is a
        // SearchInfoListAdapter1. None matches until the deal tab is built, so the result is null
        // before then.
        for (RecyclerView v : viewsOf(search.findViewById(R.id.view_pager_info), RecyclerView.class)) {
            if (v.getAdapter() instanceof SearchInfoListAdapter1) return v;
        }
        return null;
    }

    /** The user's pull up at the end of the deal results, which asks for the next page. */
    private static void pullUp(SearchActivity search) {
        // The window is laid out first, and the gesture is then sent to the result list's parent
        // view.
        layOutWindow(search);
        pullUp((View) infoResults(search).getParent());
    }
}
