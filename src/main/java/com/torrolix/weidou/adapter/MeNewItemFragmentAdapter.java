package com.torrolix.weidou.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of the sub-tabs of a "me" page (posts, favourites) and of brand and profile pages. Titles
 * are optional: without them the page has no title.
 */
public class MeNewItemFragmentAdapter extends FragmentStatePagerAdapter {

    private final String[] mTitles;
    private final List<Fragment> mFragments;

    public MeNewItemFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, null, fragments, null);
    }

    public MeNewItemFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
