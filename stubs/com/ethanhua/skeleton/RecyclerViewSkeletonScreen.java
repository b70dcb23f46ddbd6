// Small stand-in for Skeleton (com.ethanhua.skeleton): shows rows of a placeholder layout in a list until hide puts its adapter in.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter<?> mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        mSkeletonAdapter = new SkeletonAdapter(builder.mLayoutRes, builder.mCount, builder.mShimmer,
                ContextCompat.getColor(builder.mRecyclerView.getContext(), builder.mColorRes),
                builder.mDuration, builder.mAngle);
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        if (!mRecyclerView.isComputingLayout() && mFrozen) {
            mRecyclerView.suppressLayout(true);
        }
    }

    @Override
    public void hide() {
        mRecyclerView.suppressLayout(false);
        mRecyclerView.setAdapter(mActualAdapter);
    }

    private static final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int mLayoutRes;
        private final int mCount;
        private final boolean mShimmer;
        private final int mColor;
        private final int mDuration;
        private final int mAngle;

        SkeletonAdapter(int layoutRes, int count, boolean shimmer, int color, int duration, int angle) {
            mLayoutRes = layoutRes;
            mCount = count;
            mShimmer = shimmer;
            mColor = color;
            mDuration = duration;
            mAngle = angle;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
            if (mShimmer) {
                ShimmerLayout shimmer = new ShimmerLayout(parent.getContext(), mColor, mDuration, mAngle);
                shimmer.setLayoutParams(row.getLayoutParams());
                shimmer.addView(row);
                row = shimmer;
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof ShimmerLayout) {
                ((ShimmerLayout) holder.itemView).startShimmer();
            }
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }

    public static class Builder {

        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter<?> mActualAdapter;
        private int mLayoutRes;
        private int mCount = 10;
        private boolean mShimmer = true;
        private boolean mFrozen = true;
        /**
         * The default shimmer colour is plain white in this stub, unlike the Skeleton library,
         * whose builder defaults to the library's own shimmer colour resource.
         */
        private int mColorRes = android.R.color.white;
        private int mDuration = 1000;
        private int mAngle = 20;

        public Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /** The list's real adapter, put back by hide. */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            mLayoutRes = skeletonLayoutResID;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            mAngle = shimmerAngle;
            return this;
        }

        /** Whether the list is kept from scrolling while the placeholder shows. */
        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder color(@ColorRes int shimmerColor) {
            mColorRes = shimmerColor;
            return this;
        }

        /** How many placeholder rows are shown. */
        public Builder count(int count) {
            mCount = count;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
