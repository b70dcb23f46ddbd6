/*
 * Builds and runs a bottom sheet where the user picks one value per goods spec and a quantity
 * before buying. showSelectPop builds every view and the PopupWindow and must run before show,
 * which returns early while no window exists. Tapping a value flips the select flags inside the
 * passed GgBean list in place, repaints that row and calls the goods screen's updataPrice, which
 * answers through setPrice. Confirm dismisses the sheet, whose dismiss listener undims the screen,
 * then passes goBuy a copy of the specs holding only the chosen values, plus buyNum.
 */
package com.torrolix.weidou.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.shop.GgBean;
import com.torrolix.weidou.shop.GgSecondBean;
import com.torrolix.weidou.shop.MarkDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The goods' spec sheet: one row of choices per spec (one choice per spec is selected), the
 * price of the chosen combination, a quantity stepper and a confirm button. Each change of
 * choice asks the goods screen for that combination's price (it answers through
 * {@link #setPrice}); confirm hands the chosen values and quantity to the goods screen.
 */
public class SggPop {

    private static final int COLOR_SELECTED = Color.parseColor("#D9402E");
    private static final int COLOR_NORMAL = Color.parseColor("#4a4a4a");

    /**
     * The goods screen supplies the price lookups (updataPrice) and the purchase step (goBuy), and
     * its window is the one that gets dimmed.
     */
    private MarkDetailActivity context;
    /**
     * The goods screen's own window attributes object; show and the dismiss listener change its
     * alpha and apply it with setAttributes, so dimming and undimming act on the same object.
     */
    private WindowManager.LayoutParams layoutParams;
    private PopupWindow popupWindow;
    /**
     * The list the caller passed in, never a copy, so the select flags the taps change stay
     * visible to the goods screen.
     */
    private List<GgBean> ggList;
    private ISharedPreferences preferences;
    private TextView tvPrice;
    private TextView tvNum;
    /**
     * Starts at 1 and is never reset, so a second showSelectPop on the same instance starts the
     * stepper at the count left from before.
     */
    private int buyNum = 1;

    public void showSelectPop(MarkDetailActivity activity, List<GgBean> ggList, ISharedPreferences preferences) {
        this.context = activity;
        // A null list becomes an empty one so the loops and updataPrice never see null; the sheet
        // then has no spec rows.
        this.ggList = ggList == null ? new ArrayList<>() : ggList;
        this.preferences = preferences;
        layoutParams = activity.getWindow().getAttributes();
        int padding = dp(16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        tvPrice = new TextView(activity);
        tvPrice.setTextColor(COLOR_SELECTED);
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(tvPrice);

        LinearLayout specs = new LinearLayout(activity);
        specs.setOrientation(LinearLayout.VERTICAL);
        // Each spec gets its name and then a sideways-scrolling row of its values; a spec whose
        // value list is null gets an empty row.
        for (GgBean spec : this.ggList) {
            TextView name = new TextView(activity);
            name.setText(spec.spec_name);
            name.setTextColor(COLOR_NORMAL);
            name.setPadding(0, padding, 0, dp(8));
            specs.addView(name);
            HorizontalScrollView scroll = new HorizontalScrollView(activity);
            LinearLayout values = new LinearLayout(activity);
            values.setOrientation(LinearLayout.HORIZONTAL);
            if (spec.value != null) {
                for (GgSecondBean value : spec.value) {
                    // The row is passed in so that a tap on one choice can repaint every other
                    // choice in the same row.
                    values.addView(buildChoice(spec, value, values));
                }
            }
            scroll.addView(values);
            specs.addView(scroll);
        }
        ScrollView specScroll = new ScrollView(activity);
        specScroll.addView(specs);
        // Height 0 with weight 1 gives the spec list whatever height the price line, stepper and
        // button leave, and it scrolls when the specs need more.
        root.addView(specScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        root.addView(buildStepper());

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(COLOR_SELECTED);
        confirm.setPadding(0, dp(12), 0, dp(12));
        // Dismissing first fires the dismiss listener that undims the screen, and only then does
        // the goods screen start the purchase.
        confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            context.goBuy(selectedSpecs(), buyNum);
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = padding;
        root.addView(confirm, confirmParams);

        // The sheet takes 60% of the screen height, multiplied before dividing so integer maths
        // keeps precision: 2000 px gives 2000 * 6 / 10 = 1200 px.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels * 6 / 10);
        // Given a background drawable and set outside-touchable and focusable, the window closes
        // on a tap outside it or on back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Runs on every kind of close (outside tap, back, confirm), so the screen is never left
        // dimmed.
        popupWindow.setOnDismissListener(() -> {
            layoutParams.alpha = 1.0f;
            context.getWindow().setAttributes(layoutParams);
        });
    }

    /** Dims the screen, shows the sheet and asks for the price of the current choice. */
    public void show() {
        // Guards against show being called before showSelectPop and against a second show while
        // the sheet is already open.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Asks for the price of the values already chosen, so the price line is filled each time
        // the sheet opens.
        context.updataPrice(ggList);
    }

    /**
     * The price of the chosen combination in hundredths (pounds, and yuan); -1 when the
     * combination has no price, which empties the price line.
     */
    public void setPrice(int promotePrice, int promotePriceRMB) {
        // A price that arrives before showSelectPop has built the views is dropped.
        if (tvPrice == null) {
            return;
        }
        if (promotePrice < 0) {
            tvPrice.setText("");
            return;
        }
        // Country code 5 takes one pound sign and every other code the other form; setPrice(1999,
        // 17800) shows the sign, then 19.99, then two spaces and the yuan text with 178.00.
        String pound = CountryEndpoint.get(preferences).getCountryCode() == 5 ? "£" : "￡";
        tvPrice.setText(pound + format(promotePrice) + "  约¥" + format(promotePriceRMB));
    }

    private static String format(int hundredths) {
        // Dividing by 100.0 keeps the fraction, so 5 becomes 0.05 and 12345 becomes 123.45;
        // Locale.US always writes a point, whatever the device language.
        return String.format(Locale.US, "%.2f", hundredths / 100.0);
    }

    private TextView buildChoice(GgBean spec, GgSecondBean value, LinearLayout row) {
        TextView choice = new TextView(context);
        choice.setText(value.spec_value_name);
        choice.setPadding(dp(12), dp(6), dp(12), dp(6));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(8);
        choice.setLayoutParams(params);
        // The click handler finds this choice's value by reference through the tag.
        choice.setTag(value);
        // Painted from the stored flag, so a value chosen earlier shows as selected when the sheet
        // is built again.
        paint(choice, value.select);
        choice.setOnClickListener(v -> {
            // One value per spec: the tapped one is chosen and its neighbours released.
            for (GgSecondBean other : spec.value) {
                other.select = other == value;
            }
            // Every child of the row is a TextView made by buildChoice, which the cast depends on;
            // only the child whose tag is the tapped value is painted as selected.
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                paint((TextView) child, child.getTag() == value);
            }
            // Each change of choice asks for the new combination's price, which comes back through
            // setPrice.
            context.updataPrice(ggList);
        });
        return choice;
    }

    private void paint(TextView choice, boolean selected) {
        // Each call makes a new drawable, so no two choices share one background object.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setStroke(dp(1), selected ? COLOR_SELECTED : Color.parseColor("#dddddd"));
        choice.setBackground(background);
        choice.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    private View buildStepper() {
        LinearLayout stepper = new LinearLayout(context);
        stepper.setOrientation(LinearLayout.HORIZONTAL);
        stepper.setGravity(Gravity.CENTER_VERTICAL);
        stepper.setPadding(0, dp(16), 0, 0);
        TextView label = new TextView(context);
        label.setText("数量");
        label.setTextColor(COLOR_NORMAL);
        // The weighted label takes the spare width and pushes the minus, count and plus to the
        // right end.
        stepper.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView minus = stepButton("-");
        tvNum = new TextView(context);
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setMinWidth(dp(40));
        tvNum.setText(String.valueOf(buyNum));
        TextView plus = stepButton("+");
        minus.setOnClickListener(v -> {
            // The count never goes below 1; plus keeps adding one with no cap of its own.
            if (buyNum > 1) {
                buyNum--;
                tvNum.setText(String.valueOf(buyNum));
            }
        });
        plus.setOnClickListener(v -> {
            buyNum++;
            tvNum.setText(String.valueOf(buyNum));
        });
        stepper.addView(minus);
        stepper.addView(tvNum);
        stepper.addView(plus);
        return stepper;
    }

    private TextView stepButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setMinWidth(dp(32));
        return button;
    }

    /** Each spec with only its chosen value, the shape the goods screen builds its query from. */
    private List<GgBean> selectedSpecs() {
        // Builds new GgBean objects so the caller's list keeps every value; the copies hold the
        // same GgSecondBean objects, not copies of them.
        List<GgBean> selected = new ArrayList<>();
        for (GgBean spec : ggList) {
            GgBean copy = new GgBean();
            copy.spec_id = spec.spec_id;
            copy.spec_name = spec.spec_name;
            copy.select = spec.select;
            // A spec with nothing selected still appears, carrying an empty value list.
            copy.value = new ArrayList<>();
            if (spec.value != null) {
                for (GgSecondBean value : spec.value) {
                    if (value.select) {
                        copy.value.add(value);
                    }
                }
            }
            selected.add(copy);
        }
        return selected;
    }

    /**
     * Turns dp into whole pixels by the screen density, rounded: 16 dp at density 2.0 gives 32 px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
