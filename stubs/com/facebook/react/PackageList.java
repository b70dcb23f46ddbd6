// Stand-in for the PackageList that React Native's Gradle plugin generates: the autolinked packages (none in this build).
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;

public class PackageList {

    public PackageList(Application application) {
    }

    /** A new, modifiable list on each call; no third-party RN library is linked here. */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
