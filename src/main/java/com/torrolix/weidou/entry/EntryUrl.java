package com.torrolix.weidou.entry;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Strict URL parser.
 *
 * No byte re-encoding: every query and path primitive here works on raw
 * substrings. The one exception is the host, which is normalised to lower case
 * for the own-host checks.
 *
 * Kept deliberately light: no {@code URI}, no Android API, so every rule runs on
 * the plain JVM.
 */
public final class EntryUrl {

    /** Canonical host. */
    public static final String PRIMARY_HOST = "www.brand.example";
    public static final String APP_SCHEME = "honglingjin";
    public static final String LEGACY_APP_SCHEME = "ecentimeapp2110";

    /** Legacy host: treated as own, and rewritten to {@link #PRIMARY_HOST} when parsed. */
    static final String UK_ECENTIME_HOST = "uk.legacy.example";

    /** Domains whose host and every subdomain count as own. */
    private static final String[] BRAND_DOMAINS = {
            "brand.example",
            "brand-uk.example",
    };

    private static final String[] YFQGO_HOSTS = {
            "shop.example",
            "www.shop.example",
            "preprod.shop.example",
    };

    /** The trimmed input, exactly as it was parsed. */
    public final String raw;

    /** Lower-cased scheme; an app-scheme link is mapped onto {@code https}. */
    public final String scheme;
    /** The scheme as used by {@link #toString()}. */
    private final String rawScheme;
    /** The authority as used by {@link #toString()}. */
    private final String rawAuthority;
    /** Lower-cased, with a trailing root dot dropped. */
    public final String host;
    public final String path;
    public final String query;
    public final String fragment;
    /** Only set for URLs in a scheme other than http, https or the app schemes, such as {@code mailto:...}. */
    private final String opaque;
    /** Whether this came in over one of the app schemes. */
    public final boolean fromAppScheme;
    public final boolean malformed;

    private EntryUrl(String raw, String scheme, String rawScheme, String rawAuthority,
            String host, String path, String query, String fragment, String opaque,
            boolean fromAppScheme, boolean malformed) {
        this.raw = raw;
        this.scheme = scheme;
        this.rawScheme = rawScheme;
        this.rawAuthority = rawAuthority;
        this.host = host;
        this.path = path;
        this.query = query;
        this.fragment = fragment;
        this.opaque = opaque;
        this.fromAppScheme = fromAppScheme;
        this.malformed = malformed;
    }

    /**
     * The scheme is kept on malformed results, so callers must check malformed before trusting it.
     */
    private static EntryUrl bad(String raw, String scheme, String host) {
        return new EntryUrl(raw, scheme, scheme, "", host, "", null, null, null, false, true);
    }

    public static EntryUrl parse(String input) {
        // Null and whitespace-only input both end up as an empty, malformed result.
        final String raw = input == null ? "" : input.trim();
        if (raw.isEmpty()) {
            return bad(raw, "", "");
        }

        int sep = schemeEnd(raw);
        if (sep < 0) {
            // No scheme. Only something that looks like a bare host is retried as https;
            // anything else is malformed.
            if (looksLikeHost(raw)) {
                // The retry has a scheme, so it cannot come back here a second time.
                EntryUrl assumed = parse("https://" + raw);
                return assumed.malformed ? bad(raw, "", assumed.host) : assumed;
            }
            return bad(raw, "", "");
        }

        String rawScheme = raw.substring(0, sep);
        String scheme = rawScheme.toLowerCase(Locale.ROOT);
        String rest = raw.substring(sep + 1);

        if (isAppScheme(scheme)) {
            return parseAppScheme(raw, rest);
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // "http:example.com" without the two slashes is malformed rather than guessed at.
            if (!rest.startsWith("//")) {
                return bad(raw, scheme, "");
            }
            return parseHierarchical(raw, scheme, rawScheme, rest.substring(2), false);
        }
        // Any other scheme (mailto:, tel:, ...) is kept opaque.
        return new EntryUrl(raw, scheme, rawScheme, "", "", "", null, null, rest,
                false, false);
    }

    public static boolean isAppScheme(String scheme) {
        return APP_SCHEME.equals(scheme) || LEGACY_APP_SCHEME.equals(scheme);
    }

    /** True when {@code raw} starts with one of the app schemes. Scheme only, never the host. */
    public static boolean startsWithAppScheme(String raw) {
        if (raw == null) {
            return false;
        }
        String trimmed = raw.trim();
        int sep = schemeEnd(trimmed);
        return sep > 0 && isAppScheme(trimmed.substring(0, sep).toLowerCase(Locale.ROOT));
    }

    private static EntryUrl parseAppScheme(String raw, String rest) {
        int lead = 0;
        while (lead < rest.length() && rest.charAt(lead) == '/') {
            lead++;
        }
        String tail = rest.substring(lead);
        int end = indexOfAny(tail, "/?#", 0);
        String host = end < 0 ? tail : tail.substring(0, end);

        // The rest is put on PRIMARY_HOST unless it names its own host: exactly two
        // leading slashes followed by a dotted name, or four or more leading slashes
        // followed by a non-empty host.
        boolean emptyHost = "".equals(hostOf(host));
        boolean onPrimaryHost = (lead < 4 || emptyHost) && (lead != 2 || !host.contains("."));
        String body = onPrimaryHost
                ? PRIMARY_HOST + (tail.startsWith("?") || tail.startsWith("#") ? "" : "/") + tail
                : tail;
        return parseHierarchical(raw, "https", "https", body, true);
    }

    private static EntryUrl parseHierarchical(String raw, String scheme, String rawScheme,
            String rest, boolean fromAppScheme) {
        // A backslash also ends the authority here, but not in the app-scheme host scan above. The
        // backslash and what follows it end up in the path.
        int authorityEnd = indexOfAny(rest, "/?#\\", 0);
        String rawAuthority = authorityEnd < 0 ? rest : rest.substring(0, authorityEnd);
        String tail = authorityEnd < 0 ? "" : rest.substring(authorityEnd);

        String host = hostOf(rawAuthority);
        if (host == null || host.isEmpty()) {
            return bad(raw, scheme, "");
        }
        // The legacy host is rewritten to the canonical one over https.
        if (UK_ECENTIME_HOST.equals(host)) {
            scheme = "https";
            rawScheme = "https";
            rawAuthority = PRIMARY_HOST;
            host = PRIMARY_HOST;
        }

        String fragment = null;
        String query = null;
        // The fragment is split off before the query, so "/p#a?b" has fragment "a?b" and no query.
        int hash = tail.indexOf('#');
        if (hash >= 0) {
            fragment = tail.substring(hash + 1);
            tail = tail.substring(0, hash);
        }
        int question = tail.indexOf('?');
        if (question >= 0) {
            query = tail.substring(question + 1);
            tail = tail.substring(0, question);
        }
        return new EntryUrl(raw, scheme, rawScheme, rawAuthority, host, tail, query, fragment, null,
                fromAppScheme, false);
    }

    /**
     * Lower-cased host of an authority, stripped of userinfo and port. A trailing root
     * dot is dropped. {@code null} means the authority is invalid (bad port, unclosed
     * bracket, or a raw space, control byte, {@code %}, quote or angle bracket in the
     * host); an empty string means it named no host.
     */
    private static String hostOf(String rawAuthority) {
        String authority = rawAuthority;
        int at = authority.lastIndexOf('@');
        if (at >= 0) {
            authority = authority.substring(at + 1);
        }
        int end;
        if (authority.startsWith("[")) {
            end = authority.indexOf(']');
            if (end < 0) {
                return null;
            }
            String bracketed = authority.substring(0, end + 1);
            String tail = authority.substring(end + 1);
            if (!tail.isEmpty() && !validPort(tail)) {
                return null;
            }
            authority = bracketed;
        } else {
            // The first colon starts the port, so an unbracketed IPv6 literal fails port
            // validation and the host comes back null.
            int colon = authority.indexOf(':');
            if (colon >= 0) {
                String port = authority.substring(colon);
                if (!validPort(port)) {
                    return null;
                }
                authority = authority.substring(0, colon);
            }
        }
        authority = authority.toLowerCase(Locale.ROOT);
        // Only one trailing dot is dropped; "a.example.." keeps a single trailing dot.
        if (authority.endsWith(".")) {
            authority = authority.substring(0, authority.length() - 1);
        }
        for (int i = 0; i < authority.length(); i++) {
            char cp = authority.charAt(i);
            if (cp <= 0x20 || cp == '%' || cp == '"' || cp == '<' || cp == '>') {
                return null;
            }
        }
        return authority;
    }

    private static boolean validPort(String port) {
        if (!port.startsWith(":")) {
            return false;
        }
        String digits = port.substring(1);
        // A bare ":" with no digits is accepted as an empty port.
        if (digits.isEmpty()) {
            return true;
        }
        // Only the digit count is limited, so :99999 passes; the numeric range is never compared
        // to anything.
        if (digits.length() > 5) {
            return false;
        }
        for (int i = 0; i < digits.length(); i++) {
            if (digits.charAt(i) < '0' || digits.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * RFC 3986 grammar: a letter, then letters, digits, {@code +}, {@code -}, {@code .}.
     * Exactly this decides what counts as a scheme, so a raw space or control byte
     * ahead of the colon disqualifies the whole thing.
     */
    private static int schemeEnd(String raw) {
        if (raw.isEmpty() || !isAsciiLetter(raw.charAt(0))) {
            return -1;
        }
        for (int i = 1; i < raw.length(); i++) {
            char cp = raw.charAt(i);
            if (cp == ':') {
                return i;
            }
            if (isAsciiLetter(cp) || (cp >= '0' && cp <= '9') || cp == '+' || cp == '-' || cp == '.') {
                continue;
            }
            return -1;
        }
        return -1;
    }

    private static boolean looksLikeHost(String raw) {
        int end = indexOfAny(raw, "/?#", 0);
        String authority = end < 0 ? raw : raw.substring(0, end);
        return authority.indexOf('.') > 0 && authority.indexOf(' ') < 0;
    }

    private static int indexOfAny(String s, String chars, int from) {
        for (int i = from; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    // --- classification ------------------------------------------------------------------

    public boolean isWeb() {
        // Malformed results still carry the scheme ("http:foo" has scheme http), so the malformed
        // check is required.
        return !malformed && ("http".equals(scheme) || "https".equals(scheme));
    }

    /**
     * The own-host rule, once, for every caller: a brand domain or any subdomain of it,
     * the legacy host, or one of {@code extraHosts}.
     */
    public boolean isOwn(Set<String> extraHosts) {
        return isOwnHost(host, extraHosts);
    }

    /**
     * Does this absolute link resolve to an own host? Null, unparseable or non-web
     * strings are not ours.
     */
    public static boolean isOwnLink(String url) {
        if (url == null) {
            return false;
        }
        try {
            EntryUrl parsed = parse(url);
            // Any runtime failure while parsing counts as not ours.
            return parsed.isWeb() && parsed.isOwn(Collections.emptySet());
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Comparison is case-sensitive; host must already be lower-cased, as the parsed host is.
     * extraHosts entries need exact, lower-case names.
     */
    public static boolean isOwnHost(String host, Set<String> extraHosts) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        for (String domain : BRAND_DOMAINS) {
            // The dot prefix means x.brand.example matches but notbrand.example does not.
            if (domain.equals(host) || host.endsWith("." + domain)) {
                return true;
            }
        }
        if (UK_ECENTIME_HOST.equals(host)) {
            return true;
        }
        if (extraHosts != null && extraHosts.contains(host)) {
            return true;
        }
        return false;
    }

    public boolean isYfqgo() {
        if (!isWeb()) {
            return false;
        }
        for (String candidate : YFQGO_HOSTS) {
            if (candidate.equals(host)) {
                return true;
            }
        }
        return false;
    }

    /** True when the path ends in {@code .pdf}, regardless of case. */
    public boolean isPdf() {
        // Only the path is checked: "?f=a.pdf" does not count, nor does "/a.pdf/" with its
        // trailing slash.
        return path.toLowerCase(Locale.ROOT).endsWith(".pdf");
    }

    /**
     * The path with trailing slashes dropped, so {@code /en/page/} matches as
     * {@code /en/page}; an empty path is {@code /}. The stored path is left
     * exactly as parsed.
     */
    public String matchPath() {
        String p = path;
        // The length check keeps "/" itself, so "///" reduces to "/".
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? "/" : p;
    }

    public List<String> segments() {
        String original = matchPath();
        if ("/".equals(original)) {
            return Collections.emptyList();
        }
        String stripped = original.startsWith("/") ? original.substring(1) : original;
        // The -1 limit keeps empty inner segments: "/a//b" gives "a", "", "b". matchPath() has
        // already removed the trailing ones.
        String[] parts = stripped.split("/", -1);
        List<String> result = new ArrayList<>(parts.length);
        Collections.addAll(result, parts);
        return result;
    }

    // --- query  - raw substrings, bytes never touched --------------------------------------

    private List<String> rawPairs() {
        List<String> pairs = new ArrayList<>();
        if (query == null) {
            return pairs;
        }
        int start = 0;
        while (true) {
            int amp = query.indexOf('&', start);
            // Empty pairs are kept: "a&&b" yields "a", "", "b", and an empty query yields one
            // empty pair. join() restores the exact shape.
            pairs.add(amp < 0 ? query.substring(start) : query.substring(start, amp));
            if (amp < 0) {
                break;
            }
            start = amp + 1;
        }
        return pairs;
    }

    private static String pairKey(String pair) {
        int eq = pair.indexOf('=');
        // Keys are decoded, so "a+b" and "a%20b" both match the name "a b". rawParam and the
        // replace and clear methods compare undecoded keys instead.
        return decodeOrRaw(eq < 0 ? pair : pair.substring(0, eq));
    }

    private static String pairValue(String pair) {
        int eq = pair.indexOf('=');
        if (eq < 0) {
            return "";
        }
        return decodeOrRaw(pair.substring(eq + 1));
    }

    /** Decoded value of the first named parameter, or null. */
    public String param(String name) {
        for (String pair : rawPairs()) {
            if (pairKey(pair).equals(name)) {
                return pairValue(pair);
            }
        }
        return null;
    }

    /** Decoded value, matching the name regardless of case. */
    public String paramIgnoreCase(String name) {
        for (String pair : rawPairs()) {
            if (pairKey(pair).equalsIgnoreCase(name)) {
                return pairValue(pair);
            }
        }
        return null;
    }

    /** Raw, still-encoded value of the first named parameter, or null. */
    public String rawParam(String name) {
        for (String pair : rawPairs()) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }

    public boolean hasParamIgnoreCase(String name, String rawValue) {
        for (String pair : rawPairs()) {
            // rawValue is compared against the decoded value, not the raw substring.
            if (pairKey(pair).equalsIgnoreCase(name) && pairValue(pair).equals(rawValue)) {
                return true;
            }
        }
        return false;
    }

    public EntryUrl removeParamIgnoreCase(String name, String rawValue) {
        if (query == null) {
            return this;
        }
        List<String> kept = new ArrayList<>();
        boolean removed = false;
        for (String pair : rawPairs()) {
            if (pairKey(pair).equalsIgnoreCase(name) && pairValue(pair).equals(rawValue)) {
                removed = true;
            } else {
                kept.add(pair);
            }
        }
        if (!removed) {
            return this;
        }
        String joined = join(kept);
        // When every pair is removed the query becomes null, so toString() prints no bare '?'.
        return withQuery(joined.isEmpty() ? null : joined);
    }

    /** Replaces the value of the first occurrence of the named parameter; byte for byte anywhere else. */
    public EntryUrl replaceRawParam(String name, String rawValue) {
        List<String> pairs = new ArrayList<>();
        boolean done = false;
        for (String pair : rawPairs()) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!done && key.equals(name)) {
                // The raw key is kept and rawValue is inserted as given, so the caller must encode
                // it. Only the first match is rewritten, and a missing parameter is never added.
                pairs.add(key + "=" + rawValue);
                done = true;
            } else {
                pairs.add(pair);
            }
        }
        if (!done) {
            return this;
        }
        return withQuery(join(pairs));
    }

    /**
     * Blanks every repeat of the named parameter after its first occurrence whose
     * raw value is non-empty and accepted by the predicate. Blanking rather than
     * dropping keeps the query shape.
     */
    public EntryUrl clearRepeatedRawParams(String name, Predicate<String> blankIfEquals) {
        boolean seenBefore = false;
        boolean cleared = false;
        List<String> pairs = new ArrayList<>();
        for (String pair : rawPairs()) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // The first occurrence of the key marks it as seen, whatever its value, and is
                // never blanked. With a predicate accepting "1", "a=1&a=1&a=2" becomes
                // "a=1&a=&a=2". The predicate sees the raw, still-encoded value.
                if (seenBefore && !value.isEmpty() && blankIfEquals.test(value)) {
                    pairs.add(key + "=");
                    cleared = true;
                    continue;
                }
                seenBefore = true;
            }
            pairs.add(pair);
        }
        if (!cleared) {
            return this;
        }
        return withQuery(join(pairs));
    }

    /**
     * raw is carried over unchanged, so after a query edit raw no longer matches toString().
     */
    private EntryUrl withQuery(String newQuery) {
        return new EntryUrl(raw, scheme, rawScheme, rawAuthority, host, path, newQuery, fragment, opaque,
                fromAppScheme, malformed);
    }

    private static String join(List<String> pairs) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < pairs.size(); i++) {
            if (i > 0) {
                out.append('&');
            }
            out.append(pairs.get(i));
        }
        return out.toString();
    }

    /**
     * Malformed and opaque URLs come back as {@link #raw}; anything else is
     * reassembled from its scheme, authority, path, query and fragment.
     */
    @Override
    public String toString() {
        if (malformed) {
            return raw;
        }
        if (opaque != null) {
            return raw;
        }
        StringBuilder out = new StringBuilder();
        // rawScheme keeps the input's original case. For app-scheme links it is "https", so the
        // output is a web URL, never an app-scheme one.
        out.append(rawScheme).append("://").append(rawAuthority).append(path);
        if (query != null) {
            out.append('?').append(query);
        }
        if (fragment != null) {
            out.append('#').append(fragment);
        }
        return out.toString();
    }

    // --- decoding ------------------------------------------------------------------------

    /**
     * Decodes a parameter value, returning the raw value unchanged when it cannot
     * be decoded.
     */
    public static String decodeOrRaw(String rawValue) {
        String decoded = decodeOrNull(rawValue);
        return decoded == null ? rawValue : decoded;
    }

    /** {@code null} for a null value or one with a malformed {@code %} escape. */
    public static String decodeOrNull(String rawValue) {
        if (rawValue == null) {
            return null;
        }
        try {
            // URLDecoder turns '+' into a space and throws IllegalArgumentException on escapes
            // such as "%zz" or a trailing "%".
            return URLDecoder.decode(rawValue, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException brokenQuoting) {
            return null;
        }
    }

    /** The inverse of {@link #decodeOrRaw}. */
    public static String encode(String rawValue) {
        try {
            // URLEncoder writes a space as '+', which URLDecoder reads back, so the round trip
            // holds for values that decode cleanly.
            return URLEncoder.encode(rawValue, "UTF-8");
        } catch (UnsupportedEncodingException impossible) {
            return rawValue; // UTF-8 is always present
        }
    }

    private static boolean isAsciiLetter(char cp) {
        return (cp >= 'a' && cp <= 'z') || (cp >= 'A' && cp <= 'Z');
    }
}
