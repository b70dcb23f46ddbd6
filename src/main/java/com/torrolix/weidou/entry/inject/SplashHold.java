/*
 * Stateless: the result depends only on the two arguments, and the negative HOLD value marks the
 * case with no auto-advance.
 */
package com.torrolix.weidou.entry.inject;

/**
 * 开屏自动跳转时长：RN 已接手时返回 {@link #HOLD}（不再自动跳转），否则原样返回给定时长。
 */
public final class SplashHold {

    /** 不自动跳转 */
    public static final long HOLD = -1L;

    private SplashHold() {
    }

    public static long autoAdvanceMs(boolean rnHandedOff, long delayMs) {
        return rnHandedOff ? HOLD : delayMs;
    }
}
