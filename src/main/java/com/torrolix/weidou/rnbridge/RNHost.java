/*
 * Application-wide React Native host with developer support off and the new architecture on. It
 * supplies the autolinked packages plus EcentimeNavPackage and loads the bundled
 * index.android.bundle. It also offers two package-private helpers that the screen hosts here use
 * to fill the countryCode and apiBase initial props.
 */
package com.torrolix.weidou.rnbridge;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.PackageList;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.util.Constants;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.List;

/**
 * App 级 RN 宿主；节点与国家经 initialProps 注入。
 */
public final class RNHost extends DefaultReactNativeHost {

    public RNHost(Application application) {
        super(application);
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // 自动链接的包，外加宿主自有的桥
        List<ReactPackage> packages = new PackageList(getApplication()).getPackages();
        // Appends the app's own bridge package to the list PackageList builds from autolinking.
        packages.add(new EcentimeNavPackage());
        return packages;
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override
    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    // 当前 API 域名
    static String currentApiBase(Context ctx) {
        // The endpoint is looked up from stored preferences, with the production-release flag
        // passed in. Only its host string is handed to JS.
        ApiEndpoint ep = ApiEndpoint.get(new SharedPreferencesImpl(ctx.getApplicationContext()),
                BuildUtils.isProdRelease());
        return ep.host;
    }

    // 优先用内存中的国家码，否则从本地存储读取
    static String countryCode(Context ctx) {
        // A null or empty in-memory code falls through to the country stored in preferences.
        if (!TextUtils.isEmpty(Constants.countryCode)) {
            return Constants.countryCode;
        }
        SharedPreferencesImpl sp = new SharedPreferencesImpl(ctx.getApplicationContext());
        return String.valueOf(CountryEndpoint.get(sp).getCountryCode());
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected boolean isNewArchEnabled() {
        return true;
    }
}
