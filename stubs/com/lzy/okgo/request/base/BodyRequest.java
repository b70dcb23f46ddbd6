// Small stand-in for OkGo 3 (com.lzy.okgo): requests with a body (JSON, a given body, or a form of the parameters).
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    protected RequestBody requestBody;

    protected BodyRequest(String url) {
        super(url);
    }

    protected abstract String method();

    public R upJson(String json) {
        requestBody = RequestBody.create(json, MEDIA_TYPE_JSON);
        return (R) this;
    }

    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    /**
     * A body set with upJson/upRequestBody is sent as it is and the parameters go in the query;
     * otherwise the parameters are sent as a form.
     */
    @Override
    protected okhttp3.Request buildRequest() {
        if (requestBody != null) {
            return newBuilder(buildUrl(params)).method(method(), requestBody).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return newBuilder(buildUrl(new HttpParams())).method(method(), form.build()).build();
    }
}
