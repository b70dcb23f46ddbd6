package com.torrolix.weidou.activity.pickcountry;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A country of the phone prefix picker: dialling code, name in the loaded language, the latin
 * name it is sorted by (pinyin), locale and flag drawable (0 for none). The list comes from the
 * asset "country.json" (entries {"code", "locale", "zh", "en"}), is loaded with load and
 * released with destroy.
 */
public class Country implements PyEntity {
    private static final String ASSET = "country.json";
    private static final List<Country> COUNTRIES = new ArrayList<>();

    public final int code;
    public final String name;
    public final String pinyin;
    public final String locale;
    public final int flag;

    public Country(int code, String name, String pinyin, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
        this.locale = locale;
        this.flag = flag;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    public static void load(Context context, Language language) throws IOException, JSONException {
        COUNTRIES.clear();
        JSONArray data = CountryData.read(context, ASSET);
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            String locale = item.optString("locale");
            String name = item.getString(language.key);
            COUNTRIES.add(new Country(item.getInt("code"), name, item.getString("en"), locale,
                    CountryData.flag(context, locale)));
        }
    }

    public static List<Country> getAll() {
        return new ArrayList<>(COUNTRIES);
    }

    public static void destroy() {
        COUNTRIES.clear();
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("pinyin", pinyin)
                    .put("locale", locale).put("flag", flag).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The country written by toJson; null for null, empty or unreadable text. */
    public static Country fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getInt("code"), object.optString("name"),
                    object.optString("pinyin"), object.optString("locale"), object.optInt("flag"));
        } catch (JSONException e) {
            return null;
        }
    }
}
