/*
 * Watches activity start, stop, resume and pause callbacks to tell whether the app is in the
 * foreground. An instance built with a listener counts starts and stops itself. It fires
 * onAppForeground when that count leaves zero and onAppBackground when it returns to zero. install
 * instead registers an anonymous subclass that overrides those callbacks to update static state,
 * which hasStartedActivity and resumedActivity read. That static state changes only after install
 * has been called on the Application.
 */
package com.torrolix.weidou.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 应用生命周期监听工具
 * 用于监听应用是否处于后台
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Count for the listener path only; the subclass registered by install overrides the start and
     * stop callbacks, so its own count stays at zero.
     */
    private int startedActivityCount = 0;
    /** 应用默认处于后台 */
    private boolean isInBackground = true;

     private static volatile int sStartedCount = 0;
     /**
      * Weak, so the tracker does not keep a resumed activity alive after the system releases it.
      */
     private static volatile WeakReference<Activity> sResumed;

    /**
     * 监听应用前后台状态改变回调接口
     */
    public interface AppStatusListener {
        /**
         * 应用在前台
         */
        void onAppForeground();

        /**
         * 应用在后台
         */
        void onAppBackground();
    }

    private AppStatusListener listener;

    public AppLifecycleTracker(AppStatusListener listener){
        this.listener = listener;
    }

     public static void install(Application application) {
         application.registerActivityLifecycleCallbacks(new AppLifecycleTracker(null) {
             @Override public void onActivityStarted(Activity a) { sStartedCount++; }
             @Override public void onActivityStopped(Activity a) { if (sStartedCount > 0) sStartedCount--; }
             @Override public void onActivityResumed(Activity a) { sResumed = new WeakReference<>(a); }
             // Clears the reference only when the paused activity is the recorded one, so a late
             // pause of an older activity does not erase a newer resumed one.
             @Override public void onActivityPaused(Activity a) {
                 WeakReference<Activity> resumed = sResumed;
                 if (resumed != null && resumed.get() == a) sResumed = null;
             }
         });
     }

     public static Activity resumedActivity() {
         WeakReference<Activity> resumed = sResumed;
         Activity a = resumed == null ? null : resumed.get();
         // Returns null for a finishing or destroyed activity as well as for a reference that has
         // been cleared.
         return (a == null || a.isFinishing() || a.isDestroyed()) ? null : a;
     }

     // 共享计数
     public static boolean hasStartedActivity() { return sStartedCount > 0; }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Example: the first activity starts at count 0, so foreground fires and the count becomes
        // 1; a second activity starting at count 1 fires nothing.
        if (startedActivityCount == 0) {
            // 冷启动 或者 后台回到前台
            isInBackground = false;
            if(listener != null){
                listener.onAppForeground();
            }
        }
        // 正常在前台
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivityCount--;
        if (startedActivityCount == 0) {
            isInBackground = true;
            if(listener != null){
                listener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
