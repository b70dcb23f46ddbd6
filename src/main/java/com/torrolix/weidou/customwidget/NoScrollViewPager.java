package com.torrolix.weidou.customwidget;

import android.content.Context;
import android.util.AttributeSet;

/** The search and brand screens' name for the pager without swiping; the work is the feature one. */
public class NoScrollViewPager extends com.torrolix.weidou.genuine.feature.weight.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
