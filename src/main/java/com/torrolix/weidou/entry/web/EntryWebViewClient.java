/*
 * Decides, for loads passed to shouldOverrideUrlLoading, whether the WebView loads the URL itself,
 * routes it through EntryRouter, hands it to another app, opens it as a PDF or resolves it through
 * AppUri. Each decision gathers the request, the current page URL, touch timing and whether a
 * back/forward/reload is still in progress, and passes them to EntryWebPolicy.decide. A
 * ContainerSegments instance keeps the container origin and segment start URL. It is fed by
 * forward steps, in-container route loads and history updates. After a successful hand-off outside
 * the WebView, finishIfEmpty closes the Activity if the WebView has no history.
 */
package com.torrolix.weidou.entry.web;

import android.app.Activity;
import android.os.SystemClock;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.EntryDecision;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryRouter;
import com.torrolix.weidou.entry.launch.AppUri;
import com.torrolix.weidou.entry.launch.ClaimingApp;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.entry.launch.PdfPage;

import timber.log.Timber;

/**
 * 入口 App 的 WebViewClient：每次载入经 {@link EntryWebPolicy} 判别，按结果路由、交外部应用、
 * 打开 PDF 或交 WebView 自行加载；容器归属与段起点由 {@link ContainerSegments} 维护。
 */
public class EntryWebViewClient extends WebViewClient
{
    /**
     * Log tag used by this client's Timber calls.
     */
    private static final String TAG = "EntryWeb";

    /** 「点了返回/前进/刷新」标记的有效时长（ms）。 */
    private static final long HISTORY_NAV_TTL_MS = 10000L;

    /**
     * Used to launch other apps, open PDFs, read extra own hosts and finish when the WebView
     * history is empty.
     */
    private final Activity activity;

    /** 触点时钟（用于 msSinceLastUp），可为 null。 */
    private final EntryTouchClock touchClock;

    /** 本段容器归属与段起点。 */
    private final ContainerSegments segments;

    /** 最近一次返回/前进/刷新的时刻（uptime ms，0=无）；{@link #onPageFinished} 清零。 */
    private long historyNavAt;

    /**
     * touchClock may be null; inHistoryNav and override then use -1 for touch timing, meaning no
     * touch record. The first segment starts at startUrl with the given origin.
     */
    public EntryWebViewClient(Activity activity, EntryTouchClock touchClock, ContainerOrigin origin, String startUrl)
    {
        this.activity = activity;
        this.touchClock = touchClock;
        this.segments = new ContainerSegments(startUrl, origin);
    }

    /**
     * 接入 WebView：装配本 client 与下载接管。
     */
    public void attach(WebView webView)
    {
        webView.setWebViewClient(this);
        // PDF 下载交 PdfPage 打开，成功且返回栈为空时关闭本页
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try
            {
                // isPdfDownload is checked first, so PdfPage.open is only tried for PDF downloads;
                // any other download is ignored here.
                if (EntryWebPolicy.isPdfDownload(url, mimetype) && PdfPage.open(activity, url))
                {
                    finishIfEmpty(webView);
                }
            }
            catch (RuntimeException e)
            {
                // A failure in the policy check or the opener is only logged and does not leave
                // the download callback.
                Timber.tag(TAG).w(e, "下载接管出错");
            }
        });
    }

    /**
     * 新段接手：重置容器与段起点。
     */
    public void startSegment(String url, ContainerOrigin origin)
    {
        // Replaces the origin and start URL held for the previous segment.
        segments.reset(url, origin);
    }

    /**
     * WebView 返回：无回可退则不动，否则记下时刻再委托系统返回。
     */
    public void goBack(WebView webView)
    {
        if (!webView.canGoBack())
        {
            return;
        }
        // The mark is taken only when a back step exists, so a back press with nothing to go back
        // to never makes later loads look like history navigation.
        historyNavAt = SystemClock.uptimeMillis();
        webView.goBack();
    }

    /**
     * WebView 前进：先经 {@link ContainerSegments#beforeForward} 告知目标索引，再委托系统前进。
     */
    public void goForward(WebView webView)
    {
        if (!webView.canGoForward())
        {
            return;
        }
        historyNavAt = SystemClock.uptimeMillis();
        try
        {
            // The target index is current + 1, e.g. at index 2 the forward step targets entry 3. A
            // failure reading the list is logged and the forward step still happens.
            segments.beforeForward(webView.copyBackForwardList().getCurrentIndex() + 1);
        }
        catch (RuntimeException e)
        {
            Timber.tag(TAG).w(e, "返回栈读取出错");
        }
        webView.goForward();
    }

    /**
     * 原地刷新本页，同返回/前进一样记下时刻。
     */
    public void reload(WebView webView)
    {
        // Unlike goBack and goForward there is no guard, so every reload call sets the mark.
        historyNavAt = SystemClock.uptimeMillis();
        webView.reload();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Clearing on finish ends the history-navigation window at the first completed page, so
        // later redirects or clicks are judged as normal loads.
        historyNavAt = 0L;
        super.onPageFinished(view, url);
    }

    /**
     * 是否仍处于返回/前进/刷新引起的加载：标记未过期，且此后没有新的触点抬起。
     */
    private boolean inHistoryNav()
    {
        if (historyNavAt == 0L)
        {
            return false;
        }
        // With a mark at 5000 and now = 16000 the gap is 11000 > 10000, so the mark has expired.
        long now = SystemClock.uptimeMillis();
        if (now - historyNavAt > HISTORY_NAV_TTL_MS)
        {
            return false;
        }
        // -1 表示无触点记录；否则最近一次抬起须不晚于标记时刻
        long sep = touchClock == null ? -1L : touchClock.msSinceLastUp();
        // Example: mark at 5000, now 8000, inside the TTL. msSinceLastUp 4000 puts the last
        // touch-up at 4000, before the mark, so the result is true. msSinceLastUp 1000 puts it at
        // 7000, after the mark, so the result is false because the user touched since.
        return sep == -1L || (now - sep <= historyNavAt);
    }

    /** 当前容器起源。 */
    public ContainerOrigin origin()
    {
        return segments.origin();
    }

    /** 当前段起点 URL。 */
    public String segmentStartUrl()
    {
        return segments.startUrl();
    }

    /**
     * 载入判定：委托 {@link #override}，出错时继续加载。
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)
    {
        try
        {
            // Any RuntimeException from the policy, router or launchers falls back to false, so
            // the WebView loads the URL itself instead of the load being dropped.
            return override(webView, request);
        }
        catch (RuntimeException e)
        {
            Timber.tag(TAG).w(e, "容器判定出错，继续加载");
            return false;
        }
    }

    /** shouldOverrideUrlLoading 判定实现（异常由外 shouldOverrideUrlLoading 接）。 */
    private boolean override(WebView webView, WebResourceRequest request)
    {
        // A request with no URI gives a null url, which is passed on to the policy and handlers as
        // is.
        String url = request.getUrl() == null ? null : request.getUrl().toString();
        // Touch timing uses the same -1 convention as inHistoryNav when there is no clock, and
        // extraOwnHosts supplies more hosts for the policy to weigh.
        EntryWebPolicy.Action action = EntryWebPolicy.decide(
                request.isForMainFrame(),
                url,
                webView.getUrl(),
                inHistoryNav(),
                request.isRedirect(),
                request.hasGesture(),
                touchClock == null ? -1L : touchClock.msSinceLastUp(),
                request.getMethod(),
                EntryEnvFactory.extraOwnHosts(activity));
        Timber.tag(TAG).d("%s（%s）→ %s", url, segments.origin(), action);
        return switch (action)
        {
            // Both route actions share one path; route chooses between loading in this WebView and
            // launching elsewhere.
            case ROUTE_CLICK, ROUTE_SCHEME -> route(webView, url);
            // 交由认领该链接的应用打开：成功则取消载入，否则让 WebView 自行加载
            case TRY_CLAIM_THEN_PASS ->
            {
                if (!ClaimingApp.tryHandOff(activity, url))
                {
                    yield false;
                }
                finishIfEmpty(webView);
                yield true;
            }
            // APP_URI always cancels the original load, whatever AppUri returns.
            case APP_URI -> appUri(webView, url);
            // PDF 交 PdfPage 打开：成功则取消载入，失败则页保留
            case PDF_PAGE ->
            {
                if (!PdfPage.open(activity, url))
                {
                    yield false;
                }
                finishIfEmpty(webView);
                yield true;
            }
            // Any other action, including ones not listed here, lets the WebView continue.
            default -> false; // false = 让 web view 自己加载。
        };
    }

    /** 路由点击：同容器内载入或交 {@link EntryLauncher}。 */
    private boolean route(WebView webView, String url)
    {
        // The click carries the current container origin and the current entry environment, so
        // EntryRouter judges it from inside this container.
        EntryRequest request = EntryRequest.containerClick(url, segments.origin(), EntryEnvFactory.current(activity));
        EntryDecision decision = EntryRouter.decide(request);
        EntryDecision.InAppWeb inApp = EntryWebPolicy.sameContainerLoad(decision);
        if (inApp != null)
        {
            // The segment records the new URL, its origin and index current + 1, the slot the new
            // page takes, before loadUrl starts it; at index 0 the pushed entry is index 1.
            segments.push(inApp.url, inApp.origin, webView.copyBackForwardList().getCurrentIndex() + 1);
            webView.loadUrl(inApp.url);
            return true; // 取消系统载入、由本 web view 开页。
        }
        EntryLauncher.Outcome outcome = EntryLauncher.launchFromContainer(activity, request, decision, "内置浏览器");
        if (outcome.opened)
        {
            finishIfEmpty(webView);
        }
        // Returns false only when the launcher's target is exactly "continue", letting the WebView
        // load the URL; any other target, including null, cancels the load.
        return !"continue".equals(outcome.target);
    }

    /**
     * 历史变化时把当前索引与栈长交给 {@link ContainerSegments#onHistoryIndex}。
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload)
    {
        super.doUpdateVisitedHistory(webView, url, isReload);
        try
        {
            // Index and size are reported after each history change, including reloads, so
            // ContainerSegments also sees back steps, which goBack does not report to it.
            WebBackForwardList list = webView.copyBackForwardList();
            segments.onHistoryIndex(list.getCurrentIndex(), list.getSize());
        }
        catch (RuntimeException e)
        {
            Timber.tag(TAG).w(e, "返回栈读取出错");
        }
    }

    /**
     * APP_URI：交 {@link AppUri#open}；结果为 load 时在本 WebView 载入返回的 URL，
     * 为 launched 时按需关闭本页。始终取消原载入。
     */
    private boolean appUri(WebView webView, String url)
    {
        AppUri.Result result = AppUri.open(activity, url);
        // A load result without a URL loads nothing and leaves the current page; results other
        // than load and launched do nothing further.
        if ("load".equals(result.result) && result.url != null)
        {
            webView.loadUrl(result.url);
        }
        else if ("launched".equals(result.result))
        {
            finishIfEmpty(webView);
        }
        return true;
    }

    /**
     * 返回栈为空且 Activity 未在结束时关闭 Activity。
     */
    private void finishIfEmpty(WebView webView)
    {
        // An empty list means there is no page to return to after a hand-off; the isFinishing
        // check skips finish when the Activity is already finishing.
        if (webView.copyBackForwardList().getSize() == 0 && !activity.isFinishing())
        {
            activity.finish();
        }
    }
}
