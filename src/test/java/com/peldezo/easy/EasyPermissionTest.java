/*
 * Drives EasyPermission through one cycle for the camera permission: a request, a denial replayed
 * through EasyPermissionHelper.onRequestPermissionsResult, the alert built from
 * PermissionAlertInfo, its positive button opening the system's app details settings, and a second
 * request after the permission is granted there. The calls list logs each result callback in
 * order, so the last assertion checks both which callbacks ran and their sequence. The helper is a
 * singleton, and it is given the activity before any request is made.
 */
package com.peldezo.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.peldezo.easy.bean.PermissionAlertInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Permission requests: granted ones go straight through; a refusal for good offers the app's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EasyPermissionTest {

    /**
     * Shared by every request() builder, so the callbacks of both requests land in one list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a fresh request each time with request code 7 and auto-open of app details on;
     * onDismissAsk logs the refused permissions and then returns whatever the default
     * implementation returns.
     */
    private EasyPermission request() {
        return EasyPermission.build()
                .mRequestCode(7)
                .mAlertInfo(new PermissionAlertInfo("Camera", "Allow the camera in settings"))
                .setAutoOpenAppDetails(true)
                .mPerms(Manifest.permission.CAMERA)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        calls.add("access " + requestCode);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, List<String> perms) {
                        calls.add("refused " + perms);
                        return super.onDismissAsk(requestCode, perms);
                    }

                    @Override
                    public void openAppDetails() {
                        calls.add("settings");
                    }
                });
    }

    @Test
    public void grantedGoesThroughAndRefusalOffersSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EasyPermissionHelper.getInstance().setDialogStyle(null);
        // Tells the singleton helper which activity to request from and show its dialog on.
        EasyPermissionHelper.getInstance().updateTopActivity(activity);

        request().requestPermission();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        // Replays the system's answer as a denial for request code 7; this is what logs the
        // "refused" entry and brings up the alert dialog read next.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(7,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED}, activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the click posted has run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Reports a return from the settings screen with the permission now granted, then requests
        // again; the two "access 7" entries in the final list come from these two steps.
        EasyPermissionHelper.getInstance().onActivityResult(EasyPermissionHelper.APP_SETTINGS_REQUEST_CODE, 0, null);
        request().requestPermission();

        // Idles once more so callbacks posted during the last steps are logged before the list is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("refused [android.permission.CAMERA]", "settings", "access 7", "access 7"), calls);
    }
}
