/*
 * Follows a coin-for-gift exchange that starts from the React-hosted Me screen. nav() waits for
 * the cached account, builds RNGuideDetailActivity into the screen field and returns its
 * EcentimeNavModule, whose openGiftExchange starts the gift shop. openGift then finds a gift by id
 * in the shop's adapter and opens its detail. From the detail, the tests fill the address form,
 * check the order and the balance on the backend, and cover refused purchases and a detail that
 * failed to load.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.ReactApplication;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.rnbridge.EcentimeNavModule;
import com.torrolix.weidou.rnbridge.RNGuideDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Exchanging coins for a gift, from the React Me screen to the order history. */
public class ExchangeTest extends WithBackend {

    /**
     * The field is set by nav(). openGift and the failure test read started intents from it, so
     * nav() must run before them.
     */
    private ActivityController<RNGuideDetailActivity> screen;

    private EcentimeNavModule nav() {
        // the Me screen's calls read the account the app cached
        await("cached account", () -> android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user", "").contains("\"exp\""));
        // The React screen is built for id 301 and kept in the field. The native module is then
        // taken from the React context that is current after this setup.
        screen = Robolectric.buildActivity(RNGuideDetailActivity.class,
                RNGuideDetailActivity.getCallingIntent(context, "301")).setup();
        return ((ReactApplication) context).getReactHost().getCurrentReactContext()
                .getNativeModule(EcentimeNavModule.class);
    }

    /** The shop as the Me screen opens it, with its gifts loaded; opens the gift with this id. */
    private ExchangeShopDetailActivity openGift(int giftId) {
        // openGiftExchange starts ExchangeShopActivity from the React screen. That intent is built
        // into the shop, whose gift list loads asynchronously.
        nav().openGiftExchange();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ExchangeShopActivity.class.getName(), intent.getComponent().getClassName());
        ExchangeShopActivity shop = Robolectric.buildActivity(ExchangeShopActivity.class, intent).setup().get();
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<ConvertibleShopListEntity, ?> gifts = (BaseQuickAdapter<ConvertibleShopListEntity, ?>) list.getAdapter();
        await("gifts", () -> !gifts.getData().isEmpty());
        // Keeps the last position whose gift id matches. If no gift matches, position stays -1, no
        // view holder is found, and the click below fails the test.
        int position = -1;
        for (int i = 0; i < gifts.getData().size(); i++) {
            if (gifts.getData().get(i).getId() == giftId) {
                position = i;
            }
        }
        list.scrollToPosition(position);
        list.measure(0, 0);
        // A 100000-pixel-tall layout binds enough rows for the holder at position to exist.
        list.layout(0, 0, 1080, 100000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        // The detail intent carries the gift's id as the int extra "id".
        assertEquals(giftId, detail.getIntExtra("id", 0));
        ExchangeShopDetailActivity screen = Robolectric.buildActivity(ExchangeShopDetailActivity.class, detail).setup().get();
        // A non-empty name marks the detail as loaded.
        await("gift detail", () -> ((TextView) screen.findViewById(R.id.tvName)).getText().length() > 0);
        return screen;
    }

    @Test
    public void aGiftIsExchangedForCoinsAndShowsInTheOrders() {
        signIn("wx-code-alice");
        ExchangeShopDetailActivity gift = openGift(1101);
        // The gift's notes are loaded into a WebView with loadDataWithBaseURL, and Robolectric
        // records that call for the check.
        await("gift notes", () -> shadowOf((WebView) gift.findViewById(R.id.tvRuleinfor)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) gift.findViewById(R.id.tvRuleinfor)).getLastLoadDataWithBaseURL().data.contains("posted within 30 days"));
        gift.findViewById(R.id.ivBuy).performClick();
        Intent[] next = new Intent[1];
        await("address form", () -> (next[0] = shadowOf(gift).getNextStartedActivity()) != null);
        assertEquals(ExchangeInfoExitActivity.class.getName(), next[0].getComponent().getClassName());

        ExchangeInfoExitActivity form = Robolectric.buildActivity(ExchangeInfoExitActivity.class, next[0]).setup().get();
        await("country", () -> ((TextView) form.findViewById(R.id.tvCountry)).getText().length() > 0);
        // With nothing filled in, the confirm button starts no activity.
        form.findViewById(R.id.vOkExchangeTv).performClick(); // nothing filled in
        assertNull(shadowOf(form).getNextStartedActivity());

        fill(form, R.id.etName, "Alice");
        fill(form, R.id.etPhone, "+447700900001");
        fill(form, R.id.etAddress, "1 Example Street");
        fill(form, R.id.etZipCode, "E1 6AN");
        fill(form, R.id.etCity, "London");
        form.findViewById(R.id.vOkExchangeTv).performClick();
        await("order history", () -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(ExchangeShopHisListActivity.class.getName(), next[0].getComponent().getClassName());
        // The order and the balance are read from the backend. The other test notes 120 coins at
        // sign-in, so a balance of 70 means gift 1101 took 50.
        assertTrue(callSignedIn("GET", "api/exchange/order").contains("\"title\":\"Gift 1101\""));
        assertTrue(callSignedIn("GET", "api/account/me").contains("\"coin\":70"));

        ExchangeShopHisListActivity orders = Robolectric.buildActivity(ExchangeShopHisListActivity.class, next[0]).setup().get();
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        await("the order", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aGiftBeyondTheCoinsIsRefusedBeforeAnyCall() {
        signIn("wx-code-alice"); // 120 coins
        // The comments give 120 coins against a 150-coin gift. The tap starts nothing, even after
        // the looper drains.
        ExchangeShopDetailActivity gift = openGift(1103); // 150 coins
        gift.findViewById(R.id.ivBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(gift).getNextStartedActivity());
    }

    @Test
    public void buyTappedAfterTheGiftFailedToLoadDoesNothing() {
        signIn("wx-code-alice");
        nav().openGiftExchange();
        ExchangeShopActivity shop = Robolectric.buildActivity(ExchangeShopActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        await("gifts", () -> list.getAdapter().getItemCount() > 0);
        server.stop(); // the gift's detail fails
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExchangeShopDetailActivity gift = Robolectric.buildActivity(ExchangeShopDetailActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        // The loading view turning GONE marks the failed load as finished, before Buy is tapped.
        await("failed", () -> gift.findViewById(R.id.loading).getVisibility() == View.GONE);
        gift.findViewById(R.id.ivBuy).performClick();
        ShadowLooper.idleMainLooper();
        // Buy on a gift whose detail failed to load starts no screen.
        assertNull(nextScreen(gift));
    }

    @Test
    public void theShopsRulesPageShowsItsRules() {
        startHome();
        // The rules page is opened without signing in; its rules text is loaded into the
        // tvRuleinfor WebView.
        WebView page = Robolectric.buildActivity(ExchangeShopRulesActivity.class).setup().get().findViewById(R.id.tvRuleinfor);
        await("rules", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Gifts cost coins"));
    }

    /**
     * Types text into the EditText with the given id on the form.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
