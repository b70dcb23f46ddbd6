package com.torrolix.weidou.entry.param;

/**
 * 被首屏遮罩截住后的「后续弹窗等待」状态：截止时间 + 会话幂等键 + 取消状态。
 *
 * <ul>
 *   <li><b>可去重提示档</b>：{@link #WAIT_FOREGROUND_MS} 窗口 + {@link SessionOnce} 同值每会话一回。</li>
 *   <li><b>不可去重运行时决策档</b>：无会话幂等键、无窗口，只靠 {@link #cancel()} 释放。</li>
 * </ul>
 */
public final class PendingPrompt {

    /** 可去重档的后续弹窗等待上限（ms）。 */
    public static final long WAIT_FOREGROUND_MS = 30_000L;

    private final long deadline;
    /** 会话幂等键；{@code null} = 不做会话去重。 */
    private final String onceKey;
    /**
     * Marked volatile so that a cancel() from another thread is seen by ready() and sticky().
     */
    private volatile boolean cancelled;

    private PendingPrompt(long deadline, String onceKey) {
        this.deadline = deadline;
        this.onceKey = onceKey;
    }

    /** 可去重提示档：{@link #WAIT_FOREGROUND_MS} 窗口 + 同值每会话一回。 */
    public static PendingPrompt optional(long armedAt, String onceKey) {
        // For example, armedAt 1000 gives deadline 31000, and ready(31000) is still true because
        // only nowMs > deadline closes the window.
        return new PendingPrompt(armedAt + WAIT_FOREGROUND_MS, onceKey);
    }

    /** 不可去重运行时决策档：无窗口，释放靠 {@link #cancel()}。 */
    public static PendingPrompt force() {
        // Long.MAX_VALUE means the deadline can never pass, so only cancel() ends this prompt.
        return new PendingPrompt(Long.MAX_VALUE, null);
    }

    /** 无截止时间且未取消。 */
    public boolean sticky() {
        return deadline == Long.MAX_VALUE && !cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** fire 门：{@link #ready(long)} 为真时再占用会话幂等键，占用成功才放行。 */
    public boolean fireAt(long nowMs) {
        // ready() only reads the ledger, and another caller may claim the key before this one. The
        // result of claim() decides, and because of short-circuiting nothing is claimed when not
        // ready.
        return ready(nowMs) && claim();
    }

    /** 只读判定：未取消 + 窗口内 +（有幂等键时）本会话未展示过。 */
    public boolean ready(long nowMs) {
        if (cancelled || nowMs > deadline) {
            return false;
        }
        return onceKey == null || !SessionOnce.shown(onceKey);
    }

    /** 占用落定：有幂等键时按 {@link SessionOnce} 首次占用为真；无幂等键恒真。 */
    public boolean claim() {
        return onceKey == null || SessionOnce.firstTime(onceKey);
    }
}
