package com.peldezo.lottiebottomnav;

/**
 * Told about the selections of a {@link LottieBottomNav} and its items' animations.
 */
public interface ILottieBottomNavCallback {

    /** Another item was selected, by a tap or by {@link LottieBottomNav#setSelectedIndex}. */
    void onMenuSelected(int oldIndex, int newIndex, MenuItem menuItem);

    /** The selected item was tapped again. */
    void onMenuSelectedRefresh();

    void onAnimationStart(int index, MenuItem menuItem);

    void onAnimationEnd(int index, MenuItem menuItem);

    void onAnimationCancel(int index, MenuItem menuItem);
}
