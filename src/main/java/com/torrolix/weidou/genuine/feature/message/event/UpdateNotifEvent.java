/*
 * Event object carrying two independent mutable flags, one for the message notice and one for the
 * system notice, each set at construction and readable or replaceable through its own getter and
 * setter.
 */
package com.torrolix.weidou.genuine.feature.message.event;

public class UpdateNotifEvent {
    private boolean mShowMsgNotif;

    private boolean mShowSystemNotif;

    public UpdateNotifEvent(boolean showMsgNotif, boolean showSystemNotif) {
        mShowMsgNotif = showMsgNotif;
        mShowSystemNotif = showSystemNotif;
    }

    public boolean getShowMsgNotif() {
        return mShowMsgNotif;
    }

    public void setShowMsgNotif(boolean showMsgNotif) {
        mShowMsgNotif = showMsgNotif;
    }

    public boolean getShowSystemNotif() {
        return mShowSystemNotif;
    }

    public void setShowSystemNotif(boolean showSystemNotif) {
        mShowSystemNotif = showSystemNotif;
    }
}
