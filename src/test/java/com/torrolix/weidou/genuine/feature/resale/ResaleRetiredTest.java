package com.torrolix.weidou.genuine.feature.resale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 42: the retired resale detail tells the user, or falls back home; its listing editor still opens (ResaleComponent). */
public class ResaleRetiredTest extends WithBackend {

    @Test
    public void detailFromTheAppOnlyTellsItIsRetired() {
        HomeActivity home = startHome();
        new Navigator().secondhand(home, 501, "list", null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ResaleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ResaleDetailActivity> controller = Robolectric.buildActivity(ResaleDetailActivity.class, intent);
        // opened over the home screen, not as the root of its task
        shadowOf(controller.get()).setIsTaskRoot(false);
        ResaleDetailActivity detail = controller.create().get();
        assertTrue(detail.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals(ResaleRetired.TIP, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        controller.destroy(); // as finish() ends it on a device: off the event bus, which outlives the test
    }

    @Test
    public void detailOpenedAloneFallsBackHome() {
        Intent push = ResaleDetailActivity.getCallingIntent(context, 501, "push", null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<ResaleDetailActivity> controller = Robolectric.buildActivity(ResaleDetailActivity.class, push).create();
        ResaleDetailActivity detail = controller.get();
        assertTrue(detail.isFinishing());
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("二手详情-push", home.getStringExtra(HomeActivity.EXTRA_RESALE_RETIRED_SOURCE));
        controller.destroy();
    }

    @Test
    public void listingEditorOpensFromItsIntentInjected() {
        startHome();
        ResaleTextActivity editor = Robolectric.buildActivity(ResaleTextActivity.class,
                ResaleTextActivity.getCallingIntent(context, new ArrayList<>(), "London", 5)).setup().get();
        assertNotNull("ResaleComponent injected the presenter", editor.mPresenter);
    }
}
