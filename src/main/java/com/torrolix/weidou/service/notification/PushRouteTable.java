package com.torrolix.weidou.service.notification;

/**
 * 「推送目标 → 目的地」纯逻辑表—— 无 Android / Activity 依赖。
 *
 * <p>{@link #destOf(PushTarget)} 回答「该去哪」，{@link #tabPlan} 回答「切哪个 tab」；
 * {@link PushRouter} 负责把结果翻成 Intent、切 Tab 或回首页。
 */
public final class PushRouteTable {

    private PushRouteTable() { }

    /**
     * 推送目标的「目的地」—— 除详情页外还有 {@link #HOME 回首页} / {@link #SILENT 静默} /
     * {@link #TAB 切 tab} 三个动作型目标。{@link #landed} 为落地页面 ID，动作型为 null。
     */
    public enum Dest {
        /** 无具体目标 → 停在首页。 */
        HOME(null),
        /** 静默推送 —— 不跳转。 */
        SILENT(null),
        /** 在首页里切到对应 tab。 */
        TAB(null),

        // —— 详情页族 ——
        DEAL_DETAIL(LANDED_DEAL_DETAIL),                         // infoId
        THEME_DEAL_DETAIL(LANDED_THEME_DEAL_DETAIL),             // infoType7
        ARTICLE_DETAIL(LANDED_ARTICLE_DETAIL),                   // articleId
        TREASURE_DETAIL(LANDED_TREASURE_DETAIL),                 // treasureId
        TREASURE_ARTICLE_DETAIL(LANDED_TREASURE_ARTICLE_DETAIL), // treasureArticleId
        TREASURE_TOPIC(LANDED_TREASURE_TOPIC),                   // treasureTopic
        BRAND_MALL(LANDED_BRAND_MALL),                           // amzInfos
        AMAZON_DEAL_DETAIL(LANDED_AMAZON_DEAL_DETAIL),           // amzInfosId
        RESALE_DETAIL(LANDED_RESALE_DETAIL),                     // secondhandId
        COUPON_DETAIL(LANDED_COUPON_DETAIL),                     // couponId
        AI_DEAL_CHANNEL(LANDED_AI_DEAL_CHANNEL),                 // aiDealChannel

        // —— RN 页族 ——
        NIPIN_PRODUCT(LANDED_NIPIN_PRODUCT),                     // nipinProductId
        NIPIN_PERSONA(LANDED_NIPIN_PERSONA),                     // nipinPersonaId

        // —— 消息中心 ——
        ME_MESSAGES(LANDED_ME_MESSAGES);

        /**
         * landed is null for HOME, SILENT and TAB; a TAB's landed ID comes from TabPlan instead.
         */
        public final String landed;

        Dest(String landed) {
            this.landed = landed;
        }
    }

    /** 消息页要打开的分组：评论。 */
    public static final String MESSAGE_TAB_COMMENT = "comment";
    /** 消息页分组的 extra 键。 */
    public static final String MESSAGE_TAB_EXTRA = "msg";

    /** newsList 的来源标识。 */
    public static final String NEWS_SOURCE_PUSH = "push";

    /**
     * 落地页面 ID 词表：上报 {@code landed_screen} 用。
     */
    public static final String LANDED_DEAL_LIST = "deal_list";
    /**
     * The *_LIST IDs and NIPIN_HOME are produced only by tabPlan; the detail IDs come through
     * Dest.landed.
     */
    public static final String LANDED_GUIDE_LIST = "guide_list";
    public static final String LANDED_NEWS_LIST = "news_list";
    public static final String LANDED_DEAL_DETAIL = "deal_detail";
    public static final String LANDED_THEME_DEAL_DETAIL = "theme_deal_detail";
    public static final String LANDED_ARTICLE_DETAIL = "article_detail";
    public static final String LANDED_TREASURE_DETAIL = "treasure_detail";
    public static final String LANDED_TREASURE_ARTICLE_DETAIL = "treasure_article_detail";
    public static final String LANDED_TREASURE_TOPIC = "treasure_topic";
    public static final String LANDED_BRAND_MALL = "brand_mall";
    public static final String LANDED_AMAZON_DEAL_DETAIL = "amazon_deal_detail";
    public static final String LANDED_RESALE_DETAIL = "resale_detail";
    public static final String LANDED_RESALE_LIST = "resale_list";
    public static final String LANDED_COUPON_DETAIL = "coupon_detail";
    public static final String LANDED_AI_DEAL_CHANNEL = "ai_deal_channel";
    public static final String LANDED_NIPIN_HOME = "nipin_home";
    public static final String LANDED_NIPIN_PRODUCT = "nipin_product";
    public static final String LANDED_NIPIN_PERSONA = "nipin_persona";
    public static final String LANDED_ME_MESSAGES = "me_messages";

    /**
     * 把推送目标落到 {@link Dest} 上；{@code target == null} 视作 HOME。
     *
     * <p>兜底规则：未识别类型 / 缺 id → 一律停留首页。
     */
    public static Dest destOf(PushTarget target) {
        // Validity is checked first, so a silent type with an invalid ID goes HOME, not SILENT.
        if (target == null || !target.isKnown() || !target.hasValidId()) return Dest.HOME;
        if (target.isSilentType()) return Dest.SILENT;

        // 社区类归首页。
        if (target.isCommunityType()) return Dest.HOME;
        // tab 类走「首页 + 切 tab」；消息中心类落消息页。
        if (target.isTabType()) return Dest.TAB;
        if (target.isMessageCenterType()) return Dest.ME_MESSAGES;

        // type must be non-null here, since a switch on a null String throws NullPointerException.
        switch (target.type) {
            case "infoId":                return Dest.DEAL_DETAIL;
            case "infoType7":             return Dest.THEME_DEAL_DETAIL;
            case "articleId":             return Dest.ARTICLE_DETAIL;
            case "treasureId":            return Dest.TREASURE_DETAIL;
            case "treasureArticleId":     return Dest.TREASURE_ARTICLE_DETAIL;
            case "treasureTopic":         return Dest.TREASURE_TOPIC;
            case "amzInfos":              return Dest.BRAND_MALL;
            case "amzInfosId":            return Dest.AMAZON_DEAL_DETAIL;
            case "secondhandId":          return Dest.RESALE_DETAIL;
            case "couponId":              return Dest.COUPON_DETAIL;
            case "aiDealChannel":         return Dest.AI_DEAL_CHANNEL;
            case "nipinProductId":        return Dest.NIPIN_PRODUCT;
            case "nipinPersonaId":        return Dest.NIPIN_PERSONA;
            // Known types not listed above, with a valid ID, also stay on HOME.
            default:        return Dest.HOME;
        }
    }

    /** 取 newsList 的分类：{@code value} 非空时用它，否则归 {@link #NEWS_CATE_ALL}。 */
    static String newsCateOf(PushTarget target) {
        // A null or empty value falls back to "0", the all-categories key.
        return (target.value != null && !target.value.isEmpty()) ? target.value : NEWS_CATE_ALL;
    }

    /** 全部分类。 */
    static final String NEWS_CATE_ALL = "0";

    /**
     * 把走首页切 tab 的推送目标映射到一份落点方案；不认识的类型返回 null。
     *
     * <p>按 type 分四族：{@code guides}(newsList) / {@code deals}(generalInfo·couponList) /
     * {@code resale}(generalSecondhand) / {@code nipin}(generalDiscovery·nipinHome)。
     */
    public static TabPlan tabPlan(PushTarget target,
            boolean pushPageNewsEnabled,
            boolean pushPageNipinEnabled,
            boolean pushPageResaleEnabled,
            boolean guideNewsListEnabled) {
        // target must be non-null; unlike destOf, there is no null check here.
        switch (target.type) {
            case "generalInfo":
            case "couponList":
                return new TabPlan("deals", LANDED_DEAL_LIST, null);
            case "newsList":
                return guidesSlot(pushPageNewsEnabled, guideNewsListEnabled, newsCateOf(target));
            case "generalSecondhand":
                // The tab is always "resale"; the flag changes only the reported landed ID, to
                // resale_list when on and deal_list when off.
                return new TabPlan("resale",
                        pushPageResaleEnabled ? LANDED_RESALE_LIST : LANDED_DEAL_LIST, null);
            case "generalDiscovery":
            case "nipinHome":
                // nipin 开关关时落 deals。
                return pushPageNipinEnabled
                        ? new TabPlan("nipin", LANDED_NIPIN_HOME, null)
                        : dealsFallback();
            default:
                // null means the type is not a tab type, and the caller has to handle it.
                return null;
        }
    }

    /** newsList 专用：开关关 → deals fallback；开了 → guide_list，或带分类的 news_list。 */
    private static TabPlan guidesSlot(boolean pushPageNewsEnabled, boolean newsListLocalEnabled,
            String cate) {
        // News off gives deals/deal_list. News on with the local flag off gives guides/guide_list.
        // Both on gives guides/news_list with the category.
        if (!pushPageNewsEnabled) return dealsFallback();
        // newsListLocalEnabled receives tabPlan's guideNewsListEnabled.
        if (!newsListLocalEnabled) return new TabPlan("guides", LANDED_GUIDE_LIST, null);
        return new TabPlan("guides", LANDED_NEWS_LIST, cate);
    }

    /** 统一 fallback 到 deals tab。 */
    private static TabPlan dealsFallback() {
        return new TabPlan("deals", LANDED_DEAL_LIST, null);
    }

    /**
     * 切 tab 落点：去哪个 tab、上报用的 {@code landed} 页面 ID，以及 newsList 的分类（仅 news_list 落点非空）。
     */
    public static final class TabPlan {
        public final String tab;
        public final String landed;
        public final String newsCate;   // 仅 news_list 落点非 null

        TabPlan(String tab, String landed, String newsCate) {
            this.tab = tab;
            this.landed = landed;
            this.newsCate = newsCate;
        }
    }

}
