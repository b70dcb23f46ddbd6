/*
 * Shows a PDF inside a WebView by generating an HTML page whose script loads pdf.js from a CDN,
 * fetches the PDF named by the "pdfUrl" intent extra and draws every page onto its own canvas.
 * logicAfterInitView reads the extra, wires the back button, configures the WebView and only then
 * loads, so the navigation-intercepting client is in place before any page exists. The generated
 * page is loaded with the PDF's own origin as its base URL, which lets the script's fetch of the
 * PDF count as same-origin. Links the user follows inside the page never navigate this WebView;
 * they go to routeClick instead.
 */
package com.torrolix.weidou.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrolix.weidou.common.mvp.view.BaseActivity;
import com.torrolix.weidou.databinding.ActivityPdfViewerBinding;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryRouter;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.entry.launch.InAppWeb;

public class PdfWebViewActivity extends BaseActivity<ActivityPdfViewerBinding> {

    private static final String TAG = "PdfWebViewActivity";
    /**
     * Raw URL from the intent extra; null when the extra is absent, which loadPdf treats as
     * nothing to load.
     */
    String mPdfUrl;

    @Override
    protected void logicBeforeInitView() {
    }

    @Override
    protected void logicAfterInitView() {
        mPdfUrl = getIntent().getStringExtra("pdfUrl");

        binding.ivBack.setOnClickListener(v -> finish());
        // Must run before loadPdf so JavaScript and the custom client are active when the
        // generated page starts.
        setupWebView();
        loadPdf(mPdfUrl);
    }

    private void setupWebView() {
        WebView webView = binding.pdfWebView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Null request or URL is simply dropped; either way the method returns true, so
                // the WebView itself never navigates.
                if (request != null && request.getUrl() != null) {
                    routeClick(request.getUrl().toString());
                }
                // 始终不在本 WebView 内导航，点击交由 routeClick 处理
                return true;
            }
        });
    }

    /** loadDataWithBaseURL 承载页中的用户点击，一律走统一入口策略。 */
    private void routeClick(String url) {
        EntryRequest req = EntryRequest.containerClick(
                url, ContainerOrigin.OWN, EntryEnvFactory.current(this));
        // Any result other than "continue" means the launcher has already handled the URL, so
        // nothing more is opened here.
        if ("continue".equals(EntryLauncher.launch(this, req, EntryRouter.decide(req)))) {
            // 入口策略未接管时，在应用内网页中打开
            InAppWeb.open(this, url, ContainerOrigin.OWN, false);
        }
    }

    /**
     * 加载父页面提供的 PDF 地址；地址为空时不加载。
     */
    private void loadPdf(String pdfUrl) {
        // Null or empty URL leaves the WebView blank and never builds the page.
        if (TextUtils.isEmpty(pdfUrl)) return;

        // 同源策略：baseUrl 用原始 PDF 域名，JS fetch 的 URL 也用原始地址
        Uri parsed = Uri.parse(pdfUrl);
        String baseUrl = PdfViewerPage.baseUrl(
                parsed.getScheme(), parsed.getHost(), parsed.getPort());

        // The raw URL is inlined into the script as a single-quoted literal, so a quote, backslash
        // or newline in it would otherwise end the string early.
        String html = buildPdfViewerHtml(PdfViewerPage.jsSingleQuoted(pdfUrl));
        binding.pdfWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    /**
     * The script renders pages one at a time: rp(n) appends page n's canvas and calls rp(n+1) only
     * after the render promise resolves, stopping once n passes numPages, so canvases appear in
     * page order. Progress text updates only when the total size is known (total > 0). Any failure
     * while opening the document hides the loading text and shows the error message.
     */
    private String buildPdfViewerHtml(String escapedUrl) {
        // Each page is scaled to the window width and multiplied by the device pixel ratio for the
        // canvas buffer, then shown at CSS size divided back. Example: window 360, page width 600
        // gives s = 0.6; with ratio 3 the scale is 1.8, so a 600x800 page becomes a 1080x1440
        // canvas displayed at 360x480 px.
        return "<!DOCTYPE html>" +
                "<html><head>" +
                "<meta charset='utf-8'>" +
                "<meta name='viewport' content='width=device-width,initial-scale=1'>" +
                "<style>" +
                "*{margin:0;padding:0;box-sizing:border-box}" +
                "body{background:#525659}" +
                "#loading{text-align:center;padding:60px 20px;color:#fff;font-family:sans-serif;font-size:16px}" +
                "#progress{margin-top:12px;font-size:14px;color:#ccc}" +
                ".page{display:block;margin:4px auto}" +
                "#error{display:none;text-align:center;padding:60px 20px;color:#ff6b6b;font-family:sans-serif;font-size:16px}" +
                "</style></head><body>" +
                "<div id='loading'>正在加载 PDF...<div id='progress'></div></div>" +
                "<div id='error'></div>" +
                "<div id='viewer'></div>" +
                "<script src='https://cdnjs.cloudflare.com/ajax/libs/pdf.js/3.11.174/pdf.min.js'></script>" +
                "<script>pdfjsLib.GlobalWorkerOptions.workerSrc='https://cdnjs.cloudflare.com/ajax/libs/pdf.js/3.11.174/pdf.worker.min.js';" +
                "var t=pdfjsLib.getDocument('" + escapedUrl + "');" +
                "t.onProgress=function(p){if(p.total>0){document.getElementById('progress').textContent=Math.round(p.loaded/p.total*100)+'%'}};" +
                "t.promise.then(function(pdf){" +
                "document.getElementById('loading').style.display='none';" +
                "var v=document.getElementById('viewer');" +
                "var dpr=window.devicePixelRatio||1;" +
                "function rp(n){if(n>pdf.numPages)return;" +
                "pdf.getPage(n).then(function(page){" +
                "var s=window.innerWidth/page.getViewport({scale:1}).width;" +
                "var vp=page.getViewport({scale:s*dpr});" +
                "var c=document.createElement('canvas');" +
                "c.className='page';c.width=vp.width;c.height=vp.height;" +
                "c.style.width=(vp.width/dpr)+'px';c.style.height=(vp.height/dpr)+'px';" +
                "v.appendChild(c);" +
                "page.render({canvasContext:c.getContext('2d'),viewport:vp}).promise.then(function(){rp(n+1)});" +
                "})}rp(1)" +
                "}).catch(function(e){" +
                "document.getElementById('loading').style.display='none';" +
                "var el=document.getElementById('error');el.style.display='block';" +
                "el.textContent='加载失败: '+e.message" +
                "})</script></body></html>";
    }
}
