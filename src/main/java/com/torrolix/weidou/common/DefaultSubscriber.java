package com.torrolix.weidou.common;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for the presenters' Retrofit calls: a result goes to _onNext, an HTTP 401 (the
 * login token is no longer accepted) to reLogin, any other failure to _onError with a message.
 */
public abstract class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            reLogin(e.getMessage());
        } else if (e instanceof IOException) {
            _onError("Network error: " + e.getMessage());
        } else {
            _onError(e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
    }

    public abstract void _onNext(T t);

    public abstract void _onError(String message);

    /** The server refused the login token; the user has to sign in again. */
    public abstract void reLogin(String message);
}
