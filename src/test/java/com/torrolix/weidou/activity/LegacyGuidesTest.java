/*
 * Adds GuideFragment into a started home screen and follows its guide list through MenuActivity to
 * the guide screens. Each next screen is built from the intent the previous one recorded. One test
 * reaches GuideDetailActivity and waits for its WebView to hold the article. The other goes down
 * two menu levels into StyleDetailActivity and waits for the places loaded from the backend. Rows
 * are found by their visible text after a forced measure and layout, since a RecyclerView makes no
 * child views until laid out.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.fragment.GuideFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The life guide opens its menu, and a menu entry opens the guide's article screen. */
public class LegacyGuidesTest extends WithBackend {

    @Test
    public void lifeGuideOpensMenuAndMenuEntryOpensGuideDetail() throws Exception {
        HomeActivity home = startHome();
        GuideFragment guides = new GuideFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guides).commitNow();
        RecyclerView list = guides.getView().findViewById(R.id.list_guides);
        rowWithText(list, home.getString(R.string.guide_lifeguide)).performClick();

        Intent menuIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
        // The menu's title is checked against the guide that was tapped, proving the intent
        // carried which guide to show.
        assertEquals(home.getString(R.string.text_uk_life_manual), ((TextView) menu.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView entries = menu.findViewById(R.id.list_menu);
        rowWithText(entries, menu.getString(R.string.guide_l_preparation)).performClick();

        Intent detailIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class, detailIntent).setup().get();
        assertFalse(detail.isFinishing());
        // Finds the detail screen's WebView by walking its decor view.
        WebView page = findWebView(detail.getWindow().getDecorView());
        // The article is loaded as data with a base URL, so the shadow's last such load is polled
        // until it exists and contains the article's text.
        await("guide page shown", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Before you leave"));
    }

    @Test
    public void foodStyleGuideListsItsPlaces() {
        HomeActivity home = startHome();
        GuideFragment guides = new GuideFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guides).commitNow();
        rowWithText(guides.getView().findViewById(R.id.list_guides), home.getString(R.string.guide_lifestyle)).performClick();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView entries = menu.findViewById(R.id.list_menu);
        rowWithText(entries, menu.getString(R.string.guide_s_food)).performClick();
        // No intent is taken between these clicks: the food entry changes the same list in place,
        // and its subcategory row is then found in it after a new layout.
        rowWithText(entries, menu.getString(R.string.guide_sf_asia)).performClick();

        Intent styleIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(StyleDetailActivity.class.getName(), styleIntent.getComponent().getClassName());
        StyleDetailActivity style = Robolectric.buildActivity(StyleDetailActivity.class, styleIntent).setup().get();
        assertEquals(style.getString(R.string.guide_sf_asia), ((TextView) style.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView places = style.findViewById(R.id.list_posts);
        // rowWithText throws AssertionError while the row is missing; catching it turns that into
        // false, so await retries until the backend's places arrive.
        await("places listed", () -> {
            try {
                return rowWithText(places, "Hot pot on Gerrard Street") != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // The second place comes from the same answer, so it needs no wait; rowWithText throws if
        // it is absent.
        rowWithText(places, "Ramen near King's Cross");
    }

    /**
     * Depth-first search of the view tree; it returns the first WebView found, or null if there is
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /**
     * Measures and places the list at 1080 by 5000 pixels so it binds rows for the items that fit
     * in that height. It returns the first row that shows the text or throws an AssertionError,
     * which callers may catch to keep waiting.
     */
    static View rowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
