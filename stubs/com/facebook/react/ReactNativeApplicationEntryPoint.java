// Stand-in for the entry point React Native's Gradle plugin generates; this build has no native libraries to load.
package com.facebook.react;

import android.content.Context;

public final class ReactNativeApplicationEntryPoint {

    private ReactNativeApplicationEntryPoint() {
    }

    /** The real one loads the native engine; the plain stand-in needs nothing loaded. */
    public static void loadReactNative(Context context) {
    }
}
