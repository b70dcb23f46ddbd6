// Stand-in for React Native's DefaultReactHost: hands out the one host built from the application's ReactNativeHost.
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactHostImpl;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.runtime.JSRuntimeFactory;

public final class DefaultReactHost {

    private static ReactHostImpl sReactHost;
    private static ReactNativeHost sReactNativeHost;

    private DefaultReactHost() {
    }

    /**
     * The same host for every call with the same ReactNativeHost; a new ReactNativeHost (a new
     * application) gets a new host. The runtime factory is not used: no JS engine runs here.
     */
    public static synchronized ReactHost getDefaultReactHost(Context context,
            ReactNativeHost reactNativeHost, JSRuntimeFactory jsRuntimeFactory) {
        if (sReactHost == null || sReactNativeHost != reactNativeHost) {
            sReactHost = new ReactHostImpl(context.getApplicationContext(), reactNativeHost);
            sReactNativeHost = reactNativeHost;
        }
        return sReactHost;
    }
}
