package com.torrolix.weidou.entry.scan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 扫码结果事件：{@link #EVENT_SCAN_RESULT}。
 *
 * <ul>
 *   <li>{@code result} → {@link #P_RESULT}（枚举见 {@link ScanQrRules}）</li>
 *   <li>{@code entry}  → {@link #P_ENTRY}：发起面，{@link ScanQrActivity#ENTRY_ME_NATIVE me_native}
 *       / {@link ScanQrActivity#ENTRY_ME_RN me_rn}</li>
 *   <li>{@code country} → {@link #P_COUNTRY}：上报时的国家码</li>
 * </ul>
 */
public final class QrScanEvents {

    /** 每个扫码页会话至多一条。 */
    public static final String EVENT_SCAN_RESULT = "qr_scan_result";

    static final String P_RESULT = "result";
    static final String P_ENTRY = "entry";
    static final String P_COUNTRY = "country";

    private QrScanEvents() {
    }

    /** 结果为空时记 {@code cancel}，发起面为空时记 {@code me_native}。 */
    public static Map<String, Object> scanResult(String result, String entry, int countryCode) {
        // Insertion order keeps the params as result, entry, country.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put(P_RESULT, result == null || result.isEmpty() ? ScanQrRules.RESULT_CANCEL : result);
        params.put(P_ENTRY, entry == null || entry.isEmpty() ? ScanQrActivity.ENTRY_ME_NATIVE : entry);
        // Kept as an Integer so logEvent puts it with putInt, not as a string.
        params.put(P_COUNTRY, countryCode);
        return params;
    }
}
