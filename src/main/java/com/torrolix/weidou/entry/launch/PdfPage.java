/*
 * Starts PdfWebViewActivity with the URL in the pdfUrl extra and returns whether the start
 * succeeded; empty input, or a failed start, which is logged, gives false.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrolix.weidou.activity.PdfWebViewActivity;

import timber.log.Timber;

/**
 * 打开 PDF 页面（{@link PdfWebViewActivity}）。
 */
public final class PdfPage {

    /** 传给 PDF 页面的链接 extra key。 */
    static final String EXTRA_PDF_URL = "pdfUrl";
    private static final String TAG = "EntryLaunch";

    private PdfPage() {
    }

    /**
     * 用 {@link PdfWebViewActivity} 打开 {@code url}。
     *
     * @return 是否成功启动了页面。
     */
    public static boolean open(@Nullable Context ctx, @Nullable String url) {
        // A null context, or a null or empty URL, returns false without starting anything.
        if (ctx == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(ctx, PdfWebViewActivity.class).putExtra(EXTRA_PDF_URL, url);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            return true;
        } catch (RuntimeException exception) {
            Timber.tag(TAG).w(exception, "PDF 页打不开");
            return false;
        }
    }
}
