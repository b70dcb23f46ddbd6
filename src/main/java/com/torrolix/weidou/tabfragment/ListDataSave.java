package com.torrolix.weidou.tabfragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.bean.TitleName;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the category tab titles as JSON in a preference file of their own, so the tabs can be
 * shown before the server answers.
 */
public class ListDataSave {
    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public ListDataSave(Context context, String preferenceName) {
        mPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<TitleName> list) {
        mPreferences.edit().putString(tag, mGson.toJson(list)).apply();
    }

    /** The stored titles; an empty list when nothing is stored. */
    public List<TitleName> getDataList(String tag) {
        String json = mPreferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<TitleName> list = mGson.fromJson(json, new TypeToken<List<TitleName>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
