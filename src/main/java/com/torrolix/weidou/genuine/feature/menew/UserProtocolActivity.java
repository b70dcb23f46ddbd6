/*
 * Shows one agreement, chosen by the "id" extra, in a WebView under a toolbar titled by the
 * "title" extra. onCreate picks the beta or production base URL, asks UserProtocolPresenter to
 * fetch the agreement, and configures the WebView while the request runs. The presenter answers
 * through the UserProtocolUi callbacks: getUserRule wraps the returned HTML and loads it, and fail
 * shows a toast. Both callbacks hide the progress layout. onDestroy cancels pending requests
 * through the presenter's tags.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrolix.weidou.databinding.ActivityUserRuleBinding;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;

import javax.inject.Inject;

/**
 *   用户协议、注册协议
 */

public class UserProtocolActivity extends BaseActivity implements UserProtocolUi {
    /**
     * Created in onCreate with this activity as its UI, and used again in onDestroy to cancel
     * requests.
     */
    private UserProtocolPresenter mPresenter;
    private ActivityUserRuleBinding binding;
    /**
     * Filled by the members injector. shouldOverrideUrlLoading creates one itself if it is still
     * null.
     */
    @Inject
    Navigator mNavigator;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserRuleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                UserProtocolActivity.this.finish();
            }
        });
        // The base URL depends on the build type, and the presenter appends each endpoint path to
        // it.
        String URL_STATIC = BuildUtils.isBeta() ? "http://api.beta-backend.example/" : "https://api.backend.example/";
        mPresenter = new UserProtocolPresenter(this);
        // A missing extra gives id 0, which is still sent in the request.
        long id = getIntent().getLongExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        setToolbarTitle(title);
        mPresenter.getExchangeRule(URL_STATIC, id);
        WebSettings webSettings = binding.tvRuleinfor.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置支持文件访问
        webSettings.setAllowFileAccess(true);
        // 使页面自适应手机屏幕宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //设置webview支持js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Any link tapped inside the agreement opens through Navigator.externalWebView. Returning
        // true stops the WebView from loading the link itself, so the agreement stays on screen.
        binding.tvRuleinfor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                mNavigator.externalWebView(UserProtocolActivity.this, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Runs before the content is checked, so the progress layout hides even when the returned rule
     * text is empty.
     */
    private void requestSuccess() {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        binding.tvRuleinfor.setVisibility(View.VISIBLE);
    }


    @Override
    public void fail(String error) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        binding.tvRuleinfor.setVisibility(View.VISIBLE);
        Utils.showToast(this, error);
    }

    /**
     * Wraps the server's HTML fragment in a page head with a device-width viewport and an img rule
     * of max-width 100%, so images shrink to the screen width. Empty info leaves the WebView
     * blank. A null base URL loads the string as data with no origin.
     */
    @Override
    public void getUserRule(ExchangeRule exchangeRule) {
        requestSuccess();
        if (!TextUtils.isEmpty(exchangeRule.getInfo())) {
            StringBuilder head = new StringBuilder("<!DOCTYPE doctype html>");
            head.append("<html>").append("<head>")
                    .append("<meta charset=\"utf-8\">")
                    .append("<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\">")
                    .append("<meta content=\"width=device-width, initial-scale=1\" name=\"viewport\">")
                    .append("<style>")
                    .append("img {")
                    .append("max-width: 100%;")
                    .append("height:auto")
                    .append("}")
                    .append("</style>")
                    .append("</meta>")
                    .append("</meta>")
                    .append("</meta>")
                    .append("</head>");
            head.append(exchangeRule.getInfo()).append("</html>");
            binding.tvRuleinfor.loadDataWithBaseURL(null, head.toString(), "text/html; charset=UTF-8", null, null);
        }
    }

    @Override
    public void getCodeResult(boolean result, String inviteCode) {

    }

    /**
     * Cancels all three presenter request tags so no reply arrives after the views are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelTag();
    }
}
