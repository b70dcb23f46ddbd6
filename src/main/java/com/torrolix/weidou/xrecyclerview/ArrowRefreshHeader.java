package com.torrolix.weidou.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-to-refresh row at the top of an {@link XRecyclerView}. Its visible height follows the
 * finger; pulled past {@link #mMeasuredHeight} and let go, it refreshes.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private static final int ROTATE_DURATION = 180;

    /** Height of the header when fully shown; callers may set it before the first pull. */
    public int mMeasuredHeight;

    private final LinearLayout mContainer;
    private final ImageView mArrowImageView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private final TextView mHeaderTimeView;
    private int mState = STATE_NORMAL;
    private int mProgressStyle;
    private Date mLastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        int size = dp(20);
        mArrowImageView = new ImageView(context);
        mContainer.addView(mArrowImageView, new LayoutParams(size, size));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        mContainer.addView(mProgressBar, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mStatusTextView = new TextView(context);
        mStatusTextView.setTextColor(Color.parseColor("#666666"));
        mStatusTextView.setText("下拉刷新");
        texts.addView(mStatusTextView);
        mHeaderTimeView = new TextView(context);
        mHeaderTimeView.setTextColor(Color.parseColor("#999999"));
        mHeaderTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderTimeView.setVisibility(GONE);
        texts.addView(mHeaderTimeView);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(12);
        mContainer.addView(texts, textParams);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMeasuredHeight = dp(60);
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    /** The style code of the spinner shown while refreshing (the platform spinner draws it). */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public void setRefreshTimeVisible(boolean visible) {
        mHeaderTimeView.setVisibility(visible ? VISIBLE : GONE);
        updateTime();
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        switch (state) {
            case STATE_REFRESHING:
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(INVISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                mStatusTextView.setText("正在刷新...");
                smoothScrollTo(mMeasuredHeight);
                break;
            case STATE_DONE:
                mArrowImageView.setVisibility(INVISIBLE);
                mProgressBar.setVisibility(INVISIBLE);
                mStatusTextView.setText("刷新完成");
                break;
            case STATE_RELEASE_TO_REFRESH:
                mArrowImageView.setVisibility(VISIBLE);
                mProgressBar.setVisibility(INVISIBLE);
                mArrowImageView.animate().rotation(180).setDuration(ROTATE_DURATION).start();
                mStatusTextView.setText("释放立即刷新");
                break;
            default:
                mArrowImageView.setVisibility(VISIBLE);
                mProgressBar.setVisibility(INVISIBLE);
                mArrowImageView.animate().rotation(0).setDuration(ROTATE_DURATION).start();
                mStatusTextView.setText("下拉刷新");
                break;
        }
        mState = state;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        params.height = Math.max(0, height);
        mContainer.setLayoutParams(params);
    }

    /** The finger moved by {@code delta} pixels (already slowed down by the list). */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger left: returns true when this starts a refresh. */
    public boolean releaseAction() {
        boolean refreshing = false;
        int height = getVisibleHeight();
        if (height > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        int destHeight = mState == STATE_REFRESHING ? mMeasuredHeight : 0;
        smoothScrollTo(destHeight);
        return refreshing;
    }

    public void refreshComplete() {
        mLastRefreshTime = new Date();
        updateTime();
        setState(STATE_DONE);
        postDelayed(this::reset, 200);
    }

    public void reset() {
        smoothScrollTo(0);
        postDelayed(() -> setState(STATE_NORMAL), 500);
    }

    private void updateTime() {
        if (mLastRefreshTime == null) {
            mHeaderTimeView.setText("");
            return;
        }
        mHeaderTimeView.setText("上次更新 "
                + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(mLastRefreshTime));
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        animator.start();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
