/*
 * Records the uptime of the latest ACTION_UP and reports the elapsed milliseconds since it, or
 * UNKNOWN; isUserClick rejects UNKNOWN because it requires a value of at least zero.
 */
package com.torrolix.weidou.entry.web;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * 最近一次抬起触摸的时钟，供 {@link EntryWebPolicy#isUserClick} 判断用户点击。
 */
public final class EntryTouchClock {

    /**
     * The negative initial value marks "never touched" for msSinceLastUp.
     */
    private long lastUpUptime = EntryWebPolicy.UNKNOWN;

    /** 只记录抬起事件。 */
    public void onTouch(MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            lastUpUptime = SystemClock.uptimeMillis();
        }
    }

    /** 距上一次抬起的毫秒数；从没抬起过为 {@link EntryWebPolicy#UNKNOWN}。 */
    public long msSinceLastUp() {
        return lastUpUptime < 0 ? EntryWebPolicy.UNKNOWN : SystemClock.uptimeMillis() - lastUpUptime;
    }
}
