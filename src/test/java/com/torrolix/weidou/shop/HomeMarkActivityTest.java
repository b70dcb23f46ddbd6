package com.torrolix.weidou.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 53: the shop's front page shows the hot goods, the cart count and, on refresh, its categories and header. */
public class HomeMarkActivityTest extends WithBackend {

    @Test
    public void shopFrontShowsHotGoodsCartAndCategories() {
        signIn("wx-code-alice");
        HomeMarkActivity shop = Robolectric.buildActivity(HomeMarkActivity.class).setup().get();
        View list = shop.findViewById(R.id.rv);
        await("hot goods listed", () -> hasText(laidOut(list), "Aptamil stage 1, 800g") && hasText(list, "Clarins double serum"));
        assertFalse(hasText(list, "Vitabiotics Pregnacare"));
        await("cart count", () -> "2".equals(((TextView) shop.findViewById(R.id.tvNum)).getText().toString()));

        shop.onRefresh();
        await("shop title", () -> "UK shop".equals(((TextView) shop.findViewById(R.id.tvTitle)).getText().toString()));
        await("categories and advantages", () -> hasText(laidOut(list), "Skin care") && hasText(list, "UK direct mail"));
    }

    @Test
    public void hotProductOpensItsDetailPage() {
        signIn("wx-code-alice");
        HomeMarkActivity shop = Robolectric.buildActivity(HomeMarkActivity.class).setup().get();
        View list = shop.findViewById(R.id.rv);
        await("hot goods listed", () -> hasText(laidOut(list), "Aptamil stage 1, 800g"));
        row(list, "Aptamil stage 1, 800g").performClick();

        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals("1201", detail.getStringExtra("id"));
        MarkDetailActivity product = Robolectric.buildActivity(MarkDetailActivity.class, detail).setup().get();
        await("product shown", () -> "Aptamil stage 1, 800g".equals(text(product, R.id.tvName)));
        assertEquals("London Baby Store", text(product, R.id.tvMarkName));
        assertEquals("£15.00", text(product, R.id.tvPrice));

        // bought at once: the order form's country picker offers its countries
        product.findViewById(R.id.ivBuy).performClick();
        View specs = shadowOf(product.getApplication()).getLatestPopupWindow().getContentView();
        row(specs, "确定").performClick();
        Intent order = nextScreen(product);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());

        OrderDetailActivity form = Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get();
        form.findViewById(R.id.llCountry).performClick();
        PopupWindow countries = shadowOf(form.getApplication()).getLatestPopupWindow();
        assertTrue(countries.isShowing());
        assertTrue(hasText(countries.getContentView(), "中国") && hasText(countries.getContentView(), "法国"));
        countries.getContentView().findViewById(R.id.tvFg).performClick();
        assertFalse(countries.isShowing());

        // its area picker steps from province to city to district
        PopupWindow[] areas = new PopupWindow[1];
        await("area picker", () -> {
            form.findViewById(R.id.llSsq).performClick(); // opens once the provinces are read
            areas[0] = shadowOf(form.getApplication()).getLatestPopupWindow();
            return areas[0] != countries && areas[0].isShowing();
        });
        for (String area : new String[]{"广东省", "广州市", "天河区"}) {
            await(area, () -> pick(areas[0], area));
        }
        assertFalse(areas[0].isShowing());
        assertEquals("广东省广州市天河区", text(form, R.id.tvSsq));
    }

    /** Taps the popup list's row of that text, once it shows one. */
    private static boolean pick(PopupWindow popup, String text) {
        ListView list = popup.getContentView().findViewById(R.id.lv);
        laidOut(popup.getContentView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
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
        assertFalse("2".equals(((TextView) shop.findViewById(R.id.tvNum)).getText().toString()));
        shop.findViewById(R.id.ivCar).performClick();
        String next = shadowOf(shop).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.endsWith("WXEntryActivity"));
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (hasText(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return v;
    }
}
