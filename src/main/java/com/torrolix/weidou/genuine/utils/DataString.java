package com.torrolix.weidou.genuine.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataString {

    private DataString() {
    }

    /** Today's date as the sign-in page shows it, e.g. "2026年12月15日". */
    public static String StringData(Context context) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }
}
