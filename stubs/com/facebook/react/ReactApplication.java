// Stand-in for React Native's ReactApplication: the application that owns the React hosts.
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();

    /** The host RN screens attach to; null when the application has none. */
    ReactHost getReactHost();
}
