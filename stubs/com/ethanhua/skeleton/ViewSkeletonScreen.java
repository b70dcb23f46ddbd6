// Small stand-in for Skeleton (com.ethanhua.skeleton): puts a placeholder layout in a view's place until hide.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

/**
 * Swaps the bound view out of its parent for an inflated placeholder layout, wrapped in a started
 * ShimmerLayout when shimmer is on, keeping the same child index and layout params; hide stops any
 * shimmer and swaps back. Builder.show() builds and shows at once; show does nothing without a
 * parent or while a placeholder is up.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final int mLayoutRes;
    private final boolean mShimmer;
    private final int mColor;
    private final int mDuration;
    private final int mAngle;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mLayoutRes = builder.mLayoutRes;
        mShimmer = builder.mShimmer;
        mColor = ContextCompat.getColor(builder.mView.getContext(), builder.mColorRes);
        mDuration = builder.mDuration;
        mAngle = builder.mAngle;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null || mSkeletonView != null) {
            return;
        }
        View skeleton = LayoutInflater.from(mActualView.getContext()).inflate(mLayoutRes, parent, false);
        if (mShimmer) {
            ShimmerLayout shimmer = new ShimmerLayout(mActualView.getContext(), mColor, mDuration, mAngle);
            shimmer.addView(skeleton);
            shimmer.startShimmer();
            skeleton = shimmer;
        }
        int index = parent.indexOfChild(mActualView);
        ViewGroup.LayoutParams params = mActualView.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(skeleton, index, params);
        mSkeletonView = skeleton;
    }

    @Override
    public void hide() {
        if (mSkeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (mSkeletonView instanceof ShimmerLayout) {
            ((ShimmerLayout) mSkeletonView).stopShimmer();
        }
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            ViewGroup.LayoutParams params = mSkeletonView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mActualView, index, params);
        }
        mSkeletonView = null;
    }

    public static class Builder {

        private final View mView;
        private int mLayoutRes;
        private boolean mShimmer = true;
        private int mColorRes = android.R.color.white;
        private int mDuration = 1000;
        private int mAngle = 20;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            mLayoutRes = skeletonLayoutResID;
            return this;
        }

        /** Time of one sweep of the shimmer, in milliseconds. */
        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder color(@ColorRes int shimmerColor) {
            mColorRes = shimmerColor;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        /** Tilt of the shimmer band, in degrees. */
        public Builder angle(int shimmerAngle) {
            mAngle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
