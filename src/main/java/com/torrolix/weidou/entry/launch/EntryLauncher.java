/*
 * Turns a decision from EntryRouter into an action: starting a page, showing a toast, switching a
 * home tab, opening a web view or browser, or handing a URI to another app. It returns a short
 * target string such as native, web_in_app, app, system, external_browser, continue or blocked.
 * Every public entry point funnels into launchUnsafe, which dispatches on the decision kind; route
 * builds and decides the request itself, while launch and launchFromContainer take a ready
 * decision. Each call gets a fresh Opts whose pending flag branches may set, and
 * launchFromContainer hands it to EntryLaunchRules.openedNewPage. RuntimeExceptions are caught
 * only in the public wrappers and become blocked.
 */
package com.torrolix.weidou.entry.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entry.EntryDecision;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryRouter;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserYqListActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.CouponActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.rnbridge.DealDetailRouter;
import com.torrolix.weidou.rnbridge.RNNipinPageActivity;
import com.torrolix.weidou.rnbridge.SearchUnify;

import java.util.Map;

import timber.log.Timber;

/**
 * 执行层：把判定层给的 {@link EntryDecision} 落成 startActivity / Toast / 切 Tab / 兜底，
 * 返回 target 串（日志用）。
 *
 * <p>无状态的静态工具类；一次执行里的可变标志放在 {@link Opts} 里。
 */
public final class EntryLauncher {

    /**
     * Same Timber tag as ExternalBrowser, so log lines from both classes filter together.
     */
    private static final String TAG = "EntryLaunch";

    private EntryLauncher() {
    }

    /**
     * 执行一支 decision，返回 target（日志用）。
     */
    public static String launch(
        Activity host,
        EntryRequest request,
        EntryDecision decision) {
        // Passes a null source, so a deal page opened this way gets no source, and errors are
        // still swallowed through launchFromContainer.
        return launch(host, request, decision, null);
    }

    /**
     * 按投放位现场判定并执行一次目的地。
     */
    public static String route(
        Activity host,
        String url,
        Placement placement) {
        // Leaves from and shareHost null, so openNative falls back to EntryLaunchRules.defaultFrom
        // for the placement.
        return route(host, url, placement, null, null);
    }

    /**
     * {@link #route(Activity, String, Placement)} 的带 from/shareHost 重载:
     * from = 触发点标签、shareHost = 分享来源域名。出错时留痕并返回 blocked。
     */
    public static String route(
        Activity host,
        String url,
        Placement placement,
        String from,
        String shareHost) {
        // A null host returns before any request is built, so nothing is logged.
        if (host == null) {
            return "blocked";
        }
        try {
            // The environment is read from EntryEnvFactory at call time and the decision is made
            // here rather than passed in; this path never carries a source.
            EntryRequest request = EntryRequest.of(url, placement, EntryEnvFactory.current(host));
            return launchUnsafe(host, request, EntryRouter.decide(request), new Opts(null, from, shareHost));
        } catch (RuntimeException e) {
            // Building the request, deciding and launching all sit in one try, so a failure in any
            // of them is logged with the placement and reported as blocked.
            Timber.tag(TAG).w(e, "投放位执行出错（%s）→ blocked", placement);
            return "blocked";
        }
    }

    /** 执行一支 decision，带来源上下文。 */
    public static String launch(
        Activity host,
        EntryRequest request,
        EntryDecision decision,
        String source) {
        // Only the target survives; the opened fact from launchFromContainer is dropped.
        return launchFromContainer(host, request, decision, source).target;
    }

    /**
     * 容器链路的执行入口：执行 + 异常兜底 + 开新页事实，三样收进同一次调用。
     *
     * <p>返回的 {@code opened} 就是 {@link EntryLaunchRules#openedNewPage} 的直接产物。
     */
    public static Outcome launchFromContainer(
        Activity host,
        EntryRequest request,
        EntryDecision decision,
        String source) {
        // A missing argument short-circuits to a blocked, not-opened outcome without logging.
        if (host == null || request == null || decision == null) {
            return new Outcome("blocked", false);
        }
        Opts opts = new Opts(source, null, null);
        try {
            String target = launchUnsafe(host, request, decision, opts);
            // pending is read after launchUnsafe returns, so it reflects every branch that set it,
            // including one reached through a hand-off fallback.
            return new Outcome(target, EntryLaunchRules.openedNewPage(target, opts.pending));
        } catch (RuntimeException e) {
            // 真异常当 blocked 吞掉并留痕，不让页面加载跟着崩。
            Timber.tag(TAG).w(e, "执行出错（%s）→ blocked", decision.kind());
            return new Outcome("blocked", false);
        }
    }

    /**
     * 一次容器执行的结果。{@code opened} 表示这次是否真开了新页。
     */
    public static final class Outcome {
        /**
         * Exactly what launchUnsafe returned, or blocked when an input was null or an exception
         * was caught.
         */
        public final String target;
        /**
         * False on the null-guard and exception paths; otherwise whatever openedNewPage derived
         * from the target and pending.
         */
        public final boolean opened;

        Outcome(String target, boolean opened) {
            this.target = target;
            this.opened = opened;
        }
    }

    /** 执行整条 decision。不兜异常——由调用方包一层。 */
    private static String launchUnsafe(
        Activity host,
        EntryRequest request,
        EntryDecision decision,
        Opts opts) {
        // Each case casts to the subtype for its kind; a decision whose kind and class disagree
        // throws ClassCastException, which the public wrappers turn into blocked.
        switch (decision.kind()) {
            case NATIVE:
                return openNative(host, request, (EntryDecision.Native) decision, opts);
            case SWITCH_TAB: {
                EntryDecision.SwitchTab st = (EntryDecision.SwitchTab) decision;
                // news_list 直开资讯列表，不走 Tab 切换。
                if ("news_list".equals(st.tab)) {
                    HomeTabs.openNews(host, st.extra.get("category"), "url_entry");
                    return "native";
                }
                // A tab name that homeTabKey cannot map yields null, and nothing is switched.
                String key = EntryLaunchRules.homeTabKey(st.tab);
                if (key == null) {
                    return "blocked";
                }
                HomeTabs.switchTo(host, key);
                return "native";
            }
            case IN_APP_WEB: {
                EntryDecision.InAppWeb w = (EntryDecision.InAppWeb) decision;
                // The boolean from InAppWeb.open chooses between web_in_app and blocked; the
                // origin and pdf flag pass through unchanged.
                return InAppWeb.open(host, w.url, w.origin, w.pdf) ? "web_in_app" : "blocked";
            }
            case EXTERNAL_BROWSER: {
                EntryDecision.ExternalBrowser eb = (EntryDecision.ExternalBrowser) decision;
                return ExternalBrowser.open(host, eb.url) ? "external_browser" : "blocked";
            }
            case HAND_OFF:
                return handOff(host, request, ((EntryDecision.HandOff) decision).uri, opts);
            case CONTINUE_LOAD:
                // 有应用认领该链接就唤起（"app"）；否则交回 WebView 继续加载（"continue"）。
                return ClaimingApp.tryHandOff(host, request.url) ? "app" : "continue";
            case STAY: {
                EntryDecision.Stay stay = (EntryDecision.Stay) decision;
                // Comparing against the literal tolerates a null toast code; any unknown code
                // shows nothing, and every STAY ends as blocked.
                if ("invalid".equals(stay.toast)) {
                    toast(host, R.string.entry_toast_invalid);
                } else if ("not_installed".equals(stay.toast)) {
                    toast(host, R.string.entry_toast_not_installed);
                }
                return "blocked";
            }
            case PARAM_FALLBACK:
                return paramFallback(host, request, (EntryDecision.ParamFallback) decision);
            // Any kind not listed above is treated as blocked.
            default:
                return "blocked";
        }
    }

    // ── 执行原语 ──

    /**
     * HAND_OFF 落点：打开应用 URI，按回执分流。
     */
    private static String handOff(Activity host, EntryRequest request, String uri, Opts opts) {
        // The kind is computed before opening so that a successful launch is labelled app for
        // intent URIs and system for every other kind.
        EntryLaunchRules.UriKind kind = EntryLaunchRules.uriKind(uri);
        AppUri.Result result = AppUri.open(host, uri);
        switch (result.result) {
            case "launched":
                return kind == EntryLaunchRules.UriKind.INTENT ? "app" : "system";
            case "routed":
                // No page is started here, so pending is set and the target is reported as native.
                opts.pending = true;
                return "native";
            case "load":
                // 回落 URL 按原投放位重新判定。
                EntryRequest fallback = request.placement == Placement.CONTAINER_CLICK
                    ? EntryRequest.containerClick(result.url, request.containerOrigin, request.env)
                    : EntryRequest.of(result.url, request.placement, request.env);
                // The fallback request goes through the router again, so its decision can differ
                // from the first one.
                EntryDecision fallbackDecision = EntryRouter.decide(fallback);
                // 再次判成 HAND_OFF → 拒绝，防止自指递归。
                if (fallbackDecision.kind() == EntryDecision.Kind.HAND_OFF) {
                    return "blocked";
                }
                if (fallbackDecision.kind() == EntryDecision.Kind.CONTINUE_LOAD) {
                    // 没有容器可继续加载，落内置 WebView。
                    return InAppWeb.open(host, result.url, request.containerOrigin, false)
                        ? "web_in_app" : "blocked";
                }
                // Recursion stops here because HAND_OFF was rejected above and no other kind
                // reaches handOff; the same opts is passed so pending from the nested launch still
                // counts.
                return launchUnsafe(host, fallback, fallbackDecision, opts);
            default:
                return "blocked";
        }
    }

    /**
     * PARAM_FALLBACK 落点：category 3 上报并落不可用兜底；category 2 提示参数无效；
     * 其余按 {@link EntryLaunchRules#targetOf} 给 target。
     */
    private static String paramFallback(
        Activity host, EntryRequest request, EntryDecision.ParamFallback pf) {
        // Category 3 ends in the deals tab with native as its target, never reaching targetOf.
        if (pf.category == 3) {
            EntryFallback.reportUrl(host, pf.route, request.url);
            return unavailable(host);
        }
        if (pf.category == 2) {
            // Category 2 falls through after the toast, so its target also comes from targetOf;
            // other categories skip the toast.
            toast(host, R.string.entry_toast_invalid);
        }
        return EntryLaunchRules.targetOf(pf);
    }

    /**
     * 提示暂不可用并切到优惠 Tab。
     */
    private static String unavailable(Activity host) {
        toast(host, R.string.entry_toast_unavailable);
        // The deals tab key is fixed here, so every unavailable fallback lands on the same tab.
        HomeTabs.switchTo(host, "deals");
        return "native";
    }

    /**
     * 邀请活动关闭时：上报该页并落不可用兜底。
     */
    private static String inviteOff(Activity host, EntryRequest request, String route) {
        // The reported route is the native page name the caller passes in.
        EntryFallback.reportUrl(host, route, request.url);
        return unavailable(host);
    }

    /**
     * NATIVE 落点：按页名映射到原生页面。
     */
    private static String openNative(
        Activity host,
        EntryRequest request,
        EntryDecision.Native n,
        Opts opts) {
        // A non-empty from given to route wins; null or empty falls back to the placement's
        // default.
        String from = TextUtils.isEmpty(opts.from)
            ? EntryLaunchRules.defaultFrom(request.placement) : opts.from;
        String source = opts.source;
        Map<String, String> args = n.args;
        switch (n.page) {
            case "invitation": {
                // 先打点（带本地 userId），再进新人活动页。门控同 invitation_list。
                if (!request.env.inviteEnabled) {
                    return inviteOff(host, request, n.page);
                }
                Bundle bundle = new Bundle();
                // With no stored id the default is empty, so the bundle is logged without userId
                // rather than skipping the event.
                String userId = PreferenceManager.getDefaultSharedPreferences(host).getString("user_id", "");
                if (!TextUtils.isEmpty(userId)) {
                    bundle.putString("userId", userId);
                }
                new EventLogger(host).logFirebase("invitation_activity_info", bundle);
                new Navigator().newUser(host);
                return "native";
            }
            case "invitation_award":
                if (!request.env.inviteEnabled) {
                    return inviteOff(host, request, n.page);
                }
                // Unlike most pages here, CouponActivity receives no from, only the invite type
                // extra.
                host.startActivity(new Intent(host, CouponActivity.class)
                    .putExtra("type", "invite"));
                return "native";
            case "invitation_list":
                if (!request.env.inviteEnabled) {
                    return inviteOff(host, request, n.page);
                }
                host.startActivity(new Intent(host, NewUserYqListActivity.class));
                return "native";
            case "article_detail": {
                // articleid 为正整数时按 id 打开，否则按 slug。
                Integer articleId = positive(args.get("articleid"));
                Intent intent = articleId != null
                    ? ArticleDetailActivity.getCallingIntent(host, articleId.intValue(), from, opts.shareHost)
                    : ArticleDetailActivity.getCallingIntent(host, args.get("slug"), from, opts.shareHost);
                host.startActivity(intent);
                return "native";
            }
            case "coupon_detail": {
                Integer couponId = positive(args.get("id"));
                // A coupon has no slug path, so an unusable id blocks instead of falling back.
                if (couponId == null) {
                    return "blocked";
                }
                host.startActivity(CouponDetailActivity.getCallingIntent(host, from, couponId.intValue(), 1));
                return "native";
            }
            case "search":
                // module and q are passed exactly as received, including null when the link lacks
                // them.
                host.startActivity(SearchUnify.intentForModule(host, args.get("module"), args.get("q")));
                return "native";
            case "assistant_login":
                host.startActivity(RNNipinPageActivity.assistantLoginIntent(host, args.get("qr")));
                return "native";
            case "product":
            case "persona": {
                // product and persona share the id check and differ only in the page name passed
                // on; the entry value comes from the placement.
                Integer personaId = positive(args.get("id"));
                if (personaId == null) {
                    return "blocked";
                }
                host.startActivity(RNNipinPageActivity.getCallingIntent(host,
                    "persona".equals(n.page) ? "NipinPersonaHome" : "NipinProductDetail",
                    personaId.intValue(), EntryLaunchRules.nipinEntry(request.placement)));
                return "native";
            }
            case "deal_detail":
            case "theme_deal": {
                // dealid 为正整数时按 id 打开，否则按 slug；打不开时留 pending。
                Integer dealId = positive(args.get("dealid"));
                DealDetailRouter.Request dealRequest = dealId != null
                    ? DealDetailRouter.Request.ofId(dealId)
                    : DealDetailRouter.Request.ofSlug(args.get("slug"));
                // preferTheme is true only for theme_deal, and source is attached only when
                // non-empty, which needs the four-argument launch or launchFromContainer.
                dealRequest.preferTheme("theme_deal".equals(n.page)).from(from).shareHost(opts.shareHost);
                if (!TextUtils.isEmpty(source)) {
                    dealRequest.source(source);
                }
                // A false result keeps native as the target but sets pending, so openedNewPage can
                // tell the page did not open at once.
                if (!DealDetailRouter.open(host, dealRequest)) {
                    opts.pending = true;
                }
                return "native";
            }
            case "amazon_group":
                host.startActivity(AmazonShoppingCenterActivity.getCallingIntent(host, from));
                return "native";
            case "sign":
                return openSign(host, opts);
            case "ai_channel":
                host.startActivity(InfoChannelDetailActivity.getCallingIntent(
                    host, -1, -1, from, null, 0));
                return "native";
            case "community_post":
                // 暂无原生帖子页：上报并落不可用兜底。
                EntryFallback.reportUrl(host, "community_post", request.url);
                return unavailable(host);
            default:
                // 判定层给了执行层不认识的页名。
                Timber.tag(TAG).e("判定层给了执行层不认识的原生页：%s", n.page);
                return "blocked";
        }
    }

    /**
     * 签到：兔子模式下直接拦住；未登录去微信登录；已登录打开签到。
     *
     * @return target 串（日志用）
     */
    private static String openSign(Activity host, Opts opts) {
        // When CheckIn.rabbitActive is true, sign-in opens nothing and shows no toast.
        if (CheckIn.rabbitActive(host)) {
            return "blocked";
        }
        String token = CheckIn.token(host);
        if (TextUtils.isEmpty(token)) {
            // Without a token a login page is started and native returned, with pending left
            // unset.
            new Navigator().WXEntry1(host);
            return "native";
        }
        if (!CheckIn.openSignedIn(host, token)) {
            return "blocked";
        }
        // Only a successful openSignedIn reaches this point to set pending.
        opts.pending = true;
        return "native";
    }

    // ── 工具 ──

    /**
     * 解析正整数；为空、非法或不大于 0 时返回 null。
     */
    private static Integer positive(String s) {
        if (s == null) {
            return null;
        }
        try {
            // trim lets " 7 " parse as 7; an out-of-range value such as "99999999999" throws
            // NumberFormatException and yields null.
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void toast(Activity host, int resId) {
        Toast.makeText(host.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 一次执行的可变上下文。{@code pending} 由各执行分支置位，交给
     * {@link EntryLaunchRules#openedNewPage} 判断；from/shareHost 由 {@link #route} 的带参版预填，
     * source 由 {@link #launchFromContainer} 传入，其余为 null。
     */
    private static final class Opts {
        final String source;
        final String from;
        final String shareHost;
        /**
         * False at the start of each call; set by handOff's routed case, a deal page that did not
         * open, and a successful sign-in, and read only by launchFromContainer.
         */
        boolean pending;

        Opts(String source, String from, String shareHost) {
            this.source = source;
            this.from = from;
            this.shareHost = shareHost;
        }
    }
}
