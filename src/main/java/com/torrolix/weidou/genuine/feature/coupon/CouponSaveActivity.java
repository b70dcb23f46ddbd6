/*
 * Displays a coupon PDF whose URL comes from the "pdfUrl" extra, and lets the user share a
 * downloaded copy. initView creates the loading dialog, configures the WebView and loads an HTML
 * page that renders the PDF with pdf.js. The print button downloads the same URL with OkHttp into
 * a fixed coupon.pdf file, then opens a share chooser for it through a FileProvider URI. The
 * loading dialog is shown before the download and dismissed on each way the request can end. Both
 * the writing and the sharing step take the directory from getDownloadPath, so they point at the
 * same file.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.torrolix.weidou.databinding.ActivityCouponSaveActivityBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.view.YfqLoadingDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import timber.log.Timber;

public class CouponSaveActivity extends BaseActivity {

    private static final String TAG = "CouponSaveActivity";

    private ActivityCouponSaveActivityBinding binding;

    /**
     * Created in initView and shown by the print button. The download callbacks dismiss it only
     * when it is still showing.
     */
    private YfqLoadingDialog mYfqLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCouponSaveActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // All setup, including the dialog and the click listeners, runs only when an intent is
        // present. Without one the screen stays empty.
        if (intent != null) {
            String pdfUrl = intent.getStringExtra("pdfUrl");

            mYfqLoadingDialog = new YfqLoadingDialog(CouponSaveActivity.this);

            setupWebView();
            loadPdf(pdfUrl);

            binding.ivBack.setOnClickListener(v -> finish());
            binding.vPrintImg.setOnClickListener(v -> {
                // An empty or null URL makes the button do nothing, which matches loadPdf skipping
                // such URLs.
                if (TextUtils.isEmpty(pdfUrl)) return;
                mYfqLoadingDialog.show();
                downloadFile2(pdfUrl);
            });
        }
    }

    private void setupWebView() {
        WebView webView = binding.pdfView;
        WebSettings settings = webView.getSettings();
        // JavaScript must be on because the page is drawn entirely by the pdf.js script. Wide
        // viewport with overview mode fits the page to the screen width, and built-in zoom allows
        // pinching without on-screen zoom buttons.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps navigation inside this WebView instead of handing URLs to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    private void loadPdf(String pdfUrl) {
        if (TextUtils.isEmpty(pdfUrl)) return;

        Uri uri = Uri.parse(pdfUrl);
        String origin = uri.getScheme() + "://" + uri.getHost();

        // The URL is placed inside a single-quoted JavaScript string. Backslashes must be doubled
        // before quotes are escaped, because the reverse order would double the backslash just
        // added. For example, a'b becomes a\'b.
        String escapedUrl = pdfUrl.replace("\\", "\\\\").replace("'", "\\'");
        String html = buildPdfViewerHtml(escapedUrl);
        binding.pdfView.loadDataWithBaseURL(origin, html, "text/html", "UTF-8", null);
    }

    private String buildPdfViewerHtml(String pdfUrl) {
        // Expects the URL already escaped. The page shows a download percentage, then renders
        // pages in order: rp(n) draws page n into its own canvas and calls rp(n+1) only after that
        // render finishes, stopping past numPages. Each page is scaled to the window width and
        // multiplied by the device pixel ratio, and the CSS size is divided back. A 612-unit page
        // in a 360 px window at ratio 3 gets a canvas 1080 pixels wide that displays 360 px wide.
        // On failure the loading text is hidden and the error message shown.
        return "<!DOCTYPE html><html><head>"
                + "<meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<style>"
                + "*{margin:0;padding:0;box-sizing:border-box}"
                + "body{background:#525659}"
                + "#loading{text-align:center;padding:60px 20px;color:#fff;font-family:sans-serif;font-size:16px}"
                + "#progress{margin-top:12px;font-size:14px;color:#ccc}"
                + ".page{display:block;margin:4px auto}"
                + "#error{display:none;text-align:center;padding:60px 20px;color:#ff6b6b;font-family:sans-serif;font-size:16px}"
                + "</style></head><body>"
                + "<div id='loading'>正在加载 PDF...<div id='progress'></div></div>"
                + "<div id='error'></div>"
                + "<div id='viewer'></div>"
                + "<script src='https://cdnjs.cloudflare.com/ajax/libs/pdf.js/3.11.174/pdf.min.js'></script>"
                + "<script>"
                + "pdfjsLib.GlobalWorkerOptions.workerSrc='https://cdnjs.cloudflare.com/ajax/libs/pdf.js/3.11.174/pdf.worker.min.js';"
                + "var t=pdfjsLib.getDocument('" + pdfUrl + "');"
                + "t.onProgress=function(p){"
                + "if(p.total>0){document.getElementById('progress').textContent=Math.round(p.loaded/p.total*100)+'%'}"
                + "};"
                + "t.promise.then(function(pdf){"
                + "document.getElementById('loading').style.display='none';"
                + "var v=document.getElementById('viewer');"
                + "var dpr=window.devicePixelRatio||1;"
                + "function rp(n){"
                + "if(n>pdf.numPages)return;"
                + "pdf.getPage(n).then(function(page){"
                + "var s=window.innerWidth/page.getViewport({scale:1}).width;"
                + "var vp=page.getViewport({scale:s*dpr});"
                + "var c=document.createElement('canvas');"
                + "c.className='page';"
                + "c.width=vp.width;c.height=vp.height;"
                + "c.style.width=(vp.width/dpr)+'px';"
                + "c.style.height=(vp.height/dpr)+'px';"
                + "v.appendChild(c);"
                + "page.render({canvasContext:c.getContext('2d'),viewport:vp}).promise.then(function(){rp(n+1)});"
                + "})"
                + "}"
                + "rp(1)"
                + "}).catch(function(e){"
                + "document.getElementById('loading').style.display='none';"
                + "var el=document.getElementById('error');"
                + "el.style.display='block';"
                + "el.textContent='加载失败: '+e.message"
                + "})"
                + "</script>"
                + "</body></html>";
    }

    private void downloadFile2(String url) {
        long startTime = System.currentTimeMillis();
        Timber.tag(TAG).i("startTime=%s", startTime);
        //得到下载链接
        Request request = new Request.Builder()
                .url(url)
                .build();
        // A new client is built for each download. The request runs asynchronously and reports
        // through the callbacks below.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Timber.tag(TAG).i("download failed%s", e.toString());
                if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                    mYfqLoadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink mBufferedSink = null;
                try {
                    // A status outside the success range becomes an IOException, so it reaches the
                    // same catch that dismisses the dialog.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    String PdfPath = getDownloadPath(CouponSaveActivity.this);
                    // The file name is fixed, so each download replaces the previous coupon.pdf in
                    // that directory.
                    File mPdfFile = new File(PdfPath, "coupon.pdf");   //创建文件
                    Sink mResultSink = Okio.sink(mPdfFile);    //写入文件
                    mBufferedSink = Okio.buffer(mResultSink);
                    mBufferedSink.writeAll(response.body().source());

                    mBufferedSink.close();
                    Timber.tag(TAG).i("download success");
                    Timber.tag(TAG).i("totalTime=%s", System.currentTimeMillis() - startTime);
                    if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                        mYfqLoadingDialog.dismiss();
                    }
                    // Passes the directory, not the file, because openFileThirdApp appends
                    // "coupon.pdf" itself.
                    openFileThirdApp(CouponSaveActivity.this, getDownloadPath(CouponSaveActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.tag(TAG).i("download failed");
                    if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                        mYfqLoadingDialog.dismiss();
                    }
                } finally {
                    if (mBufferedSink != null) {
                        mBufferedSink.close();
                    }
                }

            }
        });
    }

    /**
     * The single source of the download directory, used both when writing the file and when
     * sharing it.
     */
    public static String getDownloadPath(Context context) {
        return Constants.SDCardConstants.getDir(context);
    }

    /**
     * Shares the file with ACTION_SEND rather than opening it. The content URI comes from
     * FileProvider with the authority package name plus ".fileprovider", which must match a
     * provider declared for the app. FileProvider throws IllegalArgumentException if the file lies
     * outside its configured paths.
     */
    public void openFileThirdApp(Context context, final String PdfPath) {
        File f = new File(PdfPath, "coupon.pdf");
        checkFileUriExposure();
        if (f.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK allows starting from a context that is not an activity. The read grant lets
            // the receiving app open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setType("application/pdf");
            Uri photoURI = FileProvider.getUriForFile(context,
                    getApplicationContext().getPackageName() + ".fileprovider",
                    f);
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            context.startActivity(Intent.createChooser(intent, "发送"));
        } else {
            Toast.makeText(context, "发送文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

}
