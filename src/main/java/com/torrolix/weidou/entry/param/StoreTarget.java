/*
 * Chooses which app store to open for an upgrade. of() trims the configured package name, or else
 * the fallback one, and compares it with each constant's store package. uri() then appends the
 * app's package name to the matched constant's prefix. A blank or unmatched input gives WEBSITE,
 * whose uri() ignores the package name and returns the fixed landing page.
 */
package com.torrolix.weidou.entry.param;

/**
 * 定向升级的应用商店：按商店包名选 market URI；无包名或包名未登记时落 {@link #WEBSITE}（通用 https 落地页）。
 */
public enum StoreTarget {
    PLAY("com.android.vending", "market://details?id="),
    HUAWEI("com.huawei.appmarket", "appmarket://details?id="),
    XIAOMI("com.xiaomi.market", "mimarket://details?id="),
    /**
     * WEBSITE has no store package, so of() never matches it by name; it is reached only as the
     * default.
     */
    WEBSITE(null, null);

    /** 兜底落地页（纯 https）。 */
    public static final String WEBSITE_URL = "https://www.app-portal.example/apps";

    public final String storePackage;
    private final String uriPrefix;

    StoreTarget(String storePackage, String uriPrefix) {
        this.storePackage = storePackage;
        this.uriPrefix = uriPrefix;
    }

    /** 商店直链；{@link #WEBSITE} 走落地页。 */
    public String uri(String packageName) {
        return uriPrefix == null ? WEBSITE_URL : (uriPrefix + packageName);
    }

    /**
     * 商店包名 → 商店档。{@code configured} 优先，其次 {@code fallbackPackage}；
     * 两者皆空或未登记 → {@link #WEBSITE}。
     */
    public static StoreTarget of(String configured, String fallbackPackage) {
        // A whitespace-only configured value is treated as missing and falls through to
        // fallbackPackage.
        String pkg = notBlank(configured) ? configured.trim()
                : (notBlank(fallbackPackage) ? fallbackPackage.trim() : null);
        if (pkg == null) {
            return WEBSITE;
        }
        for (StoreTarget s : values()) {
            if (s.storePackage != null && s.storePackage.equals(pkg)) {
                return s;
            }
        }
        return WEBSITE;
    }

    private static boolean notBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
