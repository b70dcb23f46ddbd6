package com.torrolix.weidou.util;

/**
 * The language codes the language screens store. THAILAND ("th") is the code behind the
 * traditional Chinese button of the legacy language screen.
 */
public enum LanguageType {
    CHINESE("zh"),
    ENGLISH("en"),
    THAILAND("th");

    private final String mLanguage;

    LanguageType(String language) {
        mLanguage = language;
    }

    public String getLanguage() {
        return mLanguage;
    }
}
