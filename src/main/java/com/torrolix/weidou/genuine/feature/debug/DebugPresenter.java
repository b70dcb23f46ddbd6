/*
 * Presenter behind the environment button: it shows the injected ApiEndpoint on the subscribed
 * view and, on a switch, passes the index and preferences to ApiEndpoint.set, waits one second and
 * asks the view to restart the app.
 */
package com.torrolix.weidou.genuine.feature.debug;

import android.os.Bundle;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import javax.inject.Inject;

public class DebugPresenter implements DebugContract.EnvironmentPresenter {
    private ISharedPreferences mPreferences;
    private ApiEndpoint mApiEndpoint;
    private DebugContract.EnvironmentView mEnvironmentView;

    @Inject
    public DebugPresenter(ISharedPreferences preferences,
                          ApiEndpoint apiEndpoint){
        mPreferences = preferences;
        mApiEndpoint = apiEndpoint;
    }

    @Override
    public void showEnvironment() {
        mEnvironmentView.showEnvironment(mApiEndpoint);
    }

    @Override
    public void switchEnvironment(int environmentIndex) {
        ApiEndpoint.set(environmentIndex, mPreferences);
        try {
            // The sleep blocks the calling thread for 1000 ms before the restart.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mEnvironmentView.restartApp();
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // subscribe must run before showEnvironment or switchEnvironment, since both call the view
        // stored here.
        mEnvironmentView = (DebugContract.EnvironmentView) view;
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onRestore(Bundle bundle) {

    }

    @Override
    public void onSaved(Bundle bundle) {

    }

}
