package com.torrolix.weidou.genuine.feature.menew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 5: the language screen saves the choice and restarts the app from its launcher. */
public class LanguageTest extends WithBackend {

    @Test
    public void choosingEnglishSavesItAndRestartsFromTheLauncher() {
        SpUtil.getInstance(context).putString("ecentime_language", "zh");
        MultilingualActivity screen = Robolectric.buildActivity(MultilingualActivity.class,
                new Intent(context, MultilingualActivity.class)).setup().get();
        View save = screen.findViewById(R.id.vOkSaveTv);
        assertFalse("the saved language is the baseline", save.isEnabled());

        screen.findViewById(R.id.rb_en).performClick();
        assertTrue(save.isEnabled());
        runRefusingExit(save::performClick);

        assertEquals("en", SpUtil.getInstance(context).getString("ecentime_language"));
        Intent restart = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void choosingTheSavedLanguageAgainKeepsSaveDisabled() {
        SpUtil.getInstance(context).putString("ecentime_language", "en");
        MultilingualActivity screen = Robolectric.buildActivity(MultilingualActivity.class,
                new Intent(context, MultilingualActivity.class)).setup().get();
        screen.findViewById(R.id.rb_zh).performClick();
        screen.findViewById(R.id.rb_en).performClick();
        assertFalse(screen.findViewById(R.id.vOkSaveTv).isEnabled());
    }
}
