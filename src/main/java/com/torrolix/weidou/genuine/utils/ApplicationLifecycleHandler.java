package com.torrolix.weidou.genuine.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Tells its callback when the app goes to the background and when it comes back to the
 * foreground: the system reports
 * TRIM_MEMORY_UI_HIDDEN when the last screen of the app leaves the user's sight, and the next
 * resumed activity is the one the user returns to.
 */
public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2 {

    public interface Callback {
        void onApplicationForeground(Activity activity);

        default void onApplicationBackground() {
        }
    }

    private final Callback mCallback;
    private boolean mIsInBackground;

    public ApplicationLifecycleHandler(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mIsInBackground) {
            mIsInBackground = false;
            if (mCallback != null) {
                mCallback.onApplicationForeground(activity);
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !mIsInBackground) {
            mIsInBackground = true;
            if (mCallback != null) {
                mCallback.onApplicationBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
