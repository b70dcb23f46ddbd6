/*
 * Drives the home screen's quick-entry rows against the test backend and checks which activity
 * each tap starts. A tap first moves the main looper's clock past the loading placeholder and
 * waits until the named row exists in the feed fragment. It then clicks that row and reads the
 * next started intent from the home activity's shadow.
 */
package com.torrolix.weidou.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.tabfragment.DealsFeedTest;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The home quick entries, decided by the shortcut table. */
public class QuickEntriesTest extends WithBackend {

    private static Intent tap(HomeActivity home, MyInfoFragment feed, String entry) {
        // The entries' loading placeholder leaves after six seconds of the screen's clock.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // The row is looked up again after the wait because the wait only tests the condition; the
        // second lookup yields the view to click.
        await("quick entry " + entry, () -> DealsFeedTest.row(feed.getView(), entry) != null);
        DealsFeedTest.row(feed.getView(), entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void amazonEntryOpensTheAmazonZone() {
        HomeActivity home = startHome();
        MyInfoFragment feed = DealsFeedTest.feed(home);
        Intent open = tap(home, feed, "Amazon deals");
        assertEquals(AmazonShoppingCenterActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void entriesForSignedInUsersOpenLoginWhenSignedOut() {
        HomeActivity home = startHome();
        MyInfoFragment feed = DealsFeedTest.feed(home);
        // Without a session both entries start WXEntryActivity; each tap idles and waits again
        // before clicking.
        assertEquals(WXEntryActivity.class.getName(), tap(home, feed, "Favourites").getComponent().getClassName());
        assertEquals(WXEntryActivity.class.getName(), tap(home, feed, "Sign in").getComponent().getClassName());
    }
}
