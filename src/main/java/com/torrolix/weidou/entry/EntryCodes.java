/*
 * Turns an EntryDecision into one short code string by switching on its kind and reading the
 * fields of the matching subtype. Native pages and tabs share the native: prefix and append their
 * map as a query, in-app web adds origin and strip flags, and stay and param-fallback pick fixed
 * codes from their toast or category.
 */
package com.torrolix.weidou.entry;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Canonical string forms of an {@link EntryDecision}.
 *
 * <p>Grammar:
 * <pre>
 *   Native         native:&lt;page&gt;[?k=v&...]
 *   SwitchTab      native:&lt;tab&gt;[?k=v&...]
 *   InAppWeb       web_in_app?origin=own|external[&strip=inapp]   /  pdf_page[?strip=inapp]
 *   ExternalBrowser external_browser
 *   HandOff        app_launch
 *   ContinueLoad   continue
 *   Stay           stay[?toast=&lt;key&gt;]  (r3_2_toast:invalid for the invalid toast)
 *   ParamFallback  r3_1_upgrade | r3_2_toast:invalid | r3_3_fallback:deals_tab
 * </pre>
 */
public final class EntryCodes {

    private EntryCodes() {
        //工具类不可实例化
    }

    /** The canonical string for {@code d}; never null. */
    @NonNull
    public static String of(@NonNull EntryDecision d) {
        switch (d.kind()) {
            case NATIVE: {
                EntryDecision.Native n = (EntryDecision.Native) d;
                return "native:" + n.page + query(n.args);
            }
            case SWITCH_TAB: {
                EntryDecision.SwitchTab t = (EntryDecision.SwitchTab) d;
                return "native:" + t.tab + query(t.extra);
            }
            case IN_APP_WEB: {
                EntryDecision.InAppWeb iw = (EntryDecision.InAppWeb) d;
                // strip stays empty when the flag is off, so ? or & is added only when it is set:
                // a PDF with the flag gives pdf_page?strip=inapp, and an external page without it
                // gives web_in_app?origin=external.
                String strip = iw.strippedInApp ? "strip=inapp" : "";
                if (iw.pdf) {
                    return "pdf_page" + (strip.isEmpty() ? "" : "?" + strip);
                }
                // Any origin other than EXTERNAL, including NONE, prints as own.
                String origin = iw.origin == ContainerOrigin.EXTERNAL ? "external" : "own";
                return "web_in_app?origin=" + origin + (strip.isEmpty() ? "" : "&" + strip);
            }
            case EXTERNAL_BROWSER:
                return "external_browser";
            case HAND_OFF:
                return "app_launch";
            case CONTINUE_LOAD:
                return "continue";
            case STAY:
                EntryDecision.Stay s = (EntryDecision.Stay) d;
                // The invalid toast maps to the same code as fallback category 2, so these two
                // decisions give the same string.
                if (EntryDecision.Stay.TOAST_INVALID.equals(s.toast)) {
                    return "r3_2_toast:invalid";
                }
                return s.toast == null ? "stay" : "stay?toast=" + s.toast;
            case PARAM_FALLBACK:
                int cat = ((EntryDecision.ParamFallback) d).category;
                if (cat == 1) {
                    return "r3_1_upgrade";
                }
                if (cat == 2) {
                    return "r3_2_toast:invalid";
                }
                // Every category other than 1 and 2, including 0 and negatives, gets the deals-tab
                // code.
                return "r3_3_fallback:deals_tab";
            default:
                return "unknown";
        }
    }

    /** {@code ""} when empty, else {@code "?k=v&k=v"} in the map's iteration order. */
    private static String query(@NonNull Map<String, String> args) {
        if (args.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("?");
        for (Map.Entry<String, String> e : args.entrySet()) {
            // The builder starts as ?, so a length above 1 means a pair was already written; for
            // {a=1, b=2} this gives ?a=1&b=2. Keys and values are appended without encoding.
            if (sb.length() > 1) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
