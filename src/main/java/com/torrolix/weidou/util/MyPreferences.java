package com.torrolix.weidou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrolix.weidou.TorroLixApplication;

/**
 * The legacy screens' user store (user id, cookie, profile fields, privacy consent, skip flags),
 * kept in the preference file "my_preferences" of the running application.
 */
public class MyPreferences {
    private static final String FILE_NAME = "my_preferences";

    private static SharedPreferences preferences() {
        return TorroLixApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when nothing is stored under the key. */
    public static String getAppPerenceAttribute(String key) {
        return preferences().getString(key, "");
    }

    public static void setAppPerenceAttribute(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** False when nothing is stored under the key. */
    public static boolean getAppPerenceBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void setAppPerenceBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** Forgets everything in the file (used on logout). */
    public static void clearAllAppPerenceAttribut() {
        preferences().edit().clear().apply();
    }
}
