/*
 * Exercises the deal detail path against the backend that WithBackend provides. Navigator opens a
 * deal from the home screen, and the test checks which activity intent was recorded on the home
 * shadow. It then builds that activity with Robolectric from the same intent and drives its views.
 * Likes and favourites are checked by reading the backend back through callSignedIn, not by the
 * UI. The native-screen tests turn the RN switch off with a local override before navigating,
 * while the last test leaves it alone and expects the RN detail activity.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.menew.DiscountWebActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A deal's detail, routed by DealDetailRouter; like, favourite, buy, report. */
public class DealDetailTest extends WithBackend {

    /**
     * Fetches the deal JSON as the signed-in user and reads one integer field. For example,
     * dealCount(101, "likeCount") returning 1 means the backend holds one like. A missing field
     * makes get return null, so getAsInt fails.
     */
    private int dealCount(int id, String field) {
        JsonObject deal = JsonParser.parseString(callSignedIn("GET", "api/v2/info/v6/" + id)).getAsJsonObject();
        return deal.get(field).getAsInt();
    }

    @Test
    public void nativeDetailLikesSavesAndOpensTheBuyLink() {
        // The like and favourite below are expected to reach the server only for a signed-in user;
        // the signed-out test shows a like opening login instead.
        signIn("wx-code-alice");
        HomeActivity home = startHome();
        // The override is set after startHome and before navigating, so Navigator.info picks the
        // native InfoDetailNewActivity rather than the RN screen.
        DealRnSwitch.setLocalOverride(context, false);
        new Navigator().info(home, 101, "test", 1, null);
        // The detail activity is built from this recorded intent, so it sees exactly what
        // Navigator put in it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoDetailNewActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<InfoDetailNewActivity> controller = Robolectric.buildActivity(InfoDetailNewActivity.class, next).setup();
        InfoDetailNewActivity detail = controller.get();
        TextView title = detail.findViewById(R.id.text_details_title);
        // The title fills only once the deal has loaded, so the test polls instead of reading it
        // right after setup.
        await("deal title", () -> title.getText().toString().contains("Now £9.99"));
        ListView links = detail.findViewById(R.id.list_link);
        // getView(0, ...) inflates the first row straight from the adapter, so the first buy
        // link's text is read without laying out the ListView.
        TextView link = links.getAdapter().getView(0, null, links).findViewById(R.id.text_link_description);
        assertEquals("Go to Amazon UK", link.getText().toString());

        detail.findViewById(R.id.action_like_layout).performClick();
        // The await only passes once the backend's likeCount for deal 101 is exactly 1.
        await("like stored", () -> dealCount(101, "likeCount") == 1);

        detail.findViewById(R.id.action_save_layout).performClick();
        // The favourite is awaited while the screen is stopped. The screen is started and resumed
        // again before the buy tap, so that click reaches a resumed activity.
        controller.pause().stop();
        // The raw response is matched on "\"id\":101,", and the trailing comma keeps an id such as
        // 1010 from matching.
        await("favourite stored", () -> callSignedIn("GET", "api/favo/info").contains("\"id\":101,"));
        controller.start().resume();

        detail.findViewById(R.id.action_buy).performClick();
        // The buy tap is expected to start DiscountWebActivity with the deal's shop URL in its
        // "link" extra.
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(DiscountWebActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("https://shop.example/dyson/101", buy.getStringExtra("link"));

        // report: the reasons come from the backend, a second-level reason is posted
        detail.findViewById(R.id.vImgFeedbackRl).performClick();
        // The feedback tap shows its menu as a popup window, so the test waits for one to exist
        // before clicking its vItemLl row.
        await("report menu", () -> shadowOf(detail.getApplication()).getLatestPopupWindow() != null);
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.vItemLl).performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getListView().performItemClick(null, 0, 0);
        AlertDialog detailReasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // If choosing reason 0 opened nothing, getLatestDialog would return the first dialog
        // again; assertNotSame rules that out before position 1 of the second dialog is picked.
        assertNotSame(reasons, detailReasons);
        detailReasons.getListView().performItemClick(null, 1, 1);
        // The toast is awaited rather than asserted, so the wait covers the report request's round
        // trip.
        await("report answered", () -> "Thanks, your report was sent.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void themeDealOpensTheThemeScreenWhenRnIsOff() {
        HomeActivity home = startHome();
        DealRnSwitch.setLocalOverride(context, false);
        // With RN off, infoBaicai must route deal 106 to InfoBaicaiDetailActivity, whose tv_Detail
        // text is expected to start with "Clarins deal 106".
        new Navigator().infoBaicai(home, 106, "test", 1, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoBaicaiDetailActivity.class.getName(), next.getComponent().getClassName());
        InfoBaicaiDetailActivity theme = Robolectric.buildActivity(InfoBaicaiDetailActivity.class, next).setup().get();
        TextView title = theme.findViewById(R.id.tv_Detail);
        await("theme deal", () -> title.getText().toString().startsWith("Clarins deal 106"));
    }

    @Test
    public void signedOutLikeOpensLoginAndSendsNothing() {
        // No signIn here, so tapping like must go to login and leave the count alone.
        HomeActivity home = startHome();
        DealRnSwitch.setLocalOverride(context, false);
        // another deal than the first test: the router drops a repeated open within 1.5 s
        new Navigator().info(home, 105, "test", 1, null);
        InfoDetailNewActivity detail = Robolectric.buildActivity(InfoDetailNewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.text_details_title);
        await("deal shown", () -> title.getText().toString().startsWith("Now £"));

        // Reading the count before the tap and comparing it after keeps the test independent of
        // the seeded like count.
        int likes = dealCount(105, "likeCount");
        detail.findViewById(R.id.action_like_layout).performClick();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(likes, dealCount(105, "likeCount"));
    }

    @Test
    public void aRepeatedOpenOfTheSameDealIsDroppedAnotherDealOpens() {
        // The RN switch is not overridden here, so every expected start is RNDealDetailActivity.
        HomeActivity home = startHome();
        Navigator navigator = new Navigator();
        navigator.info(home, 102, "test", 1, null);
        navigator.info(home, 102, "test", 1, null);
        navigator.info(home, 103, "test", 1, null);
        List<Integer> opened = new ArrayList<>();
        // Drains the started-activity queue until it is empty and keeps only RN deal detail
        // starts, so any other start the home screen made does not affect the list.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && RNDealDetailActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened.add(0, i.getIntExtra(RNDealDetailActivity.EXTRA_ID, 0)); // the latest start comes first
            }
        }
        // Two opens of 102 followed by one of 103 must yield [102, 103], not [102, 102, 103].
        assertEquals(Arrays.asList(102, 103), opened);
    }
}
