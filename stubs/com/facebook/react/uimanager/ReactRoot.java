// Stand-in for React Native's ReactRoot: a view that hosts a React root, known by its tag.
package com.facebook.react.uimanager;

public interface ReactRoot {

    int getRootViewTag();
}
