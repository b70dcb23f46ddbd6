package com.peldezo.easy;

import java.util.List;

/**
 * The outcome of an {@link EasyPermission} request. Every method has a default, so callers
 * override only the outcomes they handle.
 */
public abstract class EasyPermissionResult {

    /** Every requested permission is granted. */
    public void onPermissionsAccess(int requestCode) {
    }

    /** These permissions were refused (and may be asked for again). */
    public void onPermissionsDismiss(int requestCode, List<String> perms) {
    }

    /**
     * These permissions were refused for good ("don't ask again"). Return true when handled
     * here; false lets the library offer the app's system settings (if the request asks for it).
     */
    public boolean onDismissAsk(int requestCode, List<String> perms) {
        return false;
    }

    /** The app's system settings page is being opened for the user to grant the permissions. */
    public void openAppDetails() {
    }
}
