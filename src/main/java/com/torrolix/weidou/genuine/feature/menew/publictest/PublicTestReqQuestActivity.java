/*
 * Shows a public-test application page. A header of picture, title, coin and level is read from
 * route extras, and the application form is loaded from url in a WebView. The outcome comes back
 * through JavaScript alert and confirm dialogs. The fixed success text shows a success toast,
 * posts a PublicTestRefreshEvent on the bus and closes the screen; any other text shows an error
 * toast. Back navigation steps back through web history before leaving the screen.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityPublicTestReqQuestBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicTestRefreshEvent;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.view.NoDoubleClickListener;

import timber.log.Timber;

public class PublicTestReqQuestActivity extends BaseActivity {

    private static final String TAG = "PublicTestReqQuestActivity";
    /**
     * These five fields are filled from intent extras by ARouter injection in onCreate; they are
     * public so the injector can assign them.
     */
    public String url;
    public String coin;
    public String level;
    public String title;
    public String img;

    private TextView mtitle;
    private ImageView mpicture;
    private TextView mtv_coin;
    private TextView mtv_level;
    private View view1;
    private ImageView mlevle_bg;
    private TextView vTvTips;
    private ActivityPublicTestReqQuestBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go to onBackNavigation, which receives a Runnable that it runs only when
        // the web view has no page to go back to.
        BackNav.register(this, this::onBackNavigation);
        binding = ActivityPublicTestReqQuestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // This must run before initView and initWebView, which read the injected fields; called
        // any later, those methods would see null.
        ARouter.getInstance().inject(this);
        setToolbarTitle("");
        initView();
        initWebView();
        initWebViewClient();
        initWebSettings();
    }

    private void initView() {
        // With no image URL the default icon is shown. Otherwise Glide loads the image, using that
        // same icon as placeholder and on error.
        if( TextUtils.isEmpty(img)){
            binding.picture.setImageResource(R.drawable.morenicon);
        }else {
            Glide.with(this)
                    .load(img)
                    .placeholder(R.drawable.morenicon)
                    .error(R.drawable.morenicon)
                    .into(binding.picture);
        }

        if( TextUtils.isEmpty(title)){
            binding.title.setText("" );
        }else {
            binding.title.setText(title);
        }

        // A coin that is empty or "0" hides the coin text, vTvTips and view1. So "0" leaves
        // nothing coin-related visible, while "30" shows 30.
        if( TextUtils.isEmpty(coin) || coin.equals("0")){
            binding.tvCoin.setText("" );
            binding.tvCoin.setVisibility(View.GONE);
            binding.vTvTips.setVisibility(View.GONE);
            binding.view1.setVisibility(View.GONE);
        }else {
            binding.tvCoin.setText(coin);
        }

        // Level follows the same rule: empty or "0" hides both the level text and its background
        // image.
        if( TextUtils.isEmpty(level) || level.equals("0")){
            binding.tvLevel.setText("" );
            binding.levleBg.setVisibility(View.GONE);
            binding.tvLevel.setVisibility(View.GONE);
        }else {
            binding.tvLevel.setText(level);
        }
    }

    private void initWebView() {
        // Only a non-empty URL that URLUtil accepts is loaded; otherwise the web view stays blank.
        if(! TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)){
            Log.i(TAG, "initWebView: ==" + url);
            //WebView加载web资源
            binding.vWebView.loadUrl(url);
        }


    }
    private void initWebViewClient() {
        binding.vWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the web view open every link itself. Navigation therefore
                // stays on this screen and builds the history that back uses.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });
    }

    private void initWebSettings() {
        WebSettings webSettings = binding.vWebView.getSettings();
        // 如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView的默认文本编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        binding.vWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.vWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        binding.vWebView.requestFocusFromTouch();
        // Replaces the default user agent with a fixed mobile browser string, so pages see that
        // string instead of this device's own.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
        //是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);
        // This later call replaces the LOAD_DEFAULT set above, so pages load without the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                Timber.i("onJsAlert: ==== %s" , message);
                // Matching is exact on the whole message. Any other alert, including a success
                // text that differs by one character, counts as an error.
                if("申请成功！".equals(message)){
                    ToastUtils.showShort(getApplication(),getString(R.string.req_quest_success));
                    BusProvider.get().post(new PublicTestRefreshEvent());
                    finish();
                }else {
                    ToastUtils.showShort(getApplication(),getString(R.string.req_quest_error));
                }
                // Confirming the result and returning true closes the JavaScript dialog without
                // showing the system one, so the page carries on.
                result.confirm();
                return true;
            }
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Timber.i("onJsConfirm: ==== %s", message);
                if("申请成功！".equals(message)){
                    ToastUtils.showShort(getApplication(),getString(R.string.req_quest_success));
                    BusProvider.get().post(new PublicTestRefreshEvent());
                    finish();
                }else {
                    ToastUtils.showShort(getApplication(),getString(R.string.req_quest_error));
                }

                result.confirm();
                return true;
            }

        });

    }


    /**
     * Goes back one page while web history exists, otherwise runs listener. For example, after
     * loading url and following two links, the first two presses go back and the third runs
     * listener.
     */
    private void onBackNavigation(Runnable listener) {
        if (binding.vWebView.canGoBack()) {
            binding.vWebView.goBack();
        } else {
            listener.run();
        }
    }

}
