// Small stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): a header/footer body built in code, a spinner centred in a 60dp strip.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class InternalProgress extends FrameLayout implements RefreshInternal {

    protected final ProgressBar mProgressView;

    protected InternalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        int size = (int) (30 * density);
        addView(mProgressView, new LayoutParams(size, size, Gravity.CENTER));
        mProgressView.setVisibility(INVISIBLE);
    }

    protected void setProgressColor(int color) {
        mProgressView.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mProgressView.setVisibility(VISIBLE);
    }

    /**
     * Ignores success and only hides the spinner, while SmartRefreshLayout's classic header shows
     * a success or failure text.
     */
    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        mProgressView.setVisibility(INVISIBLE);
    }
}
