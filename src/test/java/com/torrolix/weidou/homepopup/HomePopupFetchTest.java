package com.torrolix.weidou.homepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 8: home fetches the country's popup ads from the ads host (HTTPS stand-in) and readies
 * their images; the first start after install shows none. HomePopup installs once per process
 * from the application, so this class runs in a sandbox of its own (a process of its own).
 */
@Config(instrumentedPackages = "com.torrolix.weidou.homepopup")
public class HomePopupFetchTest extends WithBackend {

    @Test
    public void homeFetchesTheCountrysAdsButTheFirstStartShowsNone() {
        SharedPreferences popup = context.getSharedPreferences(HomePopupRepository.PREFS, Context.MODE_PRIVATE);
        HomeActivity home = startHome();
        // The user answers the notification prompt home asks on its first start.
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        if (ask != null) {
            home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }

        await("ads cached", () -> popup.contains(HomePopupRepository.KEY_ADS));
        assertTrue(popup.getString(HomePopupRepository.KEY_ADS, ""), popup.getString(HomePopupRepository.KEY_ADS, "").contains("1001"));
        assertEquals(5, popup.getInt(HomePopupRepository.KEY_ADS_COUNTRY, -1));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(HomePopup.DIALOG_TAG));
    }
}
