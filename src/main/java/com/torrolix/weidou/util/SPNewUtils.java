package com.torrolix.weidou.util;

import android.content.Context;

import com.torrolix.weidou.TorroLixApplication;

/**
 * SPUtils over its own file "sp_new_utils" (the legacy search history).
 */
public class SPNewUtils extends SPUtils {
    private static final String FILE_NAME = "sp_new_utils";

    private SPNewUtils(Context context) {
        super(context, FILE_NAME);
    }

    public static SPNewUtils getInstance() {
        return new SPNewUtils(TorroLixApplication.getContext());
    }
}
