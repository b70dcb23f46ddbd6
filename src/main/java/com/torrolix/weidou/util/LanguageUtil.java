package com.torrolix.weidou.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torrolix.weidou.TorroLixApplication;

import java.util.Locale;

/**
 * Applies the app language and names it for the server. A stored code is "zh", "en" or (legacy
 * screens) "th" for traditional Chinese; the app runs in simplified Chinese when none is stored.
 */
public class LanguageUtil {
    private static final String KEY_LANGUAGE = "ecentime_language";

    /**
     * The Accept-Language value every request carries: "en" when English is the saved app
     * language, "zh-CN" otherwise (nothing saved means the app runs in Chinese).
     */
    public static String getLanguageType() {
        Context context = TorroLixApplication.getContext();
        String saved = context == null ? "" : SpUtil.getInstance(context).getString(KEY_LANGUAGE);
        if (LanguageType.ENGLISH.getLanguage().equals(saved)) {
            return "en";
        }
        return "zh-CN";
    }

    /**
     * The device's own language as a BCP 47 tag, e.g. "zh-CN", "zh-Hans-CN" or "en-US"; the app's
     * own language choice does not change it.
     */
    public static String getLocaleInfo(Context context) {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        return locale.toLanguageTag();
    }

    /** The Locale a stored language code stands for. */
    public static Locale getLocale(String language) {
        if (LanguageType.ENGLISH.getLanguage().equals(language)) {
            return Locale.ENGLISH;
        }
        if (LanguageType.THAILAND.getLanguage().equals(language)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * Switches the given context's resources (and the default locale) to the language and
     * returns a context made for it.
     */
    public static Context attachBaseContext(Context context, String language) {
        Locale locale = getLocale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    /** Applies the language to the context and to the whole application. */
    public static void changeAppLanguage(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        attachBaseContext(context, language);
        Context application = context.getApplicationContext();
        if (application != null && application != context) {
            attachBaseContext(application, language);
        }
    }
}
