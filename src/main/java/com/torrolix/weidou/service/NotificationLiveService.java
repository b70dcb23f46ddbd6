/*
 * Registers as a notification listener service, but both the posted and removed callbacks have
 * empty bodies, so no notification event triggers any action here.
 */
package com.torrolix.weidou.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationLiveService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
    }
}
