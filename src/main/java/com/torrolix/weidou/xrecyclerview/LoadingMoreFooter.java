package com.torrolix.weidou.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The last row of an {@link XRecyclerView}: a spinner and text while more is loading, a "no
 * more" text once everything is there, nothing in between.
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
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()));
        setPadding(0, padding, 0, padding);
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics()));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        addView(mText, textParams);
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        mLoadingHint = hint;
        setState(mState);
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
        setState(mState);
    }

    /** The style code of the loading spinner (the platform spinner draws it). */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mText.setText(mLoadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(GONE);
                mText.setText(mNoMoreHint);
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
