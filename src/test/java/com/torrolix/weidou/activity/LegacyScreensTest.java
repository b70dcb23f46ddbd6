package com.torrolix.weidou.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.StandinHost;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.util.GlobalApplication;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Job 51: the legacy deals and news screens open from the intents their callers build. */
@Config(application = GlobalApplication.class)
public class LegacyScreensTest extends WithBackend {

    @Before
    public void sessionsBound() {
        StandinHost.bindFirebaseSessions(context);
    }

    @Test
    public void legacyScreensOpenFromTheirIntents() {
        startHome();
        open(DiscountDetailActivity.class, extras("id", "101"));
        open(DiscountDetailNewActivity.class, extras("id", "101"));
        open(BrandDetailActivity.class, extras("id", "7"));
        Bundle brand = extras("id", "7");
        brand.putString("title", "Boots");
        brand.putString("type", "brand");
        open(BrandDetailNewActivity.class, brand);
        open(BrandListActivity.class, new Bundle());
        open(StoreTitleListActivity.class, extras("id", "3"));
        open(PostDetailActivity.class, extras("id", "301"));
        open(TopicDetailActivity.class, extras("id", "11"));
        Bundle cate = new Bundle();
        cate.putInt("cateId", 2);
        cate.putString("title", "Beauty");
        open(ClassCateInfoListActivity.class, cate);
        open(DealListActivity.class, extras("id", "3"));
    }

    @Test
    public void discountDetailShowsTheLegacyDealFromItsHost() throws Exception {
        assumeTrue("www.discounts.example is served here", servedHere("www.discounts.example"));
        startHome();
        DiscountDetailActivity deal = Robolectric.buildActivity(DiscountDetailActivity.class,
                new Intent(context, DiscountDetailActivity.class).putExtras(extras("id", "2101"))).setup().get();
        TextView title = deal.findViewById(R.id.txt_post_title);
        await("deal title", () -> "Boots: 3 for 2 on skincare".equals(title.getText().toString()));
    }

    /** True when the full host is mapped to the stand-in's HTTPS server (StandinHost). */
    static boolean servedHere(String host) throws IOException {
        try {
            if (!InetAddress.getByName(host).isLoopbackAddress()) {
                return false;
            }
        } catch (UnknownHostException e) {
            return false;
        }
        StandinHost.startHttps();
        return true;
    }

    private void open(Class<? extends Activity> screen, Bundle extras) {
        Activity a = Robolectric.buildActivity(screen, new Intent(context, screen).putExtras(extras)).setup().get();
        await(screen.getSimpleName() + " settled", () -> true);
        assertNotNull(screen.getSimpleName(), a.getWindow().getDecorView());
        assertFalse(screen.getSimpleName() + " closed itself", a.isFinishing());
    }

    private static Bundle extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }
}
