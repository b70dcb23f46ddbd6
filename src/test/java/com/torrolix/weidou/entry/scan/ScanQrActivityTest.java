/*
 * Opens the QR scanner after home has started and feeds a generated QR image straight into its
 * ZXingView. A known own link closes the scanner and starts the screen it names. Text the scanner
 * does not recognize shows a hint and keeps the scanner open. Denying the camera permission shows
 * the settings panel. A back camera is registered before each test so the scanner and
 * Camera.open(0) have a device.
 */
package com.torrolix.weidou.entry.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** A QR code in a camera frame is read and its own link opens the screen it names. */
public class ScanQrActivityTest extends WithBackend {

    /**
     * Side of the square QR image and of the preview frame, in pixels.
     */
    private static final int SIZE = 240;

    @Before
    public void camera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera 0 as a back camera so the scanner can find it and open it.
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void scannedCouponLinkOpensCouponDetail() throws Exception {
        startHome();
        // The permission has to be granted before setup, so the activity can start the camera when
        // it is created.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanQrActivity> scan = Robolectric.buildActivity(ScanQrActivity.class,
                ScanQrActivity.getCallingIntent(context, ScanQrActivity.ENTRY_ME_RN)).setup();

        frame(scan.get(), "https://www.brand.example/couponDetail/901");

        // The frame is decoded and the result acted on later, so the test waits for the activity
        // to finish.
        await("scanner closed", () -> scan.get().isFinishing());
        Intent next = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        // The coupon id 901 comes from the last path segment of the scanned link and is passed as
        // an int extra.
        assertEquals(901, next.getIntExtra("id", 0));
    }

    @Test
    public void unknownCodeStaysWithHintAndDeniedCameraShowsSettingsPanel() throws Exception {
        startHome();
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.CAMERA);
        ScanQrActivity scan = Robolectric.buildActivity(ScanQrActivity.class,
                ScanQrActivity.getCallingIntent(context, ScanQrActivity.ENTRY_ME_RN)).setup().get();
        frame(scan, "just some words");
        await("hint shown", () -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.scan_qr_unrecognized), ShadowToast.getTextOfLatestToast());
        // An unknown code keeps the scanner open for another try.
        assertFalse(scan.isFinishing());

        shadowOf((android.app.Application) context).denyPermissions(Manifest.permission.CAMERA);
        ScanQrActivity denied = Robolectric.buildActivity(ScanQrActivity.class,
                ScanQrActivity.getCallingIntent(context, ScanQrActivity.ENTRY_ME_RN)).setup().get();
        // Answers the activity's own permission request with its request code; -1 is
        // PackageManager.PERMISSION_DENIED.
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals(View.VISIBLE, denied.findViewById(R.id.scan_qr_permission).getVisibility());
    }

    /** Hands the scanner one camera preview frame (NV21: the luminance plane, then chroma) showing a QR code of the text. */
    private static void frame(ScanQrActivity activity, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 takes width × height × 3/2 bytes: 240 × 240 × 1.5 = 86,400, of which the first
        // 57,600 are luminance.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark modules get luminance 0 and light ones 255; the chroma bytes stay zero,
                // since ZXing's planar source reads only the luminance plane.
                nv21[y * SIZE + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        // The preview size must match the buffer, or the view would read the bytes with the wrong
        // width and height.
        p.setPreviewSize(SIZE, SIZE);
        camera.setParameters(p);
        ZXingView view = activity.findViewById(R.id.scan_qr_view);
        view.onPreviewFrame(nv21, camera);
    }
}
