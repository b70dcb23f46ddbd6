package com.torrolix.weidou.entry.inject;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.torrolix.weidou.R;

/**
 * 给注入卡的 view 打上 id：写入 tag 与 contentDescription，并通过无障碍节点的
 * viewIdResourceName 暴露出来。id 的前缀见 {@link EntryInjectRules#idPrefix}。
 */
public final class EntryInjectViews {

    private EntryInjectViews() {
    }

    /** 把 tag 里的 id 作为无障碍节点的 viewIdResourceName。 */
    private static final View.AccessibilityDelegate ID_DELEGATE = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // Only a String tag becomes the resource name.
            Object id = host.getTag(R.id.entry_inject_id);
            if (id instanceof String) {
                info.setViewIdResourceName((String) id);
            }
        }
    };

    /** id 非 null 时打标；为 null 时清掉此前打过的标。 */
    public static void mark(View view, String id) {
        if (view == null) return;
        // Clearing keeps the delegate and the accessibility importance. With the tag gone, the
        // delegate adds no resource name.
        if (id != null) {
            view.setTag(R.id.entry_inject_id, id);
            view.setContentDescription(id);
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // One shared delegate serves all views and reads the id from each host's own tag.
            view.setAccessibilityDelegate(ID_DELEGATE);
        } else if (view.getTag(R.id.entry_inject_id) != null) {
            // 复用的 view 上清掉旧标记
            view.setTag(R.id.entry_inject_id, null);
            view.setContentDescription(null);
        }
    }

    /** 占位图的 drawable 资源 URI。 */
    public static String placeholderImage() {
        // The numeric resource id is appended to form the URI.
        return "android.resource://com.torrolix.weidou/" + R.drawable.morenicon;
    }
}
