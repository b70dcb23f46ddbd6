/*
 * Checks how the agreement texts are reached: from the Settings rows after an agreed start, from
 * the links in the splash's consent dialog, and with an unknown id. shown() reads the last HTML
 * the protocol screen loaded into its web view, so null means nothing was loaded.
 */
package com.torrolix.weidou.genuine.feature.menew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The agreement texts, fetched from the agreements host (HTTPS stand-in). */
public class AgreementTest extends WithBackend {

    /**
     * Returns Robolectric's record of the last loadDataWithBaseURL call on the tvRuleinfor web
     * view, or null if there was none.
     */
    private static ShadowWebView.LoadDataWithBaseURL shown(UserProtocolActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.tvRuleinfor)).getLastLoadDataWithBaseURL();
    }

    /** An agreed start through the launcher: the splash sets up the app's clients, then home. */
    private void startAgreed() {
        // commit() writes synchronously, so the splash built on the next line already sees agree
        // as true.
        context.getSharedPreferences("onedata", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        Robolectric.buildActivity(SplashActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        startHome();
    }

    /**
     * row is the Settings row id to tap; the intent it starts is built into the protocol screen.
     */
    private UserProtocolActivity openFromSettings(int row) {
        startAgreed();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class)).setup().get();
        settings.findViewById(row).performClick();
        return Robolectric.buildActivity(UserProtocolActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsRowShowsTheUserAgreement() {
        UserProtocolActivity screen = openFromSettings(R.id.yhxy);
        await("agreement text", () -> shown(screen) != null);
        // The loaded data is also the assertion message, so a failure shows what was loaded.
        assertTrue(shown(screen).data, shown(screen).data.contains("Be kind in comments."));
    }

    @Test
    public void consentLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without the agree flag the splash shows the consent dialog, read here as the latest
        // dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_xy).performClick();
        // The two links pass different long "id" extras: 11 from tv_xy and 10 from tv_ys. 0 is the
        // default if the extra is missing.
        assertEquals(11L, shadowOf(splash).getNextStartedActivity().getLongExtra("id", 0));
        consent.findViewById(R.id.tv_ys).performClick();
        assertEquals(10L, shadowOf(splash).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void unknownAgreementShowsTheError() {
        startAgreed();
        // For an id the backend has no agreement for, a toast must appear and nothing is loaded.
        Intent intent = new Intent(context, UserProtocolActivity.class).putExtra("title", "x").putExtra("id", 999L);
        UserProtocolActivity screen = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        await("error toast", () -> ShadowToast.getLatestToast() != null);
        assertNull(shown(screen));
    }
}
