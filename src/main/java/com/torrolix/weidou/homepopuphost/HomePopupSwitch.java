/*
 * Decides the home-popup configuration JSON for the whole process. A value served by Firebase
 * Remote Config from the server wins, then a backend value cached in SharedPreferences, and
 * otherwise the result is null. The first call to current resolves and freezes that answer in a
 * process-wide snapshot, so later remote fetches or applyBackend writes only take effect in a new
 * process. decideBackend classifies backend responses and applyBackend persists them, while
 * needsBackend reads Remote Config live to say whether a fetch is still wanted.
 */
package com.torrolix.weidou.homepopuphost;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Supplier;

public final class HomePopupSwitch {

    static final String TAG = "HomePopup";
    static final String SOURCE_REMOTE = "remote";
    static final String SOURCE_BACKEND = "backend";
    static final String SOURCE_DEFAULT = "default";

    public static final String REMOTE_KEY = "home_popup";

    /**
     * Blank means null or whitespace only, so a whitespace-only remote value falls through to the
     * backend value.
     */
    static String resolve(String remoteValue, String backendValue) {
        if (!isBlank(remoteValue)) return remoteValue;
        if (!isBlank(backendValue)) return backendValue;
        return null;
    }

    static String sourceLabel(String remoteValue, String backendValue) {
        if (!isBlank(remoteValue)) return SOURCE_REMOTE;
        if (!isBlank(backendValue)) return SOURCE_BACKEND;
        return SOURCE_DEFAULT;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Written once under the class lock and read without it; volatile makes the fully built Snap
     * visible to other threads.
     */
    private static volatile Snap sSnapshot;
    /**
     * Set by the resolver when the first snapshot is taken, so it stays null until current has run
     * once.
     */
    private static volatile String sSourceLabel;

    /**
     * The supplier runs at most once per process unless the snapshot is reset, so only the first
     * caller's reads and source log actually happen.
     */
    public static String current(Context context) {
        Context appContext = context.getApplicationContext();
        return snapshot(() -> {
            String remote = readFirebase(appContext);
            String backend = readBackend(appContext);
            String resolved = resolve(remote, backend);
            sSourceLabel = sourceLabel(remote, backend);
            Log.i(TAG, "[HomePopup] source=" + sSourceLabel + " at=snapshot");
            return resolved;
        });
    }

    /**
     * Calling current first makes sure the snapshot, and with it the label, exists before the
     * read; the default covers a label that is still null.
     */
    public static String currentSource(Context context) {
        current(context);
        String label = sSourceLabel;
        return label != null ? label : SOURCE_DEFAULT;
    }

    /**
     * Forces the snapshot early so the config is fixed before any popup asks for it; on failure no
     * snapshot is stored, so the next current call tries again.
     */
    public static void pin(Context context) {
        try {
            current(context);
        } catch (RuntimeException e) {
            Log.w(TAG, "[HomePopup] snapshot pin failed", e);
        }
    }

    /**
     * Double-checked locking. The Snap wrapper lets a resolved null be cached, so a null config is
     * not re-resolved on every call.
     */
    static String snapshot(Supplier<String> resolver) {
        Snap snap = sSnapshot;
        if (snap == null) {
            synchronized (HomePopupSwitch.class) {
                snap = sSnapshot;
                if (snap == null) {
                    snap = new Snap(resolver.get());
                    sSnapshot = snap;
                }
            }
        }
        return snap.json;
    }

    static void resetSnapshotForTest() {
        sSnapshot = null;
        sSourceLabel = null;
    }

    private static String readFirebase(Context context) {
        try {
            // Without an initialized Firebase app, getInstance would fail, so this reports no
            // remote value instead.
            if (FirebaseApp.getApps(context).isEmpty()) return null;
            FirebaseRemoteConfigValue cfg = FirebaseRemoteConfig.getInstance().getValue(REMOTE_KEY);
            return firebaseValue(cfg.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE, cfg.asString());
        } catch (Exception e) {
            Log.w(TAG, "[HomePopup] home_popup remote value unavailable", e);
            return null;
        }
    }

    /**
     * Only a non-blank value whose source is remote counts; in-app defaults and static values are
     * treated as absent.
     */
    static String firebaseValue(boolean fromRemote, String value) {
        return fromRemote && !isBlank(value) ? value : null;
    }

    static final String PREFS = "home_popup_switch";
    static final String KEY_BACKEND = "backend";
    static final String KEY_BACKEND_AT = "backend_at";

    private static String readBackend(Context context) {
        return prefs(context).getString(KEY_BACKEND, null);
    }

    public static final class BackendResult {
        public enum Kind { STORE, CLEAR, IGNORE }

        public final Kind kind;
        public final String value;

        private BackendResult(Kind kind, String value) {
            this.kind = kind;
            this.value = value;
        }

        static BackendResult store(String value) { return new BackendResult(Kind.STORE, value); }

        static final BackendResult CLEAR = new BackendResult(Kind.CLEAR, null);

        public static final BackendResult IGNORE = new BackendResult(Kind.IGNORE, null);
    }

    /**
     * Non-200, empty, unparsable or wrongly shaped replies give IGNORE. Under
     * parameters.home_popup, an explicit JSON null gives CLEAR, an object is stored as its JSON
     * text and a non-blank string is stored as-is. Any other type, or a missing key, gives IGNORE.
     */
    public static BackendResult decideBackend(int httpCode, String respJson) {
        if (httpCode != 200 || respJson == null || respJson.trim().isEmpty()) {
            return BackendResult.IGNORE;
        }
        try {
            JsonElement root = JsonParser.parseString(respJson);
            if (!root.isJsonObject()) {
                return BackendResult.IGNORE;
            }
            JsonElement params = root.getAsJsonObject().get("parameters");
            if (params == null || !params.isJsonObject()) {
                return BackendResult.IGNORE;
            }
            JsonElement v = ((JsonObject) params).get(REMOTE_KEY);
            if (v == null) {
                return BackendResult.IGNORE;
            }
            if (v.isJsonNull()) {
                return BackendResult.CLEAR;
            }
            if (v.isJsonObject()) {
                return BackendResult.store(v.toString());
            }
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && !isBlank(v.getAsString())) {
                return BackendResult.store(v.getAsString());
            }
            return BackendResult.IGNORE;
        } catch (RuntimeException e) {
            return BackendResult.IGNORE;
        }
    }

    /**
     * Reads Remote Config live rather than the snapshot; returns false only when
     * skipIfRemoteExists is set and a remote value is present right now.
     */
    public static boolean needsBackend(Context context, boolean skipIfRemoteExists) {
        boolean remote = readFirebase(context.getApplicationContext()) != null;
        return !(skipIfRemoteExists && remote);
    }

    /**
     * Writes go through apply, which is asynchronous; once this process has taken its snapshot,
     * the new value is seen only by a later process. STORE also records the wall-clock write time
     * under KEY_BACKEND_AT.
     */
    public static void applyBackend(Context context, BackendResult result) {
        Context appContext = context.getApplicationContext();
        switch (result.kind) {
            case STORE:
                prefs(appContext).edit()
                        .putString(KEY_BACKEND, result.value)
                        .putLong(KEY_BACKEND_AT, System.currentTimeMillis())
                        .apply();
                Log.i(TAG, "[HomePopup] backend fetch ok，下次冷启动生效");
                break;
            case CLEAR:
                prefs(appContext).edit()
                        .remove(KEY_BACKEND)
                        .remove(KEY_BACKEND_AT)
                        .apply();
                Log.i(TAG, "[HomePopup] backend home_popup=null，清掉本机兜底值，下次冷启动生效");
                break;
            case IGNORE:
            default:
                Log.w(TAG, "[HomePopup] backend fetch failed or no readable home_popup（nothing written）");
                break;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private HomePopupSwitch() {
    }

    private static final class Snap {

        final String json;

        Snap(String json) { this.json = json; }
    }
}
