// Stand-in for React Native's ReadableArray: a JS array passed between JS and native code.
package com.facebook.react.bridge;

public interface ReadableArray {

    int size();

    String getString(int index);
}
