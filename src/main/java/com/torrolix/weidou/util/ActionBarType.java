package com.torrolix.weidou.util;

/**
 * The legacy screens' action bar layouts: title only, title with a back button, and the deal and
 * post list bars.
 */
public enum ActionBarType {
    TITLEONLY,
    WITHBACK,
    DEALLIST,
    POSTLIST
}
