/*
 * Supplies the invite feature switch from three sources: a local value in the invite_switch
 * preferences, the Firebase remote config value, and a backend value cached in the same
 * preferences. current hands the readers to InviteSwitchRules.snapshot, which runs them only when
 * no snapshot exists. Once computed, the state stays fixed for the process, even if storeBackend
 * or clearBackend later change the cache. needsBackend reads Firebase live rather than from the
 * snapshot.
 */
package com.torrolix.weidou.entry.launch;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 邀请功能开关：依次看本地设置、Firebase 远程配置、后端缓存，都没有则用默认值。
 * 结果在进程内只算一次（{@link #current}），之后保持不变。
 */
public final class InviteSwitch {

    static final String TAG = "Invite";

    /** 远程配置里的开关键。 */
    public static final String REMOTE_KEY = InviteSwitchRules.REMOTE_KEY;

    static final String PREFS = "invite_switch";
    static final String KEY_LOCAL = "local";
    static final String KEY_BACKEND = "backend";
    static final String KEY_BACKEND_AT = "backend_at";

    private InviteSwitch() {
    }

    /**
     * 当前开关状态；首次调用时计算并固定快照，并打一行日志。
     */
    @NonNull
    public static InviteSwitchRules.State current(@NonNull Context context) {
        // Checked before snapshot, so the log line is written by the call that computes the state
        // and not by later calls.
        boolean first = !InviteSwitchRules.hasSnapshot();
        Context app = context.getApplicationContext();
        // The readers run only inside the resolver, so once a snapshot exists neither the
        // preferences nor Firebase are read here.
        InviteSwitchRules.State state = InviteSwitchRules.snapshot(() ->
                InviteSwitchRules.resolve(readLocal(app), readFirebase(app), readBackend(app)));
        if (first) {
            Log.i(TAG, state.logLine() + " at=snapshot");
        }
        return state;
    }

    /**
     * 提前固定快照；出错只记日志。
     */
    public static void pin(@NonNull Context context) {
        try {
            current(context);
        } catch (RuntimeException exception) {
            Log.w(TAG, "[Invite] snapshot pin failed", exception);
        }
    }

    /**
     * 开关是否打开。
     */
    public static boolean isOn(@NonNull Context context) {
        return current(context).on;
    }

    /**
     * 是否还需要向后端请求开关值。
     */
    public static boolean needsBackend(@NonNull Context context, boolean forceOnFromRemote) {
        // True unless forceOnFromRemote is set and Firebase currently has a remote value; only the
        // presence of that value matters, not whether it is on or off.
        return InviteSwitchRules.needsBackend(forceOnFromRemote, readFirebase(context.getApplicationContext()) != null);
    }

    /**
     * 缓存后端返回的开关值及保存时间。
     */
    public static void storeBackend(@NonNull Context context, boolean enabled) {
        // Changes the cache for the next process; the current snapshot is left as it is.
        prefs(context).edit()
                .putBoolean(KEY_BACKEND, enabled)
                .putLong(KEY_BACKEND_AT, System.currentTimeMillis())
                .apply();
    }

    /**
     * 清掉缓存的后端开关值。
     */
    public static void clearBackend(@NonNull Context context) {
        prefs(context).edit().remove(KEY_BACKEND).remove(KEY_BACKEND_AT).apply();
    }

    @Nullable
    private static Boolean readLocal(@NonNull Context app) {
        SharedPreferences prefs = prefs(app);
        // contains separates a missing key, which gives null and lets the next source decide, from
        // a stored false.
        return prefs.contains(KEY_LOCAL) ? prefs.getBoolean(KEY_LOCAL, false) : null;
    }

    /**
     * 读 Firebase 远程配置；未初始化或值不是来自远端时返回 null。
     */
    @Nullable
    private static Boolean readFirebase(@NonNull Context app) {
        try {
            // With no initialised FirebaseApp, remote config is not queried at all.
            if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
                return null;
            }
            com.google.firebase.remoteconfig.FirebaseRemoteConfigValue value =
                    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                            .getValue(REMOTE_KEY);
            // Defaults and static values are ignored, so only a fetched value can take priority
            // over the backend cache.
            if (value.getSource() != com.google.firebase.remoteconfig.FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                return null;
            }
            // A remote string other than true or false, ignoring case and surrounding spaces,
            // yields null.
            return InviteSwitchRules.parseRemote(value.asString());
        } catch (Exception exception) {
            Log.w(TAG, "[Invite] invite_enabled remote value unavailable", exception);
            return null;
        }
    }

    @Nullable
    private static Boolean readBackend(@NonNull Context app) {
        SharedPreferences prefs = prefs(app);
        return prefs.contains(KEY_BACKEND) ? prefs.getBoolean(KEY_BACKEND, false) : null;
    }

    private static SharedPreferences prefs(@NonNull Context app) {
        return app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
