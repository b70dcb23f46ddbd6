/*
 * Helpers for screen size, dp conversion and the soft keyboard. The size and conversion methods
 * read display metrics through metrics(), which uses the context's resources and falls back to the
 * system resources when the context is null, so they do not fail on a null context. The keyboard
 * methods return early on null arguments and work through the InputMethodManager service.
 */
package com.torrolix.weidou.genuine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtils {

    private UIUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Rounds rather than truncates: at density 2.625, 10 dp is 26.25 px and gives 26, and at
     * density 3, 16 dp gives 48.
     */
    public static int convertDpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    /** Shows the soft keyboard for the given field, giving it the focus first. */
    public static void openKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        // Focus comes first, so the keyboard opens for this field rather than for the one that
        // held focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of whatever view holds the focus in the activity. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token, so the keyboard is
        // hidden anyway.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(focus, activity);
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }
}
