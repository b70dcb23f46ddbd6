// Stand-in for React Native's host implementation: plain Java, no JS engine; builds the context and the packages' native modules.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

public class ReactHostImpl implements ReactHost {

    private final Context mContext;
    private final ReactNativeHost mReactNativeHost;
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private ReactApplicationContext mReactContext;

    public ReactHostImpl(Context context, ReactNativeHost reactNativeHost) {
        mContext = context;
        mReactNativeHost = reactNativeHost;
    }

    @Override
    public ReactContext getCurrentReactContext() {
        return mReactContext;
    }

    /** Creates the React context and the native modules of every package, once. */
    private void start() {
        if (mReactContext != null) return;
        ReactApplicationContext reactContext = new ReactApplicationContext(mContext);
        for (ReactPackage reactPackage : mReactNativeHost.getPackages()) {
            mNativeModules.addAll(reactPackage.createNativeModules(reactContext));
        }
        reactContext.setNativeModules(mNativeModules);
        mReactContext = reactContext;
    }

    @Override
    public void onHostResume(Activity activity) {
        // Resuming builds the context and modules here in plain Java, while React Native's host
        // loads and runs the JS bundle.
        start();
        mReactContext.onHostResume(activity);
    }

    @Override
    public void onHostPause(Activity activity) {
        if (mReactContext != null && mReactContext.getCurrentActivity() == activity) {
            mReactContext.onHostPause();
        }
    }

    @Override
    public void onHostDestroy(Activity activity) {
        if (mReactContext != null && mReactContext.getCurrentActivity() == activity) {
            mReactContext.onHostDestroy();
        }
    }
}
