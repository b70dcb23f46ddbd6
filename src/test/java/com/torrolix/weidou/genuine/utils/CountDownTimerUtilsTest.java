/*
 * Runs CountDownTimerUtils on a TextView standing for the "get code" button, with an EditText
 * holding the phone number. It advances Robolectric's paused main looper instead of waiting in
 * real time. It checks the button during the count and after it ends, with and without text in the
 * phone field.
 */
package com.torrolix.weidou.genuine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The "get code" button is locked for the count-down and then offered again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownTimerUtilsTest {

    @Test
    public void buttonCountsDownThenComesBackClickableOnlyWithInput() {
        Context context = RuntimeEnvironment.getApplication();
        TextView button = new TextView(context);
        EditText phone = new EditText(context);
        phone.setText("7700900123");
        // A 60000 ms count in 1000 ms ticks; the last argument is the label restored when the
        // count ends.
        new CountDownTimerUtils(context, button, phone, 60000L, 1000L, "获取验证码").start();

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(button.isEnabled());
        // The label shows remaining seconds plus "s": after 1.5 s of a 60 s count it reads "59s",
        // and the button stays disabled.
        assertEquals("59s", button.getText().toString());

        // Advancing past the full count ends it: enabled, clickable and the original label back.
        ShadowLooper.idleMainLooper(60000, TimeUnit.MILLISECONDS);
        assertTrue(button.isEnabled());
        assertTrue(button.isClickable());
        assertEquals("获取验证码", button.getText().toString());

        // With an empty phone field, the button ends enabled but not clickable, so a tap does
        // nothing until a number is typed.
        phone.setText("");
        new CountDownTimerUtils(context, button, phone, 2000L, 1000L, "获取验证码").start();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(button.isEnabled());
        assertFalse(button.isClickable());
    }
}
