/*
 * Decides whether the deal-detail screen uses React Native, and lets callers change or refresh the
 * inputs to that decision. current() reads the local SharedPreferences override and the activated
 * Remote Config value afresh on every call and hands both to resolve(), so nothing is cached.
 * setLocalOverride and clearLocalOverride change what the next current() sees. fetchRemote pulls
 * and activates remote values, then logs the resolved state and notifies its listener. Because
 * current() always passes compileOn=true, the COMPILE source is only produced by calling resolve()
 * directly.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.torrolix.weidou.entry.launch.InviteSwitch;
import com.torrolix.weidou.homepopuphost.HomePopupSwitch;

/**
 * 折扣详情 RN 灰度开关。
 *
 * 解析优先级：
 *   1. compileOn == false → 关闭。
 *   2. 本地调试覆盖 (deal_rn_switch.deal_rn_enabled) 存在 → 取其值。
 *   3. RC key deal_detail_rn_enabled 已激活远端值 → 取其值。
 *   4. 以上皆无 → enabled=true。
 */
public final class DealRnSwitch {

    /**
     * Used as the logcat tag and as the bracketed prefix of every log line; DealRnDebugLink logs
     * under the same tag.
     */
    static final String TAG = "DealRN";
    static final String PREFS = "deal_rn_switch";
    /**
     * The override exists only while this key is present, so removing the key and storing false
     * mean different things.
     */
    static final String PREF_KEY = "deal_rn_enabled";
    static final String REMOTE_KEY = "deal_detail_rn_enabled";
    /** 12h 拉取节流。 */
    static final long FETCH_INTERVAL_SECONDS = 12 * 60 * 60L;

    /** 判定来源 */
    public enum Source {
        COMPILE("compile"),     // compileOn == false
        LOCAL("local"),         // 本地调试覆盖
        REMOTE("remote"),       // Remote Config deal_detail_rn_enabled
        DEFAULT("default");     // compileOn==true 但本地覆盖与 RC 值均缺失

        /**
         * Printed after "source=" in log lines, for example "source=remote".
         */
        final String label;

        Source(String label) {
            this.label = label;
        }
    }

    /** 判定结果：enabled + 判定来源 Source。 */
    public static final class State {
        public final boolean enabled;
        public final Source source;

        State(boolean enabled, Source source) {
            this.enabled = enabled;
            this.source = source;
        }

        /** 判定日志行。 */
        String logLine() {
            // For example, enabled=true from a local override gives "[DealRN] enabled=1
            // source=local".
            return "[" + TAG + "] enabled=" + (enabled ? 1 : 0) + " source=" + source.label;
        }
    }

    /** 纯判定核心。 */
    @NonNull
    static State resolve(boolean compileOn, @Nullable Boolean local, @Nullable Boolean remote) {
        // The checks run in this order and the first one that applies wins: local=false with
        // remote=true gives (false, LOCAL), and both null gives (true, DEFAULT).
        if (!compileOn) return new State(false, Source.COMPILE);
        if (local != null) return new State(local, Source.LOCAL);
        if (remote != null) return new State(remote, Source.REMOTE);
        return new State(true, Source.DEFAULT);
    }

    @NonNull
    public static State current(@NonNull Context ctx) {
        Context app = ctx.getApplicationContext();
        // compileOn is fixed to true here, so this path never yields Source.COMPILE.
        return resolve(true, readLocal(app), readRemote(app));
    }

    public static boolean isEnabled(@NonNull Context ctx) {
        return current(ctx).enabled;
    }

    // ==== local storage ====

    static void setLocalOverride(@NonNull Context ctx, boolean enabled) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // current() call right after this already sees the new value.
        prefs(ctx).edit().putBoolean(PREF_KEY, enabled).apply();
    }

    static void clearLocalOverride(@NonNull Context ctx) {
        prefs(ctx).edit().remove(PREF_KEY).apply();
    }

    @Nullable
    private static Boolean readLocal(@NonNull Context ctx) {
        SharedPreferences sp = prefs(ctx);
        // contains() separates "no override", which returns null and defers to remote, from an
        // explicitly stored false.
        if (sp.contains(PREF_KEY)) return sp.getBoolean(PREF_KEY, true);
        return null;
    }

    @Nullable
    private static Boolean readRemote(@NonNull Context ctx) {
        try {
            // Without an initialized FirebaseApp the method returns early, so
            // FirebaseRemoteConfig.getInstance() is never reached.
            if (FirebaseApp.getApps(ctx).isEmpty()) return null;
            FirebaseRemoteConfigValue v = FirebaseRemoteConfig.getInstance().getValue(REMOTE_KEY);
            // 仅取“已激活远端值”(2=REMOTE)；未拉取/过期归 default/STATIC
            if (v.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) return null;
            // A remote string that is not a boolean makes asBoolean throw; the catch below turns
            // that into null, so resolution falls through to DEFAULT.
            return v.asBoolean();
        } catch (Exception e) {
            Log.w(TAG, "[" + TAG + "] remote value unreadable", e);
            return null;
        }
    }

    // ==== remote fetch ====

    /** 拉取完成后（成功/失败均回调）通知调用方。 */
    public interface RemoteFetchListener {
        void onRemoteFetchDone(boolean success);
    }

    /** 按需拉取；12h 节流，失败只打日志。 */
    public static void fetchRemote(@NonNull Context ctx) {
        fetchRemote(ctx, null);
    }

    /**
     * 按需拉取 + 完成回调；FirebaseApp 未初始化或拉取异常时以 false 回调。
     */
    public static void fetchRemote(@NonNull Context ctx, @Nullable RemoteFetchListener listener) {
        Context app = ctx.getApplicationContext();
        // Both pin calls run before the Firebase check, so they happen even when the fetch is
        // skipped or throws.
        InviteSwitch.pin(app);
        HomePopupSwitch.pin(app);
        try {
            if (FirebaseApp.getApps(app).isEmpty()) {
                Log.i(TAG, "[" + TAG + "] remote fetch skipped: FirebaseApp not initialized");
                if (listener != null) listener.onRemoteFetchDone(false);
                return;
            }
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // 43200 seconds (12 × 60 × 60): within that window fetchAndActivate serves the cached
            // values instead of going to the network.
            rc.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_SECONDS)
                    .build());
            // The completion callback runs on success and failure alike, so a failed fetch still
            // logs the state and notifies the listener.
            rc.fetchAndActivate().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "[" + TAG + "] remote fetch failed", task.getException());
                }
                logState(app, "remote-fetch");
                // The listener is told whether the fetch succeeded, and isEnabled already reflects
                // any newly activated value by this point.
                if (listener != null) listener.onRemoteFetchDone(task.isSuccessful());
            });
        } catch (Exception e) {
            Log.w(TAG, "[" + TAG + "] remote fetch unavailable", e);
            // Failures thrown synchronously are reported to the listener as false, the same as a
            // failed task.
            if (listener != null) listener.onRemoteFetchDone(false);
        }
    }

    /** 打印当前判定日志行，只打不缓存。 */
    public static void logState(@NonNull Context ctx, @NonNull String at) {
        State s = current(ctx);
        Log.i(TAG, s.logLine() + " build=release" + " at=" + at);
    }

    private static SharedPreferences prefs(@NonNull Context ctx) {
        // Using the application context means the preferences never hold a reference to a caller's
        // Activity.
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
