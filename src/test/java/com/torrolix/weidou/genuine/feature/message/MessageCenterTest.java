/*
 * Tests the message centre: notices and comment replies are listed, marked read when opened, and
 * notices are deleted from their details screen. openMessages starts home and goes through
 * Navigator to MessageTabActivity. child finds a tab's fragment, and list/count read its
 * RecyclerView with null checks so awaits can poll before views exist. notice and status query the
 * backend to confirm each change, and tapFirstReply lays the reply list out and taps its first
 * row.
 */
package com.torrolix.weidou.genuine.feature.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.comment.baicai.InfoBaicaiCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListActivity;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListActivity;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListFragment;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageDetailsActivity;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageListFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message centre, opened as the app opens it, lists system notices and comment
 * replies; opening a notice marks it read, its details screen deletes it, opening a reply marks
 * it read. Its screens are injected by MessageComponent.
 */
public class MessageCenterTest extends WithBackend {

    /** Opens the message centre through the app's Navigator from home, as the me page does. */
    private MessageTabActivity openMessages(String tab) {
        // Starts home, asks Navigator for the given tab, checks the recorded intent targets
        // MessageTabActivity, and builds it.
        HomeActivity home = startHome();
        new Navigator().toMsg(home, tab);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageTabActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageTabActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T child(MessageTabActivity activity, Class<T> type) {
        // Expects the activity's first fragment to be the tab host. It returns that host's first
        // child of the requested type, or null while the tab's fragment does not exist yet.
        MessageTabFragment tabs = (MessageTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment fragment) {
        // Null when the fragment or its view is not there yet, so callers polling early get no
        // exception.
        return fragment == null || fragment.getView() == null ? null : findView(fragment.getView(), RecyclerView.class);
    }

    private static int count(RecyclerView list) {
        // Gives 0 when there is no list or adapter yet, so count-based awaits simply keep polling.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A field of the signed-in user's notice as the server lists it; null when not listed. */
    private String notice(int id, String field) {
        // Scans the user's notice array for the id and returns the field as a string. It returns
        // null when the id is absent, which the deletion check relies on.
        for (JsonElement e : JsonParser.parseString(callSignedIn("GET", "api/system-notif")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return o.get(field).getAsString();
            }
        }
        return null;
    }

    /** Lays out the listed replies and taps the first, as a user does; returns the screen it starts. */
    private static Intent tapFirstReply(MessageTabActivity activity) {
        // Assumes the reply list is present. The measure and layout are needed because
        // findViewHolderForAdapterPosition returns null for rows never laid out.
        RecyclerView rv = list(child(activity, MessageListFragment.class));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String status() {
        return callSignedIn("GET", "api/account/status/v2");
    }

    @Test
    public void noticeOpenedIsMarkedReadAndDeletedFromItsDetails() {
        signIn("wx-code-alice");
        MessageTabActivity activity = openMessages("notif");
        // A non-null component shows that MessageComponent was built for the activity.
        assertNotNull("MessageComponent built", activity.getComponent());

        SystemMessageListFragment notices = child(activity, SystemMessageListFragment.class);
        assertNotNull("presenter injected", notices.getPaginationRecyclerViewPresenter());
        // The seeded account starts with three notices.
        await("three notices listed", () -> count(list(notices)) == 3);
        RecyclerView rv = list(notices);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Reads the notice id passed to the details screen; 0 if the extra is missing.
        int id = details.getIntExtra("extra_id", 0);
        // Opening a notice marks it read on the server asynchronously, so readStatus is polled
        // until it is "1".
        await("notice read on the server", () -> "1".equals(notice(id, "readStatus")));

        SystemMessageDetailsActivity screen = Robolectric.buildActivity(SystemMessageDetailsActivity.class, details).setup().get();
        // The action bar is inflated after setup, so the window is laid out repeatedly until the
        // delete item's action view is shown.
        await("delete item on the action bar", () -> {
            ActionMenuView bar = findView(layOutWindow(screen), ActionMenuView.class);
            MenuItem item = bar == null ? null : bar.getMenu().findItem(R.id.menu_delete);
            return item != null && item.getActionView().isShown();
        });
        ImageButton delete = (ImageButton) findView(layOutWindow(screen), ActionMenuView.class).getMenu().findItem(R.id.menu_delete).getActionView();
        assertNotNull("delete icon shown", delete.getDrawable());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("details closed after the deletion", screen::isFinishing);
        // After the screen closes, the notice's id is gone from the server's list.
        assertNull("notice deleted on the server", notice(id, "id"));
    }

    @Test
    public void replyToMyCommentIsListedAndMarkedReadWhenOpened() {
        // Bob answers Alice's comment 9001 on deal 101.
        call("POST", server.baseUrl() + "api/v1/comment/v2/info/101", "seed-token-bob", "message=Thanks&parentId=9001");
        signIn("wx-code-alice");
        // Before the centre is opened, the reply counts as one unread message.
        assertTrue(status().contains("\"messageCount\":1"));

        MessageTabActivity activity = openMessages("comment");
        MessageTabFragment tabs = (MessageTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Asking for the "comment" tab selects ViewPager page 1.
        assertEquals("comment tab first", 1, tabs.mViewPager.getCurrentItem());
        await("reply listed", () -> count(list(child(activity, MessageListFragment.class))) == 1);
        assertNotNull("presenter injected", child(activity, MessageListFragment.class).getPaginationRecyclerViewPresenter());

        Intent comments = tapFirstReply(activity);
        assertEquals(InfoCommentListActivity.class.getName(), comments.getComponent().getClassName());
        // Opening the reply marks it read, so the unread count falls to 0.
        await("reply read on the server", () -> status().contains("\"messageCount\":0"));
    }

    @Test
    public void replyOnAThemeDealOpensItsComments() {
        // The first account's comment on deal 106 returns its id, which the second account's reply
        // uses as parentId.
        String mine = call("POST", server.baseUrl() + "api/v1/comment/v2/info/106", "seed-token-alice", "message=Still on?");
        int id = JsonParser.parseString(mine).getAsJsonObject().get("id").getAsInt();
        call("POST", server.baseUrl() + "api/v1/comment/v2/info/106", "seed-token-bob", "message=Yes&parentId=" + id);
        signIn("wx-code-alice");

        MessageTabActivity activity = openMessages("comment");
        await("reply listed", () -> count(list(child(activity, MessageListFragment.class))) == 1);
        Intent comments = tapFirstReply(activity);
        // A reply on deal 106 opens InfoBaicaiCommentListActivity, while the reply on deal 101
        // above opened InfoCommentListActivity.
        assertEquals(InfoBaicaiCommentListActivity.class.getName(), comments.getComponent().getClassName());
        InfoBaicaiCommentListActivity screen = Robolectric.buildActivity(InfoBaicaiCommentListActivity.class, comments).setup().get();
        await("comments shown", () -> hasText(layOutWindow(screen), "Still on?"));
        // Both the comment and the deal's title appear once the window is laid out.
        assertTrue("deal in the header", hasText(layOutWindow(screen), "Clarins deal 106: 30% off at John Lewis"));
    }

    @Test
    public void signedOutCommentListShowsRetry() {
        // No sign-in here, so the reply list request is refused and the fragment shows its error
        // view.
        MessageTabActivity activity = openMessages("comment");
        await("retry shown for the refused list", () -> {
            Fragment f = child(activity, MessageListFragment.class);
            View retry = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.fl_error_view);
            return retry != null && retry.isShown();
        });
    }

    @Test
    public void replyListOpensOnItsOwnFromItsIntent() {
        // Same reply setup as above, so exactly one reply is listed.
        call("POST", server.baseUrl() + "api/v1/comment/v2/info/101", "seed-token-bob", "message=Thanks&parentId=9001");
        signIn("wx-code-alice");
        startHome();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.getCallingIntent(context)).setup().get();
        assertNotNull("MessageComponent built", screen.getComponent());
        // This activity hosts the list fragment directly as its first fragment.
        await("reply listed", () -> count(list(screen.getSupportFragmentManager().getFragments().get(0))) == 1);
    }
}
