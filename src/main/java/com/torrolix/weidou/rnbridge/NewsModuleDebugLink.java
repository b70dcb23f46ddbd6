package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser for switching {@code news_module} from the terminal via an app link.
 *
 * <p>Command format:
 * <pre>
 * adb shell am start -a android.intent.action.VIEW \
 *   -d 'honglingjin://debug/rn-switch?page=news_module&country=UK&mode=community_tab&k=YOUR_DEBUG_LINK_KEY'
 * </pre>
 * Accepted as {@code host=debug} with path {@code /rn-switch}, or without a
 * host with path {@code /debug/rn-switch}. {@code mode=auto} clears the override.
 */
public final class NewsModuleDebugLink {

    static final String PAGE = "news_module";

    private NewsModuleDebugLink() {
    }

    /**
     * NOT_NEWS_LINK fails the scheme, path or page check; IGNORED fails the key, country or mode
     * check; SET carries a mode; CLEAR comes from mode=auto.
     */
    enum Kind {
        NOT_NEWS_LINK,
        IGNORED,
        SET,
        CLEAR,
    }

    /**
     * mode is non-null only when kind is SET.
     */
    static final class Parsed {
        final Kind kind;
        final NewsModuleSwitch.Mode mode;

        Parsed(Kind kind, NewsModuleSwitch.Mode mode) {
            this.kind = kind;
            this.mode = mode;
        }
    }

    /**
     * Shared instances, since these two kinds never carry a mode.
     */
    private static final Parsed NOT_NEWS_LINK = new Parsed(Kind.NOT_NEWS_LINK, null);
    private static final Parsed IGNORED = new Parsed(Kind.IGNORED, null);

    static Parsed parse(String link) {
        if (link == null) {
            return NOT_NEWS_LINK;
        }
        final URI uri;
        try {
            uri = new URI(link.trim());
        } catch (URISyntaxException e) {
            return NOT_NEWS_LINK;
        }

        if (!"honglingjin".equalsIgnoreCase(uri.getScheme())) {
            return NOT_NEWS_LINK;
        }
        final String host = uri.getHost();
        final String path = uri.getPath();
        // With a host, it must be exactly "debug" (case-sensitive) with path /rn-switch. With no
        // host, as in honglingjin:/debug/rn-switch, the whole path must match.
        final boolean isRnSwitchPage = host != null && !host.isEmpty()
                ? "debug".equals(host) && "/rn-switch".equals(path)
                : "/debug/rn-switch".equals(path);
        if (!isRnSwitchPage) {
            return NOT_NEWS_LINK;
        }

        final Map<String, String> params = parseQuery(uri.getRawQuery());
        if (!PAGE.equals(params.get("page"))) {
            return NOT_NEWS_LINK;
        }
        // An exact, case-sensitive match on k is needed before country or mode are even looked at.
        if (!"YOUR_DEBUG_LINK_KEY".equals(params.get("k"))) {
            return IGNORED;
        }
        // A missing country passes; only a present, different value is rejected.
        if (params.containsKey("country")
                && !NewsModuleSwitch.COUNTRY.equalsIgnoreCase(params.get("country"))) {
            return IGNORED;
        }

        final String modeRaw = params.get("mode");
        // "auto" is compared untrimmed, so " auto" reaches parseMode, which knows no "auto" value
        // and returns null, so the link is IGNORED.
        if ("auto".equals(modeRaw)) {
            return new Parsed(Kind.CLEAR, null);
        }
        final NewsModuleSwitch.Mode mode = NewsModuleSwitch.parseMode(modeRaw);
        if (mode == null) {
            return IGNORED;
        }
        return new Parsed(Kind.SET, mode);
    }

    /**
     * Parses {@code intentLink} and sets or clears the local override. Returns
     * whether the link was this switch command so the caller does not fall
     * through to unrelated link handling.
     */
    public static boolean handle(Context context, String intentLink) {
        final Parsed p = parse(intentLink);
        switch (p.kind) {
            case NOT_NEWS_LINK:
                return false;
            case IGNORED:
                return true;
            case SET: {
                NewsModuleSwitch.setLocalOverride(context, p.mode);
                Log.i(NewsModuleSwitch.TAG, "[NewsModule] debug override mode=" + p.mode.value);
                NewsModuleSwitch.logState(context, "debug-link");
                Toast.makeText(
                        context.getApplicationContext(),
                        "资讯开关：" + p.mode.value + "（调试，下次冷启动生效）",
                        Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
            case CLEAR: {
                NewsModuleSwitch.clearLocalOverride(context);
                Log.i(NewsModuleSwitch.TAG, "[NewsModule] debug override cleared");
                NewsModuleSwitch.logState(context, "debug-link");
                Toast.makeText(
                        context.getApplicationContext(),
                        "资讯开关：已恢复远程控制（下次冷启动生效）",
                        Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
        }
        return true;
    }

    /**
     * Splits on & before decoding, so an encoded %26 inside a value stays in that value. Pairs
     * with no '=' or an empty key are dropped, and for a repeated key the last one wins. Example:
     * page=news_module&x&=v&mode=off gives {page=news_module, mode=off}.
     */
    private static Map<String, String> parseQuery(String rawQuery) {
        final Map<String, String> out = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return out;
        }
        for (String pair : rawQuery.split("&")) {
            final int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                final String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8.name());
                final String v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name());
                out.put(k, v);
            } catch (Exception ignored) {
                /* malformed pair: skip */
            }
        }
        return out;
    }
}
