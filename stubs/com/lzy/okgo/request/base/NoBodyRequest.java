// Small stand-in for OkGo 3 (com.lzy.okgo): requests without a body; parameters go in the query.
package com.lzy.okgo.request.base;

public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    protected NoBodyRequest(String url) {
        super(url);
    }

    protected abstract String method();

    @Override
    protected okhttp3.Request buildRequest() {
        return newBuilder(buildUrl(params)).method(method(), null).build();
    }
}
