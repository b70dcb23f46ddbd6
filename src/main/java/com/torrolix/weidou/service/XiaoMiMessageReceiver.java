/*
 * Receives Xiaomi push SDK callbacks. Arrival and pass-through messages are only logged, and a
 * successful register command stores its first argument in mRegId. A notification click builds a
 * PushClick tagged "mipush" from the "pushId" extra and reads the "data" extra. Depending on
 * whether the app is in the background and on PushRouter.bringsHomeOnBackgroundClick, the click
 * may launch HomeActivity. A three-second timer then routes the data through PushRouter.route.
 */
package com.torrolix.weidou.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.service.notification.PushAnalytics;
import com.torrolix.weidou.service.notification.PushClick;
import com.torrolix.weidou.service.notification.PushRouter;
import com.torrolix.weidou.util.Utils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class XiaoMiMessageReceiver extends PushMessageReceiver
{
    private static final String TAG = "XiaoMiMessageReceiver";

    /**
     * Set by both onCommandResult and onReceiveRegisterResult. It is kept per receiver instance.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.i("onReceivePassThroughMessage: =======message======%s", message.toString());
    }

    @Override
    public void onNotificationMessageClicked(
            Context context,
            MiPushMessage message
    )
    {
        Log.i("onNotificationMessageClicked: =======message======%s", message.toString());

        // data is null when the message has no "data" extra. Both the delayed route and the
        // foreground launch below handle that case.
        String data = message.getExtra().get("data");
        PushClick click = new PushClick(
                message.getExtra().get("pushId"),
                "mipush",
                PushAnalytics.appStateForSdkClick(context, PushRouter.homeAliveInThisProcess()),
                System.currentTimeMillis()
        );
        // This is computed once, so the background and foreground branches below use the same
        // answer.
        boolean bringsHomeOnBackClick = PushRouter.bringsHomeOnBackgroundClick(context, data);

        // When the app is in the background, HomeActivity is started the way the launcher starts
        // it. NEW_TASK is needed because the start comes from a non-activity context.
        if (Utils.isBackground(context) && bringsHomeOnBackClick) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }

        // route the payload after a delay so the home screen can come up first
        Observable
                .timer(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>()
                {

                    @Override
                    public void call(Long aLong)
                    {
                        if (!TextUtils.isEmpty(data)) {
                            Log.i("data ==== %s", data);
                            PushRouter.route(context, data, null, click);
                        } else {
                            Log.e("data ==== ", "");
                        }
                    }
                });

        // When the app is in the foreground, HomeActivity receives the same data as a "content"
        // extra. The delayed route above still fires as well.
        if (!Utils.isBackground(context) && bringsHomeOnBackClick) {
            Log.i("data ==== %s", data);
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("content", data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Log.e("data ==== ", "");
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.i("onNotificationMessageArrived: =======message======%s", message.toString());
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        // cmdArg1 is null when the arguments list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        // Only a register command with result code 0 counts as a success.
        if (MiPushClient.COMMAND_REGISTER.equals(command) && message.getResultCode() == 0L) {
            mRegId = cmdArg1;
            Log.i("onCommandResult: ======= mRegId =======%s", cmdArg1);
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if (MiPushClient.COMMAND_REGISTER.equals(command) && message.getResultCode() == 0L) {
            mRegId = cmdArg1;
            Log.i("onCommandResult: ======= mRegId =======%s", cmdArg1);

            // After a successful registration, the user account is set to the literal "userId"
            // with a null category.
            MiPushClient.setUserAccount(context, "userId", null);

        }

    }
}
