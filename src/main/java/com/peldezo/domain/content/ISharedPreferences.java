package com.peldezo.domain.content;

/**
 * Key-value settings store the domain layer reads and writes; the data layer backs it with Android
 * SharedPreferences.
 */
public interface ISharedPreferences {

    String getString(String key, String defValue);

    void putString(String key, String value);

    int getInt(String key, int defValue);

    void putInt(String key, int value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);
}
