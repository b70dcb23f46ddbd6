/*
 * Static entry point for the home popup. install sets up process-wide state in the main process
 * only. After that, every host hook forwards to one lazily built HomePopupController; before
 * install, the hooks do nothing. Registered lifecycle callbacks feed an activity creation and
 * resume log and a foreground counter, and every return to the foreground after the first calls
 * HomePopupRepository.fetchIfDue. The compliance and first-install flags are kept here and read
 * through the package-private accessors.
 */
package com.torrolix.weidou.homepopup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 首页弹窗入口（Facade）：宿主侧的生命周期钩子都经由这里，也是本包唯一的单例状态。
 *
 * <p>{@link #install(Application, HomePopupHost)} 注册 Callbacks 追踪全部 Activity，
 * 并在应用重新回到前台时触发拉取。
 */
public final class HomePopup {

    /** 广告点击行为：内跳路由。 */
    public static final String NAV_PUSH = "push";
    /** 广告点击行为：打开外链。 */
    public static final String NAV_LINK = "link";
    /** 弹窗的 tag。 */
    public static final String DIALOG_TAG = "home_popup_dialog";

    static final String TAG = "HomePopup";

    /**
     * Set by the first markCompliance call and cleared only by resetForTest.
     */
    private static final AtomicBoolean sCompliance = new AtomicBoolean(false);
    private static final Foreground sForeground = new Foreground();
    private static final HomePopupActivityLog sPages = new HomePopupActivityLog();
    // 单例状态；controller 懒建
    private static volatile HomePopupHost sHost;
    private static volatile Application sApp;
    /**
     * Written only by controller(). shouldSwallowTouch, dismissForIncomingNavigation and
     * onActivityDestroyed read it directly, so they do nothing until a controller-building hook
     * has run.
     */
    private static HomePopupController sController;
    private static volatile boolean sFirstInstallLaunch;

    private HomePopup() {
    }

    /** Application.onCreate 调一次：注册生命周期回调并记录调试状态。 */
    public static void install(Application app, HomePopupHost host) {
        // A repeat install is ignored, because sHost is set only by a completed one.
        if (sHost != null) {
            return;
        }
        // 非主进程不安装
        if (!isMainProcess(app)) {
            // Other processes return here with everything unset, so all later calls in them are
            // no-ops.
            return;
        }
        SharedPreferences sp = app.getSharedPreferences("home_popup", Context.MODE_PRIVATE);
        // The timestamp is written only when absent, so captured is false only when no earlier
        // start has stored it.
        boolean captured = sp.contains("first_launch_at");
        if (!captured) {
            sp.edit().putLong("first_launch_at", System.currentTimeMillis()).apply();
        }
        boolean installedBefore = true;
        try {
            // If the host query throws, the user is treated as having installed before.
            installedBefore = host.installedBefore(app);
        } catch (RuntimeException ignored) {
            // 查不到 → 按老用户
        }
        sFirstInstallLaunch = HomePopupInstall.isFirstInstallLaunch(captured, installedBefore);
        // State is stored before the callbacks are registered, so the first callback already sees
        // host and app.
        sApp = app;
        sHost = host;
        app.registerActivityLifecycleCallbacks(new Callbacks());
        HomePopupRepository.log(Log.INFO, "install first_install=" + sFirstInstallLaunch);
        HomePopupDebugLink.logLocal(HomePopupDebugLink.store(app));
    }

    /** 合规完成。幂等；source 用于日志。 */
    public static void markCompliance(String source) {
        // compareAndSet succeeds only once, so later calls only log, with an "(again)" suffix.
        boolean first = sCompliance.compareAndSet(false, true);
        HomePopupRepository.log(Log.INFO, "compliance source=" + source + (first ? "" : " (again)"));
    }

    /** 首页可见时调用。 */
    public static void onHomeVisible(FragmentActivity activity, View tabStackHost) {
        HomePopupController controller = controller();
        if (controller == null) {
            return;
        }
        controller.onHomeVisible(
                new HomePopupController.ActivityScreen(activity, tabStackHost),
                HomePopupMoments.Path.RESUME);
    }

    /** 首页页面展示时调用。 */
    public static void onHomeTabShown(FragmentActivity activity, View tabStackHost) {
        HomePopupController controller = controller();
        if (controller == null) {
            return;
        }
        controller.onHomeTabShown(
                new HomePopupController.ActivityScreen(activity, tabStackHost));
    }

    /** 用户主动选中首页 tab 时调用。 */
    public static void onHomeTabSelectedByUser() {
        HomePopupController controller = controller();
        if (controller != null) {
            controller.onTabSelectedByUser();
        }
    }

    /** 用户触屏交互时调用。 */
    public static void onUserInteraction() {
        HomePopupController controller = controller();
        if (controller != null) {
            controller.onUserInteraction();
        }
    }

    /** 宿主 Activity#onWindowFocusChanged(false) 时调用。 */
    public static void onWindowFocusLost() {
        HomePopupController controller = controller();
        if (controller != null) {
            controller.onWindowFocusLost();
        }
    }

    /** 宿主 Activity#onWindowFocusChanged(true) 时调用。 */
    public static void onWindowFocusGained() {
        HomePopupController controller = controller();
        if (controller != null) {
            controller.onWindowFocusGained();
        }
    }

    /** 宿主申请系统权限前调用，与 {@link #releaseSystemPrompt()} 配对。 */
    public static void holdForSystemPrompt() {
        HomePopupController controller = controller();
        if (controller != null) {
            controller.holdForSystemPrompt();
        }
    }

    /** 宿主系统权限请求返回后调用。 */
    public static void releaseSystemPrompt() {
        HomePopupController controller = controller();
        if (controller != null) {
            controller.releaseSystemPrompt();
        }
    }

    /** 首页不可见时调用。 */
    public static void onHomeHidden() {
        HomePopupController controller = controller();
        if (controller != null) {
            controller.onHomeHidden();
        }
    }

    /** 宿主 dispatchTouchEvent 询问是否吞掉该触摸事件。 */
    public static boolean shouldSwallowTouch(MotionEvent ev) {
        // Does not build a controller. Returns false before one exists, or for a null event.
        HomePopupController controller = sController;
        return controller != null
                && ev != null
                && controller.shouldSwallowTouch(ev.getActionMasked());
    }

    /** 宿主入站导航前关闭弹窗；非主线程调用时转到主线程执行。 */
    public static void dismissForIncomingNavigation(String reason) {
        // Calls from other threads are reposted to the main looper, so the controller is reached
        // only on the main thread from here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> dismissForIncomingNavigation(reason));
            return;
        }
        HomePopupController controller = sController;
        if (controller != null) {
            controller.dismissForIncomingNavigation(reason);
        }
    }

    /** 宿主转交调试 deeplink；未 install 时返回 false。 */
    public static boolean handleDebugLink(Context ctx, String data) {
        HomePopupHost host = sHost;
        Application app = sApp;
        if (host == null || app == null) {
            return false;
        }
        // The token check is delegated to the host, and DebugEffects keeps the given Context for
        // restart.
        return HomePopupDebugLink.handle(
                data,
                host.debugScheme(),
                host::debugTokenMatches,
                HomePopupDebugLink.store(app),
                new DebugEffects(ctx, app, host));
    }

    /** 懒建并持有 controller；未 install 时返回 null。 */
    private static HomePopupController controller() {
        // Returns null until install has stored both host and app. The first call after that
        // builds the controller, and later calls reuse it.
        HomePopupController existing = sController;
        if (existing != null) {
            return existing;
        }
        HomePopupHost host = sHost;
        Application app = sApp;
        if (host == null || app == null) {
            return null;
        }
        sController = new HomePopupController(app, host, new HomePopupController.Deps());
        return sController;
    }

    // ------------------------------------------------------------------
    // package-private accessors
    // ------------------------------------------------------------------

    static boolean isFirstInstallLaunch() {
        return sFirstInstallLaunch;
    }

    static boolean complianceShown() {
        return sCompliance.get();
    }

    static int foregroundSerial() {
        return sForeground.serial();
    }

    static HomePopupActivityLog activityLog() {
        return sPages;
    }

    /**
     * Clears only the compliance flag; host, app, controller and the foreground counter stay as
     * they are.
     */
    static void resetForTest() {
        sCompliance.set(false);
    }

    /** 半透明或浮层主题的 Activity。 */
    static boolean seeThrough(Activity activity) {
        // True when the theme sets windowIsTranslucent or windowIsFloating; the resume log skips
        // such activities.
        return themeFlag(activity, android.R.attr.windowIsTranslucent)
                || themeFlag(activity, android.R.attr.windowIsFloating);
    }

    private static boolean themeFlag(Activity activity, int attr) {
        try {
            TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{attr});
            try {
                // Reads index 0 of a one-attribute array, defaulting to false. The finally block
                // recycles the TypedArray even when the read throws.
                return ta.getBoolean(0, false);
            } finally {
                ta.recycle();
            }
        } catch (RuntimeException ignored) {
            // Any runtime failure while reading the theme counts as the flag being unset.
            return false;
        }
    }

    /**
     * 判定当前进程是否为主进程。API28+ 直接 {@link Application#getProcessName()}；低版本经
     * ActivityManager 反查本进程名，取不到则按主进程处理。
     */
    private static boolean isMainProcess(Application app) {
        String processName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            processName = null;
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes =
                    am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == myPid) {
                        processName = process.processName;
                        break;
                    }
                }
            }
        }
        // 取不到进程名 → 按主进程处理
        return processName == null || processName.equals(app.getPackageName());
    }

    /**
     * 前台计数器：配置变更引起的 stop 登记一次，抵消随后重建时的 start；
     * 每次从后台回到前台 serial 加一。
     */
    static final class Foreground {
        /**
         * Activities started and not yet stopped, not counting stops caused by a configuration
         * change.
         */
        private int started;
        /**
         * Configuration-change stops whose matching start from the recreated activity has not come
         * yet.
         */
        private int pendingRecreate;
        /**
         * Volatile so that foregroundSerial() sees the newest value from any thread.
         */
        private volatile int serial;

        /** 返回是否刚从后台回到前台。 */
        boolean onStarted() {
            // Trace: A starts (started 1, serial 1, true). Rotation stops A (pending 1). The new A
            // starts and only consumes that (pending 0, started 1). Home stops A (started 0).
            // Returning starts A (started 1, serial 2, true).
            if (pendingRecreate > 0) {
                pendingRecreate--;
                return false;
            }
            started++;
            if (started == 1) {
                serial++;
                return true;
            }
            return false;
        }

        void onStopped(boolean changingConfigurations) {
            if (changingConfigurations) {
                pendingRecreate++;
            } else if (started > 0) {
                started--;
            }
        }

        int serial() {
            return serial;
        }
    }

    /** 调试链接动作实现。 */
    private static final class DebugEffects implements HomePopupDebugLink.Effects {

        private final Context mContext;
        private final Application mApp;
        private final HomePopupHost mHost;

        DebugEffects(Context ctx, Application app, HomePopupHost host) {
            mContext = ctx;
            mApp = app;
            mHost = host;
        }

        @Override
        public void dismissShowing() {
            // Goes through dismissForIncomingNavigation, which moves to the main thread when
            // needed.
            dismissForIncomingNavigation("debug_off");
        }

        @Override
        public void resetState() {
            HomePopupRepository.clearState(mApp);
        }

        @Override
        public void refetchNow() {
            try {
                // Unlike the lifecycle fetch, this passes a fourth argument, true. A
                // RuntimeException is logged by class name instead of reaching the debug link
                // caller.
                HomePopupRepository.fetchIfDue(mApp, mHost, false, true);
            } catch (RuntimeException crash) {
                HomePopupRepository.log(Log.WARN,
                        "fetch failed reason=crash:" + crash.getClass().getSimpleName());
            }
        }

        @Override
        public void restart() {
            Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
            if (launch == null) {
                HomePopupRepository.log(Log.WARN, "debug restart failed reason=no_launch_intent（config 覆盖已写，下次冷启生效）");
                return;
            }
            // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task, and System.exit
            // then ends the current process.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(launch);
            System.exit(0);
        }
    }

    private static final class Callbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Every activity, translucent or not, gets a creation sequence number.
            sPages.onCreated(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (sForeground.onStarted()) {
                HomePopupHost host = sHost;
                Application app = sApp;
                // serial>1：首次进入前台不在此拉取
                if (host != null && app != null && sForeground.serial() > 1) {
                    try {
                        HomePopupRepository.fetchIfDue(app, host, false);
                    } catch (RuntimeException crash) {
                        HomePopupRepository.log(Log.WARN,
                                "fetch failed reason=crash:" + crash.getClass().getSimpleName());
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume order is recorded only for activities that are neither translucent nor
            // floating.
            sPages.onResumed(activity, seeThrough(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            HomePopupController controller = sController;
            if (controller != null) {
                // Only an existing controller is notified; a destroy never builds one.
                controller.onActivityDestroyed(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // isChangingConfigurations lets a rotation's stop cancel the recreated activity's
            // start, so it does not count as leaving the foreground.
            sForeground.onStopped(activity.isChangingConfigurations());
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
