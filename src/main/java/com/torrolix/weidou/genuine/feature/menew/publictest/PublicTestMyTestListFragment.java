/*
 * Shows the user's own tests in two tabs. Each tab holds a child list of type "1" or "2" in a
 * ViewPager under a sliding tab strip, and the pager adapter comes from the coupon list screen.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.coupon.MyCouponListFragment;
import com.peldezo.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own public tests in two tabs: free tries (type 1) and paid tries (type 2). The views
 * are bound by ButterKnife from fragment_public_test_my_test_list.
 */
public class PublicTestMyTestListFragment extends NetWorkLazyFragment {

    SlidingTabLayout sTab;
    ViewPager vp;
    TextView merror_text;
    TextView mtv_empty;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_public_test_my_test_list;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PublicTestMyTestChildListFragment("1"));
        fragments.add(new PublicTestMyTestChildListFragment("2"));
        // names has the same order as fragments, so tab i is titled for child list i.
        String[] names = {getString(R.string.fragment_me_new_text_157), getString(R.string.fragment_me_new_text_158)};
        vp.setAdapter(new MyCouponListFragment.MyFragmentPagerAdapter(getChildFragmentManager(), names, fragments));
        sTab.show = false;
        // The tab layout gets a copy of the titles, so it does not share the array held by the
        // pager adapter.
        sTab.setViewPager(vp, names.clone());
    }
}
