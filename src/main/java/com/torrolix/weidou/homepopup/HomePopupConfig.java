package com.torrolix.weidou.homepopup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Locale;

/**
 * Parsed home popup config JSON with safe defaults.
 * {@link #parse} never throws: malformed JSON, wrong types, or out-of-range
 * values fall back to the default for that field (or, for the whole payload,
 * to {@link #DEFAULT} itself).
 */
public final class HomePopupConfig {

    /**
     * Each default lies inside the range that integer() enforces for its field, e.g. 240 within
     * 0–1440. Fallbacks skip the range check, so this has to hold.
     */
    public static final HomePopupConfig DEFAULT =
            new HomePopupConfig(true, 2, 240, 3, 3, true);

    public final boolean enabled;
    public final int maxPerDay;
    public final int minIntervalMin;
    public final int delaySec;
    public final int maxPerAd;
    public final boolean returnHome;

    HomePopupConfig(boolean enabled, int maxPerDay, int minIntervalMin,
                    int delaySec, int maxPerAd, boolean returnHome) {
        this.enabled = enabled;
        this.maxPerDay = maxPerDay;
        this.minIntervalMin = minIntervalMin;
        this.delaySec = delaySec;
        this.maxPerAd = maxPerAd;
        this.returnHome = returnHome;
    }

    /** Parses a JSON object string. Whole-payload problems (malformed JSON,
     *  not a JSON object) map to {@link #DEFAULT}; per-field problems map to
     *  that field's default individually. */
    public static HomePopupConfig parse(String raw) {
        JsonObject object = strictObject(raw);
        if (object == null) return DEFAULT;
        return fromObject(object);
    }

    /** @return whether {@code raw} is a well-formed JSON object — malformed
     *          input or a non-object payload both return false. */
    static boolean isJsonObject(String raw) {
        return strictObject(raw) != null;
    }

    private static JsonObject strictObject(String raw) {
        if (raw == null || raw.trim().isEmpty()) return null;
        try {
            JsonReader reader = new JsonReader(new StringReader(raw));
            JsonElement root = new Gson().getAdapter(JsonElement.class).read(reader);
            // Trailing content after the object, e.g. "{}x", makes the whole payload fall back to
            // DEFAULT.
            if (reader.peek() != JsonToken.END_DOCUMENT) return null;
            if (root == null || !root.isJsonObject()) return null;
            return root.getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Accepts either a JSON object element or a string holding a JSON
     *  object — anything else, or {@code null}/JSON null, falls back to
     *  {@link #DEFAULT} wholesale. */
    public static HomePopupConfig parse(JsonElement element) {
        if (element == null || element.isJsonNull()) return DEFAULT;
        if (element.isJsonPrimitive()) {
            if (element.getAsJsonPrimitive().isString()) {
                // The string is parsed once as JSON text and must hold an object; a string that
                // holds another quoted string yields DEFAULT.
                return parse(element.getAsString());
            }
            return DEFAULT;
        }
        if (!element.isJsonObject()) return DEFAULT;
        return fromObject(element.getAsJsonObject());
    }

    private static HomePopupConfig fromObject(JsonObject object) {
        // Fields fall back independently: {"delay_sec":5,"max_per_day":99} gives delay_sec 5 and
        // max_per_day 2, because 99 is above the limit of 10.
        HomePopupConfig d = DEFAULT;
        return new HomePopupConfig(
                bool(object, "enabled", d.enabled),
                integer(object, "max_per_day", 0, 10, d.maxPerDay),
                integer(object, "min_interval_min", 0, 1440, d.minIntervalMin),
                integer(object, "delay_sec", 0, 30, d.delaySec),
                integer(object, "max_per_ad", 1, 20, d.maxPerAd),
                bool(object, "return_home", d.returnHome));
    }

    private static boolean bool(JsonObject object, String key, boolean fallback) {
        JsonElement element = object.get(key);
        // Only real JSON booleans count; "true" as a string or 1 as a number falls back.
        if (element == null || !element.isJsonPrimitive()
                || !element.getAsJsonPrimitive().isBoolean()) {
            return fallback;
        }
        return element.getAsBoolean();
    }

    private static int integer(JsonObject object, String key, int min, int max, int fallback) {
        JsonElement element = object.get(key);
        if (element == null || !element.isJsonPrimitive()) return fallback;
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (!primitive.isNumber()) return fallback;
        try {
            BigDecimal decimal = primitive.getAsBigDecimal();
            if (decimal.stripTrailingZeros().scale() > 0) return fallback; // fractional, not an integer
            // The range is compared as BigDecimal before conversion, so 1e30 falls back instead of
            // overflowing; after this check intValueExact cannot fail.
            if (decimal.compareTo(BigDecimal.valueOf(min)) < 0
                    || decimal.compareTo(BigDecimal.valueOf(max)) > 0) {
                return fallback;
            }
            return decimal.intValueExact();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Stable one-line summary for logs, prefixed with where this config came
     *  from. */
    public String logLine(String source) {
        // Locale.ROOT keeps digits and booleans in ASCII regardless of the device locale.
        return String.format(Locale.ROOT,
                "config source=%s enabled=%b max_per_day=%d min_interval_min=%d delay_sec=%d max_per_ad=%d return_home=%b",
                source, enabled, maxPerDay, minIntervalMin, delaySec, maxPerAd, returnHome);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomePopupConfig)) return false;
        HomePopupConfig that = (HomePopupConfig) o;
        return enabled == that.enabled
                && maxPerDay == that.maxPerDay
                && minIntervalMin == that.minIntervalMin
                && delaySec == that.delaySec
                && maxPerAd == that.maxPerAd
                && returnHome == that.returnHome;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal configs hash equally.
        return (((((enabled ? 1 : 0) * 31 + maxPerDay) * 31 + minIntervalMin) * 31 + delaySec) * 31 + maxPerAd) * 31
                + (returnHome ? 1 : 0);
    }

    @Override
    public String toString() {
        // Reuses logLine so the field list is defined in one place; the stripped prefix must match
        // the start of the format with source "-".
        return "HomePopupConfig{" + logLine("-").substring("config source=- ".length()) + "}";
    }
}
