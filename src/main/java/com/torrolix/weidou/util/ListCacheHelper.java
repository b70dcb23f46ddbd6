package com.torrolix.weidou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists of integers as JSON in the preference file "list_cache".
 */
public class ListCacheHelper {
    private static final String FILE_NAME = "list_cache";
    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored list, or an empty list when nothing (or nothing readable) is stored. */
    public static List<Integer> getIntegerList(Context context, String key) {
        String json = preferences(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<Integer> list = GSON.fromJson(json, new TypeToken<List<Integer>>() { }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public static void putIntegerList(Context context, String key, List<Integer> list) {
        preferences(context).edit().putString(key, GSON.toJson(list)).apply();
    }
}
