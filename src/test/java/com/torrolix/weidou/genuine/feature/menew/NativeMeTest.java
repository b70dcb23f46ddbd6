package com.torrolix.weidou.genuine.feature.menew;

import static org.junit.Assert.assertEquals;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.guanzhu.GzActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabActivity;

import org.junit.Test;

/**
 * The native me page (used when the RN me page is off): its message entry opens the tab
 * the server names and its follow entry the follow page.
 */
public class NativeMeTest extends WithBackend {

    @Test
    public void messageAndFollowEntriesOpenTheirScreens() {
        signIn("wx-code-alice");
        HomeActivity home = startHome();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MeNewFragment()).commitNow();

        home.findViewById(R.id.msg).performClick();
        assertEquals("no unread replies: the notices", "notif", awaitStarted(home, MessageTabActivity.class).getStringExtra("msg"));
        home.findViewById(R.id.ll2).performClick();
        awaitStarted(home, GzActivity.class);
    }
}
