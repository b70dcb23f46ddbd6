/*
 * Handles a tap on a notification broadcast. onReceive reads the "content" extra and builds a
 * PushClick from the intent and an app state that depends on whether the home screen is alive in
 * this process. It passes both to route, which hands non-empty content to PushRouter.route with a
 * null third argument.
 */
package com.torrolix.weidou.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrolix.weidou.service.notification.PushAnalytics;
import com.torrolix.weidou.service.notification.PushClick;
import com.torrolix.weidou.service.notification.PushRouter;

public class NotificationClickReceiver extends BroadcastReceiver
{

    private static final String TAG = "NotificationClickReceiv";

    @Override
    public void onReceive(
            Context context,
            Intent intent
    )
    {
        String content = intent.getStringExtra("content");
        Log.i(TAG, "通知被点击，内容：" + content);
        route(context, content, PushAnalytics.clickFrom(intent, PushAnalytics.appStateForSdkClick(context, PushRouter.homeAliveInThisProcess())));
    }

    public static void route(Context context, String content, PushClick pushClick)
    {
        // Null and empty content are both caught here, so PushRouter.route never sees a blank
        // payload from this path.
        if (TextUtils.isEmpty(content)) {
            Log.e(TAG, "Content = ");
            return;
        }

        Log.e(TAG, "Content = " + content);
        PushRouter.route(context, content, null, pushClick);
    }
}
