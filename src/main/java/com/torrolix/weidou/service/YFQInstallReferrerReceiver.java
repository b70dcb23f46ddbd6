/*
 * Parses the install referrer broadcast. The "referrer" extra is split like a URL query into an
 * ordered map. logInstall then checks a one-time "install" flag in SharedPreferencesImpl, sets it
 * to false on the first non-empty referrer and copies the non-empty values into a Bundle. Decoding
 * errors are caught and, together with the raw referrer, put into a Bundle of their own.
 */
package com.torrolix.weidou.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.peldezo.data.content.SharedPreferencesImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class YFQInstallReferrerReceiver extends BroadcastReceiver
{
    public static final String INSTALL_REFERRER = "referrer";

    public static Map<String, String> getHashMapFromQuery(String query)
            throws UnsupportedEncodingException
    {
        // LinkedHashMap keeps the query order, and a repeated key keeps its last value. Example:
        // "utm_source=a&utm_medium=b%20c&flag" gives {utm_source=a, utm_medium=b c}, and "flag" is
        // dropped because it has no '='.
        Map<String, String> queryMap = new LinkedHashMap<>();
        String[] fields = query.split("&");
        for (String field : fields) {
            int p = field.indexOf("=");
            if (p != -1) {
                // Only the first '=' splits a field, so "k=a=b" maps k to "a=b". URLDecoder turns
                // '+' into a space and throws IllegalArgumentException on a malformed % escape,
                // which onReceive catches.
                queryMap.put(URLDecoder.decode(field.substring(0, p), "UTF-8"), URLDecoder.decode(field.substring(p + 1), "UTF-8"));
            }
        }
        return queryMap;
    }

    @Override
    public void onReceive(
            Context context,
            Intent intent
    )
    {

        final Bundle extras = intent.getExtras();
        final String referrer = extras.getString(INSTALL_REFERRER);
        if (!TextUtils.isEmpty(referrer)) {
            try {
                Map<String, String> query = getHashMapFromQuery(referrer);
                logInstall(context, query);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Bundle params = new Bundle();
                params.putString("error", e.toString());
                params.putString("INSTALL_REFERRER", referrer);
            }
        }
    }

    private void logInstall(
            Context context,
            Map<String, String> referrerUrlValues
    )
    {
        if (referrerUrlValues == null || referrerUrlValues.isEmpty()) {
            return;
        }

        SharedPreferencesImpl preferences = new SharedPreferencesImpl(context);
        // The default of true marks the first run. The flag is set to false before the values are
        // copied, so later broadcasts skip this block.
        boolean dailyDone = preferences.getBoolean("install", true);

        if (dailyDone) {
            preferences.putBoolean("install", false);
            Bundle params = new Bundle();
            for (Map.Entry<String, String> entry : referrerUrlValues.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Keys with empty values are left out of the Bundle.
                if (!TextUtils.isEmpty(value)) {
                    params.putString(key, value);
                }
            }
        }
    }
}
