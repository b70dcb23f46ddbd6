/*
 * Registers one React Native native module, EcentimeNavModule, and no view managers. Each
 * createNativeModules call builds a new module bound to the React context it is given.
 */
package com.torrolix.weidou.rnbridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * RN↔Java bridge package exposing the `EcentimeNavModule` native module; no view managers.
 */
public class EcentimeNavPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new EcentimeNavModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
