/*
 * Decides which news_module Mode the app shows and which Source it came from. resolve is the pure
 * precedence chain. current feeds it the local override and last backend value from
 * SharedPreferences, plus the Firebase remote value. snapshot memoizes the first current() result
 * for the rest of the process. fetchBackendIfNeeded performs one background fetch that stores the
 * backend results for news_module and for the single product, invite and home popup switches, for
 * later launches to read.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.launch.InviteSwitch;
import com.torrolix.weidou.homepopuphost.HomePopupSwitch;

/**
 * Android gate for the News Module.
 *
 * <p>Precedence:
 * <ol>
 *   <li>Compile switch {@link #ENABLED}: when off, the mode is off.</li>
 *   <li>Local override from {@link NewsModuleDebugLink}.</li>
 *   <li>Firebase Remote Config value is a JSON map, not a mode string:
 *       {@code {"torrolix":{"UK":"community_tab"}}}. Only the torrolix/UK entry is read.</li>
 *   <li>Last backend value, then default off. Missing / malformed values fall through.</li>
 * </ol>
 */
public final class NewsModuleSwitch {

    static final String TAG = "NewsModule";
    /**
     * BRAND and COUNTRY are the two keys walked in the JSON map; NewsModuleDebugLink also compares
     * COUNTRY against its country parameter.
     */
    static final String BRAND = "torrolix";
    static final String COUNTRY = "UK";
    static final String REMOTE_KEY = "news_module";
    /**
     * Passed as resolve's debugBuild flag; false would force OFF with Source.COMPILE before any
     * other source is read.
     */
    static final boolean ENABLED = true;
    static final Mode DEFAULT_MODE = Mode.OFF;

    /**
     * One prefs file holds both the bare mode string of the local override (PREF_KEY) and the raw
     * backend JSON (PREF_BACKEND_KEY); clearing one leaves the other.
     */
    static final String PREFS = "news_module_switch";
    static final String PREF_KEY = "mode";
    /** Last news_module value fetched from the backend. */
    static final String PREF_BACKEND_KEY = "backend_news_module";
    /**
     * Assigned only inside snapshot(), under the class lock; volatile so the lock-free fast path
     * sees a fully built State.
     */
    private static volatile State sSnapshot;

    private NewsModuleSwitch() {
    }

    /**
     * value is the wire string matched by parseMode, written to prefs and printed in logs.
     */
    public enum Mode {
        OFF("off"),
        COMMUNITY_TAB("community_tab"),
        /** Replaces the Guide tab with News. */
        REPLACE_GUIDE_TAB("replace_guide_tab");

        final String value;

        Mode(String value) {
            this.value = value;
        }
    }

    public enum Source {
        COMPILE("compile"),
        LOCAL("local"),
        REMOTE("remote"),
        BACKEND("backend"),
        DEFAULT("default");

        final String label;

        Source(String label) {
            this.label = label;
        }
    }

    public static final class State {
        public final Mode mode;
        public final Source source;

        State(Mode mode, Source source) {
            this.mode = mode;
            this.source = source;
        }

        /** Whether the 文章 (Guide) tab is replaced by News. */
        public boolean replacesGuideTab() {
            return mode == Mode.REPLACE_GUIDE_TAB;
        }

        /**
         * Title of the tab in the Guide slot: News only for replace_guide_tab,
         * otherwise 文章.
         */
        public int guideTabTitleRes() {
            return replacesGuideTab() ? R.string.nav_title_news : R.string.nav_title_article;
        }

        /**
         * What analytics records as {@code news_mode}. community_tab reports as
         * off; only replace_guide_tab is recorded as itself.
         */
        public String newsModeProp() {
            // Example: COMMUNITY_TAB reports "off", REPLACE_GUIDE_TAB reports "replace_guide_tab"
            // and OFF reports "off".
            final Mode recorded = (mode == Mode.COMMUNITY_TAB) ? Mode.OFF : mode;
            return recorded.value;
        }

        String logLine() {
            // community_tab is marked as off, matching newsModeProp().
            final String note = mode == Mode.COMMUNITY_TAB
                    ? mode.value + "(as off)"
                    : mode.value;
            return "[NewsModule] mode=" + note
                    + " source=" + source.label
                    + " brand=" + BRAND + " country=" + COUNTRY;
        }
    }

    /**
     * Trims, then matches exactly and case-sensitively: " community_tab " gives COMMUNITY_TAB,
     * while "Community_Tab" and null give null.
     */
    static Mode parseMode(String raw) {
        if (raw == null) {
            return null;
        }
        final String value = raw.trim();
        for (Mode m : Mode.values()) {
            if (m.value.equals(value)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Any shape other than a string at torrolix/UK gives null, so resolve falls through to the
     * next source.
     */
    static Mode modeFromJson(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        try {
            final JsonElement root = JsonParser.parseString(raw);
            if (!root.isJsonObject()) {
                return null;
            }
            final JsonElement brand = root.getAsJsonObject().get(BRAND);
            if (brand == null || !brand.isJsonObject()) {
                return null;
            }
            final JsonElement country = brand.getAsJsonObject().get(COUNTRY);
            if (country == null || !country.isJsonPrimitive() || !country.getAsJsonPrimitive().isString()) {
                return null;
            }
            // Example: {"torrolix":{"UK":"off"}} gives OFF; {"torrolix":{"UK":["off"]}} or an
            // unknown mode string gives null. Gson parse errors are RuntimeExceptions and are
            // caught below.
            return parseMode(country.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Same chain with no backend tier, so a miss at remote goes straight to DEFAULT.
     */
    static State resolve(boolean debugBuild, String localOverride, String remoteNewsModule) {
        return resolve(debugBuild, localOverride, remoteNewsModule, null);
    }

    /**
     * The local tier holds a bare mode string and is read by parseMode; remote and backend hold
     * JSON maps and are read by modeFromJson. An explicit "off" at any tier is non-null and stops
     * the fall-through. Example: local null, remote {"torrolix":{"UK":"bogus"}} gives null, then
     * backend {"torrolix":{"UK":"community_tab"}} gives COMMUNITY_TAB with source BACKEND.
     */
    static State resolve(
            boolean debugBuild,
            String localOverride,
            String remoteNewsModule,
            String backendNewsModule) {
        if (!debugBuild) {
            return new State(Mode.OFF, Source.COMPILE);
        }
        final Mode local = parseMode(localOverride);
        if (local != null) {
            return new State(local, Source.LOCAL);
        }
        final Mode remote = modeFromJson(remoteNewsModule);
        if (remote != null) {
            return new State(remote, Source.REMOTE);
        }
        final Mode backend = modeFromJson(backendNewsModule);
        if (backend != null) {
            return new State(backend, Source.BACKEND);
        }
        return new State(DEFAULT_MODE, Source.DEFAULT);
    }

    /**
     * Reads prefs and Firebase again on each call with no caching, so its result can differ from
     * snapshot() after an override or a fetch.
     */
    public static State current(Context context) {
        final Context appContext = context.getApplicationContext();
        final boolean debugBuild = ENABLED;
        return resolve(debugBuild, readLocal(appContext), readRemote(appContext), readBackend(appContext));
    }

    /**
     * The first call fixes the State for the process lifetime; later override changes or backend
     * writes show up only in a new process. The lock-free read skips synchronization once the
     * value is set.
     */
    public static State snapshot(Context context) {
        final State cached = sSnapshot;
        if (cached != null) {
            return cached;
        }
        synchronized (NewsModuleSwitch.class) {
            if (sSnapshot == null) {
                sSnapshot = current(context);
                Log.i(TAG, sSnapshot.logLine() + " at=snapshot");
            }
            return sSnapshot;
        }
    }

    static void setLocalOverride(Context context, Mode mode) {
        // commit() writes to disk synchronously, so the override survives even if the process is
        // killed right after the debug link is handled.
        prefs(context).edit().putString(PREF_KEY, mode.value).commit();
    }

    static void clearLocalOverride(Context context) {
        prefs(context).edit().remove(PREF_KEY).commit();
    }

    private static String readLocal(Context context) {
        final SharedPreferences sp = prefs(context);
        return sp.contains(PREF_KEY) ? sp.getString(PREF_KEY, null) : null;
    }

    /** Last news_module value saved from the backend, or null if none was saved. */
    private static String readBackend(Context context) {
        final SharedPreferences sp = prefs(context);
        return sp.contains(PREF_BACKEND_KEY) ? sp.getString(PREF_BACKEND_KEY, null) : null;
    }

    /**
     * Fetches the backend remote config when news_module or any of the other
     * switches needs it. Runs on a short-lived detached thread; never blocks
     * and never throws into the caller. Results take effect on the next cold start.
     *
     * @param firebaseOk whether the Firebase Remote Config fetch succeeded
     */
    public static void fetchBackendIfNeeded(Context context, boolean firebaseOk) {
        final Context appContext = context.getApplicationContext();
        // True whenever Firebase holds a remote-sourced value, even one that modeFromJson cannot
        // read, so a healthy Firebase then suppresses the news fetch.
        final boolean firebaseProvidesRemote = readRemote(appContext) != null;
        final boolean newsNeeded = NewsModuleBackend.shouldFetch(firebaseOk, firebaseProvidesRemote);
        // Each switch decides on its own whether it needs the backend.
        final boolean singleProductNeeded =
                SingleProductSwitch.needsBackend(appContext, firebaseOk);
        final boolean inviteNeeded =
                InviteSwitch.needsBackend(appContext, firebaseOk);
        final boolean homePopupNeeded =
                HomePopupSwitch.needsBackend(appContext, firebaseOk);
        // All four switches share one request, and nothing is fetched when none of them needs it.
        if (!newsNeeded && !singleProductNeeded && !inviteNeeded && !homePopupNeeded) {
            return;
        }
        final String url = NewsModuleBackend.url(RNHost.currentApiBase(appContext));
        Log.i(
                TAG,
                "[NewsModule] backend fetch start firebaseOk="
                        + firebaseOk
                        + " firebaseHasRemote="
                        + firebaseProvidesRemote
                        + " news="
                        + newsNeeded
                        + " single_product="
                        + singleProductNeeded
                        + " invite="
                        + inviteNeeded
                        + " home_popup="
                        + homePopupNeeded);
        // fetch turns every failure into Result.fail, so the thread always ends normally; a new
        // client is built for each fetch.
        new Thread(
                () -> {
                    final NewsModuleBackend.Result result =
                            NewsModuleBackend.fetch(NewsModuleBackend.newClient(), url);
                    // Written only for a 200 response with a readable torrolix/UK mode; a failed
                    // fetch keeps the previously saved value.
                    if (newsNeeded && result.newsModule != null) {
                        prefs(appContext).edit().putString(PREF_BACKEND_KEY, result.newsModule).apply();
                    }
                    if (newsNeeded) {
                        Log.i(
                                TAG,
                                "[NewsModule] backend fetch "
                                        + result.reason
                                        + " templateVersion="
                                        + result.templateVersion
                                        + " stale="
                                        + result.stale
                                        + " saved="
                                        + (result.newsModule != null)
                                        + "（下次冷启动生效）");
                    }
                    if (singleProductNeeded) {
                        // Three outcomes: store a valid value, clear when the key was present as
                        // JSON null, or leave the saved value untouched when it was missing or the
                        // fetch failed.
                        if (result.singleProductCountries != null) {
                            SingleProductSwitch
                                    .storeBackend(appContext, result.singleProductCountries);
                        } else if (result.singleProductCleared) {
                            SingleProductSwitch
                                    .clearBackend(appContext);
                        }
                        Log.i(
                                "SingleProduct",
                                "[SingleProduct] backend fetch single_product_countries="
                                        + (result.singleProductCountries != null
                                                ? result.singleProductCountries + "（下次冷启动生效）"
                                                : result.singleProductCleared
                                                        ? "null，清掉本机兜底值（下次冷启动生效）"
                                        : "(nothing written)"));
                    }
                    if (inviteNeeded) {
                        // Same store / clear / leave-as-is rule as the single product switch,
                        // driven by inviteEnabled and inviteCleared.
                        if (result.inviteEnabled != null) {
                            InviteSwitch
                                    .storeBackend(appContext, result.inviteEnabled);
                        } else if (result.inviteCleared) {
                            InviteSwitch.clearBackend(appContext);
                        }
                        Log.i(
                                TAG,
                                "[Invite] backend fetch invite_enabled="
                                        + (result.inviteEnabled != null
                                                ? (result.inviteEnabled ? "on" : "off") + "（下次冷启动生效）"
                                                : result.inviteCleared
                                                        ? "null，清掉本机兜底值（下次冷启动生效）"
                                                        : "(nothing written)"));
                    }
                    if (homePopupNeeded) {
                        // On a network failure Result.fail supplies
                        // HomePopupSwitch.BackendResult.IGNORE; what each value does is decided
                        // inside applyBackend.
                        HomePopupSwitch.applyBackend(
                                appContext, result.homePopup);
                    }
                },
                        "news-module-backend")
                .start();
    }

    /**
     * Returns a value only when Firebase reports it as remote-sourced, so in-app defaults never
     * count as remote and never hide the backend tier. With no initialised FirebaseApp, or on any
     * exception (which is logged), it returns null.
     */
    private static String readRemote(Context context) {
        try {
            if (FirebaseApp.getApps(context).isEmpty()) {
                return null;
            }
            FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(REMOTE_KEY);
            return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE
                    ? value.asString()
                    : null;
        } catch (Exception e) {
            Log.w(TAG, "[NewsModule] remote value unreadable", e);
            return null;
        }
    }

    public static void logState(Context context, String site) {
        // Logs a fresh current() result rather than the snapshot, so the line reflects prefs as
        // they are right now.
        Log.i(TAG, current(context).logLine() + " at=" + site);
    }

    private static SharedPreferences prefs(Context context) {
        // Always goes through the application context, so any passed Context opens the same prefs
        // file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
