/*
 * Turns the launch extra into items and decides whether a launch may carry one, with no Android
 * dependency. rejectReason gates the intent fields. parse splits the payload into '|' segments and
 * '&' pairs, URL-decodes values, moves bad segments into ignored and honours clear. normalizePush
 * rewrites push parameters so the push accessors can read them without further checks. merge
 * places one slot's items into an official list and returns ids aligned with it, and redact
 * shortens URLs for logs.
 */
package com.torrolix.weidou.entry.inject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * 启动注入的纯逻辑（不依赖 Android）：采纳门、报文解析、槽名常量。
 * 状态承接见 {@link EntryInject}。
 *
 * 报文：各项以 '|' 拼接，每项为 'key=value&...'（value 经 URL 编码），slot 必填；
 * i/url 由解析取走，其余 key 留在 item.params。示例：
 *   slot=splash&i=0&url=<enc>|slot=push&type=<type>&value=<enc>&state=cold&delay=10|slot=clear
 */
public final class EntryInjectRules {

    private EntryInjectRules() {
    }

    public static final String EXTRA = "ect_entry_inject";
    public static final String INJECT_TITLE = "ENTRY-INJECT";

    public static final String ACTION_MAIN = "android.intent.action.MAIN";
    public static final String CATEGORY_LAUNCHER = "android.intent.category.LAUNCHER";
    public static final String CATEGORY_BROWSABLE = "android.intent.category.BROWSABLE";

    public static final String SLOT_SPLASH = "splash";          // 启动广告图
    public static final String SLOT_HOME_CAROUSEL = "home_carousel";// 首页轮播
    public static final String SLOT_INFO_NEWS = "info_news";      // 资讯
    public static final String SLOT_SUB14 = "sub14";
    public static final String SLOT_SUB16 = "sub16";
    public static final String SLOT_SUB20 = "sub20";
    public static final String SLOT_RN_BROWSER = "rn_browser";   // 用 RNDealDetailActivity 的 browser 模式打开 URL
    public static final String SLOT_CLEAR = "clear";           // 清空此前已解析的项
    public static final String SLOT_PUSH = "push";             // 模拟推送：state 为 cold/warm/fg
    public static final String PUSH_COLD = "cold";             // 由启动流程主动取一次
    public static final String PUSH_DELAY = "delay";           // 延迟秒数，省略为 3，上限 120
    public static final String SLOT_QUICK = "quick";             // 快捷入口
    static final int PUSH_DELAY_DEFAULT_S = 3;
    static final int PUSH_DELAY_MAX_S = 120;
    public static final String PUSH_WARM = "warm";             // 延迟后经开屏页打开
    public static final String PUSH_FG = "fg";                 // 延迟后发通知点击广播

    /** 已知槽名；未知槽记入 ignored 并丢弃。 */
    static final Set<String> KNOWN_SLOTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            SLOT_SPLASH, SLOT_HOME_CAROUSEL, SLOT_INFO_NEWS, SLOT_SUB14, SLOT_SUB16, SLOT_SUB20,
            SLOT_QUICK, SLOT_PUSH, SLOT_RN_BROWSER, SLOT_CLEAR)));

    /** 仅当 enabled 为真时才经 {@code read} 取 EXTRA，否则返回 null。 */
    public static String readExtra(boolean enabled, Supplier<String> read) {
        // With enabled false the supplier is never called, so reading the intent cannot throw in
        // that case.
        return enabled ? read.get() : null;
    }

    /** 注入卡的 id 前缀；不标 id 的槽返回 null。 */
    public static String idPrefix(String slot) {
        if (slot == null) return null;
        // splash gets a fixed id, while the other prefixes get the item index appended by merge,
        // e.g. home-carousel-2; rn_browser, push and clear fall to null.
        switch (slot) {
            case SLOT_SPLASH: return "splash-ad";
            case SLOT_HOME_CAROUSEL: return "home-carousel-";
            case SLOT_INFO_NEWS: return "info-news-";
            case SLOT_SUB14: return "sub14-carousel-";
            case SLOT_SUB16: return "sub16-carousel-";
            case SLOT_SUB20: return "sub20-carousel-";
            case SLOT_QUICK: return "quick-entry-";
            default: return null;
        }
    }

    /** 合并结果：list 为合入后的列表，ids 与之逐位对齐——官方卡为 null，注入卡为 idPrefix+index。 */
    public static final class Merged<T> {
        /**
         * This is the same list merge built; only ids is wrapped read-only.
         */
        public final List<T> list;
        public final List<String> ids;

        Merged(List<T> list, List<String> ids) {
            this.list = list;
            this.ids = Collections.unmodifiableList(ids);
        }

        public String idAt(int i) {
            // Out-of-range indexes also return null, which reads the same as an official card.
            return (i >= 0 && i < ids.size()) ? ids.get(i) : null;
        }

        /** 首个注入卡的下标；-1 = 没有注入卡。 */
        public int firstInjected() {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i) != null) return i;
            }
            return -1;
        }
    }

    /** 把注入项按 index 升序插入官方列表。
     *  同一 index 只取第一项；index 越界时插到末尾。
     *  maxSize >= 1 时插入位置不超过 maxSize-1，超长时优先从尾部删去官方卡。
     *  没有注入项时返回 null。 */
    public static <T> Merged<T> merge(List<T> official, List<Item> injected, String idPrefix, int maxSize, Function<Item, T> toCard) {
        // A null or empty injected list returns null rather than a copy, and EntryInject.merge
        // passes that on as the no-injection signal.
        if (injected == null || injected.isEmpty()) return null;
        List<Item> sorted = new ArrayList<>(injected);
        // Collections.sort is stable, so among equal indexes the earliest injected item comes
        // first and is the one the applied check keeps.
        Collections.sort(sorted, (x, y) -> Integer.compare(x.index, y.index));
        List<T> merged = official == null ? new ArrayList<>() : new ArrayList<>(official);
        List<String> ids = new ArrayList<>(Collections.nCopies(merged.size(), null));
        Set<Integer> applied = new HashSet<>();
        for (Item item : sorted) {
            if (!applied.add(item.index)) continue;
            // Indexes count positions in the list as it stands, including cards injected earlier,
            // and an index past the end appends. Example: official [A,B,C], maxSize 3, index 5
            // gives at = min(5,3) = 3, capped to 2, so the list becomes [A,B,X,C]; the loop then
            // drops C, the last official card, leaving [A,B,X].
            int at = Math.min(item.index, merged.size());
            // A maxSize below 1 means no cap at all.
            if (maxSize >= 1 && at > maxSize - 1) at = maxSize - 1;
            merged.add(at, toCard.apply(item));
            ids.add(at, idPrefix + item.index);
            // Each pass removes the last official card; only when none remain does it remove the
            // last card, which is then an injected one.
            while (maxSize >= 1 && merged.size() > maxSize) {
                int dropAt = lastNull(ids);
                merged.remove(dropAt < 0 ? ids.size() - 1 : dropAt);
                ids.remove(dropAt < 0 ? ids.size() - 1 : dropAt);
            }
        }
        return new Merged<>(merged, ids);
    }

    private static int lastNull(List<String> ids) {
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i) == null) return i;
        }
        return -1;
    }

    /** 采纳门：须为 MAIN + LAUNCHER、不带 BROWSABLE、不带 data、EXTRA 非空白。
     *  返回拒绝原因，null = 采纳。 */
    public static String rejectReason(String action, Set<String> categories,
                                       boolean hasData, String extra) {
        // Checks run in this order, so only the first failing rule is reported: an intent with the
        // wrong action reports action=… even if it also has data.
        if (!ACTION_MAIN.equals(action)) return "action=" + action;
        // A null category set counts as no LAUNCHER.
        if (categories == null || !categories.contains(CATEGORY_LAUNCHER)) return "no LAUNCHER";
        if (categories.contains(CATEGORY_BROWSABLE)) return "BROWSABLE";
        if (hasData) return "has data";
        // A whitespace-only extra is rejected here as well as a null one.
        if (extra == null || extra.trim().isEmpty()) return "extra empty";
        return null;
    }

    public static boolean accepts(String action, Set<String> categories, boolean hasData, String extra) {
        return rejectReason(action, categories, hasData, extra) == null;
    }

    /** 解析后的一项。 */
    public static final class Item {
        public final String slot;
        public final int index;   // 无 i 时为 0
        public final String url;  // quick（带 mod）与 push 项为 null
        public final Map<String, String> params; // 除 slot/i/url 之外的参数

        Item(String slot, int index, String url, Map<String, String> params) {
            this.slot = slot;
            this.index = index;
            this.url = url;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            // The URL goes through redact and only param keys are printed, never their values.
            return "slot=" + slot + " i=" + index + " url=" + redact(url)
                    + (params.isEmpty() ? "" : " params=" + params.keySet());
        }
    }

    public static final class Result {
        public final List<Item> items;   // 最后一个 clear 之后留下的项
        public final List<String> ignored; // 被丢弃片段的原因
        /**
         * True when any clear segment was seen, even if items were added after it.
         */
        public final boolean cleared;

        Result(List<Item> items, List<String> ignored, boolean cleared) {
            this.items = Collections.unmodifiableList(items);
            this.ignored = Collections.unmodifiableList(ignored);
            this.cleared = cleared;
        }
    }

    /** 解析报文；坏片段只丢弃该项，不影响其它项。 */
    public static Result parse(String extra) {
        List<Item> items = new ArrayList<>();
        List<String> ignored = new ArrayList<>();
        if (extra == null) return new Result(items, ignored, false);

        boolean cleared = false;
        // The -1 limit keeps empty segments, which the loop skips, but s still counts them, so the
        // #s tag in ignored notes is the position in the raw payload: the third segment logs #2.
        String[] segments = extra.split("\\|", -1);
        for (int s = 0; s < segments.length; s++) {
            String segment = segments[s].trim();
            if (segment.isEmpty()) continue; // 空片段跳过
            final String tag = "#" + s + " ";
            Map<String, String> kv = new LinkedHashMap<>();
            String problem = null;
            // A pair without '=' becomes a key with an empty value; an empty key is dropped, and
            // for a repeated key only the first value is kept.
            for (String pair : segment.split("&", -1)) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = (eq < 0 ? pair : pair.substring(0, eq)).trim();
                // URLDecoder also turns '+' into a space; a malformed % escape makes decode return
                // null.
                String val = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (val == null) {
                    // One bad value discards the whole segment, including its slot.
                    problem = "bad encoding in " + key;
                    break;
                }
                if (!key.isEmpty() && !kv.containsKey(key)) kv.put(key, val);
            }
            if (problem != null) {
                ignored.add(tag + problem);
                continue;
            }
            String slot = kv.remove("slot");
            if (slot == null || slot.isEmpty()) {
                ignored.add(tag + "no slot");
                continue;
            }
            if (!KNOWN_SLOTS.contains(slot)) {
                ignored.add(tag + "unknown slot " + slot);
                continue;
            }

            if (SLOT_CLEAR.equals(slot)) {
                // clear drops every item from earlier segments but keeps the ignored notes, and
                // later segments still add items: splash item | clear | info_news item leaves only
                // the info_news item, with cleared true.
                items.clear();
                cleared = true;
                continue;
            }

            // push 项不带 index 与 url；参数不合法时整项丢弃
            if (SLOT_PUSH.equals(slot)) {
                String bad = normalizePush(kv);
                if (bad != null) {
                    ignored.add(tag + "push " + bad);
                    continue;
                }
                // The index is always 0, and any i or url pairs stay in params, since neither is
                // removed for push.
                items.add(new Item(slot, 0, null, kv));
                continue;
            }

            String iStr = kv.remove("i");
            int index = 0;
            if (iStr != null) {
                // parseIndex maps both non-numbers and negatives to -1, so i=-2 and i=x are both
                // rejected.
                index = parseIndex(iStr);
                if (index < 0) {
                    ignored.add(tag + "bad i " + iStr);
                    continue;
                }
            }
            // url is removed before the quick check, so a quick item with mod loses any url it was
            // given.
            String url = kv.remove("url");
            if (SLOT_QUICK.equals(slot) && kv.containsKey("mod")) {
                // 带 mod 的 quick 项不需要 url
                String modStr = kv.get("mod").trim();
                // mod is trimmed before parsing and stored trimmed; q defaults to an empty string
                // when absent.
                if (parseInt(modStr) == null) {
                    ignored.add(tag + "quick bad mod " + modStr);
                    continue;
                }
                kv.put("mod", modStr);
                kv.putIfAbsent("q", "");
                items.add(new Item(slot, index, null, kv));
                continue;
            }
            // Every other slot needs a non-blank url, which is stored trimmed.
            if (url == null || url.trim().isEmpty()) {
                ignored.add(tag + "slot " + slot + " missing url");
                continue;
            }
            url = url.trim();
            if (SLOT_RN_BROWSER.equals(slot) && !isHttp(url)) {
                ignored.add(tag + "rn_browser needs http(s)");
                continue;
            }
            items.add(new Item(slot, index, url, kv));
        }
        return new Result(items, ignored, cleared);
    }

    private static String normalizePush(Map<String, String> kv) {
        // Rewrites kv in place so the accessors can rely on it: type is trimmed, value is trimmed
        // or empty, state is lowercased and delay becomes whole seconds.
        String type = kv.get("type") == null ? "" : kv.get("type").trim();
        if (type.isEmpty()) return "missing type";
        // pushContent joins type and value with ':', so rejecting ':' in type keeps the first ':'
        // of the content as the end of the type.
        if (type.indexOf(':') >= 0) return "type has ':'";
        String state = kv.get("state") == null ? "" : kv.get("state").trim().toLowerCase(java.util.Locale.ROOT);
        // After lowercasing, the state match is case-insensitive, so WARM is accepted and stored
        // as warm.
        if (!PUSH_COLD.equals(state) && !PUSH_WARM.equals(state) && !PUSH_FG.equals(state))
            return "bad state " + kv.get("state");
        String delay = kv.get("delay");
        int seconds = PUSH_DELAY_DEFAULT_S;
        if (delay != null) {
            Integer parsed = parseInt(delay.trim());
            // Negative or non-integer delays reject the item, while large ones are clamped:
            // delay=300 is stored as 120, and an absent delay as 3.
            if (parsed == null || parsed.intValue() < 0) return "bad delay " + delay;
            seconds = Math.min(parsed.intValue(), PUSH_DELAY_MAX_S);
        }
        kv.put("type", type);
        kv.put("value", kv.get("value") != null ? kv.get("value").trim() : "");
        kv.put("state", state);
        kv.put("delay", String.valueOf(seconds));
        return null;
    }

    /** quick 项（无 url）的 mod 整数；其它项或非整数 → null。 */
    public static Integer quickMod(Item item) {
        if (item == null || !SLOT_QUICK.equals(item.slot) || item.url != null) return null;
        return parseInt(item.params.get("mod"));
    }

    /** push 项的内容 type:value；非 push 项 → null。 */
    public static String pushContent(Item item) {
        if (item == null || !SLOT_PUSH.equals(item.slot)) return null;
        // Both params were filled by normalizePush, e.g. type=t with no value gives "t:".
        return item.params.get("type") + ":" + item.params.get("value");
    }

    public static String pushState(Item item) {
        if (item == null || !SLOT_PUSH.equals(item.slot)) return null;
        return item.params.get("state");
    }

    public static long pushDelayMs(Item item) {
        if (item == null || !SLOT_PUSH.equals(item.slot)) return -1L;
        Integer s = parseInt(item.params.get("delay"));
        // Seconds are multiplied as long, so delay=120 gives 120000 ms; the default branch covers
        // a delay param that is not an integer.
        return (s == null ? PUSH_DELAY_DEFAULT_S : s.intValue()) * 1000L;
    }

    public static boolean isHotPush(Item item) {
        String s = pushState(item);
        return PUSH_WARM.equals(s) || PUSH_FG.equals(s);
    }

    /** 日志用：去掉 URL 的 query 与 fragment；本地回环地址原样返回。 */
    public static String redact(String url) {
        if (url == null) return "null";
        String lower = url.toLowerCase(Locale.ROOT);
        // Only http loopback prefixes pass unchanged; an https loopback URL is cut like any other.
        if (lower.startsWith("http://localhost") || lower.startsWith("http://127.0.0.1")) return url;
        int cut = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) cut = q;
        if (h >= 0 && h < cut) cut = h;
        return cut < url.length() ? url.substring(0, cut) + "?…" : url;
    }

    private static String decode(String v) {
        try {
            // A bad % sequence raises IllegalArgumentException, mapped to null so that parse can
            // discard the segment.
            return URLDecoder.decode(v, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Does not trim; callers trim first where spaces may occur.
     */
    private static Integer parseInt(String s) {
        if (s == null) return null;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parseIndex(String s) {
        int v;
        try {
            v = Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        return v < 0 ? -1 : v;
    }

    private static boolean isHttp(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return (lower.startsWith("http://") || lower.startsWith("https://")) && lower.length() > lower.indexOf("//") + 2;
    }
}
