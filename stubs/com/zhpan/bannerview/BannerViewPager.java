// Small stand-in for BannerViewPager (com.zhpan.bannerview): a ViewPager2 banner with looping, auto-play, rounded corners and a page indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Holds a ViewPager2 and a private indicator that jumps straight to the selected page; the library
 * instead animates its indicator between pages and lets it be swapped for a custom indicator view.
 */
public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /** Indicator styles: round dots, or (any other value) rounded bars. */
    public static final int INDICATOR_STYLE_CIRCLE = 0;
    /** Indicator gravity: 0 centre, 2 start, 4 end. */
    public static final int INDICATOR_GRAVITY_CENTER = 0;
    public static final int INDICATOR_GRAVITY_START = 2;
    public static final int INDICATOR_GRAVITY_END = 4;

    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private Lifecycle mLifecycle;
    private OnPageClickListener mPageClickListener;
    private boolean mCanLoop = true;
    private boolean mAutoPlay = true;
    private boolean mLooping;
    private int mInterval = 3000;
    private int mRoundCorner;
    private int mIndicatorGravity = INDICATOR_GRAVITY_CENTER;
    private final int[] mIndicatorMargin = new int[4];

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= count ? 0 : next, next < count);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new IndicatorView(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null) {
                    mIndicator.setCurrent(mAdapter.getRealPosition(position));
                }
            }
        });
    }

    // ---- settings (chain) ----

    /** Auto-play pauses while the owner is paused and stops when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
        mLifecycle = lifecycle;
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        mRoundCorner = radius;
        return this;
    }

    /** Milliseconds each page stays when auto-playing. */
    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        mIndicator.mStyle = style;
        return this;
    }

    /** The indicator moves at once to the selected page in every slide mode. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        // The library animates the indicator according to slideMode; this stub ignores the
        // argument.
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicator.mGap = gap;
        return this;
    }

    /** Half-widths of the indicator marks: normal pages, and the selected page. */
    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        mIndicator.mNormalWidth = normalRadius * 2;
        mIndicator.mCheckedWidth = checkedRadius * 2;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        mIndicator.mHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        mIndicatorMargin[0] = left;
        mIndicatorMargin[1] = top;
        mIndicatorMargin[2] = right;
        mIndicatorMargin[3] = bottom;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicator.mNormalColor = normalColor;
        mIndicator.mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(listener);
        }
        return this;
    }

    /** Applies the settings and attaches the adapter; the pages come with refreshData. */
    public void create() {
        if (mAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mAdapter.setCanLoop(mCanLoop);
        mAdapter.setPageClickListener(mPageClickListener);
        if (mRoundCorner > 0) {
            final float radius = mRoundCorner;
            mViewPager.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            mViewPager.setClipToOutline(true);
        }
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        int horizontal = mIndicatorGravity == INDICATOR_GRAVITY_START ? Gravity.START
                : mIndicatorGravity == INDICATOR_GRAVITY_END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        lp.setMargins(mIndicatorMargin[0], mIndicatorMargin[1], mIndicatorMargin[2], mIndicatorMargin[3]);
        mIndicator.setLayoutParams(lp);
        mViewPager.setAdapter(mAdapter);
    }

    /** Shows these pages from the first one and restarts auto-play. */
    public void refreshData(List<? extends T> list) {
        if (mAdapter == null) {
            return;
        }
        stopLoop();
        mAdapter.setData(list);
        mAdapter.setCanLoop(mCanLoop);
        mAdapter.notifyDataSetChanged();
        int size = mAdapter.getListSize();
        mIndicator.setPageCount(size);
        mIndicator.setCurrent(0);
        int start = mAdapter.isLooping() ? size * (BaseBannerAdapter.LOOP_REPEAT / 2) : 0;
        mViewPager.setCurrentItem(start, false);
        startLoop();
    }

    public List<T> getData() {
        return mAdapter == null ? null : mAdapter.getData();
    }

    public void startLoop() {
        if (!mLooping && mAutoPlay && mAdapter != null && mAdapter.getListSize() > 1) {
            mLooping = true;
            mHandler.postDelayed(mAutoPlayTask, mInterval);
        }
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    /** Auto-play waits while the banner is touched. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    /** A row of marks, one per page; the selected one is wider and in the checked colour. */
    private static final class IndicatorView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        int mStyle = INDICATOR_STYLE_CIRCLE;
        int mNormalWidth;
        int mCheckedWidth;
        int mHeight;
        int mGap;
        int mNormalColor = 0x80FFFFFF;
        int mCheckedColor = 0xFFFFFFFF;
        private int mPageCount;
        private int mCurrent;

        IndicatorView(Context context) {
            super(context);
            int dp = (int) context.getResources().getDisplayMetrics().density;
            mNormalWidth = mCheckedWidth = mHeight = mGap = 8 * dp;
        }

        void setPageCount(int count) {
            mPageCount = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
        }

        void setCurrent(int current) {
            mCurrent = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = mPageCount == 0 ? 0
                    : mCheckedWidth + (mPageCount - 1) * (mNormalWidth + mGap);
            setMeasuredDimension(width, mHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float left = 0;
            for (int i = 0; i < mPageCount; i++) {
                boolean checked = i == mCurrent;
                int width = checked ? mCheckedWidth : mNormalWidth;
                mPaint.setColor(checked ? mCheckedColor : mNormalColor);
                if (mStyle == INDICATOR_STYLE_CIRCLE) {
                    float radius = Math.min(width, mHeight) / 2f;
                    canvas.drawCircle(left + width / 2f, mHeight / 2f, radius, mPaint);
                } else {
                    mRect.set(left, 0, left + width, mHeight);
                    canvas.drawRoundRect(mRect, mHeight / 2f, mHeight / 2f, mPaint);
                }
                left += width + mGap;
            }
        }
    }
}
