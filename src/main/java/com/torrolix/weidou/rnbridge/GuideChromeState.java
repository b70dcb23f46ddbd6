package com.torrolix.weidou.rnbridge;

final class GuideChromeState {

    private volatile boolean navBarHidden;

    /**
     * Volatile so a read from another thread sees the latest write. Icons start dark.
     */
    private volatile boolean darkIcons = true;

    boolean navBarHidden() {
        return navBarHidden;
    }

    void markNavBarHidden() {
        navBarHidden = true;
    }

    boolean darkIcons() {
        return darkIcons;
    }

    /** Applies the style only once the nav bar is hidden; any style but "light" means dark icons. */
    boolean applyStatusBarStyle(String style) {
        // Before the nav bar is hidden the style is dropped and darkIcons stays as it was. The
        // false return tells the caller nothing was applied.
        if (!navBarHidden) {
            return false;
        }
        // Null, "dark" or any unknown value all give dark icons.
        darkIcons = !"light".equals(style);
        return true;
    }
}
