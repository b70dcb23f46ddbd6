/*
 * Lists the places inside the app that an entry link can come from. isBody and
 * carriesLoginCredential group these constants by identity checks. fromRn maps a placement string
 * to a constant and defaults to DEAL_BODY.
 */
package com.torrolix.weidou.entry;

public enum Placement {
    SPLASH,
    HOME_CAROUSEL,
    TREASURE_CAROUSEL,
    NEWS_SLOT,
    EXCHANGE_CAROUSEL,
    PUBLIC_TEST_CAROUSEL,
    SYSTEM_MESSAGE,
    ME_MENU,
    SHORTCUT_39,
    SHORTCUT_43,
    SHORTCUT_48,
    DEAL_BODY,
    GUIDE_BODY,
    NEWS_BODY,
    DEAL_BUY,
    THEME_ITEM,
    APP_LINK,
    SCHEME,
    WEB_SCHEME,
    SCANNER,
    CONTAINER_CLICK,
    HOME_POPUP;

    // Links found inside content bodies.
    public boolean isBody() {
        return this == DEAL_BODY || this == GUIDE_BODY || this == NEWS_BODY || this == THEME_ITEM;
    }

    // Only these entries can carry a login credential.
    public boolean carriesLoginCredential() {
        return this == ME_MENU || this == SHORTCUT_43;
    }

    /**
     * Only five strings are recognised; null and any unknown string both give DEAL_BODY.
     */
    public static Placement fromRn(String placement) {
        if (placement == null) return DEAL_BODY;
        switch (placement) {
            case "guide_body": return GUIDE_BODY;
            case "news_body": return NEWS_BODY;
            case "deal_buy": return DEAL_BUY;
            case "theme_item": return THEME_ITEM;
            case "rn_browser_click": return CONTAINER_CLICK;
            default: return DEAL_BODY;
        }
    }
}
