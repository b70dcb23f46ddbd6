package com.torrolix.weidou.beta.wxapi;

import android.content.Context;
import android.content.Intent;

/**
 * The beta flavor's WeChat entry point (package of the beta application id): the same login screen as
 * {@link com.torrolix.weidou.wxapi.WXEntryActivity}, started under its own class name.
 */
public class WXEntryActivity extends com.torrolix.weidou.wxapi.WXEntryActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra(EXTRA_CALLING_INTENT, true);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String source) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra(EXTRA_CALLING_INTENT, true);
        intent.putExtra(SOURCE, source);
        return intent;
    }
}
