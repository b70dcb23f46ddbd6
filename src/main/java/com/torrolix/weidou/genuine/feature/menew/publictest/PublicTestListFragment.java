/*
 * Hosts a tab strip bound to a ViewPager with two pages: the free-try list and the tested list.
 * Titles come from string resources, and their count sets the number of pages. The pager adapter
 * creates each page fragment the first time its position is requested and caches it by position.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentPublicTabBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class PublicTestListFragment extends NetWorkLazyFragment<FragmentPublicTabBinding> {

    public PublicTestListFragment() {
        super(FragmentPublicTabBinding.class);
    }

    @Override
    protected void initView() {
        // The title list has two entries, so getCount limits positions to 0 and 1, which the
        // switch in getItem covers.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.fragment_me_new_text_300));
        titles.add(getString(R.string.assessment_report));
        binding.vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), titles));
        binding.sTab.show = false;
        binding.sTab.setViewPager(binding.vp, titles.toArray(new String[0]));
    }

    /**
     * Caches page fragments in a SparseArrayCompat keyed by position, so a later getItem call for
     * the same position returns the same instance.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private SparseArrayCompat<Fragment> mFragments = new SparseArrayCompat<>();
        private List<String> mTitles;

        public MyFragmentPagerAdapter(FragmentManager fm, List<String> mTitles) {
            // With this behavior only the visible page is moved to the resumed state; the other
            // pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mTitles = mTitles;
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            androidx.fragment.app.Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new PublicTestFreeTryListFragment();
                        break;
                    case 1:
                        fragment = new PublicTestTestedListFragment();
                        break;
                }
                // Stores the new fragment so that it is not built again for this position.
                mFragments.put(position, fragment);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
