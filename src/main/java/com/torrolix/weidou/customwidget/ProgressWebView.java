/*
 * A web view that adds a horizontal ProgressBar as a child at its top. Its own WebChromeClient
 * forwards page progress to setLoadingProgress, and onScrollChanged moves the bar with the scroll
 * offset so it stays in view.
 */
package com.torrolix.weidou.customwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A web view with a thin loading bar along its top that fills as the page loads and disappears
 * when it is done.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The ClipDrawable shows only the share of the yellow that matches the bar's level,
        // filling from the start edge.
        mProgressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#FFDB38")),
                Gravity.START, ClipDrawable.HORIZONTAL));
        mProgressBar.setMax(100);
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        // WebView's LayoutParams take absolute x and y, which onScrollChanged later updates; here
        // the bar starts at (0, 0), 3 dp tall.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // A caller that sets another WebChromeClient replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setLoadingProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    void setLoadingProgress(int progress) {
        mProgressBar.setProgress(progress);
        // Hidden at 100; any lower value shows the bar again, so the next load brings it back.
        mProgressBar.setVisibility(progress >= 100 ? GONE : VISIBLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar stays at the top of the visible part while the page scrolls.
        LayoutParams params = (LayoutParams) mProgressBar.getLayoutParams();
        // Child views scroll with the page, so moving the bar to the scroll offset keeps it at the
        // top of the visible part.
        params.x = l;
        params.y = t;
        mProgressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
