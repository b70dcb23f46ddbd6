package com.peldezo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told how the banner's pages scroll and which page settled as the current one.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
