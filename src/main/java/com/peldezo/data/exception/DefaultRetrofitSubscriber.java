package com.peldezo.data.exception;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber whose errors arrive already sorted as a RetrofitException. Subclasses override the
 * callbacks they need; the defaults do nothing but log the error.
 */
public class DefaultRetrofitSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "DefaultRetrofitSubscriber";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(RetrofitException.asRetrofitException(e));
    }

    public void onError(RetrofitException e) {
        Log.e(TAG, "onError: " + e.getKind(), e);
    }

    @Override
    public void onNext(T t) {
    }
}
