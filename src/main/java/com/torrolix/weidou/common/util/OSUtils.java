package com.torrolix.weidou.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.torrolix.weidou.TorroLixApplication;

import java.lang.reflect.Method;

/**
 * Which phone maker's system the app runs on (each has its own push channel), and the push ids
 * the app was given.
 */
public class OSUtils {

    /** File and key under which YFQIntentService stores the Getui client id. */
    private static final String GETUI_PREFS = "getui_client";
    private static final String GETUI_CLIENT_ID = "getui_client_id";

    protected OSUtils() {
    }

    /** The check is the data layer's, which the data layer itself uses for push tags. */
    public static boolean isMiui() {
        return com.peldezo.data.util.OSUtils.isMiui();
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    /** Harmony reports itself through Huawei's BuildEx.getOsBrand(). */
    public static boolean isHarmonyOS() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom"))
                || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The Getui client id, or null until Getui has handed one out. */
    public static String getCid() {
        Context context = TorroLixApplication.getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(GETUI_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(GETUI_CLIENT_ID, null);
    }

    /** The FCM token the app stored (SplashActivity, HomeActivity), or null when there is none. */
    public static String getMessageId() {
        Context context = TorroLixApplication.getContext();
        if (context == null) {
            return null;
        }
        String token = context.getSharedPreferences("token_fcm", Context.MODE_PRIVATE).getString("token_fcm_id", null);
        return TextUtils.isEmpty(token) ? null : token;
    }

    /** Says whether an id is there without writing the id itself into the log. */
    public static String idPresence(String id) {
        return TextUtils.isEmpty(id) ? "absent" : "present (" + id.length() + " chars)";
    }

    /** A system property, or null when it is not set or cannot be read. */
    static String getProp(String name) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String value = (String) get.invoke(null, name);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
