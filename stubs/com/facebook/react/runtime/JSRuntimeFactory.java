// Stand-in for React Native's JSRuntimeFactory type; no JS runtime exists in this build.
package com.facebook.react.runtime;

public abstract class JSRuntimeFactory {
}
