/*
 * Receives Getui push callbacks, stores the client id, logs command results, and turns
 * notification taps into routed deep links. A tap builds a PushClick and asks PushRouter whether
 * the payload brings up the home screen. It then either stages the click and payload for
 * HomeActivity, through the static sBackgroundClick slot and Utils.setContent, or routes it itself
 * after a short delay. Code that starts with HomeActivity must call takeBackgroundClick to consume
 * a staged click. Command results are dispatched by action code to small loggers that turn SDK
 * codes into text.
 */
package com.torrolix.weidou.service.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.util.Utils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class YFQIntentService extends GTIntentService {

    private static final String TAG = "YFQIntentService";

    // Click of a background tap that launched the home activity; taken by the
    // launched activity so it can route the push once it is up.
    private static volatile PushClick sBackgroundClick;

    /**
     * Read-then-clear: a staged click is handed out once, and any later call gets a new click
     * stamped with the current time rather than the tap time.
     */
    public static PushClick takeBackgroundClick() {
        PushClick click = sBackgroundClick;
        sBackgroundClick = null;
        // No stored click: report a plain cold getui tap.
        return click != null ? click : new PushClick(null, "getui",
                "cold", System.currentTimeMillis());
    }

    /**
     * Set by YFQIntentService_MembersInjector when injection runs; onNotificationMessageClicked
     * builds its own EventLogger if this is still null.
     */
    @Inject
    protected EventLogger mEventLogger;


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Transparent messages are only logged here; their payload is neither read nor routed.
        Log.e(TAG, "onReceiveMessageData");
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + cid);
        // Each new client id overwrites the previous one in the private getui_client preferences;
        // apply() makes it visible to readers at once but writes it to disk asynchronously.
        SharedPreferences getuiPreferences =  getSharedPreferences("getui_client", MODE_PRIVATE);
        getuiPreferences.edit().putString("getui_client_id", cid).apply();
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // The action code decides which command-message subtype the object is cast to; any other
        // code is only logged by the line above.
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10010)) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if ((action == 10011)) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Arrival is only logged; this service routes a push only from
        // onNotificationMessageClicked.
        Log.e(TAG, "onNotificationMessageArrived -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());


    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e(TAG, "onNotificationMessageClicked -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());


        Bundle params = new Bundle();
        // Concatenating with an empty string turns a null title into the text "null" instead of a
        // null extra.
        String title = msg.getTitle() + "";
        params.putString("text", title);

        // Fallback for when injection has not run, so the Firebase call below always has a logger.
        if (mEventLogger == null) {
            mEventLogger = new EventLogger(this);
        }

        mEventLogger.logFirebase("Tap Android Notification", params);

        // The payload bytes are decoded with the platform default charset into the type[:value]
        // string that is handed to PushRouter or staged.
        String content = new String(msg.getPayload());

        // The app state is captured here, before any activity is launched, so the click records
        // the state at the moment of the tap.
        PushClick click = new PushClick(null, "getui",
                PushAnalytics.appStateForSdkClick(context, PushRouter.homeAliveInThisProcess()),
                System.currentTimeMillis());

        // A background tap on a push that brings the home raises the launcher activity.
        boolean shouldStage = PushRouter.bringsHomeOnBackgroundClick(context, content);
        // HomeActivity is raised only when the app is in the background and the router says this
        // payload brings up the home screen; NEW_TASK is needed to start an activity from a
        // service, and MAIN with LAUNCHER makes it act like a launcher-icon tap.
        if (Utils.isBackground(context) && shouldStage) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }

        // Background state is checked again after the launch; if it has changed since the check
        // above, the click goes to timer routing instead of being staged.
        boolean isBackground = Utils.isBackground(context);
        if (isBackground && shouldStage) {
            // The launched activity picks up the click and the payload.
            sBackgroundClick = click;
            Utils.setContent(getBaseContext(), content);
            // Returning here leaves routing of a staged tap entirely to the launched activity.
            return;
        }

        // Unstaged background taps are routed at once and foreground taps after 3 seconds.
        // Observable.timer emits on RxJava's computation scheduler, so route runs off the main
        // thread, and an empty payload is only logged.
        Observable.timer(isBackground ? 0 : 3, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!TextUtils.isEmpty(content)) {
                            Log.e(TAG, "Content = " + content);
                            PushRouter.route(getApplication(), content, null, click);
                        } else {
                            Log.e(TAG, "Content = " + "");
                        }
                    }
                });
    }

    /**
     * Maps a set-tag result code to a label used only in the log line. The code must be a decimal
     * integer string, or Integer.valueOf throws; an unlisted code such as 20007 falls to the
     * default label.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text;
        switch (Integer.valueOf(code)) {
            case 0:
                text = "add_tag_success";
                break;

            case 20001:
                text = "add_tag_error_count";
                break;

            case 20002:
                text = "add_tag_error_frequency";
                break;

            case 20003:
                text = "add_tag_error_repeat";
                break;

            case 20004:
                text = "add_tag_error_unbind";
                break;

            case 20005:
                text = "add_tag_unknown_exception";
                break;

            case 20006:
                text = "add_tag_error_null";
                break;

            case 20008:
                text = "add_tag_error_not_online";
                break;

            case 20009:
                text = "add_tag_error_black_list";
                break;

            case 20010:
                text = "add_tag_error_exceed";
                break;

            default:
                text = "error set tag result";
                break;
        }

        Log.e(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Same scheme for alias binding: codes 0 and 30001 through 30008 have labels, and any other
     * code logs the generic error text.
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        String text;
        switch (Integer.valueOf(code)) {
            case 0:
                text = "bind alias success";
                break;
            case 30001:
                text = "bind alias error frequency";
                break;
            case 30002:
                text = "bind alias error param error";
                break;
            case 30003:
                text = "bind alias error request filter";
                break;
            case 30004:
                text = "bind alias unknown exception";
                break;
            case 30005:
                text = "bind alias error cid lost";
                break;
            case 30006:
                text = "bind alias error connect lost";
                break;
            case 30007:
                text = "bind alias error alias invalid";
                break;
            case 30008:
                text = "bind alias error sn invalid";
                break;

            default:
                text = "error bind alias result";
                break;
        }

        Log.e(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Uses the same codes as bindAliasResult, but the default label has no word "error", so an
     * unlisted code reads as a neutral result in the log.
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        String text;
        switch (Integer.valueOf(code)) {
            case 0:
                text = "unbind alias success";
                break;
            case 30001:
                text = "unbind alias error frequency";
                break;
            case 30002:
                text = "unbind alias error param error";
                break;
            case 30003:
                text = "unbind alias error request filter";
                break;
            case 30004:
                text = "unbind alias unknown exception";
                break;
            case 30005:
                text = "unbind alias error cid lost";
                break;
            case 30006:
                text = "unbind alias error connect lost";
                break;
            case 30007:
                text = "unbind alias error alias invalid";
                break;
            case 30008:
                text = "unbind alias error sn invalid";
                break;
            default:
                text = "unbind alias result";
                break;
        }

        Log.e(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the feedback fields; nothing is stored or forwarded, and the line carries the
     * onReceiveCommandResult prefix.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.e(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = "
                + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
