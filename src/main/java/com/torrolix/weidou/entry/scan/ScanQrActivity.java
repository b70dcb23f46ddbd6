/*
 * Runs the QR scan page: it asks for the camera permission, starts the ZXing view, and checks each
 * decoded string with ScanQrRules.isRoutable before building an EntryRequest for
 * Placement.SCANNER. EntryRouter decides on that request, and ScanQrRules.resultOf maps the
 * decision to a result string. A non-null result closes the page, which then opens the target
 * through EntryLauncher. A null result keeps the page open and resumes recognition after a delay.
 * Camera failures, unrecognized scans and the handed-off result survive recreation through the
 * saved-state keys. finalResult reads them when the single scan-result event is logged from finish
 * or onDestroy.
 */
package com.torrolix.weidou.entry.scan;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.EntryDecision;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryRouter;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.EventLogger;

import java.util.Map;

import timber.log.Timber;

/**
 * 扫码页：扫到可路由的码就经 {@link EntryRouter} 判定、交给 {@link EntryLauncher} 打开并关闭本页；
 * 无法识别的码留在页内提示继续扫。离开时上报一次 {@link QrScanEvents#EVENT_SCAN_RESULT}。
 */
public class ScanQrActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = "ScanQr";

    /**
     * Only results carrying this request code are handled in onRequestPermissionsResult; results
     * for other requests return early.
     */
    private static final int RC_CAMERA = 1308;
    /** 扫到无法识别的码后，隔这么久再恢复识别。 */
    private static final long RESUME_SPOT_DELAY_MS = 1500L;

    /** 发起面：{@link #ENTRY_ME_NATIVE} 或 {@link #ENTRY_ME_RN}。 */
    public static final String EXTRA_ENTRY = "scan_qr_entry";
    public static final String ENTRY_ME_NATIVE = "me_native";
    public static final String ENTRY_ME_RN = "me_rn";

    // 重建时恢复用的状态键。
    static final String STATE_SAW_UNRECOGNIZED = "scan_qr_saw_unrecognized";
    static final String STATE_CAMERA_FAILURE = "scan_qr_camera_failure";
    /** 交棒成功时的结果码。 */
    static final String STATE_HANDED_OFF_RESULT = "scan_qr_handed_off_result";

    /** 已交棒给目标页，不再处理扫码结果。 */
    private boolean mFinished;

    /** 识别到不可路由的码后延迟恢复识别。 */
    private final Runnable mResumeSpot = () -> {
        // The mFinished check stops a resume that was posted before hand-off from restarting
        // recognition on a page that is already closing.
        if (!mFinished && this.mScanView != null) {
            this.mScanView.startSpot();
        }
    };

    private ZXingView mScanView;
    private View mPermissionPanel;
    /**
     * Set on the first unroutable scan and never cleared, so leaving without a camera failure
     * reports "text" rather than "cancel".
     */
    private boolean mSawUnrecognized;
    /** 相机不可用的原因（camera_denied / camera_error），无故障时为 null。见 {@link ScanQrRules#leaveResult}。 */
    private String mCameraFailure;
    /**
     * Non-null only after a hand-off; finalResult prefers it over the camera and unrecognized
     * state.
     */
    private String mHandedOffResult;
    /**
     * Guards reportResult so that finish and onDestroy together log at most one event per
     * instance.
     */
    private boolean mReported;

    /** @param entry 发起面（{@link #ENTRY_ME_NATIVE} / {@link #ENTRY_ME_RN}），缺省兜底 me_native */
    public static Intent getCallingIntent(Context from, String entry) {
        // entry may be null or empty; entry() falls back to me_native when reading it back.
        return new Intent(from, ScanQrActivity.class).putExtra(EXTRA_ENTRY, entry);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored before the permission check below, so a remembered camera_denied shows
        // the settings panel instead of prompting again.
        if (savedInstanceState != null) {
            mSawUnrecognized = savedInstanceState.getBoolean(STATE_SAW_UNRECOGNIZED, false);
            mCameraFailure = savedInstanceState.getString(STATE_CAMERA_FAILURE);
            mHandedOffResult = savedInstanceState.getString(STATE_HANDED_OFF_RESULT);
        }
        setContentView(R.layout.activity_scan_qr);
        mScanView = findViewById(R.id.scan_qr_view);
        mPermissionPanel = findViewById(R.id.scan_qr_permission);
        mScanView.setDelegate(this);
        findViewById(R.id.scan_qr_close).setOnClickListener(v -> finish());
        findViewById(R.id.scan_qr_go_settings).setOnClickListener(v -> openAppSettings());

        // The camera is not started here: onStart starts it when permission is already held, and
        // onRequestPermissionsResult starts it when permission is granted later.
        if (!hasCameraPermission()) {
            if (ScanQrRules.RESULT_CAMERA_DENIED.equals(mCameraFailure)) {
                // 用户已拒绝过相机：不再弹系统框，直接显示去设置的面板。
                mPermissionPanel.setVisibility(View.VISIBLE);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, RC_CAMERA);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 只有已获相机权限才开相机。
        if (hasCameraPermission()) {
            startScanning();
        }
    }

    @Override
    protected void onStop() {
        // Pending resumes are removed so that a queued startSpot cannot run after the camera has
        // stopped.
        mScanView.removeCallbacks(mResumeSpot);
        mScanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving these three fields lets a recreated page report the same leave result as the
        // instance it replaces.
        outState.putBoolean(STATE_SAW_UNRECOGNIZED, mSawUnrecognized);
        outState.putString(STATE_CAMERA_FAILURE, mCameraFailure);
        outState.putString(STATE_HANDED_OFF_RESULT, mHandedOffResult);
    }

    /** 离开本页时上报扫码结果（{@link #reportResult} 保证只报一次）。 */
    @Override
    public void finish() {
        // When finish runs first, the report is made here, and the later call from onDestroy is a
        // no-op because mReported is already set.
        reportResult();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // 正在结束但没经过 finish() 的情形也补报一次。
        if (isFinishing()) {
            reportResult();
        }
        mScanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_CAMERA) {
            return;
        }
        // An empty grantResults array, such as from an interrupted request, falls to the denial
        // branch, records camera_denied and shows the settings panel.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        } else {
            // 只提示不强退。
            mCameraFailure = ScanQrRules.RESULT_CAMERA_DENIED;
            mPermissionPanel.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void startScanning() {
        // After hand-off, a later onStart must not reopen the camera.
        if (mFinished) {
            return;
        }
        // Clearing the failure means a successful start erases an earlier camera_denied or
        // camera_error from the leave result.
        mCameraFailure = null;
        mPermissionPanel.setVisibility(View.GONE);
        mScanView.startCamera();
        mScanView.startSpotAndShowRect();
    }

    private void openAppSettings() {
        try {
            // Opens the system details screen for this package; if no activity handles it, the
            // failure is only logged.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)));
        } catch (ActivityNotFoundException e) {
            Timber.tag(TAG).w(e, "打不开应用设置页");
        }
    }

    // -- 扫码回调 --

    @Override
    public void onScanQRCodeSuccess(String rawResult) {
        if (mFinished) {
            // 收口之后可能还有在途的一帧，不再处理。
            return;
        }
        // 只把形状像自家协议或网页链接的码交给路由判定。
        String raw = rawResult == null ? "" : rawResult.trim();
        EntryRequest request = null;
        EntryDecision decision = null;
        // Unroutable strings leave decision null, and resultOf(null) returns null, so they take
        // the same stay-and-retry path as a decision that maps to no result.
        if (ScanQrRules.isRoutable(raw)) {
            request = EntryRequest.of(raw, Placement.SCANNER,
                    EntryEnvFactory.current(ScanQrActivity.this));
            decision = EntryRouter.decide(request);
        }
        String result = ScanQrRules.resultOf(decision);
        if (result == null) {
            // 无法识别：提示后留在页内，稍后继续扫。
            mSawUnrecognized = true;
            toast(R.string.scan_qr_unrecognized);
            // Recognition stops, any queued resume is dropped so that only one is pending, and
            // recognition restarts 1500 ms after the latest unrecognized frame.
            mScanView.stopSpot();
            mScanView.removeCallbacks(mResumeSpot);
            mScanView.postDelayed(mResumeSpot, RESUME_SPOT_DELAY_MS);
            return;
        }
        // 先收口本页，再启动目标页。
        mFinished = true;
        // Set before finish() so that the reportResult call inside finish logs this result.
        // request and decision are non-null here because a null decision yields a null result.
        mHandedOffResult = result;
        mScanView.stopCamera();
        finish();
        // finish() only marks the activity as finishing, so it is still usable here as the launch
        // context.
        EntryLauncher.launch(this, request, decision);
    }

    /** 相机打不开时只提示不强退，并记下原因：有权限记 camera_error，否则记 camera_denied。 */
    @Override
    public void onScanQRCodeOpenCameraError() {
        Timber.tag(TAG).w("相机打不开");
        // Only the first reason is kept: a camera_denied recorded from the permission result is
        // not overwritten by a later open error.
        if (mCameraFailure == null) {
            mCameraFailure = hasCameraPermission() ? ScanQrRules.RESULT_CAMERA_ERROR
                    : ScanQrRules.RESULT_CAMERA_DENIED;
        }
        toast(R.string.scan_qr_camera_required);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /** 离开原因：交棒成功时用交棒结果，其余情形由 {@link ScanQrRules#leaveResult} 给出。 */
    private String finalResult() {
        // For example, a scan that handed off with own_link reports own_link even if an
        // unrecognized code was seen earlier.
        if (mHandedOffResult != null) {
            return mHandedOffResult;
        }
        return ScanQrRules.leaveResult(mCameraFailure, mSawUnrecognized);
    }

    // -- 指标 --

    private String entry() {
        // A missing intent or extra, or an empty string, gives me_native, matching the fallback in
        // QrScanEvents.scanResult.
        String entry = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_ENTRY);
        return TextUtils.isEmpty(entry) ? ScanQrActivity.ENTRY_ME_NATIVE : entry;
    }

    private void reportResult() {
        if (mReported) {
            return;
        }
        mReported = true;
        // Logging runs inside a try block so that a RuntimeException from the event builder or the
        // logger cannot block leaving the page.
        try {
            logEvent(this, QrScanEvents.EVENT_SCAN_RESULT,
                    QrScanEvents.scanResult(finalResult(), entry(),
                            EntryEnvFactory.current(this).countryCode));
        } catch (RuntimeException e) {
            // 上报失败不影响离开。
            Timber.tag(TAG).w(e, "qr_scan_result 发送出错");
        }
    }

    private static void logEvent(@NonNull Context context, @NonNull String name,
                                 @NonNull Map<String, Object> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Integer values, such as the country code, are stored as ints; other non-null values
            // are stored as strings, and null values are dropped.
            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value != null) {
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        new EventLogger(context.getApplicationContext()).logFirebase(name, bundle);
    }

    private void toast(int resId) {
        Toast.makeText(getApplicationContext(), getString(resId), Toast.LENGTH_SHORT).show();
    }
}
