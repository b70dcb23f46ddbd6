package com.torrolix.weidou.genuine.feature.menew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.rnbridge.EcentimeNavModule;
import com.torrolix.weidou.rnbridge.GuideListTest;
import com.torrolix.weidou.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The language screen saves the choice, restarts the app from its launcher, and the app then reads in that language. */
public class LanguageTest extends WithBackend {

    /** Me tab → settings (the RN page's gear) → language: picks the radio and saves; returns the restart. */
    private Intent chooseThroughSettings(HomeActivity home, int radio) {
        GuideListTest.tapTab(home, home.getString(R.string.bottom_bar_4));
        await("RN me page shown", () -> ((ReactApplication) context).getReactHost().getCurrentReactContext() != null);
        EcentimeNavModule me = ((ReactApplication) context).getReactHost().getCurrentReactContext()
                .getNativeModule(EcentimeNavModule.class);
        // the gear, tapped again while the page drops taps within 600 ms of the last one
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        await("settings opened", () -> {
            me.openSettings();
            return (opened[0] = startedForResult(home, SettingActivity.class.getName())) != null;
        });
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened[0].intent).setup().get();
        settings.findViewById(R.id.new_multilingual).performClick();
        MultilingualActivity screen = Robolectric.buildActivity(MultilingualActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View save = screen.findViewById(R.id.vOkSaveTv);
        assertFalse("the saved language is the baseline", save.isEnabled());
        screen.findViewById(radio).performClick();
        assertTrue(save.isEnabled());
        runRefusingExit(save::performClick);
        return shadowOf((Application) context).getNextStartedActivity();
    }

    /** The home the restart leads to (the launcher's splash hands over to it). */
    private static HomeActivity restartedHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static boolean reads(Activity screen, String text) {
        return hasText(layOutWindow(screen), text);
    }

    @Test
    public void choosingEnglishRestartsInEnglishAndChineseBringsChineseBack() {
        SpUtil.getInstance(context).putString("ecentime_language", "zh");
        Intent restart = chooseThroughSettings(startHome(), R.id.rb_en);

        assertEquals("en", SpUtil.getInstance(context).getString("ecentime_language"));
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        HomeActivity home = restartedHome();
        assertTrue("home tab in English", hasText(home.findViewById(R.id.bottom_nav), "Deals"));
        // a row: the toolbar title stays unset here (BaseActivity looks the toolbar up before the content is set)
        assertTrue("settings in English", reads(Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class)).setup().get(), "Terms of Use"));
        // the native detail (the RN one reads its texts from JS): its local switch off
        context.getSharedPreferences("deal_rn_switch", Context.MODE_PRIVATE).edit().putBoolean("deal_rn_enabled", false).commit();
        new Navigator().info(home, 101, "test", 1, null);
        Activity deal = Robolectric.buildActivity(InfoDetailNewActivity.class,
                awaitStarted(home, InfoDetailNewActivity.class)).setup().get();
        await("deal's topic line in English", () -> reads(deal, "In topic Beauty"));

        chooseThroughSettings(home, R.id.rb_zh);
        assertEquals("zh", SpUtil.getInstance(context).getString("ecentime_language"));
        assertTrue("home tab in Chinese", hasText(restartedHome().findViewById(R.id.bottom_nav), "折扣"));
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
