/*
 * Hosts the guide list as a full-screen React Native activity. It starts the shared EcentimeRN
 * component on the GuideList route. getLaunchOptions gives it country, API host, news mode and UI
 * language as initial props. On every pause it sends the last guide list scroll offset held by
 * EcentimeNavModule to Firebase, which is the same event RNGuideListFragment reports from the tab.
 */
package com.torrolix.weidou.rnbridge;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.genuine.event.EventLogger;

/**
 * 攻略列表 RN 页，以 GuideList 为初始路由。
 */
public class RNGuideListActivity extends ReactActivity {

    /**
     * Public because RNGuideListFragment reads it too, so the activity and the tab open the same
     * JS screen.
     */
    public static final String INITIAL_ROUTE = "GuideList";
    /**
     * Must match the component name registered on the JS side. Every host in this package starts
     * this same component and picks the screen through initialRoute.
     */
    public static final String RN_MODULE_NAME = "EcentimeRN";
    private static final String TITLE = "攻略";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means no saved views or fragments from an earlier instance are restored, so
        // the React root is mounted afresh from getLaunchOptions.
        super.onCreate(null); // 不恢复保存的状态
        HostInsets.attachImePadding(this);
        setTitle(TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 上报攻略列表的滚动高度
        android.os.Bundle b = new android.os.Bundle();
        // The offset is read at pause time from EcentimeNavModule's static store, so it is the
        // position JS last reported before the user left.
        b.putDouble("scroll_height", EcentimeNavModule.lastGuideListScrollY());
        new EventLogger(this).logFirebase("guides_scoll_height", b);
    }

    private void installNativeTitleBar(String title) {
        // 把 RN 根视图移入一个纵向容器，顶部放原生 Toolbar
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) return;
        View reactRoot = content.getChildAt(0);
        content.removeView(reactRoot);

        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(0xFFFFFFFF);
        toolbar.setTitleTextColor(0xFF212121);
        setSupportActionBar(toolbar);

        LinearLayout holder = new LinearLayout(this);
        holder.setOrientation(LinearLayout.VERTICAL);
        holder.setBackgroundColor(0xFFFFFFFF);
        int tbH = (int) (56 * getResources().getDisplayMetrics().density);
        holder.addView(toolbar,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tbH));
        holder.addView(reactRoot,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // 顶部按状态栏 inset 留出 padding
        ViewCompat.setOnApplyWindowInsetsListener(holder, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(0, top, 0, 0);
            return insets;
        });
        content.addView(holder);
    }

    @Override
    protected String getMainComponentName() {
        return RN_MODULE_NAME;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The anonymous delegate exists to override getLaunchOptions. True turns on Fabric, in
        // line with RNHost.isNewArchEnabled returning true.
        return new DefaultReactActivityDelegate(this, getMainComponentName(), /* fabricEnabled */ true) {
            @Override
            protected Bundle getLaunchOptions() {
                // A new bundle is built on each call, so country, API host, news mode and language
                // are read from current settings rather than cached.
                Bundle opts = new Bundle();
                opts.putString("initialRoute", INITIAL_ROUTE);
                opts.putString("countryCode", RNHost.countryCode(RNGuideListActivity.this));
                opts.putString("apiBase", RNHost.currentApiBase(RNGuideListActivity.this));
                opts.putString("newsMode",
                        NewsModuleSwitch.snapshot(RNGuideListActivity.this).newsModeProp());
                opts.putString("uiLanguage",
                        EntryEnvFactory.uiLanguage(RNGuideListActivity.this));
                return opts;
            }
        };
    }
}
