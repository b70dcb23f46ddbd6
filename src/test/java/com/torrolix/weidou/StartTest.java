package com.torrolix.weidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1 and 3: the launcher start through the real application, the privacy consent, the route to
 * the home shell with its bottom tabs, and the double back to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The system creates the manifest's providers at process start; Robolectric leaves that to the test. */
    @Before
    public void createManifestProviders() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, context.getPackageName() + ".FacebookInitProvider");
    }

    /** Starts the splash as the launcher does, agrees to the privacy dialog and returns the home intent. */
    private Intent startAndAgree() {
        assertTrue(context instanceof TorroLixApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog shown before consent", privacy);
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.vTNext).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(context.getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash routes on", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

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
    public void launcherStartAgreesAndShowsHomeTabs() {
        Intent home = startAndAgree();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup bar = activity.findViewById(R.id.bottom_nav);
        assertNotNull(bar);
        assertTrue(bar.isShown());
        // Country 5 (set on first start): deals, guides and me, resale retired.
        assertTrue(bar.getChildCount() >= 3);
        List<String> titles = texts(bar);
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.bottom_bar_1)));
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.bottom_bar_4)));
        assertFalse(titles.contains(activity.getString(R.string.nav_title_resale)));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Intent home = startAndAgree();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeActivity activity = controller.get();

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.fragment_me_new_text_30), ShadowToast.getTextOfLatestToast());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
