package com.peldezo.tablayout.listener;

/**
 * Told when a tab of a {@link com.peldezo.tablayout.SlidingTabLayout} is selected
 * ({@code onTabSelect}) or tapped again while selected ({@code onTabReselect}).
 */
public interface OnTabSelectListener extends com.flyco.tablayout.listener.OnTabSelectListener {
}
