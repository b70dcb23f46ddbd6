/*
 * Builds a three-page ViewPager of MyCouponChildListFragment instances, created with types 1, 2
 * and 3, and links it to the tab strip. On each page switch it reads the selected page's
 * isShowManagerBtn and posts a CouponManagerIsShowEvent with type 0, which the activity uses to
 * show or hide its toggle and reset manage mode. glstatus fans the activity's manage flag out to
 * all three pages. A RefreshCouponListEvent arms a listener that tells the next selected page
 * whether to reload.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentMyCouponBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.treasure.event.CouponManagerIsShowEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.RefreshCouponListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class MyCouponListFragment extends NetWorkLazyFragment<FragmentMyCouponBinding> {

    private static final String TAG = "MyCouponListFragment";
    // vp页
    private MyCouponChildListFragment unuseFragment;// 未使用
    private MyCouponChildListFragment usedFragment;// 已使用
    private MyCouponChildListFragment overtimeFragment;// 已过期
    private String[] mNames;

    public MyCouponListFragment() {
        super(FragmentMyCouponBinding.class);
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        // The order of adding fixes page positions 0, 1 and 2, which onRefreshCouponListEvent
        // relies on when it branches on position.
        unuseFragment = new MyCouponChildListFragment("1");
        usedFragment = new MyCouponChildListFragment("2");
        overtimeFragment = new MyCouponChildListFragment("3");
        fragments.add(unuseFragment);
        fragments.add(usedFragment);
        fragments.add(overtimeFragment);
        // 加入Adapter
        mNames = new String[]{getString(R.string.fragment_me_new_text_106), getString(R.string.fragment_me_new_text_107), getString(R.string.fragment_me_new_text_108)};
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mNames, fragments);
        binding.vp.setAdapter(adapter);
        // A limit of 2 with three pages keeps all three page fragments alive whichever page is
        // shown.
        binding.vp.setOffscreenPageLimit(2);
        binding.sTab.show = false;
        // The tab strip gets a copy of the titles rather than the array the adapter reads.
        binding.sTab.setViewPager(binding.vp, mNames.clone());
        // 监听切换
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getItem returns the stored instance for the position, so the cast reaches the
                // same fragment that glstatus updates.
                MyCouponChildListFragment frags = (MyCouponChildListFragment) ((MyFragmentPagerAdapter) binding.vp.getAdapter()).getItem(position);
                EventBus.getDefault().post(new CouponManagerIsShowEvent(frags.isShowManagerBtn(), 0));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 管理按钮
    public void glstatus(boolean status) {
        // Needs initView to have run; the activity calls it on toggle taps, from openStatus and on
        // each CouponManagerIsShowEvent.
        unuseFragment.glstatus(status);
        usedFragment.glstatus(status);
        overtimeFragment.glstatus(status);
    }

    @Subscribe
    public void onRefreshCouponListEvent(RefreshCouponListEvent event) {
        // Each event adds another page-change listener bound to that event; nothing reloads until
        // the user selects a page.
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MyFragmentPagerAdapter vpAdapter = (MyFragmentPagerAdapter) binding.vp.getAdapter();
                if (position == 0) {
                    MyCouponChildListFragment unuseFragment = (MyCouponChildListFragment) vpAdapter.getItem(position);
                    unuseFragment.refreshList(event.isRefresh());// 设置是否在选中时重新加载列表
                    // Clearing the flag on the event means only the first selection of page 0 or 1
                    // can reload: with isRefresh true, swiping to page 1 passes true, and a later
                    // visit to page 0 passes false.
                    event.setRefresh(false);
                    EventBus.getDefault().post(new CouponManagerIsShowEvent(unuseFragment.isShowManagerBtn(), 0));
                } else if (position == 1) {
                    MyCouponChildListFragment usedFragment = (MyCouponChildListFragment) vpAdapter.getItem(position);
                    usedFragment.refreshList(event.isRefresh());// 设置是否在选中时重新加载列表
                    event.setRefresh(false);
                    EventBus.getDefault().post(new CouponManagerIsShowEvent(usedFragment.isShowManagerBtn(), 0));
                } else if (position == 2) {
                    // The expired page gets no refreshList call, only the manage-button event.
                    MyCouponChildListFragment expiredFragment = (MyCouponChildListFragment) vpAdapter.getItem(position);
                    EventBus.getDefault().post(new CouponManagerIsShowEvent(expiredFragment.isShowManagerBtn(), 0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        binding = null;
    }

    /**
     * Serves the fixed fragment list and title array by position; RESUME_ONLY_CURRENT_FRAGMENT
     * leaves only the visible page resumed.
     */
    public static class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] names;
        private final List<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, String[] names, List<Fragment> fragments) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.names = names;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the
            // pager rebuilds all items.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
