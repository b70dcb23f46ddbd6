/*
 * Checks that ScreenshotTracker logs one screenshot event for a started in-app web screen and none
 * once that screen is stopped. A capture is faked by reading Activity's private callback handler
 * through reflection and calling every registered ScreenCaptureCallback. Events are counted from
 * the EventLogger log tag by their message prefix.
 */
package com.torrolix.weidou.genuine.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** A screenshot of a started screen is reported with the screen's module; a stopped screen reports none. */
public class ScreenshotTrackerTest extends WithBackend {

    @Test
    public void screenshotOfWebScreenIsLoggedOnceAndNotAfterStop() throws Exception {
        startHome();
        ActivityController<VueWebViewActivity> web = Robolectric.buildActivity(VueWebViewActivity.class,
                VueWebViewActivity.getCallingIntent(context, "https://www.brand.example/help")).setup();
        // The one event must carry the module label expected for the web screen; the message is
        // the assertion text on failure.
        capture(web.get());
        assertEquals(1, screenshotEvents().size());
        assertTrue(screenshotEvents().get(0), screenshotEvents().get(0).contains("module=站内浏览器"));

        // After pause and stop the tracker has no callback left to reach, so the count stays at
        // one.
        web.pause().stop();
        capture(web.get());
        assertEquals(1, screenshotEvents().size());
    }

    /** Plays the system's screen-capture notice to the callbacks the activity registered. */
    private static void capture(Activity activity) throws Exception {
        Field handlerField = Activity.class.getDeclaredField("mScreenCaptureCallbackHandler");
        handlerField.setAccessible(true);
        Object handler = handlerField.get(activity);
        // Without a handler no callback was ever registered, so there is nothing to deliver.
        if (handler == null) {
            return;
        }
        // The callback map is found by its type rather than its field name; its keys are the
        // callbacks.
        for (Field f : handler.getClass().getDeclaredFields()) {
            if (Map.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                // The keys are copied first, so a callback that changes the map while being called
                // cannot break the loop.
                for (Object cb : new ArrayList<>(((Map<?, ?>) f.get(handler)).keySet())) {
                    ((Activity.ScreenCaptureCallback) cb).onScreenCaptured();
                }
            }
        }
    }

    private static List<String> screenshotEvents() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            // Only messages that begin with the event name and a space count, so other EventLogger
            // lines are ignored.
            if (item.msg.startsWith(ScreenshotTracker.EVENT + " ")) {
                out.add(item.msg);
            }
        }
        return out;
    }
}
