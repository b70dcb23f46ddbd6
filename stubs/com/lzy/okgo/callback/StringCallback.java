// Small stand-in for OkGo 3 (com.lzy.okgo): a callback whose body is the response text.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

/**
 * Unlike OkGo's, it has no onStart, onFinish or progress hooks to override: only conversion,
 * success and error.
 */
public abstract class StringCallback implements Callback<String> {

    public StringCallback() {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            response.close();
        }
    }

    @Override
    public abstract void onSuccess(Response<String> response);

    @Override
    public void onError(Response<String> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            Log.w("OkGo", "request failed", exception);
        }
    }
}
