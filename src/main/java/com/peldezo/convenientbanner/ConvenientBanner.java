/*
 * Shows pages in a horizontal RecyclerView that a PagerSnapHelper stops on one page at a time,
 * with a LinearLayout of dot images over the bottom edge. Looping works by reporting 601 copies of
 * the data to the adapter and starting at the middle copy, so a position maps back to a data index
 * by taking it modulo the data size. When scrolling comes to rest, the settled position becomes
 * the current index, which drives the dots and the listener. setPages must run before the pager
 * shows anything, and dots appear only once setPageIndicator has supplied two images.
 */
package com.peldezo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.peldezo.convenientbanner.holder.CBViewHolderCreator;
import com.peldezo.convenientbanner.holder.Holder;
import com.peldezo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal banner of pages, one at a time, with a row of indicator dots. Pages come from a
 * {@link CBViewHolderCreator}; with looping on, paging past the last page comes back to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the indicator dots sit along the bottom edge. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages on each side of the first one when looping. */
    private static final int LOOP_PAGES = 300;

    private final RecyclerView mPager;
    private final LinearLayoutManager mLayoutManager;
    private final LinearLayout mIndicator;
    private final List<ImageView> mDots = new ArrayList<>();
    private List<T> mData = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private int[] mIndicatorIds;
    private boolean mCanLoop = true;
    /**
     * -1 means no page is selected yet, so the first selectPage(0) always counts as a change.
     */
    private int mCurrentIndex = -1;
    private OnPageChangeListener mOnPageChangeListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mPager.setLayoutManager(mLayoutManager);
        // Makes a fling or drag stop with one page aligned, which gives the RecyclerView its pager
        // behaviour.
        new PagerSnapHelper().attachToRecyclerView(mPager);
        // Added before the indicator, so the dots are drawn on top of the pages.
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(10);
        mIndicator.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(mIndicator, lp);

        // Scroll events are passed to the listener before the banner reacts, and a page is chosen
        // only once scrolling is idle.
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageSettled();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        mCreator = creator;
        // The caller's list is kept as it is, and null becomes an empty list.
        mData = data == null ? new ArrayList<>() : data;
        // A new adapter on each call, so the item count and looping follow the new data.
        mPager.setAdapter(new PageAdapter());
        buildDots();
        // Reset so that selectPage(0) below is not skipped when page 0 was already current.
        mCurrentIndex = -1;
        // Starts at the middle copy: with three pages that is position 900, which maps to index 0
        // and leaves 300 laps of room in either direction.
        mLayoutManager.scrollToPosition(firstPosition());
        selectPage(0);
        return this;
    }

    /** Dot images: [0] for other pages, [1] for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        mIndicatorIds = pageIndicatorId;
        buildDots();
        updateDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // These are the RelativeLayout params set in the constructor. All three horizontal rules
        // are cleared first, so only the chosen one remains.
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        mIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Looping pages (the default) or a first and a last page. */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            mCanLoop = canLoop;
            // Keeps the same page on screen across the switch; a page not yet selected counts as
            // 0.
            int index = Math.max(mCurrentIndex, 0);
            // The item count changes with looping, so the adapter is told before scrolling.
            if (mPager.getAdapter() != null) mPager.getAdapter().notifyDataSetChanged();
            // With 4 pages and index 2, turning looping on lands at 1200 + 2 = 1202, and turning
            // it off lands at 2.
            mLayoutManager.scrollToPosition(firstPosition() + index);
        }
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    /** Index of the page shown, in the data list. */
    public int getCurrentItem() {
        // 0 before any page is selected.
        return Math.max(mCurrentIndex, 0);
    }

    private boolean looping() {
        // A single page never loops, so it cannot be dragged onto a copy of itself.
        return mCanLoop && mData.size() > 1;
    }

    private int firstPosition() {
        // LOOP_PAGES full copies of the data sit before the start position.
        return looping() ? LOOP_PAGES * mData.size() : 0;
    }

    private void onPageSettled() {
        // After snapping, the fully visible page is the one to report; when none is fully visible,
        // the first partly visible one is used.
        View snapped = mLayoutManager.findViewByPosition(mLayoutManager.findFirstCompletelyVisibleItemPosition());
        int position = snapped != null ? mPager.getChildAdapterPosition(snapped)
                : mLayoutManager.findFirstVisibleItemPosition();
        if (position != RecyclerView.NO_POSITION && !mData.isEmpty()) {
            // Modulo turns a looping position into a data index: 1202 with 4 pages gives 2.
            selectPage(position % mData.size());
        }
    }

    private void selectPage(int index) {
        // Repeated settles on the same page change nothing, so the listener hears about each page
        // once.
        if (mData.isEmpty() || index == mCurrentIndex) return;
        mCurrentIndex = index;
        updateDots();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(index);
        }
    }

    private void buildDots() {
        mIndicator.removeAllViews();
        mDots.clear();
        // Both images are needed; otherwise the row stays empty.
        if (mIndicatorIds == null || mIndicatorIds.length < 2) return;
        // One dot per data item, not per adapter position.
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(5), 0, dp(5), 0);
            mIndicator.addView(dot);
            mDots.add(dot);
        }
        updateDots();
    }

    private void updateDots() {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) return;
        for (int i = 0; i < mDots.size(); i++) {
            // Image [1] marks the current index and [0] every other dot.
            mDots.get(i).setImageResource(i == mCurrentIndex ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(int dp) {
        // With density 2.0, dp(10) is 20 pixels.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching it gives the page layout params from
            // the RecyclerView that can be changed below.
            View page = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            ViewGroup.LayoutParams lp = page.getLayoutParams();
            // Each page fills the pager, so the snap helper shows exactly one.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            page.setLayoutParams(lp);
            return mCreator.createHolder(page);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(Holder holder, int position) {
            // Positions beyond the data wrap round to the same items.
            holder.updateUI(mData.get(position % mData.size()));
        }

        @Override
        public int getItemCount() {
            // Looping reports size * 601 items, 300 copies before the middle one and 300 after it;
            // without looping there is one item per data entry.
            return looping() ? mData.size() * (2 * LOOP_PAGES + 1) : mData.size();
        }
    }
}
