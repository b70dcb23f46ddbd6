package com.peldezo.easy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.peldezo.easy.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One runtime-permission request, set up in a chain and started with
 * {@link #requestPermission()} from the top activity that {@link EasyPermissionHelper} tracks.
 * Permissions already granted go straight to {@link EasyPermissionResult#onPermissionsAccess}.
 */
public class EasyPermission {

    private int mRequestCode;
    private PermissionAlertInfo mAlertInfo;
    private boolean mAutoOpenAppDetails;
    private String[] mPerms = new String[0];
    private EasyPermissionResult mResult;

    private EasyPermission() {
    }

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /** Title and message of the settings dialog shown after a refusal for good. */
    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        mAlertInfo = alertInfo;
        return this;
    }

    /** Whether a refusal for good leads to the dialog that opens the app's system settings. */
    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        mAutoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        mPerms = perms == null ? new String[0] : perms;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        mResult = result;
        return this;
    }

    int getRequestCode() {
        return mRequestCode;
    }

    PermissionAlertInfo getAlertInfo() {
        return mAlertInfo;
    }

    EasyPermissionResult getResult() {
        return mResult;
    }

    /** Asks for the permissions not yet granted, or reports access if all are. */
    public EasyPermission requestPermission() {
        EasyPermissionHelper helper = EasyPermissionHelper.getInstance();
        Activity activity = helper.getTopActivity();
        if (activity == null) {
            return this;
        }
        List<String> denied = denied(activity);
        if (denied.isEmpty()) {
            if (mResult != null) mResult.onPermissionsAccess(mRequestCode);
            return this;
        }
        helper.addPending(this);
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), mRequestCode);
        return this;
    }

    /** The requested permissions that are not granted now. */
    List<String> denied(Context context) {
        List<String> denied = new ArrayList<>();
        for (String perm : mPerms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    /** The system's answer to this request. */
    void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        if (mResult == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        for (String perm : denied(activity)) {
            if (!denied.contains(perm) && !Arrays.asList(permissions).contains(perm)) denied.add(perm);
        }
        if (denied.isEmpty()) {
            mResult.onPermissionsAccess(mRequestCode);
            return;
        }
        List<String> refusedForGood = new ArrayList<>();
        for (String perm : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                refusedForGood.add(perm);
            }
        }
        if (refusedForGood.isEmpty()) {
            mResult.onPermissionsDismiss(mRequestCode, denied);
        } else if (!mResult.onDismissAsk(mRequestCode, refusedForGood) && mAutoOpenAppDetails) {
            EasyPermissionHelper.getInstance().showAppSettingDialog(activity, this, denied);
        }
    }
}
