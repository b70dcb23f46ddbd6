/*
 * Handles Firebase Cloud Messaging. A new token is saved to private preferences and announced by
 * broadcast. Each received message becomes a local notification whose tap carries "type:value",
 * built from the customType and customValue data fields. If the notification has an image URL,
 * Glide loads it as a bitmap and the notification is posted from the load callback; otherwise it
 * is posted at once. When the notification is built, the app's foreground state decides whether a
 * tap goes to NotificationClickReceiver or SplashActivity.
 */
package com.torrolix.weidou.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.service.notification.PushAnalytics;
import com.torrolix.weidou.util.Utils;

import java.util.Map;

/**
 * firebase
 */
public class YFQFirebaseMessagingService extends FirebaseMessagingService
{

    /**
     * This is the action of the broadcasts sent after each callback. They carry the callback name
     * in "method" and a text in "msg".
     */
    private static final String CODELABS_ACTION = "com.firebase.codelabpush.action";
    private static final String TAG = "YFQFirebaseMessagingService";
    /**
     * The value starts at 196609 and is used both as the PendingIntent request code and as the
     * notification id. Each notification therefore gets its own PendingIntent, and
     * FLAG_UPDATE_CURRENT does not overwrite the extras of earlier ones.
     */
    private static int notificationId = 196609;

    @Override
    public void onNewToken(String token)
    {
        Log.i(TAG, "received refresh token");
        // An empty token is not stored, but the broadcast below is still sent.
        if (!TextUtils.isEmpty(token)) {
            refreshedTokenToServer(token);
        }
        Intent intent = new Intent();
        intent.setAction(CODELABS_ACTION);
        intent.putExtra("method", "onNewToken");
        intent.putExtra("msg", "onNewToken called, token: " + token);
        sendBroadcast(intent);
    }

    private void refreshedTokenToServer(String token)
    {
        Log.i(TAG, "sending token to server");
        // The token is written only to the "token_fcm" preferences under "token_fcm_id". apply()
        // commits the write asynchronously.
        SharedPreferences sharedPref = getSharedPreferences("token_fcm", Context.MODE_PRIVATE);
        sharedPref
                .edit()
                .putString("token_fcm_id", token)
                .apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Handle FCM messages here.
        // If the application is in the foreground handle both data and notification messages here.

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification block, so they show "No Title" and "No Body".
        String title = notification != null ? notification.getTitle() : "No Title";
        String body = notification != null ? notification.getBody() : "No Body";

        Log.i(TAG, "Notification Title: " + title);
        Log.i(TAG, "Notification Body: " + body);

        Map<String, String> data = remoteMessage.getData();
        // Missing keys give null, which string concatenation later turns into "null", as in
        // "null:null".
        String value = data.get("customValue");
        String type = data.get("customType");
        String pushId = data.get("pushId");
        Log.i(TAG, "customValue ======== " + value);
        Log.i(TAG, "customType ======== " + type);

        if (notification != null && notification.getImageUrl() != null) {
            // The image loads asynchronously, so the broadcast below can go out before this
            // notification is posted.
            Glide
                    .with(this)
                    .asBitmap()
                    .load(notification.getImageUrl())
                    .into(new SimpleTarget<Bitmap>()
                    {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition
                        )
                        {
                            getNotificationBuilder(title, body, bitmap, value, type, pushId);
                        }
                    });
        } else {
            getNotificationBuilder(title, body, null, value, type, pushId);
        }

        Intent intent = new Intent();
        intent.setAction(CODELABS_ACTION);
        intent.putExtra("method", "onMessageReceived");
        intent.putExtra("msg", "onMessageReceived called, message id:" + remoteMessage.getMessageId() + ", payload data:" + remoteMessage.getData());
        sendBroadcast(intent);
    }

    private void getNotificationBuilder(
            String title,
            String body,
            Bitmap bitmap,
            String value,
            String type,
            String pushId
    )
    {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);

        // Creating channel "1" again on every call leaves an existing channel's importance as the
        // user or platform already set it.
        NotificationChannel notificationChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "1");
        notification.setSmallIcon(R.mipmap.ic_launcher_new);
        if (bitmap != null) {
            notification.setLargeIcon(bitmap);
        }

        notification.setContentTitle(title);
        notification.setContentText(body);
        notification.setAutoCancel(true);

        Log.i(TAG, "App is in foreground: " + Utils.isRunningForeground(this));
        // In the foreground, the tap is sent as a broadcast to NotificationClickReceiver. In the
        // background, it opens SplashActivity in a new task and clears the activities above it.
        // Both intents are immutable, as newer Android versions require an explicit mutability
        // flag.
        if (Utils.isRunningForeground(this)) {
            Intent pushIntent = new Intent(this, NotificationClickReceiver.class);
            pushIntent.putExtra("content", type + ":" + value);
            // pushId and the source "fcm" are attached through PushAnalytics, the same helper
            // NotificationClickReceiver uses to build the click from its intent.
            PushAnalytics.putOrigin(pushIntent, pushId, "fcm");
            Log.i(TAG, "getNotificationBuilder (foreground) ====== " + type + ":" + value);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this,
                    notificationId,
                    pushIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            notification.setContentIntent(pendingIntent);
        } else {
            Intent pushIntent = new Intent(this, SplashActivity.class);
            pushIntent.putExtra("content", type + ":" + value);
            PushAnalytics.putOrigin(pushIntent, pushId, "fcm");
            pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Log.i(TAG, "getNotificationBuilder (background) ====== " + type + ":" + value);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    pushIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            notification.setContentIntent(pendingIntent);
        }

        // The post-increment posts the first notification as 196609 and the next one as 196610.
        notificationManager.notify(notificationId++, notification.build());
        if (notificationId == 10) {
            notificationManager.cancel(notificationId - 10);
        }
    }

}
