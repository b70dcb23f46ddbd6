/*
 * Makes a finite list page without end. getCount reports Integer.MAX_VALUE, and getItem wraps the
 * page index into the list with a modulo, then asks the supplied FragmentCreator for a fragment
 * built from that element and its wrapped index.
 */
package com.torrolix.weidou.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class GenericInfoPagerAdapter<T> extends FragmentStatePagerAdapter {

    List<T> drawableList;
    private final FragmentCreator<T> fragmentCreator;

    public GenericInfoPagerAdapter(FragmentManager fm, List<T> drawableList, FragmentCreator<T> fragmentCreator) {
        super(fm);
        this.drawableList = drawableList;
        this.fragmentCreator = fragmentCreator;
    }

    @Override
    public Fragment getItem(int position) {
        // With 3 elements, page 7 maps to index 1. An empty list makes the modulo throw
        // ArithmeticException.
        return fragmentCreator.createFragment(
                drawableList.get(position % drawableList.size()),
                position % drawableList.size());
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @FunctionalInterface
    public interface FragmentCreator<T> {
        Fragment createFragment(T data, int position);
    }
}
