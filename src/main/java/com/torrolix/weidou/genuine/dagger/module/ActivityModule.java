/*
 * Hands the Activity given at construction to the dependency graph under the per-activity scope,
 * so injected code receives that same instance.
 */
package com.torrolix.weidou.genuine.dagger.module;

import android.app.Activity;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;

import dagger.Provides;

/**
 * Defining activity related things here.
 */
@dagger.Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }


    @PerActivity
    @Provides
    Activity activity() {
        return this.mActivity;
    }
}
