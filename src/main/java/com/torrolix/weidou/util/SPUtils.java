package com.torrolix.weidou.util;

import android.content.Context;

import com.torrolix.weidou.TorroLixApplication;

/**
 * Preferences reached without a Context (through the application), in the file "sp_utils":
 * the coupon buyer's address fields and the country-click flag.
 */
public class SPUtils extends SpUtil {
    private static final String FILE_NAME = "sp_utils";

    protected SPUtils(Context context, String fileName) {
        super(context, fileName);
    }

    public static SPUtils getInstance() {
        return new SPUtils(TorroLixApplication.getContext(), FILE_NAME);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
