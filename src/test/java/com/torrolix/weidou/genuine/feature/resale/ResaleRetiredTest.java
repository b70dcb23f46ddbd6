/*
 * Checks the resale detail screen in both ways it is opened, and the listing form that still
 * works. Opened from inside the app, the detail only finishes and shows ResaleRetired.TIP. Opened
 * as its own task, it finishes and starts HomeActivity with an extra naming the source. The form
 * is checked for presenter injection and for a posted listing, which then shows on the author's
 * resale tab along with a comment made through the backend.
 */
package com.torrolix.weidou.genuine.feature.resale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peldezo.data.content.SharedPreferencesImpl;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListActivity;
import com.torrolix.weidou.genuine.feature.profile.user.ResaleProfileFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The retired resale detail tells the user, or falls back home; its listing editor still opens (ResaleComponent). */
public class ResaleRetiredTest extends WithBackend {

    @Test
    public void detailFromTheAppOnlyTellsItIsRetired() {
        HomeActivity home = startHome();
        // Navigator.secondhand is used to get the same intent the app would start for listing 501.
        new Navigator().secondhand(home, 501, "list", null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ResaleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ResaleDetailActivity> controller = Robolectric.buildActivity(ResaleDetailActivity.class, intent);
        // opened over the home screen, not as the root of its task
        shadowOf(controller.get()).setIsTaskRoot(false);
        // create() alone is enough, since the detail is already finishing once onCreate returns.
        ResaleDetailActivity detail = controller.create().get();
        assertTrue(detail.isFinishing());
        ShadowLooper.idleMainLooper();
        // Idling the looper first lets the queued toast show before its text is compared.
        assertEquals(ResaleRetired.TIP, ShadowToast.getTextOfLatestToast());
        // Opened over the home screen, the detail starts nothing.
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
        // As the root of its task, the detail starts the home screen instead of leaving the user
        // with nothing.
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The source extra carries a fixed label ending with the "push" source passed to
        // getCallingIntent.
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

    /** A listing posted from the retired form shows in its author's profile tab, and its comments open. */
    @Test
    public void listingPostedFromTheFormShowsOnTheProfile() throws Exception {
        signIn("wx-code-bob");
        new SharedPreferencesImpl(context).putString("bindingMobile", "+447700900002"); // as the bind screen keeps it
        HomeActivity home = startHome();
        ResaleTextActivity form = Robolectric.buildActivity(ResaleTextActivity.class, ResaleTextActivity.getCallingIntent(
                context, new ArrayList<>(Collections.singletonList(galleryPhoto("sofa.png", 8, 8))), "London", 5)).setup().get();
        ((EditText) form.findViewById(R.id.vContentEt)).setText("Blue sofa, barely used");
        ((EditText) form.findViewById(R.id.vShopPriceTv)).setText("40");
        RecyclerView quality = form.findViewById(R.id.recycler_view_label_quality);
        // The quality labels come in through the form's own loading, so await waits until the list
        // has an adapter and, once the window is laid out, at least one row.
        await("labels", () -> quality.getAdapter() != null && layOutWindow(form) != null && quality.getChildCount() > 0);
        // Content, price and the first quality label are filled in before toolbar_public is
        // tapped; the form finishing marks the post as done.
        quality.getChildAt(0).performClick();
        form.findViewById(R.id.toolbar_public).performClick();
        await("posted", form::isFinishing);
        // The resale tab of user 1002, the account signed in as wx-code-bob here, must list the
        // new text.
        ResaleProfileFragment tab = ResaleProfileFragment.newInstance("1002");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await("listed", () -> hasText(layOutWindow(home), "Blue sofa, barely used"));

        // The first entry in 1002's list is taken to be the listing just posted.
        int id = getJson("api/user/1002/secondhandNoType").getAsJsonArray("secondhandList").get(0).getAsJsonObject().get("id").getAsInt();
        // The comment is posted through the backend directly; Still%20there%3F is the URL-encoded
        // form of the text awaited below.
        callSignedIn("POST", "api/v1/comment/secondhand/" + id + "?message=Still%20there%3F");
        ResaleCommentListActivity comments = Robolectric.buildActivity(ResaleCommentListActivity.class,
                ResaleCommentListActivity.getCallingIntent(context, id, false, null, "Blue sofa")).setup().get();
        await("its comments", () -> hasText(layOutWindow(comments), "Still there?"));
    }
}
