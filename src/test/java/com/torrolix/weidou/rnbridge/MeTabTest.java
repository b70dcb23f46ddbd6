/*
 * Seeds an unread reply for Alice by posting Bob's reply straight to the test server, signs Alice
 * in and opens the Me tab. The RN page is then followed through the React context: the visibility
 * event sent to JS, the unread flag written to preferences, and openMessageCenter starting
 * MessageTabActivity on the comment tab. The signed-out case checks that the same call opens the
 * notices instead.
 */
package com.torrolix.weidou.rnbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactApplication;
import com.google.android.material.tabs.TabLayout;
import com.facebook.react.bridge.ReactContext;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The me tab opens the RN me page, tells JS it is visible and refreshes the message badge;
 * the page's message-centre call opens the tab with unread messages.
 */
public class MeTabTest extends WithBackend {

    /**
     * Returns the visible RNMeFragment, or null while it is not shown, so it can serve directly as
     * an await condition.
     */
    private static RNMeFragment meFragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RNMeFragment && f.isVisible()) {
                return (RNMeFragment) f;
            }
        }
        return null;
    }

    @Test
    public void meTabShowsRnPageRefreshesBadgeAndOpensUnreadMessages() throws IOException {
        // Bob answers Alice's comment 9001: Alice has an unread reply.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/comment/v2/info/101").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "seed-token-bob");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("message=Thanks&parentId=9001".getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for it, so the reply exists before Alice
        // signs in.
        assertEquals(200, c.getResponseCode());
        signIn("wx-code-alice");
        HomeActivity home = startHome();

        GuideListTest.tapTab(home, home.getString(R.string.bottom_bar_4));
        await("RN me page shown", () -> meFragment(home) != null);
        ReactContext react = ((ReactApplication) home.getApplication()).getReactHost().getCurrentReactContext();
        assertNotNull(react);
        // The JS call list is passed as the failure message, so a missing visibility event shows
        // what was sent instead.
        assertTrue(react.getJSCalls().toString(), react.getJSCalls().toString().contains(RNMeFragment.EVENT_ME_VISIBLE));
        // The flag is written only after the badge refresh gets its answer, hence the wait.
        await("comment badge flag", () -> new SharedPreferencesImpl(context).getBoolean("extra_has_unread_notif", false));

        react.getNativeModule(EcentimeNavModule.class).openMessageCenter();
        Intent opened = awaitStarted(home, MessageTabActivity.class);
        // The "comment" extra makes MessageTabActivity select tab 1 and mark its title with a
        // trailing "•".
        assertEquals("comment", opened.getStringExtra("msg"));
        MessageTabActivity messages = Robolectric.buildActivity(MessageTabActivity.class, opened).setup().get();
        TabLayout tabs = messages.findViewById(R.id.sliding_tabs);
        assertEquals("comment tab open first", 1, tabs.getSelectedTabPosition());
        assertTrue("comment tab marked unread", tabs.getTabAt(1).getText().toString().endsWith("•"));
    }

    @Test
    public void signedOutMessageCentreOpensTheNotices() {
        HomeActivity home = startHome();
        GuideListTest.tapTab(home, home.getString(R.string.bottom_bar_4));
        await("RN me page shown", () -> meFragment(home) != null);
        ReactContext react = ((ReactApplication) home.getApplication()).getReactHost().getCurrentReactContext();
        react.getNativeModule(EcentimeNavModule.class).openMessageCenter();
        Intent opened = awaitStarted(home, MessageTabActivity.class);
        // Signed out, the message centre is opened with "notif" instead.
        assertEquals("notif", opened.getStringExtra("msg"));
    }
}
