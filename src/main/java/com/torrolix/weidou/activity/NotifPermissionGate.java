/*
 * maybeAsk gathers the live inputs and hands them to the pure shouldAsk. The inputs are the SDK
 * level, the current grant, the "agree" flag GuideActivity writes to "onedata", the per-process
 * flag, the stored denials and the rationale answer. On true it sets the process flag, holds
 * HomePopup and requests the permission. The caller must pass the result to onResult, which
 * releases HomePopup and updates the stored counters.
 */
package com.torrolix.weidou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torrolix.weidou.homepopup.HomePopup;

/**
 * POST_NOTIFICATIONS 运行时权限的请求闸门（仅 Android 13+ 生效），本进程内至多请求一次。
 */
final class NotifPermissionGate {

    /**
     * Static members only; no instances.
     */
    private NotifPermissionGate() {}

    /** 连续静默拒绝达到该次数后，不再弹窗。 */
    static final int SILENT_LIMIT = 2;

    static final String PREFS = "notif_permission";
    /** 是否曾在系统仍会显示 rationale 的情况下被拒绝。 */
    static final String KEY_DENIED_ONCE = "denied_once";
    /** 连续"系统静默拒绝"次数 —— 达到 SILENT_LIMIT 后，不再弹窗。 */
    static final String KEY_DENIED_SILENT = "denied_silent";

    /**
     * Static, so it resets only when the process restarts. maybeAsk sets it before
     * requestPermissions, so a second call while the dialog is open is refused.
     */
    private static boolean sAskedThisProcess = false;

    /** true 时当前进程可以弹系统授权弹窗。纯函数，便于单测。 */
    static boolean shouldAsk(int sdk, boolean granted, boolean agreed,
                             boolean askedThisProcess, boolean deniedOnce,
                             boolean rationale, int silentCount) {
        if (sdk < Build.VERSION_CODES.TIRAMISU) return false;
        if (granted) return false;
        if (!agreed) return false;
        if (askedThisProcess) return false;
        if (silentCount >= SILENT_LIMIT) return false;
        // After an earlier denial, asks again only while the system still offers rationale.
        // deniedOnce true with rationale false gives false; deniedOnce false gives true.
        return !deniedOnce || rationale;
    }

    /**
     * 如有必要就弹系统授权对话框，并让 HomePopup 为系统弹窗让路。
     *
     * @return true 表示已触发系统弹窗；false 表示没触发弹窗。
     */
    static boolean maybeAsk(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false;
        boolean granted = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        boolean agreed = privacyAgreed(activity);
        boolean asked = sAskedThisProcess;
        SharedPreferences sp = prefs(activity);
        boolean denied = sp.getBoolean(KEY_DENIED_ONCE, false);
        boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.POST_NOTIFICATIONS);
        int silent = sp.getInt(KEY_DENIED_SILENT, 0);
        if (!shouldAsk(Build.VERSION.SDK_INT, granted, agreed, asked, denied, rationale, silent))
            return false;
        sAskedThisProcess = true;
        HomePopup.holdForSystemPrompt();
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        return true;
    }

    /**
     * 系统授权回调后调用：释放 HomePopup 的系统弹窗占用，并记录拒绝情况。
     */
    static void onResult(Activity activity, int[] grantResults) {
        // Released before the SDK check, so every hold from maybeAsk is matched whatever the
        // result.
        HomePopup.releaseSystemPrompt();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        // An empty grantResults array, from an interrupted request, counts as neither granted nor
        // denied.
        boolean denied = grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED;
        // 系统对话框关闭后再查 rationale：若此时返回 false，说明用户已勾选"不再询问"
        boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.POST_NOTIFICATIONS);
        SharedPreferences sp = prefs(activity);
        int silent = sp.getInt(KEY_DENIED_SILENT, 0);
        silent = nextDeniedSilent(silent, grantResults, rationale);
        SharedPreferences.Editor ed = sp.edit().putInt(KEY_DENIED_SILENT, silent);
        // 仍会显示 rationale 的拒绝记为 denied_once
        if (denied && rationale) {
            // Within this class the flag is only ever set, never cleared, so a later grant does
            // not undo it.
            ed.putBoolean(KEY_DENIED_ONCE, true);
        }
        ed.apply();
    }

    /**
     * 系统授权结果后静默拒绝计数应变化多少。纯函数，便于单测。
     *  grants.length==0   → 保持不变
     *  denied + !rationale → +1
     *  其余情况           → reset 0
     */
    static int nextDeniedSilent(int before, int[] grants, boolean rationale) {
        if (grants.length == 0) return before;
        // For example, before 1 with a denial and no rationale gives 2, which reaches
        // SILENT_LIMIT, so shouldAsk stops asking. A grant, or a denial with rationale, resets it
        // to 0.
        if (grants[0] != PackageManager.PERMISSION_GRANTED && !rationale) return before + 1;
        return 0;
    }

    private static boolean privacyAgreed(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("onedata", Context.MODE_PRIVATE);
        return sp.getBoolean("agree", false);
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
