package com.torrolix.weidou.rnbridge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.search.SearchActivity;

/**
 * Single place that decides which search screen to open: the RN search screen or the
 * native {@link SearchActivity}.
 */
public final class SearchUnify {

    private SearchUnify() {
    }

    /** Switch between the unified RN search and the native search screen. */
    public static final boolean FR_UNIFIED_SEARCH = true;

    /**
     * These are the module names passed to the RN search screen; deals is the fallback everywhere.
     */
    public static final String MODULE_DEALS = "deals";
    public static final String MODULE_GUIDES = "guides";
    public static final String MODULE_NIPIN = "nipin";
    public static final String MODULE_COMMUNITY = "community";

    /** Maps a native entry title to the RN module name; unknown titles map to deals. */
    public static String moduleOf(Context context, String title) {
        // Titles are compared with localized resource strings, so any other title, including the
        // info title, maps to deals.
        if (context != null && !TextUtils.isEmpty(title)) {
            if (title.equals(context.getString(R.string.nav_title_article))) return MODULE_GUIDES;
            if (title.equals(context.getString(R.string.nav_title_treasure))) return MODULE_NIPIN;
        }
        return MODULE_DEALS;
    }

    /**
     * Intent for the search screen opened from a native entry title, optionally with a
     * preset query.
     */
    public static Intent intentFor(Context context, String entryResTitle, String preset) {
        // The preset goes to the RN screen as is, even when empty; only the native path picks an
        // overload on it.
        if (useRnSearch(context)) {
            return RNSearchActivity.getCallingIntent(context, moduleOf(context, entryResTitle), preset);
        }
        return TextUtils.isEmpty(preset)
                ? SearchActivity.getCallingIntent(context, entryResTitle)
                : SearchActivity.getCallingIntent(context, entryResTitle, preset);
    }

    /** Trims both arguments, defaults an empty module to deals and cuts the query to maxChars when positive. */
    public static String[] normalizeSearchArgs(String rawModule, String rawQuery, int maxChars) {
        // Example: ("  ", "  phone case ", 5) gives ["deals", "phone"]; a maxChars of zero or less
        // leaves the query uncut.
        String module = rawModule == null ? "" : rawModule.trim();
        if (module.isEmpty()) module = MODULE_DEALS;
        String query = rawQuery == null ? "" : rawQuery.trim();
        if (maxChars > 0 && query.length() > maxChars) query = query.substring(0, maxChars);
        return new String[]{module, query};
    }

    /** Module name to the native entry title resource; unknown modules map to the info title. */
    static int nativeEntryResFor(String module) {
        // Deals, community, null and unknown modules all land on the info title, which moduleOf
        // maps back to deals.
        if (MODULE_GUIDES.equals(module)) return R.string.nav_title_article;
        if (MODULE_NIPIN.equals(module)) return R.string.nav_title_treasure;
        return R.string.nav_title_info;
    }

    /**
     * Intent for the search screen of a given module; an empty module opens deals on the
     * RN screen.
     */
    public static Intent intentForModule(Context context, String module, String preset) {
        if (useRnSearch(context)) {
            // The empty-module default applies only here; the native path relies on the fallback
            // in nativeEntryResFor.
            return RNSearchActivity.getCallingIntent(context,
                    TextUtils.isEmpty(module) ? MODULE_DEALS : module, preset);
        }
        String title = context.getString(nativeEntryResFor(module));
        return TextUtils.isEmpty(preset)
                ? SearchActivity.getCallingIntent(context, title)
                : SearchActivity.getCallingIntent(context, title, preset);
    }

    /**
     * With the flag on, this is false only for a null context.
     */
    public static boolean useRnSearch(Context context) {
        return FR_UNIFIED_SEARCH && context != null;
    }
}
