/*
 * Turns an HTTP status and a response body into a list of home popup ads, or null when the whole
 * response is rejected. Parse rejects a non-200 status, a blank or malformed body, trailing
 * content, a non-object root, a code key, or a non-array placement value. It returns an empty list
 * when the placement key is absent or JSON null. Otherwise each array element passes through item,
 * which checks fields with longValue and nonBlankString, and ads that fail are dropped while the
 * rest keep their array order.
 */
package com.torrolix.weidou.homepopup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pure parser for home popup ad response bodies: reads home_popup
 * items and returns usable candidates, ignoring (logging nothing itself)
 * items with missing/invalid fields. No Android dependencies.
 */
public final class HomePopupAds {
    public static final String PLACEMENT = "home_popup";

    private HomePopupAds() {}

    /** Returns null when the response is rejected wholesale (bad shape/error). */
    public static List<HomePopupAd> parse(int httpStatus, String body) {
        if (httpStatus != 200 || body == null || body.trim().isEmpty()) {
            return null;
        }
        final JsonElement root;
        try {
            JsonReader reader = new JsonReader(new StringReader(body));
            root = new Gson().getAdapter(JsonElement.class).read(reader);
            // A body such as two objects written back to back fails here, so only a single JSON
            // value is accepted.
            if (reader.peek() != JsonToken.END_DOCUMENT) return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (root == null || !root.isJsonObject()) return null;
        JsonObject object = root.getAsJsonObject();
        // The mere presence of the key rejects the body, whatever its value, even JSON null.
        if (object.has("code")) return null; // response carries an error code
        JsonElement ads = object.get(PLACEMENT);
        // An empty list means "no ads", unlike null, which means the response itself was rejected.
        if (ads == null || ads.isJsonNull()) return Collections.emptyList();
        if (!ads.isJsonArray()) return null;
        JsonArray array = ads.getAsJsonArray();
        List<HomePopupAd> result = new ArrayList<>(array.size());
        for (JsonElement item : array) {
            HomePopupAd ad = item(item);
            if (ad != null) result.add(ad);
        }
        return result;
    }

    /** Drop rule: missing/invalid required field or invalid endTime — never crashes. */
    private static HomePopupAd item(JsonElement element) {
        if (element == null || !element.isJsonObject()) return null;
        JsonObject object = element.getAsJsonObject();
        Long id = longValue(object.get("id"));
        String imageUrl = nonBlankString(object.get("imageUrl"));
        Long startTime = longValue(object.get("startTime"));
        if (id == null || imageUrl == null || startTime == null) return null;
        Long endTime = null;
        JsonElement end = object.get("endTime");
        // A missing or null endTime leaves it null, but a present value like "soon" drops the
        // whole item.
        if (end != null && !end.isJsonNull()) {
            endTime = longValue(end);
            if (endTime == null) return null;
        }
        String clickLink = nonBlankString(object.get("clickLink"));
        JsonElement title = object.get("title");
        // Non-string titles become empty, and the title is not trimmed, unlike imageUrl and
        // clickLink.
        String safeTitle = title != null && title.isJsonPrimitive() && title.getAsJsonPrimitive().isString()
                ? title.getAsString()
                : "";
        return new HomePopupAd(id, imageUrl, clickLink, safeTitle, startTime, endTime);
    }

    private static Long longValue(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) return null;
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (!primitive.isNumber()) return null;
        try {
            BigDecimal decimal = primitive.getAsBigDecimal();
            // For example, 12.0 strips to scale 0 and yields 12, while 12.5 keeps scale 1 and is
            // rejected.
            if (decimal.stripTrailingZeros().scale() > 0) return null;
            // Values outside the long range throw ArithmeticException, which the catch turns into
            // null.
            return decimal.longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String nonBlankString(JsonElement element) {
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) return null;
        // The trimmed text is what gets stored, so " a " becomes "a".
        String trimmed = element.getAsString().trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
