/*
 * Shows two info lists as swipeable tabs and keeps them current. onActivityCreated builds a pager
 * adapter whose page 0 is InfoListFragment and page 1 InfoAllListFragment, and getFragment fetches
 * those pages back so the options menu and the foreground handler can act on both. The menu
 * toggles whether expired infos are shown and opens the store listing for rating. A lifecycle
 * handler registered on the Application in onCreate and removed in onDestroy refreshes both lists
 * whenever HomeActivity returns to the foreground.
 */
package com.torrolix.weidou.genuine.feature.info;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.databinding.FragmentInfoTabBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.feature.info.all.InfoAllListFragment;
import com.torrolix.weidou.genuine.feature.info.list.InfoListFragment;
import com.torrolix.weidou.genuine.utils.ApplicationLifecycleHandler;

import java.lang.ref.WeakReference;

public class InfoTabFragment extends BaseFragment {
    FragmentStatePagerAdapter mAdapter;

    private FragmentInfoTabBinding binding;

    /**
     * Registered at Application level, so it outlives this fragment unless onDestroy unregisters
     * it.
     */
    ApplicationLifecycleHandler mApplicationLifecycleHandler;

    public InfoTabFragment() {
        // Requires empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInfoTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) requireActivity()).getInfoComponent().inject(this);

        // Pages belong to the child fragment manager, so they are nested in this fragment. The
        // host must be HomeActivity for the injection above.
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mActivity);
        binding.viewPagerInfo.setAdapter(mAdapter);
        binding.slidingTabs.setupWithViewPager(binding.viewPagerInfo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_hide_infos) {
            // The item's title doubles as the toggle state. While it reads the show label, expired
            // infos are hidden, so this branch shows them on both pages and switches the label to
            // hide; the else branch does the reverse.
            if (item.getTitle().equals(getString(R.string.info_list_show))) {
                item.setTitle(R.string.info_list_hide);
                InfoListFragment infoListFragment = getFragment(0);
                if (infoListFragment != null) {
                    infoListFragment.getInfoListPaginationPresenter().showExpiredInfos(true);
                    // Tracking is sent from the first page only, once per toggle.
                    infoListFragment.trackHideInfoOption("显示全部");
                }
                InfoListFragment infoAllListFragment = getFragment(1);
                if (infoAllListFragment != null) {
                    infoAllListFragment.getInfoListPaginationPresenter().showExpiredInfos(true);
                }
            } else {
                item.setTitle(R.string.info_list_show);
                InfoListFragment infoListFragment = getFragment(0);
                if (infoListFragment != null) {
                    infoListFragment.getInfoListPaginationPresenter().showExpiredInfos(false);
                    infoListFragment.trackHideInfoOption("隐藏过期");
                }
                InfoListFragment infoAllListFragment = getFragment(1);
                if (infoAllListFragment != null) {
                    infoAllListFragment.getInfoListPaginationPresenter().showExpiredInfos(false);
                }
            }
        } else if (item.getItemId() == R.id.menu_rate) {
            // Tries the store app's market URI first. If no activity handles it, the
            // ActivityNotFoundException branch opens the same listing over http instead.
            Uri uri = Uri.parse("market://details?id=" + requireActivity().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + requireActivity().getPackageName())));
            }

            InfoListFragment infoListFragment = getFragment(0);
            if (infoListFragment != null) {
                infoListFragment.trackRateApp();
            }
        }

        // Every path returns true, so the item counts as handled even for ids not matched here.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The handler wraps a RefreshHandler that holds this fragment only weakly. It is
        // registered for both activity lifecycle and component callbacks on the Application.
        mApplicationLifecycleHandler = new ApplicationLifecycleHandler(
                new RefreshHandler(this));
        requireActivity().getApplication().
                registerActivityLifecycleCallbacks(mApplicationLifecycleHandler);
        requireActivity().getApplication().
                registerComponentCallbacks(mApplicationLifecycleHandler);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes both registrations made in onCreate; without this the Application would keep
        // calling the handler after the fragment is gone.
        requireActivity().getApplication().
                unregisterActivityLifecycleCallbacks(mApplicationLifecycleHandler);
        requireActivity().getApplication().
                unregisterComponentCallbacks(mApplicationLifecycleHandler);
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for that position, creating
     * it through getItem if needed. Null is returned before onActivityCreated sets the adapter.
     * Position 1 is also cast to InfoListFragment, so its page class must be one.
     */
    private InfoListFragment getFragment(int position){
        if (mAdapter!=null){
            return (InfoListFragment)mAdapter.instantiateItem(binding.viewPagerInfo, position);
        }
        return null;
    }

    private static class RefreshHandler implements ApplicationLifecycleHandler.Callback {
        /**
         * Weak so the Application-registered handler does not keep a destroyed fragment in memory.
         */
        private final WeakReference<InfoTabFragment> mFragmentWeakReference;

        public RefreshHandler(final InfoTabFragment fragment) {
            mFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onApplicationForeground(Activity activity) {
            // Only a return to HomeActivity triggers a refresh; other activities are ignored.
            if (!(activity instanceof HomeActivity)) {
                return;
            }

            InfoTabFragment infoTabFragment = mFragmentWeakReference.get();
            // The fragment may already have been collected when the callback arrives.
            if (infoTabFragment == null) {
                return;
            }
            //Get InfoListFragment
            InfoListFragment infoListFragment = infoTabFragment.getFragment(0);
            // A page whose presenter is not yet set is skipped. Otherwise the swipe spinner is
            // shown before reloading so the refresh is visible.
            if (infoListFragment != null && infoListFragment.getPaginationRecyclerViewPresenter() != null) {
                infoListFragment.showSwipeRefresh();
                infoListFragment.getPaginationRecyclerViewPresenter().refresh();
            }
            InfoListFragment infoAllListFragment = infoTabFragment.getFragment(1);
            if (infoAllListFragment != null && infoAllListFragment.getPaginationRecyclerViewPresenter() != null) {
                infoAllListFragment.showSwipeRefresh();
                infoAllListFragment.getPaginationRecyclerViewPresenter().refresh();
            }
        }


        @Override
        public void onApplicationBackground() {

        }
    }

    public static class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed at two, matching the two titles and the two cases of getItem.
         */
        final int PAGE_COUNT = 2;
        private final String tabTitles[];

        public TabFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            tabTitles = new String[] { context.getString(R.string.info_tab_1), context.getString(R.string.info_tab_2) };
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields InfoAllListFragment; with a count of two that is
            // only position 1.
            if (position == 0) {
                return new InfoListFragment();
            } else {
                return new InfoAllListFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed directly by position, so only 0 and 1 are valid.
            return tabTitles[position];
        }
    }
}
