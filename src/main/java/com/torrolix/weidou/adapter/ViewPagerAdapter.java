/*
 * Wraps a fixed list of fragments as ViewPager pages. Position n gives the nth fragment.
 */
package com.torrolix.weidou.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Plain pager over a list of fragment pages.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The page list as given; getCount tracks its size.
     */
    private final List<? extends Fragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With this behaviour only the current page is resumed, while the other pages held by the
        // pager stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for a page.
        return mFragments == null ? 0 : mFragments.size();
    }
}
