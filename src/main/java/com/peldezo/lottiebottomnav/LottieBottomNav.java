/*
 * Lays out one equal-weight column per menu item, each an animation with a hidden red dot over a
 * single-line title, and keeps a list of those views indexed like the item list. Taps and
 * setSelectedIndex both go through select, which rebinds the old and new items and then reports
 * the change; tapping the already selected item reports a refresh instead. bind derives everything
 * visible from the item and from whether its index is the selected one, so any change of items or
 * selection must be followed by bind for the affected indices.
 */
package com.peldezo.lottiebottomnav;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom navigation bar of equal-width items, each a Lottie animation over its title. The
 * selected item plays its selected animation and uses its selected font; the others show their
 * unselected animation. Items can carry a red dot.
 */
public class LottieBottomNav extends LinearLayout {

    private static final String TAG = "LottieBottomNav";
    private static final int ICON_DP = 28;
    private static final int DOT_DP = 8;

    /**
     * Indexed in step with mMenuItems; setMenuItemList rebuilds both together, so an index valid
     * for one is valid for the other.
     */
    private final List<ItemViews> mItemViews = new ArrayList<>();
    /**
     * A private copy, so later changes to the caller's list do not reach the bar.
     */
    private ArrayList<MenuItem> mMenuItems = new ArrayList<>();
    private ILottieBottomNavCallback mCallback;
    /**
     * -1 means nothing is selected, as with an empty list.
     */
    private int mSelectedIndex = -1;
    /**
     * Set only around the onMenuSelected call, so the callback can ask whether a tap caused it.
     */
    private boolean mSwitchingByUser;

    public LottieBottomNav(Context context) {
        this(context, null);
    }

    public LottieBottomNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setCallback(ILottieBottomNavCallback callback) {
        mCallback = callback;
    }

    /**
     * Shows these items with the first one selected, without a selection callback: the host shows
     * the first page itself, so a later {@code setSelectedIndex(0)} reports nothing.
     */
    public void setMenuItemList(ArrayList<MenuItem> menuItems) {
        // A null list is treated as an empty one.
        mMenuItems = menuItems == null ? new ArrayList<>() : new ArrayList<>(menuItems);
        // The first item is selected directly, not through select, so no callback fires, and a
        // later setSelectedIndex(0) returns early because the index is unchanged.
        mSelectedIndex = mMenuItems.isEmpty() ? -1 : 0;
        // Old views go before the new ones are built, so each index gets a fresh ItemViews.
        removeAllViews();
        mItemViews.clear();
        for (int i = 0; i < mMenuItems.size(); i++) {
            ItemViews views = new ItemViews(i);
            mItemViews.add(views);
            // Width 0 with weight 1 splits the bar evenly; four items each take a quarter.
            addView(views.root, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            bind(i);
        }
    }

    /** Selects the item without it counting as the user's switch. */
    public void setSelectedIndex(int index) {
        select(index, false);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /** True only while the selection callback of a tap is running. */
    public boolean isSwitchingByUser() {
        return mSwitchingByUser;
    }

    /** Shows or hides the item's red dot. */
    public void setIsNotif(int index, boolean show) {
        // Out-of-range indices are ignored, including calls made before any items are set.
        if (index < 0 || index >= mItemViews.size()) return;
        mItemViews.get(index).dot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Replaces the item at the index and shows it in its current state. */
    public void updateMenuItemFor(int index, MenuItem menuItem) {
        // A null item or a bad index is ignored; the list length does not change here, so
        // mItemViews stays in step.
        if (index < 0 || index >= mMenuItems.size() || menuItem == null) return;
        mMenuItems.set(index, menuItem);
        bind(index);
    }

    private void onItemClicked(int index) {
        if (index == mSelectedIndex) {
            if (mCallback != null) mCallback.onMenuSelectedRefresh();
            return;
        }
        select(index, true);
    }

    private void select(int index, boolean byUser) {
        // Invalid or unchanged indices do nothing and report nothing.
        if (index < 0 || index >= mMenuItems.size() || index == mSelectedIndex) return;
        int old = mSelectedIndex;
        mSelectedIndex = index;
        // The old item is rebound to its unselected look; with no previous selection (-1), only
        // the new item is bound.
        if (old >= 0) bind(old);
        bind(index);
        if (mCallback != null) {
            mSwitchingByUser = byUser;
            // The finally clears the flag even if the callback throws, so a later programmatic
            // selection is not reported as the user's.
            try {
                mCallback.onMenuSelected(old, index, mMenuItems.get(index));
            } finally {
                mSwitchingByUser = false;
            }
        }
    }

    /** Shows the item's title and animation for its selected state. */
    private void bind(int index) {
        MenuItem item = mMenuItems.get(index);
        ItemViews views = mItemViews.get(index);
        boolean selected = index == mSelectedIndex;
        // Without a font item, the title text and look are left as they were.
        FontItem font = item.fontItem;
        if (font != null) {
            views.title.setText(font.title);
            views.title.setTextColor(selected ? font.selectedTextColor : font.unSelectedTextColor);
            views.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    selected ? font.selectedTextSize : font.unSelectedTextSize);
        }
        // Falls back to the item's single Lottie file when no per-state name is set, so an item
        // with only lottieFile shows that file in both states: played from the start when
        // selected, held at its first frame otherwise.
        String file = selected ? item.selectedLottie() : item.unSelectedLottie();
        views.icon.cancelAnimation();
        // Only the Assets source is loaded, with the file name passed to setAnimation as an asset
        // name; a null file leaves the icon as it was.
        if (file != null && item.source == MenuItem.Source.Assets) {
            views.icon.setAnimation(file);
            if (selected) {
                views.icon.setProgress(0f);
                views.icon.playAnimation();
            } else {
                views.icon.setProgress(0f);
            }
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** The views of one item: icon with red dot above the title. */
    private final class ItemViews {
        final LinearLayout root;
        final LottieAnimationView icon;
        final View dot;
        final TextView title;

        ItemViews(int index) {
            Context context = getContext();
            root = new LinearLayout(context);
            root.setOrientation(VERTICAL);
            root.setGravity(Gravity.CENTER);
            // The index is captured per item, so clicks and animation events refer to the position
            // this view was built for.
            root.setOnClickListener(v -> onItemClicked(index));

            FrameLayout iconFrame = new FrameLayout(context);
            icon = new LottieAnimationView(context);
            // An animation that fails to load is logged as a warning instead of being thrown.
            icon.setFailureListener(e -> Log.w(TAG, "cannot show animation", e));
            icon.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The item is looked up when the event fires, so after updateMenuItemFor the
                    // callback receives the replacement.
                    if (mCallback != null) mCallback.onAnimationStart(index, mMenuItems.get(index));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mCallback != null) mCallback.onAnimationEnd(index, mMenuItems.get(index));
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (mCallback != null) mCallback.onAnimationCancel(index, mMenuItems.get(index));
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(ICON_DP), dp(ICON_DP)));

            dot = new View(context);
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(0xFFFF3B30);
            dot.setBackground(red);
            dot.setVisibility(View.GONE);
            FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(dp(DOT_DP), dp(DOT_DP));
            // The dot sits in the top-end corner of the 28dp icon frame, is 8dp across and starts
            // hidden.
            dotLp.gravity = Gravity.TOP | Gravity.END;
            iconFrame.addView(dot, dotLp);
            root.addView(iconFrame, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            root.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
