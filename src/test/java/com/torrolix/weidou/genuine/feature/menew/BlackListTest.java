/*
 * Covers the block list reached from Settings. A user is blocked through the API, then listed,
 * unblocked through the row's dialog, and the empty list is confirmed by reopening from the
 * server. Other tests cover the signed-out redirect to the login screen and the error toast when
 * the server is stopped.
 */
package com.torrolix.weidou.genuine.feature.menew;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The block list, from Settings; a blocked user is taken off it. */
public class BlackListTest extends WithBackend {

    /**
     * Posts an empty body with the user's token straight to the block endpoint. The response is
     * closed to free the connection, and its status is not checked.
     */
    private void block(String uuid) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "api/account/black/" + uuid)
                .header("Authorization", token()).post(RequestBody.create(new byte[0])).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    private BlackListActivity openFromSettings() {
        // Built without an intent, so Robolectric supplies a default one.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.blackList).performClick();
        Intent next = nextScreen(settings);
        assertEquals(BlackListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BlackListActivity.class, next).setup().get();
    }

    @Test
    public void blockedUserIsListedAndCanBeUnblocked() throws Exception {
        signIn("wx-code-alice");
        block("1002");
        BlackListActivity list = openFromSettings();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for both one adapter item and one laid-out child, because the row's view is read
        // next.
        await("block list", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Bob Editor", ((TextView) row.findViewById(R.id.tvName)).getText().toString());

        // tvSelect opens a confirmation; its positive button sends the unblock.
        row.findViewById(R.id.tvSelect).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the unblock's result reaches the adapter before the wait
        // starts.
        ShadowLooper.idleMainLooper();
        await("unblocked", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());

        // A second screen loads the list from the server again, which shows the unblock reached
        // the server and not only the local adapter.
        BlackListActivity again = openFromSettings();
        await("empty list from the server", () -> again.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void signedOutSettingsSendsToTheLogin() {
        // With no signIn, the block-list row must lead to WXEntryActivity instead of the list.
        startHome();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.blackList).performClick();
        assertEquals(WXEntryActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsTheError() {
        signIn("wx-code-alice");
        // With the server stopped, the list request fails, and the test waits for the
        // fragment_me_new_text_74 toast.
        server.stop();
        openFromSettings();
        await("error", () -> context.getString(R.string.fragment_me_new_text_74).equals(ShadowToast.getTextOfLatestToast()));
    }
}
