// Stand-in for React Native's ReactContext: the host activity, lifecycle listeners and JS modules, in plain Java; JS calls are recorded, not run.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

    private static final String TAG = "ReactContext";

    /** One call made from native code to a JS module. */
    public static final class JSCall {
        public final Class<? extends JavaScriptModule> module;
        public final String method;
        public final List<Object> args;

        JSCall(Class<? extends JavaScriptModule> module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? Collections.emptyList()
                    : Collections.unmodifiableList(Arrays.asList(args));
        }

        @Override
        public String toString() {
            return module.getSimpleName() + "." + method + args;
        }
    }

    private final List<LifecycleEventListener> mLifecycleEventListeners =
            new CopyOnWriteArrayList<>();
    private final Map<Class<?>, JavaScriptModule> mJSModules = new HashMap<>();
    private final List<NativeModule> mNativeModules = new CopyOnWriteArrayList<>();
    private final List<JSCall> mJSCalls = Collections.synchronizedList(new ArrayList<>());
    private Activity mCurrentActivity;
    private boolean mResumed;

    public ReactContext(Context base) {
        super(base);
    }

    /** A listener added while the host is resumed gets onHostResume on the UI thread. */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
        if (mResumed) {
            runOnUiQueueThread(() -> {
                if (mResumed && mLifecycleEventListeners.contains(listener)) {
                    listener.onHostResume();
                }
            });
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mResumed = true;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    /** Called by the host with the native modules its packages created for this context. */
    public void setNativeModules(List<NativeModule> modules) {
        mNativeModules.clear();
        mNativeModules.addAll(modules);
    }

    /** The native module of this class that JS calls reach, or null when no package made one. */
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mNativeModules) {
            if (nativeModuleInterface.isInstance(module)) return nativeModuleInterface.cast(module);
        }
        return null;
    }

    /** A JS module whose calls are logged and kept in {@link #getJSCalls()}. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        JavaScriptModule module = mJSModules.get(jsInterface);
        if (module == null) {
            module = (JavaScriptModule) Proxy.newProxyInstance(jsInterface.getClassLoader(),
                    new Class<?>[]{jsInterface}, (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals": return proxy == args[0];
                                case "hashCode": return System.identityHashCode(proxy);
                                default: return jsInterface.getSimpleName();
                            }
                        }
                        JSCall call = new JSCall(jsInterface, method.getName(), args);
                        Log.d(TAG, "JS call " + call);
                        mJSCalls.add(call);
                        return null;
                    });
            mJSModules.put(jsInterface, module);
        }
        return (T) module;
    }

    /** The JS calls made so far, oldest first. */
    public List<JSCall> getJSCalls() {
        synchronized (mJSCalls) {
            return new ArrayList<>(mJSCalls);
        }
    }

    /** Posted to the UI thread's queue. */
    public void runOnUiQueueThread(Runnable runnable) {
        UiThreadUtil.runOnUiThread(runnable);
    }
}
