/*
 * Stores small typed values by key in one private SharedPreferences file named after the package.
 * Reads return the given default when a key is absent. Each put opens an editor and finishes with
 * apply, so later reads see the value at once while the disk write happens in the background.
 */
package com.peldezo.data.content;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldezo.domain.content.ISharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ISharedPreferences over the app's default SharedPreferences file. Every instance, injected or
 * made with new, reads and writes the same file, so a value put through one is seen by all.
 */
@Singleton
public class SharedPreferencesImpl implements ISharedPreferences {

    private final SharedPreferences mPreferences;

    @Inject
    public SharedPreferencesImpl(Context context) {
        // The package name plus "_preferences" with MODE_PRIVATE is the name the platform gives
        // the default preferences file, so values written through the default preferences are read
        // here too.
        mPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    @Override
    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
