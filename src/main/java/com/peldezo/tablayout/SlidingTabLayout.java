package com.peldezo.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's sliding tab strip, built on FlycoTabLayout's SlidingTabLayout (titles bound to a
 * ViewPager, an indicator under the selected tab, message dots). The titles are kept in
 * {@link #mTitles}, so they can be replaced and shown again with {@link #notifyDataSetChanged()};
 * with {@link #big} set, each title is shown with its first letter in upper case; unless {@link #show}
 * is set, the strip hides itself while there is only one title.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    /** Show each title with its first letter in upper case. */
    public boolean big;
    /** Keep the strip shown even when there is only one title to choose from. */
    public boolean show;
    /** The tab titles, one per page of the ViewPager. */
    public ArrayList<String> mTitles;

    private ViewPager mViewPager;
    private boolean mRebuilding;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        mTitles = titles == null ? null : new ArrayList<>(Arrays.asList(titles));
        rebuild();
    }

    /** Shows the tabs again from {@link #mTitles} (or from the pager's page titles). */
    @Override
    public void notifyDataSetChanged() {
        if (mRebuilding || mViewPager == null || mTitles == null) {
            super.notifyDataSetChanged();
        } else {
            rebuild();
        }
    }

    private void rebuild() {
        mRebuilding = true;
        try {
            String[] titles = shownTitles();
            super.setViewPager(mViewPager, titles);
            if (!show) setVisibility(titles != null && titles.length > 1 ? VISIBLE : GONE);
        } finally {
            mRebuilding = false;
        }
    }

    private String[] shownTitles() {
        if (mTitles == null) return null;
        String[] shown = new String[mTitles.size()];
        for (int i = 0; i < shown.length; i++) {
            String title = mTitles.get(i);
            shown[i] = big && title != null && !title.isEmpty()
                    ? title.substring(0, 1).toUpperCase() + title.substring(1) : title;
        }
        return shown;
    }
}
