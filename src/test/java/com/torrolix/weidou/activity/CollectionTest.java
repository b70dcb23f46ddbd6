package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.bean.MyZhekouBean;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The me page's favourites: a long press opens the multi-select screen with the pressed
 * deal picked, and delete removes it from the favourites and closes the screen.
 */
public class CollectionTest extends WithBackend {

    @Test
    public void pickedDealRemovedFromFavourites() {
        signIn("wx-code-alice");
        startHome();
        callSignedIn("POST", "api/favo/info/101");
        callSignedIn("POST", "api/favo/info/105");
        // The list as the me page's deal favourites hold it, newest first, the pressed one flagged.
        ArrayList<MyZhekouBean.InfoListBean> list = new Gson().fromJson(
                JsonParser.parseString(callSignedIn("GET", "api/favo/info")).getAsJsonObject().get("data"),
                new TypeToken<ArrayList<MyZhekouBean.InfoListBean>>() { }.getType());
        assertEquals(105, list.get(0).getId());
        list.get(0).setSelectStaues(true);
        Intent intent = new Intent(context, CollectionActivity.class)
                .putExtra("type", "zhe_kou").putExtra("index", 1).putParcelableArrayListExtra("list_zhe_kou", list);

        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        screen.findViewById(R.id.vDeleteTv).performClick();
        await("screen closed after the deletion", screen::isFinishing);
        ArrayList<?> left = new Gson().fromJson(JsonParser.parseString(callSignedIn("GET", "api/favo/info")).getAsJsonObject().get("data"), ArrayList.class);
        assertEquals("only the picked deal removed", 1, left.size());
    }
}
