/*
 * Shows the exchange shop's rules page. It reads the stored host from the "save" preferences and
 * asks ExchangeShopPresenter for rule type 3. The returned HTML fragment is wrapped in a page
 * skeleton and loaded into the WebView. Any link tapped in that page opens through Navigator
 * instead of in place. The progress layout is swapped for the WebView on success or failure, and
 * the presenter is told to cancel in onDestroy.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrolix.weidou.databinding.ActivityExchangeShopRulesBinding;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/***
 * 兑换商城规则详情
 */
public class ExchangeShopRulesActivity extends BaseActivity implements ExchangeShopUi {

    private static final String TAG = "ExchangeShopRulesActivity";
    private ActivityExchangeShopRulesBinding binding;
    private ExchangeShopPresenter mExchangeShopPresenter;
    /**
     * Filled by ExchangeShopRulesActivity_MembersInjector; the link handler below still guards
     * against null and builds its own Navigator.
     */
    @Inject
    Navigator mNavigator;
    // 商城规则
    private static final int EXCHANGE_STORE_RULES = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExchangeShopRulesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle("");
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The host defaults to an empty string when nothing was stored, and it is passed to the
        // presenter unchanged.
        SharedPreferences shared = getSharedPreferences("save", Context.MODE_PRIVATE);
        String url = shared.getString("host", "");
        mExchangeShopPresenter = new ExchangeShopPresenter(this);
        // The result comes back through getExchangeRule or fail. Those callbacks use binding, so
        // binding must already be inflated.
        mExchangeShopPresenter.getExchangeRule(url, EXCHANGE_STORE_RULES);

        WebSettings settings = binding.tvRuleinfor.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDefaultTextEncodingName("UTF-8");//设置编码
        settings.setAllowFileAccess(true);  //设置可以访问文件
        // Wide viewport plus overview mode fit the page to the screen width, working with the
        // viewport meta tag added in getExchangeRule.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);     //缩放至屏幕的大小
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // SINGLE_COLUMN lays rule text out in one column that fits the view width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.tvRuleinfor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mNavigator == null)
                    mNavigator = new Navigator();
                mNavigator.externalWebView(ExchangeShopRulesActivity.this, url);
                return true;
            }

            // Only calls super; nothing extra is done when a page finishes.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void getExchangeRule(ExchangeRule rule) {
        requestSuccess();
        // A null or empty info loads nothing, but the WebView is still made visible, so the user
        // sees a blank area.
        String data3 = rule.getInfo();
        if (!TextUtils.isEmpty(data3)) {
            // The head sets UTF-8, a device-width viewport and caps images at 100% width, so wide
            // images in the rule text scale down to the screen.
            String data1 = "<!DOCTYPE doctype html><html><head><meta charset=\"utf-8\">" +
                    "<meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\"><meta content=\"width=device-width, initial-scale=1\" " +
                    "name=\"viewport\"><style>img {max-width: 100%;}</style></meta></meta></meta></head>";
            String data2 = "</html>";
            // The rule fragment goes straight after the head, and the closing html tag is appended
            // after it.
            String data = data1 + data3 + data2;
            // Loaded with no base URL or history URL, and the MIME type names UTF-8 to match the
            // meta charset.
            binding.tvRuleinfor.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", null, null);
        }
    }

    /**
     * Hides the progress layout and shows the WebView once the rule has arrived.
     */
    private void requestSuccess() {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        binding.tvRuleinfor.setVisibility(View.VISIBLE);
    }

    @Override
    public void fail(String message) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        binding.tvRuleinfor.setVisibility(View.VISIBLE);
        Utils.showToast(this, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in onCreate, so it exists by the time this runs.
        mExchangeShopPresenter.cancelTag();
    }

    /**
     * This screen only requests the rule, so the other ExchangeShopUi callbacks are left empty.
     */
    @Override
    public void getAbleExchange(boolean isAble, String tips) {

    }

    @Override
    public void getConvertibleShopList(List<ConvertibleShopListEntity> exchangeShopList) {

    }

    @Override
    public void getConvertibleShopDetail(ConvertibleShopListEntity exchangeGoodsBean) {

    }

    @Override
    public void getConvertibleShopListPicture(ArrayList<InfoCarouselBean> convertibleShopListEntities) {

    }
}
