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
 * Parses debug deep links that flip the DealRN feature switch:
 * {@code honglingjin://debug/rn-switch?k=<TOKEN>&page=detail&on=1|0|auto}.
 *
 * Grammar (case-insensitive scheme):
 *   honglingjin://debug/rn-switch?k=&lt;TOKEN&gt;&page=detail&on=1
 *   honglingjin://debug/rn-switch?k=&lt;TOKEN&gt;&page=detail&on=0   // explicit off is sticky
 *   honglingjin://debug/rn-switch?k=&lt;TOKEN&gt;&page=detail&on=auto // clear local override
 *
 * Token mismatch → soft-ignore.
 * Unknown page → soft-ignore. Unknown {@code on} value → soft-ignore.
 */
public final class DealRnDebugLink {

    /** Debug token the {@code k} query parameter must match. */
    static final String TOKEN = "debug-token-placeholder";

    /**
     * Static helpers only; never instantiated.
     */
    private DealRnDebugLink() {}

    // ==== token verification ====

    /** Returns true iff {@code token} matches the compiled-in debug token. */
    public static boolean tokenMatches(String token) {
        // TOKEN is non-null, so a missing k (null) never matches.
        return TOKEN.equals(token);
    }

    // ==== parser ====

    enum Kind {
        /** Not a debug-switch link at all — caller should fall through to normal routing. */
        NOT_DEBUG_LINK,
        /** Looks like a debug-switch link but fails token / page / on check — soft no-op. */
        IGNORED,
        /** Valid link: turn the local override on (detail renders & routes to RN). */
        TURN_ON,
        /** Valid link: turn the local override off (detail reverts to native, sticky). */
        TURN_OFF,
        /** Valid link: clear the local override (revert to remote / default resolution). */
        CLEAR,
    }

    /**
     * Parses a link into a {@link Kind}.
     */
    static Kind parse(String url) {
        // Null is not a debug link, so the caller falls through to normal routing rather than
        // swallowing it.
        if (url == null) return Kind.NOT_DEBUG_LINK;
        URI uri;
        try {
            // Trimmed first so surrounding whitespace from a pasted link does not cause a syntax
            // error. Malformed URLs count as not-debug, not as IGNORED.
            uri = new URI(url.trim());
        } catch (URISyntaxException e) {
            return Kind.NOT_DEBUG_LINK;
        }
        // Scheme is case-insensitive; a relative URI has a null scheme and fails here.
        if (!"honglingjin".equalsIgnoreCase(uri.getScheme())) return Kind.NOT_DEBUG_LINK;

        // Host "debug" + path "/rn-switch"
        String host = uri.getHost();
        String path = uri.getPath();
        // Accept both "honglingjin://debug/rn-switch" (host=debug, path=/rn-switch)
        // and "honglingjin:///debug/rn-switch" (host=null, path=/debug/rn-switch).
        boolean isDebugHost;
        if (host != null && !host.isEmpty()) {
            // Unlike the scheme, host and path are compared case-sensitively: "Debug" or
            // "/RN-Switch" is not a debug link.
            isDebugHost = "debug".equals(host) && "/rn-switch".equals(path);
        } else {
            isDebugHost = "/debug/rn-switch".equals(path);
        }
        if (!isDebugHost) return Kind.NOT_DEBUG_LINK;

        // Uses the raw query so an encoded '&' or '=' inside a value is decoded only after the
        // pairs are split.
        Map<String, String> query = parseQuery(uri.getRawQuery());
        // From here on the URL is "looks like a debug link" — any invalid param soft-ignores.
        if (!TOKEN.equals(query.get("k"))) return Kind.IGNORED;
        // Only the detail page has a switch; any other page is consumed but does nothing.
        if (!"detail".equals(query.get("page"))) return Kind.IGNORED;

        String on = query.get("on");
        // Exact, case-sensitive values: "ON", "true", an empty on= or a missing on all end as
        // IGNORED.
        if ("1".equals(on)) return Kind.TURN_ON;
        if ("0".equals(on)) return Kind.TURN_OFF;
        if ("auto".equals(on)) return Kind.CLEAR;
        return Kind.IGNORED;
    }

    // ==== runtime ====

    /**
     * Returns true IFF the parser identified a debug-switch link (valid or token-bad) — the caller
     * should then consume the URL and skip normal routing so the link does not fall through.
     */
    public static boolean handle(Context appCtx, String url) {
        // IGNORED still returns true, so a debug link with a bad token or value is consumed and
        // never reaches normal routing.
        Kind kind = parse(url);
        switch (kind) {
            case NOT_DEBUG_LINK:
                return false;
            case IGNORED:
                return true;
            case TURN_ON:
            case TURN_OFF:
                boolean on = kind == Kind.TURN_ON;
                // Written before logState so the logged state includes the new override.
                DealRnSwitch.setLocalOverride(appCtx, on);
                Log.i(DealRnSwitch.TAG, "[DealRN] debug override on=" + (on ? 1 : 0));
                DealRnSwitch.logState(appCtx, "debug-link");
                Toast.makeText(appCtx.getApplicationContext(),
                        on ? "折扣详情：已切到 RN（调试）" : "折扣详情：已切到原生（调试）",
                        Toast.LENGTH_SHORT).show();
                return true;
            case CLEAR:
                DealRnSwitch.clearLocalOverride(appCtx);
                Log.i(DealRnSwitch.TAG, "[DealRN] debug override cleared");
                DealRnSwitch.logState(appCtx, "debug-link");
                Toast.makeText(appCtx.getApplicationContext(),
                        "已恢复远程控制", Toast.LENGTH_SHORT).show();
                return true;
            // Every Kind is handled above; anything else is consumed rather than routed.
            default:
                return true;
        }
    }

    // ==== helpers ====

    /** Decodes a raw query string into a key→value map. Pairs that fail to decode are dropped. */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs without '=' and pairs with an empty key ("=x"). An empty value ("on=")
            // is kept as "".
            if (eq <= 0) continue;
            try {
                // URLDecoder also turns '+' into a space.
                String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8.name());
                String v = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name());
                // On duplicate keys the last one wins: "k=a&k=b" yields "b".
                out.put(k, v);
            } catch (Exception ignored) { /* drop bad pair */ }
        }
        return out;
    }
}
