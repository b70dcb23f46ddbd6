/*
 * Hooks a view holder implements to react when ItemDragHelperCallback picks it up and releases it.
 */
package com.torrolix.weidou.helper;

public interface OnDragVHListener {
    /**
     * 选中Item时调用
     */
    void onItemSelected();

    /**
     * 完成拖动
     */
    void onItemFinish();
}
