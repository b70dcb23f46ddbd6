package com.peldezo.pagination;

import rx.Subscriber;

/**
 * A subscriber that ignores every event; callers override only what they need.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
