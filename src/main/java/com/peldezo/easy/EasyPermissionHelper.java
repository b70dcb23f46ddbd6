/*
 * Holds one shared helper that ties permission requests to activity callbacks. Requests are stored
 * by request code through addPending, and the activity's permission result removes and forwards
 * the matching one, so each code is answered at most once. When refused permissions lead to the
 * settings dialog, confirming records the request in mAwaitingSettings and opens the app's details
 * page. onActivityResult for that page's request code then checks again what is still denied,
 * against the top activity, and reports access or dismissal. The top activity is tracked from
 * lifecycle callbacks once init has run.
 */
package com.peldezo.easy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldezo.easy.bean.EasyAppSettingDialogStyle;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs {@link EasyPermission} requests: knows the top activity, keeps the pending requests by
 * request code, takes the activities' permission and activity results, and shows the dialog that
 * sends the user to the app's system settings.
 */
public class EasyPermissionHelper {

    /** Request code of the app-settings page opened from the dialog. */
    static final int APP_SETTINGS_REQUEST_CODE = 0x5E77;

    /**
     * Created eagerly when the class loads; every caller shares the pending map, the top activity,
     * the awaiting request and the dialog style.
     */
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    /**
     * Pending requests are keyed by request code, so a second request with the same code replaces
     * the first and only the later one gets the answer.
     */
    private final Map<Integer, EasyPermission> mPending = new HashMap<>();
    /**
     * Held weakly so a destroyed activity can be collected; it starts empty, so getTopActivity
     * returns null until an activity is created or resumed.
     */
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);
    /**
     * The request whose settings page is open. It is set when the user confirms the dialog and
     * cleared on the first matching activity result. Only one is kept, so confirming for a second
     * request before returning replaces the first.
     */
    private EasyPermission mAwaitingSettings;
    /**
     * Null means the platform AlertDialog with the platform's cancel and OK texts.
     */
    private EasyAppSettingDialogStyle mDialogStyle;

    private EasyPermissionHelper() {
    }

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Follows the application's activities to know which one is on top. */
    public void init(Application application) {
        // Without this registration, the top activity is known only through direct calls to
        // updateTopActivity.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Being created and being resumed both mark an activity as top, and the latest
                // call wins, so returning to an activity makes it top again.
                updateTopActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                updateTopActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is still the recorded one, so destroying
                // a background activity leaves the current top in place.
                if (mTopActivity.get() == activity) {
                    mTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public void updateTopActivity(Activity activity) {
        mTopActivity = new WeakReference<>(activity);
    }

    Activity getTopActivity() {
        return mTopActivity.get();
    }

    public void setDialogStyle(EasyAppSettingDialogStyle style) {
        mDialogStyle = style;
    }

    void addPending(EasyPermission permission) {
        mPending.put(permission.getRequestCode(), permission);
    }

    /** Hands the system's answer to the request waiting on this code, once. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Activity activity) {
        // Removing before forwarding means a repeated result for the same code finds nothing and
        // is ignored; an unknown code is ignored too.
        EasyPermission permission = mPending.remove(requestCode);
        if (permission != null) {
            permission.onRequestPermissionsResult(activity, permissions, grantResults);
        }
    }

    /** Back from the app's settings: reports what is granted now. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or arriving when no request waits on settings, are left
        // alone.
        if (requestCode != APP_SETTINGS_REQUEST_CODE || mAwaitingSettings == null) return;
        EasyPermission permission = mAwaitingSettings;
        // Cleared before the early return below, so a missing activity or result drops this
        // request rather than leaving it waiting.
        mAwaitingSettings = null;
        Activity activity = getTopActivity();
        EasyPermissionResult result = permission.getResult();
        if (activity == null || result == null) return;
        // The result code and data are not read; the answer comes from checking the permissions
        // again against the top activity.
        List<String> denied = permission.denied(activity);
        if (denied.isEmpty()) {
            result.onPermissionsAccess(permission.getRequestCode());
        } else {
            result.onPermissionsDismiss(permission.getRequestCode(), denied);
        }
    }

    /** Offers the app's settings; confirming opens them, cancelling counts as a refusal. */
    void showAppSettingDialog(Activity activity, EasyPermission permission, List<String> denied) {
        // Nothing is shown for a finishing activity, and then neither button callback runs for
        // this refusal.
        if (activity.isFinishing()) return;
        PermissionAlertInfo info = permission.getAlertInfo();
        // Without alert info the dialog has no title or message, only the two buttons.
        String title = info != null ? info.getTitle() : null;
        String message = info != null ? info.getMessage() : null;
        EasyAppSettingDialogStyle style = mDialogStyle;
        // Style texts win when set, otherwise the platform strings are used; e.g. a style with
        // only a confirm text gets the platform cancel label and its own confirm label.
        String cancel = style != null && style.getCancelText() != null ? style.getCancelText()
                : activity.getString(android.R.string.cancel);
        String confirm = style != null && style.getConfirmText() != null ? style.getConfirmText()
                : activity.getString(android.R.string.ok);
        Runnable onConfirm = () -> openAppDetails(activity, permission);
        // Cancelling reports the same denied list the dialog was shown for, without checking the
        // permissions again.
        Runnable onCancel = () -> {
            EasyPermissionResult result = permission.getResult();
            if (result != null) result.onPermissionsDismiss(permission.getRequestCode(), denied);
        };
        // No style, or any kind other than STYLE_CUSTOM, takes the platform dialog; the custom
        // layout below reads the style's sizes, colours and gravity.
        if (style == null || style.getStyle() != EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM) {
            // Not cancelable, so back presses and outside taps do not close it and the user must
            // pick one of the buttons.
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(cancel, (d, w) -> onCancel.run())
                    .setPositiveButton(confirm, (d, w) -> onConfirm.run())
                    .show();
            return;
        }
        // Also not cancelable; these buttons are plain text views, so each click dismisses the
        // dialog itself before running its action.
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        int pad = dp(activity, 20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 20dp on three sides and 8dp at the bottom, since the buttons below carry their own 12dp
        // padding.
        content.setPadding(pad, pad, pad, dp(activity, 8));

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setGravity(style.getTitleGravity());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTitleSize());
        // Colours arrive as strings; a null or unparsable value falls back, here to black.
        titleView.setTextColor(color(style.getTitleColor(), Color.BLACK));
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getMessageSize());
        messageView.setTextColor(color(style.getMessageColor(), Color.DKGRAY));
        messageView.setPadding(0, dp(activity, 12), 0, dp(activity, 12));
        content.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        // Buttons are pushed to the end of the row, cancel first and then confirm, in the order
        // they are added below.
        buttons.setGravity(Gravity.END);
        int buttonColor = color(style.getButtonThemeColor(), Color.BLACK);
        TextView cancelView = button(activity, cancel, style.getButtonTextSize(), buttonColor);
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
            onCancel.run();
        });
        TextView confirmView = button(activity, confirm, style.getButtonTextSize(), buttonColor);
        confirmView.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.run();
        });
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.show();
    }

    private void openAppDetails(Activity activity, EasyPermission permission) {
        // Recorded before the settings page starts so that onActivityResult can find the request;
        // the result is told first, then the page is opened with the settings request code.
        mAwaitingSettings = permission;
        EasyPermissionResult result = permission.getResult();
        if (result != null) result.openAppDetails();
        // The package URI names this app, so the settings open on its own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, APP_SETTINGS_REQUEST_CODE);
    }

    private static TextView button(Activity activity, String text, int sizeSp, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        button.setTextColor(color);
        int pad = dp(activity, 12);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /**
     * For example, "#666666" parses to an opaque grey, while null or "abc" returns the fallback;
     * parseColor throws IllegalArgumentException for forms it does not know.
     */
    private static int color(String value, int fallback) {
        try {
            return value == null ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Converts dp to pixels by the screen density, rounded: 20dp at density 2.75 gives 55px.
     */
    private static int dp(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
