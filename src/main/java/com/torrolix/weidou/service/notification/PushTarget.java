package com.torrolix.weidou.service.notification;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Parsed form of the {@code type[:value]} deep-link contract carried by push
 * payloads. A payload of {@code "type:id"} separates the target kind from its
 * id; the value may itself contain colons, so parsing splits at the first one
 * only.
 *
 * Unknown types survive parsing, but {@link #isKnown()} is false for them.
 */
public final class PushTarget {

    // Detail targets that require a positive integer id.
    public static final String INFO_ID = "infoId";
    public static final String INFO_TYPE7 = "infoType7";
    public static final String ARTICLE_ID = "articleId";
    public static final String TREASURE_ID = "treasureId";
    public static final String TREASURE_ARTICLE_ID = "treasureArticleId";
    public static final String TREASURE_TOPIC = "treasureTopic";
    public static final String AMZ_INFOS_ID = "amzInfosId";
    public static final String SECONDHAND_ID = "secondhandId";
    public static final String COUPON_ID = "couponId";
    public static final String NIPIN_PRODUCT_ID = "nipinProductId";

    // Tab targets (parameterless).
    public static final String GENERAL_INFO = "generalInfo";
    public static final String GENERAL_DISCOVERY = "generalDiscovery";
    public static final String GENERAL_SECONDHAND = "generalSecondhand";
    public static final String COUPON_LIST = "couponList";
    public static final String NIPIN_HOME = "nipinHome";
    public static final String NEWS_LIST = "newsList";

    // Message-center targets.
    public static final String REPLY_TO_INFO_ID = "replyToInfoId";
    public static final String REPLY_TO_ARTICLE_ID = "replyToArticleId";
    public static final String REPLY_TO_TREASURE_ID = "replyToTreasureId";
    public static final String REPLY_TO_SECONDHAND_ID = "replyToSecondhandId";
    public static final String REPLY_TO_COMMUNITY_POST_ID = "replyToCommunityPostId";

    // Silent and other known targets.
    public static final String REMIND = "remind";
    public static final String AMZ_INFOS = "amzInfos";
    public static final String AI_DEAL_CHANNEL = "aiDealChannel";
    public static final String NIPIN_PERSONA_ID = "nipinPersonaId";
    public static final String COMMUNITY_EXPIRE = "communityExpire";

    // Community-domain targets.
    public static final String COMMUNITY_POST_ID = "communityPostId";
    public static final String COMMUNITY_HOME = "communityHome";
    public static final String COMMUNITY_BOARD_RESALE = "communityBoardResale";
    public static final String COMMUNITY_BOARD_RENT = "communityBoardRent";
    public static final String COMMUNITY_BOARD_SERVICE = "communityBoardService";

    /**
     * type is never null: parse and of both trim it, but it can be "" (for example parse(":5")).
     * value is null when there was no colon, and "" when nothing followed it.
     */
    public final String type;
    public final String value;

    /**
     * Every known type belongs to exactly one of these sets. Declaring a constant is not enough: a
     * type missing from every set reports isKnown() false.
     */
    private static final Set<String> DETAIL_WITH_REQUIRED_ID = setOf(
            INFO_ID, INFO_TYPE7, ARTICLE_ID, TREASURE_ID, TREASURE_ARTICLE_ID,
            TREASURE_TOPIC, AMZ_INFOS_ID, SECONDHAND_ID, COUPON_ID, NIPIN_PRODUCT_ID);
    private static final Set<String> TAB_TYPES = setOf(
            GENERAL_INFO, GENERAL_DISCOVERY, GENERAL_SECONDHAND, COUPON_LIST, NIPIN_HOME, NEWS_LIST);
    private static final Set<String> MESSAGE_CENTER_TYPES = setOf(
            REPLY_TO_INFO_ID, REPLY_TO_ARTICLE_ID, REPLY_TO_TREASURE_ID,
            REPLY_TO_SECONDHAND_ID, REPLY_TO_COMMUNITY_POST_ID);
    private static final Set<String> SILENT_TYPES = setOf(REMIND, COMMUNITY_EXPIRE);
    private static final Set<String> OTHER_KNOWN = setOf(AMZ_INFOS, AI_DEAL_CHANNEL, NIPIN_PERSONA_ID);
    private static final Set<String> COMMUNITY_TYPES = setOf(
            COMMUNITY_HOME, COMMUNITY_BOARD_RESALE, COMMUNITY_BOARD_RENT,
            COMMUNITY_BOARD_SERVICE, COMMUNITY_POST_ID);

    private PushTarget(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Parses a raw push payload string. Returns null for blank input; any
     * non-blank input yields a target (unknown types are kept, not dropped).
     */
    public static PushTarget parse(String raw) {
        // Blank or whitespace-only input gives null. Every other input gives a target, even an
        // unknown one.
        if (raw == null || raw.trim().isEmpty()) return null;
        String trimmed = raw.trim();
        int colon = trimmed.indexOf(':');
        // With no colon the value stays null, so toContent() writes back just the type.
        if (colon < 0) return new PushTarget(trimmed, null);
        // Splits at the first colon and trims both halves. For example, " infoId : 12:a " gives
        // type "infoId" and value "12:a".
        return new PushTarget(trimmed.substring(0, colon).trim(), trimmed.substring(colon + 1).trim());
    }

    /**
     * Builds a target from already-split parts. An absent id still produces a
     * target, with a null value.
     */
    public static PushTarget of(String type, String value) {
        // A blank type with a null value gives null. A blank type with a value gives type "",
        // which no set contains.
        if (type == null || type.trim().isEmpty()) {
            return value == null ? null : new PushTarget("", value.trim());
        }
        return new PushTarget(type.trim(), value == null ? null : value.trim());
    }

    /**
     * Never throws, because type is never null. A null argument simply gives false.
     */
    public boolean is(String knownType) {
        return type.equals(knownType);
    }

    /** The numeric id, or {@code fallback} when value is absent/non-numeric. */
    public int intValue(int fallback) {
        // An empty value ("infoId:") falls back like a null one. Values outside the int range or
        // with non-digits also fall back; for example "12a" returns fallback.
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean isKnown() {
        return DETAIL_WITH_REQUIRED_ID.contains(type)
                || TAB_TYPES.contains(type)
                || MESSAGE_CENTER_TYPES.contains(type)
                || SILENT_TYPES.contains(type)
                || OTHER_KNOWN.contains(type)
                || COMMUNITY_TYPES.contains(type);
    }

    /**
     * Only detail types need an id. Tab, message-center, silent and community types pass without
     * one.
     */
    public boolean requiresId() {
        return DETAIL_WITH_REQUIRED_ID.contains(type);
    }

    public boolean hasValidId() {
        // Using fallback 0 means a missing, non-numeric, zero, negative or overflowing id all
        // fail. For example, "infoId:-3" is false and "newsList" is true.
        return !requiresId() || intValue(0) > 0;
    }

    public boolean isTabType() {
        return TAB_TYPES.contains(type);
    }

    public boolean isMessageCenterType() {
        return MESSAGE_CENTER_TYPES.contains(type);
    }

    public boolean isSilentType() {
        return SILENT_TYPES.contains(type);
    }

    public boolean isCommunityType() {
        return COMMUNITY_TYPES.contains(type);
    }

    /** Re-serializes to {@code type:value} / {@code type}. */
    public String toContent() {
        // parse(toContent()) gives back an equal type and value. Whitespace is not kept: "a : b"
        // comes back as "a:b".
        return value == null ? type : type + ":" + value;
    }

    private static Set<String> setOf(String... values) {
        // Duplicate arguments collapse, and the set cannot be changed after class init.
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(values)));
    }
}
