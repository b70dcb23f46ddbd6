/*
 * Checks the guides tab of the home shell. Tapping it should show a visible RNGuideListFragment
 * whose ReactRootView starts on module EcentimeRN with route GuideList and the test server as
 * apiBase. The EcentimeNavModule bridge then opens the RN guide detail screen and the native
 * category screen, whose list, search, empty state and load-more are exercised. The static helpers
 * tapTab, rootOf and bridge are also used by other tests in this package.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;
import com.peldezo.lottiebottomnav.LottieBottomNav;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.article.list.ArticleClassifyListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The guides tab shows the RN guide list; its bridge opens a guide and a category. */
public class GuideListTest extends WithBackend {

    /**
     * Clicks the first bottom nav child that holds the given title text. If no child matches, for
     * example after the tab string changes, it throws AssertionError.
     */
    public static void tapTab(HomeActivity home, String title) {
        LottieBottomNav nav = home.findViewById(R.id.bottom_nav);
        for (int i = 0; i < nav.getChildCount(); i++) {
            if (hasText(nav.getChildAt(i), title)) {
                nav.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static ReactRootView rootOf(Fragment f) {
        // The cast assumes the fragment's root view is a ReactRootView and fails otherwise.
        return (ReactRootView) f.getView();
    }

    static EcentimeNavModule bridge(android.content.Context context) {
        // Goes through getApplicationContext, so both an activity and the application can be
        // passed in.
        return ((ReactApplication) context.getApplicationContext()).getReactHost()
                .getCurrentReactContext().getNativeModule(EcentimeNavModule.class);
    }

    @Test
    public void guidesTabShowsRnListAndOpensGuide() {
        HomeActivity home = startHome();
        tapTab(home, home.getString(R.string.nav_title_article));
        // Idling the main looper lets the tab's fragment change take effect before the fragments
        // are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RNGuideListFragment && f.isVisible()) list = f;
        }
        assertNotNull(list);
        ReactRootView root = rootOf(list);
        assertEquals("EcentimeRN", root.getJSModuleName());
        assertEquals("GuideList", root.getAppProperties().getString("initialRoute"));
        // apiBase must equal the test server's base URL, so the JS side and the native code use
        // the same backend.
        assertEquals(server.baseUrl(), root.getAppProperties().getString("apiBase"));

        bridge(home).openGuideDetail("301");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RNGuideDetailActivity.class.getName(), next.getComponent().getClassName());
        RNGuideDetailActivity detail = Robolectric.buildActivity(RNGuideDetailActivity.class, next).setup().get();
        // The guide screen's React root is the first child of its content view, and its props
        // carry route GuideDetail and article id "301".
        ReactRootView detailRoot = (ReactRootView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("GuideDetail", detailRoot.getAppProperties().getString("initialRoute"));
        assertEquals("301", detailRoot.getAppProperties().getString("articleId"));
        // The list screen of its own (reached by nothing) opens on the same route.
        assertEquals("GuideList", NipinTest.propsOf(Robolectric.buildActivity(RNGuideListActivity.class,
                new Intent(context, RNGuideListActivity.class)).setup().get()).getString("initialRoute"));
    }

    @Test
    public void categoryScreenListsItsGuidesAndSearchesWithin() {
        HomeActivity home = startHome();
        tapTab(home, home.getString(R.string.nav_title_article));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The category call opens the native ArticleClassifyListActivity, not an RN screen.
        bridge(home).openGuideCategory("1", "Beauty");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleClassifyListActivity.class.getName(), next.getComponent().getClassName());
        ArticleClassifyListActivity category = Robolectric.buildActivity(ArticleClassifyListActivity.class, next).setup().get();
        RecyclerView list = category.findViewById(R.id.vRecycleView1);
        // The adapter may still be null before the first load, so the check guards it before
        // counting rows.
        await("category list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        EditText search = category.findViewById(R.id.et_search);
        RecyclerView found = category.findViewById(R.id.vRecycleView2);
        // Search results appear in vRecycleView2, while the category list stays in vRecycleView1.
        search.setText("Guide 301");
        await("search results", () -> found.getAdapter().getItemCount() > 0);
        // Nothing found: the hot guides are shown instead.
        search.setText("no such guide");
        RecyclerView hot = category.findViewById(R.id.vRecycleView3);
        await("hot guides", () -> hot.getAdapter().getItemCount() > 0
                && category.findViewById(R.id.vViewEmptyLayout).getVisibility() == View.VISIBLE);

        // A new keyword after a load-more shows its own first page, not the old results.
        search.setText("Guide");
        // The keyword "Guide" should show four results on its first page.
        await("four guides", () -> found.isShown() && found.getAdapter().getItemCount() == 4);
        // Laying out the window gives the views a size, so pullUp can trigger a load-more. The
        // test then waits for all requests to be answered so the second page is handled before the
        // keyword changes.
        layOutWindow(category);
        pullUp(category.findViewById(R.id.vSmartRefreshLayout1));
        await("second page answered", WithBackend::requestsAnswered);
        search.setText("Guide 305");
        // Waiting until the count leaves 4 and then asserting exactly 1 shows the new keyword's
        // page replaced the old results instead of being appended to them.
        await("one guide", () -> requestsAnswered() && found.getAdapter().getItemCount() != 4);
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
