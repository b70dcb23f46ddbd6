/*
 * Covers the push paths: an FCM data message turned into a notification, where that notification's
 * tap leads, MiPush clicks, and token registration when home starts. receive feeds a RemoteMessage
 * to the FCM service and returns the last notification posted. inForeground fakes the running task
 * and the process importance, so a test can set foreground or background before a push arrives.
 * After a tap, tests drain the application's queue of started activities until the expected screen
 * appears, since other activities may come first. The last test reads the fake backend's push
 * registrations by reflection.
 */
package com.torrolix.weidou.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;
import com.torrolix.weidou.service.notification.YFQIntentService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** An FCM data message becomes a notification whose tap opens the screen the payload names. */
public class PushNotificationTest extends WithBackend {

    @Test
    public void fcmCouponPushTapOpensCouponDetail() throws Exception {
        // Home is started first so that a running app exists for the tap to route into.
        startHome();
        inForeground(true);
        Notification shown = receive("couponId", "901");
        assertEquals("Coupon", shown.extras.getString(Notification.EXTRA_TITLE));

        // In the foreground, the tap intent targets a broadcast receiver and not an activity.
        assertEquals(NotificationClickReceiver.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        shown.contentIntent.send();
        await("tap delivered", () -> true);

        Intent next = shadowOf((Application) context).getNextStartedActivity();
        // Skips started activities until the coupon detail appears. If the queue runs out first,
        // next is null and the check below cannot pass.
        while (next != null && !CouponDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf((Application) context).getNextStartedActivity();
        }
        // The customValue string 901 arrives as the int extra id.
        assertEquals(901, next.getIntExtra("id", 0));
    }

    @Test
    public void backgroundTapGoesThroughSplashAndEmptyContentRoutesNothing() {
        // Set before anything starts, so the message arrives while the app counts as background.
        inForeground(false);
        Notification shown = receive("articleId", "301");
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // In the background the tap opens the splash screen, with type and value joined as
        // type:value in the content extra.
        assertEquals("articleId:301", tap.getStringExtra("content"));

        // An empty content string with a null third argument starts no activity.
        NotificationClickReceiver.route(context, "", null);
        assertNull(shadowOf((Application) context).getNextStartedActivity());
    }

    @Test
    public void miPushTapBringsHomeWithThePayload() {
        startHome();
        MiPushMessage message = new MiPushMessage();
        // MiPush carries the payload already joined as type:value under the data key.
        message.getExtra().put("data", "couponId:901");
        message.getExtra().put("pushId", "p2");
        new XiaoMiMessageReceiver().onNotificationMessageClicked(context, message);
        Intent home = shadowOf((Application) context).getNextStartedActivity();
        // Stops at the first intent that carries a content extra, which is then expected to target
        // home.
        while (home != null && !home.hasExtra("content")) {
            home = shadowOf((Application) context).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("couponId:901", home.getStringExtra("content"));
    }

    @Test
    public void miPushTapInTheBackgroundRaisesTheAppFirst() {
        startHome();
        inForeground(false);
        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("data", "couponId:901");
        new XiaoMiMessageReceiver().onNotificationMessageClicked(context, message);
        Intent raise = shadowOf((Application) context).getNextStartedActivity();
        // Looks for the launcher-category intent that raises the app, and expects it to target
        // home as well.
        while (raise != null && !raise.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            raise = shadowOf((Application) context).getNextStartedActivity();
        }
        assertNotNull("the app is raised", raise);
        assertEquals(HomeActivity.class.getName(), raise.getComponent().getClassName());
    }

    /** A device with Google Play services. */
    @Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
    public static class ShadowPlayServices {
        /**
         * Returns SUCCESS on every call, so the code under test sees a device with Play services.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * instrumentedPackages lets Robolectric apply this shadow to the Play services class, which is
     * not part of the Android SDK.
     */
    @Test
    @Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
    public void playDeviceRegistersItsFcmTokenAtHomeStart() {
        // Both ids are handed over before home starts, so the delayed registration can send them
        // together.
        Robolectric.buildService(YFQFirebaseMessagingService.class).create().get().onNewToken("fcm-token-7");
        Robolectric.buildService(YFQIntentService.class).create().get().onReceiveClientId(context, "getui-cid-7");
        startHome();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the first start registers 2 s in
        // Reflection reaches the backend object inside the test server. Its map is keyed by the
        // Getui client id.
        Map<String, JsonObject> registered = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "backend"), "pushRegistrations");
        await("push registration", () -> {
            // The map is read under its own monitor while await keeps polling it.
            synchronized (registered) {
                return registered.containsKey("getui-cid-7");
            }
        });
        // The FCM token is stored as the fbToken field of the client's registration.
        assertEquals("fcm-token-7", registered.get("getui-cid-7").get("fbToken").getAsString());
    }

    private Notification receive(String type, String value) {
        YFQFirebaseMessagingService service = Robolectric.buildService(YFQFirebaseMessagingService.class).create().get();
        // gcm.n.title supplies the notification title asserted as Coupon. customType and
        // customValue form the routing payload that becomes type:value.
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Coupon").addData("gcm.n.body", "£5 off")
                .addData("customType", type).addData("customValue", value).addData("pushId", "p1").build();
        service.onMessageReceived(message);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the most recent notification, so earlier posts in the same test do not matter.
        return shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
    }

    /**
     * Fakes both the package of the top task and this process's importance, so the result does not
     * depend on which of the two the code reads. A foreign package on the top task stands for
     * background.
     */
    private void inForeground(boolean foreground) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(foreground ? context.getPackageName() : "other.app", HomeActivity.class.getName());
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }
}
