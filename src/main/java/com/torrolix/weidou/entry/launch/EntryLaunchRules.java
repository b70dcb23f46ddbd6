/*
 * Holds pure, Android-free rules for link entry handling. These build EntryRequests from React
 * Native parameters, map placements and decisions to analytics labels and home tab keys, classify
 * URI schemes, and pull fallback URLs out of intent URIs. targetOf produces the T_ labels that
 * openedNewPage consumes. homeTabKey and tabsOf translate between route names, tab keys and
 * EntryEnv.Tab values. Every method is static and keeps no state.
 */
package com.torrolix.weidou.entry.launch;

import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryDecision;
import com.torrolix.weidou.entry.EntryEnv;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryUrl;
import com.torrolix.weidou.entry.Placement;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class EntryLaunchRules {
    /**
     * These are the target labels returned by targetOf. openedNewPage counts only some of them as
     * opening a new page.
     */
    public static final String T_EXTERNAL_BROWSER = "external_browser";
    public static final String T_NATIVE = "native";
    public static final String T_WEB_IN_APP = "web_in_app";
    public static final String T_CONTINUE = "continue";
    public static final String T_APP = "app";
    public static final String T_SYSTEM = "system";
    public static final String T_UPGRADE = "upgrade";
    public static final String T_BLOCKED = "blocked";

    public static final String R_LOAD = "load";
    public static final String R_LAUNCHED = "launched";
    public static final String R_ROUTED = "routed";
    public static final String R_NOT_INSTALLED = "not_installed";

    public static final String NIPIN_ENTRY_DEEPLINK = "deeplink";

    public static final String TAB_KEY_DEALS = "deals";
    public static final String TAB_KEY_NIPIN = "nipin";
    public static final String TAB_KEY_GUIDES = "guides";
    /**
     * This key is package-private, and tabsOf is its only user here, where it maps to
     * EntryEnv.Tab.RESALE.
     */
    static final String TAB_KEY_RESALE = "resale";

    public static final String NEWS_SOURCE_URL_ENTRY = "url_entry";

    /**
     * These are the "from" labels returned by defaultFrom for each placement.
     */
    static final String FROM_LINK = "link";
    static final String FROM_ARTICLE = "article";
    static final String FROM_SPLASH = "闪屏";
    static final String FROM_HOME_POPUP = "首页弹窗";
    static final String FROM_DEAL_LINK = "折扣详情页链接";
    static final String FROM_APP_LINK = "浏览器唤醒APP";

    public static final String FROM_IN_APP_BROWSER = "内置浏览器";

    /**
     * This name is the intent URI extra read by browserFallbackUrl, using the "S." string-extra
     * prefix.
     */
    static final String BROWSER_FALLBACK_URL = "browser_fallback_url";

    public static final String TAB_NEWS_LIST = "news_list";

    private EntryLaunchRules() {
    }

    /**
     * A container click ignores buyMode, and its origin is OWN only when ownership equals "own"
     * exactly. For any other placement, buyMode "external" overrides it to DEAL_BUY, so a
     * NEWS_BODY placement with buyMode "external" is requested as DEAL_BUY.
     */
    public static EntryRequest requestFromRn(String raw, String placement, String buyMode, String ownership, EntryEnv env) {
        Placement p = Placement.fromRn(placement);
        if (p == Placement.CONTAINER_CLICK) {
            return EntryRequest.containerClick(raw, "own".equals(ownership) ? ContainerOrigin.OWN : ContainerOrigin.EXTERNAL, env);
        }
        Placement effective = "external".equals(buyMode) ? Placement.DEAL_BUY : p;
        return EntryRequest.of(raw, effective, env);
    }

    public static boolean firesArticleLinkEvent(String placement) {
        Placement p = Placement.fromRn(placement);
        return p == Placement.GUIDE_BODY || p == Placement.NEWS_BODY;
    }

    public static String nipinEntry(Placement placement) {
        if (placement == Placement.APP_LINK || placement == Placement.SCHEME) {
            return NIPIN_ENTRY_DEEPLINK;
        }
        return null;
    }

    public static String defaultFrom(Placement placement) {
        if (placement == null) return FROM_LINK;
        switch (placement) {
            case DEAL_BODY:
            case DEAL_BUY:
            case THEME_ITEM:
                return FROM_DEAL_LINK;
            case SPLASH:
                return FROM_SPLASH;
            case HOME_POPUP:
                return FROM_HOME_POPUP;
            case CONTAINER_CLICK:
                return FROM_IN_APP_BROWSER;
            case GUIDE_BODY:
            case NEWS_BODY:
                return FROM_ARTICLE;
            case APP_LINK:
            case SCHEME:
            case WEB_SCHEME:
                return FROM_APP_LINK;
            default:
                return FROM_LINK;
        }
    }

    /**
     * A null decision counts as blocked. For PARAM_FALLBACK, category 1 reports "upgrade" and
     * category 3 reports "native", because EntryFallback sends category 3 to the deals tab. Any
     * other category reports "blocked".
     */
    public static String targetOf(EntryDecision decision) {
        if (decision == null) return T_BLOCKED;
        switch (decision.kind()) {
            case EXTERNAL_BROWSER:
                return T_EXTERNAL_BROWSER;
            case NATIVE:
            case SWITCH_TAB:
                return T_NATIVE;
            case IN_APP_WEB:
                return T_WEB_IN_APP;
            case HAND_OFF:
                return T_APP;
            case CONTINUE_LOAD:
                return T_CONTINUE;
            case PARAM_FALLBACK:
                int category = ((EntryDecision.ParamFallback) decision).category;
                if (category == 1) return T_UPGRADE;
                if (category == 3) return T_NATIVE;
                return T_BLOCKED;
            default:
                return T_BLOCKED;
        }
    }

    public static boolean openedNewPage(String target, boolean ownHost) {
        // Links to the app's own hosts, and the continue, upgrade and blocked targets, stay on the
        // current page and return false.
        if (ownHost || target == null) return false;
        switch (target) {
            case T_EXTERNAL_BROWSER:
            case T_WEB_IN_APP:
            case T_NATIVE:
            case T_APP:
            case T_SYSTEM:
                return true;
            default:
                return false;
        }
    }

    public static String homeTabKey(String tabRoute) {
        if (tabRoute == null) return null;
        switch (tabRoute) {
            case "deals_tab":
                return TAB_KEY_DEALS;
            case "nipin_tab":
            case "single_product_tab":
                return TAB_KEY_NIPIN;
            case "guides_tab":
            case TAB_NEWS_LIST:
                return TAB_KEY_GUIDES;
            default:
                return null;
        }
    }

    /**
     * A link qualifies only when it is well-formed https that did not come from an app scheme,
     * points to a host outside ownHosts, and is not a yfqgo link.
     */
    public static boolean claimQueryable(String raw, Set<String> ownHosts) {
        if (raw == null) return false;
        EntryUrl url = EntryUrl.parse(raw);
        return !url.malformed
                && !url.fromAppScheme
                && "https".equals(url.scheme)
                && !url.isOwn(ownHosts)
                && !url.isYfqgo();
    }

    /**
     * Null, empty and self packages are skipped, and so are excluded ones. A package listed twice
     * still counts once. For example, ["a", self, "a"] returns "a", while ["a", "b"] returns null
     * because the claim is ambiguous. An empty result also returns null.
     */
    public static String soleClaimant(List<String> packages, Set<String> excluded, String self) {
        if (packages == null) return null;
        String sole = null;
        for (String pkg : packages) {
            if (pkg == null || pkg.isEmpty() || pkg.equals(self)) continue;
            if (excluded != null && excluded.contains(pkg)) continue;
            if (sole == null) {
                sole = pkg;
            } else if (!sole.equals(pkg)) {
                return null;
            }
        }
        return sole;
    }

    public static UriKind uriKind(String raw) {
        // Null input is treated as empty and gives BLOCKED. Surrounding spaces are trimmed before
        // the scheme is read.
        String trimmed = raw == null ? "" : raw.trim();
        int colon = trimmed.indexOf(':');
        if (colon <= 0) return UriKind.BLOCKED;
        String scheme = trimmed.substring(0, colon).toLowerCase(Locale.ROOT);
        // The scheme is lowercased first, so "HTTPS:" is WEB. It must start with a letter and may
        // continue with letters, digits, '+', '-' or '.', so "1ab:x" or ":x" gives BLOCKED.
        for (int i = 0; i < scheme.length(); i++) {
            char c = scheme.charAt(i);
            boolean sep = i > 0 && (c >= '0' && c <= '9' || c == '+' || c == '-' || c == '.');
            if (!(c >= 'a' && c <= 'z') && !sep) return UriKind.BLOCKED;
        }
        switch (scheme) {
            case "intent":
                return UriKind.INTENT;
            case "http":
            case "https":
                return UriKind.WEB;
            case "javascript":
            case "data":
            case "file":
            case "content":
            case "about":
            case "blob":
            case "vbscript":
                return UriKind.BLOCKED;
            // Only the schemes listed here count as APP_SCHEME. Unknown but well-formed schemes
            // fall through to OTHER, not BLOCKED.
            case "honglingjin":
            case "ecentimeapp2110":
                return UriKind.APP_SCHEME;
            default:
                return UriKind.OTHER;
        }
    }

    public static String browserFallbackUrl(String intentUri) {
        if (intentUri == null) return null;
        int start = intentUri.indexOf("#Intent;");
        if (start < 0) return null;
        String extras = intentUri.substring(start + "#Intent;".length());
        int end = extras.lastIndexOf(";end");
        if (end >= 0) {
            extras = extras.substring(0, end);
        }
        String prefix = "S." + BROWSER_FALLBACK_URL + "=";
        for (String part : extras.split(";")) {
            if (part.startsWith(prefix)) {
                String decoded;
                try {
                    // URLDecoder turns "%3A%2F%2F" into "://" and '+' into a space. Bad percent
                    // escapes throw IllegalArgumentException, which yields null.
                    decoded = URLDecoder.decode(part.substring(prefix.length()), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return null;
                }
                // The first matching extra wins, and it must still pass webOrNull, so a fallback
                // pointing to a non-web scheme is rejected.
                return webOrNull(decoded);
            }
        }
        return null;
    }

    public static String webOrNull(String raw) {
        if (raw == null || raw.trim().isEmpty()) return null;
        EntryUrl url = EntryUrl.parse(raw);
        if (!url.isWeb() || url.fromAppScheme) return null;
        // The trimmed original string is returned, not a normalized form from EntryUrl.
        return raw.trim();
    }

    public static String newsSlotUrl(String raw) {
        if (raw == null) return null;
        String url = raw.trim();
        if (url.isEmpty()) return null;
        if (hasScheme(url)) return url;
        if (url.regionMatches(true, 0, "www.", 0, 4)) return "https://" + url;
        return "https://www." + url;
    }

    public static boolean hasScheme(String raw) {
        // raw must not be null. Unlike uriKind, nothing is trimmed here, so a leading space makes
        // the first character fail the letter test.
        int colon = raw.indexOf(':');
        if (colon <= 0) return false;
        for (int i = 0; i < colon; i++) {
            char c = raw.charAt(i);
            boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            if (i == 0) {
                if (!letter) return false;
            } else if (!letter && !(c >= '0' && c <= '9') && c != '+' && c != '-' && c != '.') {
                return false;
            }
        }
        return true;
    }

    public static Set<EntryEnv.Tab> tabsOf(List<String> keys, boolean singleProductInNews) {
        Set<EntryEnv.Tab> tabs = EnumSet.noneOf(EntryEnv.Tab.class);
        if (keys == null) return tabs;
        // Unknown keys, including "deals", add nothing. The guides key becomes NEWS or GUIDES
        // depending on singleProductInNews, and the EnumSet drops duplicates.
        for (String key : keys) {
            if (TAB_KEY_NIPIN.equals(key)) {
                tabs.add(EntryEnv.Tab.SINGLE_PRODUCT);
            } else if (TAB_KEY_GUIDES.equals(key)) {
                tabs.add(singleProductInNews ? EntryEnv.Tab.NEWS : EntryEnv.Tab.GUIDES);
            } else if (TAB_KEY_RESALE.equals(key)) {
                tabs.add(EntryEnv.Tab.RESALE);
            }
        }
        return tabs;
    }

    public static String uiLanguageOf(String appLocale) {
        // Only null, empty or exactly "zh" give "zh". Any other value, such as "zh-TW", gives
        // "en".
        if (appLocale == null || appLocale.isEmpty() || "zh".equals(appLocale)) {
            return "zh";
        }
        return "en";
    }

    public enum UriKind { APP_SCHEME, INTENT, WEB, BLOCKED, OTHER }
}
