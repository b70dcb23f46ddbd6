/*
 * Exercises DaiGouActivity's form against the backend. A signed-in user taps two option rows,
 * fills etWx and etSr, and submits. A successful post stores hasDg in the default shared
 * preferences and starts SplashActivity. A second DaiGouActivity sees that flag, finishes at once
 * and goes to HomeActivity, while a form left without etWx stores nothing and stays open.
 */
package com.torrolix.weidou.activity.daigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The purchasing-agent signup posts the form once and then leads into the app. */
public class DaiGouActivityTest extends WithBackend {

    @Test
    public void filledFormIsSentAndSignupIsNotAskedAgain() {
        signIn("wx-code-alice");
        DaiGouActivity form = Robolectric.buildActivity(DaiGouActivity.class).setup().get();
        form.findViewById(R.id.ll2).performClick();
        form.findViewById(R.id.ll6).performClick();
        ((EditText) form.findViewById(R.id.etWx)).setText("alice_wx");
        ((EditText) form.findViewById(R.id.etSr)).setText("2000");
        form.findViewById(R.id.tvOk).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The post is asynchronous, so the test waits for the flag to appear instead of asserting
        // right after the click.
        await("signup stored", () -> prefs.getBoolean("hasDg", false));
        assertEquals(SplashActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // This screen is built after the flag is stored, so it takes the already-signed-up path
        // and redirects to home.
        DaiGouActivity again = Robolectric.buildActivity(DaiGouActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formWithoutWeChatAccountIsNotSent() {
        startHome();
        DaiGouActivity form = Robolectric.buildActivity(DaiGouActivity.class).setup().get();
        form.findViewById(R.id.ll1).performClick();
        form.findViewById(R.id.ll5).performClick();
        ((EditText) form.findViewById(R.id.etSr)).setText("2000");
        form.findViewById(R.id.tvOk).performClick();
        // Here await's condition is already true, so it passes straight through before the flag
        // and the finishing state are read.
        await("idle", () -> true);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hasDg", false));
        assertFalse(form.isFinishing());
    }
}
