/*
 * Exercises the Amazon zone: its deal list, the best-selling tab, a deal's detail, the search
 * screen with its brand suggestions, liking a deal and the buy button. Lists are searched by their
 * visible text. texts() walks the view tree and lays out every RecyclerView so that its rows get
 * bound. rowWith() runs that walk first, then returns the RecyclerView row that shows a given
 * string. Data arrives asynchronously from the backend, so every check on a list is polled with
 * await.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail;
import com.torrolix.weidou.genuine.feature.menew.DiscountWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Amazon zone, an Amazon deal's detail, Amazon search. */
public class AmazonDealsTest extends WithBackend {

    /**
     * Collects the text of every TextView under view, depth first, including views that are not
     * visible. A RecyclerView is measured and laid out at 1080 by 8000 pixels before its children
     * are read, because it has no child rows until a layout pass; the tall height lets many rows
     * bind at once.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 8000);
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of a list under root that shows the text, after laying the lists out. */
    static View rowWith(View root, String text) {
        // The returned list is discarded. The call is made only for its side effect of laying out
        // every RecyclerView under root.
        texts(root);
        return rowWith(root, text, null);
    }

    /**
     * row carries the nearest enclosing direct child of a RecyclerView down the recursion. A
     * TextView match counts only once such a row is set, so text outside list rows, such as the
     * search box or titles, never matches. Any view that is not VISIBLE cuts off its whole
     * subtree. The method returns the first match in depth-first order, or null.
     */
    private static View rowWith(View view, String text, View row) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getParent() instanceof RecyclerView) {
            row = view;
        }
        // The match uses contains, so "Dyson deal 101" would also match a row reading "Dyson deal
        // 1011".
        if (row != null && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) view).getChildAt(i), text, row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void zoneListsAmazonDealsOpensTheirDetailAndSearches() {
        startHome();
        AmazonShoppingCenterActivity zone = Robolectric.buildActivity(AmazonShoppingCenterActivity.class,
                AmazonShoppingCenterActivity.getCallingIntent(context, "test")).setup().get();
        View root = zone.findViewById(android.R.id.content);
        await("amazon deals", () -> rowWith(root, "Dyson deal 101") != null);
        assertTrue(rowWith(root, "Nike deal 119") != null);
        // As the assertion message states, deal 121 is expected to have no row, because the zone
        // lists only Amazon deals.
        assertTrue("only Amazon deals", rowWith(root, "Dyson deal 121") == null);

        // the best-selling tab
        ((ViewPager) zone.findViewById(R.id.vp)).setCurrentItem(1);
        // The best-selling list is inside a child fragment of the fragment tagged amazon_center.
        // The poll therefore searches that fragment's child fragments for an
        // AmazonBestSellingZoneFragment and looks for deal 119 in that fragment's own view, not
        // under root.
        await("best selling", () -> zone.getSupportFragmentManager().findFragmentByTag("amazon_center")
                .getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AmazonBestSellingZoneFragment && rowWith(f.getView(), "Nike deal 119") != null));

        // Tapping the deal row starts InfoProductDetail. That intent is built into a real activity
        // so the loaded detail can be checked.
        rowWith(root, "Dyson deal 101").performClick();
        Intent open = shadowOf(zone).getNextStartedActivity();
        assertEquals(InfoProductDetail.class.getName(), open.getComponent().getClassName());
        InfoProductDetail detail = Robolectric.buildActivity(InfoProductDetail.class, open).setup().get();
        TextView price = detail.findViewById(R.id.text_details_title);
        // The detail loads asynchronously; the title view containing 9.99 marks the deal as
        // loaded.
        await("amazon deal detail", () -> price.getText().toString().contains("9.99"));

        zone.findViewById(R.id.vSearchLayout).performClick();
        Intent search = shadowOf(zone).getNextStartedActivity();
        assertEquals(AmazonSearchActivity.class.getName(), search.getComponent().getClassName());
        AmazonSearchActivity searching = Robolectric.buildActivity(AmazonSearchActivity.class, search).setup().get();
        EditText box = searching.findViewById(R.id.et_search);
        box.setText("Dyson");
        // the brands named like it are offered under the box
        ListView offered = searching.findViewById(R.id.lv);
        // The window is laid out on every poll so the suggestion list can bind its rows. The list
        // must also be shown, not only filled, before "Dyson" counts as offered.
        await("brand suggestions", () -> {
            layOutWindow(searching);
            return offered.isShown() && texts(offered).contains("Dyson");
        });
        // Fires the keyboard's search action on the box, which runs the query for the typed text
        // "Dyson".
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = searching.findViewById(android.R.id.content);
        await("search results", () -> rowWith(results, "Dyson deal 113") != null);
        assertTrue(rowWith(results, "Dyson deal 101") != null);
        // Both Dyson deals must appear, and the Nike deal must not, so the results are filtered
        // rather than the full list.
        assertTrue("only the hits are shown", rowWith(results, "Nike deal 119") == null);
    }

    @Test
    public void dealDetailLikesOnTheServerAndBuyOpensTheDealsLink() {
        // Signing in comes first because the like below is stored against the account.
        signIn("wx-code-alice");
        AmazonShoppingCenterActivity zone = Robolectric.buildActivity(AmazonShoppingCenterActivity.class,
                AmazonShoppingCenterActivity.getCallingIntent(context, "test")).setup().get();
        View root = zone.findViewById(android.R.id.content);
        await("amazon deals", () -> rowWith(root, "Dyson deal 101") != null);
        rowWith(root, "Dyson deal 101").performClick();
        InfoProductDetail detail = Robolectric.buildActivity(InfoProductDetail.class,
                shadowOf(zone).getNextStartedActivity()).setup().get();
        TextView price = detail.findViewById(R.id.text_details_title);
        await("amazon deal detail", () -> price.getText().toString().contains("9.99"));

        detail.findViewById(R.id.action_like_layout).performClick();
        // The deal is read back from the backend. A single like gives likeCount 1, so a missing or
        // repeated request fails the poll.
        await("like stored", () -> getJson("api/v2/info/v6/101").get("likeCount").getAsInt() == 1);
        detail.findViewById(R.id.action_buy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(DiscountWebActivity.class.getName(), buy.getComponent().getClassName());
        // The buy tap passes the deal's link to DiscountWebActivity as the "link" extra.
        assertEquals("https://shop.example/dyson/101", buy.getStringExtra("link"));
    }
}
