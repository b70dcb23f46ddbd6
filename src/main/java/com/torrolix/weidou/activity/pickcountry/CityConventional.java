package com.torrolix.weidou.activity.pickcountry;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The commonly chosen resale cities shown as a grid above the city list, from the asset
 * "city_conventional.json" (entries {"country", "zh", "en"}; country is the resale country
 * index 0..5).
 */
public class CityConventional {
    private static final String ASSET = "city_conventional.json";
    private static final List<CityConventional> CITIES = new ArrayList<>();

    public final String name;
    public final int country;

    public CityConventional(String name, int country) {
        this.name = name;
        this.country = country;
    }

    public static void load(Context context, Language language) throws IOException, JSONException {
        CITIES.clear();
        JSONArray data = CountryData.read(context, ASSET);
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            CITIES.add(new CityConventional(item.getString(language.key), item.getInt("country")));
        }
    }

    public static List<CityConventional> getAll() {
        return new ArrayList<>(CITIES);
    }

    public static void destroy() {
        CITIES.clear();
    }
}
