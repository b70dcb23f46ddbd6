package com.torrolix.weidou.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second tap coming within {@link #MIN_CLICK_DELAY_TIME} ms of
 * the last one it passed on, so a double tap does not open a screen or send a request twice.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long mLastClickTime;

    protected abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime == 0 || now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }
}
