/*
 * Adapts app-wide services to the HomePopupHost callbacks. The config JSON and its source come
 * from the HomePopupSwitch snapshot, locale, country and API endpoint come from stored
 * preferences, and links and analytics go through the app's routing and event logging. Small
 * static helpers (isChineseUi, hostFor, headersFor) hold the pure decisions and need no Context.
 */
package com.torrolix.weidou.homepopuphost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.homepopup.HomePopupHost;
import com.torrolix.weidou.rnbridge.DealRnDebugLink;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RsHomePopupHost implements HomePopupHost {

    static final String DEBUG_SCHEME = "honglingjin";

    static final String FROM = "首页弹窗";

    static final String HEADER_IS_HLJ = "isHlj";

    static final String KEY_FIRST_USE = "firstUse";

    static final String PROD_HOST = "https://prod-api.example/";

    static final String PREPROD_HOST = "https://preprod-api.example/";

    /**
     * A missing or empty language setting counts as Chinese, so only an explicit code other than
     * "zh" switches the UI away.
     */
    static boolean isChineseUi(String lang) {
        return lang == null || lang.isEmpty() || "zh".equals(lang);
    }

    /**
     * Only an endpoint that begins with the production base maps to it; anything else, including
     * null, maps to the pre-production base.
     */
    static String hostFor(String api) {
        return api != null && api.startsWith(PROD_HOST) ? PROD_HOST : PREPROD_HOST;
    }

    /**
     * LinkedHashMap keeps insertion order: countryCode first, then Accept-Language only when a
     * language is known, then the fixed isHlj marker "1".
     */
    static Map<String, String> headersFor(int country, String language) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("countryCode", String.valueOf(country));
        if (language != null) {
            headers.put("Accept-Language", language);
        }
        headers.put(HEADER_IS_HLJ, "1");
        return headers;
    }

    @Override
    public String remoteConfigJson(Context context) {
        return HomePopupSwitch.current(context);
    }

    @Override
    public String remoteConfigSource(Context context) {
        return HomePopupSwitch.currentSource(context);
    }

    @Override
    public boolean installedBefore(Context context) {
        return new SharedPreferencesImpl(context.getApplicationContext())
                .getBoolean(KEY_FIRST_USE, false);
    }

    @Override
    public boolean otherPopupShowing(Activity activity) {
        // Activities that are not a FragmentActivity have no support fragment manager to inspect,
        // so they report no other popup.
        return activity instanceof FragmentActivity
                && otherPopupIn(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * Walks the fragment tree depth-first, child managers included, and returns true on the first
     * added DialogFragment with a showing dialog. The fragment tagged home_popup_dialog is skipped
     * so it never blocks itself.
     */
    private static boolean otherPopupIn(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (f instanceof DialogFragment
                    && !"home_popup_dialog".equals(f.getTag())) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing()) {
                    return true;
                }
            }
            if (otherPopupIn(f.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String apiHost(Context context) {
        // The stored endpoint is picked using the prod-release build flag, then hostFor reduces it
        // to one of the two known bases.
        return hostFor(
                ApiEndpoint.get(
                                new SharedPreferencesImpl(context.getApplicationContext()),
                                BuildUtils.isProdRelease())
                        .host);
    }

    @Override
    public Map<String, String> adsRequestHeaders(Context context) {
        return headersFor(country(context), LanguageUtil.getLanguageType());
    }

    @Override
    public int country(Context context) {
        return CountryEndpoint.get(new SharedPreferencesImpl(context.getApplicationContext()))
                .getCountryCode();
    }

    @Override
    public boolean chineseUi(Context context) {
        return isChineseUi(
                SpUtil.getInstance(context.getApplicationContext()).getString("ecentime_language"));
    }

    @Override
    public String debugScheme() {
        return DEBUG_SCHEME;
    }

    @Override
    public boolean debugTokenMatches(String token) {
        return DealRnDebugLink.tokenMatches(token);
    }

    @Override
    public boolean privacyAgreed(Context context) {
        // Consent defaults to false, so the host reports no agreement until the agree flag has
        // been written to the onedata preferences.
        return context.getApplicationContext()
                .getSharedPreferences("onedata", Context.MODE_PRIVATE)
                .getBoolean("agree", false);
    }

    @Override
    public void logEvent(Context context, String event, Bundle params) {
        // A new EventLogger is built on the application context for each event; nothing is cached
        // here.
        new EventLogger(context.getApplicationContext()).logFirebase(event, params);
    }

    @Override
    public void openLink(Activity activity, String url) {
        // Routes through the shared entry launcher, tagged with the home-popup placement and the
        // FROM label, with null as the last argument.
        EntryLauncher.route(activity, url, Placement.HOME_POPUP, FROM, null);
    }
}
