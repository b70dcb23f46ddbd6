/*
 * Decides whether touch events should be swallowed after the popup is closed. arm records the
 * close time, and shouldSwallow decides on each DOWN whether that gesture began within 500 ms of
 * it. The later events of the gesture reuse that answer until UP or CANCEL.
 */
package com.torrolix.weidou.homepopup;

import android.view.MotionEvent;

final class HomePopupTouchShield {

    static final long WINDOW_MS = 500L;

    private long mClosedAt = -1L;
    private boolean mSwallowing;

    void arm(long nowElapsedMs) {
        mClosedAt = nowElapsedMs;
    }

    boolean shouldSwallow(int actionMasked, long nowElapsedMs) {
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            long anchor = mClosedAt;
            long diet = nowElapsedMs - anchor;
            // For example, arm(1000) followed by a DOWN at 1499 gives 499 and is swallowed, while
            // a DOWN at 1500 is not; a DOWN earlier than the anchor also passes. The anchor is
            // kept while still inside the window, so a second quick tap is swallowed too.
            mSwallowing = anchor >= 0 && diet >= 0 && diet < WINDOW_MS;
            if (!mSwallowing) {
                // Window over. Reset so a far-future timestamp from any clock
                // domain can never lock the shield on permanently.
                mClosedAt = -1L;
            }
            return mSwallowing;
        }
        boolean result = mSwallowing;
        if (actionMasked == MotionEvent.ACTION_UP
                || actionMasked == MotionEvent.ACTION_CANCEL) {
            mSwallowing = false;
        }
        return result;
    }
}
