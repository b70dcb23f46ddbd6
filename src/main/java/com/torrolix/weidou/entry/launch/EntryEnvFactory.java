/*
 * Builds an EntryEnv snapshot from device state: country code, UI language, bottom tabs, AI
 * channel flag, invite switch and whether the API endpoint is preprod. Each value is read in its
 * own try block, so one failing read leaves only that field at the builder default. The tab set
 * comes from sBuiltTabs once recordBuiltTabs has stored what the native bottom bar built;
 * otherwise it is computed from the country code.
 */
package com.torrolix.weidou.entry.launch;

import android.content.Context;

import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.entry.EntryEnv;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.rnbridge.NewsModuleSwitch;
import com.torrolix.weidou.rnbridge.SingleProductSwitch;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * 从本机状态装配请求环境 {@link EntryEnv}：国家、界面语言、底栏格位、AI 频道资格、邀请入口开关与是否预发环境。
 */
public final class EntryEnvFactory {

    private static final String TAG = "EntryLaunch";
    /**
     * Volatile so that a set published by recordBuiltTabs is visible to later current calls on
     * other threads. It stays null until a target list containing deals is recorded.
     */
    private static volatile Set<EntryEnv.Tab> sBuiltTabs;

    private EntryEnvFactory() {}

    /**
     * 记录原生底栏实际建出的格位；列表里没有 deals 时不记录。
     */
    public static void recordBuiltTabs(List<String> targets, boolean hasNews) {
        if (targets != null && targets.contains("deals")) {
            // The set is wrapped as unmodifiable before being published, because it is shared by
            // every later snapshot.
            sBuiltTabs = Collections.unmodifiableSet(EntryLaunchRules.tabsOf(targets, hasNews));
        }
    }

    /**
     * 当前环境快照；各项读取出错时按默认值继续。
     */
    public static EntryEnv current(Context context) {
        EntryEnv.Builder b = EntryEnv.builder();
        if (context == null) {
            // A null context yields an environment made only of builder defaults.
            return b.build();
        }
        Context app = context.getApplicationContext();
        // 取国家失败时底栏仍按默认国家码计算。
        int country = 5;
        try {
            country = CountryEndpoint.get(new SharedPreferencesImpl(app)).getCountryCode();
            b.countryCode(country);
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "取国家失败，按默认");
        }
        String ecentimeLanguage = null;
        try {
            ecentimeLanguage = SpUtil.getInstance(app).getString("ecentime_language");
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "取界面语言失败，按中文");
        }
        // uiLanguageOf receives null when the read failed, the same as when nothing is stored.
        b.uiLanguage(EntryLaunchRules.uiLanguageOf(ecentimeLanguage));
        try {
            b.tabs(builtTabs(app, country));
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "取底栏失败，按只有折扣格");
        }
        // forYouEligible is set to false unconditionally.
        b.forYouEligible(false);
        try {
            b.aiChannelAvailable(TorroLixApplication.getInstance().shouldUseRealPosition());
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "取 AI 频道资格失败，按没有");
        }
        try {
            b.inviteEnabled(InviteSwitch.isOn(app));
        } catch (RuntimeException e) {
            Timber.tag(TAG).w(e, "取邀请入口开关失败，按关");
        }
        b.preprod(isPreprod(app));
        return b.build();
    }

    /**
     * 额外的自家域名；目前恒为空集。
     */
    public static java.util.Set<String> extraOwnHosts(Context context) {
        return new HashSet<>();
    }

    /** 界面语言；读取出错时按中文。 */
    public static String uiLanguage(Context context) {
        try {
            return EntryLaunchRules.uiLanguageOf(
                    SpUtil.getInstance(context.getApplicationContext()).getString("ecentime_language"));
        } catch (RuntimeException e) {
            return "zh";
        }
    }

    /** 底栏格位：有记录就用记录，否则按国家算——
     *  {@code deals} 恒在；国家码不为 4 时加 {@code guides}；单品开关开时加 {@code nipin}。 */
    private static Set<EntryEnv.Tab> builtTabs(Context context, int countryCode) {
        Set<EntryEnv.Tab> built = sBuiltTabs;
        // A recorded set takes precedence, so the country, single-product and news switches below
        // are consulted only before recordBuiltTabs has stored anything.
        if (built != null) return built;
        List<String> targets = new ArrayList<>();
        targets.add("deals");
        // For example, with country code 4 and the single-product switch off, targets is just
        // [deals]; any other code gives [deals, guides].
        if (countryCode != 4) targets.add("guides");
        if (SingleProductSwitch.isEnabled(context, countryCode)) targets.add("nipin");
        boolean hasNews = NewsModuleSwitch.snapshot(context).replacesGuideTab();
        return EntryLaunchRules.tabsOf(targets, hasNews);
    }

    /** 当前接口环境是否为预发；出错按否。 */
    private static boolean isPreprod(Context context) {
        try {
            // Only the PreprodApiEndpoint subtype counts as preprod; any other endpoint, or an
            // exception, gives false.
            return ApiEndpoint.get(new SharedPreferencesImpl(context), BuildUtils.isProdRelease())
                    instanceof ApiEndpoint.PreprodApiEndpoint;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
