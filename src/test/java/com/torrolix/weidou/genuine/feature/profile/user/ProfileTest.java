/*
 * Runs another user's profile screen against the backend, reading the follow state both on screen
 * and from the server's attention endpoint. openProfileOf builds the screen from a UserModel and
 * waits for its header. menu opens the feedback popup and taps a row, and follows asks the server
 * directly. The tests cover following and unfollowing, the signed-out paths that open the login
 * screen, and reporting and blocking with and without a reachable server.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Another user's profile; following, reporting and blocking them. */
public class ProfileTest extends WithBackend {

    private ProfileActivity openProfileOf(String id, String name) {
        UserModel user = new UserModel();
        user.setId(id);
        user.setName(name);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getCallingIntent(context, user, "Treasure")).setup().get();
        // Waiting for the name in the header makes sure the screen was built from the given user
        // before a test taps it.
        await("profile header", () -> name.equals(text(profile, R.id.name)));
        return profile;
    }

    /** Whether the server has the first user following the second (code 0 = not followed). */
    private boolean follows(String me, String other) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "api/attention/queryUserIsFavorite")
                .post(new FormBody.Builder().add("meUid", me).add("OtherUid", other).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getInt("code") != 0;
        }
    }

    /** Opens the profile's menu (report / block) and taps a row of it. */
    private void menu(ProfileActivity profile, int row) {
        profile.findViewById(R.id.vImgFeedbackRl).performClick();
        // The popup is looked up through the application's shadow, which keeps the last
        // PopupWindow shown.
        PopupWindow popup = shadowOf((Application) context).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(row).performClick();
        // Idling the main looper runs the row's click handling, such as opening a dialog or the
        // login screen, before the test looks for the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void followAndUnfollowAnotherUser() throws Exception {
        signIn("wx-code-alice");
        ProfileActivity profile = openProfileOf("1002", "Bob Editor");
        await("shown as not followed", () -> context.getString(R.string.fragment_me_new_text_9).equals(text(profile, R.id.tvSelect)));

        profile.findViewById(R.id.tvSelect).performClick();
        // The button text changes at once on click, while the server may lag, so only the server
        // check is awaited.
        assertEquals(context.getString(R.string.fragment_me_new_text_329), text(profile, R.id.tvSelect));
        await("followed on the server", () -> {
            try {
                return follows("1001", "1002");
            } catch (Exception e) {
                // A failed request inside the condition is rethrown as an AssertionError, since
                // the lambda cannot throw the checked exception itself.
                throw new AssertionError(e);
            }
        });

        // A fresh profile screen is opened so that the followed state is read back from the
        // server, not from the first screen.
        ProfileActivity again = openProfileOf("1002", "Bob Editor");
        await("shown as followed", () -> context.getString(R.string.fragment_me_new_text_329).equals(text(again, R.id.tvSelect)));
        again.findViewById(R.id.tvSelect).performClick();
        assertEquals(context.getString(R.string.fragment_me_new_text_9), text(again, R.id.tvSelect));
        await("unfollowed on the server", () -> {
            try {
                return !follows("1001", "1002");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void followWhileSignedOutOpensTheLogin() {
        // Only the home screen is started, with no signIn, so the follow tap leads to
        // WXEntryActivity.
        startHome();
        ProfileActivity profile = openProfileOf("1002", "Bob Editor");
        profile.findViewById(R.id.tvSelect).performClick();
        Intent next = nextScreen(profile);
        assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingInFromTheBlockMenuFollowsNobody() throws Exception {
        startHome();
        ProfileActivity profile = openProfileOf("1002", "Bob Editor");
        menu(profile, R.id.vItemLl2);
        assertEquals(WXEntryActivity.class.getName(), nextScreen(profile).getComponent().getClassName());
        signIn("wx-code-alice");
        // After signing in, every pending request must be answered before the button and the
        // server are checked; neither may show a follow.
        await("requests answered", WithBackend::requestsAnswered);
        assertEquals(context.getString(R.string.fragment_me_new_text_9), text(profile, R.id.tvSelect));
        assertFalse(follows("1001", "1002"));
    }

    @Test
    public void reportAndBlockAnotherUser() {
        signIn("wx-code-alice");
        ProfileActivity profile = openProfileOf("1002", "Bob Editor");

        menu(profile, R.id.vItemLl1);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the first reason in the list sends the report.
        reasons.getListView().performItemClick(null, 0, 0);
        await("report sent", () -> context.getString(R.string.fragment_me_new_text_334).equals(ShadowToast.getTextOfLatestToast()));

        menu(profile, R.id.vItemLl2);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("blocked", () -> context.getString(R.string.fragment_me_new_text_338).equals(ShadowToast.getTextOfLatestToast()));
        // A confirmed block finishes the profile screen right after its toast.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void failedReportShowsTheError() {
        signIn("wx-code-alice");
        ProfileActivity profile = openProfileOf("1002", "Bob Editor");
        // The server is stopped after the profile has loaded, so only the report request fails.
        server.stop();
        menu(profile, R.id.vItemLl1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        await("report refused", () -> context.getString(R.string.fragment_me_new_text_335).equals(ShadowToast.getTextOfLatestToast()));
    }
}
