/*
 * Picks the source tag to use when the guides tab is selected, and builds the props map passed to
 * the news list. An explicit incoming source always wins.
 */
package com.torrolix.weidou.rnbridge;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NewsListEntry {

    public static final String SOURCE_TAB_BAR = "tab_bar";

    static final String KEY_NEWS_CATE = "newsCate";
    static final String KEY_SOURCE = "source";

    private NewsListEntry() {
    }

    public static String sourceOnGuidesTabSelected(boolean replacesGuideTab, boolean selectsGuidesTab, @Nullable String incomingSource) {
        if (incomingSource != null) {
            return incomingSource;
        }
        // With no incoming source, "tab_bar" is used only when news replaces the guide tab and the
        // guides tab is being selected; otherwise the result is null.
        return (replacesGuideTab && selectsGuidesTab) ? SOURCE_TAB_BAR : null;
    }

    public static Map<String, String> props(@Nullable String newsCate, @Nullable String source) {
        // A LinkedHashMap keeps newsCate ahead of source. Null or empty values are left out, so
        // the map can be empty.
        Map<String, String> map = new LinkedHashMap<>();
        if (newsCate != null && !newsCate.isEmpty()) {
            map.put(KEY_NEWS_CATE, newsCate);
        }
        if (source != null && !source.isEmpty()) {
            map.put(KEY_SOURCE, source);
        }
        return map;
    }
}
