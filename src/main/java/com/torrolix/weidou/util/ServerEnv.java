package com.torrolix.weidou.util;

import android.content.Context;

import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.torrolix.weidou.genuine.utils.BuildUtils;

/**
 * The backend hosts as the older helpers join them, without a trailing "/": the API host of the
 * current ApiEndpoint, the preproduction API host and the web host.
 */
public class ServerEnv {
    public final String host;
    public final String hostpre;
    public final String baseHost;

    private ServerEnv(ApiEndpoint endpoint) {
        host = trimSlash(endpoint.host);
        hostpre = trimSlash(new ApiEndpoint.PreprodApiEndpoint().host);
        baseHost = trimSlash(endpoint.webHost);
    }

    public static ServerEnv get(Context context) {
        return new ServerEnv(ApiEndpoint.get(new SharedPreferencesImpl(context), BuildUtils.isProdRelease()));
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
