/*
 * Decides how an outbound link should be launched so that links leading back to this app are not
 * reopened by it. ownTarget checks both the start and end url, unwrapping YFQGO redirect links
 * through their u parameter. decide combines that result with a check of the reported default
 * browser to pick one of the three Mode values.
 */
package com.torrolix.weidou.entry.launch;

import com.torrolix.weidou.entry.EntryUrl;

import java.util.Locale;

/**
 * 打开外链时的浏览器选择规则：落点是自家链接时，钉到可用的默认浏览器，否则弹出排除自己的选择器。
 */
public final class BrowserPinRules {

    /** 拉起模式。 */
    public enum Mode {
        /** 落点不是自家链接，照常打开。 */
        PLAIN,
        /** 落点是自家链接且默认浏览器可用：直接交给默认浏览器。 */
        PIN_DEFAULT,
        /** 落点是自家链接但没有可用的默认浏览器：弹选择器并把自己排除在外。 */
        CHOOSER_EXCLUDING_SELF
    }

    private BrowserPinRules() {}

    /**
     * 两个链接中任一是自家链接（或经 YFQGO 转发到自家链接）即为 true。
     */
    public static boolean ownTarget(String start, String end) {
        return ownOrYfqgoToOwn(start) || ownOrYfqgoToOwn(end);
    }

    /**
     * 单个链接的判定：沿 YFQGO 转发链的 {@code u} 参数逐层解包。
     */
    static boolean ownOrYfqgoToOwn(String url) {
        String u = url;
        // 最多跟 64 跳，超过按自家链接处理。
        for (int hops = 0; u != null; hops++) {
            if (EntryUrl.isOwnLink(u)) {
                return true;
            }
            try {
                EntryUrl eu = EntryUrl.parse(u);
                if (eu.isYfqgo()) {
                    if (hops >= 64) {
                        return true;
                    }
                    String inner = eu.rawParam("u");
                    // A missing u parameter or an undecodable value sets u to null, which ends the
                    // loop with false. For example, a YFQGO link whose u decodes to an own link
                    // returns true on the second pass.
                    u = inner == null ? null : EntryUrl.decodeOrNull(inner);
                    continue;
                }
            } catch (RuntimeException e) {
                return false;
            }
            return false;
        }
        return false;
    }

    public static Mode decide(String start, String end, String defaultPkg,
            String defaultActivity, String ownPackage) {
        if (!ownTarget(start, end)) return Mode.PLAIN;
        return usableDefaultBrowser(defaultPkg, defaultActivity, ownPackage)
                ? Mode.PIN_DEFAULT
                : Mode.CHOOSER_EXCLUDING_SELF;
    }

    /** 默认浏览器包名为空、是自己、是系统 {@code android}，或 Activity 名含 resolver/chooser 时不可用。 */
    static boolean usableDefaultBrowser(String pkg, String activity, String ownPackage) {
        if (pkg == null || pkg.isEmpty() || pkg.equals(ownPackage) || "android".equals(pkg)) return false;
        // Lower-casing with Locale.ROOT lets an activity name such as ".ResolverActivity" match
        // "resolver" regardless of the device locale.
        String act = activity == null ? "" : activity.toLowerCase(Locale.ROOT);
        return !act.contains("resolver") && !act.contains("chooser");
    }
}
