/*
 * Drives the coins-history and level screens the way the React Me screen reaches them, against the
 * backend that WithBackend provides. The bridge tests sign in and call nav() for the bridge
 * module. They then read the intent the React host recorded and build that activity by hand,
 * because Robolectric only records started activities and does not launch them. The screen field
 * carries the host from nav() to the test. The failure test skips the bridge and stops the server
 * before building the coins screen.
 */
package com.torrolix.weidou.genuine.feature.menew.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.ReactApplication;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.MyGoldBean;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.menew.level.MyLevelActivity;
import com.torrolix.weidou.rnbridge.EcentimeNavModule;
import com.torrolix.weidou.rnbridge.RNGuideDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The coins history and the user level, from the React Me screen. */
public class MyGoldTest extends WithBackend {

    /**
     * Assigned only by nav() and null before it, so a test must call nav() before reading the
     * intents the host started.
     */
    private ActivityController<RNGuideDetailActivity> screen;

    /**
     * Waits until the cached "user" JSON holds an "exp" key, then builds the React detail activity
     * for "301" and returns the EcentimeNavModule from the live React context. The wait must come
     * first because the Me screen's calls read that cache. Building the activity gives the bridge
     * a foreground host whose started intents the tests can inspect.
     */
    private EcentimeNavModule nav() {
        // the Me screen's calls read the account the app cached
        await("cached account", () -> android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user", "").contains("\"exp\""));
        screen = Robolectric.buildActivity(RNGuideDetailActivity.class,
                RNGuideDetailActivity.getCallingIntent(context, "301")).setup();
        return ((ReactApplication) context).getReactHost().getCurrentReactContext()
                .getNativeModule(EcentimeNavModule.class);
    }

    @Test
    public void coinsShowTheirHistoryAndLeadToTheGiftShop() {
        signIn("wx-code-alice");
        nav().openUserCoins();
        // getNextStartedActivity removes the intent it returns, so each recorded start can be read
        // only once.
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MyGoldActivity.class.getName(), intent.getComponent().getClassName());
        MyGoldActivity gold = Robolectric.buildActivity(MyGoldActivity.class, intent).setup().get();
        // "120" is the signed-in account's coin balance as the backend returns it.
        assertEquals("120", ((TextView) gold.findViewById(R.id.tv_gold)).getText().toString());
        BaseQuickAdapter<?, ?> history = (BaseQuickAdapter<?, ?>) ((RecyclerView) gold.findViewById(R.id.rv_data)).getAdapter();
        // The history loads asynchronously, so the adapter is polled until both rows are present;
        // the id 1202 on row 0 then checks their order.
        await("coin history", () -> history.getData().size() == 2);
        assertEquals(1202, ((MyGoldBean) history.getData().get(0)).getId());

        gold.findViewById(R.id.vShopExchangeLayout).performClick();
        // The shop entry is visible when the record is opened from the Me screen, and its click
        // starts the exchange shop.
        assertEquals(ExchangeShopActivity.class.getName(),
                shadowOf(gold).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLevelScreenShowsTheCachedLevelAndLeadsToTheRecord() {
        signIn("wx-code-alice");
        nav().openUserLevel();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class, intent).setup().get();
        assertEquals("Lv3", ((TextView) level.findViewById(R.id.tv_me_level_1)).getText().toString());
        assertEquals("Lv4", ((TextView) level.findViewById(R.id.tv_nextLevel)).getText().toString());
        // "340" is the account's summed experience, read from the same cache nav() waited for.
        assertEquals("340", ((TextView) level.findViewById(R.id.tv_expSum)).getText().toString());

        level.findViewById(R.id.llmyexp).performClick();
        Intent record = shadowOf(level).getNextStartedActivity();
        assertEquals(MyGoldActivity.class.getName(), record.getComponent().getClassName());
        // reached from the level, the record hides the gift shop
        MyGoldActivity gold = Robolectric.buildActivity(MyGoldActivity.class, record).setup().get();
        assertEquals(View.GONE, gold.findViewById(R.id.vShopExchangeLayout).getVisibility());
    }

    @Test
    public void aFailedHistoryShowsTheErrorAndHidesTheShop() {
        signIn("wx-code-alice");
        // With the server stopped, the history request fails. The screen reacts asynchronously by
        // hiding the shop entry and showing a toast, which is why visibility is awaited rather
        // than asserted at once.
        server.stop(); // the call fails
        MyGoldActivity gold = Robolectric.buildActivity(MyGoldActivity.class,
                new Intent(context, MyGoldActivity.class).putExtra("from", "me")).setup().get();
        await("error shown", () -> gold.findViewById(R.id.vShopExchangeLayout).getVisibility() == View.GONE);
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
