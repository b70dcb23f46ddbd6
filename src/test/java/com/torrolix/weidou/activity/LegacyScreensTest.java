/*
 * Opens each legacy deals, brands and news screen straight from an intent, without a window, then
 * waits until a given text appears in its views. open builds each screen through resume and fails
 * at once if it finished itself. shows polls find over laidOut, which forces a fresh measure and
 * layout on every poll so lists filled from the backend's threads make their rows. The signed-in
 * test logs in through AccessActivity, then confirms each follow by reading the deal or brand back
 * from the backend with the user's id.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.util.MyPreferences;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The legacy deals and news screens show what they load from the rs1 hosts, opened from their intents. */
public class LegacyScreensTest extends WithBackend {

    @Test
    public void detailScreensShowTheirPost() {
        startHome();
        shows(open(DiscountDetailActivity.class, extras("id", "2101")), "Boots: 3 for 2 on skincare");
        shows(open(PostDetailActivity.class, extras("id", "301")), "How to claim VAT back at the airport");
        shows(open(BrandDetailActivity.class, extras("id", "7")), "Boots");
        // a topic lists its deals
        shows(open(TopicDetailActivity.class, extras("id", "11")), "Clarins: 20% off serums");
        shows(open(DiscountDetailNewActivity.class, extras("id", "101")), "Dyson deal 101: 30% off at Amazon UK");
        // The newer brand screen takes a title and a type besides the id.
        Bundle brand = extras("id", "7");
        brand.putString("title", "Boots UK");
        brand.putString("type", "brand");
        shows(open(BrandDetailNewActivity.class, brand), "Boots");
    }

    @Test
    public void brandDealsAreNotRepeatedOnReturn() {
        startHome();
        // Built step by step rather than with setup(), keeping the controller for the lifecycle
        // replay below and leaving the screen without a window, like open does.
        ActivityController<BrandDetailActivity> brand = Robolectric.buildActivity(BrandDetailActivity.class,
                new Intent(context, BrandDetailActivity.class).putExtras(extras("id", "7"))).create().start().postCreate(null).resume();
        RecyclerView deals = brand.get().findViewById(R.id.list_attachments);
        await("brand deals", () -> deals.getAdapter().getItemCount() > 0);
        // The count after the first page is the baseline the reload must match, not double.
        int count = deals.getAdapter().getItemCount();
        // back from a deal's detail: the screen loads its first page again
        brand.pause().stop().restart().start().resume();
        // The reload counts as done once the screen's private body field is set.
        await("brand reloaded", () -> ReflectionHelpers.getField(brand.get(), "body") != null);
        assertEquals(count, deals.getAdapter().getItemCount());
    }

    @Test
    public void listScreensShowTheirPosts() {
        startHome();
        // the legacy tabs: home, then the deals and news tabs
        Activity tabs = open(BasicViewActivity.class, new Bundle());
        shows(tabs, "Le Creuset deal 124: 45% off at John Lewis");
        // tab clicks the view that shows the tab title's text.
        tab(tabs, R.string.bottom_bar_1);
        shows(tabs, "Boots: 3 for 2 on skincare");
        tab(tabs, R.string.bottom_bar_3);
        shows(tabs, "How to claim VAT back at the airport");
        Bundle cate = new Bundle();
        cate.putInt("cateId", 1);
        cate.putString("title", "Beauty");
        shows(open(ClassCateInfoListActivity.class, cate), "Guide 301: how to save on beauty");
    }

    @Test
    public void brandIndexesListEveryBrand() {
        startHome();
        shows(open(BrandListActivity.class, new Bundle()), "Clarins");
        Bundle store = extras("id", "2");
        // The store list takes its iterator extra as the string "0", not as an int.
        store.putString("iterator", "0");
        shows(open(StoreTitleListActivity.class, store), "Clarins");
    }

    @Test
    public void signedInUserFollowsADealFromItsDetail() {
        startHome();
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        ((EditText) access.findViewById(R.id.edit_email)).setText("alice@mail.example");
        ((EditText) access.findViewById(R.id.edit_pwd)).setText("alice-pass");
        access.findViewById(R.id.btn_login_submit).performClick();
        // The id 1001 awaited here is the one put into the read-back queries below.
        await("signed in", () -> "1001".equals(MyPreferences.getAppPerenceAttribute("userid"))); // stored after the cookie
        Activity deal = open(DiscountDetailActivity.class, extras("id", "2101"));
        shows(deal, "Boots: 3 for 2 on skincare");
        await("follow button", () -> deal.findViewById(R.id.actionbar_favourite).hasOnClickListeners()); // set after the title
        deal.findViewById(R.id.actionbar_favourite).performClick();
        // The deal is read back with this user's id, and the wait ends when its JSON marks it as a
        // favourite.
        await("followed", () -> read("https://www.discounts.example/rs1/deal/get_post/?id=2101&user_id=1001").contains("\"favorite\":true"));
        // the followed deal is listed among the user's favourites
        shows(open(DealListActivity.class, extras("id", "3")), "Boots: 3 for 2 on skincare");
        // the search screen shows the deals' hot words, lists a search's deals and follows the brand found
        Bundle none = new Bundle();
        // Both lists are passed empty, so the hot word awaited next is not among the extras.
        none.putSerializable("classList", new ArrayList<>());
        none.putSerializable("hotSearchesBodyList", new ArrayList<>());
        ActivityController<SearchPostNewActivity> searching = Robolectric.buildActivity(SearchPostNewActivity.class,
                new Intent(context, SearchPostNewActivity.class).putExtras(none)).create().start().postCreate(null).resume();
        Activity search = searching.get();
        shows(search, "Dyson");
        searching.visible(); // its result pages fill in once on a window
        EditText words = search.findViewById(R.id.et_search);
        words.setText("Clarins");
        // The search is started by an Enter key event sent to the box, unlike the post search,
        // which uses onEditorAction.
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shows(search, "Clarins deal 122: 35% off at Amazon UK");
        shows(search, search.getString(R.string.text_subscribe));
        search.findViewById(R.id.vSubscribeTv).performClick();
        // The brand the search found is read back by id for this user until it is marked as a
        // favourite.
        await("brand followed", () -> read("https://www.discounts.example/rs1/brand/get_post/?id=8&user_id=1001").contains("\"favorite\":true"));
    }

    @Test
    public void signedOutFavouriteDealsShowTheErrorView() {
        startHome();
        Activity deals = open(DealListActivity.class, extras("id", "3"));
        shows(deals, deals.getString(R.string.network_error_str));
        // A loading dialog was shown, and it must be dismissed once the error view appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void postSearchListsTheMatchingPosts() {
        startHome();
        Activity search = open(SearchPostActivity.class, new Bundle());
        EditText box = search.findViewById(R.id.edit_search_detail);
        box.setText("VAT");
        // The search action is fired through the editor action, with no key event.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(search, "How to claim VAT back at the airport");
    }

    /**
     * A plain GET against a full URL, whose body is returned as text.
     */
    private static String read(String url) {
        return call("GET", url, null, null);
    }

    /**
     * Finds the tab by its title text anywhere in the decor view and clicks it.
     */
    private static void tab(Activity tabs, int title) {
        View tab = withText(tabs.getWindow().getDecorView(), tabs.getString(title));
        tab.performClick();
    }

    /**
     * Created and resumed but not attached to a window: Retrofit outside Android answers on its
     * own thread (on a device it posts to the main one), where an attached window refuses changes.
     */
    private Activity open(Class<? extends Activity> screen, Bundle extras) {
        // postCreate gets null because the screen starts with no saved state.
        Activity a = Robolectric.buildActivity(screen, new Intent(context, screen).putExtras(extras))
                .create().start().postCreate(null).resume().get();
        assertFalse(screen.getSimpleName() + " closed itself", a.isFinishing());
        return a;
    }

    private static void shows(Activity screen, String text) {
        // The label names both screen and text, so a timeout says which check failed.
        await(screen.getClass().getSimpleName() + " showing " + text, () -> find(laidOut(screen), text));
    }

    /** The screen's views measured and placed as on a phone, so lists make their rows. */
    private static View laidOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        forceLayout(decor);
        // A fixed 1080 by 1920 size gives lists a phone-like height in which to bind their rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** Every view laid out again: a list filled on a call's thread may have asked while the main thread laid out. */
    private static void forceLayout(View v) {
        // Every view is marked, because measuring skips views that have not asked for layout.
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                forceLayout(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * Invisible and gone subtrees are skipped even if they hold the text, and a TextView matches
     * only on its whole text.
     */
    private static boolean find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A one-entry string Bundle, merged into a screen's intent by open.
     */
    private static Bundle extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }
}
