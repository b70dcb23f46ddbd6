// Stand-in for React Native's ReactActivityDelegate: builds the activity's root view from its component and launch options.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class ReactActivityDelegate {

    private final ReactActivity mActivity;
    private final String mMainComponentName;
    private ReactDelegate mReactDelegate;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    /** Initial props of the JS root; none by default. */
    protected Bundle getLaunchOptions() {
        return null;
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    protected Context getContext() {
        return mActivity;
    }

    protected Activity getPlainActivity() {
        return mActivity;
    }

    protected ReactHost getReactHost() {
        Context app = mActivity.getApplicationContext();
        return app instanceof ReactApplication ? ((ReactApplication) app).getReactHost() : null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        mReactDelegate = new ReactDelegate(mActivity, getReactHost(), mMainComponentName,
                getLaunchOptions());
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    /**
     * This stub ignores appKey and loads the component name the ReactDelegate was built with,
     * unlike React Native, where loadApp loads the appKey it is passed.
     */
    protected void loadApp(String appKey) {
        mReactDelegate.loadApp();
        mActivity.setContentView(mReactDelegate.getReactRootView());
    }

    protected void onResume() {
        mReactDelegate.onHostResume();
    }

    protected void onPause() {
        mReactDelegate.onHostPause();
    }

    protected void onDestroy() {
        mReactDelegate.onHostDestroy();
    }

    public boolean onBackPressed() {
        return mReactDelegate.onBackPressed();
    }
}
