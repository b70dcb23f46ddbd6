/*
 * Starts LanguageActivity with Chinese stored under its legacy key, picks English and saves. It
 * then checks the key now holds "en" and that the app asked to start SplashActivity.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Legacy screen: LanguageActivity opens from its intent, keeps its own key and restarts the app. */
public class LegacyLanguageTest extends WithBackend {

    @Test
    public void choosingEnglishSavesTheLegacyKeyAndRestarts() {
        // Seeding "zh" first means the later "en" can only come from the save, and it gives the
        // screen a current choice, so save starts disabled.
        SpUtil.getInstance(context).putString("red_scarf_language", "zh");
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class,
                new Intent(context, LanguageActivity.class)).setup().get();
        View save = screen.findViewById(R.id.actionbar_save);
        assertFalse(save.isEnabled());
        screen.findViewById(R.id.rb_en).performClick();
        assertTrue(save.isEnabled());

        runRefusingExit(save::performClick); // restartApp ends the process after starting the launcher
        assertEquals("en", SpUtil.getInstance(context).getString("red_scarf_language"));
        // The restart is read from the application's shadow, not the screen's, because that is
        // where the launcher intent is recorded.
        Intent restart = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
