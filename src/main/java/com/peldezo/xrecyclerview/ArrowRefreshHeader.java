/*
 * Sets the header's height to follow the pull and moves it through four states. Pulling past
 * mMeasuredHeight turns NORMAL into RELEASE_TO_REFRESH. Releasing there gives REFRESHING and
 * settles the header at full height; refreshComplete shows DONE, then collapses back to NORMAL.
 * The list calls onMove, releaseAction, startRefreshing and refreshComplete. The visible height is
 * kept in the layout params' height, which every height change animates or writes.
 */
package com.peldezo.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-to-refresh header of an {@link XRecyclerView}: it opens as the list is pulled down,
 * shows an arrow (flipped once a release would refresh), a spinner while refreshing, a status
 * line and, optionally, when the list was last refreshed.
 */
public class ArrowRefreshHeader extends LinearLayout {

    /**
     * States are compared as numbers in onMove and releaseAction, so their order matters: anything
     * below STATE_REFRESHING still responds to pulling.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    /** Height the header must be pulled open to refresh, and its height while refreshing. */
    public int mMeasuredHeight;

    private final LinearLayout mContainer;
    private final ImageView mArrowImageView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private final TextView mTimeTextView;
    private int mState = STATE_NORMAL;
    private int mProgressStyle;
    private long mLastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        int pad = dp(12);
        mContainer.setPadding(0, pad, 0, pad);

        mArrowImageView = new ImageView(context);
        mArrowImageView.setImageResource(android.R.drawable.arrow_down_float);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(24), dp(24));
        iconLp.rightMargin = dp(10);
        mContainer.addView(mArrowImageView, iconLp);
        mContainer.addView(mProgressBar, new LinearLayout.LayoutParams(iconLp));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mStatusTextView = new TextView(context);
        mStatusTextView.setTextColor(0xFF999999);
        mTimeTextView = new TextView(context);
        mTimeTextView.setTextColor(0xFF999999);
        mTimeTextView.setTextSize(12);
        mTimeTextView.setVisibility(GONE);
        texts.addView(mStatusTextView);
        texts.addView(mTimeTextView);
        mContainer.addView(texts);

        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // getVisibleHeight reads getLayoutParams().height, so params must exist before the first
        // setVisibleHeight below.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured without limits to get the natural open height, for example 12dp of padding
        // above and below plus the tallest child.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        mMeasuredHeight = getMeasuredHeight();
        setState(STATE_NORMAL);
        // Starts fully collapsed; only pulling or startRefreshing opens it.
        setVisibleHeight(0);
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    /** The spinner style code; every style shows the platform spinner here. */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public void setRefreshTimeVisible(boolean visible) {
        mTimeTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    void setState(int state) {
        mState = state;
        mArrowImageView.setVisibility(state == STATE_REFRESHING || state == STATE_DONE ? GONE : VISIBLE);
        mArrowImageView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
            default:
                mStatusTextView.setText("下拉刷新");
                break;
        }
        // The time line is filled only after a refresh has completed, since mLastRefreshTime stays
        // 0 until then.
        if (mLastRefreshTime > 0) {
            mTimeTextView.setText("上次更新：" + DateUtils.getRelativeTimeSpanString(mLastRefreshTime));
        }
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Clamped at 0, so a large upward delta just closes the header.
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    /** Follows a pull of {@code delta} pixels. */
    void onMove(float delta) {
        // An upward pull on a closed header is ignored. Once the header is open, negative deltas
        // shrink it. Example: with mMeasuredHeight 150, height 100 plus a delta of 60 gives 160 >
        // 150, so the state becomes release-to-refresh.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // During REFRESHING or DONE the height still follows the finger, but the state and
            // label stay.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The pull ended: true if it starts a refresh. */
    boolean releaseAction() {
        boolean refresh = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // Refreshing settles at full height; otherwise it collapses. Example: released at 120 with
        // a full height of 150, it animates to 0.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refresh;
    }

    /** Opens the header in the refreshing state. */
    void startRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(mMeasuredHeight);
    }

    void refreshComplete() {
        mLastRefreshTime = System.currentTimeMillis();
        setState(STATE_DONE);
        // The done label stays for 200 ms; then the collapse starts and the state returns to
        // NORMAL as it begins.
        postDelayed(() -> {
            smoothScrollTo(0);
            setState(STATE_NORMAL);
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates over 300 ms from the current height, writing each frame through
        // setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setVisibleHeight((int) a.getAnimatedValue()));
        animator.start();
    }

    private int dp(int dp) {
        // Converts dp to pixels: 12dp at density 2.0 gives 24px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
