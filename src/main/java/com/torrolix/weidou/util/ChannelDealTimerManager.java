package com.torrolix.weidou.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torrolix.weidou.TorroLixApplication;

/**
 * Counts seconds on the main thread and publishes each value to TorroLixApplication as the channel
 * deal time length. The runnable reposts itself every 1000 ms while isRunning is true. stop clears
 * the flag and removes any pending post.
 */
public class ChannelDealTimerManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds = 0;
    private boolean isRunning = false;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                seconds++;
                Log.d("Timer", "计时：" + seconds + " 秒");
                TorroLixApplication.getInstance().setChannelDealTimeLength(seconds);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void start() {
        if (!isRunning) {
            isRunning = true;
            // The runnable is posted without delay, so the count reaches 1 right after start. A
            // start after stop continues from the kept value.
            handler.post(runnable);
        }
    }

    public void stop() {
        isRunning = false;
        handler.removeCallbacks(runnable);
    }

    public void resetAndStart() {
        stop();
        seconds = 0;
        TorroLixApplication.getInstance().setChannelDealTimeLength(seconds);
        start();
    }

    public int getSeconds() {
        return seconds;
    }
}
