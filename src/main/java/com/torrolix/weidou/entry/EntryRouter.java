package com.torrolix.weidou.entry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrolix.weidou.entry.launch.StripCredentials;

import java.util.Locale;

/**
 * The in-app jump decision core: a pure function turning an {@link EntryRequest} into an
 * {@link EntryDecision}. All inputs arrive through the request and its {@link EntryEnv}.
 */
public final class EntryRouter {

    private EntryRouter() {
        //工具类不可实例化
    }

    /** Container marker stripped from every loaded in-app URL. */
    public static final String IN_APP_PARAM = "ect_inapp";
    public static final String IN_APP_VALUE = "1";

    /** Param carrying the nested, encoded target of a yfqgo URL. */
    static final String YFQGO_TARGET_PARAM = "u";

    /**
     * One decision for {@code request}.
     *
     * <p>Stages: null/blank → malformed → non-web scheme → assistant login → own or
     * external branch.
     */
    @NonNull
    public static EntryDecision decide(@NonNull EntryRequest request) {
        // Any RuntimeException, including one from a null request, turns into the fallback
        // decision instead of propagating.
        try {
            return decideUnsafe(request);
        } catch (RuntimeException failure) {
            return fallback(request);
        }
    }

    /**
     * Fallback for an input {@link #decideUnsafe} failed on. It never throws.
     */
    @NonNull
    private static EntryDecision fallback(@Nullable EntryRequest request) {
        // A null request, a null URL or a whitespace-only URL all give Stay with no toast.
        String url = request == null || request.url == null ? "" : request.url.trim();
        if (url.isEmpty()) {
            return new EntryDecision.Stay(null);
        }
        try {
            EntryUrl u = EntryUrl.parse(url);
            // The retry only keeps own web URLs in-app, without PDF detection or marker stripping.
            if (u.isWeb() && u.isOwn(request.env.extraOwnHosts)) {
                return new EntryDecision.InAppWeb(u.toString(),
                        ContainerOrigin.OWN, /*pdf*/ false, /*stripped*/ false);
            }
        } catch (RuntimeException again) {
            //再次崩溃：落到外部浏览器，不抛出
        }
        // Anything else, including a second parse failure, goes to the browser with the trimmed
        // string.
        return new EntryDecision.ExternalBrowser(url);
    }

    @NonNull
    private static EntryDecision decideUnsafe(@NonNull EntryRequest request) {
        String url = request.url;
        if (url == null || url.trim().isEmpty()) {
            return new EntryDecision.Stay(null);
        }

        EntryUrl u = EntryUrl.parse(url);
        if (u.malformed) {
            // A malformed URL goes to the browser unchanged and never reaches the scheme switch.
            return new EntryDecision.ExternalBrowser(u.raw);
        }
        if (!u.isWeb()) {
            return nonWeb(u);
        }

        // Checked before the own/external split, so the assistant login applies to both; the
        // marker is removed only for this match.
        EntryDecision special = EntryWhitelist.matchAssistantLogin(u.removeParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE));
        if (special != null) {
            return special;
        }

        if (u.isOwn(request.env.extraOwnHosts)) {
            return own(request, u);
        }
        return external(request, u);
    }

    // ----- non-web scheme -----

    @NonNull
    private static EntryDecision nonWeb(@NonNull EntryUrl u) {
        // Lowercased with Locale.ROOT so that scheme matching does not depend on the device
        // locale.
        switch (u.scheme.toLowerCase(Locale.ROOT)) {
            case "javascript":
            case "data":
            case "vbscript":
            case "file":
            case "blob":
            case "content":
            case "about":
                // These schemes are never handed to the OS; the user gets the invalid toast.
                return new EntryDecision.Stay(EntryDecision.Stay.TOAST_INVALID);
            default:
                return new EntryDecision.HandOff(u.raw); // tel:/sms:/mailto:/weixin:/alipays:/...
        }
    }

    // ----- own-host branch -----

    @NonNull
    private static EntryDecision own(@NonNull EntryRequest request, @NonNull EntryUrl u) {
        // The in-app flag is removed from the loaded URL; identity tells whether it was present.
        EntryUrl stripped = u.removeParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE);
        // This compares identity, not equals, which assumes removeParamIgnoreCase returns the same
        // instance when no marker was present.
        boolean strippedFlag = stripped != u;

        // The whitelist runs before the PDF check, so a whitelisted PDF still gets its native
        // decision.
        EntryDecision matched = EntryWhitelist.match(stripped, request.env);
        if (matched != null) {
            return matched;
        }
        if (stripped.isPdf()) {
            return new EntryDecision.InAppWeb(stripped.toString(), ContainerOrigin.OWN, true, strippedFlag);
        }
        // A container click on an own page without in-app markers just keeps loading.
        if (request.placement == Placement.CONTAINER_CLICK
                && !strippedFlag
                && !u.fromAppScheme) {
            return new EntryDecision.ContinueLoad();
        }
        return new EntryDecision.InAppWeb(stripped.toString(), ContainerOrigin.OWN, false, strippedFlag);
    }

    // ----- non-own branch -----

    @NonNull
    private static EntryDecision external(@NonNull EntryRequest request, @NonNull EntryUrl u) {
        Placement p = request.placement;

        // The purchase click always goes to the system browser.
        if (p == Placement.DEAL_BUY) {
            // Checked first, so neither a marker nor a credential keeps a purchase click in-app.
            return new EntryDecision.ExternalBrowser(outward(u));
        }

        // A yfqgo URL opens in-app when its nested target (or, off body placements, the URL
        // itself) carries the in-app marker; other URLs when they carry the marker.
        EntryUrl rewritten = null;
        if (u.isYfqgo()) {
            // Body placements pass false, so only the nested target's marker counts for them.
            rewritten = yfqgoInApp(u, !p.isBody());
            // Identity check against the sentinel; parse is never called again for it.
            if (rewritten == YFQGO_UNDECODABLE) {
                // Undecodable target: only a credential-carrying URL opens in-app.
                EntryDecision carried = credentialInApp(p, u);
                if (carried != null) {
                    return carried;
                }
                return new EntryDecision.ExternalBrowser(outward(u));
            }
        } else if (u.hasParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE)) {
            rewritten = u.removeParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE);
        }
        if (rewritten != null) {
            // Reports strippedInApp true even when only the nested yfqgo target carried the
            // marker.
            return new EntryDecision.InAppWeb(rewritten.toString(), ContainerOrigin.EXTERNAL,
                    rewritten.isPdf(), true);
        }

        // Login-credential surfaces open in-app whenever the URL carries a credential param.
        EntryDecision credentialInApp = credentialInApp(p, u);
        if (credentialInApp != null) {
            return credentialInApp;
        }

        // A click inside an external container keeps loading there.
        if (p == Placement.CONTAINER_CLICK && request.containerOrigin == ContainerOrigin.EXTERNAL) {
            return new EntryDecision.ContinueLoad();
        }
        return new EntryDecision.ExternalBrowser(outward(u));
    }

    /**
     * In-app decision for a URL carrying a login credential on a placement that may carry one,
     * or {@code null} so the caller keeps going.
     */
    @Nullable
    private static EntryDecision credentialInApp(@NonNull Placement p, @NonNull EntryUrl u) {
        // The credential check reads the raw string, but the loaded URL is u.toString();
        // strippedInApp is always false here.
        if (p.carriesLoginCredential()
                && StripCredentials.carries(u.raw)) {
            return new EntryDecision.InAppWeb(u.toString(), ContainerOrigin.EXTERNAL, u.isPdf(), false);
        }
        return null;
    }

    /** The URL handed outward: the original string, except the app scheme is normalized back. */
    @NonNull
    private static String outward(@NonNull EntryUrl u) {
        // Only app-scheme URLs are rebuilt; all others leave exactly as received.
        return u.fromAppScheme ? u.toString() : u.raw;
    }

    /**
     * Sentinel: the {@code u} param is present but cannot be decoded.
     */
    private static final EntryUrl YFQGO_UNDECODABLE = EntryUrl.parse("about:yfqgo-undecodable");

    /**
     * Rebuilds a yfqgo URL as an in-app URL, with the in-app marker stripped and the nested
     * {@code u} target re-encoded; {@code null} when it stays external, and
     * {@link #YFQGO_UNDECODABLE} when the {@code u} target cannot be decoded.
     *
     * <p>With {@code ownerBlock}, a marker on the URL itself opens it in-app; the nested
     * target, when it is a web URL carrying the marker, has the marker stripped too.
     */
    @Nullable
    private static EntryUrl yfqgoInApp(@NonNull EntryUrl u, boolean ownerBlock) {
        // True only off body placements when the outer URL itself has the marker.
        boolean allowFragmentEvent = ownerBlock && u.hasParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE);
        String uRaw = u.rawParam(YFQGO_TARGET_PARAM);
        String decoded = uRaw == null ? null : EntryUrl.decodeOrNull(uRaw);

        if (allowFragmentEvent) {
            EntryUrl base = u.removeParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE);
            EntryUrl inner = decoded == null ? null : EntryUrl.parse(decoded);
            // On this path a missing or undecodable target still opens the base in-app, so the
            // sentinel never comes from here.
            if (inner == null || !inner.isWeb() || !inner.hasParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE)) {
                return base;
            }
            // Only the inner marker is removed, and the inner URL is re-encoded into u.
            return base.replaceRawParam(YFQGO_TARGET_PARAM,
                    EntryUrl.encode(inner.removeParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE).toString()));
        }

        // The missing target must be checked before the undecodable one, because decoded is also
        // null when uRaw is null.
        if (uRaw == null) {
            return null;                                           // missing target → external
        }
        if (decoded == null) {
            return YFQGO_UNDECODABLE;
        }
        EntryUrl inner = EntryUrl.parse(decoded);
        // A non-web target, or one without the marker, stays external.
        if (inner.isWeb() && inner.hasParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE)) {
            EntryUrl clean = inner.removeParamIgnoreCase(IN_APP_PARAM, IN_APP_VALUE);
            return u.replaceRawParam(YFQGO_TARGET_PARAM, EntryUrl.encode(clean.toString()));
        }
        return null;                                               // target without in-app marker → external
    }
}
