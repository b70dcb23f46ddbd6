// Stand-in for React Native's ReactDelegate: creates a screen's root view and passes its lifecycle to the host.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactDelegate {

    private final Activity mActivity;
    private final ReactHost mReactHost;
    private final String mMainComponentName;
    private final Bundle mLaunchOptions;
    private ReactRootView mReactRootView;

    public ReactDelegate(Activity activity, ReactHost reactHost, String appKey, Bundle launchOptions) {
        mActivity = activity;
        mReactHost = reactHost;
        mMainComponentName = appKey;
        mLaunchOptions = launchOptions;
    }

    public void loadApp() {
        if (mReactRootView != null) return;
        mReactRootView = new ReactRootView(mActivity);
        mReactRootView.startReactApplication(mMainComponentName, mLaunchOptions);
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public void onHostResume() {
        if (mReactHost != null) mReactHost.onHostResume(mActivity);
    }

    public void onHostPause() {
        if (mReactHost != null) mReactHost.onHostPause(mActivity);
    }

    public void onHostDestroy() {
        if (mReactHost != null) mReactHost.onHostDestroy(mActivity);
    }

    /**
     * With no JS navigation stack to pop, a back press goes straight to the host activity's
     * default handler, as RN does when JS leaves the press unhandled. False if there is none.
     */
    public boolean onBackPressed() {
        if (mActivity instanceof DefaultHardwareBackBtnHandler) {
            ((DefaultHardwareBackBtnHandler) mActivity).invokeDefaultOnBackPressed();
            return true;
        }
        return false;
    }
}
