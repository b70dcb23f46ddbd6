package com.torrolix.weidou.common.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torrolix.weidou.common.mvp.view.BaseUI;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Base of the simple presenters: holds the screen (ui) and a Gson, and runs Rx calls on the IO
 * threads with their results delivered on the main thread.
 */
public abstract class BasePresenterCml<T extends BaseUI> {
    private static final Scheduler MAIN_THREAD = Schedulers.from(
            command -> new Handler(Looper.getMainLooper()).post(command));

    protected final T ui;
    protected final Gson g = new Gson();

    public BasePresenterCml(T ui) {
        this.ui = ui;
    }

    protected <R> Observable<R> transform(Observable<R> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }
}
