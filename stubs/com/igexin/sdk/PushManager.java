// Stand-in for Getui's PushManager: records the app's services and tags locally; no push server is contacted.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PushManager {

    public static final int SETTAG_SUCCESS = 0;
    public static final int SETTAG_ERROR_NULL = 20006;

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> mIntentService;
    private Class<? extends PushService> mPushService;
    private List<String> mTags = Collections.emptyList();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPushIntentService(Context context,
            Class<? extends GTIntentService> service) {
        mIntentService = service;
    }

    /**
     * Only records the class; Getui's initialize also starts the push service, which never happens
     * here.
     */
    public synchronized void initialize(Context context, Class<? extends PushService> service) {
        mPushService = service;
    }

    /** Replaces the tag set; null or empty tags give SETTAG_ERROR_NULL. */
    public synchronized int setTag(Context context, Tag[] tags, String sn) {
        // The sn is ignored and no SetTagCmdMessage reaches the intent service, whereas Getui
        // reports the outcome through onReceiveCommandResult.
        if (tags == null || tags.length == 0) {
            return SETTAG_ERROR_NULL;
        }
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag == null || tag.getName() == null) return SETTAG_ERROR_NULL;
            names.add(tag.getName());
        }
        mTags = Collections.unmodifiableList(names);
        return SETTAG_SUCCESS;
    }
}
