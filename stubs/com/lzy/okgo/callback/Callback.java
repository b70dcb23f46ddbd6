// Small stand-in for OkGo 3 (com.lzy.okgo): the callback a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Turns the raw response into the body; runs on the network thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** Main thread: the request succeeded and its body was converted. */
    void onSuccess(Response<T> response);

    /** Main thread: the request failed, was cancelled, or its body could not be converted. */
    void onError(Response<T> response);
}
