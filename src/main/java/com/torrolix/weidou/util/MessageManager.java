package com.torrolix.weidou.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The read state of the channel's message batches, kept by ListCacheHelper as two lists:
 * "unread_list" (oldest first) and "read_list" (most recently read first).
 */
public class MessageManager {
    private static final String UNREAD = "unread_list";
    private static final String READ = "read_list";

    /** Adds the batch to the end of the unread list, unless it is already in a list. */
    public static void addUnread(Context context, int batchNumber) {
        List<Integer> unread = ListCacheHelper.getIntegerList(context, UNREAD);
        List<Integer> read = ListCacheHelper.getIntegerList(context, READ);
        if (unread.contains(batchNumber) || read.contains(batchNumber)) {
            return;
        }
        unread.add(batchNumber);
        ListCacheHelper.putIntegerList(context, UNREAD, unread);
    }

    /** Moves the batch from the unread list to the front of the read list. */
    public static void markAsRead(Context context, int batchNumber) {
        List<Integer> unread = ListCacheHelper.getIntegerList(context, UNREAD);
        unread.remove(Integer.valueOf(batchNumber));
        ListCacheHelper.putIntegerList(context, UNREAD, unread);
        addReadFirst(context, batchNumber);
    }

    /** Puts the batch at the front of the read list (once). */
    public static void addReadFirst(Context context, int batchNumber) {
        List<Integer> read = ListCacheHelper.getIntegerList(context, READ);
        read.remove(Integer.valueOf(batchNumber));
        read.add(0, batchNumber);
        ListCacheHelper.putIntegerList(context, READ, read);
    }

    /** Forgets both lists. */
    public static void clearAllMessages(Context context) {
        ListCacheHelper.putIntegerList(context, READ, new ArrayList<>());
        ListCacheHelper.putIntegerList(context, UNREAD, new ArrayList<>());
    }

    public static void clearUnreadList(Context context) {
        ListCacheHelper.putIntegerList(context, UNREAD, new ArrayList<>());
    }
}
