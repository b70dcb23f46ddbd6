/*
 * Feeds a ViewPager2 from a list of prebuilt fragments. createFragment returns the instance
 * already in the list at that position, and the page count follows the list size.
 */
package com.torrolix.weidou.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FuListAdapter extends FragmentStateAdapter {
    private List<Fragment> datas;

    public FuListAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> datas) {
        super(fragmentActivity);
        this.datas = datas;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
