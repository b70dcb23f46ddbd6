/*
 * Runs an action on the HomeActivity instance. If the caller already is the home page, the action
 * runs immediately. Otherwise a one-shot lifecycle callback is registered and HomeActivity is
 * started. The callback removes itself on the first activity resume it sees, and runs the action,
 * posted to the home window's decor view, only if that activity is HomeActivity; any other resumed
 * activity drops the action.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torrolix.weidou.activity.HomeActivity;

import timber.log.Timber;

/**
 * 在 {@link HomeActivity} 上执行动作（切底栏、打开新闻列表）：已在首页就直接执行，
 * 否则先拉起首页，等它回到前台再执行。
 */
final class HomeTabs {

    /** 要在首页上执行的动作。 */
    interface Action {
        void run(@NonNull HomeActivity home);
    }

    private HomeTabs() {
    }

    /**
     * 切到首页底栏里叫 {@code tabName} 的那一栏。
     */
    static void switchTo(@NonNull Activity from, @NonNull String tabName) {
        onHome(from, h -> h.switchHomeTabByName(tabName));
    }

    /**
     * 在首页打开新闻列表，参数原样转交。
     */
    static void openNews(@NonNull Activity from, @NonNull String newsType, @NonNull String source) {
        onHome(from, h -> h.openNewsListFromEntry(newsType, source));
    }

    /**
     * 把 {@code action} 送到首页：当前就是首页则立即执行，否则启动首页并在其 onResume 后执行。
     */
    static void onHome(@NonNull Activity from, @NonNull Action action) {
        // No hook is registered in this case, so the action runs synchronously on the caller's
        // thread and its exceptions reach the caller.
        if (from instanceof HomeActivity) {
            action.run((HomeActivity) from);
            return;
        }
        Application app = from.getApplication();
        OnceOnResume once = new OnceOnResume(app, action);
        // Registered before startActivity, so the home page cannot resume before the hook is in
        // place.
        app.registerActivityLifecycleCallbacks(once);
        try {
            from.startActivity(new Intent(from,
                    com.torrolix.weidou.activity.HomeActivity.class));
        } catch (RuntimeException exception) {
            // 首页拉不起来，撤掉单次钩子再抛出。
            app.unregisterActivityLifecycleCallbacks(once);
            throw exception;
        }
    }

    /**
     * 单次生命周期钩子：下一个 Activity resume 时注销自己；若是首页就执行动作。
     */
    private static final class OnceOnResume implements Application.ActivityLifecycleCallbacks {

        private final Application app;
        private final Action action;

        OnceOnResume(@NonNull Application app, @NonNull Action action) {
            this.app = app;
            this.action = action;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Unregistered first, so the hook fires once whatever activity resumes, and a later
            // return to the home page does not rerun the action.
            app.unregisterActivityLifecycleCallbacks(this);
            if (!(activity instanceof HomeActivity)) {
                // 先回到的不是首页，放弃动作。
                Timber.tag("EntryLaunch").w("拉首页后先回到的是 %s，不切底栏", activity.getClass().getSimpleName());
                return;
            }
            HomeActivity home = (HomeActivity) activity;
            // 投递到 decor view，稍后再执行动作。
            home.getWindow().getDecorView().post(() -> {
                try {
                    action.run(home);
                } catch (RuntimeException exception) {
                    Timber.tag("EntryLaunch").w(exception, "切底栏出错");
                }
            });
        }

        @Override
        public void onActivityCreated(@NonNull Activity a, Bundle s) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity a) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity a) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity a) {
        }
    }
}
