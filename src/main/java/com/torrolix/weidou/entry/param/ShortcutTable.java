/*
 * Holds the shortcut routing table. Each named row carries a Rule and is registered under one or
 * more integer codes. The static initializer builds the table once into an unmodifiable,
 * insertion-ordered map. ParamEntryRouter fetches a row with row(code) and calls rule.decide(arg,
 * env). The rules share three helpers: idOrSlug accepts a numeric id or a text slug, idOnly
 * requires a positive id, and guidesHome picks a tab from the tabs that env reports. Registering a
 * code twice makes class initialisation throw, so each code maps to exactly one row.
 */
package com.torrolix.weidou.entry.param;

import com.torrolix.weidou.entry.EntryEnv;
import com.torrolix.weidou.entry.NipinLanding;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 桌面快捷入口的表驱动路由：编码 → 决策行（名称 + {@link Rule}）。
 *
 * <p>参数缺失或非法 {@code -> fallback(2)}；无原生落点 {@code -> fallback(3)}。
 */
public final class ShortcutTable {

    private ShortcutTable() {
    }

    /** 无参的 code -> page。 */
    static final String INVITATION = "invitation";
    static final String PROFILE = "profile";
    static final String MY_PROFILE = "my_profile";
    static final String FAVORITES = "favorites";
    static final String MY_PUBLIC_TEST = "my_public_test";
    static final String COMMENT_MESSAGES = "comment_messages";
    static final String SYSTEM_MESSAGES = "system_messages";
    static final String FOLLOW_SETTINGS = "follow_settings";
    static final String FOLLOW = "follow";
    static final String HOT_USERS = "hot_users";
    static final String PUBLIC_TEST = "public_test";
    static final String ME_TAB = "me_tab";
    static final String SIGN = "sign";
    static final String BAOLIAO = "baoliao";
    static final String AMAZON_GROUP = "amazon_group";
    static final String EXCHANGE_MALL = "exchange_mall";
    static final String AI_CHANNEL = "ai_channel";
    /** 带参数的 code -> page。 */
    static final String SEARCH_RESULT = "search_result";
    static final String TREASURE_TOPIC = "treasure_topic";
    static final String DEAL_DETAIL = "deal_detail";
    static final String THEME_DEAL = "theme_deal";
    static final String COUPON_DETAIL = "coupon_detail";
    static final String ARTICLE_CATEGORY = "article_category";
    /** code -> tab。 */
    static final String DEALS_TAB = "deals_tab";
    static final String GUIDES_TAB = "guides_tab";
    static final String NEWS_LIST = "news_list";
    static final String ARTICLE_DETAIL = "article_detail";

    /** 单行决策规则。 */
    interface Rule {
        /**
         * An implementation may return null, which the router turns into fallback(1). Rows that
         * read env fields fail as fallback(2) in the router if env is null.
         */
        ParamDecision decide(String arg, EntryEnv env);
    }

    public static final class Row {
        public final String name;
        final Rule rule;

        Row(String name, Rule rule) {
            this.name = name;
            this.rule = rule;
        }
    }

    /** 编码 -> 决策行（按登记顺序）；一行可登记多个编码。 */
    private static final Map<Integer, Row> ROWS;

    static {
        // LinkedHashMap keeps insertion order, so codes() lists the codes in the order they are
        // registered below.
        Map<Integer, Row> map = new LinkedHashMap<>();
        // Codes 1 and 32 share this row. A blank arg opens the guides home; anything else is
        // treated as an article id or slug.
        put(map, "攻略", (arg, env) -> ParamArgs.blank(arg)
                ? guidesHome(env) : idOrSlug(ARTICLE_DETAIL, arg), 1, 32);
        put(map, "好店", (arg, env) -> ParamDecision.fallback(3), 2);
        put(map, "商圈", (arg, env) -> ParamDecision.fallback(3), 3);
        put(map, "好物精选", (arg, env) -> ParamDecision.tab(NipinLanding.resolve(env)), 4, 18);
        put(map, "好物社区", (arg, env) -> ParamDecision.tab(NipinLanding.resolve(env)), 5, 19);
        put(map, "我的关注", (arg, env) -> ParamDecision.loginPage(FOLLOW), 6, 20);
        put(map, "关注设置", (arg, env) -> ParamDecision.loginPage(FOLLOW_SETTINGS), 7, 21);
        put(map, "热门用户", (arg, env) -> ParamDecision.page(HOT_USERS), 8, 22);
        put(map, "评论消息", (arg, env) -> ParamDecision.loginPage(COMMENT_MESSAGES), 9, 23);
        put(map, "系统消息", (arg, env) -> ParamDecision.page(SYSTEM_MESSAGES), 10, 24);
        put(map, "我的收藏", (arg, env) -> ParamDecision.loginPage(FAVORITES), 11, 25);
        put(map, "我的好物", (arg, env) -> ParamDecision.loginPage(PROFILE), 12, 26);
        put(map, "爆料", (arg, env) -> ParamDecision.page(BAOLIAO), 13);
        put(map, "个人信息", (arg, env) -> ParamDecision.loginPage(MY_PROFILE), 14, 27);
        // The query is passed on trimmed; a blank query is a parameter error, not an empty search.
        put(map, "搜索", (arg, env) -> ParamArgs.blank(arg)
                ? ParamDecision.fallback(2) : ParamDecision.page(SEARCH_RESULT, "q", arg.trim()), 15, 28);
        put(map, "好物话题", (arg, env) -> idOnly(TREASURE_TOPIC, arg), 16, 29);
        // Code 17 is registered only so that it counts as known; its rule hands off to legacy.
        put(map, "（后台无）", (arg, env) -> ParamDecision.legacy(), 17);
        put(map, "折扣详情", (arg, env) -> idOrSlug(DEAL_DETAIL, arg), 33, 35);
        put(map, "主题折扣", (arg, env) -> idOnly(THEME_DEAL, arg), 34, 36);
        put(map, "代购商城", (arg, env) -> ParamDecision.fallback(3), 37, 38);
        put(map, "网址", (arg, env) -> ParamArgs.blank(arg)
                ? ParamDecision.fallback(2) : ParamDecision.url(arg.trim()), 39);
        put(map, "个人页面跳转", (arg, env) -> ParamDecision.tab(ME_TAB), 40);
        // 有合法分类 id 时带 cateId，否则落分类页本身。
        put(map, "文章分类", (arg, env) -> {
            Integer catId = ParamArgs.positiveInt(arg);
            return catId == null ? ParamDecision.page(ARTICLE_CATEGORY) : ParamDecision.page(ARTICLE_CATEGORY, "cateId", String.valueOf(catId));
        }, 41);
        put(map, "签到", (arg, env) -> ParamDecision.loginPage(SIGN), 42);
        put(map, "我的服务", (arg, env) -> ParamDecision.loginPage("me_menu_url"), 43);
        put(map, "兑换商城", (arg, env) -> ParamDecision.loginPage(EXCHANGE_MALL), 44);
        // Here the id is the trimmed raw text and is not parsed, so any non-blank arg produces an
        // id parameter.
        put(map, "众测基地", (arg, env) -> ParamArgs.blank(arg)
                ? ParamDecision.page(PUBLIC_TEST) : ParamDecision.page(PUBLIC_TEST, "id", arg.trim()), 45);
        put(map, "我的众测", (arg, env) -> ParamDecision.loginPage(MY_PUBLIC_TEST), 46);
        // With invitations disabled, code 47 stays known but has no landing page, so it gives
        // fallback(3).
        put(map, "邀请界面", (arg, env) -> env.inviteEnabled ? ParamDecision.loginPage(INVITATION) : ParamDecision.fallback(3), 47);
        put(map, "亚马逊折扣列表", (arg, env) -> ParamDecision.page(AMAZON_GROUP), 48);
        put(map, "好券", (arg, env) -> idOnly(COUPON_DETAIL, arg), 49);
        put(map, "二手列表", (arg, env) -> ParamDecision.fallback(3), 50);
        put(map, "AI 频道", (arg, env) -> env.aiChannelAvailable
                ? ParamDecision.page(AI_CHANNEL) : ParamDecision.fallback(3), 51);
        // Read-only after initialisation, so row() and codes() expose no mutable state.
        ROWS = Collections.unmodifiableMap(map);
    }

    /**
     * Prefers the guides tab, then the news list at category "0", and returns fallback(3) when env
     * reports neither tab.
     */
    static ParamDecision guidesHome(EntryEnv env) {
        if (env.has(EntryEnv.Tab.GUIDES)) {
            return ParamDecision.tab(GUIDES_TAB);
        }
        if (env.has(EntryEnv.Tab.NEWS)) {                                    // 无攻略 Tab → 落文章列表 category=0
            return ParamDecision.tab(NEWS_LIST, "category", "0");
        }
        return ParamDecision.fallback(3);
    }

    private static ParamDecision idOrSlug(String fixedType, String arg) {
        if (ParamArgs.blank(arg)) {
            return ParamDecision.fallback(2);
        }
        String trimmed = arg.trim();
        // Numeric text that positiveInt then rejects gives fallback(2); it is not retried as a
        // slug.
        if (ParamArgs.isInteger(trimmed)) {                      // 纯数字 = id
            Integer id = ParamArgs.positiveInt(trimmed);
            return id == null ? ParamDecision.fallback(2) : ParamDecision.page(fixedType, "id", String.valueOf(id));
        }
        // Any non-numeric text, for example "summer-sale", becomes slug=summer-sale.
        return ParamDecision.page(fixedType, "slug", trimmed);          // 非数字 = slug
    }

    private static ParamDecision idOnly(String fixedType, String arg) {
        Integer id = ParamArgs.positiveInt(arg);
        // A blank argument and an unparsable one are not told apart: any null from positiveInt
        // gives fallback(2).
        return id == null ? ParamDecision.fallback(2) : ParamDecision.page(fixedType, "id", String.valueOf(id));
    }

    /** 登记一行：同一行可挂多个编码；编码重复登记即抛错。 */
    private static void put(Map<Integer, Row> map, String name, Rule rule, int... codes) {
        Row row = new Row(name, rule);
        for (int c : codes) {
            // Map.put returns the row already stored for a code, so registering a code twice
            // throws during class initialisation.
            if (map.put(c, row) != null) {
                throw new IllegalStateException("快捷入口编码重复登记：" + c);
            }
        }
    }

    /** 匹配表行；无此 code -> {@code null}。 */
    public static Row row(int code) {
        // Returns null for an unregistered code, which the router turns into fallback(1).
        return ROWS.get(code);
    }

    /** 此 code 是否已登记。 */
    public static boolean isKnown(int code) {
        return ROWS.containsKey(code);
    }

    /** 全部已登记 code（只读，按登记顺序）。 */
    public static Set<Integer> codes() {
        // The returned view comes from the unmodifiable map, so callers cannot add or remove codes
        // through it.
        return ROWS.keySet();
    }
}
