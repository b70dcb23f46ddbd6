/*
 * Base activity for screens that call an HTTP API through OkGo. The host comes from the "save"
 * preferences. Each helper builds parameters from paired key and value arrays and attaches its own
 * set of headers. It then sends the request with a private Callback that returns the caller's
 * `where` code to the abstract onSuccess or onFail, so a subclass can tell its requests apart.
 * Every request carries one shared tag, and onDestroy cancels that tag.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequseBarActivity extends BaseActivity {
    public String host;
    public SharedPreferences sps;
    public String token;
    public String countryCode;//国家代码
    private String uuid;
    public SharedPreferences user;//所有保存用户相关信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sps = this.getSharedPreferences("save", MODE_PRIVATE);
        user =  PreferenceManager.getDefaultSharedPreferences(this);

        host = sps.getString("host", "");

    }

    /**
     * Carries the caller's `where` code, and the url for logging, from the request to the result
     * handlers.
     */
    private class Callback extends StringCallback {
        private int where;
        private String url;

        public Callback(int where, String url) {
            this.where = where;
            this.url = url;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String data = response.body();
            // Once isDestory is set, results are dropped without reaching the subclass.
            if (isDestory)return;
            Log.e("zying", "onSuccess:   " + url + "   " + data);
            JSONObject json = null;
            try {
                // A body that is not a JSON object leaves json null, and onSuccess is still called
                // with null, so subclasses must check for it.
                json = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseRequseBarActivity.this.onSuccess(json, where);
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (isDestory)return;
            Log.e("zying", "onError:   " + url + "   " + response.message());

            BaseRequseBarActivity.this.onFail(where);
        }
    }

    public abstract void onSuccess(JSONObject json, int where);



    public abstract void onFail(int where);

    public void getPostToken(String url, String[] keys, String[] values, int where) {
        HttpParams p = new HttpParams();
        // Keys and values are paired by index: a values array shorter than keys throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            p.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where, url);
        // getToken() rereads the default preferences on every call, so the header carries the
        // latest stored token.
        PostRequest<String> tag = OkGo.<String>post(host + url).tag("base_requse_bar_url")
                .headers("token", getToken())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params(p);


        tag.execute(callback);
    }

    public void getPostCode(String url, String[] keys, String[] values, int where) {
        HttpParams p = new HttpParams();
        for (int i = 0; i < keys.length; i++) {
            p.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where, url);
        PostRequest<String> tag = OkGo.<String>post(host + url).tag("base_requse_bar_url")
                .headers("countryCode", getCountryCode())
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params(p);


        tag.execute(callback);
    }


    public void getPost(String url, String[] keys, String[] values, int where) {
        HttpParams p = new HttpParams();
        for (int i = 0; i < keys.length; i++) {
            p.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where, url);
        // Unlike the other POST helpers, this one reads the token and countryCode fields as they
        // stand. They get values only after getToken, getCountryCode or getPostTC has run.
        PostRequest<String> tag = OkGo.<String>post(host + url).tag("base_requse_bar_url")
                .headers("countryCode", countryCode)
                .headers("Accept-Language",LanguageUtil.getLanguageType())
                .headers("isHlj","1")
                .headers("token", token)
                .params(p);


        tag.execute(callback);
    }
    public void getPostTC(String url, String[] keys, String[] values, int where) {
        // Refreshes token and countryCode from the "save" preferences, though this request sends
        // only the Accept-Language header.
        token = sps.getString("token", "");
        countryCode = sps.getString("countryCode", "5");
        HttpParams p = new HttpParams();
        for (int i = 0; i < keys.length; i++) {
            p.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where, url);
        PostRequest<String> tag = OkGo.<String>post(host + url)
                .tag("base_requse_bar_url")
                .headers("Accept-Language",LanguageUtil.getLanguageType())
                .params(p);


        tag.execute(callback);
    }


    public void sendGet(String url, String[] keys, String[] values, int where) {
        HttpParams p = new HttpParams();
        for (int i = 0; i < keys.length; i++) {
            p.put(keys[i], values[i]);
        }
        Callback callback = new Callback(where, url);
        // The GET helper sends only the query parameters, with no headers.
        GetRequest<String> tag = OkGo.<String>get(host + url).tag("base_requse_bar_url")
                .params(p);


        tag.execute(callback);
    }

    public String getToken() {
        // Reads the token from the default preferences. getPostTC reads "token" from the separate
        // "save" preferences, so the two can differ.
        token = user.getString("token", "");
        return token;
    }


    public String getUuid() {
        uuid = user.getString("user_id", "");
        return uuid;
    }

    public String getCountryCode() {
        // Falls back to "5" when no country code has been stored.
        countryCode = sps.getString("countryCode", "5");
        return countryCode;
    }

    /**
     * keys and values are not used here: the request goes to host + url with no parameters or
     * headers.
     */
    public  void getGet(String url, String[] keys, String[] values, int where) {
        Callback callback = new Callback(where, url);
        GetRequest<String> getRequest = OkGo.<String>get(host + url).tag("base_requse_bar_url");
        getRequest.execute(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag string is the same for every instance, so this also cancels pending requests
        // started by any other live activity of this type.
        OkGo.getInstance().cancelTag("base_requse_bar_url");//取消网络请求OKhttp
    }

}
