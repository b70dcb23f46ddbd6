package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;

/**
 * 攻略详情的 RN 宿主 Activity：按文章 id 或 slug 打开；RN 可要求隐藏原生导航栏。
 */
public class RNGuideDetailActivity extends ReactActivity implements HostInsets.StatusBarStyleOwner {

    public static final String RN_MODULE_NAME = "EcentimeRN";
    public static final String INITIAL_ROUTE = "GuideDetail";

    public static final String EXTRA_ARTICLE_ID = "rn_article_id";
    public static final String EXTRA_ARTICLE_SLUG = "rn_article_slug";

    /** Result of {@link #hideNativeNavBar}: whether the native bar is hidden afterwards. */
    public interface NavBarResult {
        void onResult(boolean hidden);
    }

    /**
     * Set by the share dialog while it is open over this page.
     */
    public boolean showMsg = false;

    private final GuideChromeState mChrome = new GuideChromeState();

    public static Intent getCallingIntent(Context ctx, String articleId) {
        Intent intent = new Intent(ctx, RNGuideDetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        return intent;
    }

    public static Intent getCallingIntentForSlug(Context ctx, String slug) {
        Intent intent = new Intent(ctx, RNGuideDetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE_SLUG, slug);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each launch builds from the intent extras, never from saved state.
        super.onCreate(null); // 不恢复保存的状态
        HostInsets.attachImePadding(this);
    }

    /**
     * Hides the native nav bar (the action bar, when the theme has one) on the UI thread and
     * reports after the next layout pass. Once hidden it stays hidden for this page.
     */
    public void hideNativeNavBar(NavBarResult result) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        mChrome.markNavBarHidden();
        boolean hidden = bar == null || !bar.isShowing();
        View decor = getWindow().getDecorView();
        decor.post(() -> result.onResult(hidden));
    }

    /** The page paints its own header once the native bar is hidden; until then the default applies. */
    @Override
    public void setStatusBarStyle(String style) {
        runOnUiThread(() -> {
            if (mChrome.applyStatusBarStyle(style)) HostInsets.setStatusBarIconsDark(this, mChrome.darkIcons());
        });
    }

    @Override
    public boolean ownsStatusBarStyleNow() {
        return mChrome.navBarHidden();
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
                Intent intent = RNGuideDetailActivity.this.getIntent();
                Bundle opts = new Bundle();
                opts.putString("initialRoute", INITIAL_ROUTE);
                String id = intent.getStringExtra(EXTRA_ARTICLE_ID);
                if (!TextUtils.isEmpty(id)) opts.putString("articleId", id);
                String slug = intent.getStringExtra(EXTRA_ARTICLE_SLUG);
                if (!TextUtils.isEmpty(slug)) opts.putString("slug", slug);
                opts.putString("countryCode", RNHost.countryCode(RNGuideDetailActivity.this));
                opts.putString("apiBase", RNHost.currentApiBase(RNGuideDetailActivity.this));
                opts.putString("uiLanguage", EntryEnvFactory.uiLanguage(RNGuideDetailActivity.this));
                return opts;
            }
        };
    }
}
