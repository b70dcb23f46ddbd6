/*
 * Keeps entry links in three places. latest holds the newest unposted link, carried holds links
 * read back from saved state, and inFlight holds posted links waiting for take. markPosted moves
 * carried and then latest into inFlight, and take pops from inFlight only for programmatic calls.
 * save writes carried and inFlight as numbered entries, plus latest under the plain keys. restore
 * reads the numbered entries back into carried and the plain one into latest, so after a rebuild
 * the links keep their order and are sent again on the next markPosted.
 */
package com.torrolix.weidou.entry.launch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrolix.weidou.entry.Placement;

import java.util.ArrayDeque;

/**
 * 记录还没处理完的入口链接，并支持保存到状态、重建后恢复。
 */
public final class PendingEntry {

    /** 恢复时最多读回的链接条数。 */
    static final int MAX_KEPT = 16;

    static final String KEY_URL = "entry_pending_url";
    static final String KEY_PLACEMENT = "entry_pending_placement";
    static final String KEY_SHARE_HOST = "entry_pending_share_host";
    static final String KEY_KEPT_COUNT = "entry_pending_kept";

    /**
     * 一条待处理的链接。
     */
    public static final class Link {
        public final String url;
        public final Placement placement;
        @Nullable
        public final String shareHost;

        Link(@NonNull String url, @NonNull Placement placement, @Nullable String shareHost) {
            this.url = url;
            this.placement = placement;
            this.shareHost = shareHost;
        }
    }

    /** 从保存状态恢复出来、还没投递的链接。 */
    private final ArrayDeque<Link> carried = new ArrayDeque<>();
    /** 已投递、等待 {@link #take} 取走的链接。 */
    private final ArrayDeque<Link> inFlight = new ArrayDeque<>();
    /** 最新记下、还没投递的链接。 */
    @Nullable
    private Link latest;
    /** 是否已投递、尚未被 {@link #take} 消费。 */
    private boolean posted;

    /**
     * 记下最新的链接，覆盖之前未投递的那条。
     */
    public void set(@NonNull String url, @NonNull Placement placement, @Nullable String shareHost) {
        // Only one unposted link is kept; a second set before markPosted drops the first.
        latest = new Link(url, placement, shareHost);
    }

    /**
     * 是否还有任何待处理的链接。
     */
    public boolean has() {
        return latest != null || !carried.isEmpty() || !inFlight.isEmpty();
    }

    /**
     * 把恢复出的链接和最新链接移入待取队列，并标记为已投递。
     *
     * @return 有需要投递的内容时返回 true。
     */
    public boolean markPosted() {
        // Returns false when nothing is new and inFlight is either empty or already posted; after
        // take clears the flag, leftover inFlight links can be posted again.
        if (latest == null && carried.isEmpty() && (inFlight.isEmpty() || posted)) {
            return false;
        }
        // Restored links are queued ahead of latest, so older links come first.
        while (!carried.isEmpty()) {
            inFlight.add(carried.poll());
        }
        if (latest != null) {
            inFlight.add(latest);
            latest = null;
        }
        posted = true;
        return true;
    }

    /**
     * 清除投递标记；{@code programmatic} 为 true 时取出队首链接，否则返回 null。
     */
    @Nullable
    public Link take(boolean programmatic) {
        // The flag is cleared even when programmatic is false, and no link is removed then, so
        // inFlight is kept for the next markPosted.
        posted = false;
        return programmatic ? inFlight.poll() : null;
    }

    /**
     * 把 carried、inFlight 按序号写入状态，latest 单独写入。
     */
    public void save(@NonNull State state) {
        // Numbers run from 0 across carried and then inFlight; for example, two carried links and
        // one in flight are saved as _0, _1 and _2 with count 3. The count is not capped here,
        // only on restore.
        int count = 0;
        for (Link link : carried) {
            put(state, count, link);
            count++;
        }
        for (Link link : inFlight) {
            put(state, count, link);
            count++;
        }
        // With no numbered entries, no count is written, and restore then reads 0.
        if (count > 0) {
            state.putString(KEY_KEPT_COUNT, String.valueOf(count));
        }
        if (latest != null) {
            state.putString(KEY_URL, latest.url);
            state.putString(KEY_PLACEMENT, latest.placement.name());
            // A null share host is written as null and read back as null.
            state.putString(KEY_SHARE_HOST, latest.shareHost);
        }
    }

    /**
     * 从状态恢复链接，最多读回 {@link #MAX_KEPT} 条，读不出的跳过。
     */
    public void restore(@Nullable State state) {
        if (state == null) {
            return;
        }
        // Clamped to the range 0..MAX_KEPT: "20" gives 16, "-3" gives 0, and a non-number gives 0.
        int count = parseCount(state.getString(KEY_KEPT_COUNT));
        for (int index = 0; index < count; index++) {
            Link link = read(
                    state.getString(KEY_URL + "_" + index),
                    state.getString(KEY_PLACEMENT + "_" + index),
                    state.getString(KEY_SHARE_HOST + "_" + index)
            );
            // A bad entry is skipped without shifting the indices of later entries.
            if (link != null) {
                carried.add(link);
            }
        }
        Link link = read(state.getString(KEY_URL), state.getString(KEY_PLACEMENT),
                state.getString(KEY_SHARE_HOST));
        if (link != null) {
            // Overwrites any latest link already set on this instance.
            latest = link;
        }
    }

    private static void put(@NonNull State state, int index, @NonNull Link link) {
        state.putString(KEY_URL + "_" + index, link.url);
        state.putString(KEY_PLACEMENT + "_" + index, link.placement.name());
        state.putString(KEY_SHARE_HOST + "_" + index, link.shareHost);
    }

    @Nullable
    private static Link read(@Nullable String url, @Nullable String placement, @Nullable String host) {
        if (url == null || placement == null) {
            return null;
        }
        try {
            // An unknown placement name makes valueOf throw, and that link is dropped.
            return new Link(url, Placement.valueOf(placement), host);
        } catch (IllegalArgumentException illegal) {
            return null;
        }
    }

    private static int parseCount(@Nullable String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Math.max(0, Math.min(Integer.parseInt(value), MAX_KEPT));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * 保存和恢复用的字符串键值存储。
     */
    public interface State {
        void putString(@NonNull String key, @Nullable String value);

        @Nullable
        String getString(@NonNull String key);
    }
}
