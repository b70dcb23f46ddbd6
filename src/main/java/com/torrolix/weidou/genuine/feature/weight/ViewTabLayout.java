package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.torrolix.weidou.view.CustomTabLayout;

import java.util.List;

/**
 * The tab bar of the "my posts" and "my favourites" pages: its tabs show plain title views
 * (see {@link #bindTitle}), the selected one dark and bold (see {@link CustomTabLayout}), the
 * others grey, with an indicator only as wide as the title.
 */
public class ViewTabLayout extends CustomTabLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    public ViewTabLayout(Context context) {
        this(context, null);
    }

    public ViewTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.tabStyle);
    }

    public ViewTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabIndicatorFullWidth(false);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                color(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                color(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** Gives the tabs (already created, e.g. by setupWithViewPager) these titles, in order. */
    public void bindTitle(List<String> titles) {
        for (int i = 0; i < getTabCount() && i < titles.size(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setCustomView(title);
            color(tab, tab.isSelected());
        }
    }

    private static void color(Tab tab, boolean selected) {
        if (tab.getCustomView() instanceof TextView) {
            TextView title = (TextView) tab.getCustomView();
            title.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            title.getPaint().setFakeBoldText(selected);
            title.invalidate();
        }
    }
}
