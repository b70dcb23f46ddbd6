/*
 * Sends POST requests through OkGo to the stored host plus a path, and hands each reply back to
 * the subclass through onSuccess or onFail together with the integer `where` that the caller
 * passed in. onCreate loads the host and both preference stores, so it must run before any send
 * method. The send methods differ only in their headers, in form versus JSON body, and in whether
 * they stop early when no token is stored. Every request is tagged "url". onDestroy cancels that
 * tag and sets isDestory, so replies that arrive later are dropped.
 */
package com.torrolix.weidou.shop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class BaseBarNetActivity extends BaseActivity {
/**
 * Holds "host", "countryCode" and the "token" that getPostTC reads.
 */
public SharedPreferences sps;
    /**
     * Holds "token", "uname", "mobile" and "user_id".
     */
    public SharedPreferences user;
    /**
     * Read once in onCreate, so a host stored later only affects activities created afterwards.
     */
    public String host;
    /**
     * Cached copy: getToken refreshes it from user, getPostTC refreshes it from sps, and getPost
     * sends whatever it last held. onCreate does not set it.
     */
    public String token;
    public String countryCode;





    /**
     * Checked by Callback so that replies arriving after onDestroy never reach onSuccess or
     * onFail.
     */
    private boolean isDestory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sps = getSharedPreferences("save", MODE_PRIVATE);
        user = PreferenceManager.getDefaultSharedPreferences(this);
        host = sps.getString("host", "");
        // Caches countryCode, which is "5" when nothing is stored.
        getCountryCode();
    }


    /**
     * param and params are parallel arrays: key i is sent with value i, and params must be at
     * least as long as param. With no stored token the method returns without sending, so neither
     * onSuccess nor onFail is called.
     */
    public void sendPostToken(String url, String[] param, String[] params, int where) {

        if (TextUtils.isEmpty(getToken())) {
            return;
        }
        HttpParams params1 = new HttpParams();
        for (int i = 0; i < param.length; i++) {
            params1.put(param[i], params[i]);
        }

        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("Authorization", getToken())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params(params1)
                .execute(callback);

        Timber.tag("netlog").e("请求参数: %s", params1.toString());
    }

    /**
     * Sends {symbol: ja} as the JSON body. If put throws, the error is printed and an empty object
     * is sent.
     */
    public void sendPostTokenJson(String url,String symbol, JSONArray ja, int where) {

        if (TextUtils.isEmpty(getToken())) {
            return;
        }
        JSONObject jo=new JSONObject();
        try {
            jo.put(symbol, ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("Authorization", getToken())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .upJson(jo.toString())
                .execute(callback);

        Timber.tag("netlog").e("请求参数: %s", jo.toString());
    }
    public void sendPostTokenJson(String url, JSONObject jo, int where) {

        if (TextUtils.isEmpty(getToken())) {
            return;
        }
        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("Authorization", getToken())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .upJson(jo.toString())
                .execute(callback);

        Timber.tag("netlog").e("请求参数: %s", jo.toString());
    }

    /**
     * Still returns early when no token is stored, but sends no Authorization header.
     */
    public void sendGetJson(String url, JSONObject jo, int where) {

        if (TextUtils.isEmpty(getToken())) {
            return;
        }
        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())

                .upJson(jo.toString())
                .execute(callback);

        Timber.tag("netlog").e("请求参数: %s", jo.toString());
    }
    /**
     * Has no token check; it sends only the countryCode, language and isHlj headers.
     */
    public void getPostCode(String url, String[] param, String[] params, int where) {


        HttpParams params1 = new HttpParams();
        for (int i = 0; i < param.length; i++) {
            params1.put(param[i], params[i]);
        }

        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("countryCode", getCountryCode())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params(params1)
                .execute(callback);


    }

    /**
     * Same as getPostCode plus a "token" header taken from the cached field.
     */
    public void getPost(String url, String[] param, String[] params, int where) {


        HttpParams params1 = new HttpParams();
        for (int i = 0; i < param.length; i++) {
            params1.put(param[i], params[i]);
        }

        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("countryCode", getCountryCode())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .headers("token", token)
                .params(params1)
                .execute(callback);


    }
    public void getPostTC(String url, String[] param, String[] params, int where) {
        // Both fields are refreshed from sps, but neither is added to this request's headers.
        token = sps.getString("token", "");
        countryCode = sps.getString("countryCode", "5");
        HttpParams params1 = new HttpParams();
        for (int i = 0; i < param.length; i++) {
            params1.put(param[i], params[i]);
        }

        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params(params1)
                .execute(callback);


    }
    public void sendGet(String url, String[] param, String[] params, int where) {

        HttpParams params1 = new HttpParams();
        for (int i = 0; i < param.length; i++) {
            // For zipCode paths every value is parsed as a long, for example "12345" becomes
            // 12345L. A non-numeric value throws NumberFormatException before anything is sent.
            if(url.contains("zipCode")){
                params1.put(param[i], Long.parseLong(params[i]));

            }else {
                params1.put(param[i], params[i]);
            }
        }

        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params(params1)
                .execute(callback);

        Timber.tag("netlog").e("请求参数: %s", params1.toString());
    }


    public void sendGetToken(String url, String[] param, String[] params, int where) {

        if (TextUtils.isEmpty(getToken())) {
            return;
        }
        HttpParams params1 = new HttpParams();
        for (int i = 0; i < param.length; i++) {
            params1.put(param[i], params[i]);
        }

        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("Authorization", getToken())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params(params1)
                .execute(callback);

        Timber.tag("netlog").e("请求参数: %s", params1.toString());
    }

    public String getToken() {
        // Re-reads on each call and also updates the token field. Returns "" when no token is
        // stored, which is what the early returns test for.
        return token = user.getString("token", "");

    }

    public String getName() {
        String name = user.getString("uname", "");
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }
    public String getMobile() {
        String mobile = user.getString("mobile", "");
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        return mobile;
    }

    public void setNameAndPhone(String name, String mobile) {
        // apply writes to disk in the background, but getName and getMobile see the new values at
        // once.
        user.edit().putString("uname", name).putString("mobile", mobile).apply();
    }


    public String getUuid() {

        return user.getString("user_id", "");

    }
    public String getCountryCode() {

        // Stored as a String. It falls back to "5" and also updates the countryCode field.
        return countryCode = sps.getString("countryCode", "5");

    }


    /**
     * Posts with no body: param and params are never read.
     */
    public void getGet(String url, String[] param, String[] params, int where) {

 
        Callback callback = new Callback(where, url);

        OkGo.<String>post(host + url).tag("url")
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(callback);

    }

    /**
     * Carries `where` and url so each reply can be logged and routed to the right handler.
     */
    private class Callback extends StringCallback {
        private final int where;
        private final String url;

        public Callback(int where, String url) {
            this.where = where;
            this.url = url;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String string = response.body();

            if (isDestory) return;
            Timber.tag("netlog").e("onSuccess:   " + url + "   " + string);
            // If the body is not valid JSON, js stays null and onSuccess receives null, so
            // subclasses must handle null.
            JSONObject js = null;
            try {
                js = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseBarNetActivity.this.onSuccess(js, where);
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (isDestory) return;
            Timber.tag("netlog").e("onError:   " + url + "   "+response.message());
            BaseBarNetActivity.this.onFail(where);
        }


    }

    /**
     * `where` is the value given to the send call, which lets one activity tell its requests
     * apart.
     */
    public abstract void onSuccess(JSONObject js, int where);

    public abstract void onFail(int where);

    @Override
    public void onDestroy() {

        super.onDestroy();
        isDestory = true;
        // OkGo's client is shared, so this cancels every request tagged "url", including requests
        // from other live activities.
        OkGo.getInstance().cancelTag("url");
    }
}
