/*
 * One signed int, mSpinner, is the offset of the whole pull. applySpinner moves every child by it,
 * so the header, laid out just above the top edge, and the footer, just below the bottom edge,
 * slide into view. A finger drag takes onInterceptTouchEvent → onTouchEvent → moveSpinner →
 * release. A nested scroll from the content takes the onNested* callbacks into the same
 * moveSpinner and release. mState is the shared state machine: setState forwards each change to
 * both components. animateSpinner drives the snaps and spring-backs, and finishRefresh or
 * finishLoadMore move the state through a finish state back to None.
 */
package com.torrolix.weidou.smartrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.torrolix.weidou.smartrefreshlayout.api.RefreshFooter;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshHeader;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshInternal;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.constant.RefreshState;
import com.torrolix.weidou.smartrefreshlayout.footer.BallPulseFooter;
import com.torrolix.weidou.smartrefreshlayout.header.ClassicsHeader;
import com.torrolix.weidou.smartrefreshlayout.listener.OnLoadMoreListener;
import com.torrolix.weidou.smartrefreshlayout.listener.OnRefreshListener;

/**
 * Wraps one content view (the first child given in the layout). Pulling the content down where
 * it cannot scroll up any more shows the header and, past the header's height, refreshes; pulling
 * it up at its end shows the footer and loads more. With auto load-more the footer also loads when
 * the content is simply scrolled to its end. The caller ends each run with finishRefresh or
 * finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, NestedScrollingParent {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /** How far past its own height a header or footer can be pulled. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /**
     * Length in milliseconds of each snap or spring-back run by animateSpinner.
     */
    private static final int ANIMATION_DURATION = 250;

    private View mContentView;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableNestedScroll = true;
    /**
     * Kept on the layout so that it survives a footer swap. It blocks ReleaseToLoad and both kinds
     * of auto load-more.
     */
    private boolean mFooterNoMoreData;
    /**
     * Once setEnableLoadMore has been called, adding a footer or a load-more listener no longer
     * changes mEnableLoadMore.
     */
    private boolean mLoadMoreSetByUser;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** Positive while the header shows, negative while the footer shows. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    /**
     * The finger position and the spinner at the start of the drag. The new spinner is
     * mTouchSpinner plus the finger distance times DRAG_RATE, so grabbing an open header continues
     * from where it is.
     */
    private float mTouchY;
    private int mTouchSpinner;
    private boolean mIsBeingDragged;
    /**
     * The spinner value built up during a nested scroll; it starts from mSpinner when the scroll
     * is accepted.
     */
    private int mNestedUnconsumed;
    private boolean mNestedInProgress;

    /**
     * Any scroll in the window's view tree runs the auto load-more check. It is added on attach
     * and removed on detach.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Lets children moved into the padding area still be drawn.
        setClipToPadding(false);
    }

    // ------------------------------------------------------------------ set up

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first header child and the first footer child are taken as the components; the first
        // child taken as neither becomes the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                // A footer declared in the layout turns load more on, unless setEnableLoadMore was
                // called before.
                if (!mLoadMoreSetByUser) {
                    mEnableLoadMore = true;
                }
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            // Installing the default footer would switch load more on. The previous value is
            // restored, so the default footer alone does not enable it.
            boolean loadMore = mEnableLoadMore;
            setRefreshFooter(new BallPulseFooter(getContext()));
            mEnableLoadMore = loadMore;
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        // Stops a running animation so that no more updates reach the detached layout.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        // The old component's view is removed first; passing null simply removes it.
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            addComponent(header.getView());
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            addComponent(footer.getView());
            // The new footer starts with the layout's current no-more-data flag.
            footer.setNoMoreData(mFooterNoMoreData);
            if (!mLoadMoreSetByUser) {
                mEnableLoadMore = true;
            }
        }
        return this;
    }

    private void addComponent(View view) {
        // addView refuses a view that already has a parent, so the view is detached from its
        // previous parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, params);
        // When no content is known yet, as with children added in code, the loop does not stop
        // early, so the last child that is not the header or footer becomes the content.
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isComponent(child)) {
                    mContentView = child;
                }
            }
        }
    }

    private boolean isComponent(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // Records the caller's choice, so later footers and listeners leave the flag alone.
        mLoadMoreSetByUser = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetByUser) {
            // Until the caller chooses, load more is on exactly while there is a listener;
            // clearing the listener turns it off.
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    // ------------------------------------------------------------------ finishing

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // The check runs when the post fires. A call made when not Refreshing, or a repeated call,
        // does nothing. Otherwise the header slides back to 0 and the state then becomes None.
        postDelayed(() -> {
            if (mState == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish);
                animateSpinner(0, () -> setState(RefreshState.None));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::endLoadMore, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // The flag takes effect at once; only the closing of the footer is posted.
        setNoMoreData(true);
        post(this::endLoadMore);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    private void setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
    }

    private void endLoadMore() {
        // Acts only while Loading, as finishRefresh does for Refreshing.
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    // ------------------------------------------------------------------ measuring

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The header and footer are given the full inner width, and their layout height when
            // positive; otherwise they get an unspecified height and take their natural one. Only
            // the content counts toward the layout's own size.
            if (isComponent(child)) {
                int childWidthSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
                LayoutParams lp = child.getLayoutParams();
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // The header sits just above the padded top and the footer just below the padded
                // bottom, both out of view. Example: a 60px header with no padding spans -60 to 0,
                // and a spinner of 60 moves it to 0 to 60.
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                int bottom = getMeasuredHeight() - getPaddingBottom();
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        // Children placed since the last move also get the current offset.
        applySpinner();
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without content, or while disabled, the layout never takes a gesture from its children.
        if (mContentView == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                mIsBeingDragged = false;
                // A DOWN during a spring-back stops it, so the finger catches the header or footer
                // where it is. While Refreshing or Loading, the snap keeps running.
                if (mAnimator != null && mAnimator.isRunning() && isIdleState()) {
                    mAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop && canStartDrag(dy)) {
                    mIsBeingDragged = true;
                    // The start point is reset once the touch slop is crossed, so the slop
                    // distance is not added to the pull as a jump.
                    mTouchY = ev.getY();
                    mTouchSpinner = mSpinner;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops ancestors, such as a pager, from taking the vertical drag.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    releaseIfLeftOpen();
                }
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                // The gesture is claimed on DOWN only when there is content to pull.
                return mContentView != null;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float dy = ev.getY() - mTouchY;
                    if (Math.abs(dy) > mTouchSlop && canStartDrag(dy)) {
                        mIsBeingDragged = true;
                        mTouchY = ev.getY();
                        mTouchSpinner = mSpinner;
                    }
                    return true;
                }
                // Example: the drag starts at spinner 0 and the finger moves 100px down, so
                // moveSpinner gets 50.
                moveSpinner(mTouchSpinner + (int) ((ev.getY() - mTouchY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    release();
                } else {
                    releaseIfLeftOpen();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A tap's DOWN stops the spring-back; when the finger lifts without a drag, the header or
     * footer goes back.
     */
    private void releaseIfLeftOpen() {
        // Skipped during a nested scroll, which onStopNestedScroll releases, and while an
        // animation runs, so a tap does not restart it.
        if (!mNestedInProgress && mSpinner != 0 && isIdleState()
                && (mAnimator == null || !mAnimator.isRunning())) {
            release();
        }
    }

    private boolean isIdleState() {
        return mState != RefreshState.Refreshing && mState != RefreshState.Loading;
    }

    /** A downward pull starts at the content's top, an upward one at its end. */
    private boolean canStartDrag(float dy) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        if (dy > 0) {
            // With the `|| mSpinner` part, a drag against an open footer or header can push it
            // back, even when that direction is disabled.
            return (mEnableRefresh && mRefreshHeader != null && !canScroll(mContentView, -1))
                    || mSpinner < 0;
        }
        return (mEnableLoadMore && mRefreshFooter != null && !canScroll(mContentView, 1))
                || mSpinner > 0;
    }

    /** Whether the view, or any visible view inside it, can still scroll that way. */
    static boolean canScroll(View view, int direction) {
        // A negative direction asks about scrolling toward the top. Checking children as well lets
        // a list inside a wrapper view count.
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveSpinner(int spinner) {
        int headerHeight = componentHeight(mRefreshHeader);
        int footerHeight = componentHeight(mRefreshFooter);
        if (spinner > 0) {
            // A pull toward a disabled side is flattened to 0. Example: a 60px header caps the
            // pull at 150, and 60 or more becomes ReleaseToRefresh.
            if (!mEnableRefresh || mRefreshHeader == null) {
                spinner = 0;
            }
            spinner = Math.min(spinner, (int) (headerHeight * MAX_DRAG_RATE));
            // The state only moves between None and the pull states, so Refreshing, Loading and
            // the finish states stay while the header or footer is dragged.
            if (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                    || mState == RefreshState.ReleaseToRefresh) {
                setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else if (spinner < 0) {
            if (!mEnableLoadMore || mRefreshFooter == null) {
                spinner = 0;
            }
            spinner = Math.max(spinner, -(int) (footerHeight * MAX_DRAG_RATE));
            if (mState == RefreshState.None || mState == RefreshState.PullUpToLoad
                    || mState == RefreshState.ReleaseToLoad) {
                // With no more data the footer never reaches ReleaseToLoad, so letting go only
                // springs it back.
                setState(-spinner >= footerHeight && !mFooterNoMoreData
                        ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad
                || mState == RefreshState.ReleaseToRefresh || mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.None);
        }
        setSpinner(spinner);
    }

    /** Let go: refresh or load when pulled far enough, otherwise spring back. */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (mState == RefreshState.Refreshing) {
            // While a refresh or load is running, a dragged component snaps back to exactly its
            // own height rather than closing.
            animateSpinner(componentHeight(mRefreshHeader), null);
        } else if (mState == RefreshState.Loading) {
            animateSpinner(-componentHeight(mRefreshFooter), null);
        } else {
            animateSpinner(0, () -> {
                // The end callback leaves a Refreshing or Loading state as it is.
                if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            });
        }
    }

    private void startRefresh() {
        // The state is set before the listener runs, so isRefreshing is already true inside
        // onRefresh. The listener runs without waiting for the animation.
        setState(RefreshState.Refreshing);
        animateSpinner(componentHeight(mRefreshHeader), null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-componentHeight(mRefreshFooter), null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Auto load-more: the content was scrolled to its very end. */
    private void checkAutoLoadMore() {
        // The content must have scrolled away from its top and be at its end. Content too short to
        // scroll never auto-loads here, and isShown keeps hidden layouts from loading.
        if (mEnableAutoLoadMore && mEnableLoadMore && !mFooterNoMoreData && mRefreshFooter != null
                && mState == RefreshState.None && mContentView != null && isShown()
                && canScroll(mContentView, -1) && !canScroll(mContentView, 1)) {
            startLoadMore();
        }
    }

    // ------------------------------------------------------------------ nested scrolling

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return mEnableNestedScroll && isEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        // The nested pull continues from the current offset.
        mNestedUnconsumed = mSpinner;
        mNestedInProgress = true;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // While the header or footer shows, a scroll back toward the content first hides it.
        if (!isIdleState()) {
            return;
        }
        // Example: the header is open at 40 and the child scrolls up by 30, giving a spinner of 10
        // and 30 consumed. With 50 the spinner is clamped to 0, 40 is consumed and the remaining
        // 10 reach the child.
        if ((mSpinner > 0 && dy > 0) || (mSpinner < 0 && dy < 0)) {
            int spinner = mSpinner - dy;
            if ((mSpinner > 0 && spinner < 0) || (mSpinner < 0 && spinner > 0)) {
                spinner = 0;
            }
            consumed[1] = mSpinner - spinner;
            mNestedUnconsumed = spinner;
            moveSpinner(spinner);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        if (!isIdleState() || dyUnconsumed == 0) {
            return;
        }
        // A negative dyUnconsumed is an overscroll at the content's top; it is ignored when
        // refresh is off or there is no header.
        if (dyUnconsumed < 0 && !(mEnableRefresh && mRefreshHeader != null)) {
            return;
        }
        if (dyUnconsumed > 0) {
            if (!(mEnableLoadMore && mRefreshFooter != null)) {
                return;
            }
            // With auto load-more, an overscroll past the end starts loading at once instead of
            // pulling the footer.
            if (mEnableAutoLoadMore && !mFooterNoMoreData && mState == RefreshState.None) {
                startLoadMore();
                return;
            }
        }
        // Example: a dyUnconsumed of -40 raises the spinner by 20, the same half rate as a finger
        // drag.
        mNestedUnconsumed -= (int) (dyUnconsumed * DRAG_RATE);
        moveSpinner(mNestedUnconsumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (mNestedInProgress) {
            mNestedInProgress = false;
            // A nested pull is released like a finger drag once the scroll ends, provided it moved
            // something or changed the state.
            if (mSpinner != 0 || mState != RefreshState.None) {
                release();
            }
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Takes the fling while a component is partly open, so the content does not fling under
        // it.
        return mSpinner != 0 && isIdleState();
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    // ------------------------------------------------------------------ moving

    private void setState(RefreshState state) {
        // Repeated states are dropped, so the components see each change once.
        if (mState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(state);
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // When already at the target, the end callback runs at once, synchronously.
        if (mSpinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> setSpinner((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Cancelling also fires onAnimationEnd. The flag keeps a cancelled run from jumping to
            // its target or running its end callback, so a newer animation or the finger takes
            // over.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    setSpinner(target);
                    if (end != null) {
                        end.run();
                    }
                }
            }
        });
        mAnimator.start();
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
        // At 0 both components are told. The fraction is the spinner over the height: 90 on a 60px
        // header gives 1.5.
        if (spinner >= 0 && mRefreshHeader != null) {
            int height = componentHeight(mRefreshHeader);
            mRefreshHeader.onMoving(height == 0 ? 0 : spinner / (float) height, spinner);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int height = componentHeight(mRefreshFooter);
            mRefreshFooter.onMoving(height == 0 ? 0 : -spinner / (float) height, -spinner);
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            // The content and both components move together by the same offset.
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    private static int componentHeight(RefreshInternal component) {
        if (component == null) {
            return 0;
        }
        View view = component.getView();
        int height = view.getMeasuredHeight();
        // Before the first measure the height is 0, so a positive layout height is used instead.
        if (height == 0 && view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            height = view.getLayoutParams().height;
        }
        return height;
    }
}
