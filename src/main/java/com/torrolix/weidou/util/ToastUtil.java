/*
 * Shows toasts through the application context, so no Activity is needed; the two methods differ
 * only in duration.
 */
package com.torrolix.weidou.util;

import android.widget.Toast;

import com.torrolix.weidou.TorroLixApplication;

/**
 * Toasts shown through the application context.
 */
public class ToastUtil {

    public static void showShortToast(String message) {
        Toast.makeText(TorroLixApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(TorroLixApplication.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
