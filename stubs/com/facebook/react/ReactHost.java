// Stand-in for React Native's ReactHost: owns the React context and follows the screens' lifecycle.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;

public interface ReactHost {

    /** The running React context, or null until a screen has started the host. */
    ReactContext getCurrentReactContext();

    void onHostResume(Activity activity);

    void onHostPause(Activity activity);

    void onHostDestroy(Activity activity);
}
