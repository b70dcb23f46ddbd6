/*
 * Shows the list's load-more row in one of three states set by the list. STATE_LOADING shows the
 * spinner and the loading hint. STATE_NOMORE hides the spinner and shows the no-more hint.
 * STATE_COMPLETE, and any other value, hides the whole footer. Both hints can be replaced; a new
 * hint is shown at once only if its state is the current one, otherwise the next setState uses it.
 */
package com.peldezo.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The load-more footer of an {@link XRecyclerView}: a spinner and the loading hint while the
 * next page loads, the no-more hint when there is none, hidden otherwise.
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar mProgressBar;
    private final TextView mText;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";
    private int mProgressStyle;
    private int mState = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp of vertical padding, also reused as the gap between spinner and text.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressBar = new ProgressBar(context);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = pad;
        addView(mProgressBar, lp);
        mText = new TextView(context);
        mText.setTextColor(0xFF999999);
        addView(mText);
        // Starts hidden, in the complete state.
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        mLoadingHint = hint;
        if (mState == STATE_LOADING) mText.setText(hint);
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
        if (mState == STATE_NOMORE) mText.setText(hint);
    }

    /** The spinner style code; every style shows the platform spinner here. */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getState() {
        return mState;
    }

    void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mText.setText(mLoadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                // The spinner is hidden here and shown again on the next loading state.
                mProgressBar.setVisibility(GONE);
                mText.setText(mNoMoreHint);
                setVisibility(VISIBLE);
                break;
            default:
                // The loading hint is put back while hidden, so the text is ready if the footer is
                // shown by other means.
                mText.setText(mLoadingHint);
                setVisibility(GONE);
                break;
        }
    }
}
