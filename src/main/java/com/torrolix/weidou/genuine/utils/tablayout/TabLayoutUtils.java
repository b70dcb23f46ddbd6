/*
 * Adjusts the tab strip inside a Material TabLayout. setIndicator reaches the private strip by
 * reflection and resizes each tab, and changeTabDivider draws a divider between tabs.
 */
package com.torrolix.weidou.genuine.utils.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    /**
     * Converts the dip margins to pixels and gives every tab an equal share of the strip. If the
     * strip field is not found, it returns with nothing changed.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The field is looked up on the runtime class itself, so it must be declared there and
            // not inherited from a superclass.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip == null)
            return;

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses the system display metrics, not the TabLayout's context. The cast truncates, so 5
        // dip at density 2.75 gives 13.75 and is stored as 13.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set the gap between tabs.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the space left after
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }

    public static void changeTabDivider(TabLayout tabLayout, Context context) {
        // Treats the TabLayout's first child as the LinearLayout holding the tabs; the cast throws
        // if it is anything else.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider_vertical));
        // The 12 dp of divider padding is applied at both ends, so each divider is shorter than
        // the strip by that amount at the top and at the bottom.
        linearLayout.setDividerPadding(UIUtils.convertDpToPx(context, 12));
    }

}
