package com.torrolix.weidou.homepopup;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 解析首页弹窗的调试深链 {@code <scheme>://debug/rn-switch?page=home_popup&...}，
 * 并读写本机 SharedPreferences 中的调试覆盖项。
 *
 * <ul>
 * <li>{@code mode}: {@code off} / {@code auto}(清除覆盖) / {@code reset}(重置状态并立即拉取) / {@code force[&id=N]}(无 id 时随机)。</li>
 * <li>{@code config}: JSON 对象字符串，最多 4096 字符；写入为本地配置覆盖。</li>
 * <li>校验参数 {@code k} 必须通过，否则忽略该链接。</li>
 * </ul>
 */
final class HomePopupDebugLink {

    /**
     * Both debug-link query names and stored override keys must match exactly; the comparisons
     * below are case-sensitive.
     */
    static final String PAGE = "home_popup"; // Value of the page param for this popup.
    static final String PREFS = "home_popup_debug"; // Local debug override store (device-private).
    static final String KEY_MODE = "HomePopupDebug"; // off | force
    static final String KEY_AD_ID = "HomePopupDebugAdId"; // decimal ad_id; written only in FORCE
    static final String KEY_CONFIG = "HomePopupDebugConfig"; // raw config JSON string
    static final String MODE_OFF = "off";
    static final String MODE_FORCE = "force";

    /** Config source reported when the local override config is used. */
    static final String SOURCE_DEBUG = "debug";
    static final int MAX_CONFIG_CHARS = 4096;

    private HomePopupDebugLink() {}

    // ---------- deep-link parse (pure) ----------

    enum Op { NOT_MINE, IGNORED, OFF, FORCE, AUTO, RESET, CONFIG }

    static final class Parsed {
        final Op op;
        final @Nullable Long id;         // FORCE && non-random only
        final @Nullable String config;   // already-validated raw JSON object string, or null (config= absent)

        Parsed(Op op, @Nullable Long id, @Nullable String config) {
            this.op = op;
            this.id = id;
            this.config = config;
        }

        @Override
        public String toString() {
            return "Parsed{" + op + (id == null ? "" : " id=" + id)
                    + (config == null ? "" : " config") + "}";
        }
    }

    private static final Parsed NOT_MINE = new Parsed(Op.NOT_MINE, null, null);
    private static final Parsed IGNORED = new Parsed(Op.IGNORED, null, null);

    /**
     * Parses {@code mode} and {@code config}:
     * <ul>
     * <li>only {@code config}, no {@code mode} → {@link Op#CONFIG};</li>
     * <li>{@code mode=force} without {@code id} → {@link Op#FORCE} with a random pick; a valid id is kept;</li>
     * <li>an invalid {@code id}, unknown {@code mode}, bad key or bad config → {@link Op#IGNORED}.</li>
     * </ul>
     */
    static Parsed parse(@Nullable String url, String scheme, Predicate<String> keyValid) {
        // Returns null for anything that is not this scheme's debug/rn-switch link, so foreign
        // links become NOT_MINE before the key is looked at.
        Map<String, String> q = switchQuery(url, scheme);
        if (q == null
                || !PAGE.equals(q.get("page"))) {
            return NOT_MINE;
        }
        // The key is checked before any other parameter: a home_popup link with a bad k is still
        // consumed by handle but writes nothing.
        if (!keyValid.test(q.get("k"))) {
            return IGNORED; // missing/invalid key → ignored
        }
        // Config is validated first; it may accompany any mode.
        String config = null;
        if (q.containsKey("config")) {
            config = q.get("config");
            // The length limit applies to the decoded string, so 4096 counts characters after
            // percent-decoding.
            if (config == null || config.length() > MAX_CONFIG_CHARS
                    || !HomePopupConfig.isJsonObject(config)) {
                return IGNORED; // oversize / non-object → ignored, existing override untouched.
            }
        }
        // A link with neither mode nor config is ignored rather than treated as a no-op write.
        if (!q.containsKey("mode")) {
            return config != null ? new Parsed(Op.CONFIG, null, config) : IGNORED;
        }
        String mode = q.get("mode");
        if (MODE_OFF.equals(mode)) {
            return new Parsed(Op.OFF, null, config);
        }
        if ("auto".equals(mode)) {
            return new Parsed(Op.AUTO, null, config);
        }
        if ("reset".equals(mode)) {
            return new Parsed(Op.RESET, null, config);
        }
        if (MODE_FORCE.equals(mode)) {
            // Only an absent id means random; "id=" is present with an empty value, fails
            // positiveId and makes the whole link IGNORED.
            if (!q.containsKey("id")) {
                return new Parsed(Op.FORCE, null, config); // no id → random pick
            }
            Long id = positiveId(q.get("id"));
            return id == null ? IGNORED : new Parsed(Op.FORCE, id, config);
        }
        return IGNORED;
    }

    /** A strict positive decimal long, or null (missing / empty / non-digit / zero / overflow). pure. */
    private static @Nullable Long positiveId(@Nullable String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        // Digits are checked first because Long.parseLong also accepts a leading sign, so "+5"
        // would otherwise become 5.
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            if (ch < '0' || ch > '9') {
                return null;
            }
        }
        try {
            long v = Long.parseLong(raw);
            // Worked values: "0" gives null, "42" gives 42, and "9223372036854775808" overflows
            // and gives null.
            return v > 0 ? v : null; // ad_id > 0 (overflow → NumberFormatException → null)
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The query map of a {@code debug/rn-switch} link with the given scheme, or null when the url
     * isn't one (other scheme/host/path).
     */
    private static @Nullable Map<String, String> switchQuery(@Nullable String url,
            String scheme) {
        if (url == null) {
            return null;
        }
        URI uri;
        try {
            // Trimmed so surrounding whitespace does not make the URI constructor throw.
            uri = new URI(url.trim());
        } catch (URISyntaxException e) {
            return null;
        }
        // Only the scheme is compared case-insensitively; host and path below must match exactly.
        if (!scheme.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String authority = uri.getHost();
        String path = uri.getPath();
        boolean switchPath = authority != null && !authority.isEmpty()
                ? "debug".equals(authority) && "/rn-switch".equals(path)
                : "/debug/rn-switch".equals(path);
        // The raw query keeps percent-escapes, so an encoded '&' or '=' inside config does not
        // split pairs; each pair is decoded separately.
        return switchPath ? parseQuery(uri.getRawQuery()) : null;
    }

    private static Map<String, String> parseQuery(@Nullable String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return out;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            // Drops pairs with no '=' or an empty name such as "=x"; "k=" is kept with an empty
            // value. A repeated name keeps its last value.
            if (eq <= 0) {
                continue;
            }
            try {
                // URLDecoder turns '+' into a space, so a literal '+' in a config value must be
                // sent as %2B.
                String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8.name());
                String v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name());
                out.put(k, v);
            } catch (Exception ignored) { /* malformed pair — skip, parse the rest */ }
        }
        return out;
    }

    // ---------- apply (over Store/Effects) ----------

    interface Effects {
        /** Clears the local popup state. */
        void resetState();
        /** Fetches the remote popup config right away. */
        void refetchNow();
        /** Dismisses the popup that is currently showing. */
        void dismissShowing();
        /** Restarts so the new config takes effect. */
        void restart();
    }

    /**
     * Handles a deep link: false when it isn't ours; otherwise true, whether it was applied or ignored.
     */
    static boolean handle(@Nullable String url, String scheme, Predicate<String> keyValid,
            @Nullable Store store, Effects effects) {
        Parsed parsed = parse(url, scheme, keyValid);
        if (parsed.op == Op.NOT_MINE) {
            return false;
        }
        if (parsed.op == Op.IGNORED) {
            // Malformed → no write, existing overrides survive.
            log("debug link ignored page=" + PAGE);
            return true;
        }
        // Without a store the link is still reported as handled, so it is not passed on elsewhere.
        if (store == null) {
            HomePopupRepository.log(android.util.Log.WARN, "debug link ignored reason=no_store");
            return true;
        }
        apply(parsed, store, effects);
        return true;
    }

    /**
     * Applies a parsed deep link:
     * {@link Op#AUTO} clears mode + id + config; OFF / FORCE upsert the mode key (+ id) without touching
     * config; {@link Op#RESET} resets the state and refetches. A non-null config is then stored as the
     * override and the app restarts.
     */
    private static void apply(Parsed parsed, Store store, Effects effects) {
        switch (parsed.op) {
            case AUTO: {
                // Null values remove keys, so all three overrides are cleared in one commit.
                Map<String, String> values = new LinkedHashMap<>();
                values.put(KEY_MODE, null);
                values.put(KEY_AD_ID, null);
                values.put(KEY_CONFIG, null);
                store.write(values);
                log("debug override cleared");
                break;
            }
            case OFF:
            case FORCE: {
                Map<String, String> values = new LinkedHashMap<>();
                values.put(KEY_MODE, parsed.op == Op.OFF ? MODE_OFF : MODE_FORCE);
                // FORCE without an id writes null, removing any earlier forced id so the next pick
                // is random; OFF removes it too.
                values.put(KEY_AD_ID, parsed.id != null ? String.valueOf(parsed.id) : null);
                store.write(values);
                log(parsed.op == Op.OFF
                        ? "debug override mode=off source=link"
                        : forceLine("link", parsed.id));
                // Only OFF hides a popup already on screen; FORCE takes effect at the next arm.
                if (parsed.op == Op.OFF) {
                    // Hide the popup that is already showing.
                    effects.dismissShowing();
                }
                break;
            }
            // RESET leaves the stored mode, id and config overrides in place.
            case RESET: {
                effects.resetState();
                log("debug state reset");
                effects.refetchNow();
                break;
            }
            case CONFIG:
                // Config-only: handled below.
            default:
                break;
        }
        // A valid config is stored as the override, with any mode.
        if (parsed.config != null) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put(KEY_CONFIG, parsed.config);
            store.write(values);
            log("debug config override set");
            effects.restart();
        }
    }

    private static String forceLine(String source, @Nullable Long id) {
        return "debug override mode=force source=" + source + " id="
                + (id == null ? "random" : String.valueOf(id));
    }

    // ---------- arm-time resolver ----------

    /** The arm strategy implied by the override keys in the store. */
    static HomePopupPolicy.Debug mode(@Nullable Store store) {
        String value = store == null ? null : store.get(KEY_MODE);
        if (MODE_OFF.equals(value)) {
            return HomePopupPolicy.Debug.OFF;
        }
        if (MODE_FORCE.equals(value)) {
            return HomePopupPolicy.Debug.FORCE;
        }
        return HomePopupPolicy.Debug.NONE; // absent / unknown → no override
    }

    /** The forced ad_id, only meaningful in FORCE; null otherwise → random pick. */
    static @Nullable Long forceId(@Nullable Store store) {
        // Checked first so an id left over from an earlier FORCE is never returned in another
        // mode; a null store also returns here before store.get is called.
        if (mode(store) != HomePopupPolicy.Debug.FORCE) {
            return null;
        }
        // The stored id is checked with the same rules as the link, so a malformed stored value
        // means a random pick.
        return positiveId(store.get(KEY_AD_ID));
    }

    /** Logs the override that is stored locally, if any. */
    static void logLocal(@Nullable Store store) {
        HomePopupPolicy.Debug mode = mode(store);
        if (mode == HomePopupPolicy.Debug.OFF) {
            log("debug override mode=off source=local");
        } else if (mode == HomePopupPolicy.Debug.FORCE) {
            log(forceLine("local", forceId(store)));
        }
    }

    /** A parsed popup config and the source it came from. */
    static final class Resolved {
        final HomePopupConfig config;
        final String source; // {@link #SOURCE_DEBUG} for the override, otherwise the remote source

        Resolved(HomePopupConfig config, String source) {
            this.config = config;
            this.source = source;
        }
    }

    /**
     * The override wins when it is a JSON object; otherwise the remote config is parsed.
     */
    static Resolved resolveConfig(@Nullable String overrideJson, @Nullable String configJson,
            @Nullable String remoteSource) {
        // An override that is present but not a JSON object falls through to the remote config.
        if (HomePopupConfig.isJsonObject(overrideJson)) {
            return new Resolved(HomePopupConfig.parse(overrideJson), SOURCE_DEBUG);
        }
        return new Resolved(HomePopupConfig.parse(configJson), remoteSource);
    }

    /** Cached config snapshot. */
    private static volatile Resolved sConfig;

    /**
     * Resolves the config once (local override first, then remote) and logs it.
     */
    static HomePopupConfig configSnapshot(@Nullable Store store, HomePopupHost host,
            Context context) {
        // Double-checked locking on a volatile field: the config is resolved once per process.
        // Later override writes only take effect after restart or resetConfigSnapshotForTest.
        Resolved resolved = sConfig;
        if (resolved == null) {
            synchronized (HomePopupDebugLink.class) {
                resolved = sConfig;
                if (resolved == null) {
                    String localJson = store == null ? null : store.get(KEY_CONFIG);
                    if (HomePopupConfig.isJsonObject(localJson)) {
                        resolved = resolveConfig(localJson, null, SOURCE_DEBUG);
                    } else {
                        String source = null;
                        try {
                            source = host.remoteConfigSource(context);
                        } catch (RuntimeException ignored) { /* source is optional — fall back to "remote" */ }
                        resolved = resolveConfig(null, host.remoteConfigJson(context),
                                source != null ? source : "remote");
                    }
                    // Published before logging so the log line is written once per resolution.
                    sConfig = resolved;
                    log(resolved.config.logLine(resolved.source));
                }
            }
        }
        return resolved.config;
    }

    static void resetConfigSnapshotForTest() {
        sConfig = null;
    }

    // ---------- store seam ----------

    interface Store {
        @Nullable String get(String key);

        /** Applies the given upserts; a null value removes the key. */
        void write(Map<String, String> values);
    }

    static Store store(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        // Uses the application context so the store never holds on to an Activity.
        return new PrefsStore(context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    private static final class PrefsStore implements Store {
        private final SharedPreferences mPrefs;

        PrefsStore(SharedPreferences prefs) {
            mPrefs = prefs;
        }

        @Override
        public @Nullable String get(String key) {
            try {
                return mPrefs.getString(key, null); // wrong-type value reads as absent
            } catch (ClassCastException e) {
                return null;
            }
        }

        @Override
        public void write(Map<String, String> values) {
            SharedPreferences.Editor editor = mPrefs.edit();
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (e.getValue() == null) {
                    editor.remove(e.getKey());
                } else {
                    editor.putString(e.getKey(), e.getValue());
                }
            }
            // Synchronous commit; a failure is logged.
            if (!editor.commit()) {
                HomePopupRepository.log(android.util.Log.WARN,
                        "debug override write failed");
            }
        }
    }

    private static void log(String msg) {
        HomePopupRepository.log(android.util.Log.INFO, msg);
    }
}
