/*
 * Decides how a WebView container handles each load. decide checks URI kinds in a fixed order: app
 * scheme, intent and other URIs, then web loads, where non-GET requests, same-page anchors, user
 * clicks, PDFs and claimable apps are checked one after another. The other helpers cover PDF
 * detection, same-container reuse of an InAppWeb decision, and wrapping external-browser links in
 * the visitEncoder URL with encodeURIComponent-style escaping.
 */
package com.torrolix.weidou.entry.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrolix.weidou.entry.EntryDecision;
import com.torrolix.weidou.entry.EntryUrl;
import com.torrolix.weidou.entry.launch.EntryLaunchRules;
import com.torrolix.weidou.entry.launch.StripCredentials;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Set;

/**
 * 容器内载入的裁决：哪些载入交给 WebView 自己办、哪些走路由，以及送外部浏览器时的链接重封。
 */
public final class EntryWebPolicy {

    public enum Action {
        /** 交给 WebView 自己加载。 */
        PASS,
        /** 用户点击触发的网页载入，走路由。 */
        ROUTE_CLICK,
        /** 先尝试交给可认领的应用，否则照常加载。 */
        TRY_CLAIM_THEN_PASS,
        /** intent 或其他非网页 URI。 */
        APP_URI,
        /** 自家协议，走路由。 */
        ROUTE_SCHEME,
        /** pdf 链接。 */
        PDF_PAGE,
    }

    /** 用户点击时效窗：从最近一次抬起算，1s。 */
    public static final long CLICK_WINDOW_MS = 1_000L;
    /** 时钟从没见过触摸。 */
    public static final long UNKNOWN = -1L;

    private EntryWebPolicy() {
    }

    /**
     * 容器内一次载入的裁决。
     *
     * @param active          容器处于活动状态
     * @param url             正要载入的 URL
     * @param currentUrl      容器当前显示的页（null = 空页）
     * @param handledOverride 已被接管
     * @param scriptInitiated 脚本发起的载入
     */
    public static Action decide(boolean active, @NonNull String url, @Nullable String currentUrl,
                                boolean handledOverride, boolean scriptInitiated, boolean clicked,
                                long msSinceTap, @Nullable String method,
                                @NonNull Set<String> claimableSchemes) {
        // An inactive container or an already handled override always passes, before the URI kind
        // is inspected.
        if (!active || handledOverride) {
            return Action.PASS;
        }
        switch (EntryLaunchRules.uriKind(url)) {
            case APP_SCHEME:
                return Action.ROUTE_SCHEME;
            case INTENT:
            case OTHER:
                return Action.APP_URI;
            case WEB:
                // 非 GET 交给引擎。
                if (method != null && !"GET".equalsIgnoreCase(method)) {
                    return Action.PASS;
                }
                // 同页锚点放行。
                if (isSamePageAnchor(url, currentUrl)) {
                    return Action.PASS;
                }
                // A user click is checked before the PDF test, so a clicked PDF link is routed
                // rather than returned as PDF_PAGE.
                if (isUserClick(scriptInitiated, clicked, msSinceTap)) {
                    return Action.ROUTE_CLICK;
                }
                if (EntryUrl.parse(url).isPdf()) {
                    return Action.PDF_PAGE;
                }
                // An unclicked, non-PDF web load is checked against the claimable schemes last; if
                // no app can claim it, the load passes.
                if (EntryLaunchRules.claimQueryable(url, claimableSchemes)) {
                    return Action.TRY_CLAIM_THEN_PASS;
                }
                return Action.PASS;
            default:
                return Action.PASS;
        }
    }

    /** 同页锚点：去掉 # 及其后部分后两串相等。 */
    public static boolean isSamePageAnchor(@Nullable String url, @Nullable String currentUrl) {
        if (url == null || currentUrl == null) {
            return false;
        }
        return withoutFragment(url).equals(withoutFragment(currentUrl));
    }

    @NonNull
    private static String withoutFragment(@NonNull String url) {
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }

    /** MIME 为 pdf，或 URL 看起来是 pdf。 */
    public static boolean isPdfDownload(@Nullable String url, @Nullable String mimeType) {
        if (mimeType != null && mimeType.trim().toLowerCase(Locale.ROOT)
                .startsWith("application/pdf")) {
            return true;
        }
        return url != null && EntryUrl.parse(url).isPdf();
    }

    /**
     * @return 可在当前容器内直接载入的网页裁决；不是网页裁决或是 pdf 时为 null
     */
    @Nullable
    public static EntryDecision.InAppWeb sameContainerLoad(@Nullable EntryDecision decision) {
        if (decision instanceof EntryDecision.InAppWeb) {
            EntryDecision.InAppWeb web = (EntryDecision.InAppWeb) decision;
            // A PDF InAppWeb decision returns null, so the caller does not load it into the
            // current container.
            if (!web.pdf) {
                return web;
            }
        }
        return null;
    }

    // -- 外链重封 --

    private static final String REWRAP_BASE = "https://shortlink.example/visitEncoder?";

    /**
     * 把送外部浏览器的链接封进 visitEncoder。
     *
     * @param raw          原始链接
     * @param current      当前容器页；是 visitEncoder 链接时沿用其 c / ed 参数
     * @param countryIndex 国家下标，当前页没带 c 时用它换算
     * @return 重封后的链接；拿不到国家参数时原样返回（已去掉凭据）
     */
    @NonNull
    public static String rewrapForBrowser(@Nullable String raw, @Nullable String current, int countryIndex) {
        // Credentials are stripped before wrapping, so both the wrapped link and the unwrapped
        // fallback lack them; null or blank input returns "".
        String url = raw == null ? "" : StripCredentials.strip(raw.trim());
        if (url.isEmpty()) {
            return url;
        }
        EntryUrl from = current == null ? null : EntryUrl.parse(current.trim());
        // The c and ed values are reused only when the current page is itself a web visitEncoder
        // link; any other page falls back to the country index.
        boolean recall = from != null && from.isWeb() && isVisitEncoder(from);
        String c = recall ? nonEmpty(from.param("c")) : null;
        if (c == null) {
            c = countryParam(countryIndex);
        }
        // For example, index 9 with no c on the current page yields the stripped link unwrapped.
        if (c == null) {
            return url;
        }
        String ed = recall ? nonEmpty(from.param("ed")) : null;
        StringBuilder builder = new StringBuilder(REWRAP_BASE)
                .append("c=").append(encodeUriComponent(c));
        // With ed, the result is base?c=de&ed=X&uc=ib&u=...; without ed, it is
        // base?c=fr&s=internal_browser&u=....
        if (ed != null) {
            builder.append("&ed=").append(encodeUriComponent(ed)).append("&uc=ib");
        } else {
            builder.append("&s=internal_browser");
        }
        return builder.append("&u=").append(encodeUriComponent(url)).toString();
    }

    private static boolean isVisitEncoder(EntryUrl url) {
        String host = url.host == null ? "" : url.host.toLowerCase(Locale.ROOT);
        // The host comparison ignores case, but the path must match "/visitEncoder" exactly.
        return ("shortlink.example".equals(host) || "www.shortlink.example".equals(host))
                && "/visitEncoder".equals(url.matchPath());
    }

    /** 国家下标 → c 参数值；未知下标为 null。 */
    @Nullable
    static String countryParam(int countryIndex) {
        switch (countryIndex) {
            case 0: return "fr";
            case 1: return "de";
            case 2: return "es";
            case 3: return "it";
            case 4: return "nl";
            case 5: return "uk";
            case 6: return "jp";
            default: return null;
        }
    }

    @Nullable
    private static String nonEmpty(@Nullable String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /** 按 JavaScript encodeURIComponent 的口径编码：空格编 %20，! ' ( ) ~ 不编码。 */
    @NonNull
    static String encodeUriComponent(@NonNull String s) {
        // URLEncoder writes spaces as '+' and a literal '+' as %2B, so replacing "+" affects only
        // spaces. For example, "a b!" becomes "a+b%21" and then "a%20b!".
        try {
            return URLEncoder.encode(s, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!").replace("%27", "'").replace("%28", "(")
                    .replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException ignored) {
            return s;
        }
    }

    /** 用户点击判定：非脚本发起、点过、且距上次抬起在 1s 窗内（两端都含）。 */
    public static boolean isUserClick(boolean scriptInitiated, boolean hasEverTapped, long msSinceTap) {
        // For example, 1000 ms is inside the window and 1001 ms is outside it; UNKNOWN (-1) always
        // fails the test.
        return !scriptInitiated && hasEverTapped && msSinceTap >= 0 && msSinceTap <= CLICK_WINDOW_MS;
    }
}
