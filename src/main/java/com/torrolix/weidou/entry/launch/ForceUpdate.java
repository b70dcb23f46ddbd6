/*
 * Runs the launch-time forced-upgrade check. It reads the cached version, check time and force
 * flag from private preferences, and lets the shared ForceUpdateMachine decide whether to arm a
 * prompt at once and whether to call the version endpoint. The endpoint's verdict, or a debug
 * fake's, then goes back through the machine in apply. The resulting Step tells apply what to
 * write to the cache, whether open dialogs must be dismissed, and whether to arm a prompt. Arming
 * goes through EntryFallback, which later calls show on a foreground page. show keeps weak
 * references to the dialogs it opens, so a revoke can close them and one page never gets two.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.param.ForceUpdateMachine;
import com.torrolix.weidou.entry.param.PendingPrompt;
import com.torrolix.weidou.entry.param.VersionCheck;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.homepopup.HomePopup;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 启动时的强制升级检查；规则（何时请求接口、本地保存什么、何时挂弹窗）在 {@link ForceUpdateMachine}，
 * 本类负责读写缓存、请求版本接口和显示弹窗。
 */
public final class ForceUpdate {

    private static final String TAG = "ForceUpdate";
    private static final String PREFS = "entry_version_check";
    private static final String KEY_VERSION = "last_version";
    private static final String KEY_CHECKED_AT = "last_checked_at";
    private static final String KEY_FORCE = "last_force";
    private static final String PATH = "api/version/getVersion";
    /**
     * Shared by every call in the class; all decisions about caching, requesting and arming come
     * from it, and this class only acts on its results.
     */
    private static final ForceUpdateMachine MACHINE = new ForceUpdateMachine();

    /** 调试用的假版本接口；返回 null 时照常请求接口。 */
    interface FakeSource {
        @Nullable Fake read(@NonNull Context app);
    }

    /** 假返回怎么"返回"：停顿多久、判定强制还是不强制。 */
    static final class Fake {
        final boolean force;
        final long delayMs;

        Fake(boolean force, long delayMs) {
            this.force = force;
            this.delayMs = delayMs;
        }
    }

    /**
     * Read once per maybeCheck into a local, so the null check and the read see the same source;
     * volatile makes a value set on another thread visible.
     */
    @Nullable
    private static volatile FakeSource sFake;

    static void setFakeSource(@Nullable FakeSource source) {
        sFake = source;
    }

    /**
     * 已弹出的强制升级窗，弱引用持有。
     */
    private static final List<WeakReference<AlertDialog>> sDialogs = new ArrayList<>();

    private ForceUpdate() {
    }

    /**
     * 关掉所有还在显示的强制升级窗，并清空记录。
     */
    private static void dismissAll() {
        // Cleared references and dialogs already closed are skipped; a dismiss that throws is
        // logged, so the remaining dialogs are still closed and the list is still cleared.
        for (WeakReference<AlertDialog> ref : sDialogs) {
            AlertDialog dialog = ref.get();
            if (dialog == null || !dialog.isShowing()) {
                continue;
            }
            try {
                dialog.dismiss();
            } catch (RuntimeException exception) {
                Timber.tag(TAG).w(exception, "关强制升级窗出错");
            }
        }
        sDialogs.clear();
    }

    /**
     * 按本地缓存决定是否先挂弹窗，需要时再请求版本接口，结果交给 {@link #apply}。
     */
    public static void maybeCheck(@Nullable Activity home) {
        try {
            if (home == null) {
                return;
            }
            Context app = home.getApplicationContext();
            SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // The same literal is passed to onError in onStartError, so both paths compare the
            // cache against one version string; changing one without the other would make them
            // disagree.
            String version = "8.9.10";

            ForceUpdateMachine.Start start = MACHINE.onStart(sp.getString(KEY_VERSION, null),
                    sp.getLong(KEY_CHECKED_AT, 0L), sp.getBoolean(KEY_FORCE, false), version, System.currentTimeMillis());
            // Armed from the cache before any network work, so a version already cached as forced
            // gets its prompt even if the request later fails or is slow.
            attach(home, start.armNow);
            FakeSource source = sFake;
            Fake fake = source == null ? null : source.read(app);
            if (fake != null) {
                Timber.tag(TAG).w("debug 伪造版本接口 force=%s，%d ms 后返回", fake.force, fake.delayMs);
                // A fake reports 2 when forced and 1 otherwise, the same int verdicts apply takes
                // from VersionCheck; a failed request passes 0.
                int verdict = fake.force ? 2 : 1;
                // apply runs on the main thread after the fake delay; this path returns before the
                // start.request check, so it runs even when the cache would skip the request.
                new Handler(Looper.getMainLooper()).postDelayed(() -> apply(home, sp, version, verdict), fake.delayMs);
                return;
            }
            if (!start.request) {
                return;
            }
            // The host comes from ApiEndpoint for a prod or non-prod build; the call is tagged
            // with TAG and sends the current version as versionNumber.
            OkGo.<String>get(ApiEndpoint.get(new SharedPreferencesImpl(app), BuildUtils.isProdRelease()).host
                            + PATH)
                    .tag(TAG)
                    .headers("isHlj", "1")
                    .params("versionNumber", version)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A null response is treated as code 0 with a null body and still goes
                            // through VersionCheck.verdict.
                            int code = response == null ? 0 : response.code();
                            String body = response == null ? null : response.body();
                            int verdict = VersionCheck.verdict(code, body);
                            Timber.tag(TAG).i("getVersion %s → verdict=%d", version, verdict);
                            apply(home, sp, version, verdict);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Timber.tag(TAG).w("getVersion 失败（http %s）",
                                    response == null ? "null" : response.code());
                            // A failed request still goes through apply with verdict 0, so the
                            // machine decides what the cache and the prompt become.
                            apply(home, sp, version, 0);
                        }
                    });
        } catch (RuntimeException exception) {
            Timber.tag(TAG).w(exception, "版本接口出错，不弹新的；同一版本缓存为强制的照样挂");
            // Exceptions thrown while setting up the check land here; apply catches its own.
            onStartError(home);
        }
    }

    /**
     * 出错时只按本地缓存决定：同一版本、缓存为强制的，照样挂弹窗。
     */
    private static void onStartError(Activity home) {
        try {
            SharedPreferences sp = home.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // Uses only the cached version and force flag, with no check time, against the same
            // version literal as maybeCheck.
            attach(home, MACHINE.onError(sp.getString(KEY_VERSION, null), sp.getBoolean(KEY_FORCE, false),
                    "8.9.10").armNow);
        } catch (RuntimeException exception) {
            Timber.tag(TAG).w(exception, "照缓存挂强制出错");
        }
    }

    /**
     * 有待挂的提示时交给 {@link EntryFallback}，由它在前台页面上调用 {@link #show}。
     */
    private static void attach(@NonNull Activity home, @Nullable PendingPrompt prompt) {
        // A null prompt means nothing is to be shown, so nothing is registered.
        if (prompt != null) {
            EntryFallback.onForeground(home, prompt, ForceUpdate::show);
        }
    }

    private static void apply(@NonNull Activity home, @NonNull SharedPreferences sp, @NonNull String version,
                              int verdict) {
        try {
            // The cache is read again here rather than reused from maybeCheck, so the step is
            // decided against the cache as it is when the verdict arrives.
            ForceUpdateMachine.Step step = MACHINE.onVerdict(verdict, sp.getString(KEY_VERSION, null),
                    sp.getBoolean(KEY_FORCE, false), version);
            if (step.save != ForceUpdateMachine.Save.KEEP) {
                // Every write stamps the current time as the check time, along with the version
                // and the force flag the step asks for.
                save(sp, version, step.save == ForceUpdateMachine.Save.FORCE);
            }
            if (step.revoked) {
                // Closes every open forced dialog before any new prompt is armed below.
                dismissAll();
                Timber.tag(TAG).i("强制升级已撤销");
            }
            attach(home, step.armNow);
        } catch (RuntimeException exception) {
            Timber.tag(TAG).w(exception, "处理版本接口结果出错");
        }
    }

    private static void save(SharedPreferences sp, String version, boolean force) {
        sp.edit().putString(KEY_VERSION, version).putLong(KEY_CHECKED_AT, System.currentTimeMillis())
                .putBoolean(KEY_FORCE, force).apply();
    }

    private static void show(@Nullable Activity home) {
        // A finishing or destroyed page counts as dead; showOnPage receives that and whether this
        // page already shows a forced dialog.
        boolean dead = home == null || home.isFinishing() || home.isDestroyed();
        boolean shown = false;
        Iterator<WeakReference<AlertDialog>> iterator = sDialogs.iterator();
        while (iterator.hasNext()) {
            AlertDialog existing = iterator.next().get();
            // Pruning here drops dialogs that were collected or closed, so the list does not grow
            // with them.
            if (existing == null || !existing.isShowing()) {
                iterator.remove();
                continue;
            }
            // Matches the owner set on each dialog before it is shown, so a second show on the
            // same page is detected.
            if (existing.getOwnerActivity() == home) {
                shown = true;
            }
        }
        if (!ForceUpdateMachine.showOnPage(dead, shown)) {
            return;
        }
        // The dialog cannot be cancelled by back or an outside touch, so the page stays blocked
        // while it is shown.
        AlertDialog dialog = new AlertDialog.Builder(home)
                .setTitle(R.string.entry_upgrade_title)
                .setMessage(R.string.entry_force_upgrade_message)
                .setCancelable(false)
                .setPositiveButton(R.string.entry_upgrade_go, null)
                .create();
        dialog.setOwnerActivity(home);
        dialog.show();
        HomePopup.markCompliance("force_update");
        // 在 show() 之后替换按钮监听：点击只去商店，弹窗不关。
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> UpdateStore.open(home));
        // Recorded only after show, so dismissAll and later show calls see it.
        sDialogs.add(new WeakReference<>(dialog));
    }
}
