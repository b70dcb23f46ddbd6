package com.torrolix.weidou.login.wxapi;

import android.content.Context;
import android.content.Intent;

public class WXEntryActivity extends com.torrolix.weidou.wxapi.WXEntryActivity {

    /**
     * Builds a login-mode entry. The code travels in the "type" extra; the calling-intent mark
     * keeps the entry open (onCreate closes entries without it).
     */
    public static Intent getCallingIntent(Context context, String code) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra(EXTRA_CALLING_INTENT, true);
        intent.putExtra("Login", true);
        intent.putExtra("type", code);
        return intent;
    }
}
