package com.peldezo.data.content;

import com.peldezo.domain.content.ISharedPreferences;

/**
 * The country the user picked, sent to the backend as the countryCode header: 0 France, 1 Germany,
 * 2 Spain, 3 Italy, 4 Netherlands ("HL"), 5 United Kingdom (the default). The language sent as
 * Accept-Language is kept here too.
 */
public class CountryEndpoint {

    public static final String KEY_COUNTRY = "country_endpoint";

    public static final int FRANCE = 0;
    public static final int GERMANY = 1;
    public static final int SPAIN = 2;
    public static final int ITALY = 3;
    public static final int NETHERLANDS = 4;
    public static final int UNITED_KINGDOM = 5;

    public static final int DEFAULT_COUNTRY = UNITED_KINGDOM;

    private static final String[] NAMES = {"FR", "DE", "ES", "IT", "HL", "UK"};
    private static final String[] COUNTRY_NAMES = {"France", "Germany", "Spain", "Italy", "Netherlands",
            "United Kingdom"};

    /**
     * The code last stored or read through get/set, for callers that have no preferences at hand.
     */
    public static int countryCode = DEFAULT_COUNTRY;

    private static String sLanguage = "zh";

    /**
     * The short name the backend uses for the country, e.g. "FR" or "HL".
     */
    public final String name;

    private final int mCountryCode;

    private CountryEndpoint(int code) {
        mCountryCode = code;
        name = NAMES[code];
    }

    /**
     * Reads the stored country; a missing or unknown value gives the United Kingdom.
     */
    public static CountryEndpoint get(ISharedPreferences preferences) {
        int code = preferences.getInt(KEY_COUNTRY, DEFAULT_COUNTRY);
        if (code < 0 || code >= NAMES.length) {
            code = DEFAULT_COUNTRY;
        }
        countryCode = code;
        return new CountryEndpoint(code);
    }

    /**
     * Stores the country; an unknown code is ignored.
     */
    public static void set(int code, ISharedPreferences preferences) {
        if (code < 0 || code >= NAMES.length) {
            return;
        }
        preferences.putInt(KEY_COUNTRY, code);
        countryCode = code;
    }

    public static String getLanguage() {
        return sLanguage;
    }

    /**
     * A null or empty language keeps the current one.
     */
    public static void setLanguage(String language) {
        if (language != null && !language.isEmpty()) {
            sLanguage = language;
        }
    }

    public int getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return COUNTRY_NAMES[mCountryCode];
    }

    public boolean isFrance() {
        return mCountryCode == FRANCE;
    }

    public boolean isGermany() {
        return mCountryCode == GERMANY;
    }

    public boolean isSpain() {
        return mCountryCode == SPAIN;
    }

    public boolean isItaly() {
        return mCountryCode == ITALY;
    }

    public boolean isNetherlands() {
        return mCountryCode == NETHERLANDS;
    }

    public boolean isUnitedKingdom() {
        return mCountryCode == UNITED_KINGDOM;
    }
}
