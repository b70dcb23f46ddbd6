package com.torrolix.weidou.customwidget;

/** The older screens' name for the toasts; the work is genuine.utils.ToastUtils. */
public class ToastUtils extends com.torrolix.weidou.genuine.utils.ToastUtils {

    private ToastUtils() {
    }
}
