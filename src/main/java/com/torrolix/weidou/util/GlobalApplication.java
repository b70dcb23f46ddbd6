package com.torrolix.weidou.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;

/**
 * The application as the legacy screens know it: TorroLixApplication plus the Google Analytics
 * tracker, the WeChat and Weibo API handles and a few static helpers. The legacy screens cast
 * getApplication() to this class, so the manifest names it as the application.
 */
public class GlobalApplication extends TorroLixApplication {
    private static final String TRACKING_ID = "YOUR_TRACKING_ID";

    /** Set once the splash ad has been shown in this process. */
    public boolean isAdsShowed = false;
    /** WeChat API, registered with the app id in onCreate. */
    public IWXAPI mWxApi;
    /** Weibo API, registered in onCreate with the app key, redirect URL and scope of the app's resources. */
    public IWBAPI mWbApi;

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mWxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mWxApi.registerApp(APP_ID);
        mWbApi = WBAPIFactory.createWBAPI(this);
        mWbApi.registerApp(this, new AuthInfo(this, getString(R.string.weibo_app_key),
                getString(R.string.weibo_redirect_url), getString(R.string.weibo_scope)));
    }

    /** The Google Analytics tracker, made on first use. */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }

    /** The running application, which the manifest makes a GlobalApplication. */
    public static GlobalApplication getInstance() {
        return (GlobalApplication) TorroLixApplication.getInstance();
    }

    public static Context getAppContext() {
        return TorroLixApplication.getContext();
    }

    /** The app's version name, e.g. "8.9.10"; "" if the package cannot be read. */
    public static String getVersion() {
        try {
            Context context = getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in dp. */
    public static float getScreenWidthInDp() {
        DisplayMetrics metrics = getAppContext().getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
