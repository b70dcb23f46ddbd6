/*
 * Tracks how often a home popup has been shown, closed and clicked, both per Paris calendar day
 * and per ad id, and round-trips that record through JSON. Each public transition (onShown,
 * onClicked, onClosedByX, prune) works on a deep copy and returns it, leaving the receiver
 * unchanged, so callers must keep the returned object. Day-scoped fields are reset by rolledTo
 * whenever the Paris date of the supplied time differs from the stored day. fromJson falls back to
 * defaults on malformed input instead of failing.
 */
package com.torrolix.weidou.homepopup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class HomePopupState {

    /**
     * Thirty days in milliseconds (30 × 86,400,000 = 2,592,000,000); prune drops an ad missing
     * from the valid set only once strictly more than this has passed since its lastSeenAt.
     */
    static final long PRUNE_AFTER_MS = 30L * 24 * 60 * 60 * 1000;
    static final ZoneId PARIS = ZoneId.of("Europe/Paris");

    public static final class PerAd {
        public int shown;
        public boolean clicked;
        public long lastSeenAt;

        PerAd copy() {
            PerAd c = new PerAd();
            c.shown = shown;
            c.clicked = clicked;
            c.lastSeenAt = lastSeenAt;
            return c;
        }
    }

    /**
     * ISO yyyy-MM-dd date from parisDay; while it is null, the first onShown or onClosedByX always
     * starts a fresh day, because no date string equals null.
     */
    public String day;
    public int countToday;
    public boolean closedToday;
    /**
     * Null means never shown or absent from the stored JSON; toJson then omits the key.
     */
    public Long lastShownAt;
    public Map<Long, PerAd> perAd = new TreeMap<>();

    /**
     * Day boundaries follow Paris midnight, including daylight saving; epoch 0 yields 1970-01-01
     * because Paris was one hour ahead of UTC.
     */
    public static String parisDay(long epochMs) {
        return Instant.ofEpochMilli(epochMs).atZone(PARIS).toLocalDate().toString();
    }

    /**
     * Rolls the day first so countToday counts only today's shows, then bumps both the daily and
     * per-ad counters; an unseen adId gets a fresh entry.
     */
    public HomePopupState onShown(long adId, long nowMs) {
        HomePopupState s = rolledTo(nowMs);
        s.countToday += 1;
        s.lastShownAt = nowMs;
        PerAd p = s.perAdFor(adId);
        p.shown += 1;
        p.lastSeenAt = nowMs;
        return s;
    }

    /**
     * Uses a plain copy without rolling the day, so a click never resets countToday or
     * closedToday; an unknown adId gets a new entry with shown 0 and lastSeenAt 0.
     */
    public HomePopupState onClicked(long adId) {
        HomePopupState s = copy();
        s.perAdFor(adId).clicked = true;
        return s;
    }

    /**
     * Rolling first ties the closed flag to the current Paris day, so it clears again on the next
     * one.
     */
    public HomePopupState onClosedByX(long nowMs) {
        HomePopupState s = rolledTo(nowMs);
        s.closedToday = true;
        return s;
    }

    /**
     * Ads still in the valid set have lastSeenAt refreshed to nowMs, restarting their 30-day
     * clock; others go only when nowMs - lastSeenAt exceeds PRUNE_AFTER_MS, so an ad last seen
     * exactly 30 days ago stays and one a millisecond older is removed.
     */
    public HomePopupState prune(Collection<Long> currentlyValidAdIds, long nowMs) {
        HomePopupState s = copy();
        // A HashSet gives constant-time lookups and accepts any Collection, duplicates included.
        Set<Long> valid = new HashSet<>(currentlyValidAdIds);
        java.util.Iterator<Map.Entry<Long, PerAd>> it = s.perAd.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, PerAd> e = it.next();
            if (valid.contains(e.getKey())) {
                e.getValue().lastSeenAt = nowMs;
            } else if (nowMs - e.getValue().lastSeenAt > PRUNE_AFTER_MS) {
                // Removing through the iterator lets the map shrink mid-loop without a
                // ConcurrentModificationException.
                it.remove();
            }
        }
        return s;
    }

    /**
     * Null, blank, non-object or unparsable text yields a default state; individual fields of the
     * wrong type or range keep their defaults rather than failing the whole read.
     */
    public static HomePopupState fromJson(String raw) {
        HomePopupState s = new HomePopupState();
        if (raw == null || raw.trim().isEmpty()) {
            return s;
        }
        final JsonObject root;
        try {
            JsonReader reader = new JsonReader(new StringReader(raw));
            JsonElement parsed = new Gson().getAdapter(JsonElement.class).read(reader);
            // Anything after the first value rejects the input, and a top-level array or primitive
            // is not accepted as state.
            if (reader.peek() != JsonToken.END_DOCUMENT || parsed == null || !parsed.isJsonObject()) {
                return s;
            }
            root = parsed.getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return s;
        }
        JsonElement day = root.get("day");
        if (day != null && day.isJsonPrimitive() && day.getAsJsonPrimitive().isString()) {
            s.day = day.getAsString();
        }
        Long count = longValue(root.get("count_today"));
        // count_today must be a whole number in 0..Integer.MAX_VALUE; a negative or larger value
        // leaves the counter at 0.
        if (count != null && count >= 0 && count <= Integer.MAX_VALUE) {
            s.countToday = count.intValue();
        }
        s.closedToday = boolValue(root.get("closed_today"));
        // Any whole number in long range is kept with no sign check; anything else becomes null.
        s.lastShownAt = longValue(root.get("last_shown_at"));
        JsonElement perAd = root.get("per_ad");
        if (perAd != null && perAd.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : perAd.getAsJsonObject().entrySet()) {
                Long adId;
                try {
                    // Keys are decimal ad ids; a key that does not parse as a long skips only that
                    // entry.
                    adId = Long.parseLong(e.getKey());
                } catch (NumberFormatException nfe) {
                    continue;
                }
                if (!e.getValue().isJsonObject()) {
                    continue;
                }
                JsonObject item = e.getValue().getAsJsonObject();
                PerAd p = new PerAd();
                Long shown = longValue(item.get("shown"));
                if (shown != null && shown >= 0 && shown <= Integer.MAX_VALUE) {
                    p.shown = shown.intValue();
                }
                p.clicked = boolValue(item.get("clicked"));
                Long lastSeen = longValue(item.get("last_seen_at"));
                if (lastSeen != null) {
                    p.lastSeenAt = lastSeen;
                }
                s.perAd.put(adId, p);
            }
        }
        return s;
    }

    /** 序列化。字段稳定（新增字段必须带默认值，旧存档才读得回）。 */
    public String toJson() {
        // day and last_shown_at are left out when null, matching how fromJson leaves them null
        // when absent; per_ad is always written, even when empty.
        JsonObject root = new JsonObject();
        if (day != null) {
            root.addProperty("day", day);
        }
        root.addProperty("count_today", countToday);
        root.addProperty("closed_today", closedToday);
        if (lastShownAt != null) {
            root.addProperty("last_shown_at", lastShownAt);
        }
        JsonObject ads = new JsonObject();
        // Copying into a TreeMap writes ads in ascending numeric id order even if perAd was
        // replaced by another map type, so equal state gives equal text.
        for (Map.Entry<Long, PerAd> e : new TreeMap<>(perAd).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("shown", e.getValue().shown);
            o.addProperty("clicked", e.getValue().clicked);
            o.addProperty("last_seen_at", e.getValue().lastSeenAt);
            ads.add(String.valueOf(e.getKey()), o);
        }
        root.add("per_ad", ads);
        return root.toString();
    }

    /**
     * Each PerAd is duplicated so transitions can mutate the result without touching this
     * instance; null keys or values are dropped.
     */
    HomePopupState copy() {
        HomePopupState c = new HomePopupState();
        c.day = day;
        c.countToday = countToday;
        c.closedToday = closedToday;
        c.lastShownAt = lastShownAt;
        for (Map.Entry<Long, PerAd> e : perAd.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                c.perAd.put(e.getKey(), e.getValue().copy());
            }
        }
        return c;
    }

    /**
     * Resets countToday and closedToday only when the Paris date of nowMs differs from day; per-ad
     * data and lastShownAt survive the roll.
     */
    private HomePopupState rolledTo(long nowMs) {
        HomePopupState s = copy();
        String today = parisDay(nowMs);
        if (!today.equals(s.day)) {
            s.day = today;
            s.countToday = 0;
            s.closedToday = false;
        }
        return s;
    }

    private PerAd perAdFor(long adId) {
        PerAd p = perAd.get(adId);
        if (p == null) {
            p = new PerAd();
            perAd.put(adId, p);
        }
        return p;
    }

    /**
     * Accepts only whole JSON numbers that fit a long: 3.0 becomes 3 after stripTrailingZeros, 1e3
     * becomes 1000, 3.5 keeps scale 1 and gives null, and a value past Long.MAX_VALUE throws in
     * longValueExact and gives null; numeric strings such as "5" are rejected.
     */
    private static Long longValue(JsonElement el) {
        if (el == null || !el.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = el.getAsJsonPrimitive();
        if (!primitive.isNumber()) {
            return null;
        }
        try {
            java.math.BigDecimal value = primitive.getAsBigDecimal();
            if (value.stripTrailingZeros().scale() > 0) {
                return null;
            }
            return value.longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Only a real JSON true counts; the string "true", numbers and missing values all read as
     * false.
     */
    private static boolean boolValue(JsonElement el) {
        return el != null && el.isJsonPrimitive()
                && el.getAsJsonPrimitive().isBoolean()
                && el.getAsBoolean();
    }
}
