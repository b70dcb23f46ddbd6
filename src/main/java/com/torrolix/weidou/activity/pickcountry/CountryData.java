/*
 * Static helpers for the picker: read loads a whole asset as a UTF-8 JSON array, and flag maps a
 * locale to a drawable id.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the picker's JSON assets and finds the flag drawables ("flag_" + lower-case locale).
 */
final class CountryData {
    private CountryData() {
    }

    static JSONArray read(Context context, String asset) throws IOException, JSONException {
        StringBuilder buffer = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their breaks, which JSON does not need outside strings.
                buffer.append(line);
            }
        }
        return new JSONArray(buffer.toString());
    }

    static int flag(Context context, String locale) {
        // An empty locale gives 0 without a lookup. "CN" looks up "flag_cn", and getIdentifier
        // also returns 0 when no such drawable exists.
        return TextUtils.isEmpty(locale) ? 0 : context.getResources().getIdentifier(
                "flag_" + locale.toLowerCase(), "drawable", context.getPackageName());
    }
}
