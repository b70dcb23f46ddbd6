/*
 * Shows a coupon payment page from an HTML string passed in the intent and reports the outcome
 * over EventBus. onCreate inflates the layout, sets the optional title, loads the HTML, then
 * installs the WebViewClient and the settings. The client watches each resource the page loads;
 * when a URL starts with the success or failure prefix it posts a CouponPayStatusEvent, tears the
 * WebView down and closes the screen. Back presses step through the WebView history before handing
 * over to the fallback supplied by BackNav.
 */
package com.torrolix.weidou.genuine.feature.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityCouponPayWebviewBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.CouponPayStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class CouponPayWebViewActivity extends BaseActivity {

    private static final String TAG = "CouponPayWebViewActivity";
    public static final String EXTRA_CONTENT = "extra_content";
    private ActivityCouponPayWebviewBinding binding;
    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Both extras are stored as given; a null title still makes hasExtra true, so onCreate would
     * pass null to setToolbarTitle.
     */
    public static Intent getCallingIntent(Context context, String content, String title) {
        Intent intent = new Intent(context, CouponPayWebViewActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before binding is set; the callback only reads binding when back is pressed,
        // which is after onCreate has inflated it.
        BackNav.register(this, this::onBackNavigation);
        binding = ActivityCouponPayWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().hasExtra(EXTRA_TITLE)) {
            setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }

        initWebView();
        initWebViewClient();
        initWebSettings();

    }

    private void initWebView() {
        if (getIntent().hasExtra(EXTRA_CONTENT)) {
            final String url = getIntent().getStringExtra(EXTRA_CONTENT);
            // The extra holds HTML markup, not an address: it is rendered directly as UTF-8
            // text/html with no base URL and no history URL.
            binding.webview.loadDataWithBaseURL(null, url, "text/html; charset=UTF-8", null, null);
        }
    }

    private void initWebViewClient() {
        binding.webview.setWebViewClient(new WebViewClient() {
            // Returning false from both overloads (the request-based one on newer API levels, the
            // string one on older) lets this WebView load each link itself instead of passing it
            // to another app.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar shows from the start of each page load until onPageFinished
                // hides it.
                binding.pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                binding.pbLoading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if (url == null) {
                    return;
                }
                // onLoadResource runs for every resource request, so a redirect to the result page
                // is caught as soon as its URL is requested. The success prefix posts status 0 and
                // the failure prefix status 1; a URL that continues past the prefix, for example
                // with more query parameters, still matches.
                if (url.startsWith("https://www.merchant.example/?plebicom=true")) {
                    //普通支付成功
                    EventBus.getDefault().post(new CouponPayStatusEvent(0));
                    destroyWebView();
                    finish();
                } else if (url.startsWith("https://www.merchant.example/?plebicom=false")) {
                    //普通支付失败
                    EventBus.getDefault().post(new CouponPayStatusEvent(1));
                    destroyWebView();
                    finish();
                }
            }
        });
    }

    /**
     * Releases the WebView's child views, history, cache and timers. WebView's pauseTimers acts
     * process-wide, so it also pauses JavaScript timers in any other WebView of the app.
     */
    public void destroyWebView() {
        if (binding.webview != null) {
            binding.webview.removeAllViews();
            binding.webview.destroy();
            binding.webview.clearHistory();
            binding.webview.clearCache(true);
            binding.webview.loadUrl("about:blank");
            binding.webview.freeMemory();
            binding.webview.pauseTimers();
        }
    }

    private void initWebSettings() {
        final WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 页面自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //=================缓存Web Storage=====================
        settings.setDomStorageEnabled(true);

        binding.webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // API levels above O_MR1, that is 28 and up, get a hardware layer; older ones render with
        // no layer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // 硬件加速
            binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webview.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // 页面渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        binding.webview.requestFocusFromTouch();
        // Replaces the WebView's own user agent with a fixed string, so pages see the same agent
        // on every device.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // supportMultipleWindows() only reads the flag; the call after it turns multiple windows
        // on.
        settings.setSupportMultipleWindows(true);
        //设置储存
        settings.setDatabaseEnabled(true);
        //设置缓存加载
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //允许读取文件
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setNeedInitialFocus(true);
        //=================缓存Web Storage=====================
        settings.setDomStorageEnabled(true);
        // The last cache call decides: pages load with LOAD_NO_CACHE, replacing the LOAD_DEFAULT
        // set above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Called by BackNav on back; walks the WebView history first and runs the fallback only when
     * there is no earlier page.
     */
    private void onBackNavigation(final Runnable fallback) {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            fallback.run();
        }
    }

}
