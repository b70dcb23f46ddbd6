/*
 * Hosts the React Native deal screen in one of two modes. The static builders store their
 * arguments as intent extras. When React Native starts the screen, the delegate's getLaunchOptions
 * reads those extras back and turns them into the initial props. A browser URL selects the Browser
 * route with url and title; otherwise the DealDetail route gets dealId, slug, source and index.
 * Both modes also send countryCode, apiBase and uiLanguage. The page's status bar icons follow the
 * style React Native passes to setStatusBarStyle.
 */
package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;

/**
 * 优惠详情的 RN 宿主 Activity：按 id（或 slug）打开详情页；browser 模式下用同一容器打开一个网址。
 */
public class RNDealDetailActivity extends ReactActivity implements HostInsets.StatusBarStyleOwner {

    /**
     * The name getMainComponentName hands to React Native; it has to match a component the JS
     * bundle registers.
     */
    public static final String RN_MODULE_NAME = "EcentimeRN";
    public static final String INITIAL_ROUTE = "DealDetail";
    public static final String BROWSER_ROUTE = "Browser";

    /**
     * Keys that getLaunchOptions reads back; the builders only write them.
     */
    public static final String EXTRA_ID = "rn_deal_id";
    public static final String EXTRA_SLUG = "rn_deal_slug";
    public static final String EXTRA_SOURCE = "rn_deal_source";
    public static final String EXTRA_INDEX = "rn_deal_index";
    public static final String EXTRA_BROWSER_URL = "rn_deal_browser_url";
    public static final String EXTRA_BROWSER_TITLE = "rn_deal_browser_title";

    /**
     * Set by the share dialog while it is open over this page.
     */
    public boolean showMsg = false;

    /**
     * id wins over slug: a slug is passed only when it is non-empty, and RN gets the id only when
     * it is positive.
     */
    public static Intent getCallingIntent(Context ctx, int id, String slug, String source, int index) {
        Intent intent = new Intent(ctx, RNDealDetailActivity.class);
        // The id is stored even when it is 0 or negative; getLaunchOptions drops any id that is
        // not positive, so a caller opening by slug alone can pass 0.
        intent.putExtra(EXTRA_ID, id);
        if (!TextUtils.isEmpty(slug)) intent.putExtra(EXTRA_SLUG, slug);
        if (!TextUtils.isEmpty(source)) intent.putExtra(EXTRA_SOURCE, source);
        // The index is always stored; a missing index is read back as 0.
        intent.putExtra(EXTRA_INDEX, index);
        return intent;
    }

    /** browser 模式：在详情容器里打开 url，title 可空。 */
    public static Intent browserIntent(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, RNDealDetailActivity.class);
        // The url is stored even when it is null or empty. In that case getLaunchOptions finds no
        // url and opens the deal route instead.
        intent.putExtra(EXTRA_BROWSER_URL, url);
        if (!TextUtils.isEmpty(title)) intent.putExtra(EXTRA_BROWSER_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each launch builds from the intent extras, never from saved state.
        super.onCreate(null); // 不恢复保存的状态
        HostInsets.attachImePadding(this);
    }

    /** Any style but "light" means dark icons. */
    @Override
    public void setStatusBarStyle(String style) {
        // runOnUiThread runs the change at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> HostInsets.setStatusBarIconsDark(this, !"light".equals(style)));
    }

    @Override
    protected String getMainComponentName() {
        return RN_MODULE_NAME;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new DefaultReactActivityDelegate(this, getMainComponentName(), /* fabricEnabled */ true) {
            @Override
            protected Bundle getLaunchOptions() {
                Intent intent = RNDealDetailActivity.this.getIntent();
                Bundle opts = new Bundle();
                String url = intent.getStringExtra(EXTRA_BROWSER_URL);
                // The browser mode is checked first, so a url in the intent wins over any deal
                // extras carried with it.
                if (!TextUtils.isEmpty(url)) {
                    opts.putString("initialRoute", BROWSER_ROUTE);
                    opts.putString("url", url);
                    String title = intent.getStringExtra(EXTRA_BROWSER_TITLE);
                    if (!TextUtils.isEmpty(title)) opts.putString("title", title);
                } else {
                    opts.putString("initialRoute", INITIAL_ROUTE);
                    int id = intent.getIntExtra(EXTRA_ID, 0);
                    if (id > 0) opts.putInt("dealId", id);
                    String slug = intent.getStringExtra(EXTRA_SLUG);
                    if (!TextUtils.isEmpty(slug)) opts.putString("slug", slug);
                    String source = intent.getStringExtra(EXTRA_SOURCE);
                    if (!TextUtils.isEmpty(source)) opts.putString("source", source);
                    // The index is sent even when it is absent, as 0, unlike the optional id, slug
                    // and source.
                    opts.putInt("index", intent.getIntExtra(EXTRA_INDEX, 0));
                }
                // These three values are added in both modes, after the route-specific keys.
                opts.putString("countryCode", RNHost.countryCode(RNDealDetailActivity.this));
                opts.putString("apiBase", RNHost.currentApiBase(RNDealDetailActivity.this));
                opts.putString("uiLanguage", EntryEnvFactory.uiLanguage(RNDealDetailActivity.this));
                return opts;
            }
        };
    }
}
