/*
 * Runs the real home screen against the backend from WithBackend and checks the version check it
 * starts. Each run's verdict is cached in the "entry_version_check" preferences under
 * last_version, last_force and last_checked_at. A forced verdict raises a non-cancelable upgrade
 * dialog whose button opens a VIEW intent. A cached force older than the recheck window is asked
 * again and cleared when the backend no longer forces. A verdict source set with
 * ForceUpdate.setFakeSource is static, so the @After method clears it between tests.
 */
package com.torrolix.weidou.entry.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home asks the version backend on start; a forced upgrade holds the app until the backend lifts it. */
public class ForceUpdateHomeTest extends WithBackend {

    /**
     * The same preferences file the home check writes, read here to see what the check stored.
     */
    private SharedPreferences cache;

    @Before
    public void setUpCache() {
        // The name must match the file the production check uses, or every read below sees only
        // the defaults.
        cache = context.getSharedPreferences("entry_version_check", Context.MODE_PRIVATE);
        // A device starts each run in a fresh process; here the last test's home may still be the
        // "resumed activity" the prompt is shown on. One resume and pause clears that record.
        Robolectric.buildActivity(Activity.class).setup().pause();
    }

    @Test
    public void homeStartChecksTheVersionAndCachesTheAnswer() {
        startHome();
        // The answer is written after the request returns, so the test polls until the served
        // version appears instead of reading at once.
        await("version answer cached", () -> "8.9.10".equals(cache.getString("last_version", null)));
        // The default of true makes the assertion fail if the key was never written.
        assertFalse(cache.getBoolean("last_force", true));
        assertTrue(cache.getLong("last_checked_at", 0) > 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A supported version must not leave an upgrade dialog showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    /** The stand-in serves 8.9.10 as supported; the app's own debug source gives the forced verdict. */
    @Test
    public void forcedVerdictHoldsTheAppOnAnUpgradeDialog() {
        // The fake verdict source replaces the backend answer for this test only.
        ForceUpdate.setFakeSource(app -> new ForceUpdate.Fake(true, 0));
        startHome();
        // Runs pending main-thread work so the verdict is stored and the dialog is shown before
        // the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(cache.getBoolean("last_force", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("upgrade dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.entry_force_upgrade_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Not cancelable, so back or an outside tap cannot dismiss the forced prompt.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf((Application) context).getNextStartedActivity();
        // Other activities, such as home itself, may have been started first, so the loop skips
        // ahead to the first ACTION_VIEW intent.
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf((Application) context).getNextStartedActivity();
        }
        assertNotNull("upgrade opens the store or the website", store);
    }

    @After
    public void dropFakeSource() {
        // Clears the static source so a forced verdict cannot carry into the next test.
        ForceUpdate.setFakeSource(null);
    }

    @Test
    public void staleForceIsLiftedWhenTheBackendStillServesTheVersion() {
        // Seeds a forced verdict for 8.9.10 that was checked 13 hours ago (46,800,000 ms), which
        // is past the 12 h window, so home must ask the backend again.
        cache.edit().putString("last_version", "8.9.10").putBoolean("last_force", true)
                .putLong("last_checked_at", System.currentTimeMillis() - 13 * 3600_000L).commit();
        startHome();
        // The fresh answer for the same version is not forced, so last_force is overwritten with
        // false.
        await("force lifted", () -> !cache.getBoolean("last_force", true));
        // Lets any dialog posted by the start run before checking that none is showing.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }
}

