/*
 * Holds two pure decisions for upgrade checks. shouldCheck throttles how often the server is
 * asked, and verdict sorts a response into UNKNOWN, NOT_FORCE or FORCE. isForce reduces verdict to
 * a boolean. forceFromCache trusts a cached forced result only for the version it was recorded
 * against. Response parsing uses Gson and catches runtime errors, so a malformed body gives
 * UNKNOWN and does not throw.
 */
package com.torrolix.weidou.entry.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

/**
 * 版本检查节流门与 isForce 解读的纯逻辑：
 * 12h 内同版本免检、跨版本重检；服务端返回严格「{@code isForce == 2} 才硬升」。
 */
public final class VersionCheck {

    private VersionCheck() {
    }

    /** 同版本重检间隔（12h）。 */
    static final long INTERVAL_MS = 12L * 60 * 60 * 1000;

    /**
     * 节流闸：拿不到最新版本号时不查。最新版本号与上次相同时，{@code isForceCheck} 为真则查，
     * 否则距上次不足 {@link #INTERVAL_MS}（且时间未倒退）免检；其余情况一律查。
     */
    public static boolean shouldCheck(String lastVersion, long lastAtMs, boolean isForceCheck, String latestVersion, long nowMs) {
        if (latestVersion == null || latestVersion.trim().isEmpty()) {
            return false;
        }
        if (lastVersion != null && lastVersion.equals(latestVersion)) {
            if (isForceCheck) {
                return true;
            }
            // The nowMs >= lastAtMs condition makes a clock that moved backwards force a check.
            // For example, lastAtMs 1,000,000 and nowMs 500,000 give a negative difference that
            // would otherwise pass the interval test.
            if (nowMs - lastAtMs < INTERVAL_MS && nowMs >= lastAtMs) {
                return false;
            }
        }
        // A changed version, or a null lastVersion, always leads to a check, whatever the elapsed
        // time.
        return true;
    }

    /**
     * 服务端判读：{@code code=0} 且 {@code data.isForce} 等于 2 才硬升级，其余一律 false。
     */
    public static boolean isForce(int httpCode, String body) {
        return verdict(httpCode, body) == FORCE;
    }

    public static final int UNKNOWN = 0;

    public static final int NOT_FORCE = 1;

    public static final int FORCE = 2;

    /** 服务端判读三态：{@link #UNKNOWN}=非 200/空体/缺字段/解析失败、
     * {@link #NOT_FORCE}=明确非强、{@link #FORCE}=明确强。 */
    public static int verdict(int httpCode, String body) {
        if (httpCode != 200 || body == null || body.trim().isEmpty()) {
            return UNKNOWN;
        }
        // 非 JSON 或结构异常一律视为拿不到信息，不抛错。
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return UNKNOWN;
            }
            JsonObject obj = root.getAsJsonObject();
            // code 须精确为 0，否则视为未知。
            if (!isExactly(obj.get("code"), 0)) {
                return UNKNOWN;
            }
            // 缺 data 或 data 为 null 视为未知。
            JsonElement data = obj.get("data");
            if (data == null || data.isJsonNull()) {
                return UNKNOWN;
            }
            if (!data.isJsonObject()) {
                // A primitive data value, such as a string or number, counts as an explicit
                // non-forced answer; an array is UNKNOWN.
                return data.isJsonPrimitive() ? NOT_FORCE : UNKNOWN;
            }
            // An isForce of 2, 2.0 or the string "2" gives FORCE. A missing isForce, a 1, or the
            // string "true" gives NOT_FORCE.
            return isTwo(data.getAsJsonObject().get("isForce")) ? FORCE : NOT_FORCE;
        } catch (RuntimeException e) {
            return UNKNOWN;
        }
    }

    /**
     * 缓存判强的二次确认：仅当缓存判强且当前版本与缓存时的版本一致才算强更；
     * 当前版本未知时不算。
     */
    public static boolean forceFromCache(String currentVersion, boolean cachedForce, String cachedVersion) {
        // A null cachedVersion never matches, and a null currentVersion fails equals, so an
        // unknown version never reuses a forced result.
        return cachedForce && cachedVersion != null && cachedVersion.equals(currentVersion);
    }

    private static boolean isTwo(JsonElement el) {
        return isExactly(el, 2);
    }

    /** 协议数字字段是否精确等于 {@code expected}（按 {@link BigDecimal} 数值比较：{@code 2}/{@code 2.0}=真，{@code 2.5}=假）。
     * 布尔、非原始值、畸形串一律不匹配；长度设限防超大串进 {@link BigDecimal}。 */
    private static boolean isExactly(JsonElement el, int expected) {
        if (el == null || !el.isJsonPrimitive() || el.getAsJsonPrimitive().isBoolean()) {
            return false;
        }
        String s = el.getAsString().trim();
        if (s.isEmpty() || s.length() > 32) {
            return false;
        }
        try {
            // compareTo ignores scale, so 2.00 counts as equal to 2, whereas BigDecimal.equals
            // would not.
            return new BigDecimal(s).compareTo(BigDecimal.valueOf(expected)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
