/*
 * Builds a fresh OkHttpClient and Retrofit service on each getService call from the current
 * preferences, so an endpoint or country change takes effect on the next call. The single instance
 * keeps no fields, and all inputs come from the arguments. Requests go through CommonService,
 * whose path is resolved against the endpoint host. Results come back as Observables of
 * JsonElement for the caller to convert.
 */
package com.torrolix.weidou.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.util.LanguageUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Retrofit for the presenters that read plain JSON from the API host: the paths are relative to
 * the current ApiEndpoint host and every call carries the app's Accept-Language, the selected
 * countryCode and, when given, the login token as Authorization.
 */
public class RetrofitTools {
    private static final RetrofitTools INSTANCE = new RetrofitTools();

    /** Calls answered with any JSON. */
    public interface CommonService {
        @GET
        Observable<JsonElement> getCommon(@Url String path);
    }

    public static RetrofitTools getInstance() {
        return INSTANCE;
    }

    public CommonService getService(Context context, String token) {
        // Preferences are read anew on every call and are not cached here.
        SharedPreferencesImpl preferences = new SharedPreferencesImpl(context);
        ApiEndpoint endpoint = ApiEndpoint.get(preferences, BuildUtils.isProdRelease());
        // The interceptor captures the country code read at this moment. A change made later
        // reaches only services built after it.
        String countryCode = String.valueOf(CountryEndpoint.get(preferences).getCountryCode());
        // Each call builds a new client, so services from separate calls do not share connections.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .header("Accept-Language", LanguageUtil.getLanguageType())
                            .header("countryCode", countryCode);
                    // A null or empty token sends no Authorization header at all, rather than an
                    // empty one.
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any earlier value under the same name, so a value set on
                        // the request itself is overwritten.
                        request.header("Authorization", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so this line throws in
        // that case.
        return new Retrofit.Builder()
                .baseUrl(endpoint.host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(CommonService.class);
    }
}
