package com.torrolix.weidou.rnbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.beta.wxapi.WXEntryActivity;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.entry.EntryRequest;
import com.torrolix.weidou.entry.EntryRouter;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.AppUri;
import com.torrolix.weidou.entry.launch.CheckIn;
import com.torrolix.weidou.entry.launch.ClaimingApp;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.entry.launch.EntryLaunchRules;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.entry.launch.PdfPage;
import com.torrolix.weidou.entry.launch.StripCredentials;
import com.torrolix.weidou.entry.scan.ScanQrActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.VisibleContent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.article.list.ArticleClassifyListActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateArticleEvent;
import com.torrolix.weidou.genuine.feature.menew.SettingActivity;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.menew.gold.MyGoldActivity;
import com.torrolix.weidou.genuine.feature.menew.level.MyLevelActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabActivity;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfileActivity;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.UrlsHelper;
import com.peldezo.domain.bean.MeUserBean;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS → native navigation bridge ("EcentimeNav") for the RN screens: Me-menu
 * entries, guide / deal / Nipin pages, share, login, likes and favorites,
 * entry-URL routing and analytics relays.
 * <p>
 * {@code presentLogin} launches the native WeChat login {@code WXEntryActivity}
 * and resolves with whether a session is present once the user comes back.
 * <p>
 * {@code pickImages} / {@code shareCommunityPost} / {@code openCommunityPage} /
 * {@code closeCommunityPage} are no-ops: this app has no community.
 */
public class EcentimeNavModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private static final String TAG = "EcentimeNavModule";
    /**
     * Default-prefs key for the set of article id strings favorited through toggleFavorite.
     */
    private static final String PREF_FAVO_IDS = "rn_favo_article_ids";
    /**
     * Placement strings passed to routeRn for deal-body and guide-body links.
     */
    private static final String RN_DEAL_BODY = "deal_body";
    private static final String RN_GUIDE_BODY = "guide_body";

    /** Tracking medium reported in the tracking context; constant on Android. */
    static final String TRACKING_MEDIUM = "AND";

    /**
     * How long the appInstanceId read may take before the tracking context
     * resolves anyway, with a null {@code ui}.
     */
    private static final long TRACKING_UI_TIMEOUT_MS = 2_000L;

    /** Share title used by {@code share(articleId, title)} when RN passes none. */
    static final String SHARE_FALLBACK_TITLE = "青禾攻略";

    /**
     * Last RN guide-list scroll offset, pushed by RN and kept process-wide so
     * native code can read it through {@link #lastGuideListScrollY()}.
     */
    private static volatile double sGuideListScrollY = 0;

    /**
     * articleId → share metadata (slug/title/desc/thumb/hljId/id) registered by RN
     * through setGuideShareInfo; the share path below looks it up to build the
     * share URL. ConcurrentHashMap because writes come from the bridge thread and
     * reads from the UI thread.
     */
    private static final Map<String, Map<String, String>> sGuideShareInfo =
            new ConcurrentHashMap<>();

    /** Share metadata registered for an article, or null. */
    static Map<String, String> guideShareInfo(String articleId) {
        // A null id returns before the lookup because ConcurrentHashMap rejects null keys.
        return articleId == null ? null : sGuideShareInfo.get(articleId);
    }

    /** The article web host share URLs are built against; beta builds use their own host. */
    static String articleWebHost() {
        if (BuildUtils.isBeta()) {
            return "https://www.article-beta.example/site/";
        }
        return "https://www.article-web.example/";
    }

    /**
     * Web link of an article. Precedence: hljId ({@code <hljId>.html}, with
     * {@code ?articleid=} when a numeric id is known) → slug / id → plain
     * {@code article/<path>}; null when nothing is usable.
     */
    static String guideShareLink(String base, String rawSlug, Map<String, String> info) {
        // Worked examples with base "B/": rawSlug "42" plus hljId "7" gives
        // "B/7.html?articleid=42". rawSlug "abc" with no info gives "B/article/abc". rawSlug "  "
        // with no info gives null.
        int numericId = positiveIntOrZero(rawSlug);
        int id = numericId > 0 ? numericId
                : positiveIntOrZero(info != null ? info.get("id") : null);
        String hljId = info != null ? info.get("hljId") : null;
        // The pattern accepts digit strings with at least one non-zero digit. "0", "000" and ""
        // fall through to the slug/id path; "012" is accepted as is.
        if (hljId != null && hljId.matches("[0-9]*[1-9][0-9]*")) {
            return base + hljId + ".html" + (id > 0 ? "?articleid=" + id : "");
        }
        String slug = info != null ? info.get("slug") : null;
        // A rawSlug that parses as a positive number is never used as a path. The path then comes
        // only from the registered slug, or is "" and the id alone drives the link.
        String articlePath = (slug != null && !slug.isEmpty()) ? slug
                : (numericId <= 0 && rawSlug != null ? rawSlug.trim() : "");
        if (id > 0) {
            return UrlsHelper.articleWebUrl(base, articlePath, id);
        }
        if (articlePath.isEmpty()) {
            return null;
        }
        return base + "article/" + articlePath;
    }

    /** guideShareLink from the registered map + the web host. */
    static String guideShareLink(String articleId) {
        return guideShareLink(articleWebHost(), articleId, guideShareInfo(articleId));
    }

    /** "1"→1, "abc"→0, ""/null→0. */
    private static int positiveIntOrZero(String s) {
        if (s == null) {
            return 0;
        }
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True only while this module is registered on EventBus, so finishLogin unregisters only what
     * presentLogin registered.
     */
    private boolean mLoginEventRegistered;

    /** Pending presentLogin() Promise, resolved when the user returns from login. */
    private Promise mPendingLogin;
    /** Set when EventBus delivers LoginSuccessEvent mid-flight; consumed on host resume. */
    private boolean mLoginSucceeded;

    /** In-flight phone-bind gate; non-null only while its flow hasn't finished. */
    private PhoneBindGate mBindGate;

    /**
     * Registration here is what lets onHostResume settle pending logins and phone-bind gates.
     */
    public EcentimeNavModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @ReactMethod
    public void pickImages(int count, Promise promise) {
        // No community in this app — no-op, resolve [].
        Log.w(TAG, "pickImages: 青禾无社区，留空（resolve []）");
        promise.resolve(Arguments.createArray());
    }

    @ReactMethod
    public void shareCommunityPost(ReadableMap args) {
        // No community in this app — no-op.
        Log.w(TAG, "shareCommunityPost: 青禾无社区，留空");
    }

    @ReactMethod
    public void openCommunityPage(String route, String params) {
        // No community in this app — no-op.
        Log.w(TAG, "openCommunityPage: 青禾无社区，留空 route=" + route);
    }

    @ReactMethod
    public void closeCommunityPage() {
        // No community in this app — no-op.
        Log.w(TAG, "closeCommunityPage: 青禾无社区，留空");
    }

    // RN "我的" screen taps that open the native Me-menu screens.

    /** Minimum spacing between Me-menu native openings, so a double tap doesn't
     *  open the same screen twice. */
    private static final long ME_MIN_CLICK_DELAY_MS = 600L;
    /**
     * One timestamp for every Me-menu entry, so a tap on one entry within 600 ms of another entry
     * is dropped too.
     */
    private long mMeLastClickAt = 0;

    @ReactMethod
    public void openQrScanner() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) {
            return;
        }
        // Source "me_rn" marks scans started from the RN Me screen.
        a.startActivity(ScanQrActivity.getCallingIntent(a, "me_rn"));
    }

    /** True if less than ME_MIN_CLICK_DELAY_MS passed since the last accepted tap. */
    private boolean meClickThrottled() {
        long now = System.currentTimeMillis();
        // Only accepted taps move the window. Taps at 0, 400 and 700 ms: 0 is accepted, 400 is
        // dropped, and 700 is accepted because 700 − 0 ≥ 600.
        if (now - mMeLastClickAt < ME_MIN_CLICK_DELAY_MS) return true;
        mMeLastClickAt = now;
        return false;
    }

    /** MeUserBean cached as JSON in the default prefs under "user". */
    private MeUserBean cachedMeUser() {
        try {
            String json = PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext())
                    .getString("user", "");
            if (TextUtils.isEmpty(json)) return null;
            return new Gson().fromJson(json, MeUserBean.class);
        } catch (Exception e) {
            Log.w(TAG, "cachedMeUser: " + e.getMessage());
            return null;
        }
    }

    /** Fire-and-forget Me-screen analytics. */
    private void logMeEvent(String name, Bundle params) {
        try {
            new EventLogger(getReactApplicationContext()).logFirebase(name, params);
        } catch (Exception ignored) { }
    }

    @ReactMethod
    public void openCheckIn() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        if (CheckIn.rabbitActive(a)) return;
        String token = token();
        // Without a session the tap is dropped silently; unlike toggleLike, no login is opened.
        if (TextUtils.isEmpty(token)) return;
        CheckIn.openSignedIn(a, token);
    }

    @ReactMethod
    public void openSettings() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        // The result returns to the hosting activity's onActivityResult under request code 10010;
        // this module never sees it.
        a.startActivityForResult(new Intent(a, SettingActivity.class), 10010);
    }

    @ReactMethod
    public void openMyProfile() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        if (cachedMeUser() != null) {
            // Logged only when a cached user exists.
            Bundle p = new Bundle();
            String uid = PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext())
                    .getString("user_id", "");
            if (!TextUtils.isEmpty(uid)) p.putString("userId", uid);
            logMeEvent("show_user_info", p);
        }
        a.startActivity(MyProfileActivity.getCallingIntent(a, true));
    }

    @ReactMethod
    public void openUserLevel() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        MeUserBean u = cachedMeUser();
        logMeEvent("click_user_level", new Bundle());
        Intent intent = new Intent(a, MyLevelActivity.class);
        if (u != null) {
            intent.putExtra("photoUrl", u.getAvatarImageUrl())
                    .putExtra("coin", u.getCoin())
                    .putExtra("level", u.getLevel())
                    .putExtra("exp", u.getExp());
        }
        a.startActivity(intent);
    }

    @ReactMethod
    public void openCouponPage() {
        // No coupon page in this app — no-op.
        Log.w(TAG, "openCouponPage: 青禾不开优惠券，留空");
    }

    @ReactMethod
    public void openUserCoins() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        MeUserBean u = cachedMeUser();
        logMeEvent("click_user_coin", new Bundle());
        // Seed coin/level/exp from the cached user when available.
        Intent intent = new Intent(a, MyGoldActivity.class).putExtra("from", "me");
        if (u != null) {
            intent.putExtra("coin", u.getCoin()).putExtra("level", u.getLevel())
                    .putExtra("exp", u.getExp());
        }
        a.startActivity(intent);
    }

    @ReactMethod
    public void openGiftExchange() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        MeUserBean u = cachedMeUser();
        Intent intent = new Intent(a, ExchangeShopActivity.class)
                .putExtra("ModelShow", "1");
        // Seed balance/level from the cached user when available.
        if (u != null) {
            intent.putExtra("coin", u.getCoin()).putExtra("level", u.getLevel());
        }
        a.startActivity(intent);
    }

    @ReactMethod
    public void openMessageCenter() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        logMeEvent("click_notification_menu", null);
        String token = token();
        if (TextUtils.isEmpty(token)) {
            // Not logged in: open the message page directly
            openMessageTab(a, "notif");
            return;
        }
        // The host comes from the "save" prefs, as in getDynamicMenu and ensurePhoneBound, not
        // from apiHost().
        String host = getReactApplicationContext()
                .getSharedPreferences("save", Activity.MODE_PRIVATE).getString("host", "");
        OkGo.<String>get(host + "api/account/originalMessage")
                .tag("account_originalMessage")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String bodyStr = response.body();
                        if (TextUtils.isEmpty(bodyStr)) {
                            openMessageTab(a, "notif");
                            return;
                        }
                        try {
                            JSONObject body = new JSONObject(bodyStr);
                            // A missing "code" is treated like a non-zero one.
                            if (!body.has("code") || body.optInt("code") != 0) {
                                openMessageTab(a, "notif");
                                return;
                            }
                            // optString yields "" when "data" is absent, and that "" is passed on;
                            // only null becomes "notif".
                            openMessageTab(a, body.optString("data"));
                        } catch (JSONException e) {
                            openMessageTab(a, "notif");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        openMessageTab(a, "notif");
                    }
                });
    }

    private void openMessageTab(Activity a, String msg) {
        a.runOnUiThread(() -> {
            Intent intent = MessageTabActivity.getCallingIntent(a);
            intent.putExtra("msg", msg == null ? "notif" : msg);
            a.startActivity(intent);
        });
    }

    @ReactMethod
    public void openTrialBase() {
        Activity a = getCurrentActivity();
        if (a == null || meClickThrottled()) return;
        Bundle params = new Bundle();
        params.putString("category", "我");
        logMeEvent("show_dg_mall", params);
        a.startActivity(new Intent(a, PublicTestActivity.class));
    }

    @ReactMethod
    public void openDynamicMenu(String title, String url) {
        Activity a = getCurrentActivity();
        // An empty url gives nothing to route.
        if (a == null || TextUtils.isEmpty(url)) return;
        // The returned target is discarded.
        a.runOnUiThread(() -> routeEntry(a, EntryRequest.of(
                url, Placement.ME_MENU,
                EntryEnvFactory.current(a)), null));
    }

    @ReactMethod
    public void switchHomeTab(String tabName) {
        // Only the home activity can switch tabs; anything else is a no-op.
        Activity a = getCurrentActivity();
        if (a instanceof HomeActivity) {
            ((HomeActivity) a).switchHomeTabByName(tabName);
        }
    }

    @ReactMethod
    public void getMeBadges(Promise promise) {
        WritableMap badges = Arguments.createMap();
        int messageUnread = 0;
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext());
            boolean hasUnreadOuter = sharedPreferences.getBoolean("extra_has_unread_notif", false);
            boolean hasUnreadOuter1 = sharedPreferences.getBoolean("extra_has_unread", false);
            boolean loggedIn = !TextUtils.isEmpty(token());
            // Logged in: either flag counts; logged out: only extra_has_unread.
            boolean unread = loggedIn ? (hasUnreadOuter || hasUnreadOuter1) : hasUnreadOuter1;
            // Unread is reported as -1, never as a count. Any prefs failure leaves 0.
            messageUnread = unread ? -1 : 0;
        } catch (Exception ignored) { }
        badges.putInt("messageUnread", messageUnread);
        promise.resolve(badges);
    }

    /**
     * The logged-in user's dynamic Me-menu item. Resolves {title, url}, or null
     * when logged out, on a failed request or when the server has no URL.
     */
    @ReactMethod
    public void getDynamicMenu(Promise promise) {
        String token = token();
        if (TextUtils.isEmpty(token)) {
            promise.resolve(null);
            return;
        }
        String host = getReactApplicationContext()
                .getSharedPreferences("save", Activity.MODE_PRIVATE).getString("host", "");
        String cc = RNHost.countryCode(getReactApplicationContext());
        OkGo.<String>get(host + "api/token/myDynamicMenuURL")
                .tag("token_myDynamicMenuURL")
                .headers("countryCode", cc)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("Authorization", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null body makes the JSONObject constructor throw inside the try,
                            // which also ends in resolve(null). This method never rejects.
                            JSONObject body = new JSONObject(response.body());
                            if (body.has("code") && body.optInt("code") == 0 && body.has("data")) {
                                // Re-parsing the string form accepts "data" both as a nested
                                // object and as a JSON-encoded string, since optString returns an
                                // object's JSON text.
                                JSONObject data = new JSONObject(body.optString("data"));
                                String url = data.optString("url", "");
                                if (!TextUtils.isEmpty(url)) {
                                    WritableMap r = Arguments.createMap();
                                    r.putString("title", data.optString("title", ""));
                                    r.putString("url", url);
                                    promise.resolve(r);
                                    return;
                                }
                            }
                        } catch (Exception ignored) { /* malformed → treated like "no menu" */ }
                        promise.resolve(null);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promise.resolve(null);
                    }
                });
    }

    /**
     * Phone-bind pre-flight gate. Resolves false without prompting when there is no
     * FragmentActivity, no session, or a gate already pending; rejects when the API
     * host is unknown; otherwise hands the promise to a new PhoneBindGate.
     */
    @ReactMethod
    public void ensurePhoneBound(Promise promise) {
        Activity a = getCurrentActivity();
        if (!(a instanceof FragmentActivity)) {
            // No host to show the dialog on.
            promise.resolve(false);
            return;
        }
        String token = token();
        if (TextUtils.isEmpty(token)) {
            promise.resolve(false);
            return;
        }
        String host = getReactApplicationContext()
                .getSharedPreferences("save", Activity.MODE_PRIVATE).getString("host", "");
        if (TextUtils.isEmpty(host)) {
            promise.reject("bind_check_failed", "api host unavailable");
            return;
        }
        // One bind dialog at a time.
        if (mBindGate != null && mBindGate.isPending()) {
            promise.resolve(false);
            return;
        }
        final FragmentActivity ctx = (FragmentActivity) a;
        a.runOnUiThread(() -> {
            PhoneBindGate gate = new PhoneBindGate(ctx);
            // Stored before start() so onHostResume can sweep it. The completion callback clears
            // the field only if it still holds this gate, so a late callback from an older gate
            // cannot drop a newer one.
            mBindGate = gate;
            gate.start(host, token, promise, () -> {
                if (mBindGate == gate) mBindGate = null;
            });
        });
    }

    /**
     * The stored value may carry a "Bearer " prefix; it is sent as-is in Authorization headers,
     * while rawToken strips it.
     */
    private String token() {
        return PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext())
                .getString("token", "");
    }

    private String apiHost() {
        return RNHost.currentApiBase(getReactApplicationContext());
    }

    // ===== Article / guide commands =====

    /** RN → native guide detail. */
    @ReactMethod
    public void openGuideDetail(String articleId) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openGuideDetail: no current activity, articleId=" + articleId);
            return;
        }
        a.startActivity(com.torrolix.weidou.rnbridge.RNGuideDetailActivity
                .getCallingIntent(a, articleId));
    }

    /**
     * Opens the native share dialog for an article. The share URL is built natively
     * from the metadata registered via setGuideShareInfo; the title falls back to
     * SHARE_FALLBACK_TITLE when RN passes none.
     */
    @ReactMethod
    public void share(String articleId, String shareUrlField) {
        Activity a = getCurrentActivity();
        if (a == null || !(a instanceof FragmentActivity)) {
            Log.w(TAG, "share: no FragmentActivity to host ShareDialogFragment, articleId=" + articleId);
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) a;
        fragmentActivity.runOnUiThread(() -> {
            // Despite its name, the second argument is used only as the dialog title.
            String shareTitle = shareUrlField;  // optional explicit title
            // null = nothing usable to share.
            Map<String, String> copyInfo = guideShareInfo(articleId);
            String copyUrl = guideShareLink(articleId);
            if (copyUrl == null) {
                Log.w(TAG, "share: no usable id or slug, articleId=" + articleId);
                return;
            }
            final String shareUrl = copyUrl;
            // setGuideShareInfo always stores a non-null thumb, so the next line's guard covers
            // only a map without that key.
            final String thumb = copyInfo != null ? copyInfo.get("thumb") : "";
            final String shareThumb = thumb != null ? thumb : "";
            final String title = TextUtils.isEmpty(shareTitle) ? SHARE_FALLBACK_TITLE : shareTitle;
            // The title is passed both as title and as description.
            ShareDialogFragment.newInstance(shareUrl, title, title, shareThumb, false)
                    .show(fragmentActivity.getSupportFragmentManager(), "dialog");
        });
    }

    /** RN article-body link → entry routing on the UI thread. */
    @ReactMethod
    public void openArticleLink(String url) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openArticleLink: no current activity, url=" + StripCredentials.strip(url));
            return;
        }
        a.runOnUiThread(() -> routeRn(a, url, RN_GUIDE_BODY, null, null, null));
    }

    /** RN deal-body link → entry routing on the UI thread. */
    @ReactMethod
    public void openDealLink(String url) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openDealLink: no current activity, url=" + StripCredentials.strip(url));
            return;
        }
        a.runOnUiThread(() -> routeRn(a, url, RN_DEAL_BODY, null, null, null));
    }

    /** Unified RN entry-URL gate; resolves {target}. */
    @ReactMethod
    public void openEntryUrl(String url, ReadableMap ctx, Promise promise) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openEntryUrl: no current activity");
            // Resolves rather than rejects, so RN always receives a {target} shape.
            resolveTarget(promise, "blocked");
            return;
        }
        final String placement = ctxString(ctx, "placement");
        final String source = ctxString(ctx, "source");
        final String openPolicy = ctxString(ctx, "openPolicy");
        final String container = ctxString(ctx, "container");
        // routeRn turns RuntimeExceptions into "blocked", so this promise always resolves with a
        // {target}.
        a.runOnUiThread(() -> resolveTarget(promise, routeRn(a, url, placement, source, openPolicy, container)));
    }

    private static void resolveTarget(Promise promise, String target) {
        WritableMap r = Arguments.createMap();
        r.putString("target", target);
        promise.resolve(r);
    }

    /** Hands a URL off to the app that claims it; resolves a boolean. */
    @ReactMethod
    public void openClaimingApp(String url, Promise promise) {
        try {
            // Resolve false without handing off when the URL isn't claim-queryable.
            if (!EntryLaunchRules.claimQueryable(
                    url, EntryEnvFactory.extraOwnHosts(getReactApplicationContext()))) {
                promise.resolve(false);
                return;
            }
            Activity a = getCurrentActivity();
            // Falls back to the application context when no activity is current.
            Context ctx = a != null ? a : getReactApplicationContext();
            // The hand-off runs on the main thread.
            UiThreadUtil.runOnUiThread(() ->
                    promise.resolve(ClaimingApp.tryHandOff(ctx, url)));
        } catch (RuntimeException e) {
            Log.w(TAG, "openClaimingApp: " + e.getMessage());
            promise.resolve(false);
        }
    }

    /** Opens an app URI directly and resolves {result, url?}. */
    @ReactMethod
    public void openAppUri(String uri, Promise promise) {
        Activity a = getCurrentActivity();
        // Without an activity, AppUri is not tried and "not_installed" is reported.
        if (a == null) {
            WritableMap r = Arguments.createMap();
            r.putString("result", "not_installed");
            promise.resolve(r);
            return;
        }
        a.runOnUiThread(() -> {
            WritableMap r = Arguments.createMap();
            AppUri.Result out = AppUri.open(a, uri);
            r.putString("result", out.result);
            if (out.url != null) r.putString("url", out.url);
            promise.resolve(r);
        });
    }

    /** RN PDF link → native PDF page; resolves a boolean. */
    @ReactMethod
    public void openPdfPage(String url, Promise promise) {
        Activity a = getCurrentActivity();
        if (a == null) {
            promise.resolve(false);
            return;
        }
        a.runOnUiThread(() -> promise.resolve(PdfPage.open(a, url)));
    }

    private String routeRn(Activity a, String url, String rawPlacement, String source,
                           String openPolicy, String container) {
        try {
            // Placements that carry article links also log click_link_in_article.
            if (EntryLaunchRules.firesArticleLinkEvent(rawPlacement)) {
                new EventLogger(getReactApplicationContext())
                        .logFirebase("click_link_in_article", articleLinkParams(url));
            }
            return routeEntry(a,
                    EntryLaunchRules.requestFromRn(url, rawPlacement, openPolicy, container,
                            EntryEnvFactory.current(a)),
                    source);
        } catch (RuntimeException e) {
            Log.w(TAG, "routeRn: " + e.getMessage());
            return "blocked";
        }
    }

    private static String routeEntry(Activity a, EntryRequest request, String source) {
        return EntryLauncher.launch(a, request, EntryRouter.decide(request), source);
    }

    private static String ctxString(ReadableMap ctx, String key) {
        // Missing or non-string values read as null.
        return ctx != null && ctx.hasKey(key) && ctx.getType(key) == ReadableType.String
                ? ctx.getString(key) : null;
    }

    // ===== Analytics =====

    /**
     * Records the content ({module, id, rootTag}) currently visible in RN, applied
     * on the UI thread and logged.
     */
    @ReactMethod
    public void setVisibleContent(ReadableMap args) {
        String module = (args != null && args.hasKey("module")
                && args.getType("module") == ReadableType.String)
                ? args.getString("module") : null;
        // A numeric id stays a Double and a string id stays a String; any other type gives null.
        Object id = null;
        if (args != null && args.hasKey("id")) {
            ReadableType t = args.getType("id");
            if (t == ReadableType.Number) {
                id = args.getDouble("id");
            } else if (t == ReadableType.String) {
                id = args.getString("id");
            }
        }
        Double rootTag = (args != null && args.hasKey("rootTag")
                && args.getType("rootTag") == ReadableType.Number)
                ? args.getDouble("rootTag") : null;
        // Captured on the bridge thread at call time; it may be null, and apply receives it as is.
        Activity a = getCurrentActivity();
        Object finalId = id;
        Double finalRootTag = rootTag;
        UiThreadUtil.runOnUiThread(() -> {
            String applied = VisibleContent.apply(a, module, finalId, finalRootTag);
            Log.i(TAG, "setVisibleContent: " + applied
                    + " module=" + module + " id=" + finalId
                    + " rootTag=" + finalRootTag + " top="
                    + (a == null ? "null" : a.getClass().getSimpleName()));
        });
    }

    /** click_link_in_article params: an empty Article_Title and the stripped link,
     *  capped at 90 chars. */
    private static Bundle articleLinkParams(String rawUrl) {
        Bundle p = new Bundle();
        p.putString("Article_Title", "");
        // The URL is stripped for reporting before it is capped, so the 90-char cap applies to the
        // stripped form.
        p.putString("Link_Url", trimEventParam(StripCredentials.stripForReport(rawUrl)));
        return p;
    }

    /** Caps a value at 90 chars without leaving a lone high surrogate at the end. */
    private static String trimEventParam(String value) {
        if (value == null) return "";
        if (value.length() <= 90) return value;
        // Avoids splitting a surrogate pair at the cut. A 100-char value whose index 89 is a high
        // surrogate keeps 89 chars; otherwise it keeps 90.
        int end = Character.isHighSurrogate(value.charAt(89)) ? 89 : 90;
        return value.substring(0, end);
    }

    @ReactMethod
    public void openComments(String articleId) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openComments: no current activity, articleId=" + articleId);
            return;
        }
        final int id;
        try {
            // Integer.parseInt throws NumberFormatException for null too, so a null id is logged
            // and dropped. No trimming is done: " 12" is rejected.
            id = Integer.parseInt(articleId);
        } catch (NumberFormatException e) {
            Log.w(TAG, "openComments: articleId not numeric: " + articleId, e);
            return;
        }
        a.runOnUiThread(() -> a.startActivity(ArticleCommentListActivity.getCallingIntent(
                a, id, false, "", "")));
    }

    /**
     * Toggles the like on an article natively. Resolves { status, needLogin }:
     * status is the liked state from the response; needLogin=true (status=false)
     * means the user wasn't signed in and the native login was opened.
     */
    @ReactMethod
    public void toggleLike(String articleId, Promise promise) {
        Activity a = getCurrentActivity();
        String token = token();
        if (TextUtils.isEmpty(token)) {
            // Uses the promise-less login launch, so this call resolves {false, needLogin:true}
            // immediately and never learns the login result.
            if (a != null) presentLogin(a);
            promise.resolve(toggleResult(false, true));
            return;
        }
        final int id;
        try {
            id = Integer.parseInt(articleId);
        } catch (NumberFormatException e) {
            promise.reject("bad_article_id", "articleId not numeric: " + articleId, e);
            return;
        }
        OkGo.<String>post(apiHost() + "api/user/like/article/" + id)
                .tag(TAG)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("Authorization", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject body = new JSONObject(response.body());
                            // optBoolean yields false when "status" is missing.
                            boolean liked = body.optBoolean("status");
                            promise.resolve(toggleResult(liked, false));
                        } catch (Exception e) {
                            promise.reject("toggle_like_failed", "unexpected like response", e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        promise.reject("toggle_like_failed", "like request failed http=" + response.code());
                    }
                });
    }

    /**
     * Toggles the user's favorite on an article. Resolves { status, needLogin }:
     *   • POST   /api/favo/article/{articleId}  → favorite
     *   • DELETE /api/favo/article/batch/ids={articleId}  → unfavorite
     *
     * Which call to make is decided from a SharedPreferences-backed set of the
     * article ids favorited from here.
     */
    @ReactMethod
    public void toggleFavorite(String articleId, Promise promise) {
        Activity a = getCurrentActivity();
        String token = token();
        if (TextUtils.isEmpty(token)) {
            // Same as toggleLike: the login opens untracked and the promise resolves at once.
            if (a != null) presentLogin(a);
            promise.resolve(toggleResult(false, true));
            return;
        }
        final int id;
        try {
            id = Integer.parseInt(articleId);
        } catch (NumberFormatException e) {
            promise.reject("bad_article_id", "articleId not numeric: " + articleId, e);
            return;
        }

        // Copied because the set returned by getStringSet must not be modified in place. The copy
        // is also what gets written back on success.
        final Set<String> favoSet = new HashSet<>(
                PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext())
                        .getStringSet(PREF_FAVO_IDS, new HashSet<>()));
        // Membership is checked on the raw articleId string, the same form that is added and
        // removed below.
        final boolean isFavo = favoSet.contains(articleId);

        String url = isFavo
                ? apiHost() + "api/favo/article/batch/ids=" + id
                : apiHost() + "api/favo/article/" + id;

        StringCallback cb = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response body is not inspected: any successful response flips the stored
                // state.
                boolean newStatus = !isFavo;
                if (newStatus) favoSet.add(articleId); else favoSet.remove(articleId);
                PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext())
                        .edit().putStringSet(PREF_FAVO_IDS, favoSet).apply();
                // Let the native favorites list refresh.
                BusProvider.get()
                        .post(new FavoUpdateArticleEvent());
                promise.resolve(toggleResult(newStatus, false));
            }

            @Override
            public void onError(Response<String> response) {
                promise.reject("toggle_favorite_failed", "favorite request failed http=" + response.code());
            }
        };

        if (isFavo) {
            OkGo.<String>delete(url)
                    .tag(TAG)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("Authorization", token)
                    .execute(cb);
        } else {
            OkGo.<String>post(url)
                    .tag(TAG)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("Authorization", token)
                    .execute(cb);
        }
    }

    // ─── Deal / haul commands, delegated to DealBridge ───

    @ReactMethod
    public void openDealDetail(ReadableMap args) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openDealDetail: no current activity");
            return;
        }
        a.runOnUiThread(() -> DealBridge.openDealDetail(a, args));
    }

    @ReactMethod
    public void getDealUserState(double dealId, Promise promise) {
        // The (int) narrowing truncates: 12.9 becomes 12, NaN becomes 0, and values beyond int
        // range clamp to Integer.MAX_VALUE.
        DealBridge.getDealUserState(getReactApplicationContext(), (int) dealId, promise);
    }

    @ReactMethod
    public void toggleDealFavorite(double dealId, Promise promise) {
        Activity a = getCurrentActivity();
        if (a == null) {
            promise.reject("no_activity", "toggleDealFavorite: no current activity");
            return;
        }
        a.runOnUiThread(() -> DealBridge.toggleDealFavorite(a, (int) dealId,
                () -> presentLogin(a), promise));
    }

    @ReactMethod
    public void openDealComments(double dealId, String slug, Promise promise) {
        Activity a = getCurrentActivity();
        if (a == null) {
            promise.reject("no_activity", "openDealComments: no current activity");
            return;
        }
        a.runOnUiThread(() -> DealBridge.openDealComments(a, (int) dealId, slug, promise));
    }

    @ReactMethod
    public void shareDeal(ReadableMap args, Promise promise) {
        Activity a = getCurrentActivity();
        if (a == null) {
            promise.reject("no_activity", "shareDeal: no current activity");
            return;
        }
        a.runOnUiThread(() -> DealBridge.shareDeal(a, args, promise));
    }

    @ReactMethod
    public void openUserProfile(ReadableMap args) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openUserProfile: no current activity");
            return;
        }
        a.runOnUiThread(() -> DealBridge.openUserProfile(a, args));
    }

    @ReactMethod
    public void openAiDealChannel(String channel) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openAiDealChannel: no current activity");
            return;
        }
        a.runOnUiThread(() -> DealBridge.openAiDealChannel(a, channel));
    }

    @ReactMethod
    public void openHaulActions(ReadableMap args) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openHaulActions: no current activity");
            return;
        }
        a.runOnUiThread(() -> DealBridge.openHaulActions(a, args));
    }

    @ReactMethod
    public void openHaulDetail(double haulId, boolean focusComments) {
        Activity a = getCurrentActivity();
        if (a == null) {
            Log.w(TAG, "openHaulDetail: no current activity");
            return;
        }
        // The boolean flag is not passed on to the native haul detail.
        a.runOnUiThread(() -> DealBridge.openHaulDetail(a, (int) haulId));
    }

    /** { status, needLogin } result shape shared by toggleLike / toggleFavorite. */
    private static WritableMap toggleResult(boolean status, boolean needLogin) {
        WritableMap result = Arguments.createMap();
        result.putBoolean("status", status);
        result.putBoolean("needLogin", needLogin);
        return result;
    }

    /**
     * The stored token without a leading "Bearer " prefix, trimmed; "" when there
     * is no token.
     */
    private String rawToken() {
        String token = token();
        if (TextUtils.isEmpty(token)) return "";
        // The prefix match is case-sensitive. "Bearer abc " gives "abc", while "bearer abc" is
        // kept whole and only trimmed.
        if (token.startsWith("Bearer ")) {
            return token.substring(7).trim();
        }
        return token.trim();
    }

    /**
     * Unregisters before resolving, and reads-and-clears the promise, so a second call resolves
     * nothing and the module never stays subscribed after a login settles.
     */
    private void finishLogin(boolean loggedIn) {
        if (mLoginEventRegistered) {
            try { EventBus.getDefault().unregister(this); } catch (Exception ignored) { }
            mLoginEventRegistered = false;
        }
        Promise p = mPendingLogin;
        mPendingLogin = null;
        if (p != null) p.resolve(loggedIn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(RefreshMsgEvent.LoginSuccessEvent event) {
        // Only records the success; the pending promise is settled in onHostResume.
        mLoginSucceeded = true;
    }

    @Override
    public void onHostResume() {
        if (mPendingLogin != null) {
            // The outcome is decided now, from the EventBus flag or a token re-read, before the
            // settle is posted. The flag is cleared at once so a stale success cannot leak into
            // the next presentLogin.
            boolean loggedIn = mLoginSucceeded || !TextUtils.isEmpty(rawToken());
            mLoginSucceeded = false;
            // Settle the pending login on the UI queue thread.
            getReactApplicationContext().runOnUiQueueThread(() -> {
                // Re-checked inside the posted task because the pending login may have been
                // settled between posting and running.
                if (mPendingLogin != null) finishLogin(loggedIn);
            });
        }

        // Ask a still-pending phone-bind gate to settle.
        if (mBindGate != null && mBindGate.isPending()) {
            getReactApplicationContext().runOnUiQueueThread(() -> {
                PhoneBindGate gate = mBindGate;
                if (gate != null) gate.sweep();
            });
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public String getName() {
        // The JS module name RN looks this bridge up by.
        return "EcentimeNav";
    }

    @Override
    public void onHostDestroy() {
    }

    /** Resolves the current token without the "Bearer " prefix, or null when logged out. */
    @ReactMethod
    public void getAuthToken(Promise promise) {
        String token = rawToken();
        promise.resolve(TextUtils.isEmpty(token) ? null : token);
    }

    /** Resolves {uuid, nickname, avatar} of the logged-in user, or null when logged
     *  out or no user id is known. The dedicated prefs win; the cached "user" JSON
     *  fills the gaps. */
    @ReactMethod
    public void getUserProfile(Promise promise) {
        // Logged out resolves null even when a cached profile exists.
        if (TextUtils.isEmpty(rawToken())) { promise.resolve(null); return; }
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(
                getReactApplicationContext());
        String uid = p.getString("user_id", "");
        String nick = p.getString("user_name", "");
        String pic = p.getString("user_picture", "");
        try {
            String json = p.getString("user", "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject u = new JSONObject(json);
                // Dedicated prefs win; the cached JSON tries "uuid" first, then "id".
                if (TextUtils.isEmpty(uid)) uid = u.optString("uuid", u.optString("id", ""));
                if (TextUtils.isEmpty(nick)) nick = u.optString("nickname", u.optString("nickName", ""));
                if (TextUtils.isEmpty(pic)) pic = u.optString("avatarImageUrl", u.optString("avatarUrl", ""));
            }
        } catch (Exception ignored) { /* malformed cache → keep the pref values */ }
        // Only the user id is required; nickname and avatar may resolve as "".
        if (TextUtils.isEmpty(uid)) { promise.resolve(null); return; }
        WritableMap r = Arguments.createMap();
        r.putString("uuid", uid);
        r.putString("nickname", nick == null ? "" : nick);
        r.putString("avatar", pic == null ? "" : pic);
        promise.resolve(r);
    }

    /**
     * Opens the native login. Resolves true once a session is present, false if the
     * user backed out. Success is learned from LoginSuccessEvent, with a token
     * re-read on the next resume as fallback.
     */
    @ReactMethod
    public void presentLogin(Promise promise) {
        // already have a session — report success immediately.
        if (!TextUtils.isEmpty(rawToken())) {
            // Only presence is checked; the token is not validated.
            promise.resolve(true);
            return;
        }
        if (mPendingLogin != null) {
            // a login is already in flight; don't launch a second one.
            promise.resolve(false);
            return;
        }
        Activity a = getCurrentActivity();
        if (a == null) {
            promise.resolve(false);
            return;
        }
        // Stored before the login screen starts so the next onHostResume finds it; the result
        // arrives only through onHostResume, never from onLoginSuccess.
        mPendingLogin = promise;
        try {
            EventBus.getDefault().register(this);
            mLoginEventRegistered = true;
        } catch (Exception e) {
            // A failed EventBus registration is tolerated: success is then learned only from the
            // token re-read on resume.
            mLoginEventRegistered = false;
        }
        presentLogin(a);
        // settled in onHostResume.
    }

    /** Starts the flavor's WXEntryActivity with a slide-up transition. */
    private void presentLogin(Activity a) {
        a.runOnUiThread(() -> {
            // Beta builds start the beta package's WXEntryActivity, other builds the main
            // package's.
            a.startActivity(BuildUtils.isBeta() ? WXEntryActivity.getCallingIntent(a)
                    : com.torrolix.weidou.wxapi.WXEntryActivity.getCallingIntent(a));
            // Must run right after startActivity, in the same task, to apply to that launch.
            a.overridePendingTransition(R.anim.slide_in_buttom, R.anim.slide_out_buttom);
        });
    }

    @ReactMethod
    public void presentLoginWith(String method, Promise promise) {
        // The Android login page offers both entries itself; method is only logged.
        Log.i(TAG, "presentLoginWith: method=" + method + "（Android 登录页自带两入口，method 仅记录，行为同 presentLogin）");
        presentLogin(promise);
    }

    @ReactMethod
    public void getLoginProviders(Promise promise) {
        WritableArray providers = Arguments.createArray();
        providers.pushString("wechat");
        providers.pushString("facebook");
        promise.resolve(providers);
    }

    // ─── Share tracking ─────────────────────────────

    /**
     * Resolves {m, ui}: m is TRACKING_MEDIUM, ui the Firebase appInstanceId, or null
     * when it can't be read within TRACKING_UI_TIMEOUT_MS. The try/catch covers
     * getAppInstanceId() throwing when Google Play services are unavailable.
     */
    @ReactMethod
    public void getTrackingContext(Promise promise) {
        String appInstanceId = null;
        try {
            Task<String> task = FirebaseAnalytics.getInstance(getReactApplicationContext())
                    .getAppInstanceId();
            // After 2000 ms the wrapped task fails with a TimeoutException, so the listener sees
            // isSuccessful() false and resolves with ui null.
            Tasks.withTimeout(task, TRACKING_UI_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .addOnCompleteListener(done -> {
                        String ui = done.isSuccessful() ? done.getResult() : null;
                        if (!done.isSuccessful()) {
                            Log.w(TAG, "getTrackingContext: appInstanceId 未取到", done.getException());
                        }
                        Log.d(TAG, "getTrackingContext: ui " + OSUtils.idPresence(ui));
                        promise.resolve(trackingContext(ui));
                    });
            // Returns so the promise is resolved only from the listener.
            return;
        } catch (Exception e) {
            Log.w(TAG, "getTrackingContext: appInstanceId 不可用", e);
        }
        // Reached only when getInstance, getAppInstanceId or withTimeout throws; ui is then null.
        promise.resolve(trackingContext(appInstanceId));
    }

    /** {m, ui}; ui is null when no appInstanceId is available. */
    private static WritableMap trackingContext(String appInstanceId) {
        WritableMap result = Arguments.createMap();
        result.putString("m", TRACKING_MEDIUM);
        // An empty id is reported as null too, never as "".
        if (TextUtils.isEmpty(appInstanceId)) {
            result.putNull("ui");
        } else {
            result.putString("ui", appInstanceId);
        }
        return result;
    }

    // ─── Analytics ────────────────────────

    /**
     * Param copies for LEGACY_ALIAS_EVENTS: the value of the first key is also
     * put under the second key.
     */
    private static final String[][] LEGACY_PARAM_ALIASES = {
            {"id", "cateId"},
            {"item_name", "title"},
    };
    /** Events whose params get the LEGACY_PARAM_ALIASES copies. */
    private static final Set<String> LEGACY_ALIAS_EVENTS = new HashSet<>(
            java.util.Arrays.asList(
                    "ll_article_classify_main_click",
                    "ll_article_classify_child_click"));

    /** Relays an RN analytics event to Firebase. */
    @ReactMethod
    public void logEvent(String eventName, ReadableMap params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle bundle = toBundle(params);
        if (LEGACY_ALIAS_EVENTS.contains(eventName)) {
            // Copy only string values that are present.
            for (String[] aliasPair : LEGACY_PARAM_ALIASES) {
                // Bundle.getString returns null for non-string values. {"id": 5} becomes a long
                // and gets no cateId copy; {"id": "5"} gets cateId "5".
                String value = bundle.getString(aliasPair[0]);
                if (value != null) {
                    // An alias key RN already sent is overwritten by the copied value.
                    bundle.putString(aliasPair[1], value);
                }
            }
        }
        EventLogger logger = new EventLogger(getReactApplicationContext());
        logger.logFirebase(eventName, bundle);
        // Logcat line for `adb logcat -s YFQEvent`, only when the tag is loggable.
        if (Log.isLoggable("YFQEvent", Log.DEBUG)) {
            Log.i("YFQEvent", eventLogLine(eventName, bundle));
        }
        if ("show_deal_detail".equals(eventName)) {
            Log.i("DealRN", dealShownLine(bundle.get("id"), bundle.get("layout")));
        }
    }

    static String dealShownLine(Object id, Object layout) {
        return "[DealRN] shown id=" + id + " layout=" + layout;
    }

    /** One log line for an event, params sorted by key. */
    public static String eventLogLine(String event, Bundle params) {
        StringBuilder line = new StringBuilder("[YFQEvent] ")
                .append(event);
        // Keys are sorted so the line is stable: "[YFQEvent] e a=1 b=x".
        for (String key : new TreeSet<>(params.keySet())) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        return line.toString();
    }

    // JS numbers arrive as double: integral values within the safe-integer range go
    // out as long, everything else stays double.
    static boolean isIntegral(double v) {
        // 9007199254740992 is 2^53. 3.0 gives true and goes out as long 3; 3.5 and 1e16 stay
        // double. NaN fails the equality test and Infinity fails the bound, so both stay double.
        return v == Math.rint(v) && Math.abs(v) < 9007199254740992d;
    }

    private static Bundle toBundle(ReadableMap params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        ReadableMapKeySetIterator it = params.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            ReadableType type = params.getType(key);
            if (type == ReadableType.String) {
                bundle.putString(key, params.getString(key));
            } else if (type == ReadableType.Number) {
                double v = params.getDouble(key);
                if (isIntegral(v)) {
                    // Integral JS numbers reach Firebase as long rather than double.
                    bundle.putLong(key, (long) v);
                } else {
                    bundle.putDouble(key, v);
                }
            } else if (type == ReadableType.Boolean) {
                bundle.putBoolean(key, params.getBoolean(key));
            } else {
                // Other types are dropped, but not silently.
                Log.w(TAG, "logEvent: unsupported param type " + type + " for key " + key);
            }
        }
        return bundle;
    }

    /** Opens the Nipin RN page: "persona" → NipinPersonaHome, anything else → NipinProductDetail. */
    @ReactMethod
    public void openNipinPage(String itemSeat, int id) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w(TAG, "openNipinPage: no current activity, page=" + itemSeat + " id=" + id);
            return;
        }
        activity.startActivity(com.torrolix.weidou.rnbridge.RNNipinPageActivity.getCallingIntent(
                activity, "persona".equals(itemSeat)
                        ? "NipinPersonaHome"
                        : "NipinProductDetail",
                id));
    }

    /** Opens the RN search home in the Nipin page host. */
    @ReactMethod
    public void openNipinSearchPage() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w(TAG, "openNipinSearchPage: no current activity");
            return;
        }
        activity.startActivity(com.torrolix.weidou.rnbridge.RNNipinPageActivity.getCallingIntent(
                activity, "SearchHome", 0));
    }

    // ─── Deal detail ───────────────────────

    /** Opens the native deal detail, by slug when one is given, otherwise by id. */
    @ReactMethod
    public void openDealPage(String slug, int id) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w(TAG, "openDealPage: no current activity, slug=" + slug + " dealId=" + id);
            return;
        }
        activity.runOnUiThread(() -> DealDetailRouter.open(activity,
                TextUtils.isEmpty(slug) ? DealDetailRouter.Request.ofId(id).from("你品详情")
                        : DealDetailRouter.Request.ofSlug(slug).from("你品详情")));
    }

    /** Shares a Nipin product through ShareDialogFragment after prefetching the
     *  cover; the dialog is shown only if the activity can still host it. */
    @ReactMethod
    public void shareNipinProduct(ReadableMap args) {
        Activity activity = getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            Log.w(TAG, "shareNipinProduct: no FragmentActivity to host ShareDialogFragment");
            return;
        }
        String url = readString(args, "url");
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "shareNipinProduct: empty url, abort");
            return;
        }
        String title = readString(args, "title");
        String desc = readString(args, "desc");
        String cover = readString(args, "cover");
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        fragmentActivity.runOnUiThread(() -> {
            String resolvedTitle = !TextUtils.isEmpty(title) ? title
                    : fragmentActivity.getString(R.string.app_name);
            final ShareDialogFragment dialog = ShareDialogFragment.newInstance(url,
                    resolvedTitle, !TextUtils.isEmpty(desc) ? desc : resolvedTitle, cover, false);
            // The dialog is built first and shown only after the cover prefetch finishes. By then
            // the activity may be finishing, destroyed or past onSaveInstanceState, and showing it
            // then would throw IllegalStateException.
            ShareThumbPrefetch.thenShow(fragmentActivity, cover, () -> {
                if (!fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()
                        && !fragmentActivity.getSupportFragmentManager().isStateSaved()) {
                    dialog.show(fragmentActivity.getSupportFragmentManager(), "dialog");
                }
            }, null);
        });
    }

    private static String readString(ReadableMap args, String key) {
        if (args != null && args.hasKey(key) && args.getType(key) == ReadableType.String) {
            String value = args.getString(key);
            // Never returns null: missing keys, non-string values and null values all give "".
            return value == null ? "" : value;
        }
        return "";
    }

    /** Finishes the current activity, but only when it is one of the RN container activities. */
    @ReactMethod
    public void closeNipinPage() {
        Activity activity = getCurrentActivity();
        if (activity == null || !isClosableContainer(activity.getClass())) {
            return;
        }
        activity.runOnUiThread(activity::finish);
    }

    /** RN container activities closeNipinPage may finish. */
    static boolean isClosableContainer(Class<?> hostClass) {
        // Subclasses of these containers also count; a null class gives false.
        return hostClass != null && (RNNipinPageActivity.class.isAssignableFrom(hostClass)
                || RNSearchActivity.class.isAssignableFrom(hostClass)
                || RNDealDetailActivity.class.isAssignableFrom(hostClass)
                || RNGuideDetailActivity.class.isAssignableFrom(hostClass));
    }

    /** Records the RN guide-list scroll offset. */
    @ReactMethod
    public void setGuideListScrollY(double y) {
        // Last write wins; one value is kept for the whole process.
        sGuideListScrollY = y;
    }

    /** Native-side accessor of the last RN guide-list scroll offset. */
    public static double lastGuideListScrollY() {
        return sGuideListScrollY;
    }

    /**
     * Registers an article's share metadata {slug, title, desc, thumb, hljId, id}.
     * Numbers are stored as whole-number strings, missing fields as "" (id is
     * left out when absent), and the thumb is prefetched.
     */
    @ReactMethod
    public void setGuideShareInfo(String itemId, ReadableMap v) {
        if (TextUtils.isEmpty(itemId) || v == null) return;
        Map<String, String> info = new ConcurrentHashMap<>();
        for (String k : new String[]{"slug", "title", "desc", "thumb", "hljId"}) {
            // Numbers given for string fields are narrowed to long: hljId 123.0 is stored as "123"
            // and 12.7 as "12". Any other type is stored as "".
            String s = v.hasKey(k) && v.getType(k) == ReadableType.String
                    ? v.getString(k)
                    : (v.hasKey(k) && v.getType(k) == ReadableType.Number
                            ? String.valueOf((long) v.getDouble(k))
                            : null);
            info.put(k, s != null ? s : "");
        }
        // An absent or non-string, non-number id leaves no "id" entry. guideShareLink then reads
        // null, which positiveIntOrZero turns into 0.
        if (v.hasKey("id") && v.getType("id") == ReadableType.Number) {
            info.put("id", String.valueOf((long) v.getDouble("id")));
        } else if (v.hasKey("id") && v.getType("id") == ReadableType.String) {
            info.put("id", v.getString("id"));
        }
        // A new registration replaces the previous map for the same item entirely.
        sGuideShareInfo.put(itemId, info);
        // Receives "" when no thumb was given.
        com.torrolix.weidou.rnbridge.ShareThumbPrefetch.prefetch(info.get("thumb"));
    }

    /** Opens the unified native search for a module. */
    @ReactMethod
    public void openSearchPage(String keyword, String tabName) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w(TAG, "openSearchPage: no current activity");
            return;
        }
        activity.runOnUiThread(() ->
                activity.startActivity(SearchUnify.intentForModule(activity, tabName, keyword)));
    }

    /** Opens the unified native search on the guides module. */
    @ReactMethod
    public void openSearch() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w(TAG, "openSearch: no current activity");
            return;
        }
        activity.runOnUiThread(() ->
                activity.startActivity(SearchUnify.intentForModule(activity, "guides", null)));
    }

    /** Opens the unified native search: "攻略" → guides, anything else → deals. */
    @ReactMethod
    public void openSearchCategory(String tabName) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w(TAG, "openSearchCategory: no current activity");
            return;
        }
        // A null or unknown tab opens deals.
        String module = "攻略".equals(tabName) ? "guides" : "deals";
        activity.runOnUiThread(() ->
                activity.startActivity(SearchUnify.intentForModule(activity, module, null)));
    }

    /** Opens the native guide category list (ArticleClassifyListActivity, type 0). */
    @ReactMethod
    public void openGuideCategory(String cateId, String title) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w(TAG, "openGuideCategory: no current activity, cateId=" + cateId);
            return;
        }
        activity.runOnUiThread(() -> {
            Intent intent =
                    new Intent(activity,
                            ArticleClassifyListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("cateId", cateId);
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
    }

    /**
     * Hides the native nav bar of the guide detail when navBar is "hidden" and the
     * current activity is RNGuideDetailActivity; resolves {navBarHidden}.
     */
    @ReactMethod
    public void setGuideDetailChrome(ReadableMap args, Promise promise) {
        String navBar = (args != null && args.hasKey("navBar")
                && args.getType("navBar") == ReadableType.String)
                ? args.getString("navBar") : null;
        Activity activity = getCurrentActivity();
        if (wantsNavBarHidden(navBar) && activity instanceof RNGuideDetailActivity) {
            RNGuideDetailActivity guideActivity = (RNGuideDetailActivity) activity;
            // Timestamps serve only the log: totalMs is the UI-thread hop plus the layout time.
            long calledAt = SystemClock.uptimeMillis();
            guideActivity.runOnUiThread(() -> {
                long onUiAt = SystemClock.uptimeMillis();
                guideActivity.hideNativeNavBar(hidden -> {
                    long doneAt = SystemClock.uptimeMillis();
                    Log.i(TAG, "setGuideDetailChrome: navBarHidden=" + hidden
                            + " totalMs=" + (doneAt - calledAt)
                            + " toUiThreadMs=" + (onUiAt - calledAt)
                            + " layoutMs=" + (doneAt - onUiAt));
                    // Resolves with whatever hideNativeNavBar reports, which may be false.
                    promise.resolve(chromeResult(hidden));
                });
            });
            return;
        }
        Log.i(TAG, "setGuideDetailChrome: navBar=" + navBar + " activity="
                + (activity == null ? "null" : activity.getClass().getSimpleName())
                + " ⇒ navBarHidden=false");
        // Any value other than "hidden" resolves false without touching the chrome; no value
        // re-shows the bar.
        promise.resolve(chromeResult(false));
    }

    static boolean wantsNavBarHidden(String navBar) {
        return "hidden".equals(navBar);
    }

    private static WritableMap chromeResult(boolean navBarHidden) {
        WritableMap result = Arguments.createMap();
        result.putBoolean("navBarHidden", navBarHidden);
        return result;
    }

    /** Applies the status bar style (default "dark") when the current activity owns it right now. */
    @ReactMethod
    public void setStatusBarStyle(String style) {
        Activity activity = getCurrentActivity();
        if (activity instanceof HostInsets.StatusBarStyleOwner) {
            HostInsets.StatusBarStyleOwner owner = (HostInsets.StatusBarStyleOwner) activity;
            // When the activity does not own the style right now, the call is ignored.
            if (owner.ownsStatusBarStyleNow()) {
                owner.setStatusBarStyle(style == null ? "dark" : style);
            }
        }
    }
}
