/*
 * Drives SettingActivity against the test backend and checks which activity each row starts, both
 * signed in and signed out, and that the clear-cache row deletes cached files and resets its size
 * label. Each test builds the screen through open() and taps a row. It then reads the intent that
 * Robolectric recorded as the next started activity. Where a test needs an account, it signs in
 * before open(), so the screen is built with that account already present.
 */
package com.torrolix.weidou.genuine.feature.menew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.menew.bind.BindSecurityActivity;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The settings screen opens each row's screen, sends signed-out users to login, and clears the cache. */
public class SettingsTest extends WithBackend {

    /**
     * The home screen is started first. The settings activity is then taken through its whole
     * lifecycle with setup(), so its views and click listeners exist before any tap.
     */
    private SettingActivity open() {
        startHome();
        return Robolectric.buildActivity(SettingActivity.class, new Intent(context, SettingActivity.class)).setup().get();
    }

    /**
     * Taps the row and returns the class name of the activity it started. getNextStartedActivity
     * removes the recorded intent, so each tap must be read exactly once, in order.
     */
    private static String nextScreen(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedInRowsOpenTheirScreens() {
        signIn("wx-code-alice");
        SettingActivity settings = open();

        assertEquals(BlackListActivity.class.getName(), nextScreen(settings, R.id.blackList));
        settings.findViewById(R.id.user_security).performClick();
        Intent security = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindSecurityActivity.class.getName(), security.getComponent().getClassName());
        // The security screen receives the signed-in token as its "token" extra, and that extra
        // must equal what token() reports.
        assertEquals(token(), security.getStringExtra("token"));
        settings.findViewById(R.id.feedback).performClick();
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The default passed here is 0, so this check also fails when the "tag" extra is missing.
        assertEquals(1, feedback.getIntExtra("tag", 0));
        settings.findViewById(R.id.ystk).performClick();
        // Only the "id" extra of this row's intent is checked, not its target class.
        assertEquals(10L, shadowOf(settings).getNextStartedActivity().getLongExtra("id", 0));
        assertEquals(MultilingualActivity.class.getName(), nextScreen(settings, R.id.new_multilingual));
    }

    @Test
    public void signedOutAccountRowsOpenLogin() {
        // There is no signIn here, so the account rows start WXEntryActivity instead of their own
        // screens.
        SettingActivity settings = open();
        assertEquals(WXEntryActivity.class.getName(), nextScreen(settings, R.id.blackList));
        assertEquals(WXEntryActivity.class.getName(), nextScreen(settings, R.id.user_security));
        assertEquals(WXEntryActivity.class.getName(), nextScreen(settings, R.id.feedback));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndItsLabel() throws Exception {
        // The file is set to 300 * 1024 = 307200 bytes. It is created before the screen opens, so
        // the label starts at a non-zero size.
        File cached = new File(context.getCacheDir(), "images/cached.bin");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(300 * 1024);
        }
        SettingActivity settings = open();
        TextView label = settings.findViewById(R.id.vClearContentTv);
        assertNotEquals("0KB", label.getText().toString());

        // The clear runs synchronously: the label and the file are checked right after the tap,
        // without await.
        settings.findViewById(R.id.clear_ll).performClick();
        assertEquals("0KB", label.getText().toString());
        assertFalse(cached.exists());
    }
}
