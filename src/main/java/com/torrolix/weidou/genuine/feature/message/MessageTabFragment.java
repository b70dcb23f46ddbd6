/*
 * Sets up a two-page ViewPager of child list fragments joined to a TabLayout. It opens on the page
 * named by the "msg" argument only on first creation. Tab titles gain a trailing dot to mark
 * unread state. updateSystemNotif reads a stored flag for the first tab, and updateNotif takes a
 * boolean for the second. Both go through setDot, which rewrites the tab text from mTitles and
 * does nothing before the views exist.
 */
package com.torrolix.weidou.genuine.feature.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListFragment;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageListFragment;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Two tabs: system notices (0) and comment/reply messages (1). A tab title carries a dot while it
 * has unread messages: the system tab follows the stored "extra_has_unread" flag, the comment tab
 * what its list reports.
 */
public class MessageTabFragment extends BaseFragment {
    private static final String EXTRA_MSG = "msg";
    private static final String TAB_COMMENT = "comment";
    private static final String DOT = " •";

    @BindView(R.id.view_pager_info)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;

    private ISharedPreferences mPreferences;

    /**
     * Per-instance titles. Entry 1 is replaced from resources before the adapter is attached. The
     * array length fixes the page count at 2.
     */
    private final String[] mTitles = {"通知", "评论"};

    /** msg "comment" opens the comment tab first; anything else the system notices. */
    public static MessageTabFragment newInstance(String msg) {
        MessageTabFragment fragment = new MessageTabFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MSG, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_tab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MessageTabActivity) requireActivity()).getComponent().inject(this);
        mPreferences = new SharedPreferencesImpl(requireActivity());
        // Must run before setupWithViewPager, which takes the tab texts from getPageTitle at that
        // moment.
        mTitles[1] = getString(R.string.nav_title_comment);
        // Child fragments, so the lists reach this fragment through getParentFragment.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // With two pages, a limit of 1 keeps both list fragments alive while either is shown.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        // Missing arguments give a null msg, which selects page 0.
        String msg = getArguments() == null ? null : getArguments().getString(EXTRA_MSG);
        // On recreation the ViewPager restores its own current page, so the argument is not
        // applied again.
        if (savedInstanceState == null) {
            mViewPager.setCurrentItem(TAB_COMMENT.equals(msg) ? 1 : 0);
        }
        updateSystemNotif();
        // The comment tab starts from the stored "extra_has_unread_notif" flag. It is later driven
        // by updateNotif.
        updateNotif(mPreferences.getBoolean("extra_has_unread_notif", false));
    }

    /** Shows or hides the system tab's dot from the stored unread flag. */
    public void updateSystemNotif() {
        // Null until onActivityCreated runs, so an earlier call is ignored.
        if (mPreferences != null) {
            setDot(0, mPreferences.getBoolean("extra_has_unread", false));
        }
    }

    /** Shows the comment tab's dot while hasUnread. */
    public void updateNotif(boolean hasUnread) {
        setDot(1, hasUnread);
    }

    private void setDot(int position, boolean on) {
        // Null before the views are bound; calls made before then are dropped.
        if (mTabLayout == null) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            // For example, position 0 switched on reads "通知 •". Switched off, it reads "通知" again,
            // because the plain title is always rebuilt from mTitles.
            tab.setText(on ? mTitles[position] + DOT : mTitles[position]);
        }
    }

    /**
     * getItem is asked only when no instance exists for a page. After recreation the saved child
     * fragments are restored instead.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the system list. Any other position gets the comment list, marked as
            // opened from this tab.
            if (position == 0) {
                return new SystemMessageListFragment();
            }
            return MessageListFragment.newInstance(MessageListFragment.FROM_MESSAGE_TAB);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
