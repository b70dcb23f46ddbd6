// Small stand-in for OkGo 3 (com.lzy.okgo): the request builder shared by every method.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final HttpParams params = new HttpParams();

    /**
     * Only the URL is kept here; OkGo's Request constructor also takes in the common headers and
     * parameters set on OkGo.
     */
    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets a header, replacing an earlier value of the same name. */
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** The URL with the given parameters added to its query. */
    protected HttpUrl buildUrl(HttpParams query) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : query.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    protected okhttp3.Request.Builder newBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    protected abstract okhttp3.Request buildRequest();

    /**
     * Sends the request on OkHttp's dispatcher. I/O failures are retried up to the retry count
     * set on OkGo; the outcome reaches the callback on the main thread: onSuccess for a 2xx
     * response whose body converts, onError otherwise (also when the request is cancelled).
     */
    public void execute(final Callback<T> callback) {
        final okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e, null, null));
            return;
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final int retryCount = OkGo.getInstance().getRetryCount();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            private int attempts = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                // In this stub any I/O failure is retried, and a cancelled call still reaches
                // onError. OkGo retries only timeouts and reports nothing for a cancelled call.
                if (!call.isCanceled() && attempts < retryCount) {
                    attempts++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(e, call, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Every non-2xx status fails here. OkGo fails only on 404 and 5xx and hands other
                // codes to the converter as a success.
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(callback, Response.<T>error(
                            new IOException("HTTP " + response.code() + " " + response.message()),
                            call, response));
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, Response.success(body, call, response));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, call, response));
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // Only onSuccess or onError is ever called here, while OkGo's callbacks also get
                // onStart before the request and onFinish after the outcome.
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
