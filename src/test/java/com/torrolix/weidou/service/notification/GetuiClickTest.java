/*
 * Sends a Getui notification click to the Getui intent service while the app's process is marked
 * foreground, then waits until the coupon detail activity shows up among the started activities.
 * The payload travels as UTF-8 bytes in type:value form and must come out as the int id extra.
 */
package com.torrolix.weidou.service.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTNotificationMessage;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A tap on a Getui notification routes its payload to the screen it names. */
public class GetuiClickTest extends WithBackend {

    @Test
    public void foregroundTapOnCouponPushOpensCouponDetail() {
        startHome();
        // Only the process importance is faked here. The top task is left untouched.
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), android.os.Process.myPid(), null);
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(me));
        YFQIntentService getui = Robolectric.buildService(YFQIntentService.class).create().get();
        // The last argument is the routing payload. The other strings only fill in the message.
        getui.onNotificationMessageClicked(context, new GTNotificationMessage("app", "task", "m1",
                context.getPackageName(), "cid", "£5 off", "coupon", "couponId:901".getBytes(StandardCharsets.UTF_8)));

        // A one-element array so the lambda can keep what it found across polls.
        Intent[] found = new Intent[1];
        await("coupon detail started", () -> {
            Intent next;
            // Each poll drains the started activities until coupon detail appears. Intents without
            // a component are skipped, and once found the loop stops.
            while (found[0] == null && (next = shadowOf((Application) context).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && CouponDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertEquals(901, found[0].getIntExtra("id", 0));
    }
}
