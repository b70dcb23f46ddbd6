/*
 * Checks what the "main" and "main_oauth" OkHttp clients from NetModule add to outgoing requests.
 * Each test builds the clients from a Robolectric-backed SharedPreferencesImpl, and send runs a
 * request through the client's interceptors without touching the network, returning the request as
 * it would leave. The main client must add the stored country code unless the request already
 * carries one; the OAuth client, built on top of the main one, must add the stored token as the
 * Authorization header only once a token is saved.
 */
package com.peldezo.data.dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** What the "main" and "main_oauth" clients add to every call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetModuleTest {

    private final SharedPreferencesImpl mPreferences =
            new SharedPreferencesImpl(RuntimeEnvironment.getApplication());

    /**
     * The module is built with true for every test here.
     */
    private final NetModule mModule = new NetModule(true);

    @Test
    public void mainSendsTheChosenCountryUnlessTheCallSetsOne() throws IOException {
        CountryEndpoint.set(2, mPreferences);
        OkHttpClient main = mModule.provideOkHttpClient(mPreferences);

        // A request without a countryCode header gets the stored code, here 2.
        assertEquals("2", send(main, new Request.Builder().url("http://api.test/x").build())
                .header("countryCode"));
        // A countryCode header already on the request is kept as it is, so "0" is not replaced by
        // 2.
        assertEquals("0", send(main, new Request.Builder().url("http://api.test/x")
                .header("countryCode", "0").build()).header("countryCode"));
    }

    @Test
    public void oauthSendsTheStoredTokenOnlyWhenSignedIn() throws IOException {
        OkHttpClient oauth = mModule.provideOAuthOkHttpClient(mModule.provideOkHttpClient(mPreferences),
                mPreferences);
        Request request = new Request.Builder().url("http://api.test/api/account/me").build();

        // With no stored token no Authorization header is added.
        assertNull(send(oauth, request).header("Authorization"));

        mPreferences.putString("token", "tok-123");
        // Once a token is stored, the header carries it unchanged, with no prefix in front.
        assertEquals("tok-123", send(oauth, request).header("Authorization"));
    }

    /** Runs the call through the client's interceptors and returns the request as it would leave. */
    private static Request send(OkHttpClient client, Request request) throws IOException {
        // A one-slot array lets the lambda record the request, since a captured local cannot be
        // reassigned.
        Request[] sent = new Request[1];
        // Added through newBuilder, this interceptor comes after the client's own ones, so it sees
        // the request with their headers on.
        client.newBuilder()
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    // A made-up 200 reply with an empty body ends the chain so no network call is
                    // made; close then releases that reply.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build()
                .newCall(request)
                .execute()
                .close();
        return sent[0];
    }
}
