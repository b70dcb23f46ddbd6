/*
 * Decides where a tapped link inside content should open, and then opens it. classify first checks
 * isOwnLink, which looks at the scheme and host, and returns EXTERNAL for any link that is not the
 * app's own. For own links it tests path substrings and query parameter names in a fixed order,
 * with more specific patterns before the generic "deal" match, and returns a Kind. route switches
 * on that Kind, pulls ids out of the URL, and starts the matching activity or Navigator page. It
 * falls back to the external web view when an id is missing, not positive, or fails to parse. All
 * members are static and parse the raw string by hand, with no state kept between calls.
 */
package com.torrolix.weidou.rnbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserYqListActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestMyTestActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.CouponActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UrlUtils;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Client-side routing for first-party links: classifies a tapped link and
 * opens the matching in-app page, falling back to a web view.
 */
public final class ArticleLinkRouter {

    /**
     * Used only by route's catch block, which logs the URL that could not be routed.
     */
    private static final String TAG = "ArticleLinkRouter";

    /**
     * Result of classify; route has one branch per constant, and EXTERNAL shares its branch with
     * default.
     */
    enum Kind {
        /** 社区帖子 */
        COMMUNITY_POST,
        /** 日拼日拍商品 */
        NIPIN_PRODUCT,
        /** 心愿单人设 */
        NIPIN_PERSONA,
        /** 搜索结果(searchKey 参数) */
        SEARCH,
        /** 亚马逊商品 (/productdeal/) */
        AMAZON_DEAL,
        /** 转卖 */
        RESALE,
        /** 资讯文章 */
        ARTICLE,
        /** /deals/ 页且 dealid 缺失或非法 → 应用内浏览器 */
        HLJ_DEALS_PAGE,
        /**
         * Catch-all for paths containing "deal" or a dealid parameter, reached only after the more
         * specific deal kinds above it failed to match.
         */
        DEAL,
        TOPIC,
        AI_DEAL_CHANNEL,
        TREASURE,
        /**
         * Matched on a case-sensitive "publicTestin" path substring, checked before the "testin/"
         * test that selects PUBLIC_TEST_DETAIL.
         */
        PUBLIC_TEST,
        PUBLIC_TEST_DETAIL,
        INVITATION,
        COUPON,
        /** 亚马逊商品中心 (/group/amazon) */
        AMAZON_GROUP,
        /** Everything else. */
        EXTERNAL,
    }

    /**
     * {@code from} value reported for a click: links on deal pages report
     * {@code 折扣详情页链接}, other places report {@code article}.
     */
    static final String FROM_DEAL_LINK = "折扣详情页链接";

    /**
     * Supplies the from value for the amazon deal, AI channel, treasure, coupon and amazon group
     * pages; the other branches of route pass "article" directly.
     */
    static String fromFor(boolean fromDealLink) {
        return fromDealLink ? FROM_DEAL_LINK : "article";
    }

    static String productDealSlug(String url) {
        if (url == null) return null;
        final String marker = "/productdeal/";
        int idx = url.indexOf(marker);
        if (idx < 0) return null;
        return HostLinkIds.cleanSlug(url.substring(idx + marker.length()));
    }

    // ── First-party link classification ─────────────────────────────────────────
    //
    // A link is first-party (openable inside the app) when its host is one of
    // the app's own domains or it uses the app's own scheme. Everything else
    // is classified as EXTERNAL.

    /** The app's own URL scheme. */
    static final String OWN_SCHEME = "honglingjin";

    /** Whole hosts (and their subdomains) treated as the app's own domains. */
    static final String[] OWN_HOSTS = {"own-site.example", "own-site-uk.example"};

    /** Hosts that count as own domains only on an exact match. */
    static final String[] OWN_EXACT_HOSTS = {"partner.example"};

    /**
     * Only static members are used, so no instances are created.
     */
    private ArticleLinkRouter() {}

    /**
     * Returns EXTERNAL for null, empty or non-own links; otherwise the first matching test wins,
     * so the order of the if statements is itself the classification rule.
     */
    static Kind classify(String rawUrl) {
        if (rawUrl == null || rawUrl.isEmpty()) return Kind.EXTERNAL;
        if (!isOwnLink(rawUrl)) return Kind.EXTERNAL;

        // Substring tests run on the path only, so a query value such as "?q=resale" does not
        // match them, while the names set holds parameter names, never values.
        String path = pathOf(rawUrl);
        Set<String> queryNames = queryNames(rawUrl);

        // 顺序: 更具体的 path 在前,避免 deal 吞掉具体页。
        if (HostLinkIds.communityPostId(path) != null) return Kind.COMMUNITY_POST;
        if (HostLinkIds.nipinProductId(path) != null) return Kind.NIPIN_PRODUCT;
        // nipinPersonaId returns an int, and any value of 0 or above counts as a match.
        if (HostLinkIds.nipinPersonaId(path) >= 0) return Kind.NIPIN_PERSONA;
        if (queryNames.contains("searchKey")) return Kind.SEARCH;

        // Must stay ahead of the generic deal test, because "/productdeal/" itself contains
        // "deal".
        if (path.contains("/productdeal/")) return Kind.AMAZON_DEAL;
        if (path.contains("resale")) return Kind.RESALE;
        // Name-only check, so "?articleid" with no value still classifies as ARTICLE; route then
        // requires "articleid=" in the URL.
        if (queryNames.contains("articleid")) return Kind.ARTICLE;
        // /deals/ 页但 dealid 缺失或非法 → 按未识别页开应用内浏览器。
        if (isHljIdDealsPage(rawUrl)) return Kind.HLJ_DEALS_PAGE;
        if (path.contains("deal") || queryNames.contains("dealid")) return Kind.DEAL;
        if (queryNames.contains("topicid")) return Kind.TOPIC;
        if (path.contains("aiDealChannel")) return Kind.AI_DEAL_CHANNEL;
        if (path.contains("treasure") || queryNames.contains("treasuresid")
                || queryNames.contains("treasure_article")) return Kind.TREASURE;
        if (path.contains("publicTestin")) return Kind.PUBLIC_TEST;
        if (path.contains("testin/")) return Kind.PUBLIC_TEST_DETAIL;
        if (path.contains("/invitation")) return Kind.INVITATION;
        if (path.contains("couponDetail/")) return Kind.COUPON;
        if (path.contains("group/amazon")) return Kind.AMAZON_GROUP;
        return Kind.EXTERNAL;
    }

    /**
     * True when {@code rawUrl} points at one of the app's own domains (or the
     * {@code honglingjin://} scheme).
     */
    public static boolean isOwnLink(String rawUrl) {
        if (rawUrl == null) return false;
        int schemeEnd = rawUrl.indexOf("://");
        // Rejects strings with no "://" and strings where it sits at index 0, so a bare path or
        // "://x" is not an own link.
        if (schemeEnd <= 0) return false;
        String scheme = rawUrl.substring(0, schemeEnd).toLowerCase(Locale.ROOT);
        // The own scheme is accepted with no host check at all.
        if (OWN_SCHEME.equals(scheme)) return true;
        if (!"http".equals(scheme) && !"https".equals(scheme)) return false;

        String host = hostOf(rawUrl, schemeEnd);
        for (String own : OWN_HOSTS) {
            // The "." prefix admits "m.own-site.example" but not "xown-site.example", which merely
            // ends with the same letters.
            if (host.equals(own) || host.endsWith("." + own)) return true;
        }
        for (String own : OWN_EXACT_HOSTS) {
            // No suffix match here: "sub.partner.example" is rejected.
            if (host.equals(own)) return true;
        }
        return false;
    }

    /**
     * True only when the link is an own-domain http(s) link whose path
     * contains /deals/ and which has no dealid in 1..2^31-1
     * (see {@link #validDealId}).
     */
    public static boolean isHljIdDealsPage(String rawUrl) {
        if (!isOwnLink(rawUrl)) return false;
        // isOwnLink returned true, so "://" exists past index 0 and this substring cannot fail;
        // own-scheme links are rejected on the next line.
        String scheme = rawUrl.substring(0, rawUrl.indexOf("://")).toLowerCase(Locale.ROOT);
        if (!"http".equals(scheme) && !"https".equals(scheme)) return false;
        return pathOf(rawUrl).contains("/deals/") && validDealId(rawUrl) <= 0;
    }

    /**
     * dealid 提取(解码后取值),校验 1..2^31-1 → deal id;非法 → -1。
     */
    static int validDealId(String rawUrl) {
        // The name check on the raw URL runs first, so links without the parameter skip decoding
        // entirely.
        if (!queryNames(rawUrl).contains("dealid")) return -1;
        // The whole URL is decoded before the value is searched; a malformed percent escape makes
        // URLDecoder throw IllegalArgumentException, which becomes null here and -1 below instead
        // of reaching route.
        String searchPart = urlDecodeOrNull(rawUrl);
        if (searchPart == null) return -1;
        String id = firstQueryValue(searchPart, "dealid");
        // The value is decoded a second time, so "dealid=%2531" becomes "%31" after the first pass
        // and "1" after this one.
        if (id != null) id = urlDecodeOrNull(id);
        // Ten digits is the width of Integer.MAX_VALUE, so Long.parseLong below cannot overflow;
        // ten-digit values above the int range are rejected by the range test.
        if (id == null || id.isEmpty() || id.length() > 10) return -1; // max int 10 digits
        for (int i = 0; i < id.length(); i++) {
            if (id.charAt(i) < '0' || id.charAt(i) > '9') return -1;
        }
        long value = Long.parseLong(id);
        // Example: "2147483647" is returned as is, while "2147483648" and "0" both give -1.
        return value > 0 && value <= Integer.MAX_VALUE ? (int) value : -1;
    }

    /** query 段首个 name 参数原值(null 若无);锚点之后忽略。 */
    private static String firstQueryValue(String searchPart, String name) {
        int q = searchPart.indexOf('?');
        if (q < 0) return null;
        String query = searchPart.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        // The first pair whose name equals name exactly wins; pairs without '=' are skipped, so
        // "dealid&dealid=5" gives "5".
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0 && name.equals(pair.substring(0, eq))) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    private static String urlDecodeOrNull(String v) {
        try {
            // Returns null on malformed escapes; UTF-8 is always supported, but the checked
            // UnsupportedEncodingException of this overload must still be caught.
            return URLDecoder.decode(v, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Open a URL in the app's internal web view, with an empty title. */
    public static void openInAppBrowser(Activity activity, String url) {
        // Uses internalWebView, whereas route's other fallbacks use externalWebView.
        new Navigator().internalWebView(activity, url, "");
    }

    /** Host of {@code rawUrl}, lowercased, without port/userinfo (exact-match field). */
    private static String hostOf(String rawUrl, int schemeEnd) {
        String rest = rawUrl.substring(schemeEnd + 3);
        int end = firstOf(rest, "/?#");
        if (end >= 0) rest = rest.substring(0, end);
        int at = rest.lastIndexOf('@');
        // lastIndexOf is used so the host is whatever follows the final '@' in the authority.
        if (at >= 0) rest = rest.substring(at + 1);
        int colon = rest.indexOf(':');
        if (colon >= 0) rest = rest.substring(0, colon);
        return rest.toLowerCase(Locale.ROOT);
    }

    /**
     * The path of {@code rawUrl} (after the authority, without query or
     * fragment). For {@code honglingjin://} links everything after the scheme
     * is treated as the path.
     */
    static String pathOf(String rawUrl) {
        int schemeEnd = rawUrl.indexOf("://");
        String rest = schemeEnd < 0 ? rawUrl : rawUrl.substring(schemeEnd + 3);
        // Drop query and fragment.
        int hash = firstOf(rest, "?#");
        if (hash >= 0) rest = rest.substring(0, hash);
        // For other schemes, strip the authority (everything before the first '/').
        if (schemeEnd <= 0 || OWN_SCHEME.equals(rawUrl.substring(0, schemeEnd).toLowerCase(Locale.ROOT))) {
            return rest;
        }
        int firstSlash = rest.indexOf('/');
        return firstSlash < 0 ? "" : rest.substring(firstSlash);
    }

    /** Query parameter names present in {@code rawUrl} (before any fragment). */
    static Set<String> queryNames(String rawUrl) {
        Set<String> names = new HashSet<>();
        // Starts at the first '?' anywhere in the string, and names are not decoded, so a
        // percent-encoded name does not match the literal names classify looks for.
        int q = rawUrl.indexOf('?');
        if (q < 0) return names;
        String query = rawUrl.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) query = query.substring(0, hash);
        // Example: "?a=1&b&=3&a=2#x" gives {a, b}; the empty name from "=3" is dropped, and the
        // duplicate a collapses in the set.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    /** Index of the first occurrence of any char in {@code chars}, or -1. */
    private static int firstOf(String s, String chars) {
        // min keeps the smallest index found and stays -1 only when no char occurs;
        // firstOf("a#b?c", "?#") returns 1.
        int min = -1;
        for (int i = 0; i < chars.length(); i++) {
            int idx = s.indexOf(chars.charAt(i));
            if (idx >= 0 && (min < 0 || idx < min)) min = idx;
        }
        return min;
    }

    /**
     * Route a tapped in-content link to the matching page; links that cannot
     * be routed open in the external web view.
     */
    public static void route(Activity activity, String rawUrl, boolean fromDealLink) {
        // A null activity or empty URL returns without opening anything, not even the fallback.
        if (activity == null || TextUtils.isEmpty(rawUrl)) return;
        Navigator navigable = new Navigator();
        String from = fromFor(fromDealLink);
        // Fail-soft: a malformed id/URL must never crash the host activity —
        // fall back to opening the link in the external web view instead.
        try {
            switch (classify(rawUrl)) {
                case COMMUNITY_POST:
                    // Community posts open in the external web view even though they are own
                    // links.
                    navigable.externalWebView(activity, rawUrl);
                    break;
                case NIPIN_PRODUCT:
                case NIPIN_PERSONA: {
                    // nipinTarget re-reads the path; a null target sends the link to the web view.
                    HostLinkIds.NipinTarget target = HostLinkIds.nipinTarget(pathOf(rawUrl));
                    if (target == null) {
                        navigable.externalWebView(activity, rawUrl);
                    } else {
                        activity.startActivity(RNNipinPageActivity.getCallingIntent(
                                activity, target.route, target.id));
                    }
                    break;
                }
                case SEARCH: {
                    String searchKey = UrlUtils.getQueryString(rawUrl, "searchKey");
                    String categoryParam = UrlUtils.getQueryParameter(rawUrl, "category");
                    // Example: "?searchKey=phone&category=article" uses nav_title_article; a
                    // missing or unknown category gives 0 and the web view.
                    int titleResId = searchTitleRes(categoryParam);
                    if (TextUtils.isEmpty(searchKey) || titleResId == 0) {
                        navigable.externalWebView(activity, rawUrl);
                    } else {
                        navigable.search(activity, activity.getString(titleResId), searchKey);
                    }
                    break;
                }
                case AMAZON_DEAL: {
                    String slug = productDealSlug(rawUrl);
                    if (slug == null) {
                        navigable.externalWebView(activity, rawUrl);
                    } else {
                        // The request carries the slug with isAmz set, plus from and the raw URL.
                        DealDetailRouter.open(activity, DealDetailRouter.Request.ofSlug(slug)
                                .isAmz(true)
                                .from(from)
                                .url(rawUrl));
                    }
                    break;
                }
                case RESALE:
                    // split drops trailing empty strings, so a URL ending in "resale" gives one
                    // part and opens HomeActivity with the link; any text after "resale" takes the
                    // else branch.
                    if (rawUrl.split("resale").length < 2) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtra("link", rawUrl);
                        intent.putExtra("source", "article");
                        // NEW_TASK with CLEAR_TASK replaces the whole task with HomeActivity, and
                        // finish() also closes the calling activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // Example: ".../resale/123" gives "123" and id 123; without "resale/", or
                        // with non-numeric text after it, the exception reaches the catch block.
                        int secondhandId = Integer.parseInt(rawUrl.split("resale/")[1]);
                        navigable.secondhand(activity, secondhandId, "article", null);
                    }
                    break;
                case HLJ_DEALS_PAGE:
                    openInAppBrowser(activity, rawUrl);
                    break;
                case ARTICLE:
                    // classify only saw the parameter name; this "=" check sends a valueless
                    // articleid to the web view.
                    if (rawUrl.contains("articleid=")) {
                        navigable.article(activity,
                                Integer.parseInt(UrlUtils.getQueryParameter(rawUrl, "articleid")),
                                "article", null);
                    } else {
                        navigable.externalWebView(activity, rawUrl);
                    }
                    break;
                case DEAL:
                    // Raw substring check, so "dealid" anywhere in the URL enters this branch; a
                    // missing or non-numeric value throws and is caught.
                    if (rawUrl.contains("dealid")) {
                        int dealId = Integer.parseInt(UrlUtils.getQueryParameter(rawUrl, "dealid"));
                        // A URL containing "deal/topic" picks infoBaicai instead of info, with the
                        // same id.
                        if (rawUrl.contains("deal/topic")) {
                            navigable.infoBaicai(activity, dealId, "article", 0, null);
                        } else {
                            navigable.info(activity, dealId, "article", 0, null);
                        }
                    } else if (rawUrl.contains("deal/")) {
                        int index = rawUrl.indexOf("deal/");
                        navigable.info(activity, rawUrl.substring(index + 5), "article", 0, null);
                    } else {
                        navigable.externalWebView(activity, rawUrl);
                    }
                    break;
                case TOPIC: {
                    int topicId = Integer.parseInt(UrlUtils.getQueryParameter(rawUrl, "topicid"));
                    navigable.topic(activity, topicId, "article");
                    break;
                }
                case AI_DEAL_CHANNEL:
                    // When shouldUseRealPosition is false nothing opens and no fallback runs.
                    if (TorroLixApplication.getInstance().shouldUseRealPosition()) {
                        activity.startActivity(InfoChannelDetailActivity.getCallingIntent(
                                activity, -1, -1, from, null, 0));
                    }
                    break;
                case TREASURE: {
                    int treasureId = HostLinkIds.treasureId(rawUrl);
                    if (treasureId > 0) {
                        navigable.treasure(activity, treasureId, from, null);
                    } else {
                        navigable.externalWebView(activity, rawUrl);
                    }
                    break;
                }
                case PUBLIC_TEST:
                    // Only "myTestin" links need the stored token; a non-empty token opens the
                    // user's tests, otherwise WXEntry is called.
                    if (!rawUrl.contains("myTestin")) {
                        activity.startActivity(new Intent(activity, PublicTestActivity.class));
                    } else if (!TextUtils.isEmpty(new SharedPreferencesImpl(activity)
                            .getString("token", ""))) {
                        activity.startActivity(new Intent(activity, PublicTestMyTestActivity.class));
                    } else {
                        navigable.WXEntry(activity);
                    }
                    break;
                case PUBLIC_TEST_DETAIL: {
                    int testId = HostLinkIds.publicTestId(rawUrl);
                    if (testId > 0) {
                        // The detail page is reached through ARouter by path, with the id and type
                        // passed as strings.
                        ARouter.getInstance()
                                .build("/app/public/test/PublicTestDetailsActivity")
                                .withString("id", String.valueOf(testId))
                                .withString("type", "1")
                                .navigation(activity);
                    } else {
                        navigable.externalWebView(activity, rawUrl);
                    }
                    break;
                }
                case INVITATION:
                    // "/award" is checked before "/list", so a URL containing both opens
                    // CouponActivity.
                    if (rawUrl.contains("/award")) {
                        Intent intent = new Intent(activity, CouponActivity.class);
                        intent.putExtra("type", "invite");
                        activity.startActivity(intent);
                    } else if (rawUrl.contains("/list")) {
                        activity.startActivity(new Intent(activity, NewUserYqListActivity.class));
                    } else {
                        navigable.newUser(activity);
                    }
                    break;
                case COUPON: {
                    int couponId = HostLinkIds.couponId(rawUrl);
                    // Only ids above 0 open the coupon page; anything else goes to the web view.
                    if (couponId > 0) {
                        activity.startActivity(CouponDetailActivity.getCallingIntent(
                                activity, from, couponId, 1));
                    } else {
                        navigable.externalWebView(activity, rawUrl);
                    }
                    break;
                }
                case AMAZON_GROUP:
                    activity.startActivity(AmazonShoppingCenterActivity.getCallingIntent(activity, from));
                    break;
                case EXTERNAL:
                default:
                    navigable.externalWebView(activity, rawUrl);
                    break;
            }
        } catch (RuntimeException e) {
            // The full raw URL is logged with the exception before falling back.
            Log.w(TAG, "route: unparsable url, fallback external: " + rawUrl, e);
            navigable.externalWebView(activity, rawUrl);
        }
    }

    /** 搜索结果页标题对应的文案资源(category 参数三态);未知 category → 0(走 EXTERNAL 兜底浏览器)。 */
    static int searchTitleRes(String category) {
        // Exact, case-sensitive match: "Deal" or null returns 0.
        if ("deal".equals(category)) return R.string.nav_title_info;
        if ("article".equals(category)) return R.string.nav_title_article;
        if ("treasure".equals(category)) return R.string.nav_title_treasure;
        return 0;
    }
}
