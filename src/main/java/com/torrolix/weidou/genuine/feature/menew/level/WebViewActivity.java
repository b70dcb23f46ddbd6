/*
 * Fetches one agreement text when the screen is created and renders it in a WebView. onCreate
 * builds the request from the saved host and the COIN_RULES type. The success callback parses the
 * reply and passes the text to show, and every other outcome ends in a toast. The request is
 * tagged so that onDestroy can cancel it.
 */
package com.torrolix.weidou.genuine.feature.menew.level;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The coin and level rules: the rule text the server keeps as an agreement
 * (api/agreement/getOneAgreement?type=COIN_RULES), shown as a page.
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "coin_rules_agreement";
    /** Agreement type of the coin rules; the other screens ask for 1 (gift), 3 (shop), 4 (trials). */
    private static final int COIN_RULES = 2;

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // With no saved host the prefix is empty and the request goes to the bare relative path;
        // unlike the other screens it sends no Authorization header.
        String host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        // COIN_RULES makes the query type=2.
        OkGo.<String>get(host + "api/agreement/getOneAgreement?type=" + COIN_RULES)
                .tag(TAG)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // data is read as text and parsed by Gson; a missing data gives an
                            // empty string, for which Gson returns null, and malformed JSON throws
                            // a RuntimeException that the catch below takes.
                            ExchangeRule rule = new Gson().fromJson(obj.optString("data"), ExchangeRule.class);
                            // Every path that does not return here, including a rule with empty
                            // info, falls through to the toast.
                            if (rule != null && !TextUtils.isEmpty(rule.getInfo())) {
                                show(rule.getInfo());
                                return;
                            }
                        } catch (JSONException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShort(WebViewActivity.this, getString(R.string.fragment_me_new_text_74));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(WebViewActivity.this, getString(R.string.fragment_me_new_text_74));
                    }
                });
    }

    /** Wraps the rule's HTML fragment in a page that fits wide images to the screen. */
    private void show(String html) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta content=\"width=device-width, initial-scale=1\" name=\"viewport\">"
                + "<style>img {max-width: 100%;}</style></head><body>" + html + "</body></html>";
        // With a null base URL, relative links in the fragment have nothing to resolve against, so
        // images need absolute URLs; the charset in the MIME type keeps non-ASCII text intact.
        webview.loadDataWithBaseURL(null, page, "text/html; charset=UTF-8", null, null);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(TAG);
    }
}
