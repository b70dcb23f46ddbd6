/*
 * Shows the public-test rules. onCreate reads the saved host and asks PublicTestPresent for
 * agreement type 4. The rule's HTML arrives in getPublicTestRule, which hides the progress layout
 * and renders the HTML in a WebView. Links tapped inside the rules open through Navigator's
 * external web view rather than replacing the rules page. Of the PublicTestUi callbacks, only fail
 * and getPublicTestRule do anything here.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrolix.weidou.databinding.ActivityExchangeShopRulesBinding;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.entity.res.PublicTestLoginDetailsEntity;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;

import javax.inject.Inject;

public class PublicTestRulesActivity extends BaseActivity implements PublicTestUi {

    private static final String TAG = "PublicTestRulesActivity";
    /**
     * Set by member injection; the link handler creates a new Navigator if this field is still
     * null.
     */
    @Inject
    Navigator mNavigator;
    private ActivityExchangeShopRulesBinding binding;
    private PublicTestPresent mPresenter;
    private String host;
    private SharedPreferences sps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityExchangeShopRulesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        setToolbarTitle("");
        sps = getSharedPreferences("save", MODE_PRIVATE);

        // Read from the "save" preferences with an empty default and passed unchanged as the URL
        // prefix for the request.
        host = sps.getString("host", "");
        mPresenter = new PublicTestPresent(this);

        mPresenter.getExchangeRule(host, 4);

        WebSettings webSettings = binding.tvRuleinfor.getSettings();
        // 如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView的默认文本编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.tvRuleinfor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mNavigator == null) {
                    mNavigator = new Navigator();
                }
                mNavigator.externalWebView(PublicTestRulesActivity.this, url);
                // Returning true stops the rules WebView from loading the link itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    private void requestSuccess() {

        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        binding.tvRuleinfor.setVisibility(View.VISIBLE);

    }

    @Override
    public void fail(String message) {
        // A failure also hides the progress and shows the web view, which stays blank, then shows
        // the message as a toast.
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        binding.tvRuleinfor.setVisibility(View.VISIBLE);
        Utils.showToast(this, message);

    }

    @Override
    public void getPublicTestMain(ArrayList<InfoCarouselBean> InfoCarouselBeanList) {

    }

    @Override
    public void getPublicTestRule(ExchangeRule convertibleRule) {
        requestSuccess();

        String info = convertibleRule.getInfo();
        if (!TextUtils.isEmpty(info)) {
            // The rule HTML is wrapped in a minimal document with a device-width viewport and
            // images capped at 100% width, so wide images fit the screen. When info is empty, the
            // web view is left empty.
            String content = "<!DOCTYPE doctype html><html><head><meta charset=\"utf-8\"><meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\"><meta content=\"width=device-width, initial-scale=1\" name=\"viewport\"><style>img {max-width: 100%;}</style></meta></meta></meta></head>" + (info) + "</html>";
            // With a null base URL, relative links in the markup have no base to resolve against.
            binding.tvRuleinfor.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", null, null);
        }
    }

    @Override
    public void getNoLoginPublicTestDetails(PublicTestNoLoginDetailsEntity publicTestDetailsEntity) {

    }

    @Override
    public void getLoginPublicTestDetails(PublicTestLoginDetailsEntity publicTestDetailsEntity) {

    }

    @Override
    public void getPublicTestVerify(int userIsLogin, String result) {

    }
}
