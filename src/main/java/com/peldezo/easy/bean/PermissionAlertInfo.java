package com.peldezo.easy.bean;

/**
 * Title and message of the dialog that asks the user to grant a refused permission in the app's
 * system settings.
 */
public class PermissionAlertInfo {

    private final String mTitle;
    private final String mMessage;

    public PermissionAlertInfo(String title, String message) {
        mTitle = title;
        mMessage = message;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }
}
