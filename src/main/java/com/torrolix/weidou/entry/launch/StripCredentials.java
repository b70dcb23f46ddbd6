/*
 * Removes credential parameters from entry URLs and from free text, leaving every other parameter
 * and the fragment in place. stripOuter does the single-layer work: it walks the segments split at
 * ?, & and #, and it drops accessToken anywhere and aht only in the fragment. carries and
 * mayCarryCredential build on it by comparing a string before and after stripping. strip adds the
 * yfq-go chain: it peels each nested u value, strips every layer, then re-encodes from the
 * innermost layer outward. stripInText and stripForReport apply strip to the URLs found in text
 * and to each non-blank token.
 */
package com.torrolix.weidou.entry.launch;

import com.torrolix.weidou.entry.EntryUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剥凭据：把 {@code accessToken}（以及锚点区里的 {@code aht}）从入口原文里去掉，别的参数、锚点都留着；
 * 不含凭据时把原文原样交回。yfq-go 外壳会逐层拆开 {@code u} 里的内层网址一并剥。
 */
public final class StripCredentials {

    /** 查询区与锚点区都要剥掉的凭据参数名。 */
    static final String QUERY_TOKEN = "accessToken";

    /** 只在锚点区剥掉的凭据参数名。 */
    static final String FRAGMENT_TICKET = "aht";

    /** 从自由文本里摘出 http(s) 网址。 */
    static final String WEB_IN_TEXT_REGEX = "https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+";
    /** 拆 {@code u} 的最大层数；超限则清掉 {@code u}。 */
    static final int MAX_YFQGO_DEPTH = 64;
    /** 超过此长度的输入直接判为可能携带凭据，不再解码。 */
    static final int MAX_CHECK_INPUT = 1_000_000;
    /** yfq-go 外壳里承载内层网址的参数名。 */
    static final String YFQGO_TARGET = "u";

    private static final Pattern WEB_IN_TEXT = Pattern.compile(WEB_IN_TEXT_REGEX, Pattern.CASE_INSENSITIVE);
    private static final Pattern NON_SPACE = Pattern.compile("\\S+");
    /** 网址末尾常夹带、不属于网址本身的标点。 */
    static final String TRAILING_PUNCT = ".,;:!?)'";

    private StripCredentials() {}

    /**
     * 剥掉凭据后交回入口原文。{@code null} → {@code null}；无凭据 → 原样返回。
     * 拆 {@code u} 时出错则只剥外层。
     */
    public static String strip(String url) {
        if (url == null) return null;
        try {
            // Any RuntimeException while parsing or rebuilding the chain falls back to the
            // single-layer strip, so the outermost credentials are still removed.
            return stripYfqgoChain(url);
        } catch (RuntimeException parseOnly) {
            return stripOuter(url);
        }
    }

    /**
     * 逐层拆 yfq-go 的 {@code u}（最多 {@value #MAX_YFQGO_DEPTH} 层），每层都剥凭据，再倒序重组。
     */
    private static String stripYfqgoChain(String url) {
        // The three lists run in parallel by layer: index i holds that layer's string before
        // peeling, its parsed form and its decoded u value, and the rebuild loop reads them back
        // in reverse.
        List<String> origUrls = new ArrayList<>();
        List<EntryUrl> parsedUrls = new ArrayList<>();
        List<String> decodedInner = new ArrayList<>();

        // 下钻前先剥外层凭据。
        String current = stripOuter(url);
        boolean tooDeep = false;
        boolean undecodable = false;

        // 第 1 步：逐层拆。
        while (true) {
            EntryUrl parsed = current.indexOf('?') < 0 ? null : EntryUrl.parse(current);  // 无查询区就不解析
            if (parsed != null && parsed.isYfqgo()) {
                // 清掉解不出或可能带凭据的重复 u。
                EntryUrl compressed = parsed.clearRepeatedRawParams(YFQGO_TARGET,
                        v -> EntryUrl.decodeOrNull(v) == null || mayCarryCredential(v));
                // When a different object comes back, some repeated u was cleared, so current and
                // parsed switch to it. The u read below and the string saved for restoring then
                // match the cleared form.
                if (compressed != parsed) {
                    current = compressed.toString();
                    parsed = compressed;
                }
            }
            if (parsed == null || !parsed.isYfqgo()) break;
            String encodedInner = parsed.rawParam(YFQGO_TARGET);
            // An absent or empty u ends the chain normally, and current stays as the innermost
            // layer.
            if (encodedInner == null || encodedInner.isEmpty()) break;
            String inner = EntryUrl.decodeOrNull(encodedInner);
            if (inner == null) {
                undecodable = true;
                break;
            }
            // The depth test runs only after a decodable u is found. Up to 64 layers are pushed,
            // and the 65th, which still holds u, goes to failClosed.
            if (parsedUrls.size() >= MAX_YFQGO_DEPTH) {
                tooDeep = true;
                break;
            }

            origUrls.add(current);
            parsedUrls.add(parsed);
            decodedInner.add(inner);

            // Each decoded inner URL is stripped before the next round parses it, so credentials
            // are removed at every depth, not only the innermost.
            current = stripOuter(inner);
        }

        // 第 2 步：按拆不下去的原因处理最内层，再倒序重组。
        if (tooDeep) {
            current = failClosed(current);
        } else if (undecodable) {
            current = clearUndecodable(current);
        }
        for (int i = parsedUrls.size() - 1; i >= 0; i--) {
            // Equality with the decoded u means nothing inside changed, so the parent's saved text
            // is reused and keeps its exact encoding instead of being re-encoded.
            if (current.equals(decodedInner.get(i))) {
                current = origUrls.get(i);  // 内层未动 → 原编码原样还原
            } else {
                // The parent string was already stripped before it was pushed, so only its u needs
                // replacing here.
                current = parsedUrls.get(i).replaceRawParam(YFQGO_TARGET, EntryUrl.encode(current)).toString();
            }
        }
        // An input with nothing to strip comes back as the same String object.
        return current.equals(url) ? url : current;
    }

    /** 嵌套过深时，只要仍可能携带凭据就清空 {@code u}。 */
    static String failClosed(String url) {
        // Clears u only when the whole layer, u included, may still carry a credential; otherwise
        // the too-deep layer is left as it is.
        if (!mayCarryCredential(url)) return url;
        return EntryUrl.parse(url).replaceRawParam(YFQGO_TARGET, "").toString();
    }

    /** {@code u} 解不出时，只要松探提到凭据名就清空 {@code u}。 */
    static String clearUndecodable(String url) {
        // Uses the looser name check because a u that fails to decode cannot be stripped segment
        // by segment.
        return mentionsLoosely(url) ? EntryUrl.parse(url).replaceRawParam(YFQGO_TARGET, "").toString() : url;
    }

    /** 原文或 ASCII 解码后是否提到凭据名（不分大小写）；超长一律算提到。 */
    static boolean mentionsLoosely(String url) {
        if (url.length() > MAX_CHECK_INPUT) return true;
        return mentionsLiterally(url) || mentionsLiterally(decodeAsciiFully(url));
    }

    private static boolean mentionsLiterally(String candidate) {
        String lower = candidate.toLowerCase(Locale.ROOT);
        // Unlike isCredential, this ignores case and finds the names anywhere, even inside values;
        // accessToken is spelled in lowercase here because the input was lowercased.
        return lower.contains("accesstoken") || lower.contains(FRAGMENT_TICKET);
    }

    /** 反复解 {@code %XX}，只解 ASCII（%00–%7F），直到不能再解。 */
    static String decodeAsciiFully(String input) {
        if (input.indexOf('%') < 0) return input;
        char[] buf = new char[input.length()];  // 解码只会缩短，结果原位写回
        int n = 0;
        for (int i = 0; i < input.length(); i++) {
            buf[n++] = input.charAt(i);
            // 解出的字符可能又与前面拼成新的 %XX，所以循环解。
            while (n >= 3 && buf[n - 3] == '%') {
                int hi = hex(buf[n - 2]);
                int lo = hex(buf[n - 1]);
                // Requiring hi below 8 keeps results in 0x00–0x7F, so pairs such as "%C3" and
                // malformed pairs stay as literal text.
                if (hi < 0 || lo < 0 || hi >= 8) break;  // 非 ASCII 不解
                buf[n - 3] = (char) (hi * 16 + lo);
                n -= 2;
            }
        }
        return new String(buf, 0, n);
    }

    /** 是否有 {@code %} 后面不跟两位十六进制。 */
    private static boolean hasStrayPercent(String input) {
        for (int i = input.indexOf('%'); i >= 0; i = input.indexOf('%', i + 1)) {
            // A '%' within the last two characters counts as stray, since two digits cannot follow
            // it.
            if (i + 2 >= input.length() || hex(input.charAt(i + 1)) < 0 || hex(input.charAt(i + 2)) < 0) return true;
        }
        return false;
    }

    /**
     * 原文或解码后带凭据，或解码后仍有残留 {@code %} 且提到凭据名，都判为可能携带；超长一律判为可能携带。
     */
    static boolean mayCarryCredential(String url) {
        if (url.length() > MAX_CHECK_INPUT) return true;
        if (carries(url)) return true;
        String decoded = decodeAsciiFully(url);
        // Because && binds tighter than ||, a credential found in the decoded form is enough on
        // its own. Leftover stray '%' counts only together with a literal mention of a name.
        return carries(decoded) || hasStrayPercent(decoded) && (mentionsLiterally(url) || mentionsLiterally(decoded));
    }

    /** 只剥本层查询区的 {@code accessToken} 与锚点区的凭据；没剥到就原样返回。 */
    private static String stripOuter(String url) {
        if (url == null) return null;

        // Without '?' or '#' there are no segments, so the URL is returned untouched.
        int first = firstIndexOf(url, '?', '#');
        if (first < 0) return url;

        StringBuilder sb = new StringBuilder(url.length()).append(url, 0, first);
        boolean cut = false;
        boolean inFragment = false;
        char sep = 0; // 被剥段留下、待补给下一个保留段的分隔符；0 表示没有
        for (int i = first; i < url.length(); ) {
            char c = url.charAt(i);
            int start = i + 1;
            int end = delimiterFrom(url, start);
            if (end < 0) end = url.length();  // 末段到尾
            String segment = url.substring(start, end);
            if (c == '#') {
                sep = 0;  // 进入锚点区，'#' 本身会被写出
                inFragment = true;
            }
            // Example: "a?accessToken=t&y=2" drops the first segment and remembers '?' in sep. The
            // next kept segment is then written as "?y=2", giving "a?y=2".
            if (isCredential(key(segment), inFragment)) {
                cut = true;
                // An '&' is never remembered, because a kept segment brings its own '&' when no ?
                // or # is pending.
                if (sep == 0 && c != '&') sep = c;
            } else if (sep != 0) {
                sb.append(sep);      // 补回被剥段的分隔符
                // A pending '?' or '#' replaces the kept segment's '&'. A different ? or # is
                // written after it, so neither delimiter is lost.
                if (c != '&' && c != sep) sb.append(c);
                sb.append(segment);
                sep = 0;
            } else {
                sb.append(c).append(segment);
            }
            i = end;
        }
        // Returning url itself when nothing was cut keeps the unchanged case free of a rebuilt
        // copy.
        if (!cut) return url;
        return sb.toString();
    }

    /** 剥外层凭据后字符是否变了。 */
    public static boolean carries(String url) {
        // Only the single-layer strip is compared, so a credential nested inside an encoded u is
        // not counted here.
        return url != null && !url.equals(stripOuter(url));
    }

    /** 剥掉文本里各网址中的凭据，其余文字不动。 */
    public static String stripInText(String content) {
        if (content == null) return null;
        Matcher textWebm = WEB_IN_TEXT.matcher(content);
        StringBuilder webBuilder = null;
        int emit = 0, searchFrom = 0;
        while (searchFrom < content.length() && textWebm.find(searchFrom)) {
            int urlStart = textWebm.start();

            // 去掉末尾标点。
            int urlEnd = textWebm.end();
            while (urlEnd > urlStart && TRAILING_PUNCT.indexOf(content.charAt(urlEnd - 1)) >= 0) urlEnd--;

            // 网址后紧接的非空白部分若提到凭据，就一并算进网址。
            int runEnd = textWebm.end();
            while (runEnd < content.length() && !Character.isWhitespace(content.charAt(runEnd))) runEnd++;
            if (runEnd > textWebm.end() && mentionsCredential(content.substring(urlEnd, runEnd))) {
                urlEnd = runEnd;
            }

            // Resuming after the larger end keeps trimmed punctuation and an absorbed tail from
            // being matched again.
            searchFrom = Math.max(urlEnd, textWebm.end());

            String raw = content.substring(urlStart, urlEnd);
            String stripped = strip(raw);
            // Unchanged URLs are not copied, and the builder is made only on the first change, so
            // text without credentials comes back as the same object.
            if (stripped.equals(raw)) continue;
            if (webBuilder == null) webBuilder = new StringBuilder(content.length());
            webBuilder.append(content, emit, urlStart).append(stripped);
            emit = urlEnd;
        }
        return webBuilder == null ? content : webBuilder.append(content, emit, content.length()).toString();
    }

    private static boolean mentionsCredential(String span) {
        // This check is case-sensitive and requires "=" after aht, which makes it narrower than
        // mentionsLiterally.
        return span.contains(QUERY_TOKEN) || span.contains(FRAGMENT_TICKET + "=");
    }

    /** 上报前剥凭据：先剥文本中的网址，再逐个非空白片段剥。 */
    public static String stripForReport(String content) {
        if (content == null) return null;
        // The token pass below reaches what the http(s) pattern misses, such as other schemes or
        // text with no scheme, because strip works on any string containing ? or #.
        String base = stripInText(content);
        Matcher m = NON_SPACE.matcher(base);
        StringBuilder sb = new StringBuilder(base.length());
        int last = 0;
        while (m.find()) {
            sb.append(base, last, m.start()).append(strip(m.group()));
            last = m.end();
        }
        return sb.append(base, last, base.length()).toString();
    }

    private static boolean isCredential(String key, boolean inFragment) {
        // aht counts only after '#' has been reached and is kept in the query. Both key matches
        // are exact and case-sensitive.
        return QUERY_TOKEN.equals(key) || inFragment && FRAGMENT_TICKET.equals(key);
    }

    /** 参数段 {@code name=value} 的名。 */
    private static String key(String pair) {
        int eq = pair.indexOf('=');
        // A segment without '=' is its own key, so a bare "accessToken" segment is also removed.
        return eq < 0 ? pair : pair.substring(0, eq);
    }

    private static int firstIndexOf(String s, char a, char b) {
        for (int i = 0; i < s.length(); i++) { char c = s.charAt(i); if (c == a || c == b) return i; }
        return -1;
    }

    /** 从 {@code from} 起的下一个参数分隔符（{@code ? & #}）；没有返回 -1。 */
    private static int delimiterFrom(String s, int from) {
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            // A '?' inside the query is a delimiter too, so "a?b?accessToken=t" still isolates the
            // credential segment.
            if (c == '?' || c == '&' || c == '#') return i;
        }
        return -1;
    }

    private static int hex(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }
}
