// Stand-in for Xiaomi's MiPushClient: no MiPush server here, so the app is never registered and has no reg id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {
    }

    /** Null: the app never registers with MiPush here. */
    public static String getRegId(Context context) {
        return null;
    }

    /** Accounts bind to a registration; with none there is nothing to bind. */
    public static void setUserAccount(Context context, String userAccount, String category) {
    }
}
