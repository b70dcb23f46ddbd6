/*
 * Decides whether the single-product feature is on for a numeric country code. It parses
 * comma-separated country lists from layers checked in a fixed order, and the first layer whose
 * string parses decides, even when the parsed list is empty. current() reads the Remote Config
 * value and the backend value cached in SharedPreferences on every call, and the result is never
 * cached. storeBackend and clearBackend manage that cached backend layer. needsBackend tells
 * callers whether a backend value would affect the outcome.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashSet;
import java.util.Set;

/**
 * Per-country single-product switch.
 *
 * <p>Country lists are resolved in the order local, remote, backend, built-in default.
 */
public final class SingleProductSwitch {

    private SingleProductSwitch() {}

    /**
     * Parsed again each time every earlier layer is null or fails to parse.
     */
    static final String DEFAULT_COUNTRIES = "1,2,3,4,5";

    public static final boolean ENABLED = true;

    static final String PREFS = "single_product_switch";
    static final String PREF_KEY = "countries";
    static final String PREF_BACKEND_KEY = "backend_countries";
    static final String REMOTE_KEY = "single_product_countries";
    static final String TAG = "SingleProduct";

    public enum Source {
        COMPILE("compile"), LOCAL("local"), REMOTE("remote"),
        BACKEND("backend"), DEFAULT("default");
        final String label;
        Source(String label) { this.label = label; }
    }

    /**
     * Immutable result. countries holds the raw string of the winning layer rather than the parsed
     * set, so logLine shows exactly what was configured.
     */
    public static final class State {
        public final boolean enabled;
        public final Source source;
        public final String countries;

        State(boolean enabled, Source source, String countries) {
            this.enabled = enabled;
            this.source = source;
            this.countries = countries;
        }

        String logLine(int countryCode) {
            return "[" + TAG + "] enabled=" + (enabled ? 1 : 0)
                    + " source=" + source.label
                    + " countries=" + countries
                    + " country=" + countryCode;
        }
    }

    /** Comma-separated country codes to a set; empty items are skipped, any invalid item → null. */
    static Set<Integer> parseCountries(String raw) {
        // Null means the layer is absent. Example: "1, ,3" gives {1,3} and "1,x" gives null. A
        // blank string such as " " gives an empty set, which is not null, so that layer wins and
        // no country is enabled.
        if (raw == null) return null;
        Set<Integer> set = new HashSet<>();
        for (String part : raw.split(",")) {
            String p = part.trim();
            if (p.isEmpty()) continue;
            try {
                set.add(Integer.parseInt(p));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return set;
    }

    /** Resolution without a backend value: local > remote > default. */
    static State resolve(boolean compileEnabled, String localRaw, String remoteRaw, int countryCode) {
        return resolve(compileEnabled, localRaw, remoteRaw, null, countryCode);
    }

    /**
     * Resolution order: local > remote > backend > default. The first value that parses
     * decides.
     */
    static State resolve(boolean compileEnabled, String localRaw, String remoteRaw,
                         String backendRaw, int countryCode) {
        // With the compile switch off, no layer is parsed and the result is disabled with an empty
        // country string.
        if (!compileEnabled) return new State(false, Source.COMPILE, "");
        Set<Integer> local = parseCountries(localRaw);
        // Example: localRaw "2,7" with country 3 gives {2,7}, which lacks 3, so the result is
        // disabled from LOCAL even if the remote list includes 3.
        if (local != null) return new State(local.contains(countryCode), Source.LOCAL, localRaw);
        Set<Integer> remote = parseCountries(remoteRaw);
        if (remote != null) return new State(remote.contains(countryCode), Source.REMOTE, remoteRaw);
        Set<Integer> backend = parseCountries(backendRaw);
        if (backend != null) return new State(backend.contains(countryCode), Source.BACKEND, backendRaw);
        Set<Integer> builtin = parseCountries(DEFAULT_COUNTRIES);
        return new State(builtin.contains(countryCode), Source.DEFAULT, DEFAULT_COUNTRIES);
    }

    /** Current state from remote config, the cached backend value and the default; the local layer is not read. */
    public static State current(Context context, int countryCode) {
        // ENABLED is true and local is passed as null. So the result comes from the remote list
        // when it parses, otherwise from the backend list, otherwise from DEFAULT_COUNTRIES.
        Context app = context.getApplicationContext();
        return resolve(ENABLED, null, readRemote(app), readBackend(app), countryCode);
    }

    /** Backend state is needed when the switch is off or no valid remote value is present. */
    static boolean needsBackend(Context context, boolean compileEnabled) {
        // A remote value that fails to parse, such as "1,a", counts as missing and returns true.
        return !compileEnabled || parseCountries(readRemote(context.getApplicationContext())) == null;
    }

    static void storeBackend(Context context, String valueJson) {
        // The string is returned unchanged by readBackend. It only takes effect if it parses as
        // comma-separated integers; otherwise resolution falls through to the default list.
        prefs(context).edit().putString(PREF_BACKEND_KEY, valueJson).apply();
    }

    static void clearBackend(Context context) {
        // After removal, readBackend returns null, so without a valid remote value the default
        // list decides.
        prefs(context).edit().remove(PREF_BACKEND_KEY).apply();
    }

    public static boolean isEnabled(Context context, int countryCode) {
        return current(context, countryCode).enabled;
    }

    public static void logState(Context context, int countryCode, String entry) {
        Log.i(TAG, current(context, countryCode).logLine(countryCode) + " at=" + entry);
    }

    private static String readLocal(Context app) {
        return prefs(app).getString(PREF_KEY, null);
    }

    private static String readBackend(Context app) {
        SharedPreferences p = prefs(app);
        // The contains check makes an absent key return null, which resolve treats as a missing
        // layer.
        return p.contains(PREF_BACKEND_KEY) ? p.getString(PREF_BACKEND_KEY, null) : null;
    }

    /**
     * Remote Config value, only when it comes from the remote source; no Firebase app,
     * other sources and any exception give null.
     */
    private static String readRemote(Context app) {
        try {
            // getInstance needs an initialized default Firebase app, so this check returns null
            // before calling it.
            if (FirebaseApp.getApps(app).isEmpty()) return null;
            FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance()
                    .getValue(REMOTE_KEY);
            // Default or static Remote Config values are ignored. Only a fetched and activated
            // remote value counts; otherwise the backend and built-in layers decide.
            return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE
                    ? value.asString() : null;
        } catch (Exception e) {
            Log.w(TAG, "[" + TAG + "] remote value unreadable", e);
            return null;
        }
    }

    private static SharedPreferences prefs(Context app) {
        // Going through the application context lets callers such as storeBackend pass any
        // Context.
        return app.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
