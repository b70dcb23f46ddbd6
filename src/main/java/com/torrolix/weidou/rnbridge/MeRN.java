/*
 * Decides whether the Me screen uses React Native: false for a null context, otherwise the
 * constant ENABLED.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;

public final class MeRN {

    public static final boolean ENABLED = true;

    private MeRN() {
    }

    public static boolean useRnMe(@javax.annotation.Nullable Context ctx) {
        if (ctx == null) return false;
        return ENABLED;
    }
}
