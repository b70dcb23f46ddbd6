package com.torrolix.weidou.util;

import android.content.Context;

import java.util.Locale;

/**
 * Names the language a context shows: "中文" (simplified Chinese), "繁体中文" (traditional
 * Chinese: script Hant or region TW, HK, MO) or "English" for anything else.
 */
public class LanguageUtils {

    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (!"zh".equals(locale.getLanguage())) {
            return "English";
        }
        String country = locale.getCountry();
        if ("Hant".equals(locale.getScript())
                || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return "繁体中文";
        }
        return "中文";
    }
}
