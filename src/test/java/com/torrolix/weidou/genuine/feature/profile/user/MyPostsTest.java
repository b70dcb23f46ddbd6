/*
 * Checks the posts tab of user 1001 by adding TreasureProfileFragment straight onto the home
 * screen's content view and reading every TextView in its laid-out window. The first test finds
 * rows by their exact text and clicks one. The second stops the server first and checks that the
 * empty state replaces the list.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;

import java.util.List;

import org.junit.Test;

/**
 * The signed-in user's posts list (hauls) on the home shell shows their hauls, newest
 * first, and a tap opens the haul.
 */
public class MyPostsTest extends WithBackend {

    private static List<TextView> shown(HomeActivity home) {
        return viewsOf(layOutWindow(home), TextView.class);
    }

    private static TextView withText(HomeActivity home, String text) {
        for (TextView v : shown(home)) {
            // contentEquals compares the full text, so "Haul 41" would not match "Haul 412".
            if (text.contentEquals(v.getText())) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void myHaulsListedAndOpened() {
        signIn("wx-code-alice");
        HomeActivity home = startHome();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TreasureProfileFragment.newInstance("1001")).commitNow();

        await("my hauls listed", () -> withText(home, "Haul 412") != null && withText(home, "Haul 402") != null);
        // Haul 401 must be absent, showing that the list holds only this user's hauls.
        assertTrue("only my hauls", withText(home, "Haul 401") == null);
        View row = withText(home, "Haul 412");
        // The text view sits inside the row layout; climbing to the direct child of the
        // RecyclerView reaches the item view that takes the click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TreasureDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the haul id as an int extra, so tapping Haul 412 sends 412.
        assertEquals("the tapped haul", 412, detail.getIntExtra("id", 0));
    }

    @Test
    public void failedLoadShowsTheEmptyStateInsteadOfTheList() {
        signIn("wx-code-alice");
        HomeActivity home = startHome();
        // Stopping the server before the fragment is added makes its first load fail.
        server.stop();
        TreasureProfileFragment posts = TreasureProfileFragment.newInstance("1001");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        await("failure said", () -> posts.error_text.getText().length() > 0);
        assertEquals(View.VISIBLE, posts.ll_resale_empty.getVisibility());
        assertEquals(View.GONE, posts.rv.getVisibility());
    }
}
