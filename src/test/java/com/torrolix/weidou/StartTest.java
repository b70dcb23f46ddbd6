/*
 * Drives the real application from its launcher through the consent and splash into home, checking
 * the stored consent flag ("agree" in "onedata"), the default country, the started intents and the
 * home tabs. `launch` builds the splash with the launcher intent, and the consent dialogs are
 * reached through `ShadowDialog`. Intents are read off the splash's shadow: each
 * `getNextStartedActivity` call consumes one intent, so a null on the next call proves nothing
 * else was started. `startHome` and `await` come from `WithBackend`, where each test gets a fresh
 * backend.
 */
package com.torrolix.weidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (consent, splash ad, default country) and the home shell (tabs, badges, back
 * twice), from the launcher through the real application against the stand-in backend.
 */
public class StartTest extends WithBackend {

    /**
     * `SplashActivity` is named directly but built with the manifest's launcher intent, so it
     * starts as it would from the launcher; the check ensures the real application class is in
     * use.
     */
    private SplashActivity launch() {
        assertTrue(context instanceof TorroLixApplication);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Only the TextView's own visibility is checked. Children of a hidden group are still
     * collected if they are themselves VISIBLE.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void launcherStartAgreesSetsCountryAndShowsHomeTabs() {
        SplashActivity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue("privacy dialog shown before consent", privacy.isShowing());
        privacy.findViewById(R.id.vTNext).performClick();
        // The click's consent work is posted to the main looper; the checks below need it to have
        // run.
        ShadowLooper.idleMainLooper();

        assertTrue(context.getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false));
        assertEquals(5, CountryEndpoint.get(new SharedPreferencesImpl(context)).getCountryCode());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The first `getNextStartedActivity` call consumed home's intent, so null here shows home
        // was started exactly once.
        assertNull("home is started once", shadowOf(splash).getNextStartedActivity());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup bar = home.findViewById(R.id.bottom_nav);
        assertTrue(bar.isShown());
        // Country 5: deals, single product, guides and me; resale retired.
        List<String> titles = texts(bar);
        assertTrue(titles.toString(), titles.contains(home.getString(R.string.bottom_bar_1)));
        assertTrue(titles.toString(), titles.contains(home.getString(R.string.bottom_bar_4)));
        assertFalse(titles.contains(home.getString(R.string.nav_title_resale)));
    }

    @Test
    public void decliningTwiceClosesTheSplashWithoutConsent() {
        SplashActivity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The first decline opens a second dialog, a new instance. On that one, the first cancel
        // only shows the toast and the second finishes the splash.
        privacy.findViewById(R.id.vTCancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, second);
        assertTrue("second chance shown", second.isShowing());

        second.findViewById(R.id.vTCancel).performClick();
        assertEquals(context.getString(R.string.fragment_me_new_text_30), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        second.findViewById(R.id.vTCancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(context.getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false));
        // Declining leaves "agree" false and starts no screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreedStartShowsTheCountrysAdThenHome() {
        // Consent and country are stored in advance, so the splash skips the dialog and goes to
        // its ad. The ad's image, its duration of 2 and its link use the "_uk" keys, which the
        // splash reads for country 5.
        context.getSharedPreferences("onedata", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        SharedPreferencesImpl prefs = new SharedPreferencesImpl(context);
        prefs.putBoolean("country_selected", true);
        CountryEndpoint.set(5, prefs);
        prefs.putString("ads_image_uk", server.baseUrl() + "img/splash-uk.png");
        prefs.putInt("ads_duration_uk", 2);
        prefs.putString("ads_link_uk", "honglingjin://deal/deal-101-dyson");

        // The start time is taken before launch, so the idle below runs to 1900 ms after it, just
        // short of the 2 s duration. The next 200 ms reach 2100 ms, past it.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.image_ads).getVisibility());
        ShadowLooper.idleMainLooper(start + 1900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull("ad stays its duration", shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // A tap on the ad hands its link to home.
        SplashActivity again = launch();
        again.findViewById(R.id.vAdsTv).performClick();
        // Tapping the ad starts a screen whose intent carries the ad's stored link as extra
        // "link".
        Intent byAd = shadowOf(again).getNextStartedActivity();
        assertEquals("honglingjin://deal/deal-101-dyson", byAd.getStringExtra("link"));
    }

    /** The application graph is built on start and injects the screens that ask it. */
    @Test
    public void applicationGraphIsBuiltOnStartAndInjectsTheSplash() {
        // The component must exist before any activity runs, since it is built when the
        // application starts.
        assertNotNull(((TorroLixApplication) context).getApplicationComponent());
        context.getSharedPreferences("onedata", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        SplashActivity splash = launch();
        assertNotNull(splash.mApiEndpoint);
        // The injected endpoint's host is the per-run URL that `pointAppAtBackend` set through
        // `ApiEndpoint.HOST_PROPERTY`.
        assertEquals(server.baseUrl(), splash.mApiEndpoint.host);
    }

    @Test
    public void meTabShowsUnreadNoticesBadge() {
        HomeActivity home = startHome();
        ViewGroup bar = home.findViewById(R.id.bottom_nav);
        // The me tab is the bar's last child, and its title is its first text.
        ViewGroup me = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals(home.getString(R.string.bottom_bar_4), texts(me).get(0));
        View dot = ((ViewGroup) me.getChildAt(0)).getChildAt(1);
        // The badge dot is the second child of the tab's first group. It shows only after the
        // unread count comes back from the backend, hence the await.
        await("me badge", dot::isShown);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HomeActivity activity = startHome();

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.fragment_me_new_text_30), ShadowToast.getTextOfLatestToast());

        // No clock is advanced between the two presses, so the second falls within the exit window
        // and finishes home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
