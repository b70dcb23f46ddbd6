/*
 * Builds the parameters of the popup_ad analytics event for show, click and close as
 * insertion-ordered maps, and turns a map into a Bundle or a one-line log string. All three
 * actions share base, which fixes the key order action, ad_id, board, country, position; close
 * appends close_type only after checking it against the dialog's four close types. Because
 * toBundle keeps Long values as longs and turns the rest into strings, ad_id is sent as a string
 * while board, country and position stay numeric.
 */
package com.torrolix.weidou.homepopup;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@code popup_ad} 事件（show / click / close）的参数构建。
 * <p>
 * 维度：{@code action}、{@code ad_id}（字符串）、{@code board}、{@code country}、{@code position}，
 * close 另带 {@code close_type}。
 */
final class HomePopupEvents {

    static final String EVENT = "popup_ad";
    // 事件 action
    static final String ACTION_SHOW = "show";
    static final String ACTION_CLICK = "click";
    static final String ACTION_CLOSE = "close";

    /**
     * Fixed values sent with every event.
     */
    static final long BOARD = 72L;
    static final long POSITION = 1L;

    private HomePopupEvents() {
    }

    static Map<String, Object> show(long adId, int country) {
        return base(ACTION_SHOW, adId, country);
    }

    static Map<String, Object> click(long adId, int country) {
        return base(ACTION_CLICK, adId, country);
    }

    static Map<String, Object> close(long adId, int country, String closeType) {
        // An unknown type, null included, throws IllegalArgumentException instead of building a
        // payload.
        if (!isCloseType(closeType)) {
            throw new IllegalArgumentException("close_type=" + closeType);
        }
        Map<String, Object> payload = base(ACTION_CLOSE, adId, country);
        payload.put("close_type", closeType);
        return payload;
    }

    static boolean isCloseType(String closeType) {
        return HomePopupDialog.CLOSE_X.equals(closeType)
                || HomePopupDialog.CLOSE_MASK.equals(closeType)
                || HomePopupDialog.CLOSE_TRANSPARENT.equals(closeType)
                || HomePopupDialog.CLOSE_BACK.equals(closeType);
    }

    private static Map<String, Object> base(String action, long adId, int country) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("action", action);
        // For example, adId 123 is stored as "123".
        payload.put("ad_id", Long.toString(adId)); // sent as a string
        payload.put("board", BOARD);
        // Widened to long so that toBundle stores it with putLong rather than as a string.
        payload.put("country", (long) country);
        payload.put("position", POSITION);
        return payload;
    }

    /** Longs stay longs; other non-null values become strings. */
    static Bundle toBundle(Map<String, Object> payload) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : payload.entrySet()) {
            Object value = e.getValue();
            // Only Long keeps a numeric type; an Integer or Boolean value would be stored as a
            // string, and null values are skipped entirely.
            if (value instanceof Long) {
                bundle.putLong(e.getKey(), (Long) value);
            } else if (value != null) {
                bundle.putString(e.getKey(), String.valueOf(value));
            }
        }
        return bundle;
    }

    /**
     * For example, show(123, 1) gives "event popup_ad action=show ad_id=123 board=72 country=1
     * position=1".
     */
    static String describe(Map<String, Object> payload) {
        StringBuilder builder = new StringBuilder("event ").append(EVENT);
        for (Map.Entry<String, Object> e : payload.entrySet()) {
            builder.append(' ').append(e.getKey()).append('=').append(e.getValue());
        }
        return builder.toString();
    }
}
