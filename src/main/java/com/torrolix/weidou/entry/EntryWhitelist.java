/*
 * Turns a parsed entry URL into an EntryDecision by trying an ordered list of path rules. match
 * first drops a beta path prefix on beta hosts. It then asks each Rule to capture the path
 * segments. The first rule whose capture succeeds and whose resolver returns non-null wins, so a
 * resolver that returns null lets later rules try. Resolvers pick a native feature with
 * parameters, a tab switch or a parameter fallback, based on EntryEnv flags. Assistant login is
 * matched separately by matchAssistantLogin, which checks the host twice and passes no env.
 */
package com.torrolix.weidou.entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class EntryWhitelist {
    private EntryWhitelist() {
    }

    static final String ASSISTANT_LOGIN = "assistant_login";
    /**
     * Checked against both the parsed host and the host read again from the raw URL text; the set
     * is unmodifiable because other classes in the package can read it.
     */
    static final Set<String> ASSISTANT_LOGIN_HOSTS = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList("www.assistant-host.example", "preprod.assistant-host.example")));

    static final String DEALS_TAB = "deals_tab";
    static final String GUIDES_TAB = "guides_tab";
    static final String NEWS_LIST = "news_list";
    static final String ARTICLE_DETAIL = "article_detail";
    static final String NIPIN_TAB = "nipin_tab";
    static final String SINGLE_PRODUCT_TAB = "single_product_tab";
    static final String PRODUCT = "product";
    static final String PERSONA = "persona";
    static final String SEARCH = "search";
    static final String AI_CHANNEL = "ai_channel";
    static final String COMMUNITY_POST = "community_post";
    static final String COUPON_DETAIL = "coupon_detail";
    static final String INVITATION = "invitation";
    static final String INVITATION_AWARD = "invitation_award";
    static final String INVITATION_LIST = "invitation_list";
    static final String AMAZON_GROUP = "amazon_group";
    static final String SIGN = "sign";
    static final String FOR_YOU = "for_you";
    static final String DEAL_DETAIL = "deal_detail";
    static final String THEME_DEAL = "theme_deal";

    /**
     * These are the only module values search passes through; any other requested module,
     * including null or blank, becomes "deals".
     */
    static final String SEARCH_MODULE_DEALS = "deals";
    static final String SEARCH_MODULE_GUIDES = "guides";
    static final String SEARCH_MODULE_NIPIN = "nipin";

    /**
     * The query is trimmed and then cut to this many characters, so a 130-character query keeps
     * its first 100.
     */
    static final int SEARCH_Q_MAX = 100;

    /**
     * On beta hosts only, a leading segment equal to this is dropped, so /betaprefix/deal/x
     * matches like /deal/x.
     */
    static final String BETA_PATH_PREFIX = "betaprefix";
    private static final Set<String> BETA_HOSTS =
            new HashSet<>(Arrays.asList("beta-host.example", "www.beta-host.example"));
    private static final String HTML_SUFFIX = ".html";
    /**
     * W-11 accepts only these board names; any other board makes its resolver return null, so
     * matching moves on.
     */
    private static final Set<String> COMMUNITY_BOARDS = new HashSet<>(Arrays.asList(
            "rent", "resale", "service", "treasure"));

    /**
     * Order matters because match stops at the first non-null decision: the literal one-segment
     * rules such as /deal, /article and /nipin come before the catch-all "/{page}" of W-RS-2.
     */
    static final List<Rule> RULES;

    static {
        List<Rule> rules = new ArrayList<>();

        // W-9
        rules.add(new Rule("W-9", "/", (url, captured, env) -> {
            // The parameter name is matched ignoring case; without it the root path yields no
            // decision, and category picks the module through legacySearchModule.
            String searchKey = url.paramIgnoreCase("searchkey");
            if (searchKey == null) return null;
            return search(legacySearchModule(url.param("category")), searchKey);
        }));

        // W-2
        rules.add(new Rule("W-2", "/deal/{slug}", (url, captured, env) -> deal(captured.get("slug"), url)));
        // Without a slug, deal returns a decision only when dealid is a positive int.
        rules.add(new Rule("W-2", "/deal", (url, captured, env) -> deal(null, url)));

        // W-3
        rules.add(new Rule("W-3", "/article/{slug}", (url, captured, env) -> article(captured.get("slug"), url)));
        rules.add(new Rule("W-3", "/article", (url, captured, env) -> article(null, url)));

        // W-4
        rules.add(new Rule("W-4", "/articles", (url, captured, env) -> {
            // The guides tab is preferred over news; news opens with category "0", and with
            // neither tab the link falls back.
            if (env.has(EntryEnv.Tab.GUIDES)) {
                return new EntryDecision.SwitchTab(GUIDES_TAB, null);
            }
            if (env.has(EntryEnv.Tab.NEWS)) {
                return new EntryDecision.SwitchTab(NEWS_LIST, one("category", "0"));
            }
            return new EntryDecision.ParamFallback(3, GUIDES_TAB);
        }));

        // W-5
        rules.add(new Rule("W-5", "/nipin", (url, captured, env) -> nipinLanding(env)));
        rules.add(new Rule("W-5", "/treasures", (url, captured, env) -> nipinLanding(env)));

        // W-6
        rules.add(new Rule("W-6", "/product/{id:int}", (url, captured, env) -> idPage(PRODUCT, captured.get("id"))));

        // W-7
        rules.add(new Rule("W-7", "/persona/{id:int}", (url, captured, env) -> idPage(PERSONA, captured.get("id"))));

        // W-8
        rules.add(new Rule("W-8", "/search", (url, captured, env) ->
                search(url.param("module"), url.param("q"))));

        // W-10
        rules.add(new Rule("W-10", "/aiDealChannel", (url, captured, env) -> {
            if (env.aiChannelAvailable) {
                return new EntryDecision.Native(AI_CHANNEL, null);
            }
            return new EntryDecision.ParamFallback(3, AI_CHANNEL);
        }));

        // W-11
        rules.add(new Rule("W-11", "/community/{board}/{id:int}", (url, captured, env) -> {
            // The board and the id are checked before the tab, so /community/rent/0 returns null
            // (positiveInt rejects 0) instead of a fallback.
            if (!COMMUNITY_BOARDS.contains(captured.get("board"))) return null;
            Integer id = positiveInt(captured.get("id"));
            if (id == null) return null;
            if (!env.has(EntryEnv.Tab.COMMUNITY)) {
                return new EntryDecision.ParamFallback(3, COMMUNITY_POST);
            }
            // LinkedHashMap keeps board before id in the emitted parameters.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("board", captured.get("board"));
            params.put("id", String.valueOf(id));
            return new EntryDecision.Native(COMMUNITY_POST, params);
        }));

        // W-12
        rules.add(new Rule("W-12", "/couponDetail/{id:int}", (url, captured, env) -> idPage(COUPON_DETAIL, captured.get("id"))));

        // W-13
        rules.add(new Rule("W-13", "/invitation", (url, captured, env) -> invitation(INVITATION, env)));
        rules.add(new Rule("W-13", "/invitation/award", (url, captured, env) -> invitation(INVITATION_AWARD, env)));
        rules.add(new Rule("W-13", "/invitation/list", (url, captured, env) -> invitation(INVITATION_LIST, env)));

        // W-14
        rules.add(new Rule("W-14", "/group/amazon", (url, captured, env) -> new EntryDecision.Native(AMAZON_GROUP, null)));

        // W-15
        rules.add(new Rule("W-15", "/signNew", (url, captured, env) -> new EntryDecision.Native(SIGN, null)));

        // W-16
        rules.add(new Rule("W-16", "/foryou", (url, captured, env) -> {
            if (env.forYouEligible) {
                return new EntryDecision.Native(FOR_YOU, null);
            }
            return new EntryDecision.SwitchTab(DEALS_TAB, null);
        }));

        // W-RS-1
        rules.add(new Rule("W-RS-1", "/deals/{page}", (url, captured, env) -> {
            // Only the ".html" suffix of the page is checked; the id comes from the query, e.g.
            // /deals/x.html?dealid=42 gives DEAL_DETAIL with dealid=42.
            String slug = captured.get("page");
            if (!slug.endsWith(HTML_SUFFIX)) return null;
            Integer id = positiveInt(url.param("dealid"));
            if (id == null) return null;
            return new EntryDecision.Native(DEAL_DETAIL, one("dealid", String.valueOf(id)));
        }));

        // W-RS-2
        rules.add(new Rule("W-RS-2", "/{page}", (url, captured, env) -> {
            // The numeric file name only gates the match, and the id is taken from articleid, e.g.
            // /123.html?articleid=7 gives ARTICLE_DETAIL with articleid=7.
            String slug = captured.get("page");
            if (!slug.endsWith(HTML_SUFFIX)) return null;
            String digits = slug.substring(0, slug.length() - HTML_SUFFIX.length());
            if (!isDigits(digits)) return null;
            Integer id = positiveInt(url.param("articleid"));
            if (id == null) return null;
            return new EntryDecision.Native(ARTICLE_DETAIL, one("articleid", String.valueOf(id)));
        }));

        RULES = Collections.unmodifiableList(rules);
    }

    /**
     * Kept out of RULES, so it is reachable only through matchAssistantLogin; qr is copied as
     * given, and an absent qr gives null parameters.
     */
    static final Rule ASSISTANT_LOGIN_RULE = new Rule("W-18", "/assistant-login", (url, captured, env) -> {
        String qr = url.param("qr");
        return new EntryDecision.Native(ASSISTANT_LOGIN, qr == null ? null : one("qr", qr));
    });

    static EntryDecision matchAssistantLogin(EntryUrl url) {
        // Both the parsed host and the host re-read from the raw string must be in the set before
        // the path is even captured.
        if (!ASSISTANT_LOGIN_HOSTS.contains(url.host) || !originalIsAssistantLoginHost(url.raw)) {
            return null;
        }
        Rule rule = ASSISTANT_LOGIN_RULE;
        Map<String, String> captured = rule.capture(url.segments());
        if (captured == null) return null;
        // env is null here; this resolver never reads it.
        return rule.resolver.resolve(url, captured, null);
    }

    static boolean originalIsAssistantLoginHost(String raw) {
        if (raw == null) return false;
        String trimmed = raw.trim().toLowerCase(Locale.ROOT);
        int schemeEnd;
        if (trimmed.startsWith("https://")) {
            schemeEnd = 8;
        } else if (trimmed.startsWith("http://")) {
            schemeEnd = 7;
        } else {
            schemeEnd = -1;
        }
        // Only http and https schemes are accepted; anything else, including a URL with no scheme,
        // returns false.
        if (schemeEnd < 0) return false;

        int authorityEnd = schemeEnd;
        // A backslash ends the authority as well as '/', '?' and '#'.
        while (authorityEnd < trimmed.length()
                && "/?#\\".indexOf(trimmed.charAt(authorityEnd)) < 0) {
            authorityEnd++;
        }
        String authority = trimmed.substring(schemeEnd, authorityEnd);
        // Any userinfo ("a@host") rejects the URL outright rather than reading the host after '@'.
        if (authority.indexOf('@') >= 0) return false;

        int colon = authority.indexOf(':');
        String host = colon >= 0 ? authority.substring(0, colon) : authority;
        return ASSISTANT_LOGIN_HOSTS.contains(host);
    }

    static EntryDecision match(EntryUrl url, EntryEnv env) {
        List<String> segments = matchSegments(url);
        for (Rule rule : RULES) {
            Map<String, String> captured = rule.capture(segments);
            if (captured == null) continue;
            EntryDecision decision = rule.resolver.resolve(url, captured, env);
            if (decision != null) return decision;
        }
        return null;
    }

    static List<String> matchSegments(EntryUrl url) {
        List<String> segs = url.segments();
        // The prefix is dropped only when the host is a beta host and the first segment is exactly
        // the prefix; subList returns a view of segs.
        if (BETA_HOSTS.contains(url.host) && !segs.isEmpty()
                && BETA_PATH_PREFIX.equals(segs.get(0))) {
            return segs.subList(1, segs.size());
        }
        return segs;
    }

    private static EntryDecision invitation(String featureId, EntryEnv env) {
        if (env.inviteEnabled) {
            return new EntryDecision.Native(featureId, null);
        }
        return new EntryDecision.ParamFallback(3, featureId);
    }

    private static EntryDecision deal(String slug, EntryUrl url) {
        Integer id = positiveInt(url.param("dealid"));
        // A slug starting with "topic" or any preferTheme value selects THEME_DEAL, and dealid
        // wins over slug, e.g. /deal/topic-x?dealid=5 gives THEME_DEAL with dealid=5.
        boolean theme = (slug != null && slug.startsWith("topic"))
                || url.param("preferTheme") != null;
        String feature = theme ? THEME_DEAL : DEAL_DETAIL;
        if (id != null) {
            return new EntryDecision.Native(feature, one("dealid", String.valueOf(id)));
        }
        if (slug != null) {
            return new EntryDecision.Native(feature, one("slug", slug));
        }
        return null;
    }

    private static EntryDecision article(String slug, EntryUrl url) {
        String articleId = url.param("articleid");
        // An articleid ending in ".html" makes this resolver return null, so matching moves on to
        // later rules.
        if (articleId != null && articleId.endsWith(HTML_SUFFIX)) return null;
        // A non-numeric or non-positive articleid falls through to the slug, if there is one.
        Integer id = positiveInt(articleId);
        if (id != null) {
            return new EntryDecision.Native(ARTICLE_DETAIL, one("articleid", String.valueOf(id)));
        }
        if (slug != null) {
            return new EntryDecision.Native(ARTICLE_DETAIL, one("slug", slug));
        }
        return null;
    }

    private static EntryDecision idPage(String feature, String rawId) {
        Integer id = positiveInt(rawId);
        if (id == null) return null;
        return new EntryDecision.Native(feature, one("id", String.valueOf(id)));
    }

    static EntryDecision nipinLanding(EntryEnv env) {
        return new EntryDecision.SwitchTab(NipinLanding.resolve(env), null);
    }

    private static EntryDecision search(String module, String query) {
        // A module of null, blank or anything other than guides or nipin is set to deals; a null
        // query becomes "".
        String m = module == null ? "" : module.trim();
        if (!SEARCH_MODULE_GUIDES.equals(m) && !SEARCH_MODULE_NIPIN.equals(m)) {
            m = SEARCH_MODULE_DEALS;
        }
        String q = query == null ? "" : query.trim();
        if (q.length() > SEARCH_Q_MAX) q = q.substring(0, SEARCH_Q_MAX);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("module", m);
        params.put("q", q);
        return new EntryDecision.Native(SEARCH, params);
    }

    /**
     * Only "article" and "treasure" map to other modules; null or any other category searches
     * deals.
     */
    static String legacySearchModule(String category) {
        if ("article".equals(category)) return SEARCH_MODULE_GUIDES;
        if ("treasure".equals(category)) return SEARCH_MODULE_NIPIN;
        return SEARCH_MODULE_DEALS;
    }

    /**
     * Returns a mutable one-entry map in insertion order, used for the parameters of a Native
     * decision.
     */
    private static Map<String, String> one(String k, String v) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(k, v);
        return map;
    }

    private static boolean isDigits(String s) {
        // Only ASCII 0–9 count; null or empty is false, so signs, spaces and other digit scripts
        // are rejected.
        if (s == null || s.isEmpty()) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') return false;
        }
        return true;
    }

    /**
     * The input is trimmed, must be all digits and at most 10 long so Long.parseLong cannot
     * overflow, and must fall in 1..Integer.MAX_VALUE: "007" gives 7, while "0", "+5" and
     * "2147483648" give null.
     */
    static Integer positiveInt(String raw) {
        if (raw == null) return null;
        String s = raw.trim();
        if (!isDigits(s) || s.length() > 10) return null;
        long value = Long.parseLong(s);
        if (value < 1 || value > Integer.MAX_VALUE) return null;
        return (int) value;
    }

    /**
     * Holds a pattern such as "/community/{board}/{id:int}" split into tokens, matched token by
     * token against path segments.
     */
    static final class Rule {
        final String id;
        final String pattern;
        final Resolver resolver;
        private final String[] tokens;

        Rule(String id, String pattern, Resolver resolver) {
            this.id = id;
            this.pattern = pattern;
            this.resolver = resolver;
            // "/" needs its own case because "".split("/") yields one empty token, which would
            // require one empty segment instead of none.
            if ("/".equals(pattern)) {
                this.tokens = new String[0];
            } else {
                this.tokens = pattern.substring(1).split("/");
            }
        }

        Map<String, String> capture(List<String> segments) {
            // There is no wildcard tail, so the segment count must equal the token count exactly.
            if (segments.size() != tokens.length) return null;
            Map<String, String> captured = new HashMap<>();
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i];
                String value = segments.get(i);
                // A {name} or {name:int} token captures a non-empty segment. ":int" only checks
                // digits, not range, which resolvers check through positiveInt. Literal tokens
                // compare case-sensitively.
                if (token.startsWith("{") && token.endsWith("}")) {
                    String name = token.substring(1, token.length() - 1);
                    boolean requireInt = name.endsWith(":int");
                    if (requireInt) {
                        name = name.substring(0, name.length() - ":int".length());
                    }
                    if (value.isEmpty()) return null;
                    if (requireInt && !isDigits(value)) return null;
                    captured.put(name, value);
                } else if (!token.equals(value)) {
                    return null;
                }
            }
            return captured;
        }
    }

    /**
     * A resolver returns null to decline, letting match try the next rule.
     */
    interface Resolver {
        EntryDecision resolve(EntryUrl url, Map<String, String> captured, EntryEnv env);
    }
}
