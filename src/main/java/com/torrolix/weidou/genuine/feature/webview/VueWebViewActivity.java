/*
 * Hosts a web page given by URL and, when a token is stored, injects the user's name into the page
 * by script. onCreate wires the toolbar back and menu actions, builds the settings and an
 * EntryWebViewClient, injects the presenter, requests the local user only when a token exists, and
 * finally loads the start URL. showUser builds the script into insertJavaScript and runs it at
 * once if the page has finished; onPageFinished runs it again 1200 ms after each page load while a
 * token exists. The share and open-in-browser actions work from the live page URL, falling back to
 * the entry URL.
 */
package com.torrolix.weidou.genuine.feature.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityVueWebviewBinding;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryUrl;
import com.torrolix.weidou.entry.launch.ExternalBrowser;
import com.torrolix.weidou.entry.launch.PdfPage;
import com.torrolix.weidou.entry.web.EntryTouchClock;
import com.torrolix.weidou.entry.web.EntryWebPolicy;
import com.torrolix.weidou.entry.web.EntryWebViewClient;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.feature.menew.MeNewContract;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;

import javax.inject.Inject;

import timber.log.Timber;

public class VueWebViewActivity extends BaseActivity implements MeNewContract.View {
    public static final String EXTRA_URL = "extra_url";
    @Inject
    MeNewPresenter mMeNewPresenter;
    private ActivityVueWebviewBinding binding;
    /**
     * Set only by showUser and read by the delayed task in onPageFinished, so it holds the script
     * for the most recent user shown.
     */
    private String insertJavaScript;
    /**
     * Updated by each touch in dispatchTouchEvent and passed to webViewClient.
     */
    private final EntryTouchClock touchClock = new EntryTouchClock();
    /**
     * Created in initWebSettings; loadStartUrl, both back paths and openInBrowser use it, so
     * initWebSettings must run first.
     */
    private EntryWebViewClient webViewClient;

    public static Intent getCallingIntent(Context context, String url) {
        final Intent intent = new Intent(context, VueWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /**
     * Any origin other than EXTERNAL, including null, is stored as OWN; the enum name goes under
     * the entry_origin key that startOrigin reads back.
     */
    public static Intent getCallingIntent(Context context, String url, ContainerOrigin origin) {
        final ContainerOrigin safeOrigin =
                origin == ContainerOrigin.EXTERNAL ? ContainerOrigin.EXTERNAL : ContainerOrigin.OWN;
        return getCallingIntent(context, url).putExtra("entry_origin", safeOrigin.name());
    }

    /**
     * Sets no entry_origin extra, so startOrigin yields OWN for pages opened this way.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VueWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, this::onBackNavigation);
        binding = ActivityVueWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(final View v) {
                // Toolbar back goes through webViewClient.goBack while history remains and closes
                // the screen otherwise, the same rule as onBackNavigation.
                if (binding.vueWebview.canGoBack()) {
                    webViewClient.goBack(binding.vueWebview);
                    return;
                }
                finish();
            }
        });
        binding.toolbar.inflateMenu(R.menu.menu_entry_web);
        // Returns true only for the two known items so any other menu click keeps its default
        // handling.
        binding.toolbar.setOnMenuItemClickListener((item) -> {
            if (item.getItemId() == R.id.menu_entry_web_share) {
                shareCurrentPage();
                return true;
            }
            if (item.getItemId() == R.id.menu_entry_web_browser) {
                openInBrowser();
                return true;
            }
            return false;
        });

        // Must come before loadStartUrl, which returns early while webViewClient is still null.
        initWebSettings();

        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        mMeNewPresenter.subscribe(this);
        bindPresenter(mMeNewPresenter);

        // The local user is requested only when getToken returns a non-empty value.
        if (!TextUtils.isEmpty(getToken())) {
            mMeNewPresenter.getLocalMe();
        }
        loadStartUrl();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before super so touches count even when a child view consumes them.
        touchClock.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void initWebSettings() {
        final WebSettings settings = binding.vueWebview.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        //设置插件
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDisplayZoomControls(false);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // 页面渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setNeedInitialFocus(true);
        settings.setDomStorageEnabled(true);
        // The last cache call decides: pages load with LOAD_NO_CACHE, replacing the LOAD_DEFAULT
        // set above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // This plain chrome client is replaced further down by one that forwards page titles.
        binding.vueWebview.setWebChromeClient(new WebChromeClient());
        binding.vueWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            binding.vueWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.vueWebview.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        binding.vueWebview.requestFocusFromTouch();
        binding.vueWebview.requestFocus();
        // Replaces the OUTSIDE_OVERLAY style set above; inside overlay is the style that stays.
        binding.vueWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Each received page title goes to setToolbarTitle, which shows a loading placeholder
        // while the title is empty.
        binding.vueWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
                setToolbarTitle(title);
            }
        });
        // Built with the same clock the activity feeds, the origin from the intent and the raw
        // start URL extra, which may be null.
        webViewClient = new EntryWebViewClient(
                this,
                touchClock,
                startOrigin(),
                getIntent().getStringExtra(EXTRA_URL)) {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                // After each load the layer drops to NONE, undoing the hardware layer set on API
                // 28 and up.
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                if (!TextUtils.isEmpty(VueWebViewActivity.this.getToken())) {
                    // With a token present, the stored script runs 1200 ms after every finished
                    // page, including pages reached by navigation.
                    view.postDelayed(() -> {
                        view.loadUrl(insertJavaScript);
                    }, 1200);
                }
                super.onPageFinished(view, url);
            }
        };
        webViewClient.attach(binding.vueWebview);
    }

    private void loadStartUrl() {
        // Returns without loading when the screen is closing, the client is not built or no URL
        // extra was passed.
        if (isFinishing() || webViewClient == null || !getIntent().hasExtra(EXTRA_URL)) {
            return;
        }
        final String startUrl = getIntent().getStringExtra(EXTRA_URL);
        // URLUtil.isValidUrl rejects strings without a recognised scheme, so for example a bare
        // host name stops here and the page stays blank.
        if (TextUtils.isEmpty(startUrl) || !URLUtil.isValidUrl(startUrl)) {
            return;
        }
        // PDF entries go to PdfPage and this screen closes without loading anything.
        if (EntryUrl.parse(startUrl).isPdf()) {
            PdfPage.open(this, startUrl);
            finish();
            return;
        }
        Timber.d("The Url loaded:%s", startUrl);
        // The segment is started with the entry URL and its origin before the page loads;
        // openInBrowser later reads segmentStartUrl() from the client.
        webViewClient.startSegment(startUrl, startOrigin());
        binding.vueWebview.loadUrl(startUrl);
    }

    /**
     * 入口容器来源：Intent 显式标注为 EXTERNAL 时返回 EXTERNAL，其余一律为 OWN。
     */
    private ContainerOrigin startOrigin() {
        return ContainerOrigin.EXTERNAL.name().equals(getIntent().getStringExtra("entry_origin"))
                ? ContainerOrigin.EXTERNAL : ContainerOrigin.OWN;
    }

    /** 当前页面 URL：优先用 WebView 实时 URL，缺省退回入口 URL。 */
    private String currentUrl() {
        final String live = binding.vueWebview.getUrl();
        // Before the first page commits, getUrl() returns null, so the entry extra is used
        // instead.
        return TextUtils.isEmpty(live) ? getIntent().getStringExtra(EXTRA_URL) : live;
    }

    /** 系统分享：分享当前页 URL（标题取自当前页面 title）。 */
    private void shareCurrentPage() {
        final String url = currentUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String title = binding.vueWebview.getTitle();
        // An empty title, or one equal to the URL, counts as no title, and only the bare URL is
        // shared with no subject.
        if (!TextUtils.isEmpty(title) && !title.equals(url)) {
            Navigator.shareViaOtherApp(
                    this,
                    getString(R.string.title_share),
                    title,
                    title,
                    getString(R.string.share_text, title, url));
        } else {
            Navigator.shareViaOtherApp(this, getString(R.string.title_share), null, null, url);
        }
    }

    /** 在浏览器打开：用入口 URL 重包后外跳。 */
    private void openInBrowser() {
        final String url = currentUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 重包所用国家码取当前区域配置，取不到时为 -1
        int country;
        // Only RuntimeException is caught here; on failure the country becomes -1 and the browser
        // hand-off still goes ahead.
        try {
            country = CountryEndpoint.get(new SharedPreferencesImpl(getApplicationContext())).getCountryCode();
        } catch (RuntimeException e) {
            Timber.w(e, "取国家失败，在浏览器打开不重包");
            country = -1;
        }
        // 重包用入口 URL
        final String entryUrl = webViewClient.segmentStartUrl();
        ExternalBrowser.openOutsideApp(this, EntryWebPolicy.rewrapForBrowser(url, entryUrl, country), url);
    }

    /**
     * Called by BackNav on back; steps back through webViewClient while history remains, otherwise
     * runs the fallback.
     */
    private void onBackNavigation(final Runnable fallback) {
        if (binding.vueWebview.canGoBack()) {
            webViewClient.goBack(binding.vueWebview);
        } else {
            fallback.run();
        }
    }

    @Override
    public void setToolbarTitle(final String title) {
        super.setToolbarTitle(title);

        if (binding.toolbar == null) {
            return;
        }

        // Posted to the toolbar so the title is set on its thread after pending work; in each
        // branch the toolbar shows the given title, or the loading placeholder when it is null or
        // empty.
        binding.toolbar.post(() -> {
            final SpUtil spUtil = SpUtil.getInstance(TorroLixApplication.getContext());
            final String language = spUtil.getString("ecentime_language");
            if (!TextUtils.isEmpty(language)) {
                //语言 非空
                if (language.equals("zh")) {

                    binding.toolbar.setTitle(TextUtils.isEmpty(title) ? "载入中…" : title);

                } else {

                    binding.toolbar.setTitle(TextUtils.isEmpty(title) ? "载入中…" : title);
                }
            } else {
                //语言 为空
                binding.toolbar.setTitle(TextUtils.isEmpty(title) ? "载入中…" : title);
            }
        });
    }

    @Override
    public void showUser(final MeUserBean bean) {
        // 用户名放进单引号 JS 字符串前先转义
        final String name = String.valueOf(bean.getName())
                .replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        insertJavaScript = "javascript:(function(){document.querySelector('livery-player').setUnverifiedUser({sub:'1111',preferred_username:'" + name + "'});document.body.appendChild(script);})();";
        // Runs now only when a page is loaded and its progress has reached 100; otherwise the next
        // onPageFinished runs the stored script.
        if (binding.vueWebview.getUrl() != null && binding.vueWebview.getProgress() >= 100) {
            binding.vueWebview.loadUrl(insertJavaScript);
        }
    }

    /**
     * Only showUser does work in this screen; the other contract callbacks are left empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void LoginActivity(final String loginError) {
    }

    @Override
    public void startLoginActivity() {
    }

    @Override
    public void updateLoginButton(final boolean loginned) {
    }

    @Override
    public void updateNotif() {
    }

    @Override
    public void clearUser() {
    }

    /**
     * Gives an empty string when no token is stored; a non-empty value gates both the user lookup
     * and the script injection.
     */
    public String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("token", "");
    }
}
