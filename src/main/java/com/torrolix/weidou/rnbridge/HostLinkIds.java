/*
 * Pulls ids and slugs out of link payloads and paths. Each id helper runs a regex with find(),
 * which searches anywhere in the text, and takes capture group 1. The helpers report a missing id
 * in different ways: null for the String getters, -1 for the int getters, and 0 from
 * nipinPersonaId when the digits overflow an int.
 */
package com.torrolix.weidou.rnbridge;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HostLinkIds {

    public static final Pattern COMMUNITY_POST = Pattern.compile("/community/(?:rent|resale|service|treasure)/(\\d+)");

    public static final Pattern NIPIN_PRODUCT = Pattern.compile("/product/(\\d+)");

    public static final Pattern NIPIN_PERSONA = Pattern.compile("/persona/(\\d+)");

    /**
     * Matches three forms: "treasure_article=12", "treasuresid=12" and "/treasures/s/12" (or
     * "/treasures/12") all yield 12.
     */
    static final Pattern TREASURE = Pattern.compile("(?:treasure_article=|treasuresid=|/treasures/(?:s/)?)(\\d+)");

    static final Pattern COUPON = Pattern.compile("couponDetail/(\\d+)");

    static final Pattern PUBLIC_TEST = Pattern.compile("testin/(\\d+)");

    private HostLinkIds() {
    }

    @Nullable
    private static String group1(Pattern pattern, @Nullable String payload) {
        if (payload == null || payload.isEmpty()) return null;
        Matcher matcher = pattern.matcher(payload);
        // find() takes the first match anywhere in the text, so "/a/product/42?x=1" yields "42".
        return matcher.find() ? matcher.group(1) : null;
    }

    @Nullable
    public static String communityPostId(@Nullable String payload) {
        return group1(COMMUNITY_POST, payload);
    }

    @Nullable
    public static String nipinProductId(@Nullable String payload) {
        return group1(NIPIN_PRODUCT, payload);
    }

    /**
     * Gives -1 when nothing matches. "/persona/0" returns 0, and digits too large for an int also
     * return 0 rather than -1.
     */
    public static int nipinPersonaId(@Nullable String payload) {
        String digits = group1(NIPIN_PERSONA, payload);
        if (digits == null) return -1;
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An in-app Nipin page: the RN route of {@link RNNipinPageActivity} and the id it opens. */
    public static final class NipinTarget {
        public final String route;
        public final int id;

        NipinTarget(String route, int id) {
            this.route = route;
            this.id = id;
        }
    }

    /**
     * The Nipin page a link path opens: "/product/42" → NipinProductDetail 42, "/persona/7" →
     * NipinPersonaHome 7 (product first, as the link router classifies); null without a positive id.
     */
    @Nullable
    public static NipinTarget nipinTarget(@Nullable String path) {
        // Product is tried before persona. "/product/0/persona/7" has a non-positive product id,
        // so the result is NipinPersonaHome with id 7.
        int productId = positiveInt(group1(NIPIN_PRODUCT, path));
        if (productId > 0) return new NipinTarget("NipinProductDetail", productId);
        int personaId = positiveInt(group1(NIPIN_PERSONA, path));
        if (personaId > 0) return new NipinTarget("NipinPersonaHome", personaId);
        return null;
    }

    static int treasureId(@Nullable String payload) {
        return positiveInt(group1(TREASURE, payload));
    }

    static int couponId(@Nullable String payload) {
        return positiveInt(group1(COUPON, payload));
    }

    static int publicTestId(@Nullable String payload) {
        return positiveInt(group1(PUBLIC_TEST, payload));
    }

    @Nullable
    public static String cleanSlug(@Nullable String slug) {
        // Example: " /deals/abc/?x=1#top " is trimmed, cut at '?' to "/deals/abc/", and stripped
        // of its outer slashes to give "deals/abc".
        if (slug == null) return null;
        String s = slug.trim();
        int q = s.indexOf('?');
        if (q >= 0) s = s.substring(0, q);
        int hashIndex = s.indexOf('#');
        if (hashIndex >= 0) s = s.substring(0, hashIndex);
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        // A slug that is empty, or made only of slashes, comes back as null.
        return s.isEmpty() ? null : s;
    }

    private static int positiveInt(@Nullable String digits) {
        if (digits == null) return -1;
        try {
            int id = Integer.parseInt(digits);
            // Zero, like missing or overflowing digits, maps to -1, so callers only need to test
            // for a value greater than 0.
            return id > 0 ? id : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
