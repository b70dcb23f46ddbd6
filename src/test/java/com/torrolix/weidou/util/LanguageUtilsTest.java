/*
 * Checks the display name LanguageUtils.getCurrentLanguage gives for the application's locale, set
 * through Robolectric qualifiers.
 */
package com.torrolix.weidou.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageUtilsTest {

    @Test
    public void namesSimplifiedTraditionalOrEnglishFromTheLocale() {
        // setQualifiers changes the configuration of the application passed in the next call, so
        // each assertion sees the locale set just before it.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("中文", LanguageUtils.getCurrentLanguage(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals("繁体中文", LanguageUtils.getCurrentLanguage(RuntimeEnvironment.getApplication()));
        // A non-Chinese locale, French here, is named English.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals("English", LanguageUtils.getCurrentLanguage(RuntimeEnvironment.getApplication()));
    }
}
