/*
 * Hosts the React Native search screen. getCallingIntent stores a search module and an optional
 * keyword as extras. getLaunchOptions turns them into searchModule and keyword props next to the
 * shared environment props, with defaults so both are non-null strings.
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
 * 搜索模块的 RN 宿主 Activity，以 SearchHome 为初始路由。
 */
public class RNSearchActivity extends ReactActivity {

    public static final String RN_MODULE_NAME = "EcentimeRN";
    public static final String INITIAL_ROUTE = "SearchHome";

    public static final String EXTRA_SEARCH_MODULE = "rn_search_module";
    public static final String EXTRA_KEYWORD = "rn_search_keyword";

    public static Intent getCallingIntent(Context ctx, String searchModule, String keyword) {
        Intent intent = new Intent(ctx, RNSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_MODULE, searchModule);
        // An empty keyword is not stored, and getLaunchOptions then sends an empty string instead.
        if (!TextUtils.isEmpty(keyword)) intent.putExtra(EXTRA_KEYWORD, keyword);
        // CLEAR_TOP removes any activities above an existing search instance in the task before
        // this one is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // 不恢复保存的状态
        HostInsets.attachImePadding(this);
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
                Bundle opts = new Bundle();
                opts.putString("initialRoute", INITIAL_ROUTE);
                String mod = RNSearchActivity.this.getIntent().getStringExtra(EXTRA_SEARCH_MODULE);
                // A null or empty module becomes "deals", and a missing keyword becomes "", so JS
                // always receives both keys as strings.
                opts.putString("searchModule", TextUtils.isEmpty(mod) ? "deals" : mod);
                String kw = RNSearchActivity.this.getIntent().getStringExtra(EXTRA_KEYWORD);
                opts.putString("keyword", kw == null ? "" : kw);
                opts.putString("countryCode", RNHost.countryCode(RNSearchActivity.this));
                opts.putString("apiBase", RNHost.currentApiBase(RNSearchActivity.this));
                opts.putString("newsMode", NewsModuleSwitch.snapshot(RNSearchActivity.this).newsModeProp());
                opts.putString("uiLanguage",
                        EntryEnvFactory.uiLanguage(RNSearchActivity.this));
                return opts;
            }
        };
    }
}
