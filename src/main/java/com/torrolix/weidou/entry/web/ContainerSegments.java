/*
 * Tracks which origin owns each part of a container's navigation history by keeping a current
 * segment between a behind stack and an ahead stack. push opens a segment at a new history index,
 * onHistoryIndex moves segments back when the index drops below the current start, and
 * beforeForward moves them forward again.
 */
package com.torrolix.weidou.entry.web;

import com.torrolix.weidou.entry.ContainerOrigin;

import java.util.ArrayDeque;

/**
 * 与容器历史栈并行维护的来源分段：每段记下来源、起始 URL 和起始历史下标。
 */
final class ContainerSegments {

    /** 一段历史：从 startIndex 起，到下一段起点之前。 */
    static final class Segment {
        final ContainerOrigin origin;
        final String startUrl;
        final int startIndex;

        Segment(ContainerOrigin origin, String startUrl, int startIndex) {
            // 非外即内：只区分 EXTERNAL 与 OWN。
            this.origin = origin == ContainerOrigin.EXTERNAL ? ContainerOrigin.EXTERNAL : ContainerOrigin.OWN;
            this.startUrl = startUrl;
            this.startIndex = startIndex;
        }
    }

    private Segment current;
    /** 当前段之前的段，栈顶是紧邻的上一段。 */
    private final ArrayDeque<Segment> behind = new ArrayDeque<>();
    /** 后退后留下的前方段，栈顶是紧邻的下一段。 */
    private final ArrayDeque<Segment> ahead = new ArrayDeque<>();

    ContainerSegments(String headUrl, ContainerOrigin origin) {
        reset(headUrl, origin);
    }

    /** 清空所有段，以给定 URL 开新的首段。 */
    void reset(String headUrl, ContainerOrigin origin) {
        behind.clear();
        ahead.clear();
        current = new Segment(origin, headUrl, 0);
    }

    /** 从 nextIndex 起开新的一段，丢弃前方段。 */
    void push(String url, ContainerOrigin origin, int nextIndex) {
        // A new segment invalidates forward history in the same way a new navigation does, so the
        // ahead stack is cleared.
        behind.push(current);
        ahead.clear();
        current = new Segment(origin, url, nextIndex);
    }

    /** 前进到 index 前：起点不超过 index 的前方段依次成为当前段。 */
    void beforeForward(int index) {
        // For example, with a head segment at 0 and a pushed segment at 3, onHistoryIndex(1, 5)
        // moves the segment at 3 to ahead, and beforeForward(3) restores it because 3 >= 3.
        while (!ahead.isEmpty() && index >= ahead.peek().startIndex) {
            behind.push(current);
            current = ahead.pop();
        }
    }

    /** 历史下标变化时同步分段。 */
    void onHistoryIndex(int index, int historySize) {
        // 回到当前段起点之前 = 退回上一段。
        while (!behind.isEmpty() && index < current.startIndex) {
            ahead.push(current);
            current = behind.pop();
        }
        // 已在历史末尾，没有可前进的段。
        if (index >= historySize - 1) {
            ahead.clear();
        }
    }

    ContainerOrigin origin() {
        return current.origin;
    }

    String startUrl() {
        return current.startUrl;
    }

    int startIndex() {
        return current.startIndex;
    }
}
