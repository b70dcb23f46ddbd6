/*
 * Shows a web page whose URL and title come from intent extras, in a ProgressWebView with
 * JavaScript on, and registers itself in the application's activity list.
 */
package com.torrolix.weidou.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torrolix.weidou.customwidget.ProgressWebView;
import com.torrolix.weidou.util.GlobalApplication;

public class WebActivity extends BaseActivity {
    private Bundle datas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The intent must carry extras, because getString is called on this Bundle without a null
        // check.
        datas = getIntent().getExtras();
        ProgressWebView webView = (ProgressWebView) findViewById(R.id.web_view);
        TextView web_title = (TextView) findViewById(R.id.txt_title_web);
        // String.valueOf turns a missing title into the text "null" instead of leaving the header
        // empty.
        web_title.setText(String.valueOf(datas.getString("title")));
        webView.requestFocusFromTouch();
        //设置js可用
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning false keeps every clicked link loading inside this WebView instead of passing
        // it to another app.
        webView.setWebViewClient(new LocalWebViewClient());
        webView.loadUrl(datas.getString("url"));
        GlobalApplication.getInstance().addActivity(this);


    }

    @Override
    public void initView() {

    }

    private class LocalWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

}
