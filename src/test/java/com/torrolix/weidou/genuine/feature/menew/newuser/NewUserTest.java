/*
 * Covers the new-user screen: its invitation code, entering who invited you, the inviter's list of
 * invitees, and the timed browse task. Each test signs in with one seeded account, then open()
 * goes from home through Navigator to the screen and waits for its details. enterCode drives the
 * code dialog, and get/post query the backend directly to confirm what the UI changed. The browse
 * tests read the isPreviewApp preference and advance Robolectric's main-looper clock to move the
 * timer.
 */
package com.torrolix.weidou.genuine.feature.menew.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** New-user tasks and invitations, from the Me screen's new-user entry. */
public class NewUserTest extends WithBackend {

    /** The new-user screen as the Me screen's entry opens it, with its details loaded. */
    private ActivityController<NewUserActivity> open() {
        // Goes through Navigator from a started home, as the Me screen's entry does, and checks
        // that the recorded intent targets NewUserActivity. It returns only after the invitation
        // code has appeared, which happens once the details call has answered.
        HomeActivity home = startHome();
        new Navigator().newUser(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NewUserActivity> screen = Robolectric.buildActivity(NewUserActivity.class, intent).setup();
        TextView code = screen.get().findViewById(R.id.bt_code_copy);
        await("invitation code", () -> code.getText().length() > 0);
        return screen;
    }

    /** Enters an invitation code in the screen's dialog. */
    private static void enterCode(NewUserActivity screen, String code) {
        screen.findViewById(R.id.bt_edit).performClick();
        // The click opens the dialog synchronously, so the latest dialog is the one it showed;
        // ed_yqm takes the code and vTNext submits it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_yqm)).setText(code);
        dialog.findViewById(R.id.vTNext).performClick();
    }

    @Test
    public void aNewUserEntersWhoInvitedThemAndShowsInTheirList() {
        signIn("wx-code-chen"); // a new user
        NewUserActivity screen = open().get();
        // IV1003 is this account's own code, used again below for the self-invitation refusal.
        assertEquals("IV1003", ((TextView) screen.findViewById(R.id.bt_code_copy)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_user_task_ll).getVisibility());

        enterCode(screen, "IV1001"); // alice's code
        await("coins for the invitation", () -> "恭喜你获得邀请金币+20".equals(ShadowToast.getTextOfLatestToast()));
        // Checked on the server with the inviter's token: the invitee now appears in that
        // account's invite list.
        assertTrue(get("api/invite/list", "seed-token-alice").contains("\"name\":\"Chen\""));

        enterCode(screen, "IV1002"); // a second code
        // A different code is still refused once one has been accepted.
        await("refused", () -> "An invitation code was already entered".equals(ShadowToast.getTextOfLatestToast()));
        enterCode(screen, "IV1003"); // her own
        // Although a code was already entered, the own-code message comes back, so the server
        // checks for an account's own code before it checks for one already entered.
        await("refused", () -> "This is your own invitation code".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theInviterSeesTheInviteesInTheirList() {
        // The invitation is made straight through the API before sign-in, so the list already
        // holds one invitee when the screen loads.
        assertTrue(post("api/invite/exchange/IV1001", "seed-token-bob").contains("\"code\":0")); // bob was invited by alice
        signIn("wx-code-alice");
        NewUserActivity screen = open().get();
        await("bob's avatar", () -> screen.findViewById(R.id.iv_1).getVisibility() == View.VISIBLE);
        // The first avatar slot is filled, and the second slot's add icon stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_icon_2).getVisibility());

        screen.findViewById(R.id.bt_yq_user_list).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        NewUserYqListActivity invitees = Robolectric.buildActivity(NewUserYqListActivity.class, list).setup().get();
        TextView count = invitees.findViewById(R.id.vYqUserTv);
        // The invitee count is filled asynchronously, and the list then has exactly one row.
        await("one invitee", () -> "1".equals(count.getText().toString()));
        RecyclerView rows = invitees.findViewById(R.id.User_list);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void fiveMinutesOfBrowsingCompleteANewUsersBrowseTask() {
        signIn("wx-code-chen");
        ActivityController<NewUserActivity> screen = open();
        screen.get().findViewById(R.id.vToBrowseAppTv).performClick();
        // Tapping the browse task finishes the screen and sets isPreviewApp to true.
        assertTrue(screen.get().isFinishing());
        assertTrue(browsing());
        // Destroying the screen leaves home in front, and the timer runs there.
        screen.pause().stop().destroy(); // back on home: the application times the browsing
        // idleFor advances the paused main looper's clock: after 4 minutes the flag is still set,
        // and one more minute reaches 5 and clears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(browsing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(browsing()); // the five minutes are up: home reports the browse task
        // Waits 1.5 s of real time so the report request that home sends is answered before the
        // test finishes.
        long settled = System.currentTimeMillis() + 1500;
        await("home's report answered", () -> System.currentTimeMillis() > settled);
    }

    @Test
    public void anOldUsersBrowsingIsNotTimed() {
        signIn("wx-code-alice");
        ActivityController<NewUserActivity> screen = open();
        screen.get().findViewById(R.id.vToBrowseAppTv).performClick();
        screen.pause().stop().destroy();
        // Six minutes is past the five-minute mark, yet the flag stays set: for this existing
        // account the browsing is not timed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertTrue(browsing());
    }

    /** Whether the browse task is still being timed. */
    private boolean browsing() {
        // Reads isPreviewApp from the default preferences; false when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isPreviewApp", false);
    }

    private String get(String path, String token) {
        // Joins the path to server.baseUrl() and sends a GET with the given token and no body.
        return call("GET", server.baseUrl() + path, token, null);
    }

    private String post(String path, String token) {
        // Same as get but with POST, also without a body.
        return call("POST", server.baseUrl() + path, token, null);
    }
}
