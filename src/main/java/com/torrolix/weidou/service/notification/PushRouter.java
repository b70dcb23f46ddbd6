/*
 * Sends a tapped push to its destination and reports the two push analytics events around that
 * move. The public route entry points dismiss the home popup, report the click first, then
 * delegate to routeUnsafe, whose runtime exceptions are logged and turned into a null result.
 * routeUnsafe consults ParamEntryRouter, maps the target through PushRouteTable.destOf, and then
 * either opens a detail page, switches a home tab, brings the home screen forward or hands off to
 * EntryFallback. The landed event is reported only after a page is started or a tab is selected,
 * and the return value is that landed screen ID, so callers get null whenever nothing was opened.
 */
package com.torrolix.weidou.service.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.entry.launch.EntryEnvFactory;
import com.torrolix.weidou.entry.launch.EntryFallback;
import com.torrolix.weidou.entry.param.ParamDecision;
import com.torrolix.weidou.entry.param.ParamEntryRouter;
import com.torrolix.weidou.entry.param.SessionOnce;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.coupon.CouponDetailActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.feature.topic.TopicDetailActivity;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.homepopup.HomePopup;
import com.torrolix.weidou.rnbridge.DealDetailRouter;
import com.torrolix.weidou.rnbridge.RNNipinPageActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送分发：按推送的 type + value 把用户落到对应页面。
 *
 * <p>决策先过 {@link ParamEntryRouter#decidePush}，放行后由 {@link PushRouteTable#destOf} 给出目的地；
 * 本类把目的地翻译成 Intent、切 Tab 或回首页，并上报 {@link PushAnalytics#clicked} / {@link PushAnalytics#landed}。
 */
public final class PushRouter {

    private static final String TAG = "PushRouter";

    private PushRouter() {}

    /**
     * 解析推送原文后分发，见 {@link #route(Context, PushTarget, HomeActivity, PushClick)}。
     *
     * @return 实际落到的 {@code landed_screen} 页面 ID（见 {@link PushRouteTable} LANDED_* 词表），没落到页面时为 null
     */
    public static String route(Context ctx, String content,
                            HomeActivity activity, PushClick click) {
        // PushTarget.parse may give null; the other overload handles that by only bringing the app
        // forward, with no landed event.
        return route(ctx, PushTarget.parse(content), activity, click);
    }

    /**
     * 分发入口：先关掉首页弹窗、上报「通知被点」，再分发；分发中抛出的运行时异常只记日志、不跳转。
     */
    public static String route(Context ctx, PushTarget target,
                            HomeActivity activity, PushClick click) {
        Context app = ctx.getApplicationContext();
        // 推送带来新的导航，先关掉首页弹窗。
        HomePopup.dismissForIncomingNavigation("push");
        // 上报「通知被点」—— 早于分发，未识别类型也算「点了」。
        PushAnalytics.clicked(app, target, click);
        try {
            // The click event has already been sent at this point, so a failure here still counts
            // as a click but never as a landing.
            return routeUnsafe(ctx, target, activity, click);
        } catch (RuntimeException e) {
            Log.e(TAG, "推送分发出错（" + (target == null ? "null" : target.toContent())
                    + "），不跳转", e);
            return null;
        }
    }

    /**
     * 实际执行分发——按照 {@link PushTarget} 落到对应页面，落到页面时上报 {@link PushAnalytics#landed}。
     *
     * @return 落到的 {@code landed_screen}，或 null（只拉起 App / 回首页 / 兜底）。
     */
    private static String routeUnsafe(Context ctx, PushTarget target,
                                    HomeActivity activity, PushClick click) {
        Context app = ctx.getApplicationContext();
        // A null target or empty type skips both the decision layer and the route table, so no
        // landed screen is reported.
        if (target == null || target.type.isEmpty()) {
            // 没有类型：只把 App 拉到前台。
            Log.i(TAG, "推送没有类型，只拉起 App（" + click + "）");
            EntryFallback.bringAppForward(ctx, activity);
            return null;
        }
        // 判定层决定是否放行；不放行走兜底。
        ParamDecision decision = ParamEntryRouter.decidePush(target, EntryEnvFactory.current(
                activity != null ? activity : ctx));
        if (decision.isFallback()) {
            // Fallback routing reports no landed event and always yields null.
            fallback(ctx, target, activity, click, decision.category);
            return null;
        }

        PushRouteTable.Dest dest = PushRouteTable.destOf(target);
        switch (dest) {
            case HOME:
                Log.w(TAG, "推送 " + target.toContent() + " 判定层放行但路由表落 HOME → 回首页（" + click + "）");
                // bringHomeToFront does nothing when a HomeActivity is already passed, so the user
                // simply stays on the current home screen.
                bringHomeToFront(app, activity);
                return null;
            case SILENT:
                Log.i(TAG, "推送 " + target.type + " 是静默类型，不跳转");
                bringHomeToFront(app, activity);
                return null;
            case TAB:
                // land 上报由 switchTab 负责。
                return switchTab(app, target, click, activity);
            default: {
                // intentFor yields null for AI_DEAL_CHANNEL when shouldUseRealPosition() is false,
                // and for any destination it has no case for.
                Intent intent = intentFor(app, dest, target);
                if (intent == null) {
                    Log.i(TAG, "推送 " + target.toContent() + " 当前不能开页（" + dest + "）→ 回首页");
                    bringHomeToFront(app, activity);
                    return null;
                }
                // 用 ApplicationContext 启动 Activity，必须带 NEW_TASK。
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
                // Landed is reported only after startActivity returns; if it throws, route catches
                // the exception and no landing is recorded. Every detail-type Dest carries a
                // non-null landed ID, e.g. type "couponId" gives COUPON_DETAIL and returns
                // "coupon_detail".
                PushAnalytics.landed(app, target, click, dest.landed);
                return dest.landed;
            }
        }
    }

    /**
     * 判定层不放行时的兜底：交给 {@link EntryFallback#push}，并用 {@link SessionOnce#pushKey} 生成会话键。
     */
    private static void fallback(Context ctx, PushTarget target, HomeActivity activity,
                                  PushClick click, int category) {
        // target is non-null here, because routeUnsafe has already returned for a null target.
        String type = target.type;
        String value = target.value == null ? "" : target.value;
        Log.w(TAG, "推送 " + type + ":" + value + " → R-3 " + category);
        // The session key combines the push ID (null when there is no click), the type, and the
        // value, with a null value replaced by "".
        EntryFallback.push(ctx, activity, type, value, category,
                SessionOnce.pushKey(click == null ? null : click.pushId, type, value));
    }

    /**
     * 后台点推送时是否把首页带到前台：内容为空时为 true，否则看 {@link #opensPageOrTab}。
     */
    public static boolean bringsHomeOnBackgroundClick(Context ctx, String content) {
        // An empty payload still answers true, so a background tap with no content brings the home
        // screen forward.
        if (content == null || content.isEmpty()) return true;
        return opensPageOrTab(ctx, content);
    }

    /**
     * 这条推送是否会打开页面或切 tab：有类型、非静默、且判定层放行时为 true；解析出错按 false 算。
     */
    public static boolean opensPageOrTab(Context ctx, String content) {
        try {
            PushTarget target = PushTarget.parse(content);
            // This does not consult destOf or intentFor, so a target that routeUnsafe later sends
            // to HOME, or cannot open, still answers true here.
            if (target == null || target.type.isEmpty() || target.isSilentType()) return false;
            return !ParamEntryRouter.decidePush(target, EntryEnvFactory.current(ctx)).isFallback();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 启动首页并落到 deals tab。 */
    public static void landDealsTab(Context ctx) {
        Context app = ctx.getApplicationContext();
        app.startActivity(new Intent(app, HomeActivity.class)
                .putExtra("extra_entry_deals_tab", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 切到首页对应 tab：
     * <ul>
     *   <li>有 {@link HomeActivity} 时直接 {@link HomeActivity#selectPushTab}，选中后上报落地；
     *   <li>否则带着推送内容和点击数据启动 {@link HomeActivity}，返回 null。
     * </ul>
     */
    public static String switchTab(Context ctx, PushTarget target, PushClick click,
                                 HomeActivity activity) {
        Context app = ctx.getApplicationContext();
        if (activity != null) {
            // The result is whatever selectPushTab returns; the landed event is sent from the
            // callback with the screen ID HomeActivity picked.
            return activity.selectPushTab(target, landedScreen ->
                    PushAnalytics.landed(app, target, click, landedScreen));
        }
        // With no HomeActivity, the target is serialized under extra_push_tab and the click data
        // is written with putInto, so the receiver can rebuild it with PushAnalytics.clickFrom. No
        // landing is reported here, and the method returns null.
        Intent intent = new Intent(app, HomeActivity.class)
                .putExtra("extra_push_tab", target.toContent())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PushAnalytics.putInto(intent, click);
        app.startActivity(intent);
        return null;
    }

    /** 本进程内首页是否存活（有订阅 {@link RefreshMsgEvent.RefreshFragmentJumpPage} 的对象）。 */
    public static boolean homeAliveInThisProcess() {
        // This checks subscribers on the default EventBus only.
        return EventBus.getDefault().hasSubscriberForEvent(
                RefreshMsgEvent.RefreshFragmentJumpPage.class);
    }

    private static Intent intentFor(Context ctx, PushRouteTable.Dest dest, PushTarget target) {
        // value 解析成整数 id，解析不了时取 0。
        int rid = target.intValue(0);
        // BRAND_MALL, AI_DEAL_CHANNEL and ME_MESSAGES ignore rid, and the nipin cases pass the
        // full content string instead of rid.
        switch (dest) {
            case DEAL_DETAIL:
                return DealDetailRouter.intentFor(ctx,
                        DealDetailRouter.Request.ofId(rid).from("推送-普通折扣详情"));

            case THEME_DEAL_DETAIL:
                return DealDetailRouter.intentFor(ctx,
                        DealDetailRouter.Request.ofId(rid).preferTheme(true).from("主题折扣详情"));

            case ARTICLE_DETAIL:
                return ArticleDetailActivity.getCallingIntent(ctx, rid, "攻略", null);

            case TREASURE_DETAIL:
            // Both treasure destinations open the same page with rid, but the landed ID still
            // differs, since routeUnsafe reports dest.landed.
            case TREASURE_ARTICLE_DETAIL:
                return TreasureDetailActivity.getCallingIntent(ctx, rid, "社区好物列表", null);

            case TREASURE_TOPIC:
                return TopicDetailActivity.getCallingIntent(ctx, rid, "话题");

            case BRAND_MALL:
                // 列表页，不需要 id。
                return AmazonShoppingCenterActivity.getCallingIntent(ctx, "推送-亚马逊专区列表");

            case AMAZON_DEAL_DETAIL:
                return InfoProductDetail.getCallingIntent(ctx, rid, "推送-amz单品详情",
                        1, null);

            case RESALE_DETAIL:
                return ResaleDetailActivity.getCallingIntent(ctx, rid, "push", null);

            case COUPON_DETAIL:
                return CouponDetailActivity.getCallingIntent(ctx, "推送-好券详情", rid, 1);

            case AI_DEAL_CHANNEL:
                // 仅在 shouldUseRealPosition() 时开页，否则回首页。
                if (TorroLixApplication.getInstance().shouldUseRealPosition()) {
                    // The page is opened with fixed arguments; nothing from the target is passed.
                    return InfoChannelDetailActivity.getCallingIntent(ctx, -1, -1, "push", null, 0);
                }
                return null;

            case NIPIN_PRODUCT:
                // RN pages receive the serialized target rather than a parsed ID.
                return RNNipinPageActivity.nipinPushIntent(ctx, "NipinProductDetail", target.toContent());

            case NIPIN_PERSONA:
                return RNNipinPageActivity.nipinPushIntent(ctx, "NipinPersonaHome", target.toContent());

            case ME_MESSAGES:
                // 打开消息页的评论分组。
                return MessageTabActivity.getCallingIntent(ctx)
                        .putExtra(PushRouteTable.MESSAGE_TAB_EXTRA, PushRouteTable.MESSAGE_TAB_COMMENT);

            // HOME, SILENT and TAB are handled before intentFor is called, so from routeUnsafe
            // they never reach this case.
            default:
                return null;
        }
    }

    /** 拉起首页但不指定 tab；已有首页 Activity 时什么都不做。 */
    private static void bringHomeToFront(Context ctx, HomeActivity activity) {
        // An existing HomeActivity means the user is already on the home screen, so no new start
        // is issued.
        if (activity != null) {
            return;
        }
        ctx.startActivity(new Intent(ctx, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 首页切 tab 完成后的回调，参数为落地页面 ID。 */
    public interface OnTabSelected {
        /**
         * switchTab passes a lambda of this shape that forwards the chosen screen to
         * PushAnalytics.landed.
         */
        void onSelected(String landedScreen);
    }
}
