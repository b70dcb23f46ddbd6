/*
 * Posts or removes a notification through the system NotificationManager, and does nothing when
 * that service is unavailable. notifyPostPicture first makes sure the low-importance channel
 * exists on Android O and later, then posts under the fixed tag. cancel removes whatever tag and
 * id it is given, so passing "sendpic" with the same id clears the posted notification.
 */
package com.torrolix.weidou.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The picture upload notification, shown under the tag "sendpic".
 */
public class NotificationHelper {
    private static final String TAG_POST_PICTURE = "sendpic";
    private static final String CHANNEL_ID = "post_picture";

    public static void notifyPostPicture(Context context, int iconRes, long id, String title, String text) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The title also becomes the channel's user-visible name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // The cast keeps only the low 32 bits of id, so two ids that differ only above that
        // replace each other.
        manager.notify(TAG_POST_PICTURE, (int) id, builder.build());
    }

    public static void cancel(Context context, String tag, long id) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(tag, (int) id);
        }
    }
}
