package com.torrolix.weidou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.view.hintview.HintView;
import com.torrolix.weidou.view.hintview.LoopPagerAdapter;

import java.lang.reflect.Field;

/**
 * A banner: a pager that turns to the next page every play delay (paused while touched), with a
 * page indicator along its bottom. Looping pages come from {@link LoopPagerAdapter}.
 */
public class RollPagerView extends RelativeLayout {

    public interface OnPageChangeListener {
        /** The pager's position (for looping pages it runs past the real page count). */
        void CurrentItem(int currentPosition);
    }

    public final ScrollControlViewPager mViewPager;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mHintView;
    private int mPlayDelay;
    private boolean mTouching;
    private OnPageChangeListener mOnPageChangeListener;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1 && !mTouching) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ScrollControlViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.CurrentItem(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        onDataSetChanged();
    }

    /** Milliseconds each page stays before the next one is shown; 0 or less stops playing. */
    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        schedulePlay();
    }

    /** Milliseconds the turn to the next page takes. */
    public void setAnimationDurtion(int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scroller.set(mViewPager, new FixedSpeedScroller(getContext(), interpolator, duration));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The pager keeps its own speed.
        }
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView instanceof View ? (View) hintView : null;
        if (mHintView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                            getResources().getDisplayMetrics())));
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(mHintView, params);
            initHint();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** The pages changed: start in the middle of a looping range and rebuild the indicator. */
    public void onDataSetChanged() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            int real = ((LoopPagerAdapter) adapter).getRealCount();
            if (real > 1) {
                int middle = adapter.getCount() / 2;
                mViewPager.setCurrentItem(middle - middle % real, false);
            }
        }
        initHint();
        schedulePlay();
    }

    private int realCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private void initHint() {
        if (mHintView instanceof HintView) {
            ((HintView) mHintView).initView(realCount(), Gravity.CENTER);
            updateHint(mViewPager.getCurrentItem());
        }
    }

    private void updateHint(int position) {
        int real = realCount();
        if (mHintView instanceof HintView && real > 0) {
            ((HintView) mHintView).setCurrent(position % real);
        }
    }

    private void schedulePlay() {
        mHandler.removeCallbacks(mPlayTask);
        if (mPlayDelay > 0 && realCount() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mPlayTask, mPlayDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            schedulePlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    /** A pager whose swiping can be switched off, or limited to swipes toward the next page. */
    public static class ScrollControlViewPager extends ViewPager {

        private boolean mScrollable = true;
        private boolean mCanLeft;
        private float mDownX;

        public ScrollControlViewPager(Context context) {
            super(context);
        }

        public void setScrollble(boolean scrollable) {
            mScrollable = scrollable;
        }

        /** While swiping is off, still let the finger move left (to the next page). */
        public void setCanLeft(boolean canLeft) {
            mCanLeft = canLeft;
        }

        private boolean allowed(MotionEvent ev) {
            if (mScrollable) {
                return true;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                return mCanLeft;
            }
            return mCanLeft && ev.getX() <= mDownX;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return allowed(ev) && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!allowed(ev)) {
                return false;
            }
            return super.onTouchEvent(ev);
        }
    }

    /** A scroller that always takes the same time, whatever the distance. */
    private static class FixedSpeedScroller extends Scroller {
        private final int mDuration;

        FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
