/*
 * Event object carrying one mutable flag, set at construction and changeable later, telling a
 * receiver whether something should be shown.
 */
package com.torrolix.weidou.genuine.feature.message.event;

public class UpdateFetchNotifEvent {

    private boolean mShowVisibility;

    public UpdateFetchNotifEvent(boolean showVisibility) {
        mShowVisibility = showVisibility;
    }

    public boolean getShowVisibility() {
        return mShowVisibility;
    }

    public void setShowVisibility(boolean showVisibility) {
        mShowVisibility = showVisibility;
    }
}
