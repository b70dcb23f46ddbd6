/*
 * Onboarding screen where the user picks at least three items to follow from four horizontal rows,
 * filled from the brandDTOList, userDTOList, productDTOList and discountDTOList response keys, and
 * submits them in one batch. onCreate reads the host, country code and user id from preferences,
 * and init wires four RvHorienAdapter rows whose clicks come back through clickItem. clickItem
 * keeps the selection count num and the per-row id lists in step. getGzList fetches the rows, and
 * the Next button posts the batch once num reaches three. Every request goes through the inner
 * Callback, which branches on its request code; after the batch request, on success or failure
 * alike, it broadcasts a login intent and finishes.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.guanzhu.RvHorienAdapter;
import com.torrolix.weidou.bean.CommentGzBean;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NeedGzActivity extends AppCompatActivity implements RvHorienAdapter.DoClick {

    private TextView tvNext;
    /**
     * User id sent with the list request and the batch; onCreate defaults it to "1" when absent,
     * while getUuid re-reads it with an empty default.
     */
    private String uuid;
    /**
     * User-row data from the last list response. It stays null until a response body parses as
     * JSON, and both the Next button and onStart use that as the loaded test.
     */
    private List<CommentGzBean> list2;
    /**
     * Cached request settings from onCreate; getPostCode, getPostToken and getPostTC refresh some
     * of them from the "save" preferences before sending.
     */
    public String host, token, countryCode;
    /**
     * Row adapters in the order brand, user, product, discount; the int given to each constructor
     * comes back as the type argument of clickItem.
     */
    private RvHorienAdapter ppAdapter, yhAdapter, cpAdapter, zkAdapter;

    /**
     * Selected ids per row: strings1 holds type 0 up to strings4 for type 3, submitted with JSON
     * types "1" to "4".
     */
    private List<String> strings1, strings2, strings3, strings4;
    /**
     * Total selections across all rows. clickItem and onStart change it together with the matching
     * id list, so it tracks the sum of their sizes; 3 is the threshold for submitting.
     */
    private int num;
    /**
     * sps is the private "save" file holding host, countryCode and a token; user is the default
     * preferences holding token, user_id and the login-way flags.
     */
    private SharedPreferences sps, user;

    /**
     * Set through NeedGzActivity_MembersInjector; clickItem checks it for null before logging.
     */
    @Inject
    EventLogger mEventLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, runnable -> {
        });
        setContentView(R.layout.activity_need);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));

        sps = getSharedPreferences("save", Context.MODE_PRIVATE);
        user = PreferenceManager.getDefaultSharedPreferences(this);
        host = sps.getString("host", "http://api.service.example/");
        // This token comes from the default preferences, whereas getPostToken and getPostTC read
        // it from "save".
        token = user.getString("token", "");
        countryCode = sps.getString("countryCode", "5");
        uuid = user.getString("user_id", "1");


        // init must run after setContentView and after host and uuid are read, because it looks up
        // views and immediately requests the lists.
        init();
    }

    public String getUuid() {
        // Overwrites the cached uuid field, so later requests that read the field see this value.
        uuid = user.getString("user_id", "");
        return uuid;
    }

    private void init() {
        tvNext = (TextView) findViewById(R.id.tvNext);
        RecyclerView rv1 = (RecyclerView) findViewById(R.id.rv1);
        RecyclerView rv2 = (RecyclerView) findViewById(R.id.rv2);
        RecyclerView rv3 = (RecyclerView) findViewById(R.id.rv3);
        RecyclerView rv4 = (RecyclerView) findViewById(R.id.rv4);

        setHori(rv1);
        setHori(rv2);
        setHori(rv3);
        setHori(rv4);

        ppAdapter = new RvHorienAdapter(NeedGzActivity.this, 0);
        yhAdapter = new RvHorienAdapter(NeedGzActivity.this, 1);
        cpAdapter = new RvHorienAdapter(NeedGzActivity.this, 2);
        zkAdapter = new RvHorienAdapter(NeedGzActivity.this, 3);

        rv1.setAdapter(ppAdapter);
        rv2.setAdapter(yhAdapter);
        rv3.setAdapter(cpAdapter);
        rv4.setAdapter(zkAdapter);

        // All four rows report selections to this activity's clickItem.
        ppAdapter.setDoClick(this);
        yhAdapter.setDoClick(this);
        cpAdapter.setDoClick(this);
        zkAdapter.setDoClick(this);
        strings1 = new ArrayList<>();
        strings2 = new ArrayList<>();
        strings3 = new ArrayList<>();
        strings4 = new ArrayList<>();

        // Clicks with fewer than three selections only request the lists again when they have not
        // loaded. setNextStatu styles the button using the same threshold.
        tvNext.setOnClickListener(view -> {
            String toStr = "";
            if (num >= 3) {
                // Builds {"uuid":…, "data":[…]}; for example a selected brand id "7" and user id
                // "9" give data [{"bizId":"7","type":"1"},{"bizId":"9","type":"2"}].
                JSONObject obj = new JSONObject();
                try {
                    obj.put("uuid", "" + uuid);

                    JSONArray arrays = new JSONArray();
                    // Rows are appended in fixed order (brand, user, product, discount), each in
                    // the order its ids were selected.
                    if (strings1.size() > 0) for (int i = 0; i < strings1.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("bizId", strings1.get(i));
                        json.put("type", "1");
                        arrays.put(json);
                    }
                    if (strings2.size() > 0) for (int i = 0; i < strings2.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("bizId", strings2.get(i));
                        json.put("type", "2");
                        arrays.put(json);
                    }
                    if (strings3.size() > 0) for (int i = 0; i < strings3.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("bizId", strings3.get(i));
                        json.put("type", "3");
                        arrays.put(json);
                    }
                    if (strings4.size() > 0) for (int i = 0; i < strings4.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("bizId", strings4.get(i));
                        json.put("type", "4");
                        arrays.put(json);
                    }
                    obj.put("data", arrays);


                    toStr = obj.toString();
                } catch (JSONException e) {
                    // A JSONException is only logged; the post below still goes out.
                    e.printStackTrace();
                }


                Timber.tag("zying").e("object  %s", obj.toString());


                // The JSON travels as the form field favorite. Code 101 makes Callback broadcast
                // the login intent and finish, whether the post succeeds or fails.
                getPostCode("api/attention/batchUserFavorite",
                        new String[]{"favorite"},
                        new String[]{toStr},
                        101);
            } else if (list2 == null) {
                // The lists have not loaded yet, so request them again.
                getGzList();
            }
        });

        getGzList();
    }

    /**
     * Request code 1 routes the response to the Callback branch that fills all four adapters.
     */
    private void getGzList() {
        getPostCode("api/attention/getAttentionList",
                new String[]{"uuid"},
                new String[]{uuid},
                1);
    }

    private void setHori(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(NeedGzActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Posts with the token header, re-reading the token from the "save" preferences on each call
     * rather than using the one onCreate read.
     */
    public void getPostToken(String path, String[] keys, String[] values, int where) {
        token = sps.getString("token", "");
        HttpParams params = new HttpParams();
        // keys and values are parallel arrays; values must be at least as long as keys or this
        // loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }

        Callback callback = new Callback(where);

        OkGo.<String>post(host + path)
                .tag("need_gz_url")
                .headers("token", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params(params)
                .execute(callback);
    }

    /**
     * Posts without a token, sending countryCode re-read from "save" plus the language and isHlj
     * headers; both requests issued from this activity use it.
     */
    public void getPostCode(String path, String[] keys, String[] values, int where) {
        Timber.tag("zying").e("url:" + host + path);
        countryCode = sps.getString("countryCode", "5");
        HttpParams params = new HttpParams();
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where);

        // The shared tag lets onDestroy cancel this request along with every other one made here.
        OkGo.<String>post(host + path)
                .tag("need_gz_url")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params(params)
                .execute(callback);
    }

    /**
     * Sends all four headers from the cached fields without re-reading preferences.
     */
    public void getPost(String path, String[] keys, String[] values, int where) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where);

        OkGo.<String>post(host + path)
                .tag("need_gz_url")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .headers("token", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params(params)
                .execute(callback);
    }

    /**
     * Refreshes the cached token and countryCode fields, then posts with only the Accept-Language
     * header.
     */
    public void getPostTC(String path, String[] keys, String[] values, int where) {
        token = sps.getString("token", "");
        countryCode = sps.getString("countryCode", "5");
        HttpParams params = new HttpParams();
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where);

        OkGo.<String>post(host + path)
                .tag("need_gz_url")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params(params)
                .execute(callback);
    }


    /**
     * Called by the row adapters, where type is the adapter's constructor int and isSelect is the
     * item's new state. num changes before setNextStatu runs, so a third selection raises num from
     * 2 to 3 and the button switches to its next style at once. A deselect removes the id from its
     * list by value.
     */
    @Override
    public void clickItem(int type, String id, boolean isSelect) {
        if (isSelect) {
            num++;
            Bundle bundle = new Bundle();
            // The analytics event is logged for selections only, and skipped while the logger has
            // not been injected.
            if (mEventLogger != null)
                mEventLogger.logFirebase("click_in_recommandation_page", bundle);
        } else num--;
        setNextStatu();
        if (type == 0) {
            if (isSelect) strings1.add(id);
            else strings1.remove(id);
        } else if (type == 1) {
            if (isSelect) strings2.add(id);
            else strings2.remove(id);
        } else if (type == 2) {
            if (isSelect) strings3.add(id);
            else strings3.remove(id);
        } else if (type == 3) {
            if (isSelect) strings4.add(id);
            else strings4.remove(id);
        }

    }

    /**
     * Records in the default preferences that the follow step is done, keyed by login way: WX sets
     * hasGzWx, FB sets hasGzFb, and any other way records nothing.
     */
    private void getHasGzType() {
        if (Objects.equals(user.getString("loginWay", ""), "WX")) {
            user.edit().putInt("hasGzWx", 1).apply();
        } else if (Objects.equals(user.getString("loginWay", ""), "FB")) {
            user.edit().putInt("hasGzFb", 1).apply();
        }
    }

    /**
     * When Constants.hasChange is set, clears it and toggles the favourite state of the user-row
     * entry at Constants.headPosition. It applies the same num and strings2 bookkeeping that
     * clickItem does for type 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Constants.hasChange) {
            Constants.hasChange = false;
            // The size check skips the toggle when the lists have not loaded or the position is
            // out of range; the flag has already been cleared either way.
            if (list2 != null && list2.size() > Constants.headPosition) {
                if (list2.get(Constants.headPosition).isfavorit == 0) {
                    list2.get(Constants.headPosition).isfavorit = 1;
                    num++;
                    strings2.add("" + list2.get(Constants.headPosition).id);
                } else {
                    list2.get(Constants.headPosition).isfavorit = 0;
                    num--;
                    String id = "" + list2.get(Constants.headPosition).id;
                    strings2.remove(id);
                }
                setNextStatu();
                // Refreshes the user row so the toggled isfavorit value is redrawn.
                yhAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Below three selections the button gets the light background and prompt text; at three or
     * more it shows the next style, matching the click listener's submit test.
     */
    private void setNextStatu() {
        if (num < 3) {
            tvNext.setBackgroundResource(R.drawable.bg_gz_next_qian);
            tvNext.setText(getResources().getString(R.string.fragment_me_new_text_549));
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_gz_next);
            tvNext.setText(getResources().getString(R.string.next));
        }
    }

    /**
     * Shows the toast, then calls Utils.showTs with this activity.
     */
    public void showMyToast(final Toast toast) {
        toast.show();
        Utils.showTs(this);
    }

    /**
     * Routes each response by the request code it was built with: 1 fills the rows, 101 ends the
     * batch submission, and 1000 shows a toast and finishes. Any other code is ignored.
     */
    private class Callback extends StringCallback {
        private final int where;

        public Callback(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String result = response.body();


            Timber.tag("zying").e("onSuccess: where=" + where + "    result: " + result);


            try {
                // A body that is not JSON throws here and is only logged. For code 1, list2 then
                // keeps its old value, so a Next click with fewer than three selections can retry
                // the load.
                JSONObject js = new JSONObject(result);

                if (where == 1) {
                    List<CommentGzBean> list1 = new ArrayList<>(), list3 = new ArrayList<>(), list4 = new ArrayList<>();
                    // list2 is made non-null before parsing, so any parsed response, even one
                    // without data, marks the lists as loaded.
                    list2 = new ArrayList<>();
                    if (js.has("data")) {
                        JSONObject data = js.optJSONObject("data");
                        if (data != null) {
                            // Gson returns null for the empty string optString gives on a missing
                            // key; the guards below replace such nulls with empty lists.
                            list1 = new Gson().fromJson(data.optString("brandDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            list2 = new Gson().fromJson(data.optString("userDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            list3 = new Gson().fromJson(data.optString("productDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            list4 = new Gson().fromJson(data.optString("discountDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                        }
                        if (list1 == null) list1 = new ArrayList<>();
                        if (list2 == null) list2 = new ArrayList<>();
                        if (list3 == null) list3 = new ArrayList<>();
                        if (list4 == null) list4 = new ArrayList<>();

                    }
                    // Without a data key, all four adapters receive empty lists.
                    ppAdapter.setData(list1);
                    yhAdapter.setData(list2);
                    cpAdapter.setData(list3);
                    zkAdapter.setData(list4);
                } else if (where == 1000) {
                    // Shows toast_tips with its layout text unchanged, unlike the error branch,
                    // which sets its own message.
                    getHasGzType();
                    Toast toast = new Toast(NeedGzActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(NeedGzActivity.this);
                    @SuppressLint("InflateParams") View tstView = inflater.inflate(R.layout.toast_tips, null);


                    toast.setView(tstView);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    finish();
                } else if (where == 101) {
                    // Marks the follow step done and broadcasts action "login" with login=true
                    // before closing.
                    getHasGzType();

                    Intent intent = new Intent();
                    intent.setAction("login");
                    intent.putExtra("login", true);
                    NeedGzActivity.this.sendBroadcast(intent);

                    Toast toast = new Toast(NeedGzActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(NeedGzActivity.this);
                    @SuppressLint("InflateParams") View tstView = inflater.inflate(R.layout.toast_tips, null);

                    toast.setView(tstView);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);

                    // Shown through showMyToast, so Utils.showTs also runs here, unlike the other
                    // toast paths.
                    showMyToast(toast);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Failures for codes 1000 and 101 still mark the step done and finish, each with its own
         * message. A failure for code 1 leaves list2 as it was, so the Next button can retry.
         */
        @Override
        public void onError(Response<String> response) {
            super.onError(response);

            Timber.tag("zying").e("onError: where=" + where + "    Exception: " + response.message());

            if (where == 1000) {
                getHasGzType();
                Toast toast = new Toast(NeedGzActivity.this);
                LayoutInflater inflater = LayoutInflater.from(NeedGzActivity.this);
                @SuppressLint("InflateParams") View tstView = inflater.inflate(R.layout.toast_tips, null);
                TextView tv = tstView.findViewById(R.id.tvToast);
                tv.setText(getResources().getString(R.string.fragment_me_new_text_546));


                toast.setView(tstView);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            } else if (where == 101) {
                getHasGzType();
                Intent intent = new Intent();
                intent.setAction("login");
                intent.putExtra("login", true);
                // The login broadcast is sent even when the batch post fails, so the flow
                // continues as it does on success.
                NeedGzActivity.this.sendBroadcast(intent);

                Toast toast = new Toast(NeedGzActivity.this);
                LayoutInflater inflater = LayoutInflater.from(NeedGzActivity.this);
                @SuppressLint("InflateParams") View tstView = inflater.inflate(R.layout.toast_tips, null);
                TextView tv = tstView.findViewById(R.id.tvToast);
                tv.setText(getResources().getString(R.string.fragment_me_new_text_548));


                toast.setView(tstView);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged need_gz_url, so no callback touches this activity's
        // views or calls finish after it is destroyed.
        OkGo.getInstance().cancelTag("need_gz_url");
    }


    /**
     * Consumes every key event, Back included, so none reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Empty implementation; nothing is shown for this case.
     */
    @Override
    public void showEmpty() {

    }

}
