package com.torrolix.weidou.genuine.feature.treasure;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The community page reached from the home search bar: the most viewed topics on top, a
 * page of hauls per label.
 */
public class TreasureTabTest extends WithBackend {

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

        // a page per haul label; the first (Beauty) lists the six Beauty hauls of the seed
        ViewPager pages = tab.requireView().findViewById(R.id.vp);
        await("label pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        ShadowLooper.idleMainLooper();
        TreasureTabFragment shown = tab;
        await("first label's hauls", () -> {
            for (Fragment page : shown.getChildFragmentManager().getFragments()) {
                View list = page.getView() == null ? null : page.getView().findViewById(R.id.rv);
                if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null
                        && ((RecyclerView) list).getAdapter().getItemCount() >= 6) {
                    return true;
                }
            }
            return false;
        });
    }
}
