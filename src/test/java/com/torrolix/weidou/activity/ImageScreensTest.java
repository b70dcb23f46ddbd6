/*
 * Opens both full-screen picture screens from intents that carry three or two image addresses on
 * the test server and a start position. It then checks through each screen's ViewPager that the
 * pager holds every picture and shows the requested one first. The multi-image screen is built
 * from a hand-made intent, while the image pager is reached through its static start helper.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Pictures open full screen at the tapped one, with the count of all. */
public class ImageScreensTest extends WithBackend {

    @Test
    public void multiImageScreenPagesFromTappedPicture() {
        startHome();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                server.baseUrl() + "img/a.png", server.baseUrl() + "img/b.png", server.baseUrl() + "img/c.png"));
        Intent intent = new Intent(context, MulitImageShowActivity.class)
                .putExtra("images", urls).putExtra("position", 1);
        MulitImageShowActivity screen = Robolectric.buildActivity(MulitImageShowActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Position 1 is the second of three pictures, so the counter reads one-based "2/3".
        assertEquals("2/3", ((TextView) screen.findViewById(R.id.img_num)).getText().toString());
    }

    @Test
    public void imagePagerStartsAtPosition() {
        HomeActivity home = startHome();
        // Under Robolectric a started activity is only recorded, so its intent is taken back from
        // the home screen's shadow and built by hand.
        ImagePagerActivity.start(home, Arrays.asList(server.baseUrl() + "img/a.png", server.baseUrl() + "img/b.png"), 1);
        Intent started = shadowOf(home).getNextStartedActivity();
        ImagePagerActivity screen = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
