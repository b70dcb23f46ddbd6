/*
 * Checks the two message id lists MessageManager keeps, read back through ListCacheHelper under
 * unread_list and read_list.
 */
package com.torrolix.weidou.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageManagerTest {

    @Test
    public void readBatchMovesFromUnreadToFrontOfReadAndIsNotQueuedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        MessageManager.addUnread(context, 5);
        MessageManager.addUnread(context, 7);
        MessageManager.addReadFirst(context, 3);
        // Marking 7 read removes it from unread and puts it ahead of 3, which was already in the
        // read list.
        MessageManager.markAsRead(context, 7);
        // Adding an id that is already read leaves unread at [5], with no duplicate queued.
        MessageManager.addUnread(context, 7);

        assertEquals(Arrays.asList(5), ListCacheHelper.getIntegerList(context, "unread_list"));
        assertEquals(Arrays.asList(7, 3), ListCacheHelper.getIntegerList(context, "read_list"));
    }
}
