package com.torrolix.weidou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small SharedPreferences wrapper. SpUtil itself keeps the app settings (the saved languages
 * "ecentime_language" and "red_scarf_language") in the file "ecentime_sp"; the subclasses keep
 * their own files.
 */
public class SpUtil {
    private static final String FILE_NAME = "ecentime_sp";
    protected final SharedPreferences mPreferences;

    protected SpUtil(Context context, String fileName) {
        mPreferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
                : context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Android caches the preference file itself, so a wrapper is cheap to make. */
    public static SpUtil getInstance(Context context) {
        return new SpUtil(context, FILE_NAME);
    }

    /** The stored text, or "" when nothing is stored under the key. */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
