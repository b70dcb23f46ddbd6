/*
 * Reports an entry link that could not be handled and then shows the user a fallback: an upgrade
 * dialog, a toast, or a jump to the deals tab. inApp acts at once on the given activity. push may
 * run off the main thread and with no visible page, so it wraps the action in a PendingPrompt and
 * either runs it on a resumed activity or waits, through lifecycle callbacks, for the next
 * non-splash activity to resume. All UI work is routed through main(). Each public entry point
 * catches RuntimeException so a failure in the fallback never reaches the caller.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.entry.param.EntryUnsupportedEvent;
import com.torrolix.weidou.entry.param.PendingPrompt;
import com.torrolix.weidou.entry.param.SessionOnce;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.service.notification.PushRouter;
import com.torrolix.weidou.util.AppLifecycleTracker;

import java.util.Map;

import timber.log.Timber;

public final class EntryFallback {
    private static final String TAG = "EntryFallback";

    private EntryFallback() {
    }

    public static void inApp(Activity activity,
            String source,
            String link,
            String reason,
            int category,
            String sessionKey) {
        // The event is reported before any UI is shown, so analytics still record the case if the
        // dialog or toast throws. Category 1 shows the upgrade dialog only the first time per
        // sessionKey, category 2 toasts "invalid", and every other value toasts "unavailable" and
        // switches to the deals tab.
        if (activity == null) return;
        try {
            report(activity, source, link, reason, category);
            if (category == 1) {
                if (SessionOnce.firstTime(sessionKey)) {
                    showUpgrade(activity);
                }
            } else if (category == 2) {
                toast(activity, R.string.entry_toast_invalid);
            } else {
                toast(activity, R.string.entry_toast_unavailable);
                HomeTabs.switchTo(activity, EntryLaunchRules.TAB_KEY_DEALS);
            }
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "App 内兜底出错（%s / %s）", link, category);
        }
    }

    public static void push(Context context,
            HomeActivity home,
            String source,
            String link,
            int category,
            String sessionKey) {
        if (context == null) return;
        // The application context is captured so the deferred lambdas below do not hold on to the
        // caller's context.
        Context app = context.getApplicationContext();
        try {
            report(app, "push", source, link, category);
            if (category == 3) {
                // Category 3 needs no activity, since toast and landDealsTab work from the
                // application context, so it skips the PendingPrompt machinery.
                main(() -> {
                    toast(app, R.string.entry_toast_unavailable);
                    landDealsTab(app, home);
                });
                return;
            }
            if (category == 1
                    && SessionOnce.shown(sessionKey)) {
                // The upgrade prompt was already shown this session, so nothing is shown. If no
                // HomeActivity exists, onForeground is still called with a no-op action so that
                // the app is brought to the front.
                if (home == null) {
                    onForeground(context, PendingPrompt.optional(SystemClock.uptimeMillis(), null),
                            activity -> {
                            });
                }
                return;
            }
            // Only category 1 passes the session key, tying the prompt to once-per-session
            // tracking. Every category other than 1 and 3 ends up with the "invalid" toast here.
            PendingPrompt prompt = PendingPrompt.optional(SystemClock.uptimeMillis(),
                    category == 1 ? sessionKey : null);
            UiAction action = category == 1
                    ? EntryFallback::showUpgrade
                    : current -> toast(current, R.string.entry_toast_invalid);
            // With a known HomeActivity the prompt targets it specifically. Otherwise any
            // non-splash resumed activity can host it.
            if (home != null) {
                onResumedOf(home, prompt, action);
            } else {
                onForeground(context, prompt, action);
            }
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "推送兜底出错（%s / %s）", source, category);
        }
    }

    static void reportUrl(Context context, String source, String reason) {
        try {
            report(context, "url", source, reason, 3);
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "entry_unsupported（url）发送出错");
        }
    }

    public static void bringAppForward(Context context, HomeActivity home) {
        // This does nothing when a HomeActivity already exists. Otherwise it reuses onForeground
        // with a no-op action purely for its side effect of relaunching the task.
        if (context == null || home != null) return;
        try {
            onForeground(context, PendingPrompt.optional(SystemClock.uptimeMillis(), null), activity -> {
            });
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "把 App 带到前台出错");
        }
    }

    static void showUpgrade(Activity activity) {
        // A dialog on a finishing or destroyed activity would fail to attach its window, so those
        // cases return silently.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.entry_upgrade_title)
                .setMessage(R.string.entry_upgrade_message)
                .setPositiveButton(R.string.entry_upgrade_go, (dialog, which) -> {
                    dialog.dismiss();
                    UpdateStore.open(activity);
                })
                .setNegativeButton(R.string.entry_upgrade_not_now, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The string map from EntryUnsupportedEvent is copied entry by entry into a Bundle, because
     * logFirebase takes a Bundle. The same map is also written to the debug log.
     */
    private static void report(Context context,
            String source,
            String platform,
            String link,
            int category) {
        Map<String, String> params = EntryUnsupportedEvent.params(source,
                platform,
                link,
                "8.9.10",
                category);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        Timber.tag(TAG).i("%s %s", "entry_unsupported", params);
        new EventLogger(context.getApplicationContext())
                .logFirebase("entry_unsupported", bundle);
    }

    private static void landDealsTab(Context context, HomeActivity home) {
        if (home != null) {
            home.postSelectTab(EntryLaunchRules.TAB_KEY_DEALS);
        } else {
            PushRouter.landDealsTab(context);
        }
    }

    /**
     * If a non-splash activity is resumed now, the action fires at once when fireAt allows it. A
     * sticky prompt also keeps listening for later resumes. When nothing usable is in front, it
     * waits for a resume and, if the caller is not an activity and no activity has started,
     * relaunches the task so that a resume can happen.
     */
    static void onForeground(Context context, PendingPrompt prompt, UiAction action) {
        Context app = context.getApplicationContext();
        main(() -> {
            Activity current = AppLifecycleTracker.resumedActivity();
            if (current != null && !(current instanceof SplashActivity)) {
                if (prompt.fireAt(SystemClock.uptimeMillis())) {
                    action.run(current);
                }
                if (prompt.sticky()) {
                    waitForResume(app, prompt, action);
                }
            } else {
                waitForResume(app, prompt, action);
                if (!(context instanceof Activity) && !AppLifecycleTracker.hasStartedActivity()) {
                    bringTaskToFront(app);
                }
            }
        });
    }

    private static void onResumedOf(HomeActivity home, PendingPrompt prompt, UiAction action) {
        main(() -> {
            // The action runs only when this exact HomeActivity is the resumed one. Otherwise it
            // defers to the next non-splash resume.
            if (AppLifecycleTracker.resumedActivity() == home) {
                if (prompt.fireAt(SystemClock.uptimeMillis())) {
                    action.run(home);
                }
            } else {
                waitForResume(home.getApplicationContext(), prompt, action);
            }
        });
    }

    private static void waitForResume(Context app, PendingPrompt prompt, UiAction action) {
        Application application = (Application) app.getApplicationContext();
        // This registers a listener that acts on the first non-splash resume. A non-sticky prompt
        // unregisters straight away, so it fires at most once per registration. A sticky prompt
        // stays registered.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity resumed) {
                if (resumed instanceof SplashActivity) return;
                if (!prompt.sticky()) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
                // ready() is checked at resume time, so a prompt that has expired or was already
                // consumed is dropped rather than shown late.
                if (!prompt.ready(SystemClock.uptimeMillis())) {
                    Timber.tag(TAG).i("等前台页超时或本次会话已弹过，不再提示");
                    return;
                }
                // Posting to the decor view delays the action until the resumed window is
                // attached, and gives cancel() a last chance to win.
                resumed.getWindow().getDecorView().post(() -> {
                    if (prompt.isCancelled()) {
                        Timber.tag(TAG).i("提示在显示前已撤销，不再弹");
                        return;
                    }
                    // When the resumed activity is already closing, a non-sticky prompt
                    // re-registers to try the next resume. A sticky prompt's listener is still
                    // registered, so it needs nothing more.
                    if (resumed.isFinishing() || resumed.isDestroyed()) {
                        if (!prompt.sticky()) {
                            waitForResume(app, prompt, action);
                        }
                        return;
                    }
                    // claim() ensures a prompt shown by several resumes, through sticky listeners
                    // or re-registration, runs its action only once.
                    if (!prompt.claim()) return;
                    try {
                        action.run(resumed);
                    } catch (RuntimeException e) {
                        Timber.tag(TAG).w(e, "前台页提示出错");
                    }
                });
            }

            @Override public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void bringTaskToFront(Context context) {
        try {
            Intent launch = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) return;
            // NEW_TASK is required to start an activity from a non-activity context.
            // RESET_TASK_IF_NEEDED brings the existing task forward rather than stacking a new
            // launch screen.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "把 App 带到前台失败");
        }
    }

    /**
     * On the main thread the code runs inline, so exceptions reach the caller's own try/catch.
     * When posted from another thread, the try/catch is added here, because the caller's has
     * already returned.
     */
    private static void main(Runnable run) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    run.run();
                } catch (RuntimeException e) {
                    Timber.tag(TAG).w(e, "兜底出错");
                }
            });
        }
    }

    private static void toast(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * This is the deferred UI step that receives whichever activity ends up hosting the prompt,
     * such as showUpgrade or a toast lambda.
     */
    interface UiAction {
        void run(Activity activity);
    }
}
