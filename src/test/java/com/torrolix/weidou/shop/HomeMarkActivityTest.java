/*
 * Walks the shop screens against the test backend: front page, product detail, supplier shop,
 * search, cart, order form, order list, payment and address book. Each test signs in or starts
 * home, builds the activities with Robolectric, and polls with await until a list shows the
 * expected text. Lists are first measured and laid out with laidOut, because a recycler view
 * creates no child rows before layout. Screens the code starts are built from the shadow's
 * recorded intent. Several checks read backend state back through callSignedIn, and some rely on
 * the signed-in account's seeded cart.
 */
package com.torrolix.weidou.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.peldezo.xrecyclerview.ArrowRefreshHeader;
import com.peldezo.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The shop's front page shows the hot goods, the cart count and, on refresh, its categories and header. */
public class HomeMarkActivityTest extends WithBackend {

    @Test
    public void shopFrontShowsHotGoodsCartAndCategories() {
        signIn("wx-code-alice");
        HomeMarkActivity shop = Robolectric.buildActivity(HomeMarkActivity.class).setup().get();
        View list = shop.findViewById(R.id.rv);
        // hasText only sees child views that already exist. The first check lays the list out, and
        // the second reuses that layout.
        await("hot goods listed", () -> hasText(laidOut(list), "Aptamil stage 1, 800g") && hasText(list, "Clarins double serum"));
        assertFalse(hasText(list, "Vitabiotics Pregnacare"));
        // The count of 2 comes from the signed-in account's seeded cart.
        await("cart count", () -> "2".equals(((TextView) shop.findViewById(R.id.tvNum)).getText().toString()));

        // The title, categories and advantages are checked only after this refresh.
        shop.onRefresh();
        await("shop title", () -> "UK shop".equals(((TextView) shop.findViewById(R.id.tvTitle)).getText().toString()));
        await("categories and advantages", () -> hasText(laidOut(list), "Skin care") && hasText(list, "UK direct mail"));

        ZqMarkActivity category = Robolectric.buildActivity(ZqMarkActivity.class, new Intent(context, ZqMarkActivity.class)
                .putExtra("id", "2").putExtra("name", "Skin care")).setup().get(); // as the category grid opens it
        await("its goods", () -> hasText(laidOut(category.findViewById(R.id.rv)), "Clarins double serum"));
        // Category 2 lists only its own goods.
        assertFalse(hasText(category.findViewById(R.id.rv), "Aptamil stage 1, 800g"));
    }

    @Test
    public void hotProductOpensItsDetailPage() {
        signIn("wx-code-alice");
        HomeMarkActivity shop = Robolectric.buildActivity(HomeMarkActivity.class).setup().get();
        View list = shop.findViewById(R.id.rv);
        await("hot goods listed", () -> hasText(laidOut(list), "Aptamil stage 1, 800g"));
        // row finds only laid-out children, so it relies on the layout done in the await above.
        row(list, "Aptamil stage 1, 800g").performClick();

        Intent detail = shadowOf(shop).getNextStartedActivity();
        // The product id travels as a string extra, not an int.
        assertEquals("1201", detail.getStringExtra("id"));
        MarkDetailActivity product = Robolectric.buildActivity(MarkDetailActivity.class, detail).setup().get();
        await("product shown", () -> "Aptamil stage 1, 800g".equals(text(product, R.id.tvName)));
        assertEquals("London Baby Store", text(product, R.id.tvMarkName));
        assertEquals("£15.00", text(product, R.id.tvPrice));

        product.findViewById(R.id.tvMarkName).performClick(); // the supplier's shop
        // The supplier's shop is built from the intent the product page recorded, and it lists
        // only that supplier's goods.
        MarkShopActivity supplier = Robolectric.buildActivity(MarkShopActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        await("its goods", () -> hasText(laidOut(supplier.findViewById(R.id.rv)), "Aptamil stage 1, 800g"));
        assertFalse(hasText(supplier.findViewById(R.id.rv), "Clarins double serum"));

        // bought at once: the order form's country picker offers its countries
        product.findViewById(R.id.ivBuy).performClick();
        // The spec popup is the latest popup the application shadow recorded.
        View specs = shadowOf(product.getApplication()).getLatestPopupWindow().getContentView();
        row(specs, "确定").performClick();
        Intent order = nextScreen(product);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());

        OrderDetailActivity form = Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get();
        await("postage areas", () -> context.getString(R.string.fragment_me_new_text_208).equals(text(form, R.id.tvCountry)));
        form.findViewById(R.id.llCountry).performClick();
        PopupWindow countries = shadowOf(form.getApplication()).getLatestPopupWindow();
        assertTrue(countries.isShowing());
        assertTrue(hasText(countries.getContentView(), "中国") && hasText(countries.getContentView(), "法国"));
        // Picking this entry closes the country popup and reveals the area row.
        countries.getContentView().findViewById(R.id.tvZg).performClick();
        assertFalse(countries.isShowing());
        assertEquals(View.VISIBLE, form.findViewById(R.id.llSsq).getVisibility());

        // China's area picker steps from province to city to district
        PopupWindow[] areas = new PopupWindow[1];
        await("area picker", () -> {
            form.findViewById(R.id.llSsq).performClick(); // opens once the provinces are read
            areas[0] = shadowOf(form.getApplication()).getLatestPopupWindow();
            // A popup other than the country one that is showing means the area picker opened.
            // Until then, each poll taps again.
            return areas[0] != countries && areas[0].isShowing();
        });
        // Each level's list fills only after the previous pick, so each pick is polled separately.
        for (String area : new String[]{"广东省", "广州市", "天河区"}) {
            await(area, () -> pick(areas[0], area));
        }
        assertFalse(areas[0].isShowing());
        // The three picks are joined with no separator.
        assertEquals("广东省广州市天河区", text(form, R.id.tvSsq));

        // ordered to China with an ID card, paid through its voucher and the shop's test payment
        await("postage types", () -> withText(form.findViewById(R.id.fl), "Air mail") != null);
        ((View) withText(form.findViewById(R.id.fl), "Air mail").getParent()).performClick();
        // values and fields are matched by index, so the two arrays must keep the same order and
        // length.
        String[] values = {"张丽", "13800138000", "440106199001011235", "天河路1号", "Alice", "0712345678"};
        int[] fields = {R.id.etName, R.id.etPhone, R.id.etCard, R.id.etAddress, R.id.etSjName, R.id.etSjPhone};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.tvPay).performClick();
        // The backend's order search has to show DG1 before the order list is opened.
        await("ordered", () -> callSignedIn("POST", "api/dg/order/search").contains("\"orderNo\":\"DG1\""));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        await("order listed", () -> hasText(laidOut(orders.findViewById(R.id.rv)), "To pay"));
        row(orders.findViewById(R.id.rv), "DG1").findViewById(R.id.tvGoPay).performClick();
        // The voucher request must be answered before the payment screen is built.
        await("voucher asked", WithBackend::requestsAnswered);
        DemoActivity pay = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // one tap: a later test payment finds nothing to pay and its reply would replace this one's
        pay.findViewById(R.id.tvPay).performClick();
        // The payment screen shows the number of the order it paid.
        await("paid", () -> "DG1".equals(text(pay, R.id.tvText)));
        // Reloads the list so the paid state is read again from the backend.
        orders.onRefresh();
        await("listed as paid", () -> hasText(laidOut(orders.findViewById(R.id.rv)), "Paid"));
    }

    /** Taps the popup list's row of that text, once it shows one. */
    private static boolean pick(PopupWindow popup, String text) {
        // Returns false while no row shows the text, so await keeps polling. The popup is laid out
        // on every call because its rows change after each pick.
        ListView list = popup.getContentView().findViewById(R.id.lv);
        laidOut(popup.getContentView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                // Fires the list's item listener with the row's adapter position, and passes the
                // child index as the id.
                return list.performItemClick(list.getChildAt(i), list.getPositionForView(list.getChildAt(i)), i);
            }
        }
        return false;
    }

    @Test
    public void signedOutCartTapAsksForLogin() {
        startHome();
        HomeMarkActivity shop = Robolectric.buildActivity(HomeMarkActivity.class).setup().get();
        await("hot goods listed", () -> hasText(laidOut(shop.findViewById(R.id.rv)), "Clarins double serum"));
        // Signed out, the seeded count of 2 must not show.
        assertFalse("2".equals(((TextView) shop.findViewById(R.id.tvNum)).getText().toString()));
        shop.findViewById(R.id.ivCar).performClick();
        String next = shadowOf(shop).getNextStartedActivity().getComponent().getClassName();
        // The login screen is matched only by the suffix of its class name.
        assertTrue(next, next.endsWith("WXEntryActivity"));
    }

    @Test
    public void piecesAddedFromTheProductPageFillTheCart() {
        signIn("wx-code-alice"); // 2 pieces of Aptamil in the cart
        MarkDetailActivity product = Robolectric.buildActivity(MarkDetailActivity.class,
                new Intent(context, MarkDetailActivity.class).putExtra("id", "1202")).setup().get();
        await("product shown", () -> "Clarins double serum".equals(text(product, R.id.tvName)));
        product.findViewById(R.id.ivAdd).performClick();
        // The spec popup is reached through private fields by reflection, so renaming sggPop or
        // popupWindow breaks this test.
        View pop = ((PopupWindow) ReflectionHelpers.getField(ReflectionHelpers.getField(product, "sggPop"), "popupWindow")).getContentView();
        await("the first size's price", () -> withText(pop, "£64.00  约¥576.00") != null);
        withText(pop, "75 ml").performClick();
        // Picking 75 ml changes the price shown for the first size.
        await("that size's price", () -> withText(pop, "£89.00  约¥801.00") != null);
        withText(pop, "+").performClick();
        withText(pop, "确定").performClick();
        // 2 seeded pieces plus this add give 4, so one plus tap on top of the starting quantity
        // adds 2 pieces.
        await("cart count", () -> "4".equals(text(product, R.id.tvNum)));
        // The backend cart must now hold a line with the attribute value items of the chosen size.
        assertTrue(callSignedIn("POST", "api/dg/cart/search").contains("\"attValueItems\":\"1:12\",\"goodsImg\""));

        product.findViewById(R.id.ivCar).performClick();
        MyCarActivity cart = Robolectric.buildActivity(MyCarActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        await("cart lines", () -> hasText(laidOut(cart.findViewById(R.id.rv)), "Clarins double serum")
                && hasText(cart.findViewById(R.id.rv), "Aptamil stage 1, 800g"));
    }

    @Test
    public void searchListsTheMatchingGoods() {
        startHome();
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("serum");
        // Starts the search through the editor action, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = search.findViewById(R.id.rv);
        await("found", () -> hasText(laidOut(list), "Clarins double serum"));
        assertFalse(hasText(list, "Aptamil stage 1, 800g"));
    }

    @Test
    public void cartIsOrderedWithPostageAndTheOrderIsListed() {
        signIn("wx-code-alice"); // 2 pieces of Aptamil (London Baby Store) in the cart
        MyCarActivity cart = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        View lines = cart.findViewById(R.id.rv);
        await("cart lines", () -> hasText(laidOut(lines), "London Baby Store"));
        // Selects the supplier's group of cart lines before paying.
        row(lines, "London Baby Store").findViewById(R.id.llSelect).performClick();
        cart.findViewById(R.id.tvPay).performClick();
        OrderDetailActivity form = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // the supplier ships to China and France: the form asks for the area first
        await("postage areas", () -> context.getString(R.string.fragment_me_new_text_208).equals(text(form, R.id.tvCountry)));
        form.findViewById(R.id.llCountry).performClick();
        // Picks France, the second country the supplier ships to.
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvFg).performClick();
        await("postage types", () -> withText(form.findViewById(R.id.fl), "Standard") != null);
        ((View) withText(form.findViewById(R.id.fl), "Standard").getParent()).performClick();
        await("freight", () -> "£10.00".equals(text(form, R.id.tvYunPrice))); // 1.8 kg, 2 started kilos at £5
        for (int[] field : new int[][]{{R.id.etName, 0}, {R.id.etPhone, 1}, {R.id.etAddress, 2}, {R.id.etSjName, 3}, {R.id.etSjPhone, 4}}) {
            ((EditText) form.findViewById(field[0])).setText(new String[]{"Alice Martin", "0612345678", "1 rue de Rivoli", "Alice", "0712345678"}[field[1]]);
        }
        ((EditText) form.findViewById(R.id.etYb)).setText("75001");
        // The post code fills the city field.
        await("city of the post code", () -> "Paris".equals(text(form, R.id.etCity)));
        form.findViewById(R.id.tvPay).performClick();
        await("ordered", () -> callSignedIn("POST", "api/dg/order/search").contains("\"totalPay\":3000"));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        await("order listed", () -> hasText(laidOut(orders.findViewById(R.id.rv)), "DG1"));
        // After ordering, the cart count is 0.
        assertTrue(callSignedIn("POST", "api/dg/cart/count").contains("\"data\":\"0\""));
    }

    @Test
    public void orderRefreshThatFailsStopsSpinning() {
        signIn("wx-code-alice");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        XRecyclerView list = orders.findViewById(R.id.rv);
        // With the server stopped, the refresh request fails.
        server.stop(); // the network is gone
        list.refresh();
        // The header must leave the refreshing state even when the request fails.
        await("refresh ended", () -> list.getDefaultRefreshHeaderView().getState() != ArrowRefreshHeader.STATE_REFRESHING);
    }

    @Test
    public void addressBookListsTheUsersAddresses() {
        signIn("wx-code-alice");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        await("listed", () -> hasText(laidOut(book.findViewById(R.id.rv)), "Alice"));
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View row(View list, String text) {
        // The list must be a ViewGroup, otherwise the cast throws.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (hasText(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        // Throws instead of returning null, so a missing row fails the test with the text it
        // looked for.
        throw new AssertionError("no row shows " + text);
    }

    private static View laidOut(View v) {
        // Uses exact specs of 1080 by 6000 pixels, tall enough to create rows for many items, and
        // returns the view so it can be passed straight to hasText.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return v;
    }
}
