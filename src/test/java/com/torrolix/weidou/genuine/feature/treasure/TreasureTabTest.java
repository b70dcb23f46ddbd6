package com.torrolix.weidou.genuine.feature.treasure;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Job 41: the community page reached from the home search bar heads its hauls with the most viewed topics. */
public class TreasureTabTest extends WithBackend {

    /** Firebase sessions binds its lifecycle service at start; a messenger stands in for it. */
    @Before
    public void bindSessionsService() {
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
    }

    @Test
    public void communityPageShowsHeadTopics() {
        HomeActivity home = startHome();
        home.findViewById(R.id.tv_community).performClick();
        ShadowLooper.idleMainLooper();
        TreasureTabFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TreasureTabFragment) {
                tab = (TreasureTabFragment) f;
            }
        }
        assertNotNull("community page shown", tab);
        RecyclerView banner = tab.requireView().findViewById(R.id.sl_topic_banner);
        // the two seed topics and the "more" tile
        await("head topics", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() == 3);
    }
}
