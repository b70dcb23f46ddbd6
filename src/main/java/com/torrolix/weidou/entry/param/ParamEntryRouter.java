/*
 * Maps a push payload's type and value, or a desktop shortcut code with an optional argument, to a
 * ParamDecision, and leaves the actual navigation to the caller. Shortcut codes are looked up in
 * ShortcutTable, and the matched row's rule decides. Push targets pass through an ordered chain of
 * checks and then a switch over the type string. Both public entry points catch RuntimeException
 * and return fallback(2), so callers get a decision instead of an exception.
 */
package com.torrolix.weidou.entry.param;

import com.torrolix.weidou.entry.EntryEnv;
import com.torrolix.weidou.entry.NipinLanding;
import com.torrolix.weidou.service.notification.PushTarget;

/**
 * 推送入口与桌面快捷入口共用的 {@code type→目标} 路由决策。
 * 决策为纯函数、无副作用：只返回目标，跳转由调用方执行。
 *
 * <p>fallback 原因码：1 = type / 编码不认；2 = 参数非法或决策时出现异常；3 = 该目标本版不提供原生落点。
 */
public final class ParamEntryRouter {

    /**
     * Page names used only by push routing; the other push targets reuse the page and tab
     * constants declared in ShortcutTable.
     */
    static final String PERSONA = "persona";
    static final String PERSONA_DEFAULT = "persona_default";
    static final String TREASURE_ARTICLE = "treasure_article";
    static final String TREASURE_DETAIL = "treasure_detail";
    static final String PRODUCT = "product";

    private ParamEntryRouter() {
    }

    /**
     * 桌面快捷入口的表驱动决策（编码 → 目标，见 {@link ShortcutTable}）。
     * 未登记编码或规则无结果归 fallback(1)；规则内未预期异常归 fallback(2)。
     *
     * @param code shortcut 编码
     * @param arg  可选参数
     * @param env  路由判定入参
     */
    public static ParamDecision decideShortcut(int code, String arg, EntryEnv env) {
        try {
            ShortcutTable.Row row = ShortcutTable.row(code);
            if (row == null) {
                return ParamDecision.fallback(1);
            }
            // A rule that returns null is treated like an unregistered code and gives fallback(1);
            // its result is not passed on as null.
            ParamDecision decision = row.rule.decide(arg, env);
            return decision == null ? ParamDecision.fallback(1) : decision;
        } catch (RuntimeException e) {
            return ParamDecision.fallback(2);
        }
    }

    /** 推送入口的统一决策。 */
    public static ParamDecision decidePush(String type, String value, EntryEnv env) {
        // Builds the PushTarget and delegates to the overload below, so both push forms share the
        // same exception guard.
        return decidePush(PushTarget.of(type, value), env);
    }

    public static ParamDecision decidePush(PushTarget pushTarget, EntryEnv env) {
        try {
            return decidePushUnsafe(pushTarget, env);
        } catch (RuntimeException e) {
            return ParamDecision.fallback(2);
        }
    }

    /**
     * The order of checks matters. A missing type goes to legacy before the known-type check. The
     * community and secondhand exclusions come before hasValidId, so those types get fallback(3)
     * even when their value is not a valid id.
     */
    private static ParamDecision decidePushUnsafe(PushTarget pushTarget, EntryEnv env) {
        if (pushTarget == null || pushTarget.type.isEmpty()) {
            // 无 type：交旧逻辑处理。
            return ParamDecision.legacy();
        }
        if (!pushTarget.isKnown()) {
            return ParamDecision.fallback(1);
        }

        // 社区贴不提供原生落点。
        if (pushTarget.isCommunityType()) {
            return ParamDecision.fallback(3);
        }
        // 二手详情不提供原生落点。
        if ("secondhandId".equals(pushTarget.type)) {
            return ParamDecision.fallback(3);
        }

        if (!pushTarget.hasValidId()) {
            return ParamDecision.fallback(2);
        }
        // 静默与消息中心类型交旧逻辑处理。
        if (pushTarget.isSilentType() || pushTarget.isMessageCenterType()) {
            return ParamDecision.legacy();
        }

        // The id is read once for every case; tab targets such as nipinHome or generalInfo ignore
        // it.
        int id = pushTarget.intValue(0);
        switch (pushTarget.type) {
            case "nipinProductId":
                return ParamDecision.page(PRODUCT, "id", String.valueOf(id));
            case "treasureId":
                return ParamDecision.page(TREASURE_DETAIL, "id", String.valueOf(id));
            case "generalSecondhand":
            case "couponList":
                return ParamDecision.fallback(3);
            case "aiDealChannel":
                // When the AI channel is unavailable, the type is still known but has no landing
                // page, so the result is fallback(3) and not 1.
                return env.aiChannelAvailable
                        ? ParamDecision.page(ShortcutTable.AI_CHANNEL)
                        : ParamDecision.fallback(3);
            case "treasureArticleId":
                return ParamDecision.page(TREASURE_ARTICLE, "id", String.valueOf(id));
            case "nipinHome":
            case "generalDiscovery":
                return ParamDecision.tab(NipinLanding.resolve(env));
            case "amzInfos":
            case "couponId":
            case "amzInfosId":
            case "treasureTopic":
                return ParamDecision.legacy();
            case "infoId":
                return ParamDecision.page(ShortcutTable.DEAL_DETAIL, "id", String.valueOf(id));
            case "nipinPersonaId":
                // An id of 0 or below lands on the default persona page with no id parameter,
                // instead of sending id=0.
                return id > 0 ? ParamDecision.page(PERSONA, "id", String.valueOf(id)) : ParamDecision.page(PERSONA_DEFAULT);
            case "articleId":
                return ParamDecision.page(ShortcutTable.ARTICLE_DETAIL, "id", String.valueOf(id));
            case "generalInfo":
                return ParamDecision.tab(ShortcutTable.DEALS_TAB);
            case "infoType7":
                return ParamDecision.page(ShortcutTable.THEME_DEAL, "id", String.valueOf(id));
            // value 为分类 id，缺省落分类 0。
            case "newsList":
                // If positiveInt yields null, the category falls back to "0"; otherwise the parsed
                // number is written back as text, so "12" is passed on as "12".
                Integer category = ParamArgs.positiveInt(pushTarget.value);
                return ParamDecision.tab(ShortcutTable.NEWS_LIST, "category",
                        category == null ? "0" : String.valueOf(category));
            // A type that isKnown accepts but that no case covers arrives here and is reported as
            // unrecognised.
            default:
                return ParamDecision.fallback(1);
        }
    }
}
