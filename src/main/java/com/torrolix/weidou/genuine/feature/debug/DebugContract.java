/*
 * Contracts for the debug environment switcher: a view that shows the current endpoint and
 * restarts the app, a presenter that switches by list index, and an account view.
 */
package com.torrolix.weidou.genuine.feature.debug;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.data.content.ApiEndpoint;

public interface DebugContract {
    interface EnvironmentView extends BaseContract.View{
        void restartApp();
        void showEnvironment(ApiEndpoint apiEndpoint);
    }

    interface EnvironmentPresenter extends BaseContract.Presenter{
        void switchEnvironment(int environmentIndex);
        void showEnvironment();
    }

    interface AccountView {
        void showAccount(String userName, String password);
    }
}
