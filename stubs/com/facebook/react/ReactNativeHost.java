// Stand-in for React Native's ReactNativeHost: the application's description of its packages and bundle.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Holds the application and leaves packages and developer-support choice to subclasses.
 */
public abstract class ReactNativeHost {

    private final Application mApplication;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected final Application getApplication() {
        return mApplication;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }
}
