// Small stand-in for OkGo 3 (com.lzy.okgo): header names.
package com.lzy.okgo.model;

public final class HttpHeaders {

    public static final String HEAD_KEY_ACCEPT_LANGUAGE = "Accept-Language";

    private HttpHeaders() {
    }
}
