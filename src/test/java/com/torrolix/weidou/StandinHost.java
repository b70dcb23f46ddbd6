// Test helper: what the device and the network give the app outside Robolectric (HTTPS hosts, a bound service).
package com.torrolix.weidou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import java.io.IOException;

import standin.backend.StandinServer;

public final class StandinHost {

    /**
     * The remote config (api-preprod.example), the home popup ads (preprod-api.example) and the
     * agreements (api.backend.example), called on full HTTPS URLs. The test JVM maps these names to
     * 127.0.0.1 (-Djdk.net.hosts.file=src/test/resources/standin.hosts).
     */
    static final String[] HOSTS = {"api-preprod.example", "preprod-api.example", "api.backend.example",
            "www.discounts.example", "apps.guides.example", "www.news-portal.example", "www.deals-site.example",
            "www.shop-portal.example", "www.shop-api.example", "www.app-backend.example", "rsapi.deals.example",
            "api.portal.example", "www.portal.example", "api.site.example", "www.site.example",
            "api.shop-app.example", "api.deals.example", "www.service.example", "www.newsapp.example",
            "www.news-site.example", "www.shop.example", "api.shop.example", "api.example"};

    private StandinHost() {
    }

    /**
     * Starts the stand-in backend over HTTPS on 443 for {@link #HOSTS}, trusted through
     * javax.net.ssl.trustStore, unless it runs already: the JVM reads its default trust store once,
     * so the server is started once per JVM (a system property marks it for every sandbox) and kept.
     */
    public static synchronized void startHttps() throws IOException {
        if (System.getProperty("jdk.net.hosts.file") == null) {
            throw new IllegalStateException("the test JVM needs -Djdk.net.hosts.file=src/test/resources/standin.hosts");
        }
        if (System.getProperty("javax.net.ssl.trustStore") != null) {
            return;
        }
        StandinServer server = StandinServer.startHttps(443, HOSTS);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().getPath());
    }

    /**
     * Robolectric runs no bound service: Firebase Sessions (started with Firebase after the
     * consent) gets a plain messenger in place of its lifecycle service, or its client's send
     * fails on a Firebase thread and Crashlytics' handler ends the JVM.
     */
    public static void bindFirebaseSessions(Context context) {
        shadowOf((Application) context.getApplicationContext()).setComponentNameAndServiceForBindService(
                new ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
    }
}
