/*
 * Handles the retired resale section. tip shows a short toast and logs a Firebase event tagged
 * with the caller's source. fallback opens HomeActivity and carries that source as an extra. Both
 * return at once for a null context and replace a null source with an empty string.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.utils.ToastUtils;

/**
 * 二手板块已下线：提示用户并回到首页。
 */
public final class ResaleRetired {

    public static final String TIP = "二手板块已下线";
    public static final String EVENT = "resale_retired_redirect";

    private ResaleRetired() {
    }

    public static void tip(Context context, String source) {
        if (context == null) {
            return;
        }
        ToastUtils.showShort(context, TIP);
        Bundle bundle = new Bundle();
        bundle.putString("source", source == null ? "" : source);
        new EventLogger(context).logFirebase(EVENT, bundle);
    }

    public static void fallback(Context context, String source) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("extra_resale_retired_source", source == null ? "" : source);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
