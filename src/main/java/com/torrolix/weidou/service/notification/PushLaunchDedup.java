package com.torrolix.weidou.service.notification;

/**
 * 推送点击去重：同一次点击只上报一次 {@link PushAnalytics#EVENT_CLICKED}，
 * 也只上报一次 {@link PushAnalytics#EVENT_LANDED}。
 *
 * <ul>
 *   <li>{@code recordClicked}（{@link #apply}）：点击时间与上次记下的不同 → true；
 *   <li>{@code push_landed}（{@link #tryLand}）：时间戳大于 0 且与上次落地记下的不同才放行。
 * </ul>
 *
 * <p>记下的两个时间戳可经 {@link #recordedClickAt()} / {@link #recordedLandedAt()} 取出、
 * 再由 {@link #restore} 还原。时间戳 &lt;= 0 时不改状态。
 */
public final class PushLaunchDedup {

    /**
     * Both fields start at 0. apply and tryLand reject timestamps of 0 or less, so a real
     * timestamp never matches the initial state.
     */
    private long recordedClickAt;
    private long recordedLandedAt;

    /**
     * 还原之前记下的点击 / 落地时间戳。
     */
    public void restore(long recordedClickAt, long recordedLandedAt) {
        // Values are taken as given, with no check against the current state.
        this.recordedClickAt = recordedClickAt;
        this.recordedLandedAt = recordedLandedAt;
    }

    public long recordedClickAt() {
        return recordedClickAt;
    }

    public long recordedLandedAt() {
        return recordedLandedAt;
    }

    /**
     * 装配一份接到本实例上的 {@link PushClick}：
     * {@code recordClicked} 判「与上次记下的点击时间不同」、{@code landedGate} 用本实例的 {@link #tryLand}。
     */
    public PushClick apply(PushClick click, long clickedAtMs) {
        // 没有点击时间：返回静音副本，也不改去重状态。
        if (clickedAtMs <= 0) return click.muted();
        // Only the most recent click time is remembered: the sequence A, B, A reports push_clicked
        // three times.
        boolean recordClicked = clickedAtMs != recordedClickAt;
        recordedClickAt = clickedAtMs;
        // The gate is bound to this instance, so every copy built here shares one landed record.
        return click.dedupedBy(recordClicked, this::tryLand);
    }

    /**
     * {@link PushClick.LandedGate} 的实际判去体 —— 时间戳大于 0 且与上次落地不同时放行并记下。
     */
    boolean tryLand(long originClickedAt) {
        if (originClickedAt <= 0) return false;
        // Like recordClicked, only the last landed timestamp is remembered.
        if (originClickedAt == recordedLandedAt) return false;
        recordedLandedAt = originClickedAt;
        return true;
    }
}
