/*
 * Opens an app link into HomeActivity through WithBackend's openLink and startHomeOnLink and
 * checks where entry routing sends it. A coupon link yields a CouponDetailActivity intent whose id
 * extra comes from the path, and the built screen loads the coupon's text into its WebView. A link
 * with id 0 starts no coupon screen.
 */
package com.torrolix.weidou.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An app link opened from outside reaches its native screen through HomeActivity's entry routing. */
public class EntryLinkTest extends WithBackend {

    @Test
    public void couponAppLinkOpensCouponDetailWithItsContent() {
        Intent started = openLink("https://www.brand.example/couponDetail/901", CouponDetailActivity.class);
        // 901 comes from the last path segment of the link.
        assertEquals(901, started.getIntExtra("id", 0));
        Activity coupon = Robolectric.buildActivity(CouponDetailActivity.class, started).setup().get();
        WebView body = coupon.findViewById(R.id.vWebView);
        // The description is loaded with loadDataWithBaseURL, so the shadow's last recorded call
        // is polled until it holds the coupon text.
        await("coupon description shown", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null
                && shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Spend £30, save £5 in store."));
    }

    @Test
    public void badCouponIdOpensNoDetail() {
        HomeActivity home = startHomeOnLink("https://www.brand.example/couponDetail/0");
        Intent next;
        // Drains every intent the home screen started. An intent may have no component, but none
        // may target the coupon screen.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            assertTrue(next.getComponent() == null
                    || !next.getComponent().getClassName().equals(CouponDetailActivity.class.getName()));
        }
    }
}
