package com.torrolix.weidou.service.notification;

/**
 * 一次推送点击 —— 跟着 Intent extras 走，到了入口 Activity 后整理成这个对象，
 * 再交给 {@link PushAnalytics#clicked} / {@link PushAnalytics#landed} 上报。
 *
 * <p>字段语义见 {@link PushAnalytics} 上的常量——这里只承载数据，不解释契约。
 */
public final class PushClick {

    /**
     * Channel is a plain string. clickFrom substitutes CHANNEL_FCM when it is null or empty.
     */
    public static final String CHANNEL_FCM = "fcm";
    public static final String CHANNEL_GETUI = "getui";
    public static final String CHANNEL_HMS = "hms";
    public static final String CHANNEL_MIPUSH = "mipush";

    /** App 在前台。 */
    public static final String STATE_FOREGROUND = "foreground";
    /** App 在后台。 */
    public static final String STATE_BACKGROUND = "background";
    /** 冷启。 */
    public static final String STATE_COLD = "cold";
    /** 进程已不在但任务栈还在。 */
    public static final String STATE_KILLED = "killed";

    /** {@link #routeMs} 的上限（毫秒）。 */
    static final int ROUTE_MS_CAP = 60_000;

    public final String pushId;
    public final String channel;
    public final String appState;
    /** 点击发生的墙钟时间（毫秒）；{@code landed} 路径上减出 {@code route_ms}。 */
    public final long clickedAtMs;

    /**
     * 这一点击是否应上报 {@code push_clicked}。
     * {@code false} 表示同一点击的重放，{@link PushAnalytics} 看着它抑制重复上报。
     */
    public final boolean recordClicked;

    /**
     * {@code push_landed} 闸 —— 同一点击只放行一次落地上报。
     * 为 null 时恒放（{@code tryRecordLanded() == true}）。
     */
    public final LandedGate landedGate;

    public PushClick(String pushId, String channel, String appState, long clickedAtMs) {
        // Clicks built this way always report push_clicked and have no gate, so landed passes
        // every time until dedupedBy or muted replaces them.
        this(pushId, channel, appState, clickedAtMs, true, null);
    }

    private PushClick(String pushId, String channel, String appState, long clickedAtMs,
                      boolean recordClicked, LandedGate landedGate) {
        // pushId is never null after this and is trimmed, so " 42 " becomes "42", and toString can
        // call isEmpty safely.
        this.pushId = pushId == null ? "" : pushId.trim();
        // channel and appState are stored as given and may be null.
        this.channel = channel;
        this.appState = appState;
        this.clickedAtMs = clickedAtMs;
        this.recordClicked = recordClicked;
        this.landedGate = landedGate;
    }

    /**
     * 换上去重结果：{@code recordClicked} 与落地闸由 {@link PushLaunchDedup#apply} 提供。
     */
    public PushClick dedupedBy(boolean recordClicked, LandedGate gate) {
        return new PushClick(pushId, channel, appState, clickedAtMs, recordClicked, gate);
    }

    /**
     * 静音副本：既不上报 {@code push_clicked}（{@link #recordClicked} false），
     * 落地闸也永不放行。
     */
    public PushClick muted() {
        // This gate rejects every timestamp, so a muted click never reports push_landed.
        return new PushClick(pushId, channel, appState, clickedAtMs, false, clickedAt -> false);
    }

    /**
     * 落地闸放行时返回 true；没注入闸时恒放。
     */
    public boolean tryRecordLanded() {
        // The gate sees this click's own clickedAtMs; the PushLaunchDedup gate rejects values of 0
        // or less and repeats.
        return landedGate == null || landedGate.tryLand(clickedAtMs);
    }

    /**
     * 点击到落地页的毫秒数；负数按 0 算，超过 {@link #ROUTE_MS_CAP} 按上限算。
     */
    public int routeMs(long nowMs) {
        // With a click at 10_000: now 12_500 gives 2500; now 9_000 gives 0; now 80_000 gives
        // 60000. The cap also keeps the int cast in range.
        long delta = nowMs - clickedAtMs;
        if (delta < 0) return 0;
        if (delta > ROUTE_MS_CAP) return ROUTE_MS_CAP;
        return (int) delta;
    }

    /**
     * 一行调试串 —— {@code channel/appState[/pushId]}；{@link #recordClicked} 为 false 时
     * 末尾带 {@code "/clicked-recorded"}。
     */
    @Override
    public String toString() {
        return channel + "/" + appState + (pushId.isEmpty() ? "" : "/" + pushId)
                + (recordClicked ? "" : "/clicked-recorded");
    }

    /**
     * 「这次能不能记一次 {@code push_landed}」抽象，生产实现是 {@link PushLaunchDedup} 的判去方法。
     */
    public interface LandedGate {
        boolean tryLand(long clickedAtMs);
    }
}
