/*
 * Holds the pure rules of the scan page, which ScanQrActivity calls in order: isRoutable filters
 * decoded strings before routing, resultOf turns an EntryDecision into a report value or null to
 * keep scanning, and leaveResult gives the value when the page closes without a hand-off. The
 * RESULT_ constants are the complete set of values these methods can return.
 */
package com.torrolix.weidou.entry.scan;

import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryDecision;
import com.torrolix.weidou.entry.EntryUrl;

import java.util.Locale;

/**
 * 扫码页的判定：哪些码交给路由、路由结果对应的上报结果，以及未交棒离开时的结果。
 */
public final class ScanQrRules {

    public static final String ENTRY_ME_NATIVE = "me_native";
    public static final String ENTRY_ME_RN = "me_rn";

    static final String PAGE_ASSISTANT_LOGIN = "assistant_login";

    public static final String RESULT_CAMERA_DENIED = "camera_denied";
    public static final String RESULT_CAMERA_ERROR = "camera_error";
    public static final String RESULT_CANCEL = "cancel";
    public static final String RESULT_EXTERNAL_LINK = "external_link";
    public static final String RESULT_LOGIN_CODE = "login_code";
    public static final String RESULT_OWN_LINK = "own_link";
    public static final String RESULT_TEXT = "text";

    private ScanQrRules() {
    }

    /** 自家协议（冒号后至少有一个非 '/' 字符）或本站网页链接才交给路由器。 */
    public static boolean isRoutable(String rawResult) {
        if (rawResult == null) {
            return false;
        }
        // The input is trimmed again so that callers may pass raw scanner output.
        String raw = rawResult.trim();
        if (raw.isEmpty()) {
            return false;
        }
        // 协议名大小写无关。
        String lower = raw.toLowerCase(Locale.ROOT);
        String[] schemes = {"honglingjin", "ecentimeapp2110"};
        for (String scheme : schemes) {
            String prefix = scheme + ":";
            if (!lower.startsWith(prefix)) {
                continue;
            }
            String rest = raw.substring(prefix.length());
            for (int i = 0; i < rest.length(); i++) {
                if (rest.charAt(i) != '/') {
                    return true;
                }
            }
            // A matching scheme followed only by slashes, or by nothing, returns false at once
            // without the web check below.
            return false;
        }
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return false;
        }
        return EntryUrl.parse(raw).isWeb();
    }

    /** 路由结果对应的上报结果；null 表示不交棒、留在页内继续扫。 */
    public static String resultOf(EntryDecision decision) {
        if (decision == null) {
            return null;
        }
        // For example, a NATIVE decision whose page is assistant_login gives login_code, while any
        // other native page gives own_link.
        switch (decision.kind()) {
            case NATIVE:
                if (PAGE_ASSISTANT_LOGIN.equals(((EntryDecision.Native) decision).page)) {
                    return RESULT_LOGIN_CODE;
                }
                return RESULT_OWN_LINK;
            case SWITCH_TAB:
                return RESULT_OWN_LINK;
            case PARAM_FALLBACK:
                // Only category 3 hands off as own_link; every other fallback category returns
                // null and keeps the page scanning.
                if (((EntryDecision.ParamFallback) decision).category == 3) {
                    return RESULT_OWN_LINK;
                }
                return null;
            case IN_APP_WEB:
                if (((EntryDecision.InAppWeb) decision).origin == ContainerOrigin.EXTERNAL) {
                    return RESULT_EXTERNAL_LINK;
                }
                return RESULT_OWN_LINK;
            case EXTERNAL_BROWSER:
            case HAND_OFF:
                return RESULT_EXTERNAL_LINK;
            // Any decision kind not listed also keeps the page scanning.
            default:
                return null;
        }
    }

    /** 未交棒离开时的结果：相机故障优先，其次是扫到过无法识别的码，否则为取消。 */
    public static String leaveResult(String cameraFailure, boolean sawUnrecognized) {
        // For example, leaveResult("camera_error", true) gives camera_error, leaveResult(null,
        // true) gives text, and leaveResult(null, false) gives cancel.
        if (cameraFailure != null) {
            return cameraFailure;
        }
        if (sawUnrecognized) {
            return RESULT_TEXT;
        }
        return RESULT_CANCEL;
    }
}
