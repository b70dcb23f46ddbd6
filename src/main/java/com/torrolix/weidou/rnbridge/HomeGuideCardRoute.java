/*
 * Routes a home guide card tap or swipe either to the news list or to the guide list, picks the
 * matching end-of-list hint, and logs the entrance event. goesToNews is the single rule; endTips
 * builds on it, and logEntrance records the chosen destination in logcat and through EventLogger.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.torrolix.weidou.genuine.event.EventLogger;

public final class HomeGuideCardRoute {

    public static final String NEWS_CATE = "eat_play";

    public static final String JUMP_PAGE = "newsFromHomeGuideCard";

    public static final String SOURCE = "home_guide_card";

    static final int TYPE_GUIDE = 2;

    static final String DEST_NEWS = "news";
    static final String DEST_GUIDE_LIST = "guide_list";

    public static final String ACTION_TAP = "tap";
    public static final String ACTION_SWIPE = "swipe";

    static final String EVENT = "entrance_b";

    static final String END_TIPS_NEWS = "滑到底啦，更多资讯等你发现";
    static final String END_TIPS_GUIDE = "滑到底啦，更多攻略等你发现";

    private HomeGuideCardRoute() {
    }

    public static boolean goesToNews(NewsModuleSwitch.State state, int type) {
        // Only cards of TYPE_GUIDE (2) can go to news, and only when the state exists and
        // replacesGuideTab() is true. A null state falls back to the guide list.
        return type == TYPE_GUIDE && state != null && state.replacesGuideTab();
    }

    public static String endTips(NewsModuleSwitch.State state, int type) {
        return goesToNews(state, type) ? END_TIPS_NEWS : END_TIPS_GUIDE;
    }

    static String destination(boolean newsOn) {
        return newsOn ? DEST_NEWS : DEST_GUIDE_LIST;
    }

    public static void logEntrance(Context ctx, boolean newsOn, String action) {
        Bundle em = new Bundle();
        em.putString("destination", destination(newsOn));
        // The category is attached only for the news destination, so guide-list events carry just
        // destination and action.
        if (newsOn) em.putString("category", NEWS_CATE);
        em.putString("action", action);
        Log.i("HomeGuideCardRoute", EVENT + " destination=" + destination(newsOn) + " action=" + action);
        // A new EventLogger is built for each call, with the caller's context.
        new EventLogger(ctx).logFirebase(EVENT, em);
    }
}
