/*
 * Checks that LanguageUtil.attachBaseContext turns a stored language code into the locale of the
 * context it returns.
 */
package com.torrolix.weidou.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageUtilTest {

    /**
     * Reads the first configured locale as a BCP 47 tag, so a region shows as zh-TW, not zh_TW.
     */
    private static String localeOf(String code) {
        Context context = LanguageUtil.attachBaseContext(RuntimeEnvironment.getApplication(), code);
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    @Test
    public void storedCodesSwitchTheAppLocale() {
        assertEquals("en", localeOf("en"));
        // The stored code th selects Traditional Chinese (zh-TW), not a Thai locale.
        assertEquals("zh-TW", localeOf("th"));
        assertEquals("zh-CN", localeOf("zh"));
    }
}
