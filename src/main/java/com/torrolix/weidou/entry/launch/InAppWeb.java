/*
 * Starts an in-app page for a URL and returns whether the start succeeded: PDF links are handed to
 * PdfPage, other links get VueWebViewActivity's calling intent with the container origin.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity;

import timber.log.Timber;

/**
 * 在 App 内打开网页：普通链接进 {@link VueWebViewActivity}，PDF 交给 {@link PdfPage}。
 */
public final class InAppWeb {

    public static final String EXTRA_ORIGIN = "entry_origin";
    private static final String TAG = "EntryLaunch";

    private InAppWeb() {
    }

    /**
     * 在 App 内打开 {@code url}；{@code pdf=true} 时改走 {@link PdfPage}。
     *
     * @return 是否成功启动了页面。
     */
    public static boolean open(@Nullable Context ctx, @Nullable String url, @NonNull ContainerOrigin origin,
                               boolean pdf) {
        // A null context, or a null or empty URL, returns false without starting anything.
        if (ctx == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (pdf) {
            return PdfPage.open(ctx, url);
        }
        try {
            Intent intent = VueWebViewActivity.getCallingIntent(ctx, url, origin);
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            return true;
        } catch (RuntimeException exception) {
            Timber.tag(TAG).w(exception, "App 内网页打不开");
            return false;
        }
    }

}
