package com.peldezo.data.dagger;

import com.google.gson.Gson;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.interceptor.LoggingInterceptor;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP clients of the data layer. "main" talks to the API host of the current environment and
 * adds the countryCode header when a call does not set it; "main_oauth" is "main" plus the signed-in
 * user's token as the Authorization header; "wechat" talks to WeChat's OAuth service. Retrofit
 * answers come back as rx.Observable, with JSON bodies read by Gson. Calls are logged except in
 * release builds.
 */
@Module
public class NetModule {

    /**
     * Replaces the WeChat OAuth host, like ApiEndpoint.HOST_PROPERTY does for the API host.
     */
    public static final String WECHAT_HOST_PROPERTY = "peldezo.wechat.host";

    static final String WECHAT_HOST = "https://api.weixin.qq.com/sns/oauth2/";

    private static final int TIMEOUT_SECONDS = 60;

    private final boolean mIsProdRelease;

    public NetModule(boolean isProdRelease) {
        mIsProdRelease = isProdRelease;
    }

    @Provides
    @Singleton
    public ApiEndpoint provideApiEndpoint(ISharedPreferences preferences) {
        return ApiEndpoint.get(preferences, mIsProdRelease);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    @Named("main")
    public OkHttpClient provideOkHttpClient(ISharedPreferences preferences) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (request.header("countryCode") != null) {
                        return chain.proceed(request);
                    }
                    int countryCode = CountryEndpoint.get(preferences).getCountryCode();
                    return chain.proceed(request.newBuilder()
                            .header("countryCode", String.valueOf(countryCode))
                            .build());
                });
        if (!mIsProdRelease) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        return builder.build();
    }

    /**
     * The token is read for every call, so signing in or out takes effect at once; without a token
     * no Authorization header is sent.
     */
    @Provides
    @Singleton
    @Named("main_oauth")
    public OkHttpClient provideOAuthOkHttpClient(@Named("main") OkHttpClient client,
                                                 ISharedPreferences preferences) {
        return client.newBuilder()
                .addInterceptor(chain -> {
                    String token = preferences.getString("token", "");
                    if (token == null || token.isEmpty()) {
                        return chain.proceed(chain.request());
                    }
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", token)
                            .build());
                })
                .build();
    }

    @Provides
    @Singleton
    @Named("main")
    public Retrofit provideRetrofit(@Named("main") OkHttpClient client, Gson gson, ApiEndpoint apiEndpoint) {
        return retrofit(apiEndpoint.host, client, gson);
    }

    @Provides
    @Singleton
    @Named("main_oauth")
    public Retrofit provideOAuthRetrofit(@Named("main_oauth") OkHttpClient client, Gson gson,
                                         ApiEndpoint apiEndpoint) {
        return retrofit(apiEndpoint.host, client, gson);
    }

    @Provides
    @Singleton
    @Named("wechat")
    public Retrofit provideWechatRetrofit(@Named("main") OkHttpClient client, Gson gson) {
        String host = System.getProperty(WECHAT_HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            host = WECHAT_HOST;
        } else if (!host.trim().endsWith("/")) {
            host = host.trim() + "/";
        }
        return retrofit(host.trim(), client, gson);
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
