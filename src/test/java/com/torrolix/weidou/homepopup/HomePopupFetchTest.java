package com.torrolix.weidou.homepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import com.peldezo.data.content.SharedPreferencesImpl;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.rnbridge.RNDealDetailActivity;
import com.torrolix.weidou.util.GlobalApplication;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a start after the first, home fetches the country's popup ad from the ads host (HTTPS
 * stand-in), readies its image, shows it once the delay has passed, and a tap on the image opens
 * the ad's deal. HomePopup installs once per process from the application, so this class runs in
 * a sandbox of its own (a process of its own): native graphics, which also decode the image's
 * pixels that a tap is told apart by.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HomePopupFetchTest.RanBefore.class)
public class HomePopupFetchTest extends WithBackend {

    /** The app on a phone where it ran before: its first run stored "firstUse" (HomeActivity does). */
    public static class RanBefore extends GlobalApplication {
        @Override
        public void onCreate() {
            new SharedPreferencesImpl(this).putBoolean("firstUse", true);
            super.onCreate();
        }
    }

    @Test
    public void homeShowsTheCountrysAdAndItsTapOpensTheDeal() {
        SharedPreferences popup = context.getSharedPreferences(HomePopupRepository.PREFS, Context.MODE_PRIVATE);
        // Home as the launcher reaches it after the privacy consent, its window focused as shown.
        context.getSharedPreferences("onedata", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().windowFocusChanged(true).get();
        // The user answers the notification prompt if home asks.
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        if (ask != null) {
            home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        await("ad 1001's image ready", () -> HomePopupRepository.readyIds(context,
                HomePopupAds.parse(200, popup.getString(HomePopupRepository.KEY_ADS, "{}"))).contains(1001L));
        assertEquals(5, popup.getInt(HomePopupRepository.KEY_ADS_COUNTRY, -1));

        ShadowLooper.idleMainLooper(HomePopupConfig.DEFAULT.delaySec, TimeUnit.SECONDS);
        HomePopupDialog shown = (HomePopupDialog) home.getSupportFragmentManager().findFragmentByTag(HomePopup.DIALOG_TAG);
        assertNotNull(ShadowLog.getLogsForTag(HomePopup.TAG).stream().map(l -> l.msg)
                .collect(Collectors.joining("\n")), shown);
        View image = shown.requireView().findViewById(R.id.home_popup_image);
        int[] at = new int[2];
        image.getLocationInWindow(at);
        View window = shown.requireDialog().getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + image.getWidth() / 2f, at[1] + image.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();

        Intent deal = nextScreen(home);
        assertNotNull("the ad's deal opened", deal);
        assertEquals(RNDealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("deal-101-dyson", deal.getStringExtra(RNDealDetailActivity.EXTRA_SLUG));
        assertNull(home.getSupportFragmentManager().findFragmentByTag(HomePopup.DIALOG_TAG));
    }
}
