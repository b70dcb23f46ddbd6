/*
 * Loads the picker's shortlist of countries into a static list shared across the process. load
 * clears the list and refills it from the asset in the given language, getAll hands out copies,
 * and destroy empties it.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The commonly used countries shown above the full list of the phone prefix picker, from the
 * asset "country_conventional.json" (entries {"code", "locale", "zh", "en"}). A pick is handed
 * back as the same JSON as Country.toJson.
 */
public class CountryConventional {
    private static final String ASSET = "country_conventional.json";
    private static final List<CountryConventional> COUNTRIES = new ArrayList<>();

    public final int code;
    public final String name;
    public final String pinyin;
    public final String locale;
    public final int flag;

    public CountryConventional(int code, String name, String pinyin, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
        this.locale = locale;
        this.flag = flag;
    }

    /**
     * Entries are read in order. An entry that lacks code, en or the language key throws, and the
     * list keeps only the entries read before it.
     */
    public static void load(Context context, Language language) throws IOException, JSONException {
        COUNTRIES.clear();
        JSONArray data = CountryData.read(context, ASSET);
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            String locale = item.optString("locale");
            // The latin sort name is always the English name, whatever language is loaded.
            COUNTRIES.add(new CountryConventional(item.getInt("code"), item.getString(language.key),
                    item.getString("en"), locale, CountryData.flag(context, locale)));
        }
    }

    public static List<CountryConventional> getAll() {
        return new ArrayList<>(COUNTRIES);
    }

    public static void destroy() {
        COUNTRIES.clear();
    }

    /**
     * Goes through Country, so a shortlist pick and a full-list pick are returned in the same
     * JSON.
     */
    public String toJson() {
        return new Country(code, name, pinyin, locale, flag).toJson();
    }
}
